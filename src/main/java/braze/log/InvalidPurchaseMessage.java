/*
 * Returns, on invoke, a fixed text saying the purchase input was invalid and the purchase was not
 * logged; the stateless INSTANCE is reused.
 */
package braze.log;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InvalidPurchaseMessage extends Lambda implements Function0 {
    public static final InvalidPurchaseMessage INSTANCE = new InvalidPurchaseMessage();

    public InvalidPurchaseMessage() {
        super(0);
    }

    @Override // Function0
    public final Object invoke() {
        return "Log purchase input was invalid. Not logging in-app purchase to Braze.";
    }
}
