/*
 * Holds one geofence's place id, identifier, optional name, center, radius and enter/exit
 * analytics flags, and maps it to and from SQLite rows. Rows are read one per fromCursor call;
 * writes use the SQL from buildInsertSql, whose twelve placeholders bindStatement fills in column
 * order, with monitoring state taken from a separate ContentValues. Instances come either from a
 * row, unchecked and without attributes, or from Builder.build, which rejects out-of-range data by
 * returning null. Equality and hashing use the same eight fields and leave attributes out.
 */
package com.localytics.androidx;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

final class Geofence {
    private long placeId;
    private String identifier;
    private String name;
    private double latitude;
    private double longitude;
    private int radius;
    private boolean enterAnalyticsEnabled;
    private boolean exitAnalyticsEnabled;
    /**
     * Null for instances read by fromCursor; otherwise the exact map given to the builder, or the
     * builder's own empty HashMap if none was set.
     */
    private Map<String, String> attributes;

    /**
     * Advances the cursor by one row and reads it, so repeated calls walk the result set,
     * returning null once no row is left. Each column is looked up by name, and a missing column
     * makes getColumnIndexOrThrow throw IllegalArgumentException.
     */
    static Geofence fromCursor(Cursor cursor) {
        if (!cursor.moveToNext()) {
            return null;
        }

        long placeId = cursor.getLong(cursor.getColumnIndexOrThrow("place_id"));
        String identifier = cursor.getString(cursor.getColumnIndexOrThrow("identifier"));
        String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
        int radius = cursor.getInt(cursor.getColumnIndexOrThrow("radius"));
        double latitude = cursor.getDouble(cursor.getColumnIndexOrThrow("latitude"));
        double longitude = cursor.getDouble(cursor.getColumnIndexOrThrow("longitude"));
        // Only a stored 1 reads as true; 0, 2 or any other integer gives false.
        boolean enterAnalyticsEnabled = cursor.getInt(cursor.getColumnIndexOrThrow("enter_analytics_enabled")) == 1;
        boolean exitAnalyticsEnabled = cursor.getInt(cursor.getColumnIndexOrThrow("exit_analytics_enabled")) == 1;

        // Built directly, without the builder's validation and without attributes
        return new Geofence(placeId, identifier, name, latitude, longitude, radius, enterAnalyticsEnabled, exitAnalyticsEnabled, null);
    }

