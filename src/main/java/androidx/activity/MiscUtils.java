/*
 * String and hash helpers: JSON serialization through the shared Moshi instance from Serializer,
 * string joins, and Japanese labels for today, tomorrow and weekend (kinds 1 to 3). Any other kind
 * throws NullPointerException.
 */
package androidx.activity;

import com.taldato.asoviewapp.infrastructure.Serializer;

import java.util.List;

public final class MiscUtils {

    public static String toJson(Class type, Object obj) {
        return Serializer.getMoshi().adapter(type).toJson(obj);
    }

    public static String concat(String first, String str) {
        return first + str;
    }

    public static String appendFloat(StringBuilder builder, float value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String dayLabel(int kind) {
        if (kind == 1) {
            return "今日";
        }
        if (kind == 2) {
            return "明日";
        }
        if (kind == 3) {
            return "週末";
        }
        throw null;
    }

    /**
     * For example, a list hash of 10 with offset 1 and factor 31 gives (10 + 1) * 31 = 341; int
     * overflow wraps silently.
     */
    public static int combineHash(List list, int offset, int factor) {
        return (list.hashCode() + offset) * factor;
    }
}
