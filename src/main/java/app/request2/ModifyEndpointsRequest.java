/*
 * Builds a PUT request that replaces this device's endpoint record under the account's endpoints
 * path. It uses the inherited URL, account name, session, logger and request builder. The XML body
 * carries the device name, model, base model, install timestamp and optional version and account
 * attributes. The endpoint type and the device.mdn value depend on whether the session is a tablet
 * and whether a cloud MDN is known.
 */
package app.request2;

import service.ServiceContext;
import v4.TaskRequest;

import java.util.Hashtable;

/**
 * Request that modifies the endpoint of this device in NAB.
 * 
 */
public final class ModifyEndpointsRequest extends BaseProvisioningTask {

    /**
     * Constructor for the ModifyEndpointsRequest object
     * 
     * @param pContext
     *            ServiceContext
     * @param pParams
     *            Hashtable
     */
    public ModifyEndpointsRequest(final ServiceContext pContext, final Hashtable<String, Object> pParams) {
        super(pContext, pParams);
    }

    /**
     * Builds the request to modify the Endpoints in NAB.
     * 
     * @return TaskRequest with the request params
     * @see TaskRequest
     */
    @Override
    public TaskRequest createRequest() {
        // The empty-string pieces add nothing, so the path is the base URL, the fixed prefix, the
        // account name and /endpoints; a null account name would appear as the text null.
        final String lRequestUrl = wsgUrl + "/wsg/public/nab/v1/" + "" + accountName + "" + "/endpoints";

        // The inherited builder is configured in place; no new builder is created here.
        final TaskRequest.RequestBuilder lRequestBuilder = requestBuilder;

        lRequestBuilder.setMethod("PUT");
        lRequestBuilder.setUrl(lRequestUrl);

        lRequestBuilder.addHeader("ClientApiIdentifier", "sp/action/wsg/modifyEndpoints");

        final String clientVersion = accountSession.getClientVersion();
        final String endpointId = accountSession.getEndpointId();
        final String endpointName = accountSession.getName();
        final String endpointModel = accountSession.getModel();
        final String endpointBaseModel = accountSession.getBaseModel();
        final String app = getAccountName();
        String lRequestXML = null;
        final String device_mdn = getCloudMdn();
        // Tablet wins over every other case: the type is cloud.tablet and the MDN goes through
        // resolveUserId even when getCloudMdn returned null.
        if (accountSession.isTablet()) {
            lRequestXML = buildEndpointXml(clientVersion, resolveUserId(device_mdn), "cloud.tablet", endpointId, endpointName, endpointModel, endpointBaseModel, app);
        } else if (device_mdn != null) {
            // A non-tablet with a known cloud MDN sends it as device.mdn with type cloud.
            lRequestXML = buildEndpointXml(clientVersion, device_mdn, "cloud", endpointId, endpointName, endpointModel, endpointBaseModel, app);
        } else {
            // With no cloud MDN, the account name stands in as device.mdn; for example a
            // non-tablet whose getCloudMdn returns null sends type cloud with the account name in
            // that attribute.
            lRequestXML = buildEndpointXml(clientVersion, accountName, "cloud", endpointId, endpointName, endpointModel, endpointBaseModel, app);
        }
        logger.d("Modify EndPoints", lRequestXML);
        lRequestBuilder.setBody(lRequestXML);
        return lRequestBuilder.build();
    }

    /**
     * Null values among the required fields are written as the text null by StringBuilder, while
     * clientVersion and acctName leave out their attributes entirely when null.
     */
    private String buildEndpointXml(final String clientVersion, final String mdn, final String userEndpoint, final String endpointId, final String endpointName, final String endpointModel, final String endpointBaseModel, final String acctName) {
        final StringBuilder xml = new StringBuilder();
        // app.install.date is stamped with the current time in GMT each time the body is built, as
        // the add request stamps it. The element is left open here and closed on the next line,
        // before the optional attributes are added.
        xml.append("<f1:access-point-opers-request ").append("xsi:schemaLocation=\"http://www.torsavio.com/xmlns/f1 EndPointOperations.xsd\" ").append("xmlns:f1=\"http://www.torsavio.com/xmlns/f1\" ").append("xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"> ").append("<f1:MODIFY>").append("<f1:endpoint endpointtype=\"").append(userEndpoint).append("\"").append("\tendpointid=\"").append(endpointId).append("\"").append(">").append("<f1:name>").append(endpointName).append("</f1:name>").append("<f1:attributes>").append("<f1:attribute name=\"device.mdn\" value=\"").append(mdn).append("\"").append("/>").append("<f1:attribute name=\"device.model\"  value=\"").append(endpointModel).append("\"").append("/>").append("<f1:attribute name=\"device.base.model\"  value=\"").append(endpointBaseModel).append("\"").append("/>").append("<f1:attribute name=\"app.install.date\"  value=\"").append(currentGmtTimestamp()).append("\"");
        xml.append("/>");
        if (clientVersion != null) {
            xml.append("<f1:attribute name=\"device.client.version\"  value=\"").append(clientVersion).append("\"").append("/>");
        }
        if (acctName != null) {
            xml.append("<f1:attribute name=\"ged.account.name\" value=\"").append(acctName).append("\"").append("/>");
        }
        // Closes the attributes, endpoint, MODIFY and root elements in the reverse of the order
        // they were opened.
        xml.append("</f1:attributes>").append("</f1:endpoint>").append("</f1:MODIFY>").append("</f1:access-point-opers-request>");
        return xml.toString();
    }
}
