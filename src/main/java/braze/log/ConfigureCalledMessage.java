/*
 * Builds, only when invoke runs, a text that names the configuration passed to configure.
 */
package braze.log;

import c6.c_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConfigureCalledMessage extends Lambda implements Function0 {
    public final c_2 configuration;

    public ConfigureCalledMessage(c_2 configuration) {
        super(0);
        this.configuration = configuration;
    }

    @Override // Function0
    public final Object invoke() {
        // stringPlus appends the configuration's string form, so a null configuration shows up as
        // the word null.
        return Intrinsics.stringPlus("Braze.configure() called with configuration: ", this.configuration);
    }
}
