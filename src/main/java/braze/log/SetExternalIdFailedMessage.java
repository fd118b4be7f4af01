/*
 * Builds, on invoke, a text saying the external id could not be set, followed by that id through
 * stringPlus, with null shown as the word null.
 */
package braze.log;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SetExternalIdFailedMessage extends Lambda implements Function0 {
    public final String externalId;

    public SetExternalIdFailedMessage(String str) {
        super(0);
        this.externalId = str;
    }

    @Override // Function0
    public final Object invoke() {
        return Intrinsics.stringPlus("Failed to set external id to: ", this.externalId);
    }
}
