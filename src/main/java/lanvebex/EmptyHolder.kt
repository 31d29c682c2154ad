/*
 * Declares an empty internal class that other classes in the module may extend.
 */
package lanvebex

internal open class EmptyHolder
