package ly.img.android.lannovo.ui.utils

/**
 * A data source list seen through a [Filter]: only the items the filter accepts are shown.
 */
class FilteredDataSourceList {

    /**
     * Decides for each item of the list whether it is shown.
     */
    interface Filter {
        fun accept(item: Any): Boolean
    }
}
