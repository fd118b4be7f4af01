/*
 * Returns, on invoke, a fixed text announcing a request for an immediate data flush; INSTANCE is
 * one shared copy.
 */
package braze.log;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ImmediateFlushMessage extends Lambda implements Function0 {
    public static final ImmediateFlushMessage INSTANCE = new ImmediateFlushMessage();

    public ImmediateFlushMessage() {
        super(0);
    }

    @Override // Function0
    public final Object invoke() {
        return "Requesting immediate data flush to Braze.";
    }
}
