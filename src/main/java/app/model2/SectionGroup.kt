package app.model2

import android.app.Activity

/**
 * Group of section items
 */
interface SectionGroup {

    /**
     * Add child to section
     * @param child the item to add
     */
    fun addChild(child: SectionItem)

    /**
     * Returns if the section group is empty
     *
     * @return if the section group is empty
     */
    val isEmpty: Boolean

    /**
     * Returns the section of this group
     */
    val section: Section

    /**
     * Attach section group to an activity
     */
    fun attach(activity: Activity)
}
