package ly.img.android.lannovo.backend.operator.rox.saver

import android.os.SystemClock
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.lannovo.backend.model.chunk.MultiRect
import ly.img.android.lannovo.backend.model.chunk.RecyclerMark
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.backend.model.state.manager.StateHandlerOwner
import ly.img.android.lannovo.backend.operator.rox.RoxSaveOperation
import ly.img.android.lannovo.backend.operator.rox.models.Request
import kotlin.reflect.KProperty

/**
 * Abstract class to iterate the [RoxSaveOperation] in a non blocking way
 *
 * @param saveOperation the operation which should run
 */
abstract class AbstractRoxSaver(
        private var saveOperation: RoxSaveOperation
) : StateHandlerOwner {

    /**
     * Indicates if the export has run the first time
     */
    var isStarted: Boolean = false
        private set

    /**
     * Indicates when the thread has finished his work
     */
    @Volatile
    var isFinished: Boolean = false
        private set

    /**
     * Set to true if the export should prefer background work
     */
    var lowPriority: Boolean = false

    // A preview texture if anything should be rendered as a preview
    private var previewTexture: GlTexture? = null

    // The last step
    private var iterationStep: Int = 0

    // The state-handler of this saver
    override var stateHandler: StateHandler = saveOperation.stateHandler

    // Marks a setup block value which is not initialized yet
    private object Unset

    /**
     * A state setup block a delegate property to provide value once
     */
    protected inner class SetupBlock<T>(private val initializer: () -> T) {

        /**
         * A sentinel so that an initializer returning null is told apart from not yet run. Reading
         * before the first doAChunkOfWork yields Unset, not a T.
         */
        private var value: Any? = Unset

        /**
         * Blocks are created by subclass properties, which initialize after this class's fields,
         * so setupBlocks already exists here.
         */
        init {
            setupBlocks.add(this)
        }

        operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
            @Suppress("UNCHECKED_CAST")
            return value as T
        }

        fun initialize() {
            this.value = initializer()
        }

        override fun toString(): String {
            return value.toString()
        }
    }

    //All deferred blocks
    private val setupBlocks = mutableListOf<SetupBlock<*>>()

    /**
     * This function has to return a `GLTexture`.
     * It is only passed in the request information which enables exporters to make a request for lower preview
     * scales or for different image regions.
     *
     * @param area a map area which will be requested
     * @param scale scale at which the scale has to be requested
     * @return returns the `GLTexture` of the requested scaled sampled
     */
    fun requestTile(
            area: MultiRect,
            scale: Float = 1.0f
    ): GlTexture? {
        // The mark is recycled right after the source call, so the request lives only for that
        // call.
        val mark = RecyclerMark.obtain()
        val texture = saveOperation.requestSourceAsTextureIfDone(Request.obtainMarked(mark).apply {
            setRegion(area)
            // Tiles are always requested at full quality, not as a preview.
            setPreviewMode(false)
            setScale(scale)
        })
        mark.recycle()
        return texture
    }

    protected enum class ProcessResult {
        INIT_PHASE,
        PROCESSING,
        DONE
    }

    /**
     * Clears chunk benchmarking
     */
    abstract fun interruptChunkBench()

    /**
     * Starts the chunk bench
     */
    abstract fun startChunkBench()

    /**
     * Called once before the first chunk is processed
     */
    abstract fun startExport()

    /**
     * Code block should execute once the work is done
     */
    abstract fun finishingExport()

    /**
     * Processes one (hopefully expensive) step of the export.
     * @param step Index of a step which currently processed.
     * @return the [ProcessResult] of this step.
     */
    protected abstract fun processChunk(step: Int): ProcessResult

    /**
     * Binds a new state handler
     */
    open fun bindStateHandler(stateHandler: StateHandler) {
        this.stateHandler = stateHandler
    }

    /**
     * Does a chunk of work (blocking until the time slice of [TARGET_PREVIEW_FPS] is exceeded)
     *
     * @return a `GLTexture` if there is a new preview to display
     */
    fun doAChunkOfWork(): GlTexture? {
        // The setup blocks run before startExport so it can read their values.
        if (!isStarted) {
            isStarted = true
            this.iterationStep = 0
            setupBlocks.forEach {
                it.initialize()
            }
            startExport()
        }
        startChunkBench()

        // With 10 FPS the time slice is 100 ms.
        val endTime = SystemClock.uptimeMillis() + 1000 / TARGET_PREVIEW_FPS

        // At least one chunk runs per call. With lowPriority set, exactly one chunk runs.
        // INIT_PHASE does not advance the step, so the same step is retried.
        do {
            when (processChunk(iterationStep)) {
                ProcessResult.INIT_PHASE -> isFinished = false;
                ProcessResult.DONE -> isFinished = true;
                ProcessResult.PROCESSING -> iterationStep++
            }
        } while (!isFinished && !lowPriority && endTime >= SystemClock.uptimeMillis())

        // Benchmarking stops before finishingExport, so that work is not timed as a chunk.
        interruptChunkBench()

        if (isFinished) {
            finishingExport()
        }

        // We only want to return every render result once to reduce overhead
        val returnValue = previewTexture
        previewTexture = null
        return returnValue
    }

    /**
     * Changes to a new preview texture to display the next time
     */
    fun updatePreviewTexture(glTexture: GlTexture) {
        previewTexture = glTexture
    }

    companion object {
        //Frames per second which are wished to show the users, in order that a smooth rendering experience takes place
        private const val TARGET_PREVIEW_FPS = 10
    }
}
