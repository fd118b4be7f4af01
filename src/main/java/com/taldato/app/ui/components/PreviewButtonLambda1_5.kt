package com.taldato.app.ui.components

// No-op click callback for the button preview.
internal object PreviewButtonLambda1_5 : Function0<Unit> {
  /**
   * Empty body; preview interactions leave the rendered output unchanged.
   */
  override fun invoke() {
    
  }
}
