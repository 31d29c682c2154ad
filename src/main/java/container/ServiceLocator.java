package container;

import android.util.Log;

import app.di.factory3.PropertyProvider;
import bundle.BundleActivator;
import bundle.BundleListener;
import bundle.BundleService;
import bundle.EventContext;
import bundle.ServiceFactory;
import c5.ServiceProperties;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * The framework's context: the registry of its services by name (a class or interface name).
 * <p>
 * A service is registered either as an object or as the name of a class, which is created on
 * first use with its no-argument constructor and, when it is a {@link BundleActivator}, started
 * with this context before it is handed out. {@link #register} creates one object per
 * registration; {@link #registerInstance} shares one object per class among all its
 * registrations; {@link #registerFactory} registers one object for a pid, which the object reads
 * back through {@link EventContext#getStage()}. Each registration returns its
 * {@link ServiceProperties}; when several services stand under one name, lookups prefer the
 * highest ranking, then the earliest registration.
 * <p>
 * Framework properties ({@link #getProperty}) come from the framework configuration, then from
 * the registered {@link PropertyProvider}s in order of ranking.
 */
public class ServiceLocator extends BundleContextImpl {

    private static final String LOG_TAG = "ServiceLocator";

    private final List<Registration> registrations = new ArrayList<>();
    private final Map<String, Object> sharedInstances = new HashMap<>();
    private final List<BundleListener> listeners = new ArrayList<>();
    private final Hashtable<String, Object> configuration = new Hashtable<>();
    private int nextOrder;

    // ---- registration

    /** Registers the object, or the class named by a String, under the name. */
    public synchronized ServiceProperties register(String name, Object service) {
        return add(new Registration(name, service, false, null));
    }

    /** Like {@link #register}, but a class named here is created once and shared by all its registrations. */
    public synchronized ServiceProperties registerInstance(String name, Object service) {
        return add(new Registration(name, service, true, null));
    }

    /**
     * Registers the class for the pid; each such registration has its own object.
     *
     * @param level the start level of the registration, kept as the property "service.level"
     */
    public synchronized ServiceProperties registerFactory(String name, String className, int level, String pid) {
        Registration registration = new Registration(name, className, false, pid);
        registration.properties.setProperty("service.level", level);
        return add(registration);
    }

    /** Adds a listener that the framework tells when it has started. */
    public synchronized void registerActivator(BundleListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    synchronized List<BundleListener> getBundleListeners() {
        return new ArrayList<>(listeners);
    }

    /** Takes over the framework configuration; its values are the first source of {@link #getProperty}. */
    synchronized void setConfiguration(Map<String, Object> values) {
        configuration.clear();
        if (values != null) {
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    configuration.put(entry.getKey(), entry.getValue());
                }
            }
        }
    }

    synchronized Object getConfiguration(String key) {
        return configuration.get(key);
    }

    private ServiceProperties add(Registration registration) {
        if (registration.name == null || registration.value == null) {
            throw new IllegalArgumentException("A service needs a name and a value: " + registration.name);
        }
        registrations.add(registration);
        return registration.properties;
    }

    // ---- lookup

    /** The registrations under the name, best first. */
    private synchronized List<Registration> find(String name) {
        List<Registration> found = new ArrayList<>();
        for (Registration registration : registrations) {
            if (registration.name.equals(name)) {
                found.add(registration);
            }
        }
        found.sort((a, b) -> {
            int byRanking = Integer.compare(b.properties.getRanking(), a.properties.getRanking());
            return byRanking != 0 ? byRanking : Integer.compare(a.order, b.order);
        });
        return found;
    }

    /** The best available service under the name, or null when none is registered or none could start. */
    @Override
    public Object getService(String name) {
        for (Registration registration : find(name)) {
            Object service = registration.getService();
            if (service != null) {
                return service;
            }
        }
        return null;
    }

    /** Every registration under the name, best first; empty when there is none. */
    public EventContext[] getServices(String name) {
        List<Registration> found = find(name);
        return found.toArray(new EventContext[0]);
    }

    /** The best registration whose pid or, failing that, whose name is the key; null when there is none. */
    public synchronized EventContext getEventContext(String key) {
        for (Registration registration : registrations) {
            if (key != null && key.equals(registration.pid)) {
                return registration;
            }
        }
        List<Registration> found = find(key);
        return found.isEmpty() ? null : found.get(0);
    }

    /** A framework property: from the configuration, else from the first property provider that knows it. */
    public String getProperty(String key) {
        Object configured = getConfiguration(key);
        if (configured != null) {
            return String.valueOf(configured);
        }
        for (Registration registration : find(PropertyProvider.class.getName())) {
            Object provider = registration.getService();
            if (provider instanceof PropertyProvider) {
                String value = ((PropertyProvider) provider).getProperty(key);
                if (value != null) {
                    return value;
                }
            }
        }
        return null;
    }

    /** Same as {@link #getProperty(String)}. */
    public String getString(String key) {
        return getProperty(key);
    }

    /** Same as {@link #getProperty(String)}. */
    public String getConfigValue(String key) {
        return getProperty(key);
    }

    private Object createAndStart(String className) throws Exception {
        Class<?> type = Class.forName(className, true, ServiceLocator.class.getClassLoader());
        Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object service = constructor.newInstance();
        if (service instanceof BundleActivator) {
            ((BundleActivator) service).start(this);
        }
        return service;
    }

    /** One registration: the service (or its class name), its properties and its pid. */
    private final class Registration implements EventContext {
        final String name;
        final Object value;
        final boolean shared;
        final String pid;
        final int order;
        final ServiceProperties properties = new ServiceProperties();
        private Object instance;
        private boolean failed;

        Registration(String name, Object value, boolean shared, String pid) {
            this.name = name;
            this.value = value;
            this.shared = shared;
            this.pid = pid;
            this.order = nextOrder++;
        }

        /** The registered object, created and started on first use; null when that failed. */
        Object getInstance() {
            synchronized (ServiceLocator.this) {
                if (instance != null || failed) {
                    return instance;
                }
                if (!(value instanceof String)) {
                    instance = value;
                    return instance;
                }
                String className = (String) value;
                try {
                    if (shared) {
                        Object existing = sharedInstances.get(className);
                        if (existing == null) {
                            existing = createAndStart(className);
                            sharedInstances.put(className, existing);
                        }
                        instance = existing;
                    } else {
                        instance = createAndStart(className);
                    }
                } catch (Exception | LinkageError e) {
                    failed = true;
                    Log.e(LOG_TAG, "Service " + className + " for " + name + " could not be started", e);
                }
                return instance;
            }
        }

        @Override
        public Object getService() {
            Object service = getInstance();
            if (service instanceof BundleService) {
                return ((BundleService) service).getService();
            }
            return service;
        }

        @Override
        public Object getProperty(String key) {
            return properties.getProperty(key);
        }

        @Override
        public String getStage() {
            return pid;
        }

        @Override
        public String getPath() {
            return getStage();
        }

        @Override
        public Object getInstance(String id) {
            Object service = getInstance();
            return service instanceof ServiceFactory ? ((ServiceFactory) service).getInstance(id) : getService();
        }

        @Override
        public Object getInstance(String id, String recipient) {
            Object service = getInstance();
            return service instanceof ServiceFactory
                    ? ((ServiceFactory) service).getInstance(id, recipient) : getService();
        }

        @Override
        public String toString() {
            return name + " -> " + value + (pid != null ? " [" + pid + "]" : "");
        }
    }
}
