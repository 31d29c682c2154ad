/*
 * Open ImgLyIntent built from an Activity that adds nothing itself.
 */
package ly.img.android.lannovo.ui.activity

import android.app.Activity

open class c_2(activity: Activity) : ImgLyIntent(activity)
