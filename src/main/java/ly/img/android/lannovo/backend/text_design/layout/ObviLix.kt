/*
 * Splits input text into words, spreads them over a pseudo-randomly sized number of rows, merges
 * rows that are too short, and turns each row into a text layer inside a Layout2. layoutText
 * drives this path and calls open hooks that subclasses override to change line counts, row
 * building, fonts and background. Every random choice comes from a source in pool, so one setSeed
 * call fixes later layouts of this instance. bindStateHandler must run before fonts are first
 * read, because fonts resolve through assetConfig.
 */
package ly.img.android.lannovo.backend.text_design.layout

import android.annotation.SuppressLint
import android.os.Parcel
import androidx.compose.ui.node.b0_2
import app.asset.Asset
import app.asset.FontAsset
import app.textlayout.JoinedWordsLayer
import app.textlayout.TextLayer
import ly.img.android.lannovo.backend.model.chunk.MultiRect
import ly.img.android.lannovo.backend.model.state.AssetConfig
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.backend.text_design.type.Words
import model.Layout2
import pseudorandom.PseudoRandomLazy
import pseudorandom.PseudoRandomLong
import pseudorandom.PseudoRandomSource
import ly.img.android.lannovo.backend.text_design.model.background.ObviLixBackground
import text.design.ObviLixAttributes
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

abstract class ObviLix : Asset {
    private var stateHandler: StateHandler? = null
    protected var spacing: Float = 0f
    protected var fontIdentifiers: List<String> = emptyList()
        private set
    /**
     * Built once on first read, one FontAsset per identifier in the same order; reading it before
     * bindStateHandler throws through assetConfig.
     */
    protected val fonts: Array<FontAsset> by lazy {
        Array(fontIdentifiers.size) {
            b0_2.i(assetConfig, FontAsset::class, fontIdentifiers[it])
        }
    }

    /**
     * The base random sources join pool here; subclasses add theirs in their own constructors so
     * setSeed reaches them too.
     */
    constructor(id: String, fontIdentifiers: List<String>) : super(id) {
        pool.add(pseudoFontRandom)
        pool.add(lineCountRandom)
        pool.add(wordLineRandom)
        this.fontIdentifiers = fontIdentifiers
    }

    /**
     * Reads fontIdentifiers right after the superclass state, the order writeToParcel writes them
     * in.
     */
    constructor(source: Parcel) : super(source) {
        pool.add(pseudoFontRandom)
        pool.add(lineCountRandom)
        pool.add(wordLineRandom)
        fontIdentifiers = source.createStringArrayList()!!
    }

    @SuppressLint("Recycle")
    protected val bounds: MultiRect = MultiRect.obtainPermanentSized(0f, 0f)

    protected open fun normalizeText(inputText: String): String {
        return inputText
                .replace('\n', ' ')
                .replace('\t', ' ')
    }

    /**
     * Gives every registered source the same seed.
     */
    fun setSeed(seed: Long) {
        pool.forEach { it.setSeed(seed) }
    }

    protected open fun computeRowCapacity(words: Words) = words.size
    /**
     * Aims for a roughly square block: 9 words give ceil(sqrt 9) = 3 lines, 10 words give 4, and
     * no words give 0.
     */
    protected open fun computeLineCount(words: Words): Int {
        return ceil(sqrt(words.size.toDouble())).toInt()
    }

