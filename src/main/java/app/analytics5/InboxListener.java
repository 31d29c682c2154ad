package app.analytics5;

/**
 * Told when the analytics inbox campaigns have been parsed, so the inbox can be refreshed.
 */
public interface InboxListener {

    void onCampaignsParsed();
}
