package backkey;

/**
 * A pane that wants to handle the back key before its activity does.
 */
public interface BackKeyListener {

    /**
     * @return true when the back key was consumed
     */
    boolean onBackKeyPressed();
}
