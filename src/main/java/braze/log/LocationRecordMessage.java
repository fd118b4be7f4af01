/*
 * Deferred action that passes the two fields a and b of a g6.h_2 value, in that order, to the a
 * method of the k6_2 it gets from braze.i().l().
 */
package braze.log;

import braze.log.h_2;
import bo.app.k6_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LocationRecordMessage extends Lambda implements Function0 {
    public final h_2 braze;
    public final g6.h_2 location;

    public LocationRecordMessage(h_2 braze, g6.h_2 location) {
        super(0);
        this.braze = braze;
        this.location = location;
    }

    @Override // Function0
    public final Object invoke() {
        h_2 braze = this.braze;
        // The k6_2 is looked up when invoke runs, not at construction, and invoke returns Unit.
        k6_2 manager = braze.i().l();
        g6.h_2 location = this.location;
        manager.a(location.a, location.b);
        return Unit.INSTANCE;
    }
}
