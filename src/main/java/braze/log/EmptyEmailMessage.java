/*
 * Returns, on invoke, a fixed text rejecting an empty email and saying the email is not set; the
 * stateless INSTANCE is reused.
 */
package braze.log;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyEmailMessage extends Lambda implements Function0 {
    public static final EmptyEmailMessage INSTANCE = new EmptyEmailMessage();

    public EmptyEmailMessage() {
        super(0);
    }

    @Override // Function0
    public final Object invoke() {
        return "Invalid email parameter: email is required to be non-empty. Not setting email.";
    }
}
