/*
 * Collects unrelated helpers behind one class. Its instance methods create and destroy OpenGL ES 2
 * contexts through EGL10, and every other member is a @JvmStatic companion function that Java can
 * call. The helpers cover dialogs, file paths and URIs, app-indexing errors, overflow-checked
 * arithmetic that throws ArithmeticException, text handle ranges, snap-point mapping, coroutine
 * scope and delay plumbing, and small geometry conversions. They share no mutable state. delay
 * relies on getDelay to find a scheduler in the coroutine context, and toSnapSpace and
 * fromSnapSpace take the same sorted snap points, snap range and stretched flag.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalCoroutinesApi::class)

package androidx.compose.foundation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.res.AssetFileDescriptor
import android.graphics.Rect
import android.net.Uri
import android.opengl.EGL14
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.MutableRect
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ScaleFactor
import androidx.compose.ui.modifier.ProvidableModifierLocal
import androidx.compose.ui.semantics.AppendedSemanticsElement
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.unit.Dp
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.ComposeNavigator
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.Preconditions
import com.google.firebase.appindexing.FirebaseAppIndexingException
import com.google.firebase.appindexing.FirebaseAppIndexingInvalidArgumentException
import com.google.firebase.appindexing.FirebaseAppIndexingTooManyArgumentsException
import com.google.firebase.appindexing.zza
import com.google.firebase.appindexing.zzb
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.minonia.android.features.localcontent.upload.UploadStatusStorage
import com.minonia.android.features.localcontent.upload.UploadStatusStorage.UploadStatus
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory
import com.minonia.pcloud.android.syncdrive.R
import app.cloud.items.CloudItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Delay
import kotlinx.coroutines.DefaultDelay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.internal.ContextScope
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.intrinsics.startUndispatchedOrReturn
import kotlinx.coroutines.suspendCancellableCoroutine
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.egl.EGLDisplay
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import ly.img.android.AppContext
import ly.img.android.opengl.egl.EGLContextFactory
import marker.Marker
import okio.SegmentedByteString
import pooling.PooledItem
import app.contacts.UriFileUtils
import androidx.compose.ui.geometry.Rect as GeometryRect

class FoundationUtils : Marker, EGLContextFactory {

    /**
     * Requests a client version 2 context. EGL_NO_CONTEXT means it shares objects with no other
     * context, and the attribute list must end with EGL_NONE.
     */
    override fun createContext(egl: EGL10, display: EGLDisplay, eglConfig: EGLConfig?): EGLContext {
        val attrib_list = intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE)
        return egl.eglCreateContext(display, eglConfig, EGL10.EGL_NO_CONTEXT, attrib_list)
    }

    override fun destroyContext(egl: EGL10, display: EGLDisplay, context: EGLContext) {
        // A failed destroy logs the display and context, then throws with the EGL error code from
        // eglGetError.
        if (!egl.eglDestroyContext(display, context)) {
            Log.e("DefaultContextFactory", "display:$display context: $context")
            throw RuntimeException("eglDestroyContext" + egl.eglGetError())
        } else {
            Log.i(
                "DefaultContextFactory",
                "display:$display context: $context was destroyed as intended."
            )
        }
    }

    companion object {

        @JvmStatic
        fun Modifier.semanticsModifier(
            mergeDescendants: Boolean,
            properties: SemanticsPropertyReceiver.() -> Unit
        ): Modifier {
            // then keeps the receiver's elements and appends the semantics element after them.
            return then(AppendedSemanticsElement(mergeDescendants, properties))
        }

        @JvmStatic
        fun DialogFactory.showNoInternetDialog(activity: Activity) {
            // Both dialog helpers build an alert with an OK label and tie it to the activity. They
            // make it non-cancelable, so back presses and outside taps do not dismiss it, and hand
            // it to showOnUiThread.
            val dialog: Dialog = createAlertDialog(
                activity,
                activity.getString(R.string.no_internet_connectivity),
                activity.getString(R.string.no_internet_connectivity_message),
                activity.getString(R.string.ok),
                null,
            )
            dialog.setOwnerActivity(activity)
            dialog.setCancelable(false)
            showOnUiThread(activity, dialog)
        }

        @JvmStatic
        fun DialogFactory.showUnsupportedFileTypeDialog(activity: Activity) {
            val dialog: Dialog = createAlertDialog(
                activity,
                activity.getString(R.string.warning),
                activity.getString(R.string.warning_not_support_file_type_head),
                activity.getString(R.string.ok),
                null,
            )
            dialog.setOwnerActivity(activity)
            dialog.setCancelable(false)
            showOnUiThread(activity, dialog)
        }

        @JvmStatic
        fun getFilePath(folderItem: CloudItem): String? =
            when (folderItem) {
                is DescriptionItem -> stripFileScheme(folderItem.localFilePath)

                else -> folderItem.uri?.path
            }

        @JvmStatic
        fun stripFileScheme(uri: String?): String? =
            uri?.run {
                when {
                    startsWith("file://") -> substring(7)
                    else -> this
                }
            }

        @JvmStatic
        fun CloudItem.getUploadStatus(): UploadStatus {
            val uploadStatusStorage: UploadStatusStorage? =
                UploadStatusStorage.getInstance()
            // Falls back to UPLOAD_STATUS_NONE both when no storage instance exists and when the
            // storage has no status for this item.
            return uploadStatusStorage?.getUploadStatus(this) ?: UploadStatus.UPLOAD_STATUS_NONE
        }

        @JvmStatic
        fun Uri.openAssetFileDescriptor(): AssetFileDescriptor? {
            // A URI with no resolvable path yields null. Otherwise the path is opened from the
            // app's assets, which throws IOException when no such asset exists.
            return UriFileUtils.getUriPath(this)?.let {
                AppContext.getContext().assets.openFd(it)
            }
        }

        @JvmStatic
        fun logIndexDebug(string: String): Int {
            // Level 3 is Log.DEBUG. When it is not loggable for the tag, nothing is written and 0
            // is returned in place of the byte count from Log.d.
            if (Log.isLoggable("FirebaseAppIndex", 3) || Log.isLoggable("FirebaseAppIndex", 3)) {
                return Log.d("FirebaseAppIndex", string)
            }
            return 0
        }

        @JvmStatic
        fun toIndexingException(status: Status, description: String): FirebaseAppIndexingException {
            // Fails fast on a null status before reading its message or code.
            Preconditions.checkNotNull(status)
            val message = status.statusMessage
            // The status message wins unless it is null or empty, in which case the caller's
            // description is used.
            val details = if (!message.isNullOrEmpty()) message else description

            // Four specific status codes get their own exception types; any other code produces
            // the base FirebaseAppIndexingException with the same details.
            return when (status.statusCode) {
                17510 -> FirebaseAppIndexingInvalidArgumentException(
                    details
                )

                17511 -> FirebaseAppIndexingTooManyArgumentsException(
                    details
                )

                17513 -> zzb(details)

                17514 -> zza(details)

                else -> FirebaseAppIndexingException(details)
            }
        }

        /**
         * Offset is the top-left corner and size extends right and down, so offset (10, 20) with
         * size 30x40 gives left 10, top 20, right 40, bottom 60.
         */
        @JvmStatic
        fun createRectFromCorners(offset: Offset, size: Size): GeometryRect =
            GeometryRect(
                offset.x,
                offset.y,
                offset.x + size.width,
                offset.y + size.height,
            )

        /** Adds a fake animator so that the set lasts as long as its longest child. */
        @JvmStatic
        fun playTogether(animatorSet: AnimatorSet, animators: MutableList<Animator>) {
            // The fake animator's duration is the latest end time among the children. For example,
            // a child with delay 100 and duration 200 and another with delay 0 and duration 250
            // give 300.
            var totalDuration = 0L
            for (i in 0 until animators.size) {
                val animator = animators[i]
                totalDuration = Math.max(totalDuration, animator.startDelay + animator.duration)
            }
            val fakeAnimator: Animator = ValueAnimator.ofInt(0, 0)
            fakeAnimator.setDuration(totalDuration)
            // Inserting at index 0 mutates the caller's list, which afterwards also holds the fake
            // animator.
            animators.add(0, fakeAnimator)
            animatorSet.playTogether(animators)
        }

        @JvmStatic
        fun <T> checkNotNull(value: T?, name: String): T {
            // The message names the argument, so name "uri" gives "uri must not be null".
            if (value == null) {
                throw NullPointerException("$name must not be null")
            }
            return value
        }

        @JvmStatic
        fun safeAdd(a: Int, b: Int): Int {
            val sum = a + b
            // Overflow is only possible when a and b share a sign and the sum's sign differs from
            // a's. Int.MAX_VALUE + 1 wraps to Int.MIN_VALUE, making a xor sum negative while a xor
            // b stays non-negative.
            if ((a xor sum) < 0 && (a xor b) >= 0) {
                throw ArithmeticException("Addition overflows an int: $a + $b")
            }
            return sum
        }

        @JvmStatic
        fun safeMultiply(a: Int, b: Int): Int {
            // Widening to Long gives the exact product of any two ints, so a plain range check is
            // enough: 65536 * 65536 = 4294967296 exceeds Int.MAX_VALUE and throws.
            val total = a.toLong() * b
            if (total < Int.MIN_VALUE || total > Int.MAX_VALUE) {
                throw ArithmeticException("Multiplication overflows an int: $a * $b")
            }
            return total.toInt()
        }

        @JvmStatic
        fun safeMultiply(a: Long, b: Int): Long {
            // -1 is handled apart because Long.MIN_VALUE * -1 wraps back to Long.MIN_VALUE, and
            // dividing that by -1 also gives Long.MIN_VALUE, so the division check below would not
            // notice. 0 and 1 return without multiplying.
            when (b) {
                -1 -> {
                    if (a == Long.MIN_VALUE) {
                        throw ArithmeticException("Multiplication overflows a long: $a * $b")
                    }
                    return -a
                }
                0 -> return 0L
                1 -> return a
            }
            val multiplier = b.toLong()
            val total = a * multiplier
            // If the product wrapped, dividing it back by the multiplier no longer yields a.
            if (total / multiplier != a) {
                throw ArithmeticException("Multiplication overflows a long: $a * $b")
            }
            return total
        }

        @JvmStatic
        fun safeMultiply(a: Long, b: Long): Long {
            if (b == 1L) {
                return a
            }
            if (a == 1L) {
                return b
            }
            if (a == 0L || b == 0L) {
                return 0L
            }
            val total = a * b
            // The division check alone misses a == Long.MIN_VALUE with b == -1, because both the
            // product and its quotient wrap to Long.MIN_VALUE. Both pairings of Long.MIN_VALUE and
            // -1 are therefore rejected explicitly.
            if (total / b != a || (a == Long.MIN_VALUE && b == -1L) || (b == Long.MIN_VALUE && a == -1L)) {
                throw ArithmeticException("Multiplication overflows a long: $a * $b")
            }
            return total
        }

        @JvmStatic
        fun safeSubtract(a: Int, b: Int): Int {
            val result = a - b
            // Subtraction can only overflow when a and b have opposite signs and the result's sign
            // differs from a's. Int.MIN_VALUE - 1 wraps to Int.MAX_VALUE.
            if ((a xor result) < 0 && (a xor b) < 0) {
                throw ArithmeticException("Subtraction overflows an int: $a - $b")
            }
            return result
        }

        @JvmStatic
        fun safeToInt(value: Long): Int {
            // Rejects any Long outside the Int range instead of dropping its high bits as toInt
            // would.
            if (value > Int.MAX_VALUE || value < Int.MIN_VALUE) {
                throw ArithmeticException("Calculation overflows an int: $value")
            }
            return value.toInt()
        }

        /** Index of the segment that holds the byte at [pos]. */
        @JvmStatic
        internal fun SegmentedByteString.findSegment(pos: Int): Int {
            // Binary search for pos + 1 over the first segments.size entries of directory, treated
            // as ascending. An exact hit returns that index; otherwise low ends at the first
            // larger entry. With entries 3, 7, 10, pos 3 gives key 4, which is missing, so segment
            // 1 is returned; pos 2 gives key 3, an exact hit at 0.
            val key = pos + 1
            var low = 0
            var high = segments.size - 1
            var index = -1
            var found = false
            while (low <= high) {
                val mid = (low + high) ushr 1
                val midValue = directory[mid]
                if (midValue < key) {
                    low = mid + 1
                } else if (midValue > key) {
                    high = mid - 1
                } else {
                    index = mid
                    found = true
                    break
                }
            }
            if (!found) {
                // -low - 1 is always negative, and its inv() is exactly low: low 1 gives -2, which
                // inverts back to 1.
                index = -low - 1
            }
            // A negative index encodes the insertion point.
            return if (index < 0) index.inv() else index
        }

        @JvmStatic
        fun composable(
            builder: NavGraphBuilder,
            route: String,
            content: @Composable (NavBackStackEntry) -> Unit
        ) {
            val arguments: List<NamedNavArgument> = emptyList()
            val deepLinks: List<NavDeepLink> = emptyList()
            // The destination is bound to the ComposeNavigator registered in the builder's
            // provider, and its content lambda forwards each back stack entry to content.
            val destination = ComposeNavigator.Destination(
                builder.provider.getNavigator(ComposeNavigator::class.java)
            ) { entry -> content(entry) }
            destination.route = route
            arguments.forEach { (argumentName, argument) ->
                destination.addArgument(argumentName, argument)
            }
            deepLinks.forEach { deepLink ->
                destination.addDeepLink(deepLink)
            }
            builder.addDestination(destination)
        }

        @JvmStatic
        suspend fun <R> coroutineScope(block: suspend CoroutineScope.() -> R): R =
            suspendCoroutineUninterceptedOrReturn { continuation ->
                val coroutine = ScopeCoroutine(continuation.context, continuation)
                // Runs block at once in the caller's thread without dispatching, under a
                // ScopeCoroutine that shares the caller's context and resumes the caller's
                // continuation. It returns the result directly, or the suspension marker when
                // block suspends.
                coroutine.startUndispatchedOrReturn(coroutine, block)
            }

        /** Shrinks [rect] on the side nearest to the vertical range [top]..[bottom] when they overlap. */
        @JvmStatic
        fun excludeVerticalRange(rect: Rect, top: Float, bottom: Float) {
            // Only the column at rect.left is tested, and Rect.contains treats bottom as
            // exclusive. For rect 0..100 and range 80..120, 80 lies inside and the middle 100 is
            // not above the center 50, so bottom becomes 80. A range enclosing the whole rect has
            // neither end inside and leaves it unchanged.
            val centerY = rect.centerY()
            val middle = (top + bottom) / 2
            if (rect.contains(rect.left, Math.round(top)) || rect.contains(rect.left, Math.round(bottom))) {
                if (middle < centerY) {
                    rect.top = Math.round(bottom)
                } else {
                    rect.bottom = Math.round(top)
                }
            }
        }

        @JvmStatic
        suspend fun delay(timeMillis: Long) {
            // Non-positive delays return at once without suspending.
            if (timeMillis <= 0L) {
                return
            }
            return suspendCancellableCoroutine { continuation ->
                if (timeMillis < Long.MAX_VALUE) {
                    getDelay(continuation.context).scheduleResumeAfterDelay(timeMillis, continuation)
                }
            }
        }

        @JvmStatic
        fun nonEmptyRange(offset: Int, lastOffset: Int, isStartHandle: Boolean, handlesCrossed: Boolean): TextRange {
            // With lastOffset 0 there is no character to select, so the range collapses at offset.
            if (lastOffset == 0) {
                return TextRange(offset, offset)
            }
            // At offset 0 the range must extend forward to 1, and at lastOffset it must extend
            // back to lastOffset - 1; the handle decides which end is the start.
            if (offset == 0) {
                return if (isStartHandle) TextRange(1, 0) else TextRange(0, 1)
            }
            if (offset == lastOffset) {
                return if (isStartHandle) TextRange(lastOffset - 1, lastOffset) else TextRange(lastOffset, lastOffset - 1)
            }
            // Elsewhere the one-character range lies before offset for an uncrossed start handle
            // and after it for an uncrossed end handle, and each flips when the handles have
            // crossed. Offset 5 gives (4, 5) and (5, 6) uncrossed, and (6, 5) and (5, 4) crossed.
            return if (isStartHandle) {
                if (!handlesCrossed) TextRange(offset - 1, offset) else TextRange(offset + 1, offset)
            } else {
                if (!handlesCrossed) TextRange(offset, offset + 1) else TextRange(offset, offset - 1)
            }
        }

        /**
         * Maps a position in snap space back onto the value range; [snapped] receives whether the
         * result was caught by a snap point.
         */
        @JvmStatic
        fun fromSnapSpace(
            value: Float,
            sortedSnapPoints: FloatArray,
            snapRange: Float,
            stretched: Boolean,
            snapped: BooleanArray?
        ): Float {
            // Cleared first, so every return that does not snap leaves it false.
            if (snapped != null) {
                snapped[0] = false
            }
            // Below the first point, a value within snapRange snaps to that point, and one further
            // out has the dead zone removed. With points starting at 0 and snapRange 2, -1 maps to
            // 0 and -5 to -3.
            if (sortedSnapPoints[0] > value) {
                return if (value >= sortedSnapPoints[0] - snapRange) {
                    if (snapped != null) {
                        snapped[0] = true
                    }
                    sortedSnapPoints[0]
                } else {
                    value + snapRange
                }
            }
            val lastIndex = sortedSnapPoints.size - 1
            var shifted = value
            // Each pair of neighbouring points spans [start, outerEnd], with the interior
            // [innerStart, innerEnd] mapped linearly onto [start, end] and each margin snapping to
            // its side's point. Unstretched, with points 0 and 10 and snapRange 2, 5 maps to 10 *
            // (5 - 2) / (8 - 2) = 5, 1 snaps to 0 and 9 snaps to 10.
            for (index in 0 until lastIndex) {
                val start = sortedSnapPoints[index]
                val end = sortedSnapPoints[index + 1]
                val innerStart = start + snapRange
                var innerEnd = end - snapRange
                val outerEnd: Float
                if (stretched) {
                    val range = snapRange * 2.0f
                    innerEnd += range
                    // shifted is recomputed from value for each pair, removing 2 * snapRange per
                    // preceding index.
                    shifted = value - index * snapRange * 2.0f
                    outerEnd = range + end
                } else {
                    outerEnd = end
                }
                if (shifted >= start && shifted <= outerEnd) {
                    if (shifted >= innerStart && shifted <= innerEnd) {
                        // When innerStart equals innerEnd the interpolation would divide by zero,
                        // so the midpoint of start and end is returned.
                        if (innerStart == innerEnd) {
                            return (start + end) / 2.0f
                        }
                        return (end - start) * (shifted - innerStart) / (innerEnd - innerStart) + start
                    }
                    if (shifted <= innerStart) {
                        if (snapped != null) {
                            snapped[0] = true
                        }
                        return start
                    }
                    if (snapped != null) {
                        snapped[0] = true
                    }
                    return end
                }
            }
            // Past every pair, shifted drops by 3 * snapRange and snaps to the last point when it
            // does not exceed it. With points 0 and 10, snapRange 2 and no stretching, 12 gives 6
            // and snaps to 10, while 20 gives 14. In stretched mode, shifted keeps the value from
            // the last loop iteration.
            var result = shifted - 3.0f * snapRange
            if (result <= sortedSnapPoints.last()) {
                if (snapped != null) {
                    snapped[0] = true
                }
                result = sortedSnapPoints.last()
            }
            return result
        }

        /** Maps a value into snap space, where every snap point takes up a dead zone. */
        @JvmStatic
        fun toSnapSpace(value: Float, sortedSnapPoints: FloatArray, snapRange: Float, stretched: Boolean): Float {
            // An empty array is rejected with NoSuchElementException before any indexing.
            if (sortedSnapPoints.isEmpty()) {
                throw NoSuchElementException("Array is empty.")
            }
            // Values below the first point move down by snapRange, so -1 becomes -3 when points
            // start at 0 and snapRange is 2.
            if (sortedSnapPoints[0] > value) {
                return value - snapRange
            }
            val lastIndex = sortedSnapPoints.size - 1
            // The first pair whose [start, end] holds value decides the result. Values within
            // 1e-05 of an end map to that point plus the accumulated stretch, and the rest scale
            // linearly into [innerStart, innerEnd]. With points 0 and 10 and snapRange 2, 5 maps
            // to 5 unstretched; stretched, it maps to (12 - 2) * 5 / 10 + 2 = 7, and 10 maps to
            // 14.
            for (index in 0 until lastIndex) {
                val start = sortedSnapPoints[index]
                val end = sortedSnapPoints[index + 1]
                var innerStart = start + snapRange
                var innerEnd = end - snapRange
                val offset: Float
                if (stretched) {
                    // The stretch offset grows by 2 * snapRange per preceding pair, and the inner
                    // interval's end gains one more 2 * snapRange.
                    offset = index * snapRange * 2.0f
                    innerStart += offset
                    innerEnd += snapRange * 2.0f + offset
                } else {
                    offset = 0.0f
                }
                if (value >= start && value <= end) {
                    return when {
                        value <= start + 1e-05f -> start + offset
                        value >= end - 1e-05f -> end + offset + (if (stretched) snapRange * 2.0f else 0.0f)
                        start == end -> (innerStart + innerEnd) / 2.0f
                        else -> (innerEnd - innerStart) * (value - start) / (end - start) + innerStart
                    }
                }
            }
            // Above the last point, values pass through unchanged, or in stretched mode gain 2 *
            // snapRange per gap plus snapRange. Points 0 and 10 with snapRange 2 map 11 to 4 + 11
            // + 2 = 17.
            return if (stretched) (sortedSnapPoints.size - 1) * snapRange * 2.0f + value + snapRange else value
        }

        @JvmStatic
        fun <T> modifierLocalOf(defaultFactory: () -> T): ProvidableModifierLocal<T> =
            ProvidableModifierLocal(defaultFactory)

        @JvmStatic
        fun Uri.paramInt(name: String): Int? {
            val queryParameter = getQueryParameter(name)
            return queryParameter?.toInt()
        }

        @JvmStatic
        fun safeAdd(a: Long, b: Long): Long {
            val sum = a + b
            // Same sign test as the Int overload: overflow occurs only when a and b share a sign
            // and the sum's does not, as with Long.MAX_VALUE + 1.
            if ((a xor sum) < 0L && (a xor b) >= 0L) {
                throw ArithmeticException("Addition overflows a long: $a + $b")
            }
            return sum
        }

        @JvmStatic
        fun safeSubtract(a: Long, b: Long): Long {
            val result = a - b
            // Overflow occurs only when a and b differ in sign and the result's sign differs from
            // a's, as when Long.MIN_VALUE - 1 wraps to Long.MAX_VALUE.
            if ((a xor result) < 0L && (a xor b) < 0L) {
                throw ArithmeticException("Subtraction overflows a long: $a - $b")
            }
            return result
        }

        /**
         * Scales each axis separately: 100x50 with factor (2, 0.5) gives 200x25.
         */
        @JvmStatic
        fun Size.scaledBy(scaleFactor: ScaleFactor): Size =
            Size(width * scaleFactor.scaleX, height * scaleFactor.scaleY)

        @JvmStatic
        fun MutableRect.toRect(): GeometryRect = GeometryRect(left, top, right, bottom)

        /**
         * Wraps the color in a SolidColor brush, which BorderStroke takes.
         */
        @JvmStatic
        fun borderStroke(width: Dp, color: Color): BorderStroke = BorderStroke(width, SolidColor(color))

        /** Uses [context] as is when it has a job, otherwise adds a new one. */
        @JvmStatic
        fun createScope(context: CoroutineContext): CoroutineScope =
            ContextScope(if (context[Job] == null) context + Job() else context)

        /**
         * A HashSet ignores an item already present and accepts null. The same item is returned
         * either way, so calls can be chained.
         */
        @JvmStatic
        fun addToPool(item: PooledItem?, pool: HashSet<PooledItem?>): PooledItem? {
            pool.add(item)
            return item
        }

        /**
         * Degrees are arcLength over the circumference times 360, so radius 1 and arcLength π give
         * 180. A zero radius returns 0 instead of dividing by zero.
         */
        @JvmStatic
        fun arcLengthToDegrees(radius: Float, arcLength: Float): Float =
            if (radius != 0.0f) (arcLength * 360.0 / (radius * Math.PI * 2.0)).toFloat() else 0.0f

        /**
         * Returns only -1, 0 or 1, never a difference that could overflow.
         */
        @JvmStatic
        fun compareInts(a: Int, b: Int): Int {
            if (a < b) {
                return -1
            }
            if (a > b) {
                return 1
            }
            return 0
        }

        @JvmStatic
        fun compareLongs(a: Long, b: Long): Int {
            if (a < b) {
                return -1
            }
            if (a > b) {
                return 1
            }
            return 0
        }

        /**
         * Euclidean distance between the two points: (0, 0) and (3, 4) give 5.
         */
        @JvmStatic
        fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
            val dx = x1 - x2
            val dy = y1 - y2
            return Math.sqrt((dy * dy + dx * dx).toDouble()).toFloat()
        }

        /**
         * Null-safe equality: two nulls are equal, a single null is not, and otherwise the equals
         * method of first decides.
         */
        @JvmStatic
        fun areEqual(first: Any?, second: Any?): Boolean {
            if (first == null) {
                return second == null
            }
            if (second == null) {
                return false
            }
            return first.equals(second)
        }

        /**
         * Division truncates toward zero, so negative dividends are shifted to round down. With b
         * = 2, a = -7 gives (-6) / 2 - 1 = -4, the floor of -3.5, and a = -6 gives -2 - 1 = -3.
         */
        @JvmStatic
        fun floorDiv(a: Long, b: Long): Long = if (a >= 0L) a / b else (a + 1L) / b - 1L

        /**
         * Uses the dispatcher's own Delay when the interceptor implements it, and kotlinx's
         * DefaultDelay otherwise.
         */
        @JvmStatic
        fun getDelay(context: CoroutineContext): Delay =
            (context[ContinuationInterceptor] as? Delay) ?: DefaultDelay

        /**
         * A scope without a Job cannot be cancelled and throws IllegalStateException; scopes from
         * createScope always carry a Job.
         */
        @JvmStatic
        fun cancelScope(scope: CoroutineScope) {
            val job = scope.coroutineContext[Job]
                ?: throw IllegalStateException("Scope cannot be cancelled because it does not have a job: $scope")
            job.cancel(null)
        }

        /**
         * A scope with no Job counts as active.
         */
        @JvmStatic
        fun isScopeActive(scope: CoroutineScope): Boolean =
            scope.coroutineContext[Job]?.isActive ?: true

        /**
         * Compares the scheme exactly, so a null scheme or one in different case gives false.
         */
        @JvmStatic
        val Uri.isAssetResource: Boolean
            get() = scheme == "asset"

        /** Packs two floats into the high and low halves of a long. */
        @JvmStatic
        fun packFloats(first: Float, second: Float): Long {
            // The bits of first go in the high 32 bits. Those of second are masked with 0xffffffff
            // because toLong sign-extends: -0.0f, whose bits are 0x80000000, would otherwise set
            // every high bit.
            val high = java.lang.Float.floatToIntBits(first).toLong()
            return (java.lang.Float.floatToIntBits(second).toLong() and 0xffffffffL) or (high shl 32)
        }
    }
}
