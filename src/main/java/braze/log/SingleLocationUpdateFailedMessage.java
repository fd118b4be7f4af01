/*
 * Returns, on invoke, a fixed text saying a single location update could not be requested; the
 * stateless INSTANCE is reused.
 */
package braze.log;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SingleLocationUpdateFailedMessage extends Lambda implements Function0 {
    public static final SingleLocationUpdateFailedMessage INSTANCE = new SingleLocationUpdateFailedMessage();

    public SingleLocationUpdateFailedMessage() {
        super(0);
    }

    @Override // Function0
    public final Object invoke() {
        return "Failed to request single location update";
    }
}
