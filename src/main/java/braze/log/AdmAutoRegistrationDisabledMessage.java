/*
 * Returns, only when invoke runs, a fixed text saying automatic ADM registration is off in
 * configuration, so no registration follows; it holds no state, so INSTANCE is reused.
 */
package braze.log;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AdmAutoRegistrationDisabledMessage extends Lambda implements Function0 {
    public static final AdmAutoRegistrationDisabledMessage INSTANCE = new AdmAutoRegistrationDisabledMessage();

    public AdmAutoRegistrationDisabledMessage() {
        super(0);
    }

    @Override // Function0
    public final Object invoke() {
        return "Automatic ADM registration not enabled in configuration. Braze will not register for ADM.";
    }
}
