/*
 * Wraps a Context's PackageManager for lookups by package name, and decides whether the current
 * binder caller is an instant app.
 */
package app.packages;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Process;

public final class PackageQuery {

    public final Context context;

    public PackageQuery(Context context) {
        this.context = context;
    }

    /**
     * The flags go straight to PackageManager, and a missing package reaches the caller as
     * NameNotFoundException.
     */
    public final ApplicationInfo queryApplicationInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public final PackageInfo queryPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    /**
     * When the calling uid equals this process's uid, the check runs on this app's own context
     * through InstantApps. Otherwise the caller's package name is resolved from its uid and
     * checked, and false is returned when the uid has no name.
     */
    public final boolean isCallerInstantApp() {
        if (Binder.getCallingUid() == Process.myUid()) {
            return com.google.android.gms.common.wrappers.InstantApps.isInstantApp(context);
        }
        String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        if (nameForUid != null) {
            return context.getPackageManager().isInstantApp(nameForUid);
        }
        return false;
    }
}
