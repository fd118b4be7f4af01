/*
 * Dagger factory for NavigationRepository, built from a TaldatoAppServiceApi, an AppRepository and
 * an Android Context. Each get() calls the three providers and forwards their values to
 * RepositoryModule.INSTANCE.provideNavigationRepository without caching anything. Unlike the
 * member repository factory, this one takes Context last. The constructor, create() and the static
 * provide method all expect API, AppRepository, Context in that order.
 */
package com.taldato.app.di;

import android.content.Context;

import com.taldato.app.data.source.AppRepository;
import com.taldato.app.data.source.NavigationRepository;
import com.taldato.asoviewapp.apis.TaldatoAppServiceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideNavigationRepositoryFactory implements Factory<NavigationRepository> {
  private final Provider<TaldatoAppServiceApi> taldatoAppServiceApiProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvideNavigationRepositoryFactory(
      Provider<TaldatoAppServiceApi> taldatoAppServiceApiProvider,
      Provider<AppRepository> appRepositoryProvider, Provider<Context> contextProvider) {
    this.taldatoAppServiceApiProvider = taldatoAppServiceApiProvider;
    this.appRepositoryProvider = appRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public NavigationRepository get() {
    return provideNavigationRepository(taldatoAppServiceApiProvider.get(), appRepositoryProvider.get(), contextProvider.get());
  }

  public static RepositoryModule_ProvideNavigationRepositoryFactory create(
      Provider<TaldatoAppServiceApi> taldatoAppServiceApiProvider,
      Provider<AppRepository> appRepositoryProvider, Provider<Context> contextProvider) {
    return new RepositoryModule_ProvideNavigationRepositoryFactory(taldatoAppServiceApiProvider, appRepositoryProvider, contextProvider);
  }

  public static NavigationRepository provideNavigationRepository(
      TaldatoAppServiceApi taldatoAppServiceApi, AppRepository appRepository, Context context) {
    // Throws NullPointerException if the module returns null, so get() can only return a non-null
    // repository.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideNavigationRepository(taldatoAppServiceApi, appRepository, context));
  }
}
