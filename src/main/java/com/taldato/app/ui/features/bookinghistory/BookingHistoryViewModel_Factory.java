/*
 * Builds BookingHistoryViewModel from a single MemberRepository. get() resolves the repository
 * from its provider on each call and passes it to newInstance, which invokes the constructor.
 * create wraps a provider in a new factory.
 */
package com.taldato.app.ui.features.bookinghistory;

import com.taldato.app.data.source.MemberRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookingHistoryViewModel_Factory implements Factory<BookingHistoryViewModel> {
  private final Provider<MemberRepository> memberRepositoryProvider;

  public BookingHistoryViewModel_Factory(Provider<MemberRepository> memberRepositoryProvider) {
    this.memberRepositoryProvider = memberRepositoryProvider;
  }

  /**
   * No caching: two calls produce two view models, each holding whatever the provider returns at
   * that moment.
   */
  @Override
  public BookingHistoryViewModel get() {
    return newInstance(memberRepositoryProvider.get());
  }

  public static BookingHistoryViewModel_Factory create(
      Provider<MemberRepository> memberRepositoryProvider) {
    return new BookingHistoryViewModel_Factory(memberRepositoryProvider);
  }

  public static BookingHistoryViewModel newInstance(MemberRepository memberRepository) {
    return new BookingHistoryViewModel(memberRepository);
  }
}
