/*
 * Dagger factory that supplies TaldatoAppServiceApi by calling
 * ApiModule.INSTANCE.provideTaldatoAppServiceApi() on every get(), with no caching of its own.
 * create() returns one shared, stateless instance from a lazily loaded holder class. A null from
 * the module throws NullPointerException.
 */
package com.taldato.app.di;

import com.taldato.asoviewapp.apis.TaldatoAppServiceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideTaldatoAppServiceApiFactory implements Factory<TaldatoAppServiceApi> {
  @Override
  public TaldatoAppServiceApi get() {
    return provideTaldatoAppServiceApi();
  }

  public static ApiModule_ProvideTaldatoAppServiceApiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TaldatoAppServiceApi provideTaldatoAppServiceApi() {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideTaldatoAppServiceApi());
  }

  private static final class InstanceHolder {
    private static final ApiModule_ProvideTaldatoAppServiceApiFactory INSTANCE = new ApiModule_ProvideTaldatoAppServiceApiFactory();
  }
}
