/*
 * Holds three boolean connector options read from a config map. Each starts false and becomes true
 * only when its key maps to the string "true", ignoring case, so a null map or a missing key
 * leaves it false. refreshIfEmpty is private and can only be read or reset to false.
 */
package app.sync.connector;

import java.util.Map;

public class ConnectorParams
{
    private boolean refreshIfEmpty;
    public boolean noServerMapping;
    public boolean sendServerIdForAllCmds;

    public ConnectorParams(final Map map) {
        this.refreshIfEmpty = false;
        this.noServerMapping = false;
        this.sendServerIdForAllCmds = false;
        if (map != null) {
            this.refreshIfEmpty = Boolean.parseBoolean((String)map.get("RefreshIfEmpty"));
            this.noServerMapping = Boolean.parseBoolean((String)map.get("noServerMapping"));
            this.sendServerIdForAllCmds = Boolean.parseBoolean((String)map.get("sendServerIdForAllCmds"));
        }
    }

    public final boolean isRefreshIfEmpty() {
        return this.refreshIfEmpty;
    }

    public final void clearRefreshIfEmpty() {
        this.refreshIfEmpty = false;
    }
}
