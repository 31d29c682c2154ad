/*
 * Base for Era implementations whose only supported ChronoField is ERA, with its value taken from
 * getValue(). Reading any other ChronoField throws UnsupportedTemporalTypeException. Fields
 * outside ChronoField are delegated to the field itself. Subclasses supply getValue() and inherit
 * querying, adjustment and display-name formatting built on it.
 */
package app.time;

import clientsync.CommonUtils;

import java.util.Locale;

import org.threeten.bp.chrono.Era;
import org.threeten.bp.format.DateTimeFormatterBuilder;
import org.threeten.bp.format.TextStyle;
import org.threeten.bp.temporal.ChronoField;
import org.threeten.bp.temporal.ChronoUnit;
import org.threeten.bp.temporal.Temporal;
import org.threeten.bp.temporal.TemporalField;
import org.threeten.bp.temporal.TemporalQueries;
import org.threeten.bp.temporal.TemporalQuery;
import org.threeten.bp.temporal.UnsupportedTemporalTypeException;

public abstract class AbstractEra extends AbstractTemporalAccessor implements Era {

    @Override
    public int get(TemporalField field) {
        // ERA bypasses range checking. Other fields go through range(), which throws for
        // unsupported ChronoFields, and checkValidIntValue then rejects values outside the field's
        // range or outside int.
        if (field == ChronoField.ERA) {
            return getValue();
        }
        return range(field).checkValidIntValue(getLong(field), field);
    }


    @Override
    public long getLong(TemporalField field) {
        if (field == ChronoField.ERA) {
            return getValue();
        } else if (field instanceof ChronoField) {
            throw new UnsupportedTemporalTypeException("Unsupported field: " + field);
        }
        // A field outside ChronoField computes its own value from this era.
        return field.getFrom(this);
    }


    @Override
    public boolean isSupported(TemporalField field) {
        if (field instanceof ChronoField) {
            return field == ChronoField.ERA;
        }
        // A null field reaches this line because null is not an instance of ChronoField, and it
        // yields false instead of throwing.
        return field != null && field.isSupportedBy(this);
    }

    @SuppressWarnings("unchecked")

    @Override
    public <R> R query(TemporalQuery<R> query) {
        // The query from TemporalQueries.precision() is answered with ERAS. The six queries listed next
        // give null, and every other query runs against this era.
        if (query == TemporalQueries.precision()) {
            return (R) ChronoUnit.ERAS;
        }
        if (query == TemporalQueries.chronology() || query == TemporalQueries.zone()
                || query == TemporalQueries.zoneId() || query == TemporalQueries.offset()
                || query == TemporalQueries.localDate() || query == TemporalQueries.localTime()) {
            return null;
        }
        return query.queryFrom(this);
    }

    /**
     * Returns the given temporal with its era set to this era.
     */

    @Override
    public Temporal adjustInto(Temporal temporal) {
        return temporal.with(ChronoField.ERA, getValue());
    }

    /**
     * Formats this era as text in the given style and locale.
     */
    public String getDisplayName(TextStyle style, Locale locale) {
        DateTimeFormatterBuilder builder = new DateTimeFormatterBuilder();
        // The formatter prints this era's ERA value as text in the given style, so the output
        // depends on getValue().
        builder.appendText(ChronoField.ERA, style);
        return builder.toFormatter(locale).format(this);
    }

}
