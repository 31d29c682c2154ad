/*
 * Integer backup outcome codes, held as compile-time constants in a companion so they can be
 * passed wherever an Int result is expected, such as the failure callback of a backup listener.
 */
package app.backup2

open class BackUpResultCode {
    companion object {
        /**
         * Zero stands for no result; every other code lies between 300 and 320.
         */
        const val NONE: Int = 0
        const val PERMISSION_NOT_GRANTED: Int = 300
        const val BACKUP_IN_PROGRESS : Int = 301
        const val VALID_NETWORK_UNAVAILABLE: Int = 302
        const val ACCOUNT_UNAVAILABLE : Int = 303
        const val NO_ACCOUNT_SPACE_AVAILABLE : Int = 304
        const val COMPLETED_WITH_ERRORS : Int = 305
        const val BATTERY_BELOW_LIMIT : Int = 306
        const val UNEXPECTED_ERROR : Int = 307
        const val NO_FREE_SPACE_ON_DEVICE : Int =  308
        const val DV_GET_USAGE_FAILED : Int = 309
        const val DV_CREATE_REPO_FAILED : Int = 310
        const val NO_NETWORK : Int = 311
        const val BACKUP_CANCELLED : Int = 320
        const val NO_DATA_CLASS_ENABLED_FOR_BACK_UP : Int = 315
    }
}
