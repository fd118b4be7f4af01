/*
 * Builds, on invoke, a text saying the given push token could not be set, with the token appended
 * through stringPlus.
 */
package braze.log;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PushTokenSetFailedMessage extends Lambda implements Function0 {
    public final String token;

    public PushTokenSetFailedMessage(String str) {
        super(0);
        this.token = str;
    }

    @Override // Function0
    public final Object invoke() {
        return Intrinsics.stringPlus("Failed to set the push token ", this.token);
    }
}
