/*
 * Pairs three colour values with an image vector; WarningIcon uses warning colours and a triangle
 * with an exclamation mark. A top-level cache makes every call after the first to
 * warningImageVector return the same vector.
 */
package app.calendar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import ui.WarningColors

abstract class VectorIcon(
    val primaryColor: Long,
    val secondaryColor: Long,
    val tertiaryColor: Long,
    val imageVector: ImageVector
) {
    /**
     * Primary and tertiary both take WarningColors.secondary, and the vector is built when this
     * object is first initialised.
     */
    object WarningIcon : VectorIcon(
        primaryColor = WarningColors.secondary,
        secondaryColor = WarningColors.tertiary,
        tertiaryColor = WarningColors.secondary,
        imageVector = warningImageVector()
    )
}

private var _warningImageVector: ImageVector? = null
private fun warningImageVector(): ImageVector {
    if (_warningImageVector != null) {
        return _warningImageVector!!
    }

    val builder = ImageVector.Builder(
        name = "Filled.Warning",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f
    )

    val fillColor = SolidColor(Color.Black)

    // The triangle runs (1,21)-(23,21)-(12,2), followed by a 2x2 dot and a 2x4 bar at x 11 to 13;
    // the rectangles wind opposite to the triangle, so the default non-zero fill cuts them out as
    // holes.
    val path = PathBuilder().apply {
        moveTo(1.0f, 21.0f)
        horizontalLineToRelative(22.0f)
        lineTo(12.0f, 2.0f)
        lineTo(1.0f, 21.0f)
        close()

        moveTo(13.0f, 18.0f)
        horizontalLineToRelative(-2.0f)
        verticalLineToRelative(-2.0f)
        horizontalLineToRelative(2.0f)
        verticalLineToRelative(2.0f)
        close()

        moveTo(13.0f, 14.0f)
        horizontalLineToRelative(-2.0f)
        verticalLineToRelative(-4.0f)
        horizontalLineToRelative(2.0f)
        verticalLineToRelative(4.0f)
        close()
    }.nodes

    builder.addPath(pathData = path, fill = fillColor)

    _warningImageVector = builder.build()
    return _warningImageVector!!
}
