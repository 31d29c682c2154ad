package view.haptic

/**
 * Gives the user a short haptic feedback.
 */
interface HapticPerformer {
    fun performHapticFeedback()
}
