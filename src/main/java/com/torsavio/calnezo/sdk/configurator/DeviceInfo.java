package com.torsavio.calnezo.sdk.configurator;

/**
 * <p/>
 * Interface for device related properties
 */
public interface DeviceInfo {

    /**
     * Retrieve the device type
     * 
     * @return device type
     */
    String getDeviceType();

    /**
     * Retrieve the manufacturer
     * 
     * @return manufacturer
     */
    String getManufacturer();

    /**
     * Retrieve the model
     * 
     * @return model
     */
    String getModel();

    /**
     * Retrieve the software version
     * 
     * @return software version
     */
    String getSoftwareVersion();

    /**
     * Retrieve the hardware version
     * 
     * @return hardware version
     */
    String getHardwareVersion();

    /**
     * Retrieve the android OS version
     * 
     * @return Android platform version
     */
    String getPlatformVersion();

    /**
     * Retrieve the maximum message size
     * 
     * @return max message size
     */
    int getMaxMsgSize();

    /**
     * Get the UUID for the current device
     * 
     * @return UUID string for the current device
     */
    String getUUID();

    /**
     * Indicates whether UTC timestamps supported
     * 
     * @return true if UTC timestamps are supported
     */
    boolean isUTCSupported();

    /**
     * sets the max Message Size
     * 
     * @param maxMsgSize maximum message size
     */
    void setMaxMsgSize(int maxMsgSize);

    /**
     * Return the device id.
     * 
     * @return : device id.
     */
    String getDeviceId();

    /**
     * Get the String that indicates the Merged or GED version of the Client App.
     * 
     * @return : Version.
     */
    String getMergedOrGEDInfo();

    /**
     * Retrieves the Android device model
     * 
     * @return : Android Model
     */
    String getAndroidDeviceModel();
}
