/*
 * Returns, on invoke, a fixed text saying a non-empty API key is required and pointing to where it
 * is set; INSTANCE is the shared copy.
 */
package braze.log;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyApiKeyMessage extends Lambda implements Function0 {
    public static final EmptyApiKeyMessage INSTANCE = new EmptyApiKeyMessage();

    public EmptyApiKeyMessage() {
        super(0);
    }

    @Override // Function0
    public final Object invoke() {
        return "The Braze SDK requires a non-empty API key. Check your braze.xml or BrazeConfig.";
    }
}
