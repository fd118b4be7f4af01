/*
 * Deferred action that calls braze.i().p().d() when braze.i().e().o() is true, and otherwise
 * passes the feature-flags-disabled text to a0_2.d.
 */
package braze.log;

import braze.log.h_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import o6.a0_2;

public final class FlushEventsMessage extends Lambda implements Function0 {
    public final h_2 braze;

    public FlushEventsMessage(h_2 braze) {
        super(0);
        this.braze = braze;
    }

    @Override // Function0
    public final Object invoke() {
        h_2 braze = this.braze;
        // Both calls are made at invoke time, and invoke returns Unit in either branch.
        if (braze.i().e().o()) {
            braze.i().p().d();
        } else {
            a0_2.d(a0_2.a, braze, 2, null, FeatureFlagsDisabledMessage.INSTANCE, 6);
        }
        return Unit.INSTANCE;
    }
}
