/*
 * Hosts the editor screen. onCreate applies the theme, inflates the layout and stores rootView and
 * stateHandler.h(UiStateMenu::class) as menuState, so every later method relies on those two
 * lateinit fields being set first. Methods r through z are event entry points, and each forwards
 * to one named helper. On startup, tools collects tool ids from the trim, transform and main-menu
 * settings, and openNextInitialTool opens one of them per call. Saving runs from queueExport
 * through checkIfExportCanStart into exportRunnable, then to onResultReady and sendResult before
 * finish; cancelling takes the shorter path through cancel.
 */
package ly.img.android.lannovo.ui.activity

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import com.minonia.pcloud.android.syncdrive.R
import ly.img.android.Feature
import ly.img.android.IMGLYProduct
import ly.img.android.lannovo.backend.model.EditorSDKResult
import ly.img.android.lannovo.backend.model.state.EditorSaveState
import ly.img.android.lannovo.backend.model.state.EditorShowState
import ly.img.android.lannovo.backend.model.state.HistoryState
import ly.img.android.lannovo.backend.model.state.LoadSettings
import ly.img.android.lannovo.backend.model.state.LoadState
import ly.img.android.lannovo.backend.model.state.ProgressState
import ly.img.android.lannovo.backend.model.state.SaveSettings
import ly.img.android.lannovo.backend.model.state.SmartStickerConfig
import ly.img.android.lannovo.backend.model.state.TransformSettings
import ly.img.android.lannovo.backend.model.state.TrimSettings
import ly.img.android.lannovo.backend.model.state.VideoState
import ly.img.android.lannovo.backend.model.constant.OutputMode
import ly.img.android.lannovo.backend.operator.rox.RoxSaveOperation
import ly.img.android.lannovo.ui.model.state.UiConfigAspect
import ly.img.android.lannovo.ui.model.state.UiConfigComposition
import ly.img.android.lannovo.ui.model.state.UiConfigMainMenu
import ly.img.android.lannovo.ui.model.state.UiConfigTheme
import ly.img.android.lannovo.ui.model.state.UiStateMenu
import ly.img.android.lannovo.ui.panels.MenuToolPanel
import ly.img.android.lannovo.ui.widgets.ErrorPopupView
import ly.img.android.lannovo.ui.widgets.e_2
import ly.img.android.lannovo.utils.OrientationSensor
import ly.img.android.lannovo.utils.ThreadUtils
import ly.img.android.lannovo.utils.TimeUtils
import render.service.RenderServiceLauncher

/**
 * This is the main editor activity of the Editor Android SDK.
 */
open class EditorActivity : ImgLyActivity() {
    /**
     * This is the id of the layout file how we draw the activity.
     * Usually this is the inflated UI.
     *
     * @see .onCreate
     */
    private var layoutResId = R.layout.imgly_activity_photo_editor
    /**
     * This is the root view of the current shown user interface of the Editor SDK.
     * On this view we shows pop-ups like [ErrorPopupView]
     */
    private lateinit var rootView: View

