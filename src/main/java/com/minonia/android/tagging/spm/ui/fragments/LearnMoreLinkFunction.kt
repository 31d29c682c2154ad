package com.minonia.android.tagging.spm.ui.fragments

import com.minonia.android.tagging.spm.presenters.TaggingSettingPresenterContract
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Zero-argument function that calls onMoreInfoClick() on the given presenter. The receiver must be
 * a TaggingSettingPresenterContract or invoke throws ClassCastException.
 */
internal class LearnMoreLinkFunction(presenter: Any) : FunctionReferenceImpl(0, presenter, TaggingSettingPresenterContract::class.java, "onMoreInfoClick", "onMoreInfoClick()V", 0), kotlin.jvm.functions.Function0<Any?> {

    override fun invoke(): Unit {
        (this.receiver as TaggingSettingPresenterContract).onMoreInfoClick()
    }
}
