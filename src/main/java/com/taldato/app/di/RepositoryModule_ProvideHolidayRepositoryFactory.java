/*
 * Supplies HolidayRepository to Dagger. The constructor stores providers for TaldatoAppServiceApi
 * and AppRepository without calling them. Each get() then calls both providers and forwards their
 * values to RepositoryModule.INSTANCE.provideHolidayRepository. Nothing is cached, so two get()
 * calls yield different objects whenever the module builds a new one each time. create() wraps the
 * constructor for component code.
 */
package com.taldato.app.di;

import com.taldato.app.data.source.AppRepository;
import com.taldato.app.data.source.HolidayRepository;
import com.taldato.asoviewapp.apis.TaldatoAppServiceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideHolidayRepositoryFactory implements Factory<HolidayRepository> {
  private final Provider<TaldatoAppServiceApi> taldatoAppServiceApiProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  public RepositoryModule_ProvideHolidayRepositoryFactory(
      Provider<TaldatoAppServiceApi> taldatoAppServiceApiProvider,
      Provider<AppRepository> appRepositoryProvider) {
    this.taldatoAppServiceApiProvider = taldatoAppServiceApiProvider;
    this.appRepositoryProvider = appRepositoryProvider;
  }

  @Override
  public HolidayRepository get() {
    return provideHolidayRepository(taldatoAppServiceApiProvider.get(), appRepositoryProvider.get());
  }

  public static RepositoryModule_ProvideHolidayRepositoryFactory create(
      Provider<TaldatoAppServiceApi> taldatoAppServiceApiProvider,
      Provider<AppRepository> appRepositoryProvider) {
    return new RepositoryModule_ProvideHolidayRepositoryFactory(taldatoAppServiceApiProvider, appRepositoryProvider);
  }

  public static HolidayRepository provideHolidayRepository(TaldatoAppServiceApi taldatoAppServiceApi,
      AppRepository appRepository) {
    // A null from the module method fails here with a NullPointerException rather than reaching
    // the caller.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideHolidayRepository(taldatoAppServiceApi, appRepository));
  }
}
