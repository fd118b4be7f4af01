/*
 * Returns, on invoke, a fixed text saying the ADM manifest requirements are not met and
 * registration will not happen; with no fields, one shared INSTANCE serves.
 */
package braze.log;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AdmRequirementsNotMetMessage extends Lambda implements Function0 {
    public static final AdmRequirementsNotMetMessage INSTANCE = new AdmRequirementsNotMetMessage();

    public AdmRequirementsNotMetMessage() {
        super(0);
    }

    @Override // Function0
    public final Object invoke() {
        return "ADM manifest requirements not met. Braze will not register for ADM.";
    }
}