    /**
     * This is the instance of current shown menu state.
     * The menu describes and controls the current available toolbar panels and there sequence in the history.
     */
    private lateinit var menuState: UiStateMenu
    /**
     * Computed once on first access, so later settings changes never alter the list. Order is the
     * trim or composition tool first, then the transform tool, then initialToolValue. The same id
     * can appear twice if initialToolValue repeats an earlier one.
     */
    private val tools: List<String> by lazy {
        ArrayList<String>().apply {
            try {
                // Each section has its own catch for NoClassDefFoundError, so a missing class
                // drops only that section's tool and the sections after it still run.
                if (stateHandler.n(Feature.TRIM)) {
                    // Lazy, so the main-menu lookup runs only in the branches that add the tool;
                    // for any ForceTrim value other than ALWAYS or IF_NEEDED it is never
                    // evaluated.
                    val defaultFirstTool: Lazy<String?> = lazy {
                        var defaultTool: String? = "imgly_tool_trim"

                        val availableTools = stateHandler.h(UiConfigMainMenu::class).toolList
                        if (stateHandler.n(Feature.COMPOSITION)) {
                            // When stateHandler.n reports true for COMPOSITION, the composition
                            // entry's l() is preferred, then the trim entry's l(). If neither id
                            // is in toolList, the plain composition id is used; otherwise the
                            // result stays imgly_tool_trim.
                            defaultTool = availableTools.findById("imgly_tool_composition")?.l()
                                ?: availableTools.findById("imgly_tool_trim")?.l()
                                ?: "imgly_tool_composition"
                        }
                        defaultTool
                    }
                    val trimSettings = stateHandler.h(TrimSettings::class)
                    // IF_NEEDED compares strictly. With x() of 40 and Y() of 30 the tool is added,
                    // while with 30 and 30 it is not.
                    when (trimSettings.X()) {
                        TrimSettings.ForceTrim.ALWAYS -> defaultFirstTool.value?.let { add(it) }
                        TrimSettings.ForceTrim.IF_NEEDED -> {
                            val videoState = stateHandler.h(VideoState::class)
                            val videoDuration = videoState.x()
                            if (videoDuration > trimSettings.Y()) {
                                defaultFirstTool.value?.let { add(it) }
                            }
                        }
                        else -> {
                            // do nothing
                        }
                    }
                }
            } catch (e: NoClassDefFoundError) {
                // When TrimSettings or VideoState are not part of the project just ignore this.
            }
            try {
                if (stateHandler.n(Feature.TRANSFORM)) {
                    val aspect = stateHandler.h(UiConfigAspect::class)
                    // Only SHOW_TOOL_WHEN_CROP_UNMATCHED reads TransformSettings, adding the
                    // transform tool just when isAspectModified is true; other K() values add
                    // nothing.
                    when (aspect.K()) {
                        UiConfigAspect.ForceCrop.SHOW_TOOL_ALWAYS -> {
                            add(UiConfigMainMenu.transformToolId)
                        }
                        UiConfigAspect.ForceCrop.SHOW_TOOL_WHEN_CROP_UNMATCHED -> {
                            val transformSettings = stateHandler.i(TransformSettings::class.java)
                            if (transformSettings.isAspectModified) {
                                add(UiConfigMainMenu.transformToolId)
                            }
                        }
                        else -> {
                            // do nothing
                        }
                    }
                }
            } catch (e: NoClassDefFoundError) {
                // When TransformSettings are not part of the project just ignore this.
            }
            // Appended last, so forced trim and crop tools are opened before it; a null
            // initialToolValue adds nothing.
            val mainMenuConfig = stateHandler.h(UiConfigMainMenu::class)
            mainMenuConfig.initialToolValue?.let {
                add(it)
            }
        }
    }
    /**
     * Position in tools of the next id to open. It is advanced only when an id exists there, so
     * once it reaches tools.size further calls do nothing.
     */
    private var currentToolIndex = 0

    /**
     * The CANCELED result carries the product, the LoadSettings source and stateHandler.f().
     * sendResult must precede finish, because a result set after finishing is not delivered to the
     * caller.
     */
    private fun cancel() {
        val loadSettings = stateHandler.h(LoadSettings::class)
        val result = EditorSDKResult.ResultBuilder(EditorSDKResult.Status.CANCELED)
        val product = stateHandler.a()
        result.setProduct(product)
        result.setSourceUri(loadSettings.source)
        result.setSettingsList(stateHandler.f())
        sendResult(result)
        finish()
    }

