/*
 * Registers LoginViewModel under its fully qualified class name. BindsModule adds it to the
 * ViewModel map qualified by HiltViewModelMap, and KeyModule contributes the same name to the key
 * set.
 */
package com.taldato.app.ui.features.login;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LoginViewModel_HiltModules {
  private LoginViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must match the string KeyModule.provide returns, or the key set would name an entry
     * the map lacks.
     */
    @Binds
    @IntoMap
    @StringKey("com.taldato.app.ui.features.login.LoginViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(LoginViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.taldato.app.ui.features.login.LoginViewModel";
    }
  }
}
