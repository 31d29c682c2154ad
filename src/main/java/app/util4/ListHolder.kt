/*
 * Exposes a static INSTANCE field to Java that is always null.
 */
package app.util4

class ListHolder {

    companion object {
        @JvmField
        val INSTANCE: ListHolder? = null

        init {
            ArrayList<List<*>>()
        }
    }
}