    /**
     * Back is resolved in priority order: an open popup consumes it first, then a MenuToolPanel
     * gets K(), a cancelable panel gets J(), and anything else gets I(). The MenuToolPanel check
     * must stay ahead of isCancelable, or such panels would reach J().
     */
    @Deprecated("Deprecated in Java")
    final override fun onBackPressed() {
        // Hide open error popups
        if (e_2.a(rootView)) {
            // Return if the back is handled by the popup.
            return
        }

        when {
            menuState.z() is MenuToolPanel -> {
                menuState.K()
            }

            menuState.z().isCancelable() -> {
                menuState.J()
            }

            else -> {
                menuState.I()
            }
        }
    }

    /**
     * m() runs right after super.onCreate. setTheme precedes setContentView so the layout inflates
     * with the configured theme.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        m()

        setTheme(
            stateHandler.h(UiConfigTheme::class).W()
        )

        setContentView(layoutResId)
        val rootView = findViewById<View>(R.id.rootView)
        // Without a view whose id is rootView, the window decor view is used, so popups shown on
        // rootView always have a parent.
        this.rootView = rootView ?: window.decorView

        menuState = stateHandler.h(UiStateMenu::class)
        stateHandler.p(this)
        // A layout without a preview (whose EditorShowState.IS_READY starts the load) loads the source here.
        if (j() == null) stateHandler.h(LoadState::class).loadSource()
    }

    /**
     * Mirrors onResume in reverse: the counter incremented there is decremented here, so each
     * resume/pause pair leaves instancedForceLowPriority unchanged. Any exception from the sticker
     * step is swallowed so the counter and OrientationSensor steps still run.
     */
    final override fun onPause() {
        super.onPause()
        try {
            val smartStickerConfig = stateHandler.h(SmartStickerConfig::class)
            smartStickerConfig.stopProvider()
        } catch (e: NoClassDefFoundError) {
            // Save to ignore. This is just there when the smart sticker feature is enabled.
        } catch (e: Exception) {
            // Ignore it.
        }
        RoxSaveOperation.instancedForceLowPriority.decrementAndGet()
        OrientationSensor.b().f()
    }

    /**
     * Results go to the platform handling first, then to PermissionUtils.
     */
    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        ly.img.android.lannovo.ui.utils.PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    final override fun onResume() {
        super.onResume()
        // Incremented before the sticker step, so a failing provider start cannot skip it and the
        // count stays paired with the decrement in onPause.
        RoxSaveOperation.instancedForceLowPriority.incrementAndGet()
        try {
            val smartStickerConfig = stateHandler.h(SmartStickerConfig::class)
            smartStickerConfig.startProvider()
        } catch (e: NoClassDefFoundError) {
            // Save to ignore. This is just there when the smart sticker feature is enabled.
        } catch (e: Exception) {
            // Ignore it.
        }
    }

    /**
     * Called when the system ui is going to be closed.
     * A confirm dialog is shown when the user has changed something.
     */
    protected fun requestClose() {
        // No confirmation is shown, and cancel runs at once, when the source is BROKEN or
        // canUndo(0) on HistoryState is false.
        var showCloseDialog = true
        val currentSourceType = stateHandler.l(LoadState::class.java)
            .sourceType
        if (currentSourceType == LoadState.SourceType.BROKEN || !stateHandler.l(HistoryState::class.java).canUndo(0)) {
            showCloseDialog = false
        }
        if (showCloseDialog) {
            val errorPopupView = e_2(this)
            // Only a true argument cancels the editor; false leaves it open.
            errorPopupView.d { terminate: Boolean ->
                if (terminate) cancelFromDialog(this)
            }
            errorPopupView.e(rootView)
        } else {
            cancel()
        }
    }

    /**
     * Queue a export with the actual stateHandler to the ThreadUtils.
     */
    protected fun queueExport() {
        // Any NoClassDefFoundError raised while checking is swallowed, and then no export is
        // queued.
        try {
            if (checkIfExportCanStart(this)) {
                ThreadUtils.d().addTask(exportRunnable)
            }
        } catch (e: NoClassDefFoundError) {
            // Just ignore it.
        }
    }

