/*
 * Declares a presenter contract that loads tracks by id and also receives tagging callbacks.
 */
package com.minonia.android.music.provider.cloud.presenter

import app.tagging.view.TaggingCallbacks

interface MyMusicPresenter : TaggingCallbacks {
    fun loadTracks(trackIds: Array<String>?)
}
