/*
 * Registers AppViewModel with Hilt's view model lookup under its fully qualified class name.
 * BindsModule puts the instance into a map keyed by that name, and KeyModule adds the same name to
 * a key set. The two string literals must therefore stay identical.
 */
package com.taldato.app.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AppViewModel_HiltModules {
  /**
   * The private constructor keeps this holder class from being instantiated.
   */
  private AppViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.taldato.app.ui.AppViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(AppViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.taldato.app.ui.AppViewModel";
    }
  }
}
