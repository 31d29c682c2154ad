package app.request2;

import service.ServiceContext;
import v4.TaskRequest;

import java.util.Hashtable;

/**
 * Makes the request for the NAB account (the account summary): a GET of the account resource of
 * the event's account, authorized with the account and its NAB token. Its response, an
 * AccountResponse, is the result the account summary handlers read.
 */
public final class GetAccountRequest extends BaseProvisioningTask {

    public GetAccountRequest(final ServiceContext pContext, final Hashtable<String, Object> pParams) {
        super(pContext, pParams);
    }

    /**
     * For example, accountName "abc" gives a GET of ".../wsg/public/nab/v1/abc/account".
     */
    @Override
    public TaskRequest createRequest() {
        logger.d("GetAccount", "Building request for Get Account");
        final String lRequestUrl = wsgUrl + "/wsg/public/nab/v1/" + accountName + "/account";
        final TaskRequest.RequestBuilder lRequestBuilder = requestBuilder;
        lRequestBuilder.setMethod("GET");
        lRequestBuilder.setUrl(lRequestUrl);
        lRequestBuilder.addHeader("ClientApiIdentifier", "sp/action/accountSummary");
        return lRequestBuilder.build();
    }
}
