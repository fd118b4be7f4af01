/*
 * Abstract base combining the three screen injector interfaces with the view-model factory and key
 * entry points.
 */
package app.navigation;

import app.ui.navigation.RootInjector;
import app.ui.navigation.HostInjector;
import app.ui.navigation.ScreenInjector;

public abstract class ComponentBase implements RootInjector, HostInjector, ScreenInjector, viewmodels.FactorySupport.ActivityEntry, viewmodels.ViewModelKeysEntry, components.ComponentMarker {
}
