/*
 * Dagger factory for AnnouncementRepository that keeps providers for TaldatoAppServiceApi and
 * AppRepository. Each get() pulls one value from each provider, API first, and hands both to
 * RepositoryModule.INSTANCE.provideAnnouncementRepository. Nothing is cached, so every call
 * reaches the module again. create() does the same as the constructor, and the static provide
 * method lets component code call the module directly with values it already holds.
 */
package com.taldato.app.di;

import com.taldato.app.data.source.AnnouncementRepository;
import com.taldato.app.data.source.AppRepository;
import com.taldato.asoviewapp.apis.TaldatoAppServiceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideAnnouncementRepositoryFactory implements Factory<AnnouncementRepository> {
  private final Provider<TaldatoAppServiceApi> taldatoAppServiceApiProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  public RepositoryModule_ProvideAnnouncementRepositoryFactory(
      Provider<TaldatoAppServiceApi> taldatoAppServiceApiProvider,
      Provider<AppRepository> appRepositoryProvider) {
    this.taldatoAppServiceApiProvider = taldatoAppServiceApiProvider;
    this.appRepositoryProvider = appRepositoryProvider;
  }

  @Override
  public AnnouncementRepository get() {
    return provideAnnouncementRepository(taldatoAppServiceApiProvider.get(), appRepositoryProvider.get());
  }

  public static RepositoryModule_ProvideAnnouncementRepositoryFactory create(
      Provider<TaldatoAppServiceApi> taldatoAppServiceApiProvider,
      Provider<AppRepository> appRepositoryProvider) {
    return new RepositoryModule_ProvideAnnouncementRepositoryFactory(taldatoAppServiceApiProvider, appRepositoryProvider);
  }

  public static AnnouncementRepository provideAnnouncementRepository(TaldatoAppServiceApi taldatoAppServiceApi,
      AppRepository appRepository) {
    // A null from the module throws NullPointerException here, so callers never receive a null
    // repository.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideAnnouncementRepository(taldatoAppServiceApi, appRepository));
  }
}
