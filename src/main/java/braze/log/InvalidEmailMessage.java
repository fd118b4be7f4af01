/*
 * Builds, on invoke, a text saying the email address is not valid; stringPlus renders a null email
 * as the word null.
 */
package braze.log;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InvalidEmailMessage extends Lambda implements Function0 {
    public final String email;

    public InvalidEmailMessage(String str) {
        super(0);
        this.email = str;
    }

    @Override // Function0
    public final Object invoke() {
        return Intrinsics.stringPlus("Email address is not valid: ", this.email);
    }
}
