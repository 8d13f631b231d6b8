/*
 * Wraps a Context's PackageManager to look up application info, labels and package info by package
 * name. It also decides whether the current binder caller is an instant app. The lookups throw
 * NameNotFoundException when the named package is not installed.
 */
package app.pkginfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import app.platform.PlatformChecks;

public final class PackageHelper {
    public final Context context;

    public PackageHelper(Context context) {
        this.context = context;
    }

    public final boolean isInstantApp() {
        // For a call from this same process, the check is delegated to BillingEvents with the
        // stored context. For any other caller, its package name is resolved from its uid and
        // checked directly, but only where the platform supports instant apps.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            if (BillingEvents.isInstantApp(context)) {
                return true;
            }
        } else if (PlatformChecks.supportsInstantApps()) {
            String name = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            // getNameForUid can return null for an unknown uid; that case falls through and counts
            // as not instant.
            if (name != null && context.getPackageManager().isInstantApp(name)) {
                return true;
            }
        }
        return false;
    }

    @ResultIgnorabilityUnspecified
    public final ApplicationInfo getAppInfo(final int flags, final String componentName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(componentName, flags);
    }

    public final CharSequence getAppLabel(final String componentName) throws PackageManager.NameNotFoundException {
        // A flags value of 0 requests only the basic ApplicationInfo, which is enough to resolve
        // the label.
        return context.getPackageManager().getApplicationLabel(context.getPackageManager().getApplicationInfo(componentName, 0 /* flags */));
    }

    @ResultIgnorabilityUnspecified
    public final PackageInfo getPackageInfo(final int flags, final String componentName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(componentName, flags);
    }


}
