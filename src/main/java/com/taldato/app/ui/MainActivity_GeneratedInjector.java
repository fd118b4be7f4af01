/*
 * Declares the one method through which the dependency graph fills the injected members of a
 * MainActivity.
 */
package com.taldato.app.ui;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
