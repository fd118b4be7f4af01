/*
 * Limits how often events pass: tryPass is true only when strictly more than intervalMillis has
 * elapsed since the previous call.
 */
package app.calendar

class Throttle(val intervalMillis: Long = 1000L) {
    var lastPassMillis = 0L

    fun tryPass(): Boolean {
        val pass = System.currentTimeMillis() - lastPassMillis > intervalMillis

        // Updated on every call, including rejected ones.
        lastPassMillis = System.currentTimeMillis()

        return pass
    }
}
