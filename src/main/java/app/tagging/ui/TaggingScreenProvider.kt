/*
 * Supplies a TaggingScreen through a read-only property.
 */
package app.tagging.ui

interface TaggingScreenProvider {

    val screen: TaggingScreen
}
