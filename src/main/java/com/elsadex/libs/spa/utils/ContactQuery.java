package com.elsadex.libs.spa.utils;

/**
 * Columns read from the profile's data rows for the address picker. By position: 0 the email
 * address, 2 and 3 the given and family name, 4 the phone number, 6 to 9 street, city, region and
 * postal code, 10 the row's MIME type.
 */
public final class ContactQuery {
    public static final String[] PROJECTION = {
            "data1", "is_primary", "data2", "data3", "data1", "data2",
            "data4", "data7", "data8", "data9", "mimetype"
    };

    private ContactQuery() {
    }
}
