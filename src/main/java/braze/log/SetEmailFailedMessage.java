/*
 * Builds, on invoke, a text saying the email could not be set, followed by the email; a null shows
 * as the word null.
 */
package braze.log;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SetEmailFailedMessage extends Lambda implements Function0 {
    public final String email;

    public SetEmailFailedMessage(String str) {
        super(0);
        this.email = str;
    }

    @Override // Function0
    public final Object invoke() {
        return Intrinsics.stringPlus("Failed to set email to: ", this.email);
    }
}
