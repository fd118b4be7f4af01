/*
 * Keeps the most recent known device location, or null when it is unknown.
 */
package app.data.source

import android.location.Location

interface LastLocationHolder {
    var location: Location?
}
