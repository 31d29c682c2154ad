/*
 * Forwards view-structure calls to the platform ViewStructure, so that node size, children and
 * resource id can be set through one object.
 */
package app.autofill

import android.view.ViewStructure

object ViewStructureWrapper {
    fun setDimensions(structure: ViewStructure, left: Int, top: Int, scrollX: Int, scrollY: Int, width: Int, height: Int) {
        structure.setDimens(left, top, scrollX, scrollY, width, height)
    }

    /**
     * Passes on the value the platform returns, which the caller can use as the start index for
     * newChild.
     */
    fun addChildCount(structure: ViewStructure, count: Int): Int =
        structure.addChildCount(count)

    fun newChild(structure: ViewStructure, index: Int): ViewStructure =
        structure.newChild(index)

    fun setId(structure: ViewStructure, id: Int, packge: String?, typeName: String?, entryName: String?) {
        structure.setId(id, packge, typeName, entryName)
    }
}