    /**
     * A export task to run on the ThreadUtils.
     *
     */
    private val exportRunnable: ThreadUtils.d_2 =
        object : ThreadUtils.d_2("startExport" + System.identityHashCode(null)) {
            override fun run() {
                val stateHandler = this@EditorActivity.stateHandler
                val editorSaveState = stateHandler.h(EditorSaveState::class)
                if (editorSaveState.isExporting) {
                    Log.e("IMGLY", "Still in export")
                    return
                }
                // Output state is cleared first; the rest of the export happens inside the
                // callback given to prepareOutput.
                editorSaveState.clearOutputState()
                editorSaveState.prepareOutput(this@EditorActivity) {
                    val broadcastAction = this@EditorActivity.w
                    // With w null, the activity decides itself whether to render. Otherwise
                    // rendering is handed entirely to the render service with w as the action, and
                    // onResultReady is not called from here.
                    if (broadcastAction == null) {
                        val saveSettings = stateHandler.h(SaveSettings::class)
                        val saveState = stateHandler.h(EditorSaveState::class)
                        val saveMode = saveSettings.outputMode

                        // As an expression, this when must cover every OutputMode value, so adding
                        // a mode requires a branch here. EXPORT_ONLY_SETTINGS_LIST never renders,
                        // while EXPORT_IF_NECESSARY defers to requiresRendering(false).
                        val needsSaving = when (saveMode) {
                            OutputMode.EXPORT_IF_NECESSARY -> saveState.requiresRendering(false)
                            OutputMode.EXPORT_ONLY_SETTINGS_LIST -> false
                            OutputMode.EXPORT_ALWAYS -> true
                        }

                        if (needsSaving) {
                            RenderServiceLauncher.startRenderService(
                                this@EditorActivity,
                                stateHandler,
                                this@EditorActivity.w.orEmpty(),
                                this@EditorActivity.x.orEmpty()
                            )
                            // ProgressState.F() is called before startExport, and
                            // ProgressState.E() is called later in onResultReady. The startExport
                            // callback ignores its first argument and reports both uris with
                            // isExport true.
                            val progressState = stateHandler.h(ProgressState::class)
                            progressState.F()
                            saveState.startExport(
                                this@EditorActivity
                            ) { _, sourceUri: Uri?, resultUri: Uri? ->
                                onResultReady(sourceUri, resultUri, true)
                            }
                        } else {
                            // Without rendering, the LoadSettings source is reported as both
                            // source and result with isExport false, which yields
                            // DONE_WITHOUT_EXPORT.
                            val settings = stateHandler.h(LoadSettings::class)
                            val sourceUri = settings.source
                            onResultReady(sourceUri, sourceUri, false)
                        }
                    } else {
                        RenderServiceLauncher.startRenderService(
                            this@EditorActivity,
                            stateHandler,
                            broadcastAction,
                            this@EditorActivity.x.orEmpty()
                        )
                    }
                }
            }
        }

    /**
     * Open next toolbar panel but the initial configuration..
     */
    protected fun openNextInitialTool() {
        // getOrNull gives null past the end. For example, with two tools the third call opens
        // nothing and leaves currentToolIndex at 2.
        val toolId = tools.getOrNull(currentToolIndex)
        toolId?.let {
            menuState.P(it)
            currentToolIndex++
        }
    }

    /**
     * hideToolbar and showToolbar differ only in the flag passed to menuState.F.
     */
    protected fun hideToolbar() {
        menuState.F(false)
    }

    protected fun showToolbar() {
        menuState.F(true)
    }

