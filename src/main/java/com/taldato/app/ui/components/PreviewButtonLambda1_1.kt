package com.taldato.app.ui.components

// No-op click callback for the button preview.
internal object PreviewButtonLambda1_1 : Function0<Unit> {
  /**
   * Empty body, so clicking in the preview changes no state.
   */
  override fun invoke() {
    
  }
}
