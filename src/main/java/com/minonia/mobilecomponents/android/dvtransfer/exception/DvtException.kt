package com.minonia.mobilecomponents.android.dvtransfer.exception

import java.util.Objects

class DvtException : Exception {
    /**
     * Every constructor sets this; only the (httpCode, dvErrorCode) one leaves it empty.
     */
    var code = ""
    /**
     * Both stay 0 unless the (httpCode, dvErrorCode) constructor is used.
     */
    var httpCode = 0
    var dvErrorCode = 0

    /**
     * Numeric codes are kept as decimal text, so DvtException(404) has code "404".
     */
    constructor(c : Int) : super() {
        code = c.toString()
    }

    constructor(code : String) : super() {
        this.code = code
    }

    constructor(code : String, message: String?) : super(message) {
        this.code = code
    }

    constructor(c : Int, message: String) : super(message) {
        code = c.toString()
    }

    constructor(code: String, message: String?, ex: Exception) : super(message, ex) {
        this.code = code
    }

    /**
     * No message or cause is set here; code stays empty and the two numbers identify the failure.
     */
    constructor(httpCode: Int, dvErrorCode: Int) {
        this.code = ""
        this.httpCode = httpCode
        this.dvErrorCode = dvErrorCode
    }

    /**
     * A wrapped DvtException passes on its code but not its httpCode or dvErrorCode; any other
     * exception gives code "0".
     */
    constructor(exception: Exception) : super(exception) {
        code = "0"
        if (exception is DvtException) {
            code = exception.code
        }
    }

    /**
     * A null detail message is joined as text, so code err_io with no message reads "Abnormal
     * situation Code err_io/ null".
     */
    override val message: String
        get() = ("Abnormal situation Code " + code
            + "/ " + super.message)

    /**
     * Compares the codes and the formatted message; the cause and stack trace are ignored.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val that = o as DvtException
        return code == that.code && httpCode == that.httpCode && dvErrorCode == that.dvErrorCode && message == that.message
    }

    /**
     * Uses the same fields as equals, so equal instances always have equal hashes.
     */
    override fun hashCode(): Int {
        return Objects.hash(code, httpCode, dvErrorCode, message)
    }

    companion object {
        /**
         * Fixed so serialized instances stay readable; change it only when the serialized form
         * changes incompatibly.
         */
        private const val serialVersionUID = 7977775346222482195L

        /**
         * Cancel Queue
         */
        const val ERR_CANCEL_QUEUE = "err_cancel_queue"

        /**
         * Card not inserted error code
         */
        const val ERR_CARD_NOT_INSERTED = "err_card_not_inserted"

        /**
         * Illegal argument error
         */
        const val ERR_ILLEGAL = "err_illegalargument"

        /**
         * Unmounted SD card
         */
        const val ERR_SDCARD_UNMOUNTED = "err_sdcard_unmounted"

        /**
         * Not enough space
         */
        const val ERR_NO_SPACE = "err_no_space_on_device"

        /**
         * Not enough tmp space
         */
        const val ERR_NO_TMP_SPACE = "err_no_tmp_space_on_device"

        /**
         * Folder is full error code
         */
        const val ERR_FOLDER_FULL = "err_folder_full"

        /**
         * User quota exceeded error code
         */
        const val ERR_USER_QUOTA_EXCEEDED = "err_user_quota_exceeded"

        /**
         * File too large error code
         */
        const val ERR_FILE_TOO_LARGE = "err_file_too_large"

        /**
         * Share not found error code
         */
        const val ERR_SHARE_NOT_FOUND = "err_share_not_found"

        /**
         * Could not download error code
         */
        const val ERR_COULDNT_DOWN = "err_file_could_not_be_downloaded"

        /**
         * Generic error code
         */
        const val ERR_GENERIC = "err_generic"

        /**
         * Async attach error code
         */
        const val ERR_ASYNC_ATTACH = "err_async_attach"

        /**
         * Duplicate error code
         */
        const val ERR_DUPLICATE_ERROR = "err_duplicate_error"

        /**
         * Retries exceeded error code
         */

        const val ERR_RETRIES_EXCEEDED = "err_retries_exceeded"

        const val ERR_HTTP_CODE = "err_httpcode"

        /**
         * IO Exception error code
         */
        const val ERR_IO = "err_io"

        /**
         * Connection error code
         */
        const val ERR_CONN = "err_conn"
        /**
         * XML error code
         */
        const val ERR_XML = "err_xml"

        const val ERR_URL = "err_url"

        /**
         * Clear progress db error
         */
        const val ERR_CLEAR_PROGRESS_DB = "err_clear_progress_db"

        /**
         * File not found error code
         */
        const val ERR_FILE_NOT_FOUND = "err_filenotfound"

        /**
         * Existence failure error code
         */
        const val ERR_EXISTENCE_FAILURE_ERROR = "err_existence_failure_error"

        /**
         * File not found error transcoded code
         */

        const val ERR_FILE_NOT_FOUND_TRANSCODED = "err_file_not_found_transcoded"

        /**
         * Android unsupported error code
         */
        const val ERR_ANDROID_NOTSUPPORT = "err_file_not_supported_by_android"
        /**
         * User cannot login error code
         */
        const val ERR_CANNOT_LOGIN = "err_cannot_login"
        /**
         * Can't download restore in progress
         */

        const val ERR_CANT_DOWNLOAD_RESTORE_IN_PROGRESS = "cant_download_restore_in_progress"

        /**
         * Can't restore download in progress
         */

        const val ERR_CANT_RESTORE_DOWNLOAD_IN_PROGRESS = "cant_restore_download_in_progress"

        /**
         * No data message
         */
        const val MESSAGE_NO_DATA = "no data"

        /**
         * Server unavailable
         */
        const val MESSAGE_SERVER_UNAVAILABLE = "server unavailable"


        /**
         * No all files access error code
         */
        const val ERR_ANDROID_R_NO_ALL_FILES_ACCESS: String = "no_all_files_access"
    }
}
