package trashcleanup;

import java.util.Date;
import java.util.Map;

/**
 * What automatic trash cleaning needs from the signed-in session: where the user's files live, the
 * feature switches, the request headers, and the parsing of the stored opt-in date.
 */
public interface ApiSessionInfo {

    /** The base address of the user's files on the server. */
    String getUserPath();

    boolean isAutoTrashCleaningActivationEnabled();

    boolean isAutoTrashCleaningEnabled();

    String getUserUid();

    /** Headers for a kept-alive request to the user's files. */
    Map<String, String> getHeaders();

    /** The default authorization headers. */
    Map<String, String> getDefaultAuthHeaders();

    /** The opt-in date from its stored text form. */
    Date getOptedInDate(String optedInDate);
}
