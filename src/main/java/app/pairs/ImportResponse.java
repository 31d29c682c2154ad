/*
 * Holds the importResults array of a JSON reply. The getter substitutes and keeps an empty list
 * when the key is missing or null, so callers can loop without a null check.
 */
package app.pairs;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class ImportResponse {
    @SerializedName("importResults")
    private List<ImportResult> importResults;

    public final List<ImportResult> getImportResults() {
        if (this.importResults == null) {
            this.importResults = new ArrayList();
        }
        return this.importResults;
    }
}
