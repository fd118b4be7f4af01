/*
 * Returns, on invoke, a fixed text noting that ephemeral events are enabled; it holds no state, so
 * the single INSTANCE is reused.
 */
package braze.log;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EphemeralEventsEnabledMessage extends Lambda implements Function0 {
    public static final EphemeralEventsEnabledMessage INSTANCE = new EphemeralEventsEnabledMessage();

    public EphemeralEventsEnabledMessage() {
        super(0);
    }

    @Override // Function0
    public final Object invoke() {
        return "Ephemeral events enabled";
    }
}
