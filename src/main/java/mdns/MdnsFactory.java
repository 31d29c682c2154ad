package mdns;

import java.util.concurrent.atomic.AtomicReference;

import javax.jmdns.JmmDNS;
import javax.jmdns.impl.JmmDNSImpl;

public interface MdnsFactory {

    /**
     * Holds the single process-wide MdnsFactory.
     */
    final class MdnsFactoryHolder {
        private static final AtomicReference<InstanceFactory> factoryRef = new AtomicReference<>();

        /**
         * volatile is required so the unlocked first check sees a fully built instance.
         */
        private static volatile JmmDNS instance;

        // Lazily creates the shared instance, preferring a registered factory
        public static JmmDNS getInstance() {
            if (instance == null) {
                synchronized (MdnsFactoryHolder.class) {
                    if (instance == null) {
                        // The registered factory is read only on first creation. A factory
                        // registered later has no effect.
                        InstanceFactory factory = factoryRef.get();
                        JmmDNS factoryInstance = factory != null ? factory.create() : null;

                        // If there is no factory, or it returns null, this falls back to JmmDNSImpl.
                        instance = factoryInstance != null ? factoryInstance : new JmmDNSImpl();
                    }
                }
            }

            return instance;
        }

        private MdnsFactoryHolder() {}

        public interface InstanceFactory {
            JmmDNS create();
        }
    }
}
