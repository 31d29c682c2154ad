package app.columns

import android.provider.Telephony

/**
 * Message provider columns, each with the name the provider gives it.
 */
enum class ContentTypeColumns(val columnName: String) {
    /** The MMS content class column ("ct_cls"). */
    CT_CLS(Telephony.BaseMmsColumns.CONTENT_CLASS)
}
