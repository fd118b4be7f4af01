/*
 * Returns, on invoke, a fixed text saying a session cannot be opened with a null activity; the
 * stateless INSTANCE is shared.
 */
package braze.log;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NullActivityOpenSessionMessage extends Lambda implements Function0 {
    public static final NullActivityOpenSessionMessage INSTANCE = new NullActivityOpenSessionMessage();

    public NullActivityOpenSessionMessage() {
        super(0);
    }

    @Override // Function0
    public final Object invoke() {
        return "Cannot open session with null activity.";
    }
}
