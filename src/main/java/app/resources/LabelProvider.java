package app.resources;

/**
 * The texts of the storage upgrade offers: titles, labels and link texts that the storage meter,
 * the settings, the backup screens, the quota warning and the storage notifications show.
 * StorageUpgradeStrings reads them from the string resources.
 */
public interface LabelProvider {

    /** The title of the storage upgrade offer. */
    String getUpgradeTitle();

    /** The title of the storage upgrade (manage storage) screen. */
    String getUpgradeScreenTitle();

    /** The heading of the storage upgrade (manage storage) screen. */
    String getUpgradeScreenHeading();

    /** The title of the settings screen of a contacts-only account. */
    String getContactOnlySettingsTitle();

    /** The label of the "add storage" action. */
    String getAddStorageLabel();

    /** The text of the storage upgrade link. */
    String getStorageUpgradeText();

    /** The label of the "get more storage" action. */
    String getMoreStorageLabel();

    /** The text of the button that opens the manage storage screen. */
    default String getManageStorageText() {
        return getUpgradeScreenTitle();
    }

    /** The label of the manage storage row in the settings. */
    default String getManageStorageLabel() {
        return getUpgradeScreenHeading();
    }

    /** The label of the storage plan row in the settings. */
    default String getPlanLabel() {
        return getUpgradeTitle();
    }

    /** The upgrade link of the storage meter when it shows as an alert. */
    default String getAlertUpgradeLinkText() {
        return getStorageUpgradeText();
    }

    /** The upgrade link of the storage meter when it shows permanently. */
    default String getPermanentUpgradeLinkText() {
        return getMoreStorageLabel();
    }

    /** The button of the quota warning that offers the next plan. */
    default String getLabel() {
        return getMoreStorageLabel();
    }
}
