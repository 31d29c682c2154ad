/*
 * Checked exception that pairs a string code, taken from the constants below or converted from an
 * int, with an optional message and cause. It can also carry a list of file keys that failed. The
 * code can be replaced after construction, and getMessage always prefixes it to the stored
 * message.
 */
package com.minonia.mobilecomponents.android.snc.exception;

import java.util.List;

public class SncException extends Exception
{
    public static final String ERR_CONFIG_OUTDATED = "err_config_outdated";
    public static final String ERR_GENERIC = "err_generic";
    public static final String ERR_GLOBAL_SNC_CONFIGURATION = "err_global_snc_conf";
    public static final String ERR_ILLEGAL = "err_illegalargument";
    public static final String ERR_IO = "err_io";
    public static final String ERR_IO_GLOBAL_SNC_CONFIGURATION = "err_io_global_snc_conf";
    public static final String ERR_IO_LOCAL_SNC_CONFIGURATION = "err_io_local_snc_conf";
    /**
     * This and ERR_SNC_CONFIGURATION hold a %s placeholder, so they are format patterns:
     * String.format(ERR_IO_SNC_CONFIGURATION, "x") gives "err_io_x".
     */
    public static final String ERR_IO_SNC_CONFIGURATION = "err_io_%s";
    public static final String ERR_LOCAL_SNC_CONFIGURATION = "err_local_snc_conf";
    public static final String ERR_NO_SPACE = "err_no_space_on_device";
    public static final String ERR_PARTIAL_CONFIG = "err_partial_config";
    public static final String ERR_SNC_CONFIGURATION = "err_%s";
    public static final String ERR_SNC_PIN_ERROR = "err_io_snc_pin";
    public static final String ERR_URL = "err_url";
    public static final String ERR_XML_GLOBAL_SNC_CONFIGURATION = "err_xml_global_snc_conf";
    public static final String ERR_XML_LOCAL_SNC_CONFIGURATION = "err_xml_local_snc_conf";
    private static final long serialVersionUID = 9132712162653917364L;
    private String code;
    /**
     * Stays null unless setFailedFileKeys is called; no constructor sets it.
     */
    private List<String> failedFileKeys;

    public SncException(final String code) {
        this.code = code;
    }

    public SncException(final String code, final String message) {
        super(message);
        this.code = code;
    }

    public SncException(final String code, final String message, final Exception ex) {
        super(message, ex);
        this.code = code;
    }

    public SncException(final int code) {
        this.code = String.valueOf(code);
    }

    public SncException(final int code, final String message) {
        super(message);
        this.code = String.valueOf(code);
    }

    /**
     * A wrapped SncException passes its code on, and any other exception gets "0". The message
     * comes from the cause's toString.
     */
    public SncException(final Exception ex) {
        super(ex);
        if (ex instanceof SncException) {
            this.code = ((SncException)ex).code;
            return;
        }
        this.code = "0";
    }

    public String getCode() {
        return this.code;
    }

    @Override
    public String getMessage() {
        // With code "err_io" and message "disk full" this yields "Abnormal situation Code err_io/
        // disk full". The code-only constructors leave the message null, which gives ".../ null".
        return new StringBuilder("Abnormal situation Code ").append(this.code).append("/ ").append(super.getMessage()).toString();
    }

    public List<String> getFailedFileKeys() {
        return this.failedFileKeys;
    }

    public void setCode(final String code) {
        this.code = code;
    }

    public void setFailedFileKeys(final List<String> failedFileKeys) {
        this.failedFileKeys = failedFileKeys;
    }
}
