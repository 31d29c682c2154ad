package com.minonia.android.nabretrofit.model.accountproperties;

/**
 * The type of an account property in the account properties response: the account's configuration, or
 * its alerts. The constants are spelled as the "type" attribute of the XML writes them, which is how the XML
 * reader matches them.
 */
public enum PropertyTypeEnum {
    config,
    alerts
}
