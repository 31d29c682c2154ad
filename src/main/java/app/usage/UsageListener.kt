/*
 * Receives the new Usage object when usage changes.
 */
package app.usage

import com.minonia.android.model.usage.Usage

public interface UsageListener {
    fun onUsageChanged(usage: Usage)
}
