/*
 * Registers TopViewModel under its fully qualified class name. BindsModule places it in the
 * ViewModel map qualified by HiltViewModelMap, and KeyModule contributes the same name to the key
 * set.
 */
package com.taldato.app.ui.features.top;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TopViewModel_HiltModules {
  private TopViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey must equal the KeyModule.provide string exactly, or the key set and map would
     * disagree for this view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.taldato.app.ui.features.top.TopViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(TopViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.taldato.app.ui.features.top.TopViewModel";
    }
  }
}
