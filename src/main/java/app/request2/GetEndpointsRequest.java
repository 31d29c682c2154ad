package app.request2;

import service.ServiceContext;
import v4.TaskRequest;

import java.util.Hashtable;

/**
 * Makes the request for the endpoints (the provisioned devices) of the NAB account: a GET of the
 * endpoints resource of the event's account. Its response, an EndpointsGetResponse, tells the
 * provisioning handlers whether this device's endpoint is to be added or modified, and gives the
 * contacts limit of the account.
 */
public final class GetEndpointsRequest extends BaseProvisioningTask {

    public GetEndpointsRequest(final ServiceContext pContext, final Hashtable<String, Object> pParams) {
        super(pContext, pParams);
    }

    /**
     * For example, accountName "abc" gives a GET of ".../wsg/public/nab/v1/abc/endpoints".
     */
    @Override
    public TaskRequest createRequest() {
        logger.d("GetEndpoints", "Building request for Get Endpoints");
        final String lRequestUrl = wsgUrl + "/wsg/public/nab/v1/" + accountName + "/endpoints";
        final TaskRequest.RequestBuilder lRequestBuilder = requestBuilder;
        lRequestBuilder.setMethod("GET");
        lRequestBuilder.setUrl(lRequestUrl);
        lRequestBuilder.addHeader("ClientApiIdentifier", "sp/action/wsg/getEndpoints");
        return lRequestBuilder.build();
    }
}
