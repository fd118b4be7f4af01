/*
 * Builds WishListViewModel instances for Dagger from four repositories: member, plan, viewed
 * history and favorite plan. The instance form keeps one provider for each repository. On each get
 * call it resolves all four and hands them to newInstance, which calls the constructor in a fixed
 * argument order. The static create takes the same providers as the constructor and builds the
 * factory from them.
 */
package com.taldato.app.ui.features.wishlist;

import com.taldato.app.data.source.FavoritePlanRepository;
import com.taldato.app.data.source.MemberRepository;
import com.taldato.app.data.source.PlanRepository;
import com.taldato.app.data.source.ViewedHistoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WishListViewModel_Factory implements Factory<WishListViewModel> {
  private final Provider<MemberRepository> memberRepositoryProvider;

  private final Provider<PlanRepository> planRepositoryProvider;

  private final Provider<ViewedHistoryRepository> viewingHistoryRepositoryProvider;

  private final Provider<FavoritePlanRepository> favoritePlanRepositoryProvider;

  public WishListViewModel_Factory(Provider<MemberRepository> memberRepositoryProvider,
      Provider<PlanRepository> planRepositoryProvider,
      Provider<ViewedHistoryRepository> viewingHistoryRepositoryProvider,
      Provider<FavoritePlanRepository> favoritePlanRepositoryProvider) {
    this.memberRepositoryProvider = memberRepositoryProvider;
    this.planRepositoryProvider = planRepositoryProvider;
    this.viewingHistoryRepositoryProvider = viewingHistoryRepositoryProvider;
    this.favoritePlanRepositoryProvider = favoritePlanRepositoryProvider;
  }

  @Override
  public WishListViewModel get() {
    // Providers are called left to right: member, plan, viewed history, favorite plan. A provider
    // that throws stops construction before the later repositories are requested, and each call
    // yields a fresh view model.
    return newInstance(memberRepositoryProvider.get(), planRepositoryProvider.get(), viewingHistoryRepositoryProvider.get(), favoritePlanRepositoryProvider.get());
  }

  public static WishListViewModel_Factory create(
      Provider<MemberRepository> memberRepositoryProvider,
      Provider<PlanRepository> planRepositoryProvider,
      Provider<ViewedHistoryRepository> viewingHistoryRepositoryProvider,
      Provider<FavoritePlanRepository> favoritePlanRepositoryProvider) {
    return new WishListViewModel_Factory(memberRepositoryProvider, planRepositoryProvider, viewingHistoryRepositoryProvider, favoritePlanRepositoryProvider);
  }

  public static WishListViewModel newInstance(MemberRepository memberRepository,
      PlanRepository planRepository, ViewedHistoryRepository viewingHistoryRepository,
      FavoritePlanRepository favoritePlanRepository) {
    // The four parameter types are all distinct, so passing the arguments in the wrong order fails
    // to compile rather than swapping repositories at runtime.
    return new WishListViewModel(memberRepository, planRepository, viewingHistoryRepository, favoritePlanRepository);
  }
}
