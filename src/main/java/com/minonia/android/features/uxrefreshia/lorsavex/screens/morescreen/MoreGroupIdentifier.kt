/*
 * Names a More-screen group by a string key; as a data class, two instances with equal keys
 * compare equal.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.screens.morescreen

data class MoreGroupIdentifier(var identifier: String) {

    companion object {
        val HELP_AND_FEEDBACK = MoreGroupIdentifier("help_and_feedback")
        val ACCOUNT_AND_CONTENT_TOOLS = MoreGroupIdentifier("account_and_content_tools")
        val MORE = MoreGroupIdentifier("more")
    }
}
