/*
 * Reads panel definitions from an XML resource, filters them, and keeps the accepted ones in
 * document order. loadPanels walks the XML and builds a PanelDetails for each paneldetails tag.
 * isValidPanel checks each one against stored upgrade preferences, a feature checker and the
 * device API level, and appends it to the list on success; getPanelCount and getPanel then read
 * that list. The list is never cleared, so loading twice keeps the earlier panels and rejects
 * repeated names.
 */
package whatsnew;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Xml;

import androidx.appcompat.view.g_2;

import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;

import java.io.IOException;
import java.util.ArrayList;

import apiconfig.FeatureChecker;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import preferences.PreferenceStore;

public final class WhatsNewResource {

    private Resources resources;
    /**
     * Accepted panels in the order they appear in the XML; only isValidPanel adds to this list.
     */
    private ArrayList<PanelDetails> panelDetailsList = new ArrayList<PanelDetails>();
    private Logger logger;
    private PreferenceStore preferenceStore;
    private javax.inject.Provider<FeatureChecker> featureCheckerProvider;
    private AppLabelReplacer labelReplacer;

    public WhatsNewResource(Resources resources, javax.inject.Provider<FeatureChecker> provider, PreferenceStore preferenceStore, Logger logger, AppLabelReplacer labelReplacer) {
        this.resources = resources;
        this.featureCheckerProvider = provider;
        this.preferenceStore = preferenceStore;
        this.logger = logger;
        this.labelReplacer = labelReplacer;
    }

