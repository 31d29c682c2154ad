package app.request2;

import service.ServiceContext;
import v4.TaskRequest;

import java.util.Hashtable;

/**
 * Request that adds the endpoint of this device to the NAB account: a POST of the endpoint (its
 * type, id, name and device attributes) to the endpoints resource of the event's account. Its
 * response is an EndPointAddResponse.
 */
public final class AddEndpointsRequest extends BaseProvisioningTask {

    public AddEndpointsRequest(final ServiceContext pContext, final Hashtable<String, Object> pParams) {
        super(pContext, pParams);
    }

    /**
     * Builds the request to add the endpoint in NAB; the endpoint type and the device.mdn value
     * follow ModifyEndpointsRequest (a tablet is "cloud.tablet", else "cloud").
     *
     * @return TaskRequest with the request params
     * @see TaskRequest
     */
    @Override
    public TaskRequest createRequest() {
        final String lRequestUrl = wsgUrl + "/wsg/public/nab/v1/" + accountName + "/endpoints";
        final TaskRequest.RequestBuilder lRequestBuilder = requestBuilder;
        lRequestBuilder.setMethod("POST");
        lRequestBuilder.setUrl(lRequestUrl);
        lRequestBuilder.addHeader("ClientApiIdentifier", "sp/action/wsg/addEndpoints");

        final String device_mdn = getCloudMdn();
        final String lRequestXML;
        if (accountSession.isTablet()) {
            lRequestXML = buildEndpointXml(resolveUserId(device_mdn), "cloud.tablet");
        } else if (device_mdn != null) {
            lRequestXML = buildEndpointXml(device_mdn, "cloud");
        } else {
            lRequestXML = buildEndpointXml(accountName, "cloud");
        }
        logger.d("Add EndPoints", lRequestXML);
        lRequestBuilder.setBody(lRequestXML);
        return lRequestBuilder.build();
    }

    /** The client version and the account name are left out when null. */
    private String buildEndpointXml(final String mdn, final String userEndpoint) {
        final String clientVersion = accountSession.getClientVersion();
        final String acctName = getAccountName();
        final StringBuilder xml = new StringBuilder();
        xml.append("<f1:end-point-add-request ").append("xmlns:f1=\"http://www.torsavio.com/xmlns/f1\">")
                .append("<f1:endpoint endpointtype=\"").append(userEndpoint).append("\"")
                .append(" endpointid=\"").append(accountSession.getEndpointId()).append("\"").append(">")
                .append("<f1:name>").append(accountSession.getName()).append("</f1:name>")
                .append("<f1:attributes>")
                .append("<f1:attribute name=\"device.mdn\" value=\"").append(mdn).append("\"/>")
                .append("<f1:attribute name=\"device.model\" value=\"").append(accountSession.getModel()).append("\"/>")
                .append("<f1:attribute name=\"device.base.model\" value=\"").append(accountSession.getBaseModel()).append("\"/>")
                .append("<f1:attribute name=\"app.install.date\" value=\"").append(currentGmtTimestamp()).append("\"/>");
        if (clientVersion != null) {
            xml.append("<f1:attribute name=\"device.client.version\" value=\"").append(clientVersion).append("\"/>");
        }
        if (acctName != null) {
            xml.append("<f1:attribute name=\"ged.account.name\" value=\"").append(acctName).append("\"/>");
        }
        xml.append("</f1:attributes>").append("</f1:endpoint>").append("</f1:end-point-add-request>");
        return xml.toString();
    }
}
