package ly.img.android.lannovo.backend.model.state.manager;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Parcel;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import ly.img.android.Feature;
import ly.img.android.IMGLYProduct;
import ly.img.android.lannovo.backend.model.state.AbsLayerSettings;
import ly.img.android.lannovo.ui.activity.e_2;

/**
 * The live state of one editor session. It holds every state object of the session, takes the
 * settings handed to the editor from its {@link SettingsList}, and passes state changes to the
 * generated event dispatcher, which calls the registered listeners.
 */
@SuppressWarnings({"unchecked", "unused"})
public class StateHandler implements SettingsList {

    /**
     * Live handlers by id, so a service started for an export can find the session's handler.
     */
    private static final HashMap<String, WeakReference<StateHandler>> handlersById = new HashMap<String, WeakReference<StateHandler>>();

    private final WeakReference<Context> context;
    private final IMGLYProduct product;
    private final SettingsList settingsList;
    private final ConcurrentHashMap<Class<?>, StateObservable<?>> states = new ConcurrentHashMap<Class<?>, StateObservable<?>>();
    private final HashSet<StateObservable<?>> observables = new HashSet<StateObservable<?>>();
    private final EventDispatcher dispatcher;
    private final StateChangeDispatcher stateChangeDispatcher = new StateChangeDispatcher();
    private String id;

    /**
     * A handler with an empty settings list of the photo editor, as views use in edit mode.
     */
    public StateHandler(Context context) {
        this(context, IMGLYProduct.LANNOVO, new StateManager(IMGLYProduct.LANNOVO));
    }

