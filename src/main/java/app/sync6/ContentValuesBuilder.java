/*
 * Chains puts into one ContentValues, storing the sync version under the fixed key "syncVersion".
 * build returns that same object rather than a copy, so later puts still change it.
 */
package app.sync6;

import android.content.ContentValues;

public final class ContentValuesBuilder {
    private ContentValues values;

    public ContentValuesBuilder() {
        this.values = new ContentValues();
    }

    public final ContentValues build() {
        return this.values;
    }

    public final ContentValuesBuilder setSyncVersion(Integer syncVersion) {
        this.values.put("syncVersion", syncVersion);
        return this;
    }

    public final ContentValuesBuilder putLong(String key, Long value) {
        this.values.put(key, value);
        return this;
    }

    public final ContentValuesBuilder putString(String key, String string) {
        this.values.put(key, string);
        return this;
    }
}
