/*
 * Sizes and toggles a promo card view and its dismiss image inside an inflated layout. show(url)
 * makes the card a square based on the screen, records that size in lastHeight and layoutHeight,
 * stores the url as pending and reveals the card. start() only acts after show has left a pending
 * url: if the session reports that the network is not ready, it hides the card. stopAndHide stops
 * the card and hides it together with the dismiss image.
 */
package com.bridato.syncdrive.android.ui.gui.widget.promocard

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import apiconfig.SncConfigManager
import app.view.Visibility2
import com.bridato.syncdrive.android.model.nab.utils.JsonStore
import com.minonia.android.di.UiInjector
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R
import javax.inject.Inject
import promocards.PromoCardListener

/**
 * Container that implements promo card view with close button.
 */
@SuppressLint("InflateParams")
open class PromoCardContainer(val mContext: Context, attrs: AttributeSet) : RelativeLayout(mContext, attrs) {

    @Inject
    lateinit var log: Logger

    @Inject
    lateinit var sessionState: SncConfigManager

    @Inject
    lateinit var jsonStore: JsonStore

    private var callback: PromoCardListener? = null
    var layoutHeight = 0
    var lastHeight: Int = 0
    private var pendingUrl: String? = null
    var logTag = "PromoCardContainer"

    protected lateinit var container: RelativeLayout
    protected lateinit var promoCard: Visibility2
    lateinit var dismissView: ImageView

    /**
     * Injection comes first because start() reads sessionState and show() logs through log.
     */
    init {
        (mContext.applicationContext as UiInjector).injectPromoCard(this)
        container = (mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.promo_card_container_layout, null) as RelativeLayout
        addView(container)
        promoCard = container.findViewById<View>(R.id.ad_container) as Visibility2
        dismissView = container.findViewById<View>(R.id.dismissImageView) as ImageView
    }

    fun start() {
        if (!sessionState.isNetworkReady()) {
            if (pendingUrl != null) {
                // Precondition: mContext must be an Activity on this path, or the cast throws.
                val activity = mContext as Activity
                val intent = activity.getIntent()
                if (intent != null) {
                    intent.getStringExtra("Source")
                }
                promoCard.hide()
            }
        }
    }

    fun show(url: String?) {
        val width = mContext.getResources().getDisplayMetrics().widthPixels
        var height = mContext.getResources().getDisplayMetrics().heightPixels
        log.d(logTag, " Width of the screen :: $width isFullWidth: true")
        log.d(logTag, " Height of the screen :: $height")
        val loadingLayoutParams: RelativeLayout.LayoutParams
        // Landscape uses the screen height for both sides; portrait uses the width and also
        // records it as the height. Portrait 1080 by 2400 gives a 1080 by 1080 card and lastHeight
        // 1080; landscape 2400 by 1080 gives the same result.
        if (Configuration.ORIENTATION_LANDSCAPE == getContext().getResources().getConfiguration().orientation) {
            loadingLayoutParams = RelativeLayout.LayoutParams(height, height)
        } else {
            loadingLayoutParams = RelativeLayout.LayoutParams(width, width)
            height = width
        }
        loadingLayoutParams.addRule(RIGHT_OF)
        lastHeight = height
        layoutHeight = height
        promoCard.setLayoutParams(loadingLayoutParams)
        // Stored so that a later start() can tell a card was requested.
        pendingUrl = url
        promoCard.show()
    }

    fun stopAndHide() {
        promoCard.stop()
        promoCard.setVisibility(View.GONE)
        // The dismiss image is hidden too, so no close button is left over a removed card.
        dismissView.setVisibility(View.GONE)
    }

    fun setCallback(callback: PromoCardListener?) {
        this.callback = callback
    }
}
