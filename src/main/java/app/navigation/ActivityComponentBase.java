/*
 * Abstract base that only gathers the interfaces activity components implement.
 */
package app.navigation;

public abstract class ActivityComponentBase implements retained.RetainedComponent, dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.c_3, components.ComponentMarker {
}
