/*
 * Builder that keeps only the singleton component it was created from and adds no other state.
 */
package app.navigation;

public final class ViewComponentBuilder implements builders.ComponentBuilder {

    public final SingletonComponentImpl singletonComponent;

    public ViewComponentBuilder(SingletonComponentImpl singletonComponentImpl) {
        this.singletonComponent = singletonComponentImpl;
    }
}