    /**
     * Fills all twelve parameters of the buildInsertSql statement in its column order but does not
     * execute it. A null contentValues, or one lacking a key, gives is_monitored 0 and NULL times;
     * for example, values holding only is_monitored=1 bind 1, NULL, NULL to parameters 10 to 12.
     */
    final void bindStatement(SQLiteStatement statement, int schemaVersion, ContentValues contentValues) {
        statement.bindLong(1, this.placeId);
        // Bound without the null check that name gets; instances from build always have a
        // non-empty identifier.
        statement.bindString(2, this.identifier);
        if (this.name == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, this.name);
        }
        statement.bindLong(4, (long) this.radius);
        statement.bindDouble(5, this.latitude);
        statement.bindDouble(6, this.longitude);
        statement.bindLong(7, this.enterAnalyticsEnabled ? 1L : 0L);
        statement.bindLong(8, this.exitAnalyticsEnabled ? 1L : 0L);
        // The version comes from the caller for each write rather than from a value kept on the
        // geofence.
        statement.bindLong(9, (long) schemaVersion);
        Integer isMonitored = 0;
        Integer enteredTime = null;
        Integer exitedTime = null;
        if (contentValues != null) {
            isMonitored = contentValues.getAsInteger("is_monitored");
            enteredTime = contentValues.getAsInteger("entered_time");
            exitedTime = contentValues.getAsInteger("exited_time");
        }
        statement.bindLong(10, isMonitored != null ? isMonitored.intValue() : 0L);
        if (enteredTime == null) {
            statement.bindNull(11);
        } else {
            statement.bindLong(11, enteredTime.intValue());
        }
        if (exitedTime == null) {
            statement.bindNull(12);
        } else {
            statement.bindLong(12, exitedTime.intValue());
        }
    }

    /**
     * Requires an exact class match; latitude and longitude go through Double.compare, so NaN
     * matches NaN while 0.0 and -0.0 differ. Name may be null on either side, but identifier is
     * compared by calling equals on this instance's value. Attributes are ignored, so geofences
     * differing only in attributes are equal.
     */
    @Override
    public final boolean equals(Object object) {
        boolean bl = true;
        if (this == object) {
            return true;
        }
        if (object != null && Geofence.class == object.getClass()) {
            object = (Geofence)object;
            if (this.placeId != ((Geofence)object).placeId) return false;
            double otherValue = ((Geofence)object).latitude;
            if (Double.compare(otherValue, this.latitude) != 0) return false;
            otherValue = ((Geofence)object).longitude;
            if (Double.compare(otherValue, this.longitude) != 0) return false;
            if (this.radius != ((Geofence)object).radius) return false;
            if (this.enterAnalyticsEnabled != ((Geofence)object).enterAnalyticsEnabled) return false;
            if (this.exitAnalyticsEnabled != ((Geofence)object).exitAnalyticsEnabled) return false;
            if (!this.identifier.equals(((Geofence)object).identifier)) return false;
            if (!Objects.equals(this.name, ((Geofence)object).name)) return false;
            return bl;
        }
        return false;
    }

    @Override
    public final String toString() {
        StringBuilder builder = android.support.v4.media.b_2.a("Geofence{placeId=");
        builder.append(this.placeId);
        builder.append(", identifier='");
        com.google.android.gms.internal.cast.a_2.c(builder, this.identifier, '\'', ", name='");
        com.google.android.gms.internal.cast.a_2.c(builder, this.name, '\'', ", latitude=");
        return builder.append(this.latitude).append(", longitude=").append(this.longitude).append(", radius=")
                .append(this.radius).append(", enterAnalytics=").append(this.enterAnalyticsEnabled)
                .append(", exitAnalytics=").append(this.exitAnalyticsEnabled).append(", attributes=")
                .append(this.attributes).append('}').toString();
    }

    /**
     * Private, so fromCursor and Builder.build are the only ways to create an instance; every
     * argument is stored as given, without checks.
     */
    private Geofence(long placeId, String identifier, String name, double latitude, double longitude, int radius, boolean enterAnalyticsEnabled, boolean exitAnalyticsEnabled, Map<String, String> attributes) {
        this.placeId = placeId;
        this.identifier = identifier;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.enterAnalyticsEnabled = enterAnalyticsEnabled;
        this.exitAnalyticsEnabled = exitAnalyticsEnabled;
        this.attributes = attributes;
    }

    /**
     * Three placeholders for place id, key and value in that order; bindStatement does not fill
     * them, and unlike buildInsertSql there is no OR REPLACE clause.
     */
    static String buildAttributesInsertSql() {
        return String.format("INSERT INTO %s (%s, %s, %s) VALUES (?, ?, ?)", "geofences_attributes", "place_id", "key", "value");
    }

    /**
     * OR REPLACE makes a row that clashes on a unique key replace the existing one; the column
     * list must stay in the order of bind indexes 1 to 12 in bindStatement.
     */
    static String buildInsertSql() {
        return String.format("INSERT OR REPLACE INTO %s (%s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", "geofences", "place_id", "identifier", "name", "radius", "latitude", "longitude", "enter_analytics_enabled", "exit_analytics_enabled", "schema_version", "is_monitored", "entered_time", "exited_time");
    }

    final Map<String, String> getAttributes() {
        return this.attributes;
    }

    final String getIdentifier() {
        return this.identifier;
    }

    final long getPlaceId() {
        return this.placeId;
    }

    /**
     * Hashes the same eight fields equals compares, leaving out attributes; boxed Double hashing
     * and Double.compare agree on NaN and signed zero, so equal geofences hash alike.
     */
    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.placeId, this.identifier, this.name, this.latitude, this.longitude, this.radius, this.enterAnalyticsEnabled, this.exitAnalyticsEnabled});
    }

    /**
     * Unset numeric fields stay 0, so placeId and radius must be set for build to succeed, while
     * both flags start false and attributes start as an empty map.
     */
    static final class Builder {
        private boolean enterAnalyticsEnabled;
        private boolean exitAnalyticsEnabled;
        private Map<String, String> attributes;
        private long placeId;
        private String identifier;
        private String name;
        private double latitude;
        private double longitude;
        private int radius;

        Builder() {
            this.enterAnalyticsEnabled = false;
            this.exitAnalyticsEnabled = false;
            this.attributes = new HashMap<String, String>();
        }

        final Geofence build() {
            // All bounds are inclusive, and TextUtils.isEmpty rejects both null and empty
            // identifiers; a NaN coordinate fails every comparison and is rejected. For example,
            // latitude 90.0 passes but 90.5 fails, as does radius 0.
            boolean bl = this.placeId > 0L && !TextUtils.isEmpty(this.identifier) && this.latitude >= -90.0 && this.latitude <= 90.0 && this.longitude >= -180.0 && this.longitude <= 180.0 && this.radius > 0;
            if (!bl) {
                // Invalid data is logged as a warning with the builder's text and reported to the
                // caller only as null, not as an exception.
                Logger.getInstance().log(Logger.LogLevel.WARN, String.format("geofence data is invalid:\n%s", this.toString()), null);
                return null;
            }
            // The attributes map is passed by reference, so later changes to the caller's map show
            // through getAttributes.
            return new Geofence(this.placeId, this.identifier, this.name, this.latitude, this.longitude, this.radius, this.enterAnalyticsEnabled, this.exitAnalyticsEnabled, this.attributes);
        }

        @Override
        public final String toString() {
            StringBuilder builder = android.support.v4.media.b_2.a("Geofence.Builder{placeId=");
            builder.append(this.placeId);
            builder.append(", identifier='");
            com.google.android.gms.internal.cast.a_2.c(builder, this.identifier, '\'', ", name='");
            com.google.android.gms.internal.cast.a_2.c(builder, this.name, '\'', ", latitude=");
            return builder.append(this.latitude).append(", longitude=").append(this.longitude).append(", radius=")
                    .append(this.radius).append(", enterAnalytics=").append(this.enterAnalyticsEnabled)
                    .append(", exitAnalytics=").append(this.exitAnalyticsEnabled).append(", attributes=")
                    .append(this.attributes).append('}').toString();
        }

        /**
         * Stores the given reference; passing null replaces the default empty map, and the built
         * geofence then holds null attributes.
         */
        final Builder setAttributes(Map<String, String> attributes) {
            this.attributes = attributes;
            return this;
        }

        final Builder setEnterAnalyticsEnabled(boolean enterAnalyticsEnabled) {
            this.enterAnalyticsEnabled = enterAnalyticsEnabled;
            return this;
        }

        final Builder setExitAnalyticsEnabled(boolean exitAnalyticsEnabled) {
            this.exitAnalyticsEnabled = exitAnalyticsEnabled;
            return this;
        }

        final Builder setIdentifier(String identifier) {
            this.identifier = identifier;
            return this;
        }

        final Builder setLatitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        final Builder setLongitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        final Builder setName(String name) {
            this.name = name;
            return this;
        }

        final Builder setPlaceId(long placeId) {
            this.placeId = placeId;
            return this;
        }

        final Builder setRadius(int radius) {
            this.radius = radius;
            return this;
        }
    }
}
