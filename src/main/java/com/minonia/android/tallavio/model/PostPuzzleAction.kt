package com.minonia.android.tallavio.model

/**
 * What the user chose to do when leaving the puzzle screen: nothing, or print the puzzle's picture.
 * It comes back to the launcher in the puzzle's result.
 */
enum class PostPuzzleAction {
    NONE,
    PRINT
}
