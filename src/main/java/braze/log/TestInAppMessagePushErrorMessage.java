/*
 * Returns, on invoke, a fixed text reporting an error while handling a test in-app message push;
 * INSTANCE is one shared copy.
 */
package braze.log;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TestInAppMessagePushErrorMessage extends Lambda implements Function0 {
    public static final TestInAppMessagePushErrorMessage INSTANCE = new TestInAppMessagePushErrorMessage();

    public TestInAppMessagePushErrorMessage() {
        super(0);
    }

    @Override // Function0
    public final Object invoke() {
        return "Error handling test in-app message push";
    }
}
