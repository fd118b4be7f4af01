/*
 * Dagger factory for MemberRepository that needs an Android Context in addition to
 * TaldatoAppServiceApi and AppRepository. On every call, get() resolves the three providers in the
 * order Context, API, AppRepository and passes the values to
 * RepositoryModule.INSTANCE.provideMemRepository. Nothing is cached. create() and the constructor
 * take the providers in that same order, so callers must supply Context first.
 */
package com.taldato.app.di;

import android.content.Context;

import com.taldato.app.data.source.AppRepository;
import com.taldato.app.data.source.MemberRepository;
import com.taldato.asoviewapp.apis.TaldatoAppServiceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideMemRepositoryFactory implements Factory<MemberRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<TaldatoAppServiceApi> taldatoAppServiceApiProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  public RepositoryModule_ProvideMemRepositoryFactory(Provider<Context> contextProvider,
      Provider<TaldatoAppServiceApi> taldatoAppServiceApiProvider,
      Provider<AppRepository> appRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.taldatoAppServiceApiProvider = taldatoAppServiceApiProvider;
    this.appRepositoryProvider = appRepositoryProvider;
  }

  @Override
  public MemberRepository get() {
    return provideMemRepository(contextProvider.get(), taldatoAppServiceApiProvider.get(), appRepositoryProvider.get());
  }

  public static RepositoryModule_ProvideMemRepositoryFactory create(
      Provider<Context> contextProvider,
      Provider<TaldatoAppServiceApi> taldatoAppServiceApiProvider,
      Provider<AppRepository> appRepositoryProvider) {
    return new RepositoryModule_ProvideMemRepositoryFactory(contextProvider, taldatoAppServiceApiProvider, appRepositoryProvider);
  }

  public static MemberRepository provideMemRepository(Context context,
      TaldatoAppServiceApi taldatoAppServiceApi, AppRepository appRepository) {
    // The module's result passes through checkNotNullFromProvides, which throws
    // NullPointerException on null, so get() never returns null.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideMemRepository(context, taldatoAppServiceApi, appRepository));
  }
}
