/*
 * Builds, on invoke, a failure text for setting the phone number, followed by the number;
 * stringPlus shows null as the word null.
 */
package braze.log;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PhoneNumberSetMessage extends Lambda implements Function0 {
    public final String phoneNumber;

    public PhoneNumberSetMessage(String str) {
        super(0);
        this.phoneNumber = str;
    }

    @Override // Function0
    public final Object invoke() {
        return Intrinsics.stringPlus("Failed to set phone number to: ", this.phoneNumber);
    }
}
