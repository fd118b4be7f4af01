/*
 * Builds, on invoke, a failure text for a single-card storage update that carries both the user id
 * and the serialized json.
 */
package braze.log;

import app.data.source.AppHelpers;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ContentCardStorageUpdateFailedMessage extends Lambda implements Function0 {
    public final String json;
    public final String userId;

    /**
     * Argument order matters: the first string becomes the user id and the second the json, so
     * swapping them at a call site swaps them in the text.
     */
    public ContentCardStorageUpdateFailedMessage(String str, String str2) {
        super(0);
        this.userId = str;
        this.json = str2;
    }

    @Override // Function0
    public final Object invoke() {
        StringBuilder builder = AppHelpers.newStringBuilder("Failed to update ContentCard " +
                "storage provider with single card update. User id: ");
        builder.append(this.userId);
        builder.append(" Serialized json: ");
        builder.append(this.json);
        return builder.toString();
    }
}
