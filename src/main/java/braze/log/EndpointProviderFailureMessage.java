/*
 * Returns, on invoke, a fixed text saying the endpoint provider threw and the original URI is used
 * instead; it has no fields, so one INSTANCE is shared.
 */
package braze.log;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EndpointProviderFailureMessage extends Lambda implements Function0 {
    public static final EndpointProviderFailureMessage INSTANCE = new EndpointProviderFailureMessage();

    public EndpointProviderFailureMessage() {
        super(0);
    }

    @Override // Function0
    public final Object invoke() {
        return "Caught exception trying to get a Braze API endpoint from the BrazeEndpointProvider. Using the original URI";
    }
}
