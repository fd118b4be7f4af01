/*
 * Exposes the BookingHistoryViewModel key string as a Factory. Both get() and provide() return
 * KeyModule.provide() after a null check. create always hands back one shared instance.
 */
package com.taldato.app.ui.features.bookinghistory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BookingHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BookingHistoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BookingHistoryViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: the JVM initialises INSTANCE the first time create() touches this class. That
   * happens lazily and once, without explicit locking.
   */
  private static final class InstanceHolder {
    private static final BookingHistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BookingHistoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
