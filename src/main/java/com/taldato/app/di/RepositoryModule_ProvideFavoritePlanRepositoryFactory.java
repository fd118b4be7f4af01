/*
 * Dagger factory that produces FavoritePlanRepository from a TaldatoAppServiceApi and an
 * AppRepository. Each is held as a Provider and resolved only when get() runs, not at
 * construction. Every get() repeats the lookups and the module call, so this class holds no
 * repository of its own. The static provideFavoritePlanRepository lets component code skip the
 * factory when it already holds both dependencies.
 */
package com.taldato.app.di;

import com.taldato.app.data.source.AppRepository;
import com.taldato.app.data.source.FavoritePlanRepository;
import com.taldato.asoviewapp.apis.TaldatoAppServiceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideFavoritePlanRepositoryFactory implements Factory<FavoritePlanRepository> {
  private final Provider<TaldatoAppServiceApi> taldatoAppServiceApiProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  public RepositoryModule_ProvideFavoritePlanRepositoryFactory(
      Provider<TaldatoAppServiceApi> taldatoAppServiceApiProvider,
      Provider<AppRepository> appRepositoryProvider) {
    this.taldatoAppServiceApiProvider = taldatoAppServiceApiProvider;
    this.appRepositoryProvider = appRepositoryProvider;
  }

  @Override
  public FavoritePlanRepository get() {
    return provideFavoritePlanRepository(taldatoAppServiceApiProvider.get(), appRepositoryProvider.get());
  }

  public static RepositoryModule_ProvideFavoritePlanRepositoryFactory create(
      Provider<TaldatoAppServiceApi> taldatoAppServiceApiProvider,
      Provider<AppRepository> appRepositoryProvider) {
    return new RepositoryModule_ProvideFavoritePlanRepositoryFactory(taldatoAppServiceApiProvider, appRepositoryProvider);
  }

  public static FavoritePlanRepository provideFavoritePlanRepository(
      TaldatoAppServiceApi taldatoAppServiceApi, AppRepository appRepository) {
    // A null result from RepositoryModule is rejected with a NullPointerException, so get() either
    // returns a repository or throws.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideFavoritePlanRepository(taldatoAppServiceApi, appRepository));
  }
}
