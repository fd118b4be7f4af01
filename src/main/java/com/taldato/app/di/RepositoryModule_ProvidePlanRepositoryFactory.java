/*
 * Supplies a PlanRepository to the dependency graph. Each get() call pulls an API client, an
 * AppRepository and a Context from their providers and passes them to
 * RepositoryModule.INSTANCE.providePlanRepository. The static create builds the factory around
 * given providers, and providePlanRepository lets a caller skip the providers and call the module
 * with ready objects.
 */
package com.taldato.app.di;

import android.content.Context;

import com.taldato.app.data.source.AppRepository;
import com.taldato.app.data.source.PlanRepository;
import com.taldato.asoviewapp.apis.TaldatoAppServiceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidePlanRepositoryFactory implements Factory<PlanRepository> {
  private final Provider<TaldatoAppServiceApi> taldatoAppServiceApiProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvidePlanRepositoryFactory(
      Provider<TaldatoAppServiceApi> taldatoAppServiceApiProvider,
      Provider<AppRepository> appRepositoryProvider, Provider<Context> contextProvider) {
    this.taldatoAppServiceApiProvider = taldatoAppServiceApiProvider;
    this.appRepositoryProvider = appRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Nothing is cached here: each call asks all three providers again and calls the module again.
   */
  @Override
  public PlanRepository get() {
    return providePlanRepository(taldatoAppServiceApiProvider.get(), appRepositoryProvider.get(), contextProvider.get());
  }

  public static RepositoryModule_ProvidePlanRepositoryFactory create(
      Provider<TaldatoAppServiceApi> taldatoAppServiceApiProvider,
      Provider<AppRepository> appRepositoryProvider, Provider<Context> contextProvider) {
    return new RepositoryModule_ProvidePlanRepositoryFactory(taldatoAppServiceApiProvider, appRepositoryProvider, contextProvider);
  }

  /**
   * checkNotNullFromProvides throws if the module returns null, so a null repository fails at this
   * point instead of reaching the code that uses it.
   */
  public static PlanRepository providePlanRepository(TaldatoAppServiceApi api,
      AppRepository appRepository, Context context) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.providePlanRepository(api, appRepository, context));
  }
}
