/*
 * Passes only sp/action/sendevents events to eventRunner with the number 18; any other topic is
 * just logged and gets no further handling.
 */
package com.torsavio.android.handler;

import event.Event2;
import bundle.EventContext;

public final class SendEventsHandler extends CancellableSyncHandler {

	public SendEventsHandler() {
		super(null);
	}

	@Override
    protected void handleEventInternal(Event2 event, EventContext context) {
		log.d("l","Wsg call for Sending User Event- Action is WSG_SEND_EVENT_TOS_UPDATE ");
		if(event.getTopic().equals("sp/action/sendevents")) {
			eventRunner.execute(event ,18);
		}
		
	}
}