    /**
     * Called from the startExport callback and the no-render branch of exportRunnable. The
     * anonymous d_2 task is invoked through c(); the status is fixed by isExport, with true giving
     * EXPORT_DONE.
     */
    fun onResultReady(sourceUri: Uri?, resultUri: Uri?, isExport: Boolean) {
        object :
            ThreadUtils.d_2("OnResultSaving" + System.identityHashCode(null)) {
            override fun run() {
                val resultBuilder = EditorSDKResult.ResultBuilder(
                    if (isExport) EditorSDKResult.Status.EXPORT_DONE else EditorSDKResult.Status.DONE_WITHOUT_EXPORT
                ).apply {
                    setSettingsList(stateHandler.f())
                    setSourceUri(sourceUri)
                    setResultUri(resultUri)
                }
                // build the result before the editor is closed
                resultBuilder.result

                // onShutdown runs in this task, ahead of the block handed to ThreadUtils.f that
                // calls E(), sends the result and finishes.
                val showState = stateHandler.h(EditorShowState::class)
                showState.onShutdown()
                // Fixed to true, so the block always sends the result and then finishes.
                val closeEditorNow = true
                ThreadUtils.f(
                    {
                        val progressState = stateHandler.h(ProgressState::class)
                        progressState.E()

                        if (closeEditorNow) {
                            sendResult(resultBuilder)
                            finish()
                        }
                    }
                )
            }
        }.c()
    }

    /**
     * A non-null w sends every status, CANCELED included, as a broadcast with w as the action and
     * x as the receiver permission, and no setResult is made. Without w, both DONE statuses give
     * RESULT_OK, CANCELED gives RESULT_CANCELED, and any other status sets nothing.
     */
    fun sendResult(result: EditorSDKResult.ResultBuilder) {
        if (w != null) {
            val resultIntent = result.getIntent()
            resultIntent.action = w
            sendBroadcast(resultIntent, x)
        } else when (result.getStatus()) {
            EditorSDKResult.Status.EXPORT_DONE, EditorSDKResult.Status.DONE_WITHOUT_EXPORT -> {
                setResult(RESULT_OK, result.getIntent())
            }

            EditorSDKResult.Status.CANCELED -> {
                setResult(RESULT_CANCELED, result.getIntent())
            }

            else -> {}
        }
    }

    /**
     * Returns true only when it showed a popup. That requires the VESDK product and a VIDEO source
     * with x() below Z(), with composition either off, not allowing added clips, or missing its
     * class. For example, x() 2 and Z() 5 with clips allowed returns false.
     */
    fun checkVideoTooShort(): Boolean {
        if (l() === IMGLYProduct.VESDK && stateHandler.h(LoadState::class).sourceType == LoadState.SourceType.VIDEO) {
            val trimSettings = stateHandler.h(TrimSettings::class)
            val videoState = stateHandler.h(VideoState::class)
            if (videoState.x() < trimSettings.Z()) {
                try {
                    val composition = stateHandler.h(UiConfigComposition::class)
                    if (stateHandler.n(Feature.COMPOSITION) && composition.allowAddVideoClips) {
                        return false
                    }
                } catch (e: NoClassDefFoundError) {
                    // Ignore the error
                }
                val errorPopupView = ErrorPopupView(this)
                // Confirming this popup cancels the editor through cancel.
                errorPopupView.c { terminate: Boolean ->
                    if (terminate) cancelFromDialog(this)
                }
                val title = getString(R.string.lannovo_editor_title_videoTooShortAlert)
                val desc = getString(
                    R.string.lannovo_editor_text_videoTooShortAlert,
                    TimeUtils.a(trimSettings.Z())
                )
                errorPopupView.d(title, desc, rootView)
                return true
            }
        }
        return false
    }

    /**
     * Uses the same popup pattern as checkVideoTooShort with the generic error texts; confirming
     * cancels the editor.
     */
    fun showLoadingError() {
        val errorPopupView = ErrorPopupView(this)
        errorPopupView.c { terminate: Boolean ->
            if (terminate) cancelFromDialog(
                this
            )
        }
        val title = getString(R.string.lannovo_editor_title_somethingWentWrongAlert)
        val desc = getString(R.string.lannovo_editor_text_somethingWentWrongAlert)
        errorPopupView.d(title, desc, rootView)
    }

    /**
     * UiStateMenu.ACCEPT_CLICKED (main thread): the current tool is left with its changes.
     */
    fun r() {
        menuState.leaveTool(false)
    }

