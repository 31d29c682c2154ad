/*
 * Turns each profile attribute change into a JSON live-log record and forwards it through Logger's
 * sendLiveLog. The record has type "profile", a readable text built by buildMessage, and metadata.
 * The metadata holds the action string, attribute name, value, scope and the fixed source
 * "integration".
 */
package com.localytics.androidx;

import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ProfileLogger extends Logger
{
    /**
     * Created lazily by getInstance; once it exists, the context passed on later calls is ignored.
     */
    private static ProfileLogger instance=null;


    // Constructor
    ProfileLogger(final UploadContext uploadContext){
        super(uploadContext, true);
    }

    // Get the Singleton Instance
    static ProfileLogger getInstance(final UploadContext uploadContext){
        if(instance == null){
            instance = new ProfileLogger(uploadContext);
        }
        return instance;
    }

    // Send a profile operation event
    final void logProfileOperation(ProfilesHandler.ProfileOperation op, String attributeName, Object attributeValue, String scope){
        try {
            JSONObject root = new JSONObject();

            root.put("type", "profile");

            String message = buildMessage( op, attributeName, attributeValue );
            root.put("text",message);

            JSONObject metaData = new JSONObject();

            metaData.put("action",op.getOperationString());
            metaData.put("attribute_name", attributeName);
            // A Set is copied into a JSONArray so the metadata holds an array; {"a","b"} becomes
            // ["a","b"].
            if(attributeValue instanceof Set){
                JSONArray array = new JSONArray();
                for(Object element : ((Set<?>) attributeValue)) {
                    array.put(element);
                }
                attributeValue = array;
            }
            metaData.put("attribute_value", attributeValue);
            metaData.put("scope", scope);
            metaData.put("source","integration");

            root.put("metadata",metaData);

            sendLiveLog(root.toString());

        } catch (JSONException e){
            // If building the JSON fails, the error is logged and no live log is sent.
            log(LogLevel.ERROR, "Failed to create JSON Object for live logging",e);
        }

    }


    // Build viewable message
    private String buildMessage(ProfilesHandler.ProfileOperation op, String attributeName, Object attributeValue){
        String toReturn = "";
        // A null value renders as an empty string in the message.
        String value = attributeValue!=null ? attributeValue.toString() : "";

        // A Set is rendered as JSON array text, such as ["a","b"], rather than through
        // Set.toString.
        if(attributeValue instanceof Set){
            JSONArray array = new JSONArray();
            for(Object element : ((Set<?>) attributeValue)){
                array.put(element);
            }
            value = array.toString();
        }

        switch(op){
            case ASSIGN:
                toReturn = String.format("Profile value '%s' set for '%s'",value,attributeName);
                break;
            case SETADD:
                toReturn = String.format("Profile values '%s' added to '%s'",value,attributeName);
                break;
            case SETREMOVE:
                toReturn = String.format("Profile values '%s' removed from '%s'",value,attributeName);
                break;
            case DELETE:
                toReturn = String.format("Profile attribute '%s' has been deleted",attributeName);
                break;
            case INCREMENT:
                // if amount is negative, it is a decrement
                if(attributeValue instanceof Number){
                    // The sign test uses intValue, which truncates: 0.5 gives 0 and reads as
                    // "decremented", as do 0 and -3.
                    toReturn = String.format("Profile attribute '%s' has been %s by %s",attributeName, ((Number)attributeValue).intValue() > 0 ? "incremented" : "decremented",attributeValue);
                } else {
                    toReturn = String.format("Profile attribute '%s' has been incremented",attributeName);
                }
                break;
            // Operations without a case produce an empty message.
            default:
                break;
        }

        return toReturn;
    }


}
