/*
 * Deferred action that opens a session for the stored activity, or passes the null-activity open
 * text to a0_2.d with the numbers 2 and 6 when there is no activity.
 */
package braze.log;

import android.app.Activity;
import braze.log.h_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import o6.a0_2;

public final class OpenSessionAction extends Lambda implements Function0 {
    public final Activity activity;
    public final h_2 braze;

    public OpenSessionAction(Activity activity, h_2 braze) {
        super(0);
        this.activity = activity;
        this.braze = braze;
    }

    @Override // Function0
    public final Object invoke() {
        Activity activity = this.activity;
        h_2 braze = this.braze;
        // A null activity never reaches openSession; only the message object is passed on, and
        // invoke returns Unit in both branches.
        if (activity == null) {
            a0_2.d(a0_2.a, braze, 2, null, NullActivityOpenSessionMessage.INSTANCE, 6);
        } else {
            braze.i().m().openSession(activity);
        }
        return Unit.INSTANCE;
    }
}
