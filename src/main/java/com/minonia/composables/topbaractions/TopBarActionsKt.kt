/*
 * Renders one capability as an icon button that uses the item's source icon, with the source title
 * as its content description. A tap passes that same item back through onActionItemClick.
 */
package com.minonia.composables.topbaractions

import androidx.compose.foundation.Image
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import listitems.SourcedItem

@Composable
fun TopBarNavigationButtonView(
    navigationBarCapability: SourcedItem,
    onActionItemClick: (SourcedItem) -> Unit
) {
    // The item's source must be non-null, because the content dereferences it with !!.
    IconButton(
        onClick = {
            onActionItemClick.invoke(navigationBarCapability)
        },
        content = {
            val navigationActionItem = navigationBarCapability.source!!
            Image(
                painter = painterResource(id = navigationActionItem.iconRes),
                contentDescription = navigationActionItem.title
            )
        }
    )
}
