package com.minonia.android.compose.views.recents

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import app.emptystate.EmptyCardData
import com.minonia.mobilecomponents.android.common.ux.cards.recentCardTitleStyle
import com.minonia.pcloud.android.syncdrive.R

/**
 * The empty state of a home screen card (recents or favourites): the card title, the
 * illustration, the caption held in subTitle and the detailed message.
 */
class EmptyRecents(private val emptyCardData: EmptyCardData) {

    @Composable
    fun Content() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(R.dimen.standard_16dp),
                    top = dimensionResource(R.dimen.standard_16dp),
                    end = dimensionResource(R.dimen.standard_16dp),
                    bottom = dimensionResource(R.dimen.standard_16dp)
                )
        ) {
            Text(
                text = emptyCardData.title,
                fontFamily = emptyCardData.fontFamily,
                style = recentCardTitleStyle()
            )
            Image(
                painter = painterResource(emptyCardData.iconId),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = dimensionResource(R.dimen.standard_16dp))
            )
            // The caption is state, so the card updates when the owner changes it.
            Text(
                text = emptyCardData.subTitle.value,
                fontFamily = emptyCardData.fontFamily,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(R.dimen.standard_16dp))
            )
            Text(
                text = emptyCardData.detailedMessage,
                fontFamily = emptyCardData.fontFamily,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(R.dimen.standard_3dp))
            )
        }
    }
}
