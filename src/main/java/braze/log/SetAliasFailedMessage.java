/*
 * Builds, on invoke, a text saying the alias could not be set, followed by the alias; a null alias
 * shows as the word null.
 */
package braze.log;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SetAliasFailedMessage extends Lambda implements Function0 {
    public final String alias;

    public SetAliasFailedMessage(String str) {
        super(0);
        this.alias = str;
    }

    @Override // Function0
    public final Object invoke() {
        return Intrinsics.stringPlus("Failed to set alias: ", this.alias);
    }
}
