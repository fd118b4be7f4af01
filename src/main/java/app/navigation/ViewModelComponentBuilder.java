/*
 * Builder holding the singleton and activity components it was created with. Its scope lifecycle
 * and store owner fields start null and are not set in this class.
 */
package app.navigation;

import androidx.lifecycle.a0_2;

public final class ViewModelComponentBuilder implements builders.ViewModelBuilder {

    public final SingletonComponentImpl singletonComponent;
    public final ActivityComponentImpl activityComponent;
    public lifecycles.ScopeLifecycle viewModelHolder;
    public a0_2 storeOwner;

    public ViewModelComponentBuilder(SingletonComponentImpl singletonComponentImpl, ActivityComponentImpl activityComponentImpl) {
        this.singletonComponent = singletonComponentImpl;
        this.activityComponent = activityComponentImpl;
    }
}
