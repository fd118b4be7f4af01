package com.taldato.app.ui.components

// No-op click callback for the button preview.
internal object PreviewButtonLambda1_7 : Function0<Unit> {
  /**
   * Does nothing, so the preview stays static when clicked.
   */
  override fun invoke() {
    
  }
}
