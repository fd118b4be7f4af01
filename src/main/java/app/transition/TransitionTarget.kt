/*
 * Exposes the view being animated and its current drawable, plus the callbacks transitions invoke.
 */
package app.transition

import android.graphics.drawable.Drawable
import android.view.View
import imageload.DrawablePlaceholderCallback

interface TransitionTarget : DrawablePlaceholderCallback {
    val view: View
    val drawable: Drawable?
}
