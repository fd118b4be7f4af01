/*
 * Declares the single method a component uses to inject TaldatoApplication's members.
 */
package com.taldato.app;

public interface TaldatoApplication_GeneratedInjector {
  void injectTaldatoApplication(TaldatoApplication application);
}
