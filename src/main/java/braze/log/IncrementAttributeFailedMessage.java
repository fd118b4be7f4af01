/*
 * Builds, on invoke, a failure text for incrementing a custom attribute that names the key and the
 * amount.
 */
package braze.log;

import app.data.source.AppHelpers;
import com.taldato.asoviewapp.apis.ApiTextUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class IncrementAttributeFailedMessage extends Lambda implements Function0 {
    public final int amount;
    public final String key;

    public IncrementAttributeFailedMessage(String str, int amount) {
        super(0);
        this.key = str;
        this.amount = amount;
    }

    @Override // Function0
    public final Object invoke() {
        StringBuilder builder = AppHelpers.newStringBuilder("Failed to increment custom attribute ");
        builder.append(this.key);
        builder.append(" by ");
        // The key and " by " are already appended; appendIntAndChar gets the amount and a period,
        // and its return value is what invoke hands back.
        return ApiTextUtils.appendIntAndChar(builder, this.amount, '.');
    }
}
