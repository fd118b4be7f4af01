/*
 * Swaps a target's drawable for an image result's drawable. It fades between them with a
 * CrossfadeDrawable, or sets the result at once when the result's data source is 1 or the view is
 * not shown. While animating, the suspend function stays suspended until the drawable reports a
 * reset. If the coroutine is cancelled first, it stops the animation and rethrows. equals and
 * hashCode compare durationMillis and invert.
 */
package app.transition

import android.widget.ImageView
import app.hooks.HookBase
import app.imageload.CrossfadeDrawable
import app.imageresult.ErrorResult
import app.imageresult.ImageResult
import app.imageresult.SuccessResult
import app.size.Scale
import app.util.ScaleResolver
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** A [Transition] that fades in the content of the new [Drawable]. */
class CrossfadeTransition @JvmOverloads constructor(
    val durationMillis: Int = 100,
    val invert: Boolean = false
) : Transition {

    /**
     * Zero or a negative duration throws IllegalArgumentException at construction.
     */
    init {
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override suspend fun transition(target: TransitionTarget, result: ImageResult) {
        // Skip the transition for results whose data source is 1.
        if (result is SuccessResult && result.metadata.dataSource == 1) {
            target.onLoadFailed(result.drawable)
            return
        }

        // Skip the transition if the view is invisible.
        if (!target.view.isShown) {
            when (result) {
                is SuccessResult -> target.onLoadFailed(result.drawable)
                is ErrorResult -> {
                    target.onLoadFailed(result.drawable)
                }
            }
            return
        }

        // Animate.
        var crossfadeDrawable: CrossfadeDrawable? = null
        try {
            // Suspends until onReset fires. fadeStart is false only for a success whose
            // placeholder was cached. The scale comes from the ImageView when the view is one, and
            // otherwise defaults to FILL.
            suspendCancellableCoroutine<Unit> { continuation ->
                val drawable = CrossfadeDrawable(
                    start = target.drawable,
                    end = result.drawable,
                    scale = (target.view as? ImageView)?.let(ScaleResolver::resolve) ?: Scale.FILL,
                    durationMillis = durationMillis,
                    fadeStart = result !is SuccessResult || !result.metadata.isPlaceholderCached,
                    preferExactIntrinsicSize = invert
                ).also { crossfadeDrawable = it }
                // The hook removes itself before resuming, so one reset resumes the continuation
                // once and the drawable keeps no reference to it.
                drawable.callbacks += object : HookBase() {
                    override fun onReset() {
                        drawable.callbacks -= this
                        continuation.resume(Unit)
                    }
                }

                // The crossfade drawable is handed to the target here, which starts it playing
                // from the current drawable.
                when (result) {
                    is SuccessResult -> target.onLoadFailed(drawable)
                    is ErrorResult -> target.onLoadFailed(drawable)
                }
            }
        } catch (throwable: Throwable) {
            // Ensure we stop the crossfade if this coroutine is cancelled mid-transition.
            crossfadeDrawable?.stop()
            throw throwable
        }
    }

    override fun toString(): String {
        return "CrossfadeTransition(durationMillis=$durationMillis)"
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        // Two instances are equal only when both durationMillis and invert match.
        return other is CrossfadeTransition && durationMillis == other.durationMillis &&
            invert == other.invert
    }

    /**
     * Matches equals, which compares durationMillis and invert.
     */
    override fun hashCode(): Int {
        return 31 * durationMillis.hashCode() + invert.hashCode()
    }
}
