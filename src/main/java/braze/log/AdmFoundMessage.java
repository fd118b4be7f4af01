/*
 * Returns, on invoke, a fixed text announcing that Amazon Device Messaging was found and setup is
 * starting; the stateless INSTANCE is shared.
 */
package braze.log;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AdmFoundMessage extends Lambda implements Function0 {
    public static final AdmFoundMessage INSTANCE = new AdmFoundMessage();

    public AdmFoundMessage() {
        super(0);
    }

    @Override // Function0
    public final Object invoke() {
        return "Amazon Device Messaging found. Setting up Amazon Device Messaging";
    }
}
