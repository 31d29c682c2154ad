/*
 * Pairs the layout resource used for every row with the ordered options to show; equality and
 * hashing cover layout, isDefault and items.
 */
package app.print.panel

import app.print.option.PrintOption

class PrintOptions(val layout: Int, val items: List<PrintOption>) {

    /**
     * Starts true, and only this class can change it; PrintOptionsProvider checks it before
     * reusing a cached set.
     */
    var isDefault: Boolean = true
        private set

    override fun toString(): String = "PrintOptions(layout=$layout, default=$isDefault, items=$items)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrintOptions) return false
        if (layout != other.layout) return false
        if (isDefault != other.isDefault) return false
        return items == other.items
    }

    override fun hashCode(): Int {
        var result = layout.hashCode()
        result = result * 31 + (if (isDefault) 1 else 0)
        result = result * 31 + items.hashCode()
        return result
    }
}
