/*
 * Turns text with one ##marked## span into plain text plus the span's position, then styles that
 * span as a clickable, colored link with no underline. parseLink strips the markers and returns a
 * ClearText whose range has the link's start as first and its exclusive end as last. buildLinkText
 * expects that same range and uses first as start and last as end for both spans.
 */
package linktext

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.minonia.pcloud.android.syncdrive.R

class LinkText {

    companion object LinkTextFormatter {

        /**
         * Matches two hashes, at least one character that is neither a hash nor a newline, then
         * two closing hashes; group 1 holds the link text.
         */
        private val linkPattern =
            Regex("""##([^\n#]+)##""")

        fun buildLinkText(
            context: Context,
            text: String,
            linkPosition: IntRange,
            callback: () -> Unit
        ): SpannableString {
            val spannable = SpannableString(text).apply {

                val clickCallback = object : ClickableSpan() {
                    override fun onClick(view: View) {
                        callback()
                    }

                    // With the underline off, the color span is the only visual cue for the link.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                    }
                }

                setSpan(
                    clickCallback,
                    linkPosition.first,
                    linkPosition.last,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                val color = ContextCompat.getColor(
                    context, R.color.tagging_spm_opt_in_text_link_color
                )
                setSpan(
                    ForegroundColorSpan(color),
                    linkPosition.start,
                    linkPosition.endInclusive,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            return spannable
        }

        /**
         * Only the first match is used, so later marked spans keep their hashes. Example: "Tap
         * ##here## now" matches 4..11, giving text "Tap here now" and linkPosition 4..8, where 8
         * is one past the last link character.
         */
        fun parseLink(s: String): ClearText {

            val link = linkPattern.find(s)?.let {
                // groups[1] is never null after a match because the group is not optional.
                Link(
                    value = it.groups[1]!!.value,
                    position = it.range
                )
            }

            return if (link != null) {

                val position = link.position.first
                val before = s.substring(0, link.position.first)
                val after = s.substring(link.position.last + 1, s.length)
                ClearText(
                    text = before + link.value + after,
                    linkPosition = position..position + link.value.length
                )

            } else {
                // Without markers the text is returned unchanged with no link range.
                ClearText(s, null)
            }
        }

    }

    data class ClearText(
        val text: String,
        val linkPosition: IntRange?
    )

    private data class Link(
        val value: String,
        val position: IntRange
    )
}
