package app.asset;

import android.os.Parcel;

import java.math.BigDecimal;

/**
 * An asset that stands for an aspect ratio, as a crop aspect does. Frame options compare their
 * own ratio with it to decide whether they fit the current crop.
 */
public abstract class AspectLimit extends Asset {

    protected AspectLimit(String id) {
        super(id);
    }

    protected AspectLimit(Parcel in) {
        super(in);
    }

    /**
     * @return true when the limit accepts any ratio
     */
    public abstract boolean isUnlimited();

    /**
     * @return the width over height this limit stands for
     */
    public abstract BigDecimal ratio();
}
