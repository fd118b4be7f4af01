/*
 * Builds, on invoke, a text saying the phone number has characters outside digits, spaces and
 * +.-(), followed by the number itself, with null shown as the word null.
 */
package braze.log;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InvalidPhoneNumberMessage extends Lambda implements Function0 {
    public final String phoneNumber;

    public InvalidPhoneNumberMessage(String str) {
        super(0);
        this.phoneNumber = str;
    }

    @Override // Function0
    public final Object invoke() {
        return Intrinsics.stringPlus("Phone number contains invalid characters (allowed are digits, spaces, or any of the following +.-()): ", this.phoneNumber);
    }
}
