/*
 * Supplies a ViewedHistoryRepository built from the API client, the AppRepository and an Android
 * Context. The three providers are stored at construction and read only inside get(). get()
 * forwards their values to RepositoryModule.INSTANCE.provideViewedHistoryRepository.
 * provideViewedHistoryRepository can also be called directly with ready objects.
 */
package com.taldato.app.di;

import android.content.Context;

import com.taldato.app.data.source.AppRepository;
import com.taldato.app.data.source.ViewedHistoryRepository;
import com.taldato.asoviewapp.apis.TaldatoAppServiceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideViewedHistoryRepositoryFactory implements Factory<ViewedHistoryRepository> {
  private final Provider<TaldatoAppServiceApi> taldatoAppServiceApiProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  private final Provider<Context> contextProvider;

  /**
   * The providers are held rather than their values, so building the factory does not create the
   * API client, the repository or the Context.
   */
  public RepositoryModule_ProvideViewedHistoryRepositoryFactory(
      Provider<TaldatoAppServiceApi> taldatoAppServiceApiProvider,
      Provider<AppRepository> appRepositoryProvider, Provider<Context> contextProvider) {
    this.taldatoAppServiceApiProvider = taldatoAppServiceApiProvider;
    this.appRepositoryProvider = appRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ViewedHistoryRepository get() {
    return provideViewedHistoryRepository(taldatoAppServiceApiProvider.get(), appRepositoryProvider.get(), contextProvider.get());
  }

  public static RepositoryModule_ProvideViewedHistoryRepositoryFactory create(
      Provider<TaldatoAppServiceApi> taldatoAppServiceApiProvider,
      Provider<AppRepository> appRepositoryProvider, Provider<Context> contextProvider) {
    return new RepositoryModule_ProvideViewedHistoryRepositoryFactory(taldatoAppServiceApiProvider, appRepositoryProvider, contextProvider);
  }

  /**
   * Argument order must match the module method: api, appRepository, then context. A null return
   * from the module makes checkNotNullFromProvides throw.
   */
  public static ViewedHistoryRepository provideViewedHistoryRepository(
      TaldatoAppServiceApi api, AppRepository appRepository, Context context) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideViewedHistoryRepository(api, appRepository, context));
  }
}
