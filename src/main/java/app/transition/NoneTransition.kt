package app.transition

import app.imageresult.ErrorResult
import app.imageresult.ImageResult
import app.imageresult.SuccessResult

/** A no-op transition that directly sets the result drawable. */
object NoneTransition : Transition {

    /**
     * Applies the end state at once: a success drawable goes to onLoadFailed and an error drawable
     * goes to onLoadFailed, or the target is cleared when the error has no drawable.
     */
    override suspend fun transition(target: TransitionTarget, result: ImageResult) {
        if (result is SuccessResult) {
            target.onLoadFailed(result.drawable)
        } else if (result is ErrorResult) {
            val drawable = result.drawable
            if (drawable != null) target.onLoadFailed(drawable) else target.clear()
        }
    }

    override fun toString(): String = "coil.transition.NoneTransition"
}
