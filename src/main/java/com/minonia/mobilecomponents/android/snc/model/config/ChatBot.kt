/*
 * Chatbot config holding a deep-link URL from JSON key deepLinkUrl.
 */
package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

class ChatBot {
  @SerializedName("deepLinkUrl")
  var chatBotDeepLinkUrl : String = ""

  /**
   * Renders the stored URL inside a readable label.
   */
  override fun toString(): String = "ChatBot(chatBotDeepLink='$chatBotDeepLinkUrl')"
}
