// Stand-in (stubs/) for the slideshow SDK (com.evdavio.smartshow), which is not served by any registry.
package com.evdavio.smartshow.data;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One show: its theme id, media, song, start and end credits and any further player properties. */
public class Smartshow {

    private String theme;
    private List<VisualItem> media = new ArrayList<>();
    private Audio song;
    private Credits startCredits;
    private Credits endCredits;
    private final Map<String, Object> additionalProperties = new LinkedHashMap<>();

    public String getTheme() {
        return theme;
    }

    public void setTheme(final String theme) {
        this.theme = theme;
    }

    public List<VisualItem> getMedia() {
        return media;
    }

    public void setMedia(final List<VisualItem> media) {
        this.media = media;
    }

    public Audio getSong() {
        return song;
    }

    public void setSong(final Audio song) {
        this.song = song;
    }

    public Credits getStartCredits() {
        return startCredits;
    }

    public void setStartCredits(final Credits startCredits) {
        this.startCredits = startCredits;
    }

    public Credits getEndCredits() {
        return endCredits;
    }

    public void setEndCredits(final Credits endCredits) {
        this.endCredits = endCredits;
    }

    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    public void setAdditionalProperty(final String name, final Object value) {
        additionalProperties.put(name, value);
    }
}
