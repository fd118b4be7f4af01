/*
 * Builds the AppRepository binding from a Context alone. get() fetches the Context from its
 * provider and hands it to RepositoryModule.INSTANCE.providePreferenceRepository. The other
 * repository factories in this package take a Provider of AppRepository, so this binding feeds
 * them.
 */
package com.taldato.app.di;

import android.content.Context;

import com.taldato.app.data.source.AppRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidePreferenceRepositoryFactory implements Factory<AppRepository> {
  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvidePreferenceRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppRepository get() {
    return providePreferenceRepository(contextProvider.get());
  }

  public static RepositoryModule_ProvidePreferenceRepositoryFactory create(
      Provider<Context> contextProvider) {
    return new RepositoryModule_ProvidePreferenceRepositoryFactory(contextProvider);
  }

  /**
   * A null result from the module is rejected with an exception by checkNotNullFromProvides
   * instead of being returned.
   */
  public static AppRepository providePreferenceRepository(Context context) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.providePreferenceRepository(context));
  }
}
