/*
 * Holds a recommended base's summary; rating may be null, reviewCount may not.
 */
package app.model

data class RecommendBase(
    val baseCode: String,
    val baseName: String,
    val location: String,
    val rating: Float?,
    val reviewCount: Int,
    val imageUrl: String,
    val isSkipLine: Boolean
)
