/*
 * Holds one device agent record mapped by Gson: each field is bound to its JSON key through
 * @SerializedName and marked @Expose, so it is included when Gson processes only exposed fields.
 * Only the device id and uri have getters.
 */
package device;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class DeviceAgent {

  @SerializedName("addressToken")
  @Expose
  private String addressToken;
  @SerializedName("appId")
  @Expose
  private String appId;
  @SerializedName("deviceType")
  @Expose
  private String deviceType;
  @SerializedName("deviceId")
  @Expose
  private String deviceId;
  @SerializedName("creationDate")
  @Expose
  private String creationDate;
  @SerializedName("modificationDate")
  @Expose
  private String modificationDate;
  @SerializedName("statusRespDate")
  @Expose
  private String statusRespDate;
  @SerializedName("active")
  @Expose
  private Boolean active;
  @SerializedName("addressTokenStatus")
  @Expose
  private String addressTokenStatus;
  @SerializedName("id")
  @Expose
  private String id;
  @SerializedName("etag")
  @Expose
  private String etag;
  /**
   * The JSON key contains a hyphen, so it is mapped explicitly to a camel-case field.
   */
  @SerializedName("deviceDir-uri")
  @Expose
  private String deviceDirUri;
  @SerializedName("uri")
  @Expose
  private String uri;

  /**
   * No-arg constructor for deserialization; every field starts null.
   */
  public DeviceAgent() {
  }

  /**
   * Sets only the four identifying fields; the dates, statuses, id, etag and uris stay null.
   */
  public DeviceAgent(String appId, String deviceType, String deviceId, String addressToken) {
    super();
    this.appId = appId;
    this.deviceType = deviceType;
    this.deviceId = deviceId;
    this.addressToken = addressToken;
  }
  
  public DeviceAgent(String addressToken) {
    super();
    this.addressToken = addressToken;
  }

  /**
   * 
   * @return
   *     The deviceId
   */
  public final String getDeviceId() {
    return this.deviceId;
  }

  /**
   * 
   * @return
   *     The uri
   */
  public final String getUri() {
    return this.uri;
  }

}
