package ly.img.android.lannovo.backend.model;

import java.util.HashSet;

import ly.img.android.lannovo.backend.model.state.manager.StateHandler;

/**
 * The listeners of one listener class, as the dispatcher keeps them. Each generated event-list
 * class names the events it takes on the sync, main and worker paths.
 */
public interface EventList extends d_2 {

    void setHandler(StateHandler handler, HashSet<String> initStates);

    void add(Object listener);

    boolean remove(Object listener);

    String[] getSynchronyEventNames();

    String[] getMainThreadEventNames();

    String[] getWorkerThreadEventNames();
}
