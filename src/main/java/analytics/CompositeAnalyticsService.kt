/*
 * Fans each analytics call out to every service in the list given at construction, so callers use
 * one AnalyticsService while several backends receive the same calls. Each forwarding method walks
 * the list in its given order and passes its arguments on unchanged. An empty list makes every
 * forwarding call do nothing. buildParams is the exception: it does not touch the wrapped services
 * and returns whatever the ErrorReportBuilder produces. No state is kept besides the two
 * constructor values.
 */
package analytics

import android.app.Application
import app.analytics5.AnalyticsService
import app.analytics5.ErrorReportBuilder

class CompositeAnalyticsService(
    private val analyticsServices: List<AnalyticsService>,
    private val utils: ErrorReportBuilder
) : AnalyticsService {

    /**
     * Delegates to the builder alone, not to the services, so the result is a single map however
     * many services are wrapped.
     */
    override fun buildParams(cause: String, stack: String, stepOutFlag: Int): Map<String, String> {
        return utils.buildErrorDetails(cause, stack, stepOutFlag)
    }

    /**
     * Services are initialized one at a time in list order. Nothing catches an exception here, so
     * if one service throws, the services after it in the list are not initialized.
     */
    override fun initialize(application: Application) {
        for (analyticsService in analyticsServices) {
            analyticsService.initialize(application)
        }
    }

    override fun setOptIn(optIn: Boolean?) {
        for (analyticsService in analyticsServices) {
            analyticsService.setOptIn(optIn)
        }
    }

    override fun setTags(tags: List<String?>?) {
        for (analyticsService in analyticsServices) {
            analyticsService.setTags(tags)
        }
    }

    override fun logEvent(eventCode: Int, event: String?, label: String?) {
        for (analyticsService in analyticsServices) {
            analyticsService.logEvent(eventCode, event, label)
        }
    }

    override fun logEventWithParams(eventCode: Int, eventParams: Map<String?, String?>?) {
        for (analyticsService in analyticsServices) {
            analyticsService.logEventWithParams(eventCode, eventParams)
        }
    }

    override fun logScreen(screenName: String, params: Map<String, String>) {
        for (analyticsService in analyticsServices) {
            analyticsService.logScreen(screenName, params)
        }
    }

    override fun logError(errorCode: Int, errorMsg: String?) {
        for (analyticsService in analyticsServices) {
            analyticsService.logError(errorCode, errorMsg)
        }
    }

    override fun logValue(key: String?, value: Long) {
        for (analyticsService in analyticsServices) {
            analyticsService.logValue(key, value)
        }
    }

    override fun trackTiming(category: String?, interval: Long, name: String?) {
        for (analyticsService in analyticsServices) {
            analyticsService.trackTiming(category, interval, name)
        }
    }

    override fun setSessionTimeout(timeout: Int) {
        for (analyticsService in analyticsServices) {
            analyticsService.setSessionTimeout(timeout)
        }
    }

    override fun setUserProperty(key: String?, value: String?) {
        for (analyticsService in analyticsServices) {
            analyticsService.setUserProperty(key, value)
        }
    }

    override fun setUserId(userId: String) {
        for (analyticsService in analyticsServices) {
            analyticsService.setUserId(userId)
        }
    }
}
