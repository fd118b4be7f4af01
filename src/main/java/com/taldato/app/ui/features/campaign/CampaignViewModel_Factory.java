/*
 * Supplies CampaignViewModel instances for injection. The factory holds a CampaignRepository
 * provider and, on each get(), asks that provider for a repository and passes it through
 * newInstance to the view model constructor.
 */
package com.taldato.app.ui.features.campaign;

import com.taldato.app.data.source.CampaignRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CampaignViewModel_Factory implements Factory<CampaignViewModel> {
  private final Provider<CampaignRepository> campaignRepositoryProvider;

  public CampaignViewModel_Factory(Provider<CampaignRepository> campaignRepositoryProvider) {
    this.campaignRepositoryProvider = campaignRepositoryProvider;
  }

  @Override
  public CampaignViewModel get() {
    // The provider is read on every call rather than once in the constructor, and newInstance
    // always uses new, so each get() returns a separate view model.
    return newInstance(campaignRepositoryProvider.get());
  }

  public static CampaignViewModel_Factory create(
      Provider<CampaignRepository> campaignRepositoryProvider) {
    return new CampaignViewModel_Factory(campaignRepositoryProvider);
  }

  public static CampaignViewModel newInstance(CampaignRepository campaignRepository) {
    return new CampaignViewModel(campaignRepository);
  }
}
