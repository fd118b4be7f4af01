/*
 * Deferred action that passes a non-null a2_2 to braze.i().i().a, and gives a0_2.d the
 * null-location geofence text when the data is null.
 */
package braze.log;

import braze.log.h_2;
import bo.app.a2_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import o6.a0_2;

public final class LogAttributionDataMessage extends Lambda implements Function0 {
    public final a2_2 data;
    public final h_2 braze;

    public LogAttributionDataMessage(a2_2 data, h_2 braze) {
        super(0);
        this.data = data;
        this.braze = braze;
    }

    @Override // Function0
    public final Object invoke() {
        a2_2 data = this.data;
        h_2 braze = this.braze;
        if (data == null) {
            a0_2.d(a0_2.a, braze, 0, null, NullLocationGeofenceRefreshMessage.INSTANCE, 7);
        } else {
            // The field is read again here instead of the local copy; both hold the same
            // reference, and invoke returns Unit in either branch.
            braze.i().i().a(this.data);
        }
        return Unit.INSTANCE;
    }
}
