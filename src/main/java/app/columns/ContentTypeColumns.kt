package app.columns

import android.provider.Telephony

/**
 * Message provider columns, each with the name the provider gives it.
 */
enum class ContentTypeColumns(val columnName: String) {
    /** The MMS content class column ("ct_cls"). */
    CT_CLS(Telephony.BaseMmsColumns.CONTENT_CLASS),

    /** The address kind column of an MMS address row ("type": 137 sender, 151 recipient). */
    ADDRESS_TYPE(Telephony.Mms.Addr.TYPE),

    /** The MMS seen flag column ("seen"). */
    SEEN(Telephony.BaseMmsColumns.SEEN),

    /** The MMS read flag column ("read"). */
    READ(Telephony.BaseMmsColumns.READ)
}
