/*
 * Receives the Section whose state changed; it is registered through Section.addListener.
 */
package app.model2

interface SectionListener {

    fun onSectionChanged(section: Section)
}
