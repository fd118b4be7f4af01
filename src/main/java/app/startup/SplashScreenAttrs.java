/*
 * Holds six int constants, one per splash screen attribute name, with values fixed here and used
 * as given.
 */
package app.startup;

public final class SplashScreenAttrs {

    public static final int postSplashScreenTheme = 2130903267;

    public static final int splashScreenIconSize = 2130903299;

    public static final int windowSplashScreenAnimatedIcon = 2130903372;

    public static final int windowSplashScreenAnimationDuration = 2130903373;

    public static final int windowSplashScreenBackground = 2130903374;

    public static final int windowSplashScreenIconBackgroundColor = 2130903375;

}
