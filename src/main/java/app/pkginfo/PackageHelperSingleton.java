/*
 * Lazily creates one shared PackageHelper, guarded by a lock on the singleton instance.
 */
package app.pkginfo;

import android.content.Context;

public final class PackageHelperSingleton {

    public static final PackageHelperSingleton instance = new PackageHelperSingleton();
    public PackageHelper helper = null;

    public static PackageHelper getHelper(Context context) {
        synchronized (instance) {
            if (instance.helper == null) {
                // The application context is preferred so the helper does not hold an Activity.
                // The caller's context is used only when that is null, and later calls ignore
                // their context argument.
                Context localContext = (context.getApplicationContext() != null)
                        ? context.getApplicationContext() : context;
                instance.helper = new PackageHelper(localContext);
            }
            return instance.helper;
        }
    }

}
