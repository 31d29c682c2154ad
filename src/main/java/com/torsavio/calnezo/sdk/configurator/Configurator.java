package com.torsavio.calnezo.sdk.configurator;

import com.torsavio.calnezo.sdk.database.DatabaseProvider;
import com.torsavio.calnezo.sdk.syncmlcodecs.CodecFactory;

/**
 * <p/>
 * Interface for implementing a configuration service
 */
public interface Configurator {

    /**
     * Retrieve a database factory
     * 
     * @return DatabaseFactory
     */
    DatabaseProvider getDatabaseFactory();

    /**
     * Retrieve device related information
     * 
     * @return DeviceInfo
     */
    DeviceInfo getDeviceInfo();

    /**
     * Retrieve a descriptor for data passed to and received from transport
     * 
     * @return ProtocolCodecFactory
     */
    CodecFactory getProtocolCodecFactory();
}
