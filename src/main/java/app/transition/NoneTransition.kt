package app.transition

import app.imageresult.ErrorResult
import app.imageresult.ImageResult
import app.imageresult.SuccessResult

/** A no-op transition that directly sets the result drawable. */
object NoneTransition : Transition {

    /**
     * Applies the end state at once: a success drawable goes to onLoadFailed and an error clears
     * the target.
     */
    override suspend fun transition(target: TransitionTarget, result: ImageResult) {
        if (result is SuccessResult) {
            target.onLoadFailed(result.drawable)
        } else if (result is ErrorResult) {
            result.drawable
            target.clear()
        }
    }

    override fun toString(): String = "coil.transition.NoneTransition"
}
