package com.taldato.app.ui.components

// No-op toggle callback for the button preview.
internal object PreviewButtonLambda1_4 : Function1<Boolean, Unit> {
  /**
   * The toggled value is ignored, so preview state never changes.
   */
  override fun invoke(value: Boolean) {
    
  }
}
