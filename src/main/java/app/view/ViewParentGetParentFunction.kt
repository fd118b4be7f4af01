/*
 * Exposes ViewParent.getParent as a singleton function object that may return null.
 */
package app.view

import android.view.ViewParent

/**
 * Function form of [ViewParent.getParent].
 */
object ViewParentGetParentFunction : (ViewParent) -> ViewParent? {
    override fun invoke(viewParent: ViewParent): ViewParent? {
        return viewParent.parent
    }
}
