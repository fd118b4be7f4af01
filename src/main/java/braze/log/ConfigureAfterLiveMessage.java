/*
 * Returns, on invoke, a fixed text warning that configure cannot run while the singleton is still
 * live; having no state, the single INSTANCE is reused.
 */
package braze.log;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConfigureAfterLiveMessage extends Lambda implements Function0 {
    public static final ConfigureAfterLiveMessage INSTANCE = new ConfigureAfterLiveMessage();

    public ConfigureAfterLiveMessage() {
        super(0);
    }

    @Override // Function0
    public final Object invoke() {
        return "Braze.configure() cannot be called while the singleton is still live.";
    }
}
