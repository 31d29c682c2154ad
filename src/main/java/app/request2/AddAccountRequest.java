package app.request2;

import service.ServiceContext;
import v4.TaskRequest;

import java.util.Hashtable;

/**
 * Makes the request that creates the NAB account of a new user (request type 3, run by the
 * provisioning handler while the account summary says the account still needs provisioning): a
 * POST of an add-account-request to the account resource of the event's account. The account
 * element carries the feature code and the email of the prepared account parameters
 * (modify_hashtable), when they are given. Its response is an AddAccountResponse.
 */
public final class AddAccountRequest extends BaseProvisioningTask {

    /**
     * The account parameters that the provisioning handler prepared
     */
    private final Hashtable modifyParams;

    public AddAccountRequest(final ServiceContext pContext, final Hashtable<String, Object> pParams) {
        super(pContext, pParams);
        this.modifyParams = (Hashtable) getParam("modify_hashtable");
    }

    /**
     * For example, accountName "abc" gives a POST to ".../wsg/public/nab/v1/abc/account" of
     * <code>&lt;f1:add-account-request ...&gt;&lt;f1:account&gt;&lt;f1:featurecode&gt;...&lt;/f1:featurecode&gt;
     * &lt;f1:email&gt;...&lt;/f1:email&gt;&lt;/f1:account&gt;&lt;/f1:add-account-request&gt;</code>.
     */
    @Override
    public TaskRequest createRequest() {
        logger.d("AddAccount", "Building request for Add Account");
        final String lRequestUrl = wsgUrl + "/wsg/public/nab/v1/" + accountName + "/account";
        final TaskRequest.RequestBuilder lRequestBuilder = requestBuilder;
        lRequestBuilder.setMethod("POST");
        lRequestBuilder.setUrl(lRequestUrl);
        final StringBuilder sb = new StringBuilder();
        sb.append("<f1:add-account-request xsi:schemaLocation=\"http://www.torsavio.com/xmlns/f1 AddAccountRequest.xsd\" xmlns:f1=\"http://www.torsavio.com/xmlns/f1\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">").append("<f1:account>");
        if (modifyParams.get("featureCode") != null) {
            sb.append("<f1:featurecode>").append(modifyParams.get("featureCode")).append("</f1:featurecode>");
        }
        if (modifyParams.get("email") != null) {
            sb.append("<f1:email>").append(modifyParams.get("email")).append("</f1:email>");
        }
        sb.append("</f1:account>").append("</f1:add-account-request>");
        logger.d("AddAccount", "requestXML: %s", sb);
        lRequestBuilder.setBody(sb.toString());
        lRequestBuilder.addHeader("ClientApiIdentifier", "sp/action/wsg/addAccount");
        return lRequestBuilder.build();
    }
}
