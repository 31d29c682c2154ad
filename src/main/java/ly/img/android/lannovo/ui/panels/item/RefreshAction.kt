package ly.img.android.lannovo.ui.panels.item

/**
 * An item that stands for several options of type [T] (each known by its id) and shows one of
 * them at a time; [refresh] switches it to the option of an id, e.g. when the edit state changed.
 */
interface RefreshAction<T> {

    /**
     * The ids of all options of this item.
     */
    val ids: Set<String>

    /**
     * Shows the option with this id.
     */
    fun refresh(id: String)
}
