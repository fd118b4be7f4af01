/*
 * Holds a successful image load: the drawable, its request and result metadata.
 */
package app.imageresult

import android.graphics.drawable.Drawable

data class SuccessResult(
    override val drawable: Drawable,
    override val request: ImageRequest,
    val metadata: ImageResult.ResultMetadata,
) : ImageResult()
