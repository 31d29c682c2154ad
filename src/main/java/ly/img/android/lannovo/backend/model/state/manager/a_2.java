package ly.img.android.lannovo.backend.model.state.manager;

/**
 * The short name of {@link AbstractStateListener}, under which some event-list classes extend it.
 */
public abstract class a_2 extends AbstractStateListener {
}
