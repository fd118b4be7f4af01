/*
 * Returns, on invoke, a fixed text saying feature flags are not enabled and will not be refreshed;
 * the stateless INSTANCE is shared.
 */
package braze.log;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FeatureFlagsDisabledMessage extends Lambda implements Function0 {
    public static final FeatureFlagsDisabledMessage INSTANCE = new FeatureFlagsDisabledMessage();

    public FeatureFlagsDisabledMessage() {
        super(0);
    }

    @Override // Function0
    public final Object invoke() {
        return "Feature flags not enabled. Not refreshing feature flags.";
    }
}
