package service;

import java.util.Map;

/**
 * What a service request needs from the signed-in session: the headers to send and the uid of the
 * user the request is made for.
 */
public interface ServiceConfiguration {

    Map<String, String> getHeaders();

    String getUserUid();
}
