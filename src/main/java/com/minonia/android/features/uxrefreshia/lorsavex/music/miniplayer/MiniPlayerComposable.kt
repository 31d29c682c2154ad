package com.minonia.android.features.uxrefreshia.lorsavex.music.miniplayer

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.bridato.syncdrive.android.ui.databinding.MiniMusicPlayerFragmentContainerBinding

/**
 * No update block is given, so the container is only inflated and whatever it hosts is left alone
 * on recomposition.
 */
@Composable
fun MiniPlayerComposable() {
    // Hosts the music mini player fragment container through view binding.
    AndroidViewBinding<MiniMusicPlayerFragmentContainerBinding>(
        factory = MiniMusicPlayerFragmentContainerBinding::inflate
    )
}