    /**
     * Besides returning the verdict, a panel that passes every check is appended to
     * panelDetailsList, so checking the same unnamed panel twice adds it twice, while a named one
     * is rejected the second time as a duplicate.
     */
    protected final boolean isValidPanel(PanelDetails panelDetails) {
        boolean isValid;
        boolean checkAttr = ((panelDetails.getTitle() != null) && (panelDetails.getFeatureFlag() != null) && (panelDetails.getMinVersion() != null)) ? true: false;
        /* Check existence of all the required values; the media type is the one WhatsNewView shows by */
        String str = panelDetails.getVersionCheck();
        // versionCheck is compared case-insensitively, so "Video" and "IMAGE" also pass.
        isValid = (str != null) && (("video".equalsIgnoreCase(str) || "image".equalsIgnoreCase(str)) && checkAttr);
        if (!isValid) {
            logger.d("WhatsNewResource", "One or more required attributes in PanelDetails not present, not adding panelDetails to list");
            return false;
        }
        /* Check if the feature flag enabled */
        if ((panelDetails.getUpgradeFromName() != null) && !featureCheckerProvider.get().isFeatureKeyEnabled(panelDetails.getUpgradeFromName())) {
            // Reached when upgradeFromName is set and the checker reports it disabled; the key
            // tested is the upgradeFromName value, not featureFlag.
            logger.d("WhatsNewResource", "Feature flag present in PanelDetails, but not enabled, not adding panelDetails to list");
            return false;
        }
        /* Check panelType (new|upgrade|all) */
        String panelType = panelDetails.getPanelType();
        if (panelType != null) {
            isValid = ("all".equalsIgnoreCase(panelType) || "new".equalsIgnoreCase(panelType) || "upgrade".equalsIgnoreCase(panelType));
            if (!isValid) {
                logger.d("WhatsNewResource", "Unexpected paneltype value present in PanelDetails, not adding panelDetails to list");
                return false;
            }
            // Only an empty stored app_upgraded_from_name counts as a new install, so any other
            // value, null included, rejects a "new" panel; "all" passes these three checks
            // unchanged.
            if ("new".equalsIgnoreCase(panelType) && !"".equalsIgnoreCase(preferenceStore.getString("app_upgraded_from_name"))) {
                logger.d("WhatsNewResource", "Found panel for new user only, but client has been upgraded, not adding panelDetails to list");
                return false;
            }
            if ("new".equalsIgnoreCase(panelType) && preferenceStore.getBoolean("app_upgraded_from_same_level")) {
                logger.d("WhatsNewResource", "Found panel for new user only, but client has been upgraded from from same level ex: 16.2 to 16.3, not adding panelDetails to list");
                return false;
            }
            if ("upgrade".equalsIgnoreCase(panelType) && "".equalsIgnoreCase(preferenceStore.getString("app_upgraded_from_name"))) {
                logger.d("WhatsNewResource", "Found panel for upgraded existing users only, but if new user not adding panelDetails to list");
                return false;
            }
        }
        /* Check api level */
        int minApiLevel = panelDetails.getApiLevel();
        // Values of zero or below mean no limit; for example, 29 rejects the panel on a device at
        // API 28 and accepts it at 29 or later.
        if (minApiLevel > 0) {
            if ((Build.VERSION.SDK_INT < minApiLevel)) {
                logger.d("WhatsNewResource", "Found panel that requires a higher API level (%d) than current one (%d), not adding panelDetails to list", minApiLevel, Build.VERSION.SDK_INT);
                return false;
            }
        }
        /* Check panel names of existing elements */
        if ((panelDetails.getPanelName() != null)) {
            // Names are compared case-insensitively against panels already accepted, so of "Intro"
            // and "intro" the first one read wins; panels without a name skip this check.
            String name = panelDetails.getPanelName();
            boolean contains = false;
            for (PanelDetails details : panelDetailsList) {
                if ((name.equalsIgnoreCase(details.getPanelName()))) {
                    contains = true;
                    break;
                }
            }
            if    (contains) {
                logger.d("WhatsNewResource", "Found panel with the same panelName as an existing Panel. not adding panelDetails to list");
                return false;
            }
        }

        /* Validation for upgradeFrom tag */
        String upgradeFrom = panelDetails.getUpgradeFrom();
        logger.d("WhatsNewResource", g_2.a("upgradeFrom=", upgradeFrom));
        if (upgradeFrom != null) {
            // upgradeFrom passes when the stored version is at or above it.
            if (!checkUpgradeFrom(upgradeFrom, false)) {
                logger.d("WhatsNewResource", "upgradeFrom false");
                return false;
            }
        }

        /* Validation for upgradeUntil tag */
        String upgradeUntil = panelDetails.getUpgradeUntil();
        logger.d("WhatsNewResource", g_2.a("upgradeUntil=", upgradeUntil));
        if (upgradeUntil != null) {
            // upgradeUntil passes when the stored version is at or below it.
            if (!checkUpgradeFrom(upgradeUntil, true)) {
                logger.d("WhatsNewResource", "upgradeUntil false");
                return false;
            }
        }

        this.panelDetailsList.add(panelDetails);
        return true;
    }

