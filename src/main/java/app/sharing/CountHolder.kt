/*
 * Holds one optional integer count, where null means no count was given.
 */
package app.sharing

class CountHolder(val value: Int?)
