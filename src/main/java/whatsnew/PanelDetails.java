/*
 * Holds the attributes of one panel entry parsed by WhatsNewResource. Every value is fixed at
 * construction. getTitle is the only getter that does work: it passes the stored title through the
 * label replacer on every call, so its result follows whatever the replacer does at that moment.
 */
package whatsnew;

import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;

public final class PanelDetails {
    private String upgradeFrom;
    private String upgradeUntil;
    private String upgradeFromName;
    private int apiLevel;
    private String featureFlag;
    private String minVersion;
    private String versionCheck;
    private String panelName;
    private String title;
    private String panelType;
    AppLabelReplacer labelReplacer;

    /**
     * The parameter order differs from the field order above, and WhatsNewResource passes its
     * values by position, so both sides must change together whenever a parameter is added or
     * moved.
     */
    public PanelDetails(String panelName, String title, String featureFlag, String minVersion, String versionCheck, String panelType, String upgradeFromName, int apiLevel, String upgradeFrom, String upgradeUntil, AppLabelReplacer labelReplacer) {
        this.panelName = panelName;
        this.title = title;
        this.featureFlag = featureFlag;
        this.minVersion = minVersion;
        this.versionCheck = versionCheck;
        this.panelType = panelType;
        this.upgradeFromName = upgradeFromName;
        this.apiLevel = apiLevel;
        this.upgradeFrom = upgradeFrom;
        this.upgradeUntil = upgradeUntil;
        this.labelReplacer = labelReplacer;
    }

    public final String getUpgradeFromName() {
        return upgradeFromName;
    }

    /**
     * Zero, the default loadPanels uses when the attribute is missing, means no minimum API level
     * in isValidPanel.
     */
    public final int getApiLevel() {
        return apiLevel;
    }

    public final String getFeatureFlag() {
        return featureFlag;
    }

    public final String getVersionCheck() {
        return versionCheck;
    }

    public final String getMinVersion() {
        return minVersion;
    }

    public final String getPanelName() {
        return panelName;
    }

    public final String getTitle() {
        return labelReplacer.replaceAllLabels(title);
    }

    public final String getPanelType() {
        return panelType;
    }

    public final String getUpgradeFrom() {
        return upgradeFrom;
    }

    public final String getUpgradeUntil() {
        return upgradeUntil;
    }
}
