/*
 * Registers the app's generated Glide API module with no extra configuration.
 */
package veltarex.landcalculator.measuremap.gpsfieldgeo;

import com.bumptech.glide.module.AppGlideModule;

@com.bumptech.glide.annotation.GlideModule
public final class MyAppGlideModule extends AppGlideModule {
}
