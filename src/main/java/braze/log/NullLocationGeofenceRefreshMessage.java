/*
 * Returns, on invoke, a fixed text saying a geofence refresh cannot be requested with a null
 * location; INSTANCE is the one shared copy.
 */
package braze.log;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NullLocationGeofenceRefreshMessage extends Lambda implements Function0 {
    public static final NullLocationGeofenceRefreshMessage INSTANCE = new NullLocationGeofenceRefreshMessage();

    public NullLocationGeofenceRefreshMessage() {
        super(0);
    }

    @Override // Function0
    public final Object invoke() {
        return "Cannot request Geofence refresh with null location.";
    }
}
