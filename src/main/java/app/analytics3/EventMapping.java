/*
 * Builds and caches a lookup from analytics action name to an event definition. Each definition
 * pairs a string resource id for the event title with the intent extras to read and the labels to
 * report them under. The receiver calls getEventMap for every broadcast, reads each attribute's
 * key from the intent extras and uses its label as the key in the map it tags. The table is filled
 * on the first call and reused afterwards, and the receiver also logs through this object's
 * logger.
 */
package app.analytics3;

import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class EventMapping {
	/**
	 * Null until the first getEventMap call; after that it holds seven definitions and is never
	 * rebuilt.
	 */
	private HashMap eventsByAction;
	/**
	 * Left package-visible because the receiver logs through it directly while walking attributes.
	 */
	Logger logger;

	public EventMapping(Logger logger) {
		this.logger = logger;
	}

	/**
	 * Returns the cached map when present; otherwise creates it, adds the seven definitions and
	 * returns it, so later calls skip all the building and logging.
	 */
	final Map<String, EventDefinition> getEventMap() {
		Map map = eventsByAction;
		if (map != null) return map;
		logger.d("PrintServiceAnalyticsReceiver.PbEventUtil", "load all defined events and attributes we need to search for");
		this.eventsByAction = new HashMap();
		logger.d("PrintServiceAnalyticsReceiver.PbEventUtil", "load ItemAddedToCart event and attributes we need to search for");
		// Example: a broadcast with action ACTION_ITEM_ADDED_TO_CART whose EXTRA_PRODUCT_CODE
		// holds some code is tagged with that code under "Item Added", plus five more labelled
		// entries.
		EventDefinition eventDefinition = new EventDefinition("ACTION_ITEM_ADDED_TO_CART", R.string.event_cloud_print_item_added_to_cart);
		java.util.ArrayList arrayList = new java.util.ArrayList();
		arrayList.add(new EventAttribute("EXTRA_ITEMS_ADDED_TO_CART_SUCCESS", "Status"));
		arrayList.add(new EventAttribute("EXTRA_ITEMS_ADDED_TO_CART_DURATION", "Duration"));
		// The same extra gets a different label per event: "Item Added" here, "Item Browsed" for
		// details viewed and item composed, and "Item Purchased" for purchases.
		arrayList.add(new EventAttribute("EXTRA_PRODUCT_CODE", "Item Added"));
		arrayList.add(new EventAttribute("EXTRA_DELIVERY_TYPE", "Delivery Type"));
		arrayList.add(new EventAttribute("EXTRA_PICKUP_LOCATION", "Pickup Location"));
		arrayList.add(new EventAttribute("EXTRA_SOURCE", "Source"));
		eventDefinition.attributes = arrayList;
		eventsByAction.put("ACTION_ITEM_ADDED_TO_CART", eventDefinition);
		logger.d("PrintServiceAnalyticsReceiver.PbEventUtil", "load loadViewItemBrowsed event and attributes we need to search for");
		EventDefinition eventDefinition2 = new EventDefinition("ACTION_ITEM_DETAILS_VIEWED", R.string.event_cloud_print_item_detail_viewed);
		java.util.ArrayList arrayList2 = new java.util.ArrayList();
		arrayList2.add(new EventAttribute("EXTRA_PRODUCT_CODE", "Item Browsed"));
		arrayList2.add(new EventAttribute("EXTRA_SOURCE", "Source"));
		arrayList2.add(new EventAttribute("EXTRA_DELIVERY_TYPE", "Delivery Type"));
		arrayList2.add(new EventAttribute("EXTRA_PICKUP_LOCATION", "Pickup Location"));
		eventDefinition2.attributes = arrayList2;
		eventsByAction.put("ACTION_ITEM_DETAILS_VIEWED", eventDefinition2);
		logger.d("PrintServiceAnalyticsReceiver.PbEventUtil", "load loadItemsPurchased event and attributes we need to handle");
		EventDefinition eventDefinition3 = new EventDefinition("ACTION_ITEM_PURCHASED", R.string.event_cloud_print_items_purchased);
		java.util.ArrayList arrayList3 = new java.util.ArrayList();
		arrayList3.add(new EventAttribute("EXTRA_PRODUCT_CODE", "Item Purchased"));
		arrayList3.add(new EventAttribute("EXTRA_QTY_OF_ITEM_PURCHASED", "Quantity"));
		arrayList3.add(new EventAttribute("EXTRA_DELIVERY_TYPE", "Delivery Type"));
		arrayList3.add(new EventAttribute("EXTRA_PICKUP_LOCATION", "Pickup Location"));
		eventDefinition3.attributes = arrayList3;
		eventsByAction.put("ACTION_ITEM_PURCHASED", eventDefinition3);
		logger.d("PrintServiceAnalyticsReceiver.PbEventUtil", "load loadImageEdit event and attributes we need to handle");
		// No attribute list is set, so attributes stays null and the receiver tags this event with
		// an empty map.
		EventDefinition eventDefinition4 = new EventDefinition("ACTION_PRINT_EDITED", R.string.event_cloud_print_photo_edited);
		eventsByAction.put("ACTION_PRINT_EDITED", eventDefinition4);
		logger.d("PrintServiceAnalyticsReceiver.PbEventUtil", "load loadContinueShopping event and attributes we need to handle");
		EventDefinition eventDefinition5 = new EventDefinition("ACTION_CONTINUE_SHOPPING", R.string.event_cloud_print_continue_shopping);
		java.util.ArrayList arrayList4 = new java.util.ArrayList();
		arrayList4.add(new EventAttribute("EXTRA_CONTINUE_SHOPPING_SCREEN", "Screen"));
		eventDefinition5.attributes = arrayList4;
		eventsByAction.put("ACTION_CONTINUE_SHOPPING", eventDefinition5);
		logger.d("PrintServiceAnalyticsReceiver.PbEventUtil", "load loadExit event and attributes we need to handle");
		EventDefinition eventDefinition6 = new EventDefinition("ACTION_EXIT", R.string.event_cloud_print_shop_exit);
		java.util.ArrayList arrayList5 = new java.util.ArrayList();
		arrayList5.add(new EventAttribute("EXTRA_NUMBER_OF_ITEMS_PURCHASED", "Items Purchased"));
		arrayList5.add(new EventAttribute("EXTRA_EXIT_POINT", "Exit Point"));
		arrayList5.add(new EventAttribute("EXTRA_PROMO_CODE", "Promo Code Used"));
		arrayList5.add(new EventAttribute("EXTRA_ADDRESS_VALIDATION_ERRORS", "Address Validation Errors"));
		arrayList5.add(new EventAttribute("EXTRA_ENTRY_POINT", "Entry Point"));
		arrayList5.add(new EventAttribute("EXTRA_EXIT_METHOD", "Exit Method"));
		arrayList5.add(new EventAttribute("EXTRA_DELIVERY_TYPE", "Delivery Type"));
		arrayList5.add(new EventAttribute("EXTRA_PICKUP_LOCATION", "Pickup Location"));
		eventDefinition6.attributes = arrayList5;
		eventsByAction.put("ACTION_EXIT", eventDefinition6);
		logger.d("PrintServiceAnalyticsReceiver.PbEventUtil", "load loadItemComposed event and attributes we need to search for");
		EventDefinition eventDefinition7 = new EventDefinition("ACTION_ITEM_COMPOSED", R.string.event_cloud_print_item_composed);
		java.util.ArrayList arrayList6 = new java.util.ArrayList();
		arrayList6.add(new EventAttribute("EXTRA_PRODUCT_CODE", "Item Browsed"));
		arrayList6.add(new EventAttribute("EXTRA_SOURCE", "Source"));
		arrayList6.add(new EventAttribute("EXTRA_DELIVERY_TYPE", "Delivery Type"));
		arrayList6.add(new EventAttribute("EXTRA_PICKUP_LOCATION", "Pickup Location"));
		eventDefinition7.attributes = arrayList6;
		eventsByAction.put("ACTION_ITEM_COMPOSED", eventDefinition7);
		return eventsByAction;
	}
	/**
	 * One table entry: titleResId is what the receiver hands to the tracker when tagging, and
	 * attributes is null when the event has no extras to read.
	 */
	final class EventDefinition {
		protected final int titleResId;
		ArrayList attributes;

		EventDefinition(String s, int i) {
			titleResId = i;
		}
	}
	/**
	 * The inherited key names the intent extra to read; label names the entry that value becomes
	 * in the tagged map.
	 */
	final class EventAttribute extends AttributeKey {
		protected String label;

		EventAttribute(String s, String s2) {
			super(s);
			label = s2;
		}
	}
	/**
	 * Holds only the extra name; EventAttribute adds the report label on top of it.
	 */
	static class AttributeKey {
		protected String key;

		AttributeKey(String s) {
			key = s;
		}
	}
}
