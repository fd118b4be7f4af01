/*
 * Decides whether a running row width has passed maxSize.
 */
package app.ui.section

import kotlin.jvm.internal.Ref

class OffsetExceedsLimit(
    private val isFirst: Boolean,
    private val offset: Int,
    private val maxSize: Int,
    private val total: Ref.IntRef
) : () -> Boolean {
    /**
     * The first item's own offset is compared directly. Later items read total at call time, so
     * updates made after construction count.
     */
    override fun invoke(): Boolean =
        if (isFirst) offset > maxSize else total.element > maxSize
}
