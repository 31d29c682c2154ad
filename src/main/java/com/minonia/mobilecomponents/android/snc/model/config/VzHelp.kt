/*
 * Holds two help URLs, both blank by default. toString puts quotes around the chat bot URL but not
 * around the video URL.
 */
package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

class VzHelp {

    @SerializedName("chatBotDeepLinkUrl")
    var chatBotDeepLinkUrl = ""

    @SerializedName("howToVideoUrl")
    var howToVideoUrl = ""

    override fun toString(): String {
        return "VzHelp(" +
                "chatBotDeepLinkUrl='$chatBotDeepLinkUrl', " +
                "howToVideoUrl=$howToVideoUrl" +
                ")"
    }
}
