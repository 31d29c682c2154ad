/*
 * A text view for the navigation drawer that also stores a badge count, which is only kept and
 * read back here and is never drawn or used to trigger a redraw in this class.
 */
package com.bridato.syncdrive.android.ui.gui.fragments.navigationdrawer.util

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class NavigationDrawerTextView : AppCompatTextView {
    //region class properties
    private var badgeCount = 0
    //endregion class properties

    //region methods
    fun getBadgeCount(): Int {
        return badgeCount
    }

    fun setBadgeCount(badgeCount: Int) {
        this.badgeCount = badgeCount
    }
    //endregion methods

    //region constructors
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    //endregion constructors
}
