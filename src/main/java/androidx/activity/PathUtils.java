/*
 * Builds path strings: fixed segments for kinds 1 to 3 (any other kind throws
 * NullPointerException), prefix-index-suffix joins, and a file name plus a trailing character
 * appended to a caller's builder.
 */
package androidx.activity;

import java.io.File;

public final class PathUtils {

    public static String pathSegment(int kind) {
        if (kind == 1) {
            return "/item/";
        }
        if (kind == 2) {
            return "/note/";
        }
        if (kind == 3) {
            return "/base/";
        }
        throw null;
    }

    /**
     * For example, ("page", 2, ".txt") gives "page2.txt".
     */
    public static String joinWithIndex(String prefix, int index, String str) {
        return prefix + index + str;
    }

    public static String appendFileName(File file, StringBuilder builder, char suffix) {
        builder.append(file.getName());
        builder.append(suffix);
        return builder.toString();
    }
}
