/*
 * Builds, on invoke, a text reporting whether outbound network requests are now disabled or
 * enabled.
 */
package braze.log;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OutboundNetworkToggleMessage extends Lambda implements Function0 {
    public final boolean outboundDisabled;

    public OutboundNetworkToggleMessage() {
        super(0);
        // This is the only constructor, and it sets true, so the text always ends in disabled.
        this.outboundDisabled = true;
    }

    @Override // Function0
    public final Object invoke() {
        return Intrinsics.stringPlus("Braze SDK outbound network requests are now ", this.outboundDisabled ? "disabled" : "enabled");
    }
}
