package com.minonia.android.seltevex.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.bridato.syncdrive.android.ui.printshop.PrintShopClickListener
import com.minonia.pcloud.android.syncdrive.R

/**
 * Header of the content clean-up screen: the clean-up button, whose click goes to the presenter of
 * the hosting SelteVexActivity.
 */
class HeaderFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val button = Button(inflater.context)
        button.setText(R.string.content_cleanup_label_button)
        button.setOnClickListener(PrintShopClickListener(this, 1))
        return button
    }
}
