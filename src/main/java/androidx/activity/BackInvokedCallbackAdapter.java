/*
 * Bridges the platform OnBackInvokedCallback to a Kotlin Function0, so the stored function runs
 * each time the system reports a back invocation.
 */
package androidx.activity;

import android.window.OnBackInvokedCallback;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class BackInvokedCallbackAdapter implements OnBackInvokedCallback {

    public final Function0 callback;

    @Override
    public final void onBackInvoked() {
        Function0 function = this.callback;
        // A null function throws here, before anything is invoked.
        Intrinsics.checkNotNullParameter(function, "$onBackInvoked");
        function.invoke();
    }

    public BackInvokedCallbackAdapter(Function0 function) {
        this.callback = function;
    }
}
