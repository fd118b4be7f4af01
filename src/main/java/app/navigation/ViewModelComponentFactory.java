/*
 * Activity-scoped entry point that supplies view-model keys and builders. getFactoryParams pairs
 * the key set from getViewModelKeys with a new ViewModelComponentBuilder over the same singleton
 * and activity components. getViewModelBuilder returns another, separate builder of that kind. The
 * three inject methods do nothing.
 */
package app.navigation;

import collections.PersonaTabList;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ViewModelComponentFactory extends ComponentBase {

    public final SingletonComponentImpl singletonComponent;
    public final ActivityComponentImpl activityComponent;

    public ViewModelComponentFactory(SingletonComponentImpl singletonComponentImpl, ActivityComponentImpl activityComponentImpl) {
        this.singletonComponent = singletonComponentImpl;
        this.activityComponent = activityComponentImpl;
    }

    @Override
    public final viewmodels.FactorySupport.FactoryParams getFactoryParams() {
        // A fresh key set and a fresh builder are made on every call, and neither is kept.
        return new viewmodels.FactorySupport.FactoryParams(getViewModelKeys(), new ViewModelComponentBuilder(singletonComponent, activityComponent));
    }

    @Override
    public final Set<String> getViewModelKeys() {
        // The list is created with 17, the number of names added below.
        PersonaTabList personaTabList = new PersonaTabList(17);
        personaTabList.add("com.taldato.app.ui.AdjustViewModel");
        personaTabList.add("com.taldato.app.ui.AppViewModel");
        personaTabList.add("com.taldato.app.ui.features.bookinghistory.BookingHistoryViewModel");
        personaTabList.add("com.taldato.app.ui.features.campaign.CampaignViewModel");
        personaTabList.add("com.taldato.app.ui.features.invitationcampaign.EnterInvitationCodeViewModel");
        personaTabList.add("com.taldato.app.ui.features.location.LocationPermissionDialogViewModel");
        personaTabList.add("com.taldato.app.ui.features.login.LoginViewModel");
        personaTabList.add("com.taldato.app.ui.features.mypage.MyPageViewModel");
        personaTabList.add("com.taldato.app.ui.features.onboarding.OnboardingViewModel");
        personaTabList.add("com.taldato.app.ui.features.search.condition.SearchConditionViewModel");
        personaTabList.add("com.taldato.app.ui.features.search.filter.SearchFilterViewModel");
        personaTabList.add("com.taldato.app.ui.features.search.result.SearchResultViewModel");
        personaTabList.add("com.taldato.app.ui.features.search.viewmodel.SearchSharedViewModel");
        personaTabList.add("com.taldato.app.ui.features.staging_config.StagingConfigViewModel");
        personaTabList.add("com.taldato.app.ui.features.top.TopViewModel");
        personaTabList.add("com.taldato.app.ui.features.webview.WebViewViewModel");
        personaTabList.add("com.taldato.app.ui.features.wishlist.WishListViewModel");
        // Picks the result form by size. No names gives an empty set, one name gives a singleton,
        // and more names give an unmodifiable HashSet copy in which duplicates collapse. With the
        // seventeen distinct names above, the last branch runs and yields 17 entries, and callers
        // cannot modify the result in any branch.
        return personaTabList.items.isEmpty() ? Collections.emptySet() : personaTabList.items.size() == 1 ? Collections.singleton(personaTabList.items.get(0)) : Collections.unmodifiableSet(new HashSet<>(personaTabList.items));
    }

    /**
     * The root, host and screen inject methods are empty, so no members are injected through them.
     */
    @Override
    public final void injectRoot() {
    }

    @Override
    public final void injectHost() {
    }

    @Override
    public final void injectScreen() {
    }

    @Override
    public final builders.ViewModelBuilder getViewModelBuilder() {
        // Builds the same kind of builder as getFactoryParams, but as a separate instance.
        return new ViewModelComponentBuilder(singletonComponent, activityComponent);
    }
}
