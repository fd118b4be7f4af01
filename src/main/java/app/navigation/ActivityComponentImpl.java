/*
 * Activity-level component that keeps its singleton parent and creates ActivityComponentBuilder
 * instances from itself. It hands out a RetainedLifecycle read through builderProvider.
 */
package app.navigation;

public final class ActivityComponentImpl extends ActivityComponentBase {

    public final SingletonComponentImpl singletonComponent;
    public final ActivityComponentImpl self = this;
    public provision.ValueProvider<lifecycles.RetainedLifecycle> builderProvider;

    public ActivityComponentImpl(SingletonComponentImpl singletonComponentImpl) {
        this.singletonComponent = singletonComponentImpl;
        // The wrapped ActivityProvider creates a new RetainedLifecycleHolder on each get, and b()
        // reads through this wrapper.
        this.builderProvider = caching.CachedProvider.of(new ActivityProvider<>());
    }

    @Override
    public final lifecycles.RetainedLifecycle b() {
        return this.builderProvider.get();
    }

    @Override
    public final builders.ActivityBuilder a() {
        // Each call returns a new builder tied to this activity component and its singleton
        // parent.
        return new ActivityComponentBuilder(singletonComponent, self);
    }

    public static final class ActivityProvider<T> implements provision.ValueProvider<T> {
        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // The cast is unchecked, so T must be a type the holder can be assigned to, or the
            // caller gets a ClassCastException where the value is used.
            return (T) new viewmodels.RetainedLifecycleHolder();
        }
    }
}
