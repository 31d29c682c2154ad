package wbxml;

/**
 * Target2
 * <p/>
 * This class represents the target and source header elements.
 */
public final class Target2 {
    /**
     * Plain holder; both strings start null until assigned directly.
     */
    public String locUri;
    public String locName;
}
