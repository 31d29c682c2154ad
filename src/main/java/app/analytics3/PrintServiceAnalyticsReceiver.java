/*
 * Handles local analytics broadcasts. It looks up the event named in the intent extras in the
 * injected EventMapping and copies each listed extra into a map keyed by label, replacing missing
 * or blank values with "N/A". It then passes that map, with the event's title resource id, to the
 * tracker. Other actions are only logged.
 */
package app.analytics3;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import app.analytics5.AnalyticsService;
import com.minonia.android.common.injection.InjectableBroadcastReceiver;
import com.minonia.android.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class PrintServiceAnalyticsReceiver extends InjectableBroadcastReceiver {
	protected EventMapping eventMapping;
	protected Logger logger;

	protected AnalyticsService tracker;

	public PrintServiceAnalyticsReceiver() {
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// The superclass call runs first; the injected fields eventMapping, logger and tracker are
		// read only after it.
		super.onReceive(context, intent);
		String action = intent.getAction();
		BaseBundle bundle = intent.getExtras();
		if (action.equals("com.elsadex.libs.spa.Analytics.Event")) {
			// This extra names the event and selects its definition; a name with no definition is
			// logged as a warning and nothing is tagged.
			String s = bundle.getString("FUJI_ANALYTICS_EVENT");
			logger.d("PrintServiceAnalyticsReceiver", "PrintService Event receiver:  attempt to process event [%s]", s);
			EventMapping.EventDefinition eventDefinition = eventMapping.getEventMap().get(s);
			if (eventDefinition == null) {
				logger.w("PrintServiceAnalyticsReceiver", "Event [%s] not found in mapping!  Cannot process event.  This could be an event we don't plan to handle.", s);
			} else {
				ArrayList arrayList = new ArrayList();
				HashMap hashMap = new HashMap();
				eventMapping.logger.d("PrintServiceAnalyticsReceiver.PbEventUtil", "prepForTagAnalytics: loop on known attributes and get them from the event bundle");
				ArrayList arrayList2 = eventDefinition.attributes;
				if (arrayList2 != null) {
					Iterator iterator = arrayList2.iterator();
					while (iterator.hasNext()) {
						EventMapping.EventAttribute eventAttribute = (EventMapping.EventAttribute) iterator.next();
						Object obj = bundle.get(eventAttribute.key);
						eventMapping.logger.d("PrintServiceAnalyticsReceiver.PbEventUtil", "Attr name: [%s] value: [%s]", eventAttribute.key, obj);
						// Null, empty and the literal string "null" become "N/A"; other strings
						// stay as they are, and non-string values are turned into their string
						// form, so an Integer 3 is stored as "3".
						if (obj == null) {
							obj = "N/A";
						} else if (obj instanceof String) {
							String str = (String) obj;
							if ("".equals(str) || "null".equals(str)) obj = "N/A";
						} else {
							obj = obj.toString();
						}
						hashMap.put(eventAttribute.label, obj);
					}
				}
				// The list only ever holds this one map, so tagEvent runs exactly once per
				// recognized event, even when the map is empty.
				arrayList.add(hashMap);
				Iterator iterator2 = arrayList.iterator();
				while (iterator2.hasNext()) {
					tracker.tagEvent(eventDefinition.titleResId, (Map) iterator2.next());
				}
			}
		} else {
			logger.d("PrintServiceAnalyticsReceiver", "PrintService Event receiver:  action is %s", action);
		}
	}
}
