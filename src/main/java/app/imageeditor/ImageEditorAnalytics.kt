/*
 * Turns image editor callbacks into analytics events sent through the analytics service. Opening
 * the editor stores a start time. Each tool session clears the shared applied-values map and fills
 * it as changes are applied; an APPLY close counts one operator and tags one event per stored
 * value. Closing the editor tags a summary with the rounded time spent, the operator count and the
 * status, then resets the counter and the start time. The elapsed time is only meaningful when the
 * open callback ran before the close callback.
 */
package app.imageeditor

import android.content.res.Resources
import app.analytics5.AnalyticsService
import app.analytics.imageeditor.ImageEditorListener
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R

class ImageEditorAnalytics(
    private val log: Logger,
    private val resources: Resources,
    private val analyticsService: AnalyticsService
) : ImageEditorListener {

    private companion object {
        const val NONE = "N/A"
        const val UNKNOWN = "UNKNOWN"
    }

    /**
     * Start time in epoch milliseconds, set when the editor opens and reset to 0 after the summary
     * event.
     */
    private var openTimeMillis = 0L

    /**
     * Number of tool sessions closed with APPLY since the last editor close.
     */
    private var operatorCount = 0

    /**
     * Values applied in the current tool session, keyed by sub-operator name; a var because tools
     * that don't accumulate swap in a new map.
     */
    private var appliedValues = mutableMapOf<String, String>()

    override fun onImageEditorOpen() {
        val timeMillis = System.currentTimeMillis()
        openTimeMillis = timeMillis
        log.d("f", "onImageEditorOpen called at time =$timeMillis")
    }

    override fun onImageEditorClose(status: String) {
        log.d("f", "onImageEditorClose with status = $status")

        val timeMillis = System.currentTimeMillis()
        // Integer division drops partial seconds, e.g. 23,900 ms elapsed gives 23.
        var timeSeconds = (timeMillis - openTimeMillis) / 1000

        // Round up to the next multiple of 10 seconds, with 10 seconds as the minimum
        if (timeSeconds > 10) {
            // E.g. 23 s leaves a remainder of 3, so 23 - 3 + 10 = 30; 40 s stays 40; anything up
            // to 10, including exactly 10, takes the else branch.
            val div = timeSeconds % 10
            if (div != 0L) {
                timeSeconds = timeSeconds - div + 10
            }
        } else {
            timeSeconds = 10
        }

        val timeGroup = resources.getString(R.string.photo_editor_analytics_time_spent_attribute_text, timeSeconds)
        log.d("f", "tagImageEditCompleteEvent with timeGroup =$timeGroup")
        tagImageEditCompleteEvent(timeGroup, operatorCount.toString(), status)

        //Clear counters
        operatorCount = 0
        openTimeMillis = 0
    }

    override fun onImageEditorToolOpen(tool: String) {
        log.d("f", "onImageEditorToolOpen for tool=$tool")
        // Starts each tool session empty so values from a previous tool are not reported under
        // this one.
        appliedValues.clear()
    }

    override fun onImageEditorToolChangesApplied(tool: String, values: Map<String, String>) {
        log.d("f", "onImageEditorToolChangesApplied for tool=$tool with values=${values.size}")
        if (tool == "imgly_tool_adjustment" || tool == "imgly_tool_brush") {
            // Adjustment and brush values accumulate; other tools replace the applied values
            values.forEach {
                appliedValues[it.key] = it.value
            }
        } else {
            // toMutableMap copies the incoming map, so later accumulation never writes into the
            // caller's map.
            appliedValues = values.toMutableMap()
        }
    }

    override fun onImageEditorToolClose(tool: String, result: String) {
        log.d("f", "onImageEditorToolClose for tool=$tool with result=$result")

        if (result == "APPLY") {
            operatorCount++

            val operatorName = when (tool) {
                "imgly_tool_text_options" -> resources.getString(R.string.lannovo_text_title_name)
                "imgly_tool_sticker_options" -> resources.getString(R.string.lannovo_sticker_title_name)
                "imgly_tool_frame" -> resources.getString(R.string.lannovo_frame_title_name)
                "imgly_tool_brush" -> resources.getString(R.string.lannovo_brush_title_name)
                "imgly_tool_filter" -> resources.getString(R.string.lannovo_filter_title_name)
                "imgly_tool_overlay" -> resources.getString(R.string.lannovo_overlay_title_name)
                "imgly_tool_adjustment" -> resources.getString(R.string.lannovo_adjustments_title_name)
                "imgly_tool_text_design_options" -> resources.getString(R.string.lannovo_obviLix_title_name)
                "imgly_tool_focus" -> resources.getString(R.string.lannovo_focus_title_name)
                "imgly_tool_transform" -> resources.getString(R.string.lannovo_transform_title_name)
                else -> UNKNOWN
            }

            // With no recorded values, a single event is tagged with a per-tool default
            // sub-operator; unmapped tools get NONE, which tagOperatorEvent passes through
            // unformatted.
            if (appliedValues.isEmpty()) {
                val subOperatorName = when (tool) {
                    "imgly_tool_transform" -> "Custom"
                    "imgly_tool_focus" -> "NO_FOCUS"
                    "imgly_tool_overlay" -> "imgly_overlay_none"
                    else -> NONE
                }
                tagOperatorEvent(operatorName, subOperatorName, NONE)
            } else {
                appliedValues.forEach {
                    tagOperatorEvent(operatorName, it.key, it.value)
                }
            }
        }

        // Cleared for every result, so values from a cancelled session never reach the next one.
        appliedValues.clear()
    }

    private fun tagImageEditCompleteEvent(timeSpent: String, operator: String, status: String) {
        val attributes =
            mapOf("Time Spent" to timeSpent, "Number Of Operators" to operator, "Status" to status)
        analyticsService.tagEvent(R.string.event_photo_editor_closed, attributes)
    }

    private fun tagOperatorEvent(operatorName: String, subOperatorName: String, value: String) {
        // The NONE marker skips the formatted resource string, e.g. a brush close with no values
        // reports Sub Operator Name as N/A rather than a formatted pair.
        val subOperator = if (subOperatorName == NONE) NONE else {
            resources.getString(
                R.string.photo_editor_analytics_sub_operator_attribute_text,
                operatorName, subOperatorName
            )
        }
        val attributes = mapOf(
            "Operator Name" to operatorName,
            "Sub Operator Name" to subOperator,
            "Value" to value
        )
        analyticsService.tagEvent(R.string.event_photo_editor_operator_applied, attributes)
    }
}
