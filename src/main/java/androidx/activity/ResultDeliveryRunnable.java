/*
 * Delivers an activity result for a request code to its registered callback, or stores the value
 * in the registry when no callback is set. The result's field a is the value handed on.
 */
package androidx.activity;

import androidx.activity.result.d_2;

public final class ResultDeliveryRunnable implements Runnable {

    public final ComponentActivity$b registry;
    public final int requestCode;
    public final e.a_2.a_3 result;

    @Override
    public final void run() {
        d_2 registry = this.registry;
        int requestCode = this.requestCode;
        Object value = this.result.a;
        String key = (String) registry.b.get(requestCode);
        // A request code with no key in registry.b drops the result silently.
        if (key != null) {
            d_2.b_2 entry = (d_2.b_2) registry.f.get(key);
            if (entry != null) {
                androidx.activity.result.a_2 callback = entry.a;
                if (callback != null) {
                    // The callback fires only when registry.e.remove(key) reports a removal;
                    // whether it fires or not, the method returns without storing the value.
                    if (registry.e.remove(key)) {
                        callback.a(value);
                    }
                    return;
                }
            }
            // No active callback: keep the result until one is registered.
            registry.h.remove(key);
            registry.g.put(key, value);
        }
    }

    public ResultDeliveryRunnable(ComponentActivity$b owner, int code, e.a_2.a_3 syncResult) {
        registry = owner;
        requestCode = code;
        result = syncResult;
    }
}
