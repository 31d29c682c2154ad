package app.sort

/**
 * Interface to let clients listen when the sort options have been changed
 */
interface SortOptionsListener {
    /**
     * Arrays are index-aligned: sortOptionsMappedList[i] is the sort value for the option shown at
     * sortOptions[i].
     */
    fun setSortOptions(sortOptions: Array<String>, sortOptionsMappedList: IntArray)
}
