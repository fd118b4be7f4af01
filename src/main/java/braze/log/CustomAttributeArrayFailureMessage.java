/*
 * Builds, on invoke, a text giving the key of a custom attribute array that could not be set, with
 * the key shown in single quotes and a closing period.
 */
package braze.log;

import app.data.source.AppHelpers;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CustomAttributeArrayFailureMessage extends Lambda implements Function0 {
    public final String key;

    public CustomAttributeArrayFailureMessage(String str) {
        super(0);
        this.key = str;
    }

    @Override // Function0
    public final Object invoke() {
        return AppHelpers.newStringBuilder("Failed to set custom attribute array with key: '").append(this.key).append("'.").toString();
    }
}
