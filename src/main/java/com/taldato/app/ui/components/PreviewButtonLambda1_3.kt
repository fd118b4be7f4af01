package com.taldato.app.ui.components

// No-op click callback for the button preview.
internal object PreviewButtonLambda1_3 : Function0<Unit> {
  /**
   * Does nothing; the preview renders the button without any behaviour.
   */
  override fun invoke() {
    
  }
}
