/*
 * Delivers filter option labels together with their matching integer ids.
 */
package app.filter2

interface FilterOptionsListener {
  fun setFilterOptions(filterOptions: Array<String>, filterOptionsMappedList: IntArray)
}
