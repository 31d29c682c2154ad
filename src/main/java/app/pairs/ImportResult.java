/*
 * Gson-mapped outcome of one imported item: a correlation id, an assigned id, a status, a parent
 * id and an optional ErrorInfo.
 */
package app.pairs;

import com.google.gson.annotations.SerializedName;

public final class ImportResult {
    @SerializedName("correlationId")
    private String correlationId;
    @SerializedName("id")
    private String id;
    @SerializedName("status")
    private String status;
    @SerializedName("parentId")
    private String parentId;
    @SerializedName("error")
    private ErrorInfo error;

    public final String getId() {
        return this.id;
    }
}
