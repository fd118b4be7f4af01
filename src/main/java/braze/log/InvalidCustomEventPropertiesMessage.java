/*
 * Builds, on invoke, a text saying a custom event was given invalid properties, so it was not
 * logged.
 */
package braze.log;

import app.data.source.AppHelpers;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class InvalidCustomEventPropertiesMessage extends Lambda implements Function0 {
    /**
     * A shared Ref, not a copy: element is read only when invoke runs, so a reassignment made
     * before then is what appears in the text.
     */
    public final Ref.ObjectRef<String> eventName;

    public InvalidCustomEventPropertiesMessage(Ref.ObjectRef<String> eventName) {
        super(0);
        this.eventName = eventName;
    }

    @Override // Function0
    public final Object invoke() {
        StringBuilder builder = AppHelpers.newStringBuilder("Custom event with name ");
        builder.append(this.eventName.element);
        builder.append(" logged with invalid properties. Not logging custom event to Braze.");
        return builder.toString();
    }
}
