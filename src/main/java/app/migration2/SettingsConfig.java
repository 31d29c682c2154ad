/*
 * Bundles the inputs of the settings migration: the preference keys to copy, where their old
 * values and the provisioning flag live, and the content URI and value used for writing. The array
 * is returned as stored, without copying.
 */
package app.migration2;

public final class SettingsConfig {
    private final PreferencesInfo preferencesInfo;
    private final ProvisioningInfo provisioningInfo;
    private final String[] settingNames;

    public SettingsConfig(String[] settingNames, PreferencesInfo preferencesInfo, ProvisioningInfo provisioningInfo) {
        this.settingNames = settingNames;
        this.preferencesInfo = preferencesInfo;
        this.provisioningInfo = provisioningInfo;
    }

    public final PreferencesInfo getPreferencesInfo() {
        return this.preferencesInfo;
    }

    public final ProvisioningInfo getProvisioningInfo() {
        return this.provisioningInfo;
    }

    public final String[] getSettingNames() {
        return this.settingNames;
    }
}
