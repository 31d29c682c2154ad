/*
 * Builds a POST request that reports one user event to the account's events path. The params table
 * supplies the event: its type entry becomes the event's type, the account name entry is dropped,
 * and every remaining entry becomes a name and value attribute. Because entries are removed from
 * params, the table is changed by this call.
 */
package app.request2;

import android.text.TextUtils;

import service.ServiceContext;
import v4.TaskRequest;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Sends a user event with its attributes to NAB.
 * 
 */
public final class SendEventsRequest extends BaseProvisioningTask {

    /**
     * Constructor for the SendEventsRequest object
     * 
     * @param pContext
     *            ServiceContext
     * @param pParams
     *            Hashtable
     */
    public SendEventsRequest(final ServiceContext pContext, final Hashtable<String, Object> pParams) {
        super(pContext, pParams);
    }

    /**
     * 
     * Builds the TaskRequest
     * 
     * @return TaskRequest - the TaskRequest for sending events
     */
    @Override
    public TaskRequest createRequest() {
        final String lRequestUrl = wsgUrl + "/wsg/public/nab/v1/" + "" + accountName + "" + "/events";
        final TaskRequest.RequestBuilder lRequestBuilder = requestBuilder;
        lRequestBuilder.setMethod("POST");
        lRequestBuilder.setUrl(lRequestUrl);
        lRequestBuilder.addHeader("ClientApiIdentifier", "sp/action/sendevents");
        final StringBuilder b = new StringBuilder();
        b.append("<f1:add-user-event ").append("xsi:schemaLocation=\"http://www.torsavio.com/xmlns/f1 UserEventsRequest.xsd\" ").append("xmlns:f1=\"http://www.torsavio.com/xmlns/f1\" ").append("xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"> ");
        b.append("<f1:event ");
        // remove both reads and deletes type, so it is not repeated as an attribute; if it is
        // absent the text null is written, which also happens on a second call with the same
        // table.
        b.append("type=\"").append(params.remove("type")).append("\"");
        b.append(">");
        // Removed so the account name is not sent as an event attribute.
        params.remove("accountName");
        final Set<Map.Entry<String, Object>> entrySet = params.entrySet();
        Iterator<Map.Entry<String, Object>> iterator = entrySet.iterator();
        Map.Entry<String, Object> next = null;
        // Hashtable iteration order is unspecified, so attribute order can vary; an entry screen=3
        // becomes an attribute element with name screen and value 3.
        while ((iterator != null) && iterator.hasNext()) {
            next = iterator.next();
            b.append("<f1:attribute name=");
            b.append("\"").append(TextUtils.htmlEncode(next.getKey())).append("\" value=");
            b.append("\"");
            // htmlEncode escapes quotes and ampersands, so a value cannot end the quoted attribute
            // early.
            b.append(TextUtils.htmlEncode(String.valueOf(next.getValue())));
            b.append("\"");
            b.append("/>");
        }
        b.append("</f1:event>").append("</f1:add-user-event>");
        logger.xml("SendUserEvent", b.toString());
        lRequestBuilder.setBody(b.toString());
        return lRequestBuilder.build();
    }
}
