/*
 * Returns, on invoke, a fixed text saying pre-SDK tasks could not be set up; it has no state, so
 * one INSTANCE serves.
 */
package braze.log;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PreSdkTaskSetupFailedMessage extends Lambda implements Function0 {
    public static final PreSdkTaskSetupFailedMessage INSTANCE = new PreSdkTaskSetupFailedMessage();

    public PreSdkTaskSetupFailedMessage() {
        super(0);
    }

    @Override // Function0
    public final Object invoke() {
        return "Failed to setup pre SDK tasks";
    }
}
