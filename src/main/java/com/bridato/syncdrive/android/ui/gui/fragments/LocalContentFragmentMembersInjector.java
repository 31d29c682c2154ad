/*
 * Static setters that assign four AllSectionFragment fields, one per method, with no checks. The
 * field names do not match their types: listPresenter holds a QueryTranslator, sortOrder a
 * SectionProvider and mediaSource a LocalisedDateFormatter, and the LocalContentManager goes into
 * the field localContentManager2.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import app.datetime.LocalisedDateFormatter;
import app.query.QueryTranslator;
import com.minonia.android.features.localcontent.LocalContentManager;
import gallery.section.SectionProvider;

public final class LocalContentFragmentMembersInjector {
    public static void setListPresenter(AllSectionFragment instance, QueryTranslator listPresenter2) {
        instance.listPresenter = listPresenter2;
    }

    public static void setSortOrder(AllSectionFragment instance, SectionProvider sortOrder2) {
        instance.sortOrder = sortOrder2;
    }

    public static void setMediaSource(AllSectionFragment instance, LocalisedDateFormatter mediaSource2) {
        instance.mediaSource = mediaSource2;
    }

    public static void setLocalContentManager(AllSectionFragment instance, LocalContentManager localContentManager2) {
        instance.localContentManager2 = localContentManager2;
    }
}
