/*
 * Supplies MyPageViewModel instances for injection. The factory stores a MemberRepository provider
 * and an Application provider, and on each get() it resolves both in that order and passes them to
 * the view model constructor through newInstance.
 */
package com.taldato.app.ui.features.mypage;

import android.app.Application;

import com.taldato.app.data.source.MemberRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyPageViewModel_Factory implements Factory<MyPageViewModel> {
  private final Provider<MemberRepository> memberRepositoryProvider;

  private final Provider<Application> applicationProvider;

  public MyPageViewModel_Factory(Provider<MemberRepository> memberRepositoryProvider,
      Provider<Application> applicationProvider) {
    this.memberRepositoryProvider = memberRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MyPageViewModel get() {
    // Both providers are read afresh on every call, and each call builds a new view model.
    return newInstance(memberRepositoryProvider.get(), applicationProvider.get());
  }

  public static MyPageViewModel_Factory create(Provider<MemberRepository> memberRepositoryProvider,
      Provider<Application> applicationProvider) {
    return new MyPageViewModel_Factory(memberRepositoryProvider, applicationProvider);
  }

  /**
   * Arguments go repository first and application second, the same order as the MyPageViewModel
   * constructor, so adding a dependency means changing the fields, both constructors, create and
   * this method together.
   */
  public static MyPageViewModel newInstance(MemberRepository memberRepository,
      Application application) {
    return new MyPageViewModel(memberRepository, application);
  }
}
