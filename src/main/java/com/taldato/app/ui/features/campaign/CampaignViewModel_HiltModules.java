/*
 * Registers CampaignViewModel for lookup by its fully qualified class name. BindsModule puts the
 * view model into the ViewModel map qualified by HiltViewModelMap, and KeyModule adds the same
 * name to the matching key set.
 */
package com.taldato.app.ui.features.campaign;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CampaignViewModel_HiltModules {
  private CampaignViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey here and the string from KeyModule.provide must be identical, or the key set
     * and the map would disagree about this view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.taldato.app.ui.features.campaign.CampaignViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(CampaignViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.taldato.app.ui.features.campaign.CampaignViewModel";
    }
  }
}
