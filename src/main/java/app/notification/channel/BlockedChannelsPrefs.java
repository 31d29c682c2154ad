/*
 * Persists the numeric ids of blocked notification channels as one semicolon-joined string in a
 * private SharedPreferences file. Reads parse that string into a list, and writes join the list
 * and store it with apply.
 */
package app.notification.channel;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public final class BlockedChannelsPrefs {

    private final SharedPreferences prefs;

    public BlockedChannelsPrefs(Context context) {
        this.prefs = context.getSharedPreferences("notification_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Builds the list from the stored string, for example "3;7" gives [3, 7]. Ids of zero or below
     * are dropped, and a piece that is not an integer makes parseInt throw NumberFormatException.
     */
    public List<Integer> getBlockedChannelIds() {
        final List<Integer> blockedList = new ArrayList<>();
        final String blockedChannelsStr = prefs.getString("blocked_notification_channels_list", "");
        // A missing key reads as the default empty string, so that case and a saved empty list
        // both give an empty list.
        if (!"".equals(blockedChannelsStr)) {
            final String[] channels = blockedChannelsStr.split(";");
            for (String idStr : channels) {
                int channelNumericId = Integer.parseInt(idStr);
                if (channelNumericId > 0) {
                    blockedList.add(channelNumericId);
                }
            }
        }
        return blockedList;
    }

    /**
     * Ids are written without filtering, so a saved non-positive id is dropped on the next read.
     */
    public void saveBlockedChannelIds(List<Integer> blockedList) {
        String blockedChannelsStr = "";
        if (blockedList.size() > 0) {
            for (Integer id : blockedList) {
                blockedChannelsStr += id + ";";
            }
            // Strips the trailing separator, so [3, 7] is built as "3;7;" and stored as "3;7". An
            // empty list skips this step and stores "".
            blockedChannelsStr = blockedChannelsStr.substring(0, blockedChannelsStr.length() - 1);
        }
        prefs.edit().putString("blocked_notification_channels_list", blockedChannelsStr).apply();
    }
}
