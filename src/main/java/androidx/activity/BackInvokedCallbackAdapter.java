package androidx.activity;

import android.window.OnBackInvokedCallback;

import dc.a_2;
import ec.i_2;

public final class BackInvokedCallbackAdapter implements OnBackInvokedCallback {

    public final a_2 callback;

    @Override
    public final void onBackInvoked() {
        a_2 function = this.callback;
        i_2.e(function, "$onBackInvoked");
        function.invoke();
    }

    public BackInvokedCallbackAdapter(a_2 function) {
        this.callback = function;
    }
}
