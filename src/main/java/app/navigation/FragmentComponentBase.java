/*
 * Abstract base joining ApplicationInjector with the component marker interfaces.
 */
package app.navigation;

public abstract class FragmentComponentBase implements ApplicationInjector, dagger.hilt.android.internal.managers.c_2.a_2, components.ComponentMarker {
}