    /**
     * Compares the stored app_upgraded_from_name with version using only the first two
     * dot-separated numbers, so "16.2.5" counts as 16.2. It returns false when either side has
     * fewer than two parts or a part is not an integer. With isUpgradeUntil false it tests stored
     * >= version; with true, stored <= version.
     */
    protected final boolean checkUpgradeFrom(String version, boolean isUpgradeUntil) {
    	if (version == null) {
    	    return false;
    	}
        logger.d("WhatsNewResource", g_2.a("checkUpgradeFrom versions :", version));
        String str = preferenceStore.getString("app_upgraded_from_name");
        logger.d("WhatsNewResource", g_2.a("upgrade from :", str));
        str = "unknown".equalsIgnoreCase(str) ? "14.3" : str;
	    String[] parsedVersion = str.split("\\.");
        String[] requestedVersion = version.split("\\.");
        if (2 <= parsedVersion.length && 2 <= requestedVersion.length && !"".equalsIgnoreCase(str)) {
            // parse and validation 
            int omnitureBaseVersionMajor;
            int omnitureBaseVersionMinor;
            int requestedVersionMinor;
            int requestedVersionMajor;
            boolean isUpgradeFrom = false;
            try {
                omnitureBaseVersionMajor = Integer.parseInt(parsedVersion[0]);
                omnitureBaseVersionMinor = Integer.parseInt(parsedVersion[1]);
                requestedVersionMajor = Integer.parseInt(requestedVersion[0]);
                requestedVersionMinor = Integer.parseInt(requestedVersion[1]);
                // Same major: the minors decide, so stored 16.2 against "16.1" passes for
                // upgradeFrom (2 >= 1) and fails for upgradeUntil (1 >= 2 is false).
                if ((requestedVersionMajor == omnitureBaseVersionMajor) && (isUpgradeUntil ? (requestedVersionMinor >= omnitureBaseVersionMinor) : (omnitureBaseVersionMinor >= requestedVersionMinor))) {
                    isUpgradeFrom = true;
                }
                // Different major: the majors decide alone, so stored 17.0 passes upgradeFrom
                // "16.9" and fails upgradeUntil "16.9".
                if ((isUpgradeFrom ? isUpgradeFrom : isUpgradeUntil ? (omnitureBaseVersionMajor < requestedVersionMajor) : isUpgradeFrom | (requestedVersionMajor < omnitureBaseVersionMajor))) {
                    isUpgradeFrom = true;
                }
                return isUpgradeFrom;
            } catch (NumberFormatException e) {
                logger.d("WhatsNewResource", "checkUpgradeFrom :" + e);
            }
        }
    	return false;
	}

    /* Load items and parse whats_new_panels.xml */
    public final void loadPanels() {
        XmlResourceParser pullParser = resources.getXml(R.xml.whats_new_panels);
        try {
            for (int eventType = pullParser.getEventType(); XmlPullParser.END_DOCUMENT != eventType; eventType = pullParser.next()) {
				// Tag names are matched case-insensitively, and every other tag is skipped while
				// the parser walks the whole document.
				if (XmlPullParser.START_TAG == eventType && "paneldetails"
						.equalsIgnoreCase(pullParser.getName())) {
					AttributeSet attPull = Xml.asAttributeSet(pullParser);
					// The getString/getInt indexes below must follow the attribute order in
					// R.styleable.PanelDetails.
					TypedArray typedArray = resources.obtainAttributes(attPull, R.styleable.PanelDetails);
					String str = typedArray.getString(5);
					String title = typedArray.getString(6);
					String featureFlag = typedArray.getString(0);
					String versionCheck = typedArray.getString(2);
					String minVersion = typedArray.getString(3);
					String panelType = typedArray.getString(7);
					typedArray.getString(10);
					String upgradeFromName = typedArray.getString(1);
					// A missing apiLevel attribute reads as 0, which isValidPanel treats as no
					// minimum.
					int apiLevel = typedArray.getInt(4, 0);
					String upgradeFrom = typedArray.getString(8);
					String upgradeUntil = typedArray.getString(9);
					// The result is ignored: a rejected panel is simply not added, and its reason
					// appears only in the debug log.
					this.isValidPanel(new PanelDetails(str, title, featureFlag, minVersion, versionCheck, panelType, upgradeFromName,
                            apiLevel, upgradeFrom
                            , upgradeUntil, labelReplacer));
					typedArray.recycle();
				}
			}
        } catch(IOException e) {
            // Read and parse failures surface as RuntimeException; panels accepted before the
            // failure remain in the list, and the finally block closes the parser in either case.
            throw new RuntimeException("failed to load whats new panel list", e);
        } catch(XmlPullParserException se) {
            throw new RuntimeException("failed to load whats new panel list", se);
        } finally {
            pullParser.close();
        }
    }

    public final int getPanelCount() {
        return panelDetailsList.size();
    }

    public final PanelDetails getPanel(int index) {
        // The index follows acceptance order; any index outside 0 to getPanelCount() - 1 throws
        // IndexOutOfBoundsException.
        return panelDetailsList.get(index);
    }
}
