/*
 * Decides once, when the class loads, whether Build.MANUFACTURER exactly and case-sensitively
 * equals one fixed name.
 */
package braze.log;

import android.os.Build;
import kotlin.jvm.internal.Intrinsics;

public final class AmazonDeviceUtils {
    public static final boolean isAmazonDevice = Intrinsics.areEqual("Amazon", Build.MANUFACTURER);
}
