package drawable;

/**
 * A drawable whose bitmap may be recycled once no view displays it any more.
 */
public interface RecyclableDrawable {

    /**
     * Told whether a view now shows this drawable (true) or stopped showing it (false).
     */
    void setDisplayed(boolean displayed);
}
