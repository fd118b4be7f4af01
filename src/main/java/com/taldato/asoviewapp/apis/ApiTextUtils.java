package com.taldato.asoviewapp.apis;

import a2.i_2;

import androidx.compose.ui.platform.v2_2;

import h0.h_2;
import h0.x1_2;

import m1.g_2$a_2$e;

public final class ApiTextUtils {
    /**
     * String plus char appends the character itself, not its numeric code.
     */
    public static String concatWithChar(String first, String second, char last) {
        return first + second + last;
    }

    public static String dismissTypeName(int type) {
        if (type != 1) {
            if (type != 2) {
                if (type != 3) {
                    // Codes outside 1..3 throw a NullPointerException.
                    throw null;
                }
                return "MANUAL";
            }
            return "SWIPE";
        }
        return "AUTO_DISMISS";
    }

    /**
     * Maps 1 to not logged in, 2 to no postal code, 3 to app location off and 4 to device location
     * off.
     */
    public static String locationErrorMessage(int reason) {
        if (reason != 1) {
            if (reason != 2) {
                if (reason != 3) {
                    if (reason != 4) {
                        // Codes outside 1..4 throw a NullPointerException.
                        throw null;
                    }
                    return "端末の位置情報OFF";
                }
                return "アプリの位置情報OFF";
            }
            return "郵便番号未設定";
        }
        return "未ログイン";
    }

    public static x1_2 createRemembered(h_2 composer, v2_2 view, g_2$a_2$e setter, h_2 updaterComposer) {
        i_2.h(composer, view, setter);
        composer.l();
        x1_2 rememberedState = new x1_2<>(updaterComposer);
        return rememberedState;
    }

    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * Mutates the given builder, e.g. "ab" with 12 and ':' becomes and returns "ab12:".
     */
    public static String appendIntAndChar(StringBuilder builder, int value, char suffix) {
        builder.append(value).append(suffix);
        return builder.toString();
    }
}
