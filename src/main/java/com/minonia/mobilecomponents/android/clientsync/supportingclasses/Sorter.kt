/*
 * Describes one ORDER BY term for an ItemField; FetchRequest orders sorters by priority and joins
 * their toSql output.
 */
package com.minonia.mobilecomponents.android.clientsync.supportingclasses

data class Sorter @JvmOverloads constructor(val field: ItemField,
                  val isAscending:Boolean,
                  val ignoreCase: Boolean = false,
                  val priority:Int = 0) {


    companion object {
        val TIMELINE_DATE_ASC:Sorter = Sorter(ItemField.TIMELINE_DATE, true)
        val VERSION_CREATED:Sorter  = Sorter(ItemField.VERSION_CREATED, false,true)
        /**
         * Sorts descending on the same "timelineDate" column as TIMELINE_DATE_ASC, but
         * case-insensitively.
         */
        val TIMELINE_DATE_DESC: Sorter = Sorter(ItemField.TIMELINE_DATE_COPY, false, true)
        val NAME_ASC: Sorter = Sorter(ItemField.NAME, true, true)
        val SIZE_ASC: Sorter = Sorter(ItemField.SIZE, true)
    }


    fun toSql(): String {
        // Adds " COLLATE NOCASE" when ignoring case, so NAME_ASC renders "name COLLATE NOCASE ASC"
        // and SIZE_ASC renders "size ASC".
        var ignoreCase = if (ignoreCase) ' ' + "COLLATE NOCASE" else ""
        return field.fieldName + ignoreCase+" " + if (isAscending) "ASC" else "DESC"
    }

    override fun toString(): String {
        return "Sorter(field=$field, isAscending=$isAscending, ignoreCase=$ignoreCase, priority=$priority)"
    }

}
