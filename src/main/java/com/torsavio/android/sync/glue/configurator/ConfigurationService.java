package com.torsavio.android.sync.glue.configurator;

import android.os.Build;

import app.device.DevicePreferences;
import bundle.BundleActivator;
import bundle.BundleContext;
import container.ServiceLocator;

import com.torsavio.calnezo.sdk.configurator.ConfigurationException;
import com.torsavio.calnezo.sdk.configurator.Configurator;
import com.torsavio.calnezo.sdk.configurator.DeviceInfo;
import com.torsavio.calnezo.sdk.database.DatabaseProvider;
import com.torsavio.calnezo.sdk.syncmlcodecs.CodecFactory;

/**
 * The sync framework's configuration service, registered as its {@link Configurator} and its
 * {@link DeviceInfo}: the database factory registered with the framework, and the device's
 * properties as the framework's property sources give them (ids, software version), else as the
 * platform reports them.
 */
public final class ConfigurationService implements Configurator, DeviceInfo, BundleActivator {

    /** The message size the sync engine fills its messages up to, unless set otherwise. */
    static final int DEFAULT_MAX_MSG_SIZE = 64 * 1024;

    private ServiceLocator locator;
    private int maxMsgSize = DEFAULT_MAX_MSG_SIZE;

    public ConfigurationService() {
    }

    @Override
    public void start(BundleContext context) {
        this.locator = (ServiceLocator) context;
    }

    private String property(String name, String fallback) {
        String value = locator != null ? locator.getProperty(name) : null;
        return value != null && !value.isEmpty() ? value : fallback;
    }

    @Override
    public DatabaseProvider getDatabaseFactory() {
        return locator != null ? (DatabaseProvider) locator.getService(DatabaseProvider.class.getName()) : null;
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        return this;
    }

    /**
     * The tree holds no codec of the sync message protocol (only the SyncML sync, which stays out
     * of the build, asks for one), so every type is refused as a configuration error.
     */
    @Override
    public CodecFactory getProtocolCodecFactory() {
        return (type, mode) -> {
            throw new ConfigurationException("No protocol codec for type " + type + ", mode " + mode);
        };
    }

    @Override
    public String getDeviceType() {
        return DevicePreferences.isTablet(locator) ? "tablet" : "phone";
    }

    @Override
    public String getManufacturer() {
        return property("device_manufacturer", Build.MANUFACTURER);
    }

    @Override
    public String getModel() {
        return property("device_model", Build.MODEL);
    }

    @Override
    public String getSoftwareVersion() {
        return property("device_software_version", Build.VERSION.RELEASE);
    }

    @Override
    public String getHardwareVersion() {
        return Build.HARDWARE;
    }

    @Override
    public String getPlatformVersion() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public int getMaxMsgSize() {
        return maxMsgSize;
    }

    @Override
    public void setMaxMsgSize(int maxMsgSize) {
        this.maxMsgSize = maxMsgSize;
    }

    @Override
    public String getUUID() {
        return property("UUID", getDeviceId());
    }

    @Override
    public boolean isUTCSupported() {
        return true;
    }

    @Override
    public String getDeviceId() {
        return property("device_id", null);
    }

    /** "GED" on a device whose contacts need the GED handling ("is_Device_GED"), else "Merged". */
    @Override
    public String getMergedOrGEDInfo() {
        return Boolean.parseBoolean(property("is_Device_GED", "false")) ? "GED" : "Merged";
    }

    @Override
    public String getAndroidDeviceModel() {
        return Build.MODEL;
    }
}
