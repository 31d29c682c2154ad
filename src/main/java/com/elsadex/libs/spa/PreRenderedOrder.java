/*
 * Serializable order holding an array of lines that Gson maps to and from the JSON key Lines.
 */
package com.elsadex.libs.spa;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PreRenderedOrder implements Serializable {

    public void setLines(Line[] lines) {
        // Copies the references into a new array. An empty array leaves the previous value in
        // place, and null throws.
        int l = lines.length;
        if (l > 0) {
            this.Lines = new Line[l];
            System.arraycopy(lines, 0, this.Lines, 0, l);
        }
    }

    public Line[] getLines() {
        return this.Lines;
    }

    @SerializedName("Lines")
    @Expose(serialize = true, deserialize = true)
    Line[] Lines;
}
