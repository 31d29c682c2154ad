package ly.img.android.lannovo.backend.model.state.manager;

/**
 * EventDispatcher implements an interface of to a dispatcher of events and states
 */
public interface EventDispatcher {

    void register(Object listener);

    void unregister(Object listener);

    /**
     * StateManager calls this right after constructing the generated dispatcher.
     */
    void attach(SettingsList stateHandler);

    void triggerState(String handlerName, boolean syncOnly);

}
