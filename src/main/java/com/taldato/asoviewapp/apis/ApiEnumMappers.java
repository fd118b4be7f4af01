/*
 * Maps small integer codes to fixed names and builds query parameters and hash values; each method
 * stands alone with no shared state.
 */
package com.taldato.asoviewapp.apis;

import okhttp3.HttpUrl;

import java.util.Map;

public final class ApiEnumMappers {
    public static void appendQueryParameter(Map.Entry entry, TaldatoAppServiceApi api, HttpUrl.Builder builder, String name) {
        builder.addQueryParameter(name, api.parameterToString(entry.getValue()));
    }

    public static String cacheTypeName(int type) {
        if (type != 1) {
            if (type != 2) {
                if (type != 3) {
                    if (type != 4) {
                        // Codes outside 1 to 4 end here in a NullPointerException.
                        throw null;
                    }
                    return "NETWORK";
                }
                return "DISK";
            }
            return "MEMORY";
        }
        return "MEMORY_CACHE";
    }

    public static String cacheTypeNameOrNull(int type) {
        if (type != 1) {
            if (type != 2) {
                if (type != 3) {
                    if (type != 4) {
                        // Unknown codes give the four-letter text "null", not a null reference.
                        return "null";
                    }
                    return "NETWORK";
                }
                return "DISK";
            }
            return "MEMORY";
        }
        return "MEMORY_CACHE";
    }

    public static String kindName(int kind) {
        if (kind != 1) {
            if (kind == 2) {
                return "COMMON";
            }
            // Any kind other than 1 or 2 also gives the text "null".
            return "null";
        }
        return "SUPERTYPE";
    }

    public static int hashCombine(boolean flag, int base, int multiplier) {
        int hashCode = Boolean.hashCode(flag);
        // Boolean.hashCode gives 1231 for true and 1237 for false, so true with base 0 and
        // multiplier 31 yields 38161; overflow wraps silently in int arithmetic.
        return (hashCode + base) * multiplier;
    }
}
