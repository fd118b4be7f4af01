package app.transition

import app.imageresult.ImageResult

/**
 * Describes how to transition from the input Drawable (i.e. the current Drawable) to
 * the result Drawable.
 *
 * The transition should call [TransitionTarget.onLoadFailed] or [TransitionTarget.clear] when it is finished.
 */
interface Transition {
    /**
     * Implementations may suspend: NoneTransition returns at once, CrossfadeTransition waits for
     * its drawable reset.
     */
    suspend fun transition(target: TransitionTarget, result: ImageResult)
}
