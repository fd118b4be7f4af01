/*
 * Supplies a saved-state Bundle by delegating on kind: kind 0 to ComponentActivity.e, kind 1 to
 * FragmentManager.X, and any other kind to a0_2.a. The owner is cast to the type that kind needs.
 */
package androidx.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.a0_2;
import androidx.savedstate.SavedStateRegistry;

public final class SavedStateProviderAdapter implements SavedStateRegistry.SavedStateProvider {

    public final int kind;
    public final Object owner;

    @Override
    public final Bundle saveState() {
        switch (kind) {
            case 0: return ComponentActivity.e((ComponentActivity) owner);
            case 1: return ((FragmentManager) owner).X();
            default:
                return a0_2.a((a0_2) owner);
        }
    }

    public SavedStateProviderAdapter(Object obj, int kind) {
        this.kind = kind;
        this.owner = obj;
    }
}
