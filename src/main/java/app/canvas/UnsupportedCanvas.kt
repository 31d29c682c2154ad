package app.canvas

import androidx.compose.ui.graphics.b0_2
import androidx.compose.ui.graphics.g0_2
import androidx.compose.ui.graphics.h0_2
import androidx.compose.ui.graphics.q_2
import geometry.ContentRect

// Canvas that rejects every drawing and state operation.
class UnsupportedCanvas : q_2 {
    /**
     * Every override throws UnsupportedOperationException, so this canvas can only be handed to
     * code that never draws or touches canvas state.
     */
    override fun a(left: Float, top: Float, right: Float, bottom: Float, color: Int) {
        throw UnsupportedOperationException()
    }

    override fun b(path: h0_2, operation: Int) {
        throw UnsupportedOperationException()
    }

    override fun c(dx: Float, dy: Float) {
        throw UnsupportedOperationException()
    }

    override fun d(left: Float, top: Float, right: Float, bottom: Float, paint: g0_2) {
        throw UnsupportedOperationException()
    }

    override fun e(image: b0_2, srcOffset: Long, srcSize: Long, dstOffset: Long, dstSize: Long, paint: g0_2) {
        throw UnsupportedOperationException()
    }

    override fun f(image: b0_2, topLeftOffset: Long, paint: g0_2) {
        throw UnsupportedOperationException()
    }

    override fun g(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        startAngle: Float,
        sweepAngle: Float,
        paint: g0_2
    ) {
        throw UnsupportedOperationException()
    }

    override fun h() {
        throw UnsupportedOperationException()
    }

    override fun j() {
        throw UnsupportedOperationException()
    }

    override fun k(rect: ContentRect, paint: g0_2) {
        throw UnsupportedOperationException()
    }

    override fun m() {
        throw UnsupportedOperationException()
    }

    override fun n(centerOffset: Long, radius: Long, paint: g0_2) {
        throw UnsupportedOperationException()
    }

    override fun o() {
        throw UnsupportedOperationException()
    }

    override fun p(matrix: FloatArray) {
        throw UnsupportedOperationException()
    }

    override fun r(path: h0_2, paint: g0_2) {
        throw UnsupportedOperationException()
    }

    override fun s() {
        throw UnsupportedOperationException()
    }

    /**
     * save() throws as well, so even bracketing work in save/restore fails on this canvas.
     */
    override fun save() {
        throw UnsupportedOperationException()
    }

    override fun t(topLeft: Long, radiusX: Float, paint: g0_2) {
        throw UnsupportedOperationException()
    }

    /**
     * Each call fails before its arguments are used, so no paint or geometry is ever checked here.
     */
    override fun u(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        xr: Float,
        yr: Float,
        paint: g0_2
    ) {
        throw UnsupportedOperationException()
    }
}
