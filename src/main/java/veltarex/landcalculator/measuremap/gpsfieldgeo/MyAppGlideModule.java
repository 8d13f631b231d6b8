package veltarex.landcalculator.measuremap.gpsfieldgeo;

import q3.a_2;

@com.bumptech.glide.annotation.GlideModule
public final class MyAppGlideModule extends a_2 {
}
