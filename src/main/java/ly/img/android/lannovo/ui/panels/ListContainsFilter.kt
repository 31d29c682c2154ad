package ly.img.android.lannovo.ui.panels

import ly.img.android.lannovo.ui.panels.item.OptionItem
import ly.img.android.lannovo.ui.utils.FilteredDataSourceList

/**
 * This class is used to filter [OptionItem] in a list by whether their mode is one of the allowed values
 *
 */
class ListContainsFilter internal constructor(private val allowedValues: ArrayList<Any>) : FilteredDataSourceList.Filter {
    /**
     * Non-OptionItem items throw ClassCastException. An empty list of allowed values rejects every
     * item.
     */
    override fun accept(item: Any) =
            allowedValues.contains((item as OptionItem).mode)
}
