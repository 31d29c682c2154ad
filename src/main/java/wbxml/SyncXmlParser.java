/*
 * Rebuilds SyncItem objects from tag callbacks in the layout SyncItemWriter emits. startElement
 * opens a frame for tag 109, an item, or tag 110, a child Mapping, pushing the item frame first.
 * It also records the start token, which tells handleContent which field the next text fills.
 * endElement folds collected values into arrays and closes the frame, and finished items wait
 * until takeItems hands them out. Callbacks must come in document order, with each 110 inside a
 * 109.
 */
package wbxml;

import com.minonia.android.util.Logger;

import java.util.ArrayList;

public final class SyncXmlParser extends WbxmlParserBase {

    /**
     * Finished items waiting for takeItems.
     */
    protected ArrayList<Object> parsedItems;
    /**
     * Mappings closed so far for the current item; one list for the whole parser, emptied when
     * that item ends.
     */
    protected ArrayList<Object> childItems;

    public SyncXmlParser(
            final Logger logger) {

        super(logger);

        this.parsedItems = new ArrayList<>();
        this.childItems = new ArrayList<>();
    }

    public final void endElement(
            final int token) {

        if (token == 110) {

            // The stack top is the enclosing item frame; current still holds the mapping until its
            // values are moved out below.
            final ParseFrame value = this.frames.pop();

            if (this.current.children.size() > 0) {

                ((Mapping) this.current.value).values = new String[this.current.children.size()];
                this.current.children
                    .toArray(((Mapping) this.current.value).values);

                this.current.children
                    .clear();
            }

            this.childItems.add(this.current.value);
            this.current = value;
        } else if (token == 109) {

            // Tag-95 strings collected directly inside the item become properties, e.g. two of
            // them give a two-element array.
            if (this.current.children.size() > 0) {

                ((SyncItem) this.current.value).properties = new String[this.current.children.size()];
                this.current.children
                    .toArray(((SyncItem) this.current.value).properties);

                this.current.children
                    .clear();
            }

            if (this.childItems.size() > 0) {

                ((SyncItem) this.current.value).children = new Mapping[this.childItems.size()];
                this.childItems
                    .toArray(((SyncItem) this.current.value).children);

                this.current.children
                    .clear();

                this.childItems
                    .clear();
            }

            this.parsedItems
                .add(this.current.value);
            // With current null, handleContent ignores text until the next item starts.
            this.current = null;
        }

        // Text after an end tag has no field to fill, so it is dropped.
        this.lastToken = 0;
    }

    public final void handleContent(
            final String data) {

        if (this.current == null) {
            return;
        }

        switch (this.current.tag) {

            case 109:

                // Text right after a start 84 sets text, after 88 sets size, and so on; a second
                // text run is dropped because lastToken was reset.
                switch (this.lastToken) {

                    case 84:
                        ((SyncItem) this.current.value).text = data;
                        break;

                    case 72:
                        ((SyncItem) this.current.value).namespace = data;
                        break;

                    case 88:

                        // A non-numeric size is logged and leaves size unchanged, 0 for a new
                        // item.
                        try {
                            ((SyncItem) this.current.value).size = Integer.parseInt(data);
                        } catch (
                                final NumberFormatException
                                        exception) {
                            this.logger
                                .error("NabCoreServices",
                                    "SYNC - property: exception", exception,
                                    new Object[0]);
                        }
                        break;

                    case 95:
                        this.current.children.add(data);
                        break;

                    case 111:

                        // the value is only checked to be a number
                        try {
                            Integer.parseInt(data);
                        } catch (
                                final NumberFormatException
                                        exception) {
                            this.logger
                                .error("NabCoreServices",
                                    "SYNC - property: exception", exception,
                                    new Object[0]);
                        }
                        break;
                }

                break;

            case 110:

                switch (this.lastToken) {

                    case 68:
                        ((Mapping) this.current.value).format = data;
                        break;

                    case 83:
                        ((Mapping) this.current.value).name = data;
                        break;

                    case 72:
                        ((Mapping) this.current.value).type = data;
                        break;

                    case 95:
                        this.current.children.add(data);
                        break;
                }

                break;
        }

        this.lastToken = 0;
    }

    /**
     * Example: start 109, start 84, text a, end 84, start 110, start 83, text n, end 83, start 95,
     * text v, end 95, end 110, end 109 yields one item with text a and one Mapping named n with
     * values [v].
     */
    public final SyncItem[] takeItems() {

        // Returns null, not an empty array, when nothing was parsed.
        if (this.parsedItems.size() == 0) {
            return null;
        }

        final SyncItem[] parsedItems_local = new SyncItem[this.parsedItems.size()];
        this.parsedItems.toArray(parsedItems_local);

        // Clearing readies the parser for the next batch; calling again returns null until more
        // items finish.
        this.parsedItems.clear();
        this.childItems.clear();

        return parsedItems_local;
    }

    public final void startElement(
            final int token) {

        switch (token) {

            case 110:
                // Saves the enclosing item frame so endElement(110) can return to it.
                this.frames.push(this.current);
                this.current = new ParseFrame(new Mapping(), token);
                break;

            case 109:
                // Item frames are not pushed, so any previous current frame is dropped.
                this.current = new ParseFrame(new SyncItem(), token);
                break;

            case 113:

                if ((this.current != null) && this.current.value
                        .getClass()
                        .isAssignableFrom(SyncItem.class)) {
                }
                break;
        }

        this.lastToken = token;
    }
}
