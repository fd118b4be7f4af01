/*
 * Builds, on invoke, a text stating the user id that the user object was set to, with null shown
 * as the word null.
 */
package braze.log;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserIdSetMessage extends Lambda implements Function0 {
    public final String userId;

    public UserIdSetMessage(String str) {
        super(0);
        this.userId = str;
    }

    @Override // Function0
    public final Object invoke() {
        return Intrinsics.stringPlus("User object user id set to: ", this.userId);
    }
}
