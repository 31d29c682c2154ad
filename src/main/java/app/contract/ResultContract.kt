package app.contract

import android.content.Context
import android.content.Intent

/**
 * Contract for starting an activity with an input and turning its result into an output.
 * Allows to send any input with a request and receive any output.
 */
public abstract class ResultContract<I, O> {

    /**
     * Create an intent that can be used to start an Activity for result.
     */
    public abstract fun createIntent(context: Context, input: I): Intent

    /**
     * Attempts to provide a synchronous result for the contract to avoid the need to start an
     * Activity. The default implementation always returns null, forcing it to run in the Activity.
     */
    public open fun getSynchronousResult(context: Context, input: I): SynchronousResult<O>? = null

    /**
     * Convert the result code and data returned by the started activity to an output value.
     *
     * @param intent result data returned by the started activity.
     */
    public abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * A result that is available without starting an activity.
     *
     * @param <T> The type of the [SynchronousResult]
     */
    public class SynchronousResult<T>(public val value: T)
}
