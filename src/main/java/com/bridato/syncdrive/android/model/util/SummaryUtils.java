package com.bridato.syncdrive.android.model.util;

import app.feature2.FeatureInfo;
import account.Feature2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.minonia.android.util.Logger;
import app.torsavio.EventInfo;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class SummaryUtils {

    public static final int NONE = 0;

    public static boolean isUserEventsFlagSet(final Map<String, Object> map) {
        if (map.containsKey("user_events")) {
            List<EventInfo> eventInfos = (List<EventInfo>) map.get("user_events");
            // Only the first event is consulted.
            EventInfo eventInfo = eventInfos.get(0);
            return eventInfo.isTermsAndConditionsAccepted();
        }
        return false;
    }

    /**
     * parse the list of add-on elements and convert json array to java list
     */
    public static void parseAddOnLists(final Logger logger, final List<Feature2> summaryList) {
        List<FeatureInfo> addonList;
        for (final Feature2 summaryFeature : summaryList) {
            try {
                String addOnArray = summaryFeature.getAddOn();
                // A failed parse leaves the feature's related items null instead of aborting the
                // loop.
                addonList = new Gson().fromJson(addOnArray,
                        new TypeToken<List<FeatureInfo>>() {}.getType());
            } catch (Exception e) {
                logger.e("b", "getAddOnList exception ", e);
                addonList = null;
            }
            summaryFeature.setRelatedItems(addonList);
        }
    }

    /**
     * Sorts the features by charge and returns the feature code of the first feature
     * whose code does not start with "sncr".
     *
     * @return the feature code, or null if every feature is an sncr feature
     */
    public static String firstNonSncrName(final List summary) {
        // The caller's list is sorted in place. Collections.sort is stable, so features with equal
        // charges keep their order.
        Collections.sort(summary, new FloatFieldComparator());
        String lowestNonSncrFeatureName = null;
        Feature2 firstFeature;
        for (Iterator i = summary.iterator(); i.hasNext() && lowestNonSncrFeatureName == null ;) {
            firstFeature = (Feature2) i.next();
            // The prefix check ignores case, and the loop stops at the cheapest match.
            if (!firstFeature.getFeatureCode().toLowerCase().startsWith("sncr")) {
                lowestNonSncrFeatureName = firstFeature.getFeatureCode();
            }
        }
        return lowestNonSncrFeatureName;
    }

}
