package app.request2;

import android.text.TextUtils;

import service.ServiceContext;
import v4.TaskRequest;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Makes a request to update the NAB Account.
 * <ol>
 * <li>
 * The feature code from the modify parameters is sent.
 * <li>
 * If the archiveRetrival flag is set, a restore attribute is sent.
 * <li>
 * If a non-empty userEmail is given, it is sent as well.
 * </ol>
 * 
 */
public final class UpdateAccountRequest extends BaseProvisioningTask {

    /**
     * The hashtable which holds the feature code that is being changed
     */
    private Hashtable modifyParams;
    /**
     * A flag to indicate if the request to update NAB is being
     * done for retrieving data from archive
     */
    private boolean archiveRetrieval;
    /**
     * The email to be sent with the account update, if any
     */
    private String userEmail;

    /**
     * Constructor for the UpdateAccountRequest object. The constructor reads the
     * modify parameters, the archive retrieval flag and the user email.
     * 
     * @param pContext ServiceContext
     * @param pParams Hashtable
     */
    public UpdateAccountRequest(final ServiceContext pContext, final Hashtable<String, Object> pParams) {
        super(pContext, pParams);
        // The value must be a Hashtable. createRequest() calls keys() on it without a null check,
        // so this parameter is required.
        this.modifyParams = (Hashtable) getParam("modify_hashtable");
        // The key is spelled "archiveRetrival" and must match the caller's key exactly. When it is
        // absent the flag stays false. A value that is not a Boolean throws ClassCastException.
        if (pParams.get("archiveRetrival") != null)
            this.archiveRetrieval = ((Boolean) pParams.get("archiveRetrival")).booleanValue();
        // May be null. A non-String value throws ClassCastException here.
        userEmail = (String) pParams.get("userEmail");
    }

    /**
     * 
     * Creates the XML for the Update Account Request. The UpdateAccount Request contains
     * the feature code, an optional restore attribute and an optional email.<br>
     * The XML format is:
     * <p>
     * <code><f1:modify-account-request 
     * xsi:schemaLocation="http://www.torsavio.com/xmlns/f1 
     * ModifyAccountRequest.xsd" 
     * xmlns:f1="http://www.torsavio.com/xmlns/f1" 
     * xmlns:xsi="http://www.w3.org/2001/XMLSchema-instance"> <f1:account> <f1:featurecode>...<
     * /f1:featurecode> </f1:account> </f1:modify-account-request> 
     * </code>
     * </p>
     * 
     * @return TaskRequest the xml for update account request.
     * @see TaskRequest
     */
    @Override
    public TaskRequest createRequest() {
        logger.d("UpdateAccount", "Building request for Update Account");
        String lRequestXML = "";
        // For example, accountName "abc" gives ".../nab/v1/abc/account".
        final String lRequestUrl = wsgUrl + "/wsg/public/nab/v1/" + accountName + "" + "/account";

        final TaskRequest.RequestBuilder lRequestBuilder = requestBuilder;
        lRequestBuilder.setMethod("PUT");
        lRequestBuilder.setUrl(lRequestUrl);
        // creating the Request Body
        final Hashtable<String, String> paramsTable = modifyParams;
        final StringBuilder sb = new StringBuilder();
        sb.append("<f1:modify-account-request xsi:schemaLocation=\"http://www.torsavio.com/xmlns/f1 ModifyAccountRequest.xsd\" xmlns:f1=\"http://www.torsavio.com/xmlns/f1\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"> ").append("<f1:account>");
        final StringBuilder modifiedParamBuilder = new StringBuilder();
        final Enumeration keys = paramsTable.keys();
        String key = null;
        // Only the "featureCode" key produces output, and all other keys are ignored. Hashtable
        // keys are unique, so there is at most one featurecode element. With no such key, the
        // account element carries no feature code.
        while (keys.hasMoreElements()) {
            key = (String) keys.nextElement();
            if (key.equals("featureCode")) {
                modifiedParamBuilder.append("<f1:featurecode>");
                modifiedParamBuilder.append(paramsTable.get(key));
                modifiedParamBuilder.append("</f1:featurecode>");
            }
        }
        // If intended to retrieve archive data, ask for a restore
        if (archiveRetrieval) {
            modifiedParamBuilder.append("<f1:externalAttributes>").append("<f1:attributes>").append("<f1:attribute name=").append("\"restore\" value=").append("\"").append("true").append("\"").append("/>").append("</f1:attributes>");
            modifiedParamBuilder.append("</f1:externalAttributes>");
        }
        // Send the userEmail only when it is set
        if (userEmail != null && !userEmail.isEmpty()) {
            modifiedParamBuilder.append("<f1:email>");
            modifiedParamBuilder.append(TextUtils.htmlEncode(userEmail));
            modifiedParamBuilder.append("</f1:email>");
        }
        sb.append(modifiedParamBuilder).append("</f1:account>").append("</f1:modify-account-request>");
        lRequestXML = sb.toString();
        logger.d("UpdateAccount", "requestXML: %s", lRequestXML);
        lRequestBuilder.setBody(lRequestXML);
        lRequestBuilder.addHeader("ClientApiIdentifier", "sp/action/wsg/updateAccount");
        return lRequestBuilder.build();
    }
}
