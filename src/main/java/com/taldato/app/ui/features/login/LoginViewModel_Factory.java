/*
 * Supplies LoginViewModel instances for injection. The factory keeps a MemberRepository provider
 * and, on each get(), resolves a repository and passes it through newInstance to the view model
 * constructor.
 */
package com.taldato.app.ui.features.login;

import com.taldato.app.data.source.MemberRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<MemberRepository> memberRepositoryProvider;

  public LoginViewModel_Factory(Provider<MemberRepository> memberRepositoryProvider) {
    this.memberRepositoryProvider = memberRepositoryProvider;
  }

  @Override
  public LoginViewModel get() {
    // The provider is queried at each call, not when the factory is built, so every get()
    // constructs a fresh view model.
    return newInstance(memberRepositoryProvider.get());
  }

  public static LoginViewModel_Factory create(
      Provider<MemberRepository> memberRepositoryProvider) {
    return new LoginViewModel_Factory(memberRepositoryProvider);
  }

  public static LoginViewModel newInstance(MemberRepository memberRepository) {
    return new LoginViewModel(memberRepository);
  }
}
