/*
 * Routes a context-available callback to one of two static hooks chosen by kind. Kind 0 calls
 * ComponentActivity.f, and any other kind casts the stored activity to the fragment-package class
 * and passes the same context to its hook.
 */
package androidx.activity;

import android.content.Context;

public final class ContextListenerAdapter implements d.b_2 {

    public final int kind;
    public final ComponentActivity activity;

    @Override
    public final void a(Context context) {
        switch (kind) {
            case 0:
                ComponentActivity.f(activity, context);
                return;
            default:
                androidx.fragment.app.n_2.j((androidx.fragment.app.n_2) activity, context);
                return;
        }
    }

    public ContextListenerAdapter(ComponentActivity componentActivity, int kind) {
        this.kind = kind;
        activity = componentActivity;
    }
}
