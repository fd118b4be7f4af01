/*
 * Returns, on invoke, a fixed text saying location permissions were granted and geofence and
 * location setup is being requested; INSTANCE is the shared copy.
 */
package braze.log;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LocationPermissionsGrantedMessage extends Lambda implements Function0 {
    public static final LocationPermissionsGrantedMessage INSTANCE = new LocationPermissionsGrantedMessage();

    public LocationPermissionsGrantedMessage() {
        super(0);
    }

    @Override // Function0
    public final Object invoke() {
        return "Location permissions were granted. Requesting geofence and location initialization.";
    }
}
