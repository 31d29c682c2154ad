/*
 * Dagger factory that builds a new StoriesConfig on each get() from one DeviceInfoProvider, three
 * Integer providers and four String providers, all resolved at call time.
 */
package app.highlights2;

import device.DeviceInfoProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConfigFactory implements Factory
{
    private final Provider<DeviceInfoProvider> config;
    private final Provider<Integer> retryCount;
    private final Provider<Integer> timeoutSeconds;
    private final Provider<Integer> pageSize;
    private final Provider<String> suffix;
    private final Provider<String> prefix;
    private final Provider<String> label;
    private final Provider<String> tag;
    

    /**
     * The parameters are listed with prefix before suffix, the reverse of the field declarations.
     * Each one is assigned by name, and callers must follow this parameter order.
     */
    public ConfigFactory(Provider<DeviceInfoProvider> config, Provider<Integer> retryCount, Provider<Integer> timeoutSeconds, Provider<Integer> pageSize, Provider<String> prefix, Provider<String> suffix, Provider<String> label, Provider<String> tag)
    {
        super();
        this.config = config;
        this.retryCount = retryCount;
        this.timeoutSeconds = timeoutSeconds;
        this.pageSize = pageSize;
        this.prefix = prefix;
        this.suffix = suffix;
        this.label = label;
        this.tag = tag;
    }

    @Override
    public final Object get()
    {
        DeviceInfoProvider deviceInfoProvider = this.config.get();
        // The Integer values are unboxed into ints here, so a provider that returns null throws
        // NullPointerException.
        int retries = this.retryCount.get();
        int timeout = this.timeoutSeconds.get();
        int size = this.pageSize.get();
        // The arguments follow the same order as this factory's constructor: the device info, the
        // three ints, then prefix, suffix, label and tag.
        return new StoriesConfig(deviceInfoProvider, retries, timeout, size, this.prefix.get(), this.suffix.get(), this.label.get(), this.tag.get());
    }
}
