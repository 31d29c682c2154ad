/*
 * Declares a single onReset method with no arguments or result.
 */
package app.config8

interface Resettable {

  fun onReset()
}
