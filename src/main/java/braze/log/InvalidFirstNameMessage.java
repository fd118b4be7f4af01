/*
 * Returns, on invoke, a fixed text rejecting an empty first name and saying none is set; the
 * stateless INSTANCE is shared.
 */
package braze.log;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InvalidFirstNameMessage extends Lambda implements Function0 {
    public static final InvalidFirstNameMessage INSTANCE = new InvalidFirstNameMessage();

    public InvalidFirstNameMessage() {
        super(0);
    }

    @Override // Function0
    public final Object invoke() {
        return "Invalid first name parameter: first name is required to be non-empty. Not setting first name.";
    }
}
