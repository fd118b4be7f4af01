/*
 * Small static helpers: one runs a check through i_2.e before building a b0_2, one joins text
 * around a value, and one obtains a view model inside a composer group.
 */
package com.taldato.asoviewapp.apis;

import androidx.lifecycle.g0_2;
import androidx.lifecycle.j0_2;
import androidx.lifecycle.l0_2;

import ec.i_2;

import h0.b2_2;
import h0.h_2;
import h0.t1_2;

import if_.b0_2;
import if_.w_2;

import java.io.File;

public final class ApiFactories {
    public static b0_2 createFileSource(File file, String paramName, w_2 contentType, File source) {
        i_2.e(file, paramName);
        // The result is built from contentType and source only; file and paramName go solely to
        // the check above.
        return new b0_2(contentType, source);
    }

    public static StringBuilder concatWithText(String prefix, oe.i_2 value, String suffix) {
        // StringBuilder.append(Object) renders a null value as "null".
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static g0_2 createViewModel(l0_2 owner, h_2 composer, int groupKey, Class modelClass, l0_2 storeOwner, h_2 viewModelComposer) {
        j0_2.b_2 initializer = f1.c_2.s(owner, composer);
        composer.h(groupKey);
        g0_2 viewModel = n3.b_2.b(modelClass, storeOwner, initializer, viewModelComposer);
        composer.J();
        composer.J();
        return viewModel;
    }

    public static void requireAllNonNull(h0.d_2 first, String firstName, b2_2 second, String secondName, t1_2 third, String thirdName) {
        i_2.e(first, firstName);
        i_2.e(second, secondName);
        i_2.e(third, thirdName);
    }
}
