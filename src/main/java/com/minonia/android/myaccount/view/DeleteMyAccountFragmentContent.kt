/*
 * Renders the delete-account web screen, loading the fragment's url.
 */
package com.minonia.android.myaccount.view

import androidx.compose.runtime.Composable

class DeleteMyAccountFragmentContent(private val fragment: WebViewFragment) {

    @Composable
    operator fun invoke() {
        DeleteMyAccountComposable().DeleteMyAccountScreen(url = fragment.url, fragment = fragment)
    }
}
