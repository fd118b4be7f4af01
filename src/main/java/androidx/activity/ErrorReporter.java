/*
 * Groups a singleton error sink, which passes each exception given to d on to r1_2.f, with static
 * string and map helpers. scopeMessage and validateKind map small integer kinds to fixed results;
 * for any other kind, throw null raises NullPointerException.
 */
package androidx.activity;

import bo.app.r1_2;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import o9.d_2;

public final class ErrorReporter implements d_2 {

    public static final ErrorReporter INSTANCE = new ErrorReporter();

    /**
     * The builder is created before obj is checked, and a null obj throws NullPointerException
     * with str as its message; obj is not otherwise used.
     */
    public static if_.q_2.a_2 newCharsetBuilder(Charset charset, Object obj, String str) {
        if_.q_2.a_2 builder = new if_.q_2.a_2(charset);
        Objects.requireNonNull(obj, str);
        return builder;
    }

    public ErrorReporter() {}

    public static String appendPair(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static StringBuilder buildLabel(String prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    /**
     * The argument is copied into a new HashMap before wrapping, so later changes to the argument
     * do not show through the returned read-only map.
     */
    public static Map unmodifiableCopy(HashMap map) {
        return Collections.unmodifiableMap(new HashMap(map));
    }

    /**
     * Kinds 1 to 10 return message templates, several with %s placeholders meant for
     * String.format. For example, kind 9 expects two arguments and kind 1 expects none.
     */
    public static String scopeMessage(int kind) {
        if (kind == 1) {
            return "No member resolution should be done on captured type, it used only during constraint system resolution";
        }
        if (kind == 2) {
            return "Scope for integer literal type (%s)";
        }
        if (kind == 3) {
            return "Error scope for erased receiver type";
        }
        if (kind == 4) {
            return "Scope for abbreviation %s";
        }
        if (kind == 5) {
            return "Scope for stub type %s";
        }
        if (kind == 6) {
            return "A scope for common supertype which is not a normal classifier";
        }
        if (kind == 7) {
            return "Scope for error type %s";
        }
        if (kind == 8) {
            return "Scope for unsupported type %s";
        }
        if (kind == 9) {
            return "Error scope for class %s with arguments: %s";
        }
        if (kind == 10) {
            return "Error resolution candidate for call %s";
        }
        throw null;
    }

    /**
     * Returns the argument unchanged for 1 to 4; for example, 0 or 5 throws NullPointerException.
     */
    public static int validateKind(int kind) {
        if (kind == 1) {
            return 1;
        }
        if (kind == 2) {
            return 2;
        }
        if (kind == 3) {
            return 3;
        }
        if (kind == 4) {
            return 4;
        }
        throw null;
    }

    @Override
    public void d(Exception e) {
        r1_2.f(e);
    }
}
