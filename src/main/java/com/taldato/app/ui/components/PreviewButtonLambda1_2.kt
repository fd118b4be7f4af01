package com.taldato.app.ui.components

// No-op click callback for the button preview.
internal object PreviewButtonLambda1_2 : Function0<Unit> {
  /**
   * Intentionally empty; preview clicks have no effect on anything.
   */
  override fun invoke() {
    
  }
}
