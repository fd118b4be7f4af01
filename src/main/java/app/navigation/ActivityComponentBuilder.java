/*
 * Holds the singleton and activity components a builder is created with. The activity field starts
 * null and is not set in this class.
 */
package app.navigation;

import android.app.Activity;

public final class ActivityComponentBuilder implements builders.ActivityBuilder {

    public final SingletonComponentImpl singletonComponent;
    public final ActivityComponentImpl activityComponent;
    public Activity activity;

    public ActivityComponentBuilder(SingletonComponentImpl singletonComponentImpl, ActivityComponentImpl activityComponentImpl) {
        this.singletonComponent = singletonComponentImpl;
        this.activityComponent = activityComponentImpl;
    }

}
