// Stand-in (stubs/) for the slideshow SDK (com.evdavio.smartshow), which is not served by any registry.
package com.evdavio.smartshow.data;

/** The text shown before (start credits) or after (end credits) the media of a smartshow. */
public class Credits {

    private final String text;

    public Credits(final String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
