package com.torsavio.android.sync.glue.systeminfo;

import app.di.factory3.PropertyProvider;

/**
 * Property keys for getProperty. The string values are what gets looked up, so changing a value
 * changes which property is read.
 */
public interface SyncplatformSystemInfo extends PropertyProvider {

	  public static final String SYNCPLATFORM_DEVICE_MODEL =
	     "syncplatform_device_model"; //$NON-NLS-1$
      public static final String SYNCPLATFORM_DEVICE_BASE_MODEL =
         "syncplatform_device_base_model"; //$NON-NLS-1$
	  public static final String SYNCPLATFORM_DEVICE_SOFTWARE_VERSION =
	     "syncplatform_device_software_version"; //$NON-NLS-1$
	  public static final String DEVICE_PLATFORM =
          "platform"; //$NON-NLS-1$
	  public static final String SM_CONNECTION_URL =
             "sm_connection_url"; //$NON-NLS-1$
	  public static final String WSG_CONNECTION_URL =
	         "wsg_connection_url"; //$NON-NLS-1$
	  /**
	   * Unlike its constant name, this value has no "syncplatform_" prefix. Match the string, not
	   * the name.
	   */
	  public static final String SYNCPLATFORM_DEVICE_SOFTWARE_TYPE =
	         "device_software_type"; //$NON-NLS-1$

	/**
	 * Gets the system info/property for this platform and device.
	 *
	 * @param property The identifier specifying which property to retrieve.
	 *
	 * @return The property value for the given identifier.
	 */
	@Override
	String getProperty(final String property);
}
