/*
 * Builds, on invoke, a text saying the given push token was registered and is being flushed at
 * once; the token sits between the two fixed parts.
 */
package braze.log;

import app.data.source.AppHelpers;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PushTokenRegisteredMessage extends Lambda implements Function0 {
    public final String token;

    public PushTokenRegisteredMessage(String str) {
        super(0);
        this.token = str;
    }

    @Override // Function0
    public final Object invoke() {
        StringBuilder builder = AppHelpers.newStringBuilder("Push token ");
        builder.append(this.token);
        builder.append(" registered and immediately being flushed.");
        return builder.toString();
    }
}
