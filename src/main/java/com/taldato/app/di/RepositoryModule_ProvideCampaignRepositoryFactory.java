/*
 * Builds CampaignRepository for Dagger from two stored providers, one for TaldatoAppServiceApi and
 * one for AppRepository. On every call, get() resolves both in that order and passes them to
 * RepositoryModule.INSTANCE.provideCampaignRepository. Any reuse of a repository instance
 * therefore comes from the providers or the module, not from this class. Both create() and the
 * constructor store the providers without calling them.
 */
package com.taldato.app.di;

import com.taldato.app.data.source.AppRepository;
import com.taldato.app.data.source.CampaignRepository;
import com.taldato.asoviewapp.apis.TaldatoAppServiceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideCampaignRepositoryFactory implements Factory<CampaignRepository> {
  private final Provider<TaldatoAppServiceApi> taldatoAppServiceApiProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  public RepositoryModule_ProvideCampaignRepositoryFactory(
      Provider<TaldatoAppServiceApi> taldatoAppServiceApiProvider,
      Provider<AppRepository> appRepositoryProvider) {
    this.taldatoAppServiceApiProvider = taldatoAppServiceApiProvider;
    this.appRepositoryProvider = appRepositoryProvider;
  }

  @Override
  public CampaignRepository get() {
    return provideCampaignRepository(taldatoAppServiceApiProvider.get(), appRepositoryProvider.get());
  }

  public static RepositoryModule_ProvideCampaignRepositoryFactory create(
      Provider<TaldatoAppServiceApi> taldatoAppServiceApiProvider,
      Provider<AppRepository> appRepositoryProvider) {
    return new RepositoryModule_ProvideCampaignRepositoryFactory(taldatoAppServiceApiProvider, appRepositoryProvider);
  }

  public static CampaignRepository provideCampaignRepository(TaldatoAppServiceApi taldatoAppServiceApi,
      AppRepository appRepository) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException instead of
    // returning a null repository.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideCampaignRepository(taldatoAppServiceApi, appRepository));
  }
}
