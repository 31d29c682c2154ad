/*
 * Supplies Temporal arithmetic in terms of plus. Amount-based plus and minus hand the work to the
 * amount object, and an adjuster is applied by calling its adjustInto on this object.
 */
package app.time;

import org.threeten.bp.temporal.Temporal;
import org.threeten.bp.temporal.TemporalAdjuster;
import org.threeten.bp.temporal.TemporalAmount;
import org.threeten.bp.temporal.TemporalUnit;

public abstract class AbstractTemporalAdjuster extends AbstractTemporalAccessor implements Temporal {

    public Temporal minus(TemporalAmount amountToSubtract) {

        return amountToSubtract.subtractFrom(this);
    }

    @Override
    public Temporal minus(long amountToSubtract, TemporalUnit unit) {

        // Negating Long.MIN_VALUE would overflow, so it is added in two steps
        return (amountToSubtract == Long.MIN_VALUE ? plus(Long.MAX_VALUE, unit).plus(1, unit) : plus(-amountToSubtract, unit));
    }

    public Temporal plus(TemporalAmount amountToAdd) {

        return amountToAdd.addTo(this);
    }

    @Override
    public Temporal with(TemporalAdjuster adjuster) {
        // The adjuster decides the result. This object is passed in unchanged, so the adjuster's
        // adjustInto determines what is returned.
        return adjuster.adjustInto(this);
    }
}
