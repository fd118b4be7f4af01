/*
 * Makes BookingHistoryViewModel available through Hilt's view model lookup, keyed by its fully
 * qualified class name. BindsModule adds the view model to the map under that key, and KeyModule
 * contributes the same string to the key set.
 */
package com.taldato.app.ui.features.bookinghistory;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BookingHistoryViewModel_HiltModules {
  private BookingHistoryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This StringKey value and the string returned by provide() are meant to name the same view
     * model, so they must be written exactly alike.
     */
    @Binds
    @IntoMap
    @StringKey("com.taldato.app.ui.features.bookinghistory.BookingHistoryViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(BookingHistoryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.taldato.app.ui.features.bookinghistory.BookingHistoryViewModel";
    }
  }
}
