/*
 * Returns, on invoke, a fixed text saying a geofence report could not be posted; the stateless
 * INSTANCE can be shared.
 */
package braze.log;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GeofenceReportFailedMessage extends Lambda implements Function0 {
    public static final GeofenceReportFailedMessage INSTANCE = new GeofenceReportFailedMessage();

    public GeofenceReportFailedMessage() {
        super(0);
    }

    @Override // Function0
    public final Object invoke() {
        return "Failed to post geofence report.";
    }
}
