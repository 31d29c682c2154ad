package container;

import android.util.Log;

import bundle.BundleActivator;
import bundle.BundleContext;
import bundle.BundleListener;
import bundle.Framework;

import java.util.Collection;
import java.util.Map;

/**
 * The sync framework: its context is a {@link ServiceLocator} that the services are registered
 * on. {@link #start()} starts the activators named in the configuration under
 * "systembundle.activators", then tells every listener registered through
 * {@link ServiceLocator#registerActivator} that the framework has started.
 */
public class FrameworkImpl implements Framework {

    private static final String LOG_TAG = "FrameworkImpl";
    private static final String ACTIVATORS_KEY = "systembundle.activators";

    private final ServiceLocator context = new ServiceLocator();
    private boolean started;

    /** Takes over the configuration: framework properties and the system bundle's activators. */
    public void setConfiguration(Map<String, Object> configuration) {
        context.setConfiguration(configuration);
    }

    @Override
    public BundleContext getBundleContext() {
        return context;
    }

    @Override
    public void start() {
        synchronized (this) {
            if (started) {
                return;
            }
            started = true;
        }
        Object activators = context.getConfiguration(ACTIVATORS_KEY);
        if (activators instanceof Collection) {
            for (Object activator : (Collection<?>) activators) {
                if (activator instanceof BundleActivator) {
                    try {
                        ((BundleActivator) activator).start(context);
                    } catch (Exception e) {
                        Log.e(LOG_TAG, "Activator " + activator + " failed to start", e);
                    }
                }
            }
        }
        for (BundleListener listener : context.getBundleListeners()) {
            listener.bundleEvent(STARTED, this, null);
        }
    }
}
