/*
 * Supplies the member polling interval that ObtaZoManager adds to the last poll time.
 */
package app.obtazo

interface PollingIntervalConfiguration {
    fun getPollingInterval(): Int
}
