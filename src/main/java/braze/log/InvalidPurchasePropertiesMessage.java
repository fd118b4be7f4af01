/*
 * Returns, on invoke, a fixed text saying a purchase was logged with invalid properties and was
 * not recorded; it has no fields, so one INSTANCE is shared.
 */
package braze.log;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InvalidPurchasePropertiesMessage extends Lambda implements Function0 {
    public static final InvalidPurchasePropertiesMessage INSTANCE = new InvalidPurchasePropertiesMessage();

    public InvalidPurchasePropertiesMessage() {
        super(0);
    }

    @Override // Function0
    public final Object invoke() {
        return "Purchase logged with invalid properties. Not logging custom event to Braze.";
    }
}
