package app.analytics2

import app.analytics5.InboxListener

/**
 * Used where inbox events need no handling.
 */
class EmptyInboxListener : InboxListener {
    override fun onCampaignsParsed() { }
}
