/*
 * Builds, on invoke, a text saying a custom event's name was invalid, so the event was not logged.
 */
package braze.log;

import app.data.source.AppHelpers;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class InvalidCustomEventNameMessage extends Lambda implements Function0 {
    /**
     * This is a shared reference, not a copy: invoke reads element at call time, so if the caller
     * reassigns it later, the text shows the newer value.
     */
    public final Ref.ObjectRef<String> eventName;

    public InvalidCustomEventNameMessage(Ref.ObjectRef<String> eventName) {
        super(0);
        this.eventName = eventName;
    }

    @Override // Function0
    public final Object invoke() {
        StringBuilder builder = AppHelpers.newStringBuilder("Logged custom event with name ");
        builder.append(this.eventName.element);
        builder.append(" was invalid. Not logging custom event to Braze.");
        return builder.toString();
    }
}
