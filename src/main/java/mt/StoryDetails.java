/*
 * Mutable holder for a story's title, subtitle, summary, label and tags, plus an index and a
 * count.
 */
package mt;

import java.util.ArrayList;
import java.util.List;

public final class StoryDetails {

    private String subtitle;
    private String summary;
    private String title;
    private String label;
    /**
     * Starts as an empty list, so getTags returns a non-null list until setTags is given null.
     */
    private List<String> tags = new ArrayList<>();
    /**
     * There is no setter, so index starts at 0 and reset() is the only way to change it, always to
     * -1.
     */
    private int index;
    private int count;

    public final int getIndex() {
        return index;
    }

    public final int getCount() {
        return count;
    }

    public final String getTitle() {
        return title;
    }

    public final String getLabel() {
        return label;
    }

    public final List<String> getTags() {
        return tags;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final String getSummary() {
        return summary;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setTags(List<String> tags) {
        this.tags = tags;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Only index is touched; the text fields, tags and count keep their values.
     */
    public final void reset() {
        index = -1;
    }
}
