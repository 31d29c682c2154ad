/*
 * Device information element holding manufacturer, model, firmware, software and hardware
 * versions, a device id and a large-object support flag. equals checks these fields after the
 * inherited ones and requires identical runtime classes. hashCode folds them in the same order.
 * The class is not final, and getElementName can be overridden.
 */
package com.torsavio.calnezo.sdk.syncmlcodecs;

public class DevInfElement
  extends SyncElement
{
  private String deviceId;
  private String firmwareVersion;
  private String hardwareVersion;
  private boolean largeObjectSupport;
  private String manufacturer;
  private String model;
  private String softwareVersion;
  
  public boolean equals(Object paramObject)
  {
    if (this == paramObject) {
      return true;
    }
    if (!super.equals(paramObject)) {
      return false;
    }
    // Because of the getClass comparison, a subclass instance never equals a plain DevInfElement,
    // even when every field matches.
    if (getClass() != paramObject.getClass()) {
      return false;
    }
    DevInfElement localDevInfElement = (DevInfElement)paramObject;
    // Each string is compared null-safely: two nulls match, but a null against a value does not.
    if (this.manufacturer == null)
    {
      if (localDevInfElement.manufacturer != null) {
        return false;
      }
    }
    else if (!this.manufacturer.equals(localDevInfElement.manufacturer)) {
      return false;
    }
    if (this.model == null)
    {
      if (localDevInfElement.model != null) {
        return false;
      }
    }
    else if (!this.model.equals(localDevInfElement.model)) {
      return false;
    }
    if (this.firmwareVersion == null)
    {
      if (localDevInfElement.firmwareVersion != null) {
        return false;
      }
    }
    else if (!this.firmwareVersion.equals(localDevInfElement.firmwareVersion)) {
      return false;
    }
    if (this.softwareVersion == null)
    {
      if (localDevInfElement.softwareVersion != null) {
        return false;
      }
    }
    else if (!this.softwareVersion.equals(localDevInfElement.softwareVersion)) {
      return false;
    }
    if (this.hardwareVersion == null)
    {
      if (localDevInfElement.hardwareVersion != null) {
        return false;
      }
    }
    else if (!this.hardwareVersion.equals(localDevInfElement.hardwareVersion)) {
      return false;
    }
    if (this.deviceId == null)
    {
      if (localDevInfElement.deviceId != null) {
        return false;
      }
    }
    else if (!this.deviceId.equals(localDevInfElement.deviceId)) {
      return false;
    }
    return this.largeObjectSupport == localDevInfElement.largeObjectSupport;
  }
  
  public String getElementName()
  {
    return "DevInf";
  }
  
  public final String getFirmwareVersion()
  {
    return this.firmwareVersion;
  }
  
  public final String getHardwareVersion()
  {
    return this.hardwareVersion;
  }
  
  public final String getDeviceId()
  {
    return this.deviceId;
  }
  
  public final String getManufacturer()
  {
    return this.manufacturer;
  }
  
  public final String getModel()
  {
    return this.model;
  }
  
  public final String getSoftwareVersion()
  {
    return this.softwareVersion;
  }
  
  public int hashCode()
  {
    // With super hash h, all strings null and the flag false, each step multiplies by 31 and adds
    // 0, giving h*31^7 + 1237 with int wraparound.
    int i = super.hashCode() * 31;
    String str1 = this.manufacturer;
    int j = (i + (str1 == null ? 0 : str1.hashCode())) * 31;
    String str2 = this.model;
    int k = (j + (str2 == null ? 0 : str2.hashCode())) * 31;
    String str3 = this.firmwareVersion;
    int m = (k + (str3 == null ? 0 : str3.hashCode())) * 31;
    String str4 = this.softwareVersion;
    int n = (m + (str4 == null ? 0 : str4.hashCode())) * 31;
    String str5 = this.hardwareVersion;
    int i1 = (n + (str5 == null ? 0 : str5.hashCode())) * 31;
    String str6 = this.deviceId;
    return (i1 + (str6 == null ? 0 : str6.hashCode())) * 31 + (this.largeObjectSupport ? 1231 : 1237);
  }
  
  public final boolean isLargeObjectSupport()
  {
    return this.largeObjectSupport;
  }
  
  /**
   * The setters do no validation, so null strings are allowed and are handled by equals and
   * hashCode as 0 or a null match.
   */
  public final void setDeviceId(String paramString)
  {
    this.deviceId = paramString;
  }
  
  public final void setFirmwareVersion(String paramString)
  {
    this.firmwareVersion = paramString;
  }
  
  public final void setHardwareVersion(String paramString)
  {
    this.hardwareVersion = paramString;
  }
  
  public final void setLargeObjectSupport(boolean paramBoolean)
  {
    this.largeObjectSupport = paramBoolean;
  }
  
  public final void setManufacturer(String paramString)
  {
    this.manufacturer = paramString;
  }
  
  public final void setModel(String paramString)
  {
    this.model = paramString;
  }
  
  public final void setSoftwareVersion(String paramString)
  {
    this.softwareVersion = paramString;
  }
}
