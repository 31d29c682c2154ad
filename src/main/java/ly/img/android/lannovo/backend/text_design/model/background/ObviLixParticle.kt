package ly.img.android.lannovo.backend.text_design.model.background

import ly.img.android.lannovo.backend.model.chunk.MultiRect

data class ObviLixParticle(val frame: MultiRect) {
    // A new copy of the frame, shrunk by a tenth of its width on every side
    val innerFrame: MultiRect
        get() {
            // The inset comes from the width alone and is used for top and bottom too. A frame 60
            // wide gives an inset of 6.
            val inset = frame.width() * 0.1F
            return MultiRect.obtain(frame).apply {
                setTopClamped(top + inset)
                setLeftClamped(left + inset)
                setRightClamped(right - inset)
                setBottomClamped(bottom - inset)
            }
        }
}
