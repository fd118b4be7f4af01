/*
 * Registers MyPageViewModel under its fully qualified class name. BindsModule puts it into the
 * ViewModel map qualified by HiltViewModelMap, and KeyModule adds the same name to the key set.
 */
package com.taldato.app.ui.features.mypage;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MyPageViewModel_HiltModules {
  private MyPageViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key and the KeyModule.provide string must stay equal, or lookups by class name
     * would not line up.
     */
    @Binds
    @IntoMap
    @StringKey("com.taldato.app.ui.features.mypage.MyPageViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(MyPageViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.taldato.app.ui.features.mypage.MyPageViewModel";
    }
  }
}
