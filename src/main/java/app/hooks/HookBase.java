/*
 * Base class whose onReset hook does nothing unless overridden.
 */
package app.hooks;

public abstract class HookBase {
    public void onReset() {
    }
}
