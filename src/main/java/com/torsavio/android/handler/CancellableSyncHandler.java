package com.torsavio.android.handler;

import container.ServiceLocator;
import event.Event2;
import bundle.EventContext;
import account2.AccountStatusCache;
import service.ServiceContext;

import java.util.Hashtable;

/**
 * Base handler that answers cancel events with a response event and passes all other
 * events to the default handling.
 */
public abstract class CancellableSyncHandler extends BaseSyncHandler {

	public CancellableSyncHandler(String responseTopic) {
		super(responseTopic);
	}

	public AccountStatusCache getProvisioningUtilInstance() {

		return AccountStatusCache.getInstance();
	}

	/**
	 * 
	 * This will return whether the main event was successful or not.
	 */
	public boolean isTheEventSuccessFull(Event2 event) {

		return event.getResultCode() == 0;
	}

	/**
	 * 
	 * This will return whether the subEvent was successful or not.
	 */
	public boolean isTheSubEventSuccessFull(Event2 event) {

		// Throws NullPointerException when the event has no sub event.
		return event.getSubEvent().getResultCode() == 0;
	}

	/**
	 * check for null or zero length string.
	 * 
	 * @param value
	 *            the string to be checked
	 * @return true if the string is neither null nor empty
	 */
	public boolean checkForNullandLength(String value) {

		// null and "" give false; " " gives true, since only the length is checked.
		return value != null && !value.isEmpty();
	}

	/**
	 * Check for null or zero length strings.
	 * 
	 * @param value
	 *            the strings to be checked
	 * @return true if none of the strings is null or empty
	 */
	public boolean checkForNullandLength(String... value) {
		// An empty argument list returns true. The loop stops at the first null or empty string; a
		// null array throws NullPointerException.
		for (String data : value) {
			if (!checkForNullandLength(data)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * This method determines whether WSG request is received from Hux or not based on boolean
	 * property value passed to hash table.
	 * 
	 * @param input
	 *            the request parameters
	 * @return true or false
	 */
    public boolean isWsgRequestFromHux(Hashtable<String, Object> input) {
        if (input != null && input.containsKey("wsg_request_from_hux")) {
            // A non-Boolean value throws ClassCastException, and a null value throws
            // NullPointerException on unboxing.
            if (((boolean)input.get("wsg_request_from_hux"))) {
                return true;
            }
        }
        return false;

    }

	@Override
	public void handleEvent(Event2 event, EventContext ref) {
		// Cancel events skip handleEventInternal and the base class's response handling. The reply
		// goes to ServiceContext.RESPONSE_TOPIC with the same correlation and owner ids.
		if ("sp/action/cancel".equals(event.getTopic())) {
			((ServiceLocator) bundleContext).dispatchEvent(new Event2(ServiceContext.RESPONSE_TOPIC, null, null, event.getCorrelationId(), event.getOwnerId()));
		} else {
			super.handleEvent(event, ref);
		}
	}
}
