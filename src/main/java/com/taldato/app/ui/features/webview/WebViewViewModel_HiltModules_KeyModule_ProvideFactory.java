/*
 * Exposes the WebViewViewModel key string as a Factory by delegating to KeyModule.provide. It
 * holds no state, so create hands out one shared instance.
 */
package com.taldato.app.ui.features.webview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebViewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WebViewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so a null key never
    // reaches the set.
    return Preconditions.checkNotNullFromProvides(WebViewViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The JVM creates INSTANCE only when create first touches this holder class, and that
     * initialization is thread-safe.
     */
    private static final WebViewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WebViewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
