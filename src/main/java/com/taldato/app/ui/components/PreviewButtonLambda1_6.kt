package com.taldato.app.ui.components

// No-op click callback for the button preview.
internal object PreviewButtonLambda1_6 : Function0<Unit> {
  /**
   * Intentionally empty; preview clicks trigger no side effects at all.
   */
  override fun invoke() {
    
  }
}
