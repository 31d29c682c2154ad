/*
 * Records an event made of a category, an action and an integer parameter.
 */
package app.auth5

interface EventLogger {
    fun logEvent(cat: String, action: String, param: Int)
}
