/*
 * Builds, on invoke, an error text for logging a push notification; it appends the intent's string
 * form through stringPlus, with null shown as the word null.
 */
package braze.log;

import android.content.Intent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PushLogErrorMessage extends Lambda implements Function0 {
    public final Intent intent;

    public PushLogErrorMessage(Intent intent) {
        super(0);
        this.intent = intent;
    }

    @Override // Function0
    public final Object invoke() {
        return Intrinsics.stringPlus("Error logging push notification with intent: ", this.intent);
    }
}
