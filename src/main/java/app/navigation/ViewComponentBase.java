/*
 * Abstract base joining the view-model factory lookup entry with the component marker.
 */
package app.navigation;

public abstract class ViewComponentBase implements viewmodels.FactoryLookup.Entry, components.ComponentMarker {
}
