/*
 * Returns, on invoke, a fixed text saying network requests are already mocked and events sent in
 * this mode are dropped; the stateless INSTANCE is reused.
 */
package braze.log;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NetworkAlreadyMockedMessage extends Lambda implements Function0 {
    public static final NetworkAlreadyMockedMessage INSTANCE = new NetworkAlreadyMockedMessage();

    public NetworkAlreadyMockedMessage() {
        super(0);
    }

    @Override // Function0
    public final Object invoke() {
        return "Braze network requests already being mocked. Note that events dispatched in this mode are dropped.";
    }
}
