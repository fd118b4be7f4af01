/*
 * Builds WebViewViewModel instances for Dagger. The instance form pulls a MemberRepository from
 * its stored provider on each get call, and the static newInstance lets callers pass the
 * repository in directly.
 */
package com.taldato.app.ui.features.webview;

import com.taldato.app.data.source.MemberRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebViewViewModel_Factory implements Factory<WebViewViewModel> {
  private final Provider<MemberRepository> memberRepositoryProvider;

  public WebViewViewModel_Factory(Provider<MemberRepository> memberRepositoryProvider) {
    this.memberRepositoryProvider = memberRepositoryProvider;
  }

  @Override
  public WebViewViewModel get() {
    // The provider is asked again on every call, so whether two view models share one repository
    // depends on how MemberRepository is scoped.
    return newInstance(memberRepositoryProvider.get());
  }

  public static WebViewViewModel_Factory create(Provider<MemberRepository> memberRepositoryProvider) {
    return new WebViewViewModel_Factory(memberRepositoryProvider);
  }

  public static WebViewViewModel newInstance(MemberRepository memberRepository) {
    return new WebViewViewModel(memberRepository);
  }
}
