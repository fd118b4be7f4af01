/*
 * Returns, on invoke, a fixed text saying the attempt to mock network requests had no effect
 * because getInstance was already called; INSTANCE is shared.
 */
package braze.log;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MockingAfterGetInstanceMessage extends Lambda implements Function0 {
    public static final MockingAfterGetInstanceMessage INSTANCE = new MockingAfterGetInstanceMessage();

    public MockingAfterGetInstanceMessage() {
        super(0);
    }

    @Override // Function0
    public final Object invoke() {
        return "Attempt to enable mocking Braze network requests had " +
                "no effect since getInstance() has already been called.";
    }
}
