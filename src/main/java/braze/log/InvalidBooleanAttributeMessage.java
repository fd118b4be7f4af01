/*
 * Builds, on invoke, a text saying the custom boolean attribute with the stored key could not be
 * set, ending in a period; the key is read only at that moment.
 */
package braze.log;

import app.data.source.AppHelpers;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InvalidBooleanAttributeMessage extends Lambda implements Function0 {
    public final String key;

    public InvalidBooleanAttributeMessage(String str) {
        super(0);
        this.key = str;
    }

    @Override // Function0
    public final Object invoke() {
        return AppHelpers.newStringBuilder("Failed to set custom boolean attribute ").append(this.key).append('.').toString();
    }
}
