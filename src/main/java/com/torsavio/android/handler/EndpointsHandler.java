/*
 * Serves three endpoint topics by running each event through eventRunner with a per-topic number.
 * Only the get case reshapes the reply: it builds new params holding a contact limit and, for one
 * error code, a remapped result code, then stores them on the response.
 */
package com.torsavio.android.handler;

import app.endpoint2.EndpointsGetResponse;
import event.Event2;
import bundle.EventContext;

import java.util.Hashtable;

public final class EndpointsHandler extends CancellableSyncHandler {

    public EndpointsHandler() {
        super("sp/action/wsg/modifyEndpoints");
    }

    @Override
    protected void handleEventInternal(final Event2 event, final EventContext context) {
        log.d("q","event topic is %s", event.getTopic());
        switch (event.getTopic()) {
            case "sp/action/wsg/getEndpoints": {
                // The cast expects the runner to return an EndpointsGetResponse for this number;
                // that object feeds getMaxContacts below.
                final EndpointsGetResponse response = (EndpointsGetResponse) eventRunner.execute(event, 5);
                final Event2 getEndpointsEvent = event.getResponse();
                final Hashtable<String, Object> params = new Hashtable<String, Object>();
                params.put("contacts", getProvisioningUtilInstance().getMaxContacts(response));
                if (getEndpointsEvent.getStatus() != 0) {
                    Hashtable<String, Object> responseParams = getEndpointsEvent.getParams();
                    // A Hashtable cannot hold null values, so once containsKey succeeds the
                    // unboxing below gets a non-null Integer.
                    if (responseParams != null && responseParams.containsKey("resultCode")) {
                        if (10006 == (Integer) responseParams.get("resultCode")) {
                            params.put("resultCode", 433);
                        }
                    }
                }

                // The table passed here holds only contacts and, when mapped, resultCode, not the
                // other keys of the original response params.
                getEndpointsEvent.setParams(params);
                event.setResponse(getEndpointsEvent);
                break;
            }
            case "sp/action/wsg/addEndpoints":
                eventRunner.execute(event, 6);
                event.setResponse(event.getResponse());
                break;
            case "sp/action/wsg/modifyEndpoints":
                eventRunner.execute(event, 7);
                event.setResponse(event.getResponse());
                break;
        }
    }
}
