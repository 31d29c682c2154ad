/*
 * Contract for turning SlideShowData into a SlideShowResponseHolder, in either a platform or a
 * server locale form.
 */
package com.minonia.android.slideshows.ui.slideshow.model

import app.slideshow.model.SlideShowData
import app.slideshow.model.SlideShowResponseHolder

interface SlideShowLocaleMapper {

    fun toPlatformLocale(data: SlideShowData): SlideShowResponseHolder

    fun toServerLocale(data: SlideShowData): SlideShowResponseHolder
}
