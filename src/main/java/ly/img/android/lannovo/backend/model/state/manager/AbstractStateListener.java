/*
 * Keeps listener objects in a weak set and offers indexed access plus a read lock, so a dispatcher
 * can walk them. It also stores the state handler and the shared set of triggered state names
 * passed to setHandler; getStateModel looks state models up through that handler, so setHandler
 * must run first.
 */
package ly.img.android.lannovo.backend.model.state.manager;

import java.util.HashSet;

import ly.img.android.lannovo.backend.model.EventList;
import ly.img.android.lannovo.utils.WeakObjectSet;

/**
 * @hidden
 * @internal
 */
public abstract class AbstractStateListener implements EventList {
    private StateHandler handler;
    private WeakObjectSet<Object> weakSet = new WeakObjectSet<Object>();
    protected HashSet<String> initStates;

    @Override
    public void setHandler(StateHandler handler, HashSet<String> initStates) {
        this.handler = handler;
        this.initStates = initStates;
    }

    @Override
    public void add(Object listener) {
        weakSet.add(listener);
    }

    @Override
    public boolean remove(Object listener) {
        return weakSet.remove(listener, false);
    }

    @Override
    public Object get(int index) {
        return weakSet.get(index);
    }

    @Override
    public boolean readLock() {
        return weakSet.readLock();
    }

    @Override
    public void readUnlock() {
        weakSet.readUnlock();
    }

    public <StateClass extends StateObservable<?>> StateClass getStateModel(Class<StateClass> stateClass) {
        // handler stays null until setHandler runs, so an earlier call throws
        // NullPointerException.
        return handler.getStateModel(stateClass);
    }
}
