/*
 * Deferred action that passes its stored boolean to braze.i().i().b when invoked and returns Unit;
 * the call chain is looked up at invoke time, not at construction.
 */
package braze.log;

import braze.log.h_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SetBooleanSettingMessage extends Lambda implements Function0 {
    public final h_2 braze;
    public final boolean value;

    public SetBooleanSettingMessage(h_2 braze, boolean value) {
        super(0);
        this.braze = braze;
        this.value = value;
    }

    @Override // Function0
    public final Object invoke() {
        this.braze.i().i().b(this.value);
        return Unit.INSTANCE;
    }
}
