/*
 * Returns, on invoke, a fixed text saying network requests will be mocked and events sent in this
 * mode are dropped; INSTANCE is the shared copy.
 */
package braze.log;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NetworkMockedMessage extends Lambda implements Function0 {
    public static final NetworkMockedMessage INSTANCE = new NetworkMockedMessage();

    public NetworkMockedMessage() {
        super(0);
    }

    @Override // Function0
    public final Object invoke() {
        return "Braze network requests will be mocked. Events dispatched " +
                "in this mode will be dropped.";
    }
}
