package com.minonia.android.tagging.spm.views

import app.tagging.ui.TaggingScreen

/**
 * Implemented by a host activity that embeds the tagging settings; it hands over the screen the
 * settings presenter attaches to.
 */
interface TaggingSettingViewProvider {

    fun getScreen(): TaggingScreen
}
