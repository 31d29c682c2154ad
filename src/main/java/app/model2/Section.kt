package app.model2

import callback.AlbumCallback

/**
 * An interface that provides type safe interaction with a section.
 * It is a model interface that could be added in UI.
 */
interface Section {

    /**
     * Adds a listener for the section status changes
     *
     * @param listener the section listener
     */
    fun addListener(listener: SectionListener)

    /**
     * Removes a listener for the section status changes
     *
     * @param listener the section listener
     */
    fun removeListener(listener: SectionListener)

    /** Returns the section title  */
    val title: String

    /** Returns the child section size. */
    val size: Int

    /**
     * Sets the callback through which this section's SectionGroup is delivered.
     */
    fun setLoader(loader: AlbumCallback<SectionGroup>)

    val position: Int
    val index: Int
}
