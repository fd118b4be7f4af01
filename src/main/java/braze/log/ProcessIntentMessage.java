/*
 * Deferred action that passes its intent and braze.i().m() to h_2.m_3.d; both are read when invoke
 * runs, and the result is Unit.
 */
package braze.log;

import android.content.Intent;
import braze.log.h_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProcessIntentMessage extends Lambda implements Function0 {
    public final Intent intent;
    public final h_2 braze;

    public ProcessIntentMessage(Intent intent, h_2 braze) {
        super(0);
        this.intent = intent;
        this.braze = braze;
    }

    @Override // Function0
    public final Object invoke() {
        h_2.m_3.d(this.intent, this.braze.i().m());
        return Unit.INSTANCE;
    }
}
