package com.minonia.android.tagging.spm.ui.fragments

import com.minonia.android.tagging.spm.presenters.TaggingSettingPresenterContract
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Zero-argument function that calls showDescription() on the given presenter. The receiver must be
 * a TaggingSettingPresenterContract or invoke throws ClassCastException.
 */
internal class LearnMoreLinkFunction(presenter: Any) : FunctionReferenceImpl(0, presenter, TaggingSettingPresenterContract::class.java, "showDescription", "showDescription()V", 0), kotlin.jvm.functions.Function0<kotlin.Unit> {

    override fun invoke(): Unit {
        (this.receiver as TaggingSettingPresenterContract).showDescription()
    }
}
