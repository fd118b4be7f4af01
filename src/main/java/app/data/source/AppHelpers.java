package app.data.source;

/**
 * Text helper of the log messages under braze/log: a builder that starts with the given text.
 */
public final class AppHelpers {
    public static StringBuilder newStringBuilder(String text) {
        return new StringBuilder(text);
    }
}
