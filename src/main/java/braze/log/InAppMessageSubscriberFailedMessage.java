/*
 * Returns, on invoke, a fixed text saying a subscriber for new in-app messages could not be added;
 * with no state, one INSTANCE serves.
 */
package braze.log;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InAppMessageSubscriberFailedMessage extends Lambda implements Function0 {
    public static final InAppMessageSubscriberFailedMessage INSTANCE = new InAppMessageSubscriberFailedMessage();

    public InAppMessageSubscriberFailedMessage() {
        super(0);
    }

    @Override // Function0
    public final Object invoke() {
        return "Failed to add subscriber to new in-app messages.";
    }
}