    open fun layoutText(text: String): Layout2 {
        val inputText = normalizeText(text)

        val words = Words()
        words.splitIntoWords(inputText)

        var lineCount = computeLineCount(words)

        // With 4 or more words, up to 40% more lines may be added, with a range of at least 0..1:
        // for 9 words, 3 lines become 3 or 4.
        if (words.size >= 4) {
            lineCount += lineCountRandom.next(
                    0..max(lineCount * 0.4f, 1f).toInt())
        }
        // By default this caps lines at the word count, so every line can get at least one word.
        lineCount = min(lineCount, computeRowCapacity(words))

        val wordCount = words.size

        if (lineCount == 0 && wordCount > 0) {
            throw IllegalArgumentException("zero lines by more then zero words")
        }

        // Every line starts with one word and the rest go one at a time to random lines, so line
        // sizes always sum to wordCount.
        val lines = IntArray(lineCount) { 1 }

        repeat(wordCount - lineCount) {
            val line = wordLineRandom.next(lineCount)
            lines[line] += 1
        }

        var offset = 0
        var rows = ArrayList<Words>()

        // Takes consecutive slices, so word order is kept across rows.
        repeat(lineCount) { line ->
            val wordsForLine = lines[line]
            val words2 = words.subList(offset, min(offset + wordsForLine, words.size))
            rows.add(Words(words2))
            offset += wordsForLine
        }

        // Merge rows with fewer than 3 characters into the shorter neighbouring row.
        do {
            // find stops at the first match, so currentIndex ends as the index of the first row
            // with fewer than 3 characters; with no such row the loop breaks.
            var currentIndex = -1
            rows.find {
                currentIndex++
                it.countNumberOfCharacters() < 3
            } ?: break


            val rowBefore = rows.getOrNull(currentIndex - 1)
            val rowAfter = rows.getOrNull(currentIndex + 1)

            // A missing neighbour counts as endlessly long, so the merge goes to the side that
            // exists; with a single row the safe call skips removeAt and the loop ends on
            // rows.size.
            val lengthBefore = rowBefore?.countNumberOfCharacters() ?: Int.MAX_VALUE
            val lengthAfter = rowAfter?.countNumberOfCharacters() ?: Int.MAX_VALUE

            // Ties go to the following row: lengths 5, 2, 4 merge the short row into the 4 row,
            // prepended so word order holds.
            if (lengthBefore < lengthAfter) {
                rowBefore?.addAll(rows.removeAt(currentIndex))
            } else {
                rowAfter?.addAll(0, rows.removeAt(currentIndex))
            }
        } while (currentIndex > -1 && rows.size > 1)

        rows = postProcessRows(rows)
        // bounds left and right are fractions of a 1000-unit width; with zero bounds each row gets
        // all 1000.
        val rowLayouts = layoutRows(rows, 1000f - bounds.left * 1000f - bounds.right * 1000f)
        return Layout2(inputText, rows, bounds, spacing, rowLayouts, createBackground())
    }

    /**
     * By default it picks a random font, ignoring index and words.
     */
    protected open fun selectRowType(index: Int, words: Words): FontAsset {
        return pseudoFontRandom.next()
    }

    protected open fun createRow(
            words: Words,
            index: Int,
            width: Float,
            style: ObviLixAttributes
    ): TextLayer {
        return JoinedWordsLayer(words, width, style)
    }

    protected open fun postProcessRows(rows: ArrayList<Words>): ArrayList<Words> {
        return rows
    }

    protected open fun createBackground(): ObviLixBackground? {
        return null
    }

    /**
     * For each row in order, the font comes from selectRowType, createRow builds the layer, and
     * the layer is refreshed before being collected.
     */
    protected open fun layoutRows(
            rows: ArrayList<Words>,
            width: Float): List<TextLayer> {

        val rowLayers = ArrayList<TextLayer>(rows.size)

        rows.forEachIndexed { index, row ->
            val rowType = selectRowType(index, rows[index])
            createRow(
                    row,
                    index,
                    width,
                    ObviLixAttributes(font = rowType)
            ).apply { refresh() }.let { rowLayers.add(it) }
        }
        return rowLayers
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeStringList(fontIdentifiers)
    }

    /**
     * Final, so every subclass reports ObviLix as its asset class.
     */
    final override val assetClass: Class<out Asset>
        get() = ObviLix::class.java

    fun bindStateHandler(stateHandler: StateHandler) {
        this.stateHandler = stateHandler
    }

    protected fun requireStateHandler() =
            stateHandler
                    ?: throw RuntimeException("You have to call bindStateHandler before you can render the layout")

    /**
     * First read throws unless bindStateHandler has been called.
     */
    protected val assetConfig by lazy(LazyThreadSafetyMode.NONE) {
        requireStateHandler().l(AssetConfig::class.java)
    }

    protected val pool = hashSetOf<PseudoRandomSource>()
    val pseudoFontRandom = PseudoRandomLazy { fonts }
    private val lineCountRandom = PseudoRandomLong()
    private val wordLineRandom = PseudoRandomLong()
}
