package app.util.buffer

import buffer.BaseActivityUtils
import buffer.Buffer2
import buffer.SizeFormatter

/**
 * Lowercase hex digits as ASCII bytes, indexed by nibble value 0..15; for example, index 10 gives
 * 'a'.
 */
internal val hexDigits: ByteArray = charArrayOf(
        '0','1','2','3','4','5','6','7','8','9',
        'a','b','c','d','e','f'
    ).map { it.toByte() }.toByteArray()

/**
 * Reads the first [limit] bytes as a line and skips its '\n' or '\r\n' terminator.
 */
fun Buffer2.readUtf8Line(limit: Long): String {
    var s: String
    // limit is the index of the '\n'. For "ab\r\n", limit is 3, so byte 2 is '\r', "ab" is read
    // and 2 bytes are skipped. The limit > 0 check keeps getByte off index -1.
    return if (limit > 0L && getByte(limit - 1) == '\r'.toByte()) {
        // Read everything until '\r\n', then skip the '\r\n'.
        s = readUtf8(limit - 1L)
        skip(2L)
        s
    } else {
        // Read everything until '\n', then skip the '\n'.
        s =  readUtf8(limit)
        // A terminator byte must sit at index limit, because one byte is skipped after the line.
        skip(1L)
        s
    }
}

/**
 * Matches the buffer's leading bytes against the trie from options without consuming them. Returns
 * the matched prefix index, or -1 if nothing matched. Returns -2 when selectTruncated is set and
 * the bytes ran out before a decision.
 */
fun Buffer2.selectPrefix(
    options: SizeFormatter,
    selectTruncated: Boolean
): Int {
    var result = -1
    // An empty buffer has no head segment, so this is the same result as running out of bytes
    // immediately.
    val head = head ?: return if (selectTruncated) -2 else -1
    var segment: BaseActivityUtils? = head
    var data = head.data
    var segmentPos = head.pos
    var dataLimit: Int = head.limit
    val trie = options.trie()
    var triePos = 0
    outer@ while (true) {
        // Each trie node starts with a scan/select word and the index of a prefix ending here, or
        // -1 if none ends here.
        val scanOrSelect: Int = trie[triePos++]
        val possiblePrefix: Int = trie[triePos++]
        if (possiblePrefix != -1) {
            result = possiblePrefix
        }
        if (segment == null) {
            break
        }

        // Scan through the trie, advancing the segment as necessary.
        if (scanOrSelect < 0) {
            // A word of -n means the next n trie entries are literal bytes that must all match in
            // order.
            val scanByteCount: Int = -1 * scanOrSelect
            val trieLimit: Int = triePos + scanByteCount
            while (true) {
                val b: Int = data[segmentPos++].toInt() and 0xff
                if (b != trie[triePos++]) return result // Fail 'cause we didn't match the options.
                val scanComplete: Boolean = triePos == trieLimit
                if (segmentPos == dataLimit) {
                    segment = segment!!.next
                    segmentPos = segment!!.pos
                    data = segment!!.data
                    dataLimit = segment!!.limit
                    // Segments form a ring, so arriving back at head means every buffered byte has
                    // been read.
                    if (segment === head) {
                        if (!scanComplete) break@outer // We were exhausted before the scan completed.
                        segment = null // We were exhausted at the end of the scan.
                    }
                }
                if (scanComplete) {
                    // A non-negative value is the matched prefix index; a negative one points to the next trie node.
                    val nextStep: Int = trie[triePos]
                    if (nextStep >= 0) {
                        return nextStep
                    }
                    triePos = -nextStep
                    break
                }
            }
        } else {
            // Select: the next byte matches one of these.
            val b: Int = data[segmentPos++].toInt() and 0xff
            // A positive word n lists n candidate bytes followed by n next steps, so candidate i's
            // step is at triePos + n.
            val selectLimit: Int = triePos + scanOrSelect
            while (true) {
                if (triePos == selectLimit) return result // Fail 'cause exhausted the options.
                if (b == trie[triePos]) {
                    val selectedPrefixIndex: Int = trie[triePos + scanOrSelect]

                    // Advance to the next segment when this one is exhausted.
                    if (segmentPos == dataLimit) {
                        segment = segment!!.next
                        segmentPos = segment!!.pos
                        data = segment!!.data
                        dataLimit = segment!!.limit
                        if (segment === head) {
                            segment = null // No more segments! The next trie node will be our last.
                        }
                    }

                    // A non-negative value is the matched prefix index; a negative one points to the next trie node.
                    if (selectedPrefixIndex >= 0) {
                        return selectedPrefixIndex
                    }
                    triePos = -1 * selectedPrefixIndex
                    break
                }
                triePos++
            }
        }
    }
    // The buffer ended partway through a scan, so a longer option could still have matched.
    return if (selectTruncated) -2 else result
}
