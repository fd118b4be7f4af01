/*
 * Returns, on invoke, a fixed text saying a session cannot be closed with a null activity; the
 * stateless INSTANCE is shared.
 */
package braze.log;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NullActivityCloseSessionMessage extends Lambda implements Function0 {
    public static final NullActivityCloseSessionMessage INSTANCE = new NullActivityCloseSessionMessage();

    public NullActivityCloseSessionMessage() {
        super(0);
    }

    @Override // Function0
    public final Object invoke() {
        return "Cannot close session with null activity.";
    }
}
