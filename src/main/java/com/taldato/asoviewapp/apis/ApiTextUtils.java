/*
 * Static string and Compose helpers: fixed labels for small integer codes, plain concatenation,
 * and a remembered update that reapplies a view configuration only when it changes.
 */
package com.taldato.asoviewapp.apis;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.ViewConfiguration;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ApiTextUtils {
    public static String concatWithChar(String first, String second, char last) {
        return first + second + last;
    }

    public static String dismissTypeName(int type) {
        if (type != 1) {
            if (type != 2) {
                if (type != 3) {
                    // Codes outside 1 to 3 reach this line and end in a NullPointerException.
                    throw null;
                }
                return "MANUAL";
            }
            return "SWIPE";
        }
        return "AUTO_DISMISS";
    }

    public static String locationErrorMessage(int reason) {
        if (reason != 1) {
            if (reason != 2) {
                if (reason != 3) {
                    if (reason != 4) {
                        // Reasons outside 1 to 4 throw here; each known reason maps to one fixed
                        // Japanese message.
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

    /**
     * Compose's Updater.set of the view configuration, then enableReusing; the SkippableUpdater
     * returned is a value class, which on the JVM is its composer.
     */
    public static Composer createRemembered(Composer composer, ViewConfiguration view, Function2<ComposeUiNode, ViewConfiguration, Unit> setter, Composer updaterComposer) {
        // While inserting, or when the stored value differs from view, the new value is remembered
        // and setter applied; an equal value skips both steps.
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), view)) {
            composer.updateRememberedValue(view);
            composer.apply(view, setter);
        }
        composer.enableReusing();
        // The caller's updaterComposer, not composer, is what comes back.
        Composer rememberedState = updaterComposer;
        return rememberedState;
    }

    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }

    public static String appendIntAndChar(StringBuilder builder, int value, char suffix) {
        // Mutates the caller's builder; for example, a builder holding "a" with 5 and ';' returns
        // "a5;".
        builder.append(value).append(suffix);
        return builder.toString();
    }
}
