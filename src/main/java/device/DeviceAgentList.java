/*
 * Wraps a Gson-mapped list of device agents with a getter and a setter.
 */
package device;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class DeviceAgentList {

  @SerializedName("")
  @Expose
  private List<DeviceAgent> deviceAgents = null;

  /**
   * Starts with an empty list, so getDeviceAgents returns non-null unless setDeviceAgents passes
   * null.
   */
  public DeviceAgentList() {
    this.deviceAgents = new ArrayList();
  }

  /**
   * 
   * @return
   *     The deviceAgents
   */
  public final List<DeviceAgent> getDeviceAgents() {
    return this.deviceAgents;
  }

  /**
   * 
   * @param deviceAgents
   *     The deviceAgents
   */
  public final void setDeviceAgents(List<DeviceAgent> deviceAgents) {
    this.deviceAgents = deviceAgents;
  }
}
