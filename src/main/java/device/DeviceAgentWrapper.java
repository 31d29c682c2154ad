/*
 * Nests a single device agent under the "deviceAgent" JSON key for Gson serialization.
 */
package device;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class DeviceAgentWrapper {
	
	/**
	 * The device agent
	 */
	@SerializedName("deviceAgent")
	@Expose
	private DeviceAgent deviceAgent;

	/**
	 * Constructor with an argument
	 */
	public DeviceAgentWrapper(DeviceAgent deviceAgent) {
		super();
		this.deviceAgent = deviceAgent;
	}

}
