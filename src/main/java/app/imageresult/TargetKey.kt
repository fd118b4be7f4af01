/*
 * An ImageKey built from a UUID and the view target it keeps.
 */
package app.imageresult

import imageload.ViewTarget
import java.util.UUID

internal class TargetKey(
    uuid: UUID,
    val target: ViewTarget<*>,
) : ImageKey
