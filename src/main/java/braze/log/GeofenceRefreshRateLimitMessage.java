/*
 * Builds, on invoke, a failure text for a geofence refresh request that ends with the rate-limit
 * flag.
 */
package braze.log;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GeofenceRefreshRateLimitMessage extends Lambda implements Function0 {
    public final boolean ignoreRateLimit;

    public GeofenceRefreshRateLimitMessage(boolean ignoreRateLimit) {
        super(0);
        this.ignoreRateLimit = ignoreRateLimit;
    }

    @Override // Function0
    public final Object invoke() {
        // stringPlus renders the boolean as true or false, so the text ends with, for example,
        // ignore: true.
        return Intrinsics.stringPlus("Failed to request geofence refresh with rate limit ignore: ", this.ignoreRateLimit);
    }
}