    /**
     * UiStateMenu.CANCEL_CLICKED (main thread): the current tool is left and its changes are
     * reverted.
     */
    fun s() {
        menuState.leaveTool(true)
    }

    /**
     * UiStateMenu.CLOSE_CLICKED (main thread): the editor is closed, after a confirmation if
     * something was changed.
     */
    fun t() {
        requestClose()
    }

    /**
     * UiStateMenu.SAVE_CLICKED (on the thread that sent it): the export is queued.
     */
    fun v() {
        queueExport()
    }

    /**
     * EditorShowState.IMAGE_RECT and UiStateMenu.LEAVE_TOOL (main thread): the next tool of the
     * initial configuration is opened.
     */
    fun w() {
        openNextInitialTool()
    }

    /**
     * LoadState.IS_READY (main thread): a video shorter than the minimum length is reported.
     */
    fun y() {
        checkVideoTooShort()
    }

    /**
     * LoadState.SOURCE_IS_BROKEN and SOURCE_IS_UNSUPPORTED (main thread): the loading error is
     * shown.
     */
    fun z() {
        showLoadingError()
    }

    companion object {
        const val DEFAULT_FLAG = 0

        @JvmStatic
        fun checkIfExportCanStart(activity: EditorActivity): Boolean {
            if (activity.stateHandler.h(LoadState::class)
                    .sourceType == LoadState.SourceType.VIDEO
            ) {
                val trimSettings = activity.stateHandler.h(TrimSettings::class)
                val videoDuration =
                    trimSettings.W().takeIf { it > 0L }
                        ?: trimSettings.k(VideoState::class.java)
                            .x()
                val isTooShort = videoDuration
                    .minus(trimSettings.a0())
                    .let { it < trimSettings.Z() }
                if (isTooShort) {
                    // checkVideoTooShort tests the untrimmed x(), so it can return false here. It
                    // also returns false when composition clips are allowed. In those cases the
                    // composition popup below is shown instead; either way export is refused.
                    val onErrorAccepted = activity.checkVideoTooShort()
                    if (!onErrorAccepted) {
                        val errorPopupView = e_2(activity)
                        // Confirming opens imgly_tool_composition through the menu state instead
                        // of cancelling.
                        errorPopupView.d { terminate: Boolean ->
                            if (terminate) EditorActivity.getMenuState(activity)
                                .P("imgly_tool_composition")
                        }
                        val title = activity.getString(R.string.lannovo_editor_title_compositionTooShort)
                        val desc = activity.getString(
                            R.string.lannovo_editor_text_compositionTooShort,
                            TimeUtils.a(trimSettings.Z())
                        )
                        val confirm = activity.getString(R.string.lannovo_editor_compositionToShort_ok)
                        val cancel = activity.getString(R.string.lannovo_editor_compositionToShort_cancel)
                        // Each text is applied only if the popup contains a TextView with that id,
                        // because findViewById returns null otherwise.
                        title?.apply { errorPopupView.findViewById<TextView?>(R.id.titleText)?.setText(this) }
                        desc?.apply { errorPopupView.findViewById<TextView?>(R.id.contentText)?.setText(desc) }
                        confirm?.apply { errorPopupView.findViewById<TextView?>(R.id.agreeButton)?.setText(confirm) }
                        cancel?.apply { errorPopupView.findViewById<TextView?>(R.id.disagreeButton)?.setText(cancel) }
                        errorPopupView.e(activity.rootView)
                    }
                    return false
                }
            }
            return true
        }

        /**
         * Gives the companion's popup callbacks access to the private cancel.
         */
        private fun cancelFromDialog(activity: EditorActivity) {
            activity.cancel()
        }

        /**
         * Gives companion code access to the private lateinit menuState, which must already be set
         * by onCreate.
         */
        private fun getMenuState(activity: EditorActivity): UiStateMenu = activity.menuState
    }
}