    /**
     * @param context      the editor activity
     * @param product      the product the session runs as
     * @param settingsList the settings handed to the editor
     */
    public StateHandler(Context context, IMGLYProduct product, SettingsList settingsList) {
        this.context = new WeakReference<Context>(context);
        this.product = product != null ? product : settingsList.getProduct();
        this.settingsList = settingsList;
        EventDispatcher newDispatcher = null;
        try {
            newDispatcher = StateManager.eventsClass.getConstructor(StateHandler.class).newInstance(this);
            newDispatcher.attach(this);
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
        this.dispatcher = newDispatcher;
        // The analytics trackers of the settings list follow the editor's events from the start;
        // other settings are attached when first asked for.
        if (settingsList instanceof StateManager) {
            for (Object state : ((StateManager) settingsList).settingsMap.values()) {
                if (state instanceof EventTracker) {
                    getStateModel(((EventTracker) state).getClass());
                }
            }
        }
    }

    /**
     * Thrown when a context does not lead to an editor activity that holds a handler.
     */
    public static class StateHandlerNotFoundException extends Exception {
        public StateHandlerNotFoundException() {
            super("No StateHandler found in this context; it must be inside an editor activity.");
        }
    }

    /**
     * Hands state changes to the event dispatcher.
     */
    public final class StateChangeDispatcher {
        public void onValueChanged(String eventName, boolean isReverting) {
            triggerEvent(eventName, isReverting);
        }
    }

    /**
     * Finds the handler of the editor activity that the context belongs to, unwrapping context
     * wrappers.
     */
    public static StateHandler findInViewContext(Context context) throws StateHandlerNotFoundException {
        Context current = context;
        while (current != null) {
            if (current instanceof e_2) {
                StateHandler handler = ((e_2) current).getStateHandler();
                if (handler != null) {
                    return handler;
                }
            }
            if (current instanceof ContextWrapper) {
                Context base = ((ContextWrapper) current).getBaseContext();
                if (base == current) {
                    break;
                }
                current = base;
            } else {
                break;
            }
        }
        throw new StateHandlerNotFoundException();
    }

    public static StateHandler fromContext(Context context) throws StateHandlerNotFoundException {
        return findInViewContext(context);
    }

    public static StateHandler g(Context context) throws StateHandlerNotFoundException {
        return findInViewContext(context);
    }

    /**
     * @return the live handler registered under id by {@link #k()}, or null.
     */
    public static StateHandler findById(String id) {
        synchronized (handlersById) {
            WeakReference<StateHandler> reference = handlersById.get(id);
            return reference != null ? reference.get() : null;
        }
    }

    /**
     * The class that is instantiated for a state type of a product. Every product uses the type
     * itself.
     */
    public static Class<?> resolveStateClass(IMGLYProduct product, Class<?> stateClass) {
        return stateClass;
    }

    /**
     * The key under which a state type is kept: the type itself.
     */
    public static Class<?> getStateKeyClass(Class<?> stateClass) {
        return stateClass;
    }

    @Override
    public IMGLYProduct getProduct() {
        return product;
    }

    public IMGLYProduct a() {
        return product;
    }

    public Context getContext() {
        return context.get();
    }

    public boolean hasFeature(Feature feature) {
        return product.hasFeature(feature);
    }

    public boolean n(Feature feature) {
        return hasFeature(feature);
    }

    public StateChangeDispatcher getStateChangeDispatcher() {
        return stateChangeDispatcher;
    }

    /**
     * Returns the state object of the given type. Settings types come from the settings list the
     * editor was started with; other states are created on first request. A new object is
     * attached to this handler.
     */
    public <StateClass extends StateObservable<?>> StateClass getStateModel(Class<StateClass> stateClass) {
        Class<?> key = getStateKeyClass(stateClass);
        StateObservable<?> state = states.get(key);
        if (state != null) {
            return (StateClass) state;
        }
        synchronized (states) {
            state = states.get(key);
            if (state == null) {
                if (Settings.class.isAssignableFrom(stateClass) && settingsList != null) {
                    state = settingsList.getSettingsModel(stateClass);
                } else {
                    try {
                        state = (StateObservable<?>) resolveStateClass(product, stateClass).getConstructor().newInstance();
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException("StateClass: \"" + stateClass + "\" has no default constructor", e);
                    }
                }
                states.put(key, state);
                state.attachTo(this);
            }
        }
        return (StateClass) state;
    }

    public <StateClass extends StateObservable<?>> StateClass getStateModel(KClass<StateClass> stateClass) {
        return getStateModel(JvmClassMappingKt.getJavaClass(stateClass));
    }

    @Override
    public <StateClass extends Settings<?>> StateClass getSettings(Class<StateClass> settingsClass) {
        return getStateModel(settingsClass);
    }

    @Override
    public <StateClass extends StateObservable<?>> StateClass getSettingsModel(Class<StateClass> stateClass) {
        return getStateModel(stateClass);
    }

    public <StateClass extends StateObservable<?>> StateClass getModel(Class<StateClass> stateClass) {
        return getStateModel(stateClass);
    }

    public <StateClass extends StateObservable<?>> StateClass getModel(KClass<StateClass> stateClass) {
        return getStateModel(stateClass);
    }

    public <StateClass extends StateObservable<?>> StateClass h(KClass<StateClass> stateClass) {
        return getStateModel(stateClass);
    }

    public <StateClass extends StateObservable<?>> StateClass b(Class<StateClass> stateClass) {
        return getStateModel(stateClass);
    }

    public <StateClass extends StateObservable<?>> StateClass i(Class<StateClass> stateClass) {
        return getStateModel(stateClass);
    }

    public <StateClass extends StateObservable<?>> StateClass l(Class<StateClass> stateClass) {
        return getStateModel(stateClass);
    }

    public <StateClass extends StateObservable<?>> StateClass getState(Class<StateClass> stateClass) {
        return getStateModel(stateClass);
    }

    public <StateClass extends StateObservable<?>> StateClass getStateObservable(Class<StateClass> stateClass) {
        return getStateModel(stateClass);
    }

    public <StateClass extends StateObservable<?>> StateClass getUiState(Class<StateClass> stateClass) {
        return getStateModel(stateClass);
    }

    public <StateClass extends StateObservable<?>> StateClass findState(Class<StateClass> stateClass) {
        return getStateModel(stateClass);
    }

    public <StateClass extends StateObservable<?>> StateClass observable(Class<StateClass> stateClass) {
        return getStateModel(stateClass);
    }

    public <StateClass extends StateObservable<?>> StateClass observe(Class<StateClass> stateClass) {
        return getStateModel(stateClass);
    }

    /**
     * Returns the state of the class with the given name as the given type, or null when the
     * class is not part of this build.
     */
    public <T> T m(String className, Class<T> type) {
        try {
            Class<?> stateClass = Class.forName(className);
            if (StateObservable.class.isAssignableFrom(stateClass)) {
                Object state = getStateModel((Class<StateObservable<?>>) stateClass);
                return type.isInstance(state) ? type.cast(state) : null;
            }
        } catch (ClassNotFoundException e) {
            // Not part of this build.
        }
        return null;
    }

    /**
     * Creates new layer settings of the given type from the constructor that takes the given
     * arguments, attached to this handler.
     */
    public <T extends AbsLayerSettings> T e(Class<T> layerClass, Object... args) {
        for (java.lang.reflect.Constructor<?> constructor : layerClass.getConstructors()) {
            Class<?>[] types = constructor.getParameterTypes();
            if (types.length != args.length) {
                continue;
            }
            boolean matches = true;
            for (int index = 0; index < types.length; index++) {
                if (args[index] != null && !wrap(types[index]).isInstance(args[index])) {
                    matches = false;
                    break;
                }
            }
            if (matches) {
                try {
                    T layer = (T) constructor.newInstance(args);
                    layer.attachTo(this);
                    return layer;
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Can't create layer " + layerClass, e);
                }
            }
        }
        throw new RuntimeException("Layer " + layerClass + " has no constructor for these arguments");
    }

    private static Class<?> wrap(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        if (type == boolean.class) return Boolean.class;
        if (type == char.class) return Character.class;
        if (type == byte.class) return Byte.class;
        return Short.class;
    }

    /**
     * True when a state of this type was already created in this session or is in the settings
     * list.
     */
    public boolean hasModel(Class<?> stateClass) {
        return states.containsKey(getStateKeyClass(stateClass));
    }

    /**
     * Looks up a created state by an event key: the part before the first dot names the state
     * class ("LoadState.SOURCE_INFO" names LoadState).
     */
    public <StateClass extends StateObservable<?>> StateClass findStateByKey(String key, Class<StateClass> type) {
        int dot = key.indexOf('.');
        String name = dot >= 0 ? key.substring(0, dot) : key;
        for (StateObservable<?> state : states.values()) {
            if (state.getClass().getSimpleName().equals(name) && type.isInstance(state)) {
                return (StateClass) state;
            }
        }
        return null;
    }

    /**
     * Called by a state object when it is attached: it then takes its events.
     */
    public void registerObservable(StateObservable<?> observable) {
        synchronized (observables) {
            if (!observables.add(observable)) {
                return;
            }
        }
        register(observable);
    }

    public void unregisterObservable(StateObservable<?> observable) {
        synchronized (observables) {
            observables.remove(observable);
        }
        unregister(observable);
    }

    /**
     * Registers the object's event methods with the dispatcher.
     */
    public void register(Object listener) {
        if (dispatcher != null) {
            dispatcher.register(listener);
        }
    }

    public void unregister(Object listener) {
        if (dispatcher != null) {
            dispatcher.unregister(listener);
        }
    }

    public void registerOwner(Object owner) {
        register(owner);
    }

    public void unregisterOwner(Object owner) {
        unregister(owner);
    }

    public void addStateListener(Object listener) {
        register(listener);
    }

    public void removeStateListener(Object listener) {
        unregister(listener);
    }

    public void p(Object owner) {
        register(owner);
    }

    public void s(Object owner) {
        unregister(owner);
    }

    /**
     * Sends an event ("StateName.EVENT") to its listeners.
     */
    public void triggerEvent(String eventName, boolean syncOnly) {
        if (dispatcher != null) {
            dispatcher.triggerState(eventName, syncOnly);
        }
    }

    /**
     * A settings list with the current settings of this session, as written into the result.
     */
    public StateManager f() {
        HashMap<Class<? extends StateObservable<?>>, StateObservable<?>> settings = new HashMap<Class<? extends StateObservable<?>>, StateObservable<?>>();
        if (settingsList instanceof StateManager) {
            for (java.util.Map.Entry<?, ?> entry : ((java.util.Map<?, ?>) ((StateManager) settingsList).settingsMap).entrySet()) {
                if (entry.getValue() instanceof Settings) {
                    settings.put((Class<? extends StateObservable<?>>) entry.getKey(), (StateObservable<?>) entry.getValue());
                }
            }
        }
        for (java.util.Map.Entry<Class<?>, StateObservable<?>> entry : states.entrySet()) {
            if (entry.getValue() instanceof Settings) {
                settings.put((Class<? extends StateObservable<?>>) entry.getKey(), entry.getValue());
            }
        }
        return new StateManager(product, settings);
    }

    /**
     * Registers this handler under an id that {@link #findById(String)} resolves, and returns it.
     */
    public String k() {
        synchronized (handlersById) {
            if (id == null) {
                id = "StateHandler" + System.identityHashCode(this);
            }
            handlersById.put(id, new WeakReference<StateHandler>(this));
            return id;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcels the current settings of the session as a settings list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        f().writeToParcel(dest, flags);
    }

    public static final Creator<StateManager> CREATOR = StateManager.CREATOR;
}
