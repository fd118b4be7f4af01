/*
 * Returns, when invoked, a fixed text saying the current user could not be retrieved; the
 * stateless INSTANCE can be shared.
 */
package braze.log;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CurrentUserRetrievalFailedMessage extends Lambda implements Function0 {
    public static final CurrentUserRetrievalFailedMessage INSTANCE = new CurrentUserRetrievalFailedMessage();

    public CurrentUserRetrievalFailedMessage() {
        super(0);
    }

    @Override // Function0
    public final Object invoke() {
        return "Failed to retrieve the current user.";
    }
}
