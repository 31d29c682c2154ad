package com.minonia.nab.vox.sync.engine.engineclient;

import java.io.Serializable;

/**
 * Description of the device sent with the sync settings: build fingerprint, manufacturer,
 * software version, OEM and application version. BSyncInfos fills the blank fields and stores
 * them with its settings.
 */
public class DeviceInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public String fingerprint;
    public String manufacturer;
    public String softwareVersion;
    public String oem;
    public String appVersion;
}
