/*
 * Produces a SpotRepository from an API client and the shared AppRepository, following the plan
 * factory's pattern without a Context. get() resolves both providers in argument order and
 * forwards the values to RepositoryModule.INSTANCE.provideSpotRepository. create builds a new
 * factory around the given providers.
 */
package com.taldato.app.di;

import com.taldato.app.data.source.AppRepository;
import com.taldato.app.data.source.SpotRepository;
import com.taldato.asoviewapp.apis.TaldatoAppServiceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideSpotRepositoryFactory implements Factory<SpotRepository> {
  private final Provider<TaldatoAppServiceApi> taldatoAppServiceApiProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  public RepositoryModule_ProvideSpotRepositoryFactory(
      Provider<TaldatoAppServiceApi> taldatoAppServiceApiProvider,
      Provider<AppRepository> appRepositoryProvider) {
    this.taldatoAppServiceApiProvider = taldatoAppServiceApiProvider;
    this.appRepositoryProvider = appRepositoryProvider;
  }

  /**
   * The API client is resolved first, then the AppRepository. Neither value is kept, so every call
   * builds through the module again.
   */
  @Override
  public SpotRepository get() {
    return provideSpotRepository(taldatoAppServiceApiProvider.get(), appRepositoryProvider.get());
  }

  public static RepositoryModule_ProvideSpotRepositoryFactory create(
      Provider<TaldatoAppServiceApi> taldatoAppServiceApiProvider,
      Provider<AppRepository> appRepositoryProvider) {
    return new RepositoryModule_ProvideSpotRepositoryFactory(taldatoAppServiceApiProvider, appRepositoryProvider);
  }

  /**
   * Wraps the module call so that a null return throws here instead of reaching consumers.
   */
  public static SpotRepository provideSpotRepository(TaldatoAppServiceApi api,
      AppRepository appRepository) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideSpotRepository(api, appRepository));
  }
}
