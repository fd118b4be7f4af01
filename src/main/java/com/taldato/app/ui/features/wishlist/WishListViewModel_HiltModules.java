/*
 * Registers WishListViewModel with Hilt through two Dagger modules. BindsModule adds the instance
 * to the ViewModel map keyed by its class name, and KeyModule adds that same name to Hilt's key
 * set.
 */
package com.taldato.app.ui.features.wishlist;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WishListViewModel_HiltModules {
  private WishListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.taldato.app.ui.features.wishlist.WishListViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(WishListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.taldato.app.ui.features.wishlist.WishListViewModel";
    }
  }
}
