/*
 * Reads an XML full-sync stream with a pull parser and builds a Commands object with lists of
 * deletes, stored files, stored folders and store attributes. In parseCommands, a start tag either
 * opens a new current command or fills a field of the open command or of a pending author, and the
 * matching end tag appends the command to its list and calls dispatchCommands. Once the four lists
 * together hold 100 entries, the callback receives them; PROCESSED empties the lists and CANCELED
 * ends parsing. The stream is closed on every exit path, and whatever is left in the lists is
 * returned.
 */
package com.minonia.mobilecomponents.android.clientsync.transport.xml;

import android.text.TextUtils;
import android.util.Xml;

import com.minonia.android.util.ClockProvider;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.ixvavio.model.dv.sync.Command;
import com.minonia.mobilecomponents.android.ixvavio.model.dv.sync.Commands;
import com.minonia.mobilecomponents.android.ixvavio.model.dv.sync.Delete;
import com.minonia.mobilecomponents.android.ixvavio.model.dv.sync.StoreAttribute;
import com.minonia.mobilecomponents.android.ixvavio.model.dv.sync.StoreFile;
import com.minonia.mobilecomponents.android.ixvavio.model.dv.sync.StoreFolder;
import com.minonia.mobilecomponents.android.ixvavio.model.dv.sync.UserDetails;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.util.Objects;

import kotlin.Pair;

import app.sync.io.StreamReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class XmlFullSyncParser extends StreamReader {

    /**
     * Receives batches of parsed commands while parsing is still going on; its result decides
     * whether the batch is dropped from the lists or parsing stops.
     */
    public static interface ProcessCommandsCallback {

        /**
         * IGNORED is also what dispatchCommands reports when it did not call the callback at all.
         */
        public static enum Result {
            IGNORED,
            PROCESSED,
            CANCELED
        }

        /**
         * Gets the same Commands instance that the parser keeps filling and finally returns, plus
         * the source string given to the constructor.
         */
        Result process(Commands commands, String source);
    }

    private final ProcessCommandsCallback callback;
    private final String source;
    /**
     * Threshold on the summed sizes of all four lists; for example, 60 deletes plus 40 folders
     * makes 100 and triggers a callback.
     */
    private final int batchSize = 100;

    /**
     * With a null callback nothing is ever dispatched, so every parsed command ends up in the
     * Commands returned by parseCommands.
     */
    public XmlFullSyncParser(ClockProvider clockProvider, Logger logger, InputStream stream, ProcessCommandsCallback callback, String source) {
        super(clockProvider, logger, stream);
        this.callback = callback;
        this.source = source;
    }

    // Hands the collected commands to the callback once the batch size is reached; processed batches are cleared.
    private ProcessCommandsCallback.Result dispatchCommands(Commands commands, String source) {
        ProcessCommandsCallback.Result result = ProcessCommandsCallback.Result.IGNORED;
        // The check runs after each appended command, so with 99 entries pending, the next
        // finished command brings the total to 100 and the callback fires.
        if (callback != null && -1 != this.batchSize && commands.getDeleteList().size() + commands.getStoreFileList().size() + commands.getStoreFolderList().size() + commands.getStoreAttributesList().size() >= this.batchSize) {
            result = callback.process(commands, source);
            // Only PROCESSED clears the lists; after IGNORED or CANCELED the commands stay in them
            // and are part of the returned result.
            if (ProcessCommandsCallback.Result.PROCESSED == result) {
                commands.getDeleteList().clear();
                commands.getStoreFileList().clear();
                commands.getStoreFolderList().clear();
                commands.getStoreAttributesList().clear();
            }
        }
        return result;
    }

    public final Commands parseCommands() throws IOException, XmlPullParserException {
        XmlPullParser newPullParser = Xml.newPullParser();
        // A null encoding leaves charset detection to the parser.
        newPullParser.setInput(getStream(), null);
        int eventType = newPullParser.getEventType();
        // Set when the callback answers CANCELED, and checked at the top of the loop.
        boolean cancelled = false;
        // Holds the author collected between an author start tag and its end tag, or null when
        // none is open.
        UserDetails userDetails = null;
        Commands commands = new Commands();
        // Only one command is tracked at a time: a new command start tag replaces it, and an end
        // tag that appends it resets it to null, so field tags outside a command are ignored.
        Command command = null;
        try {
        while (true) {
            // 1 = END_DOCUMENT
            if (1 == eventType || cancelled) {
                // The last dispatch still applies the 100-entry threshold, so a final tail of
                // fewer than 100 commands is not handed to the callback and is only returned.
                if (!cancelled) {
                    dispatchCommands(commands, this.source);
                }
                // On cancellation the lists still contain the batch the callback canceled.
                return commands;
            }
            // 2 = START_TAG, 3 = END_TAG
            if (eventType == 2) {
                String name = newPullParser.getName();
                // Tag names are matched case-insensitively.
                if (name.equalsIgnoreCase("delete")) {
                    Delete delete = new Delete();
                    readPath(newPullParser, delete);
                    command = delete;
                } else if (name.equalsIgnoreCase("storeFile")) {
                    StoreFile storeFile2 = new StoreFile();
                    readPath(newPullParser, storeFile2);
                    command = storeFile2;
                } else if (name.equalsIgnoreCase("storeFolder")) {
                    StoreFolder storeFolder = new StoreFolder();
                    readPath(newPullParser, storeFolder);
                    command = storeFolder;
                } else if (name.equalsIgnoreCase("author")) {
                    userDetails = new UserDetails();
                } else if (name.equalsIgnoreCase("systemAttribute")) {
                    // The attribute name comes from the start tag's name attribute and the value
                    // from its text; nothing is stored when no command is open.
                    if (command != null) {
                        ((StoreFolder) command).getStoreSysAttrMap().put(newPullParser.getAttributeValue(null, "name"), newPullParser.nextText());
                    }
                } else if (name.equalsIgnoreCase("clientAttribute")) {
                    if (command != null) {
                        ((StoreFolder) command).getStoreClientAttrMap().put(newPullParser.getAttributeValue(null, "name"), newPullParser.nextText());
                    }
                } else if (name.equalsIgnoreCase("size")) {
                    // A non-numeric size such as abc is logged and leaves the size unset, and
                    // parsing continues with the next event.
                    try {
                        if (command != null && (command instanceof StoreFile)) {
                            StoreFile storeFile = (StoreFile) command;
                            ClockProvider converter = getConverter();
                            String sizeText = newPullParser.nextText();
                            // Only the converter's presence is checked here; the size itself is
                            // parsed with Long.valueOf.
                            Objects.requireNonNull(converter);
                            long size;
                            try {
                                size = Long.valueOf(sizeText);
                            } catch (NumberFormatException e) {
                                // Wrapping the NumberFormatException lets the single catch below
                                // log it.
                                throw new ParseException(e.getMessage(), 0);
                            }
                            storeFile.setSize(size);
                        }
                    } catch (ParseException e) {
                        getLog().e("XmlFullSyncParser", "Can't parse size value", e, new Object[0]);
                    }
                } else if (name.equalsIgnoreCase("versionCreated")) {
                    if (command != null) {
                        ((StoreFolder) command).setVersionCreatedString(newPullParser.nextText());
                    }
                } else if (name.equalsIgnoreCase("commentsUpdated")) {
                    if (command != null) {
                        ((StoreFile) command).setCommentsUpdatedString(newPullParser.nextText());
                    }
                } else if (name.equalsIgnoreCase("commentCount")) {
                    if (command != null) {
                        ((StoreFile) command).setCommentCount(getConverter().toInt(newPullParser.nextText()));
                    }
                } else if (name.equalsIgnoreCase("version")) {
                    if (command != null) {
                        ((StoreFile) command).setVersion(getConverter().toInt(newPullParser.nextText()));
                    }
                } else if (name.equalsIgnoreCase("fromVersion")) {
                    if (command != null) {
                        ((StoreFile) command).setFromVersion(getConverter().toInt(newPullParser.nextText()));
                    }
                } else if (name.equalsIgnoreCase("lcid")) {
                    // Author fields are stored only while an author element is open; otherwise
                    // their text is left unread.
                    if (userDetails != null) {
                        userDetails.setLcid(newPullParser.nextText());
                    }
                } else if (name.equalsIgnoreCase("phone")) {
                    if (userDetails != null) {
                        userDetails.setPhone(newPullParser.nextText());
                    }
                } else if (name.equalsIgnoreCase("email")) {
                    if (userDetails != null) {
                        userDetails.setEmail(newPullParser.nextText());
                    }
                } else if (name.equalsIgnoreCase("firstName")) {
                    if (userDetails != null) {
                        userDetails.setFirstName(newPullParser.nextText());
                    }
                } else if (name.equalsIgnoreCase("lastName")) {
                    if (userDetails != null) {
                        userDetails.setLastName(newPullParser.nextText());
                    }
                } else if (name.equalsIgnoreCase("uri")) {
                    if (command != null) {
                        ((StoreFolder) command).setUri(newPullParser.nextText());
                    }
                } else if (name.equalsIgnoreCase("checksum")) {
                    if (command != null) {
                        ((StoreFile) command).setChecksum(newPullParser.nextText());
                    }
                } else if (name.equalsIgnoreCase("contentToken")) {
                    if (command != null) {
                        ((StoreFile) command).setContentToken(newPullParser.nextText());
                    }
                } else if (name.equalsIgnoreCase("nodeId")) {
                    // Unlike the other fields, this one checks the type, so a nodeId under any
                    // command that is not a StoreFolder is skipped.
                    if (command instanceof StoreFolder) {
                        ((StoreFolder) command).setNodeId(newPullParser.nextText());
                    }
                } else if (name.equalsIgnoreCase("storeAttributes")) {
                    // The name attribute is read before nextText, which moves the parser from the
                    // element's start tag to its end tag.
                    String attributeValue = newPullParser.getAttributeValue(null, "name");
                    String nextText = newPullParser.nextText();
                    StoreAttribute storeAttribute;
                    // A missing or empty name creates no attribute and leaves the current command
                    // as it was; a null text becomes an empty value.
                    if (attributeValue == null || TextUtils.isEmpty(attributeValue)) {
                        storeAttribute = null;
                    } else {
                        if (nextText == null) {
                            nextText = "";
                        }
                        storeAttribute = new StoreAttribute(new Pair(attributeValue, nextText));
                    }
                    if (storeAttribute != null) {
                        readPath(newPullParser, storeAttribute);
                        command = storeAttribute;
                    }
                }
            } else if (eventType == 3) {
                String name2 = newPullParser.getName();
                if (name2.equalsIgnoreCase("delete")) {
                    if (command != null) {
                        commands.getDeleteList().add((Delete) command);
                        // After CANCELED the parser still advances one event before the loop sees
                        // the flag and returns.
                        if (ProcessCommandsCallback.Result.CANCELED == dispatchCommands(commands, this.source)) {
                            cancelled = true;
                        }
                        command = null;
                    }
                } else if (name2.equalsIgnoreCase("storeFile")) {
                    if (command != null) {
                        commands.getStoreFileList().add((StoreFile) command);
                        if (ProcessCommandsCallback.Result.CANCELED == dispatchCommands(commands, this.source)) {
                            cancelled = true;
                        }
                        command = null;
                    }
                } else if (name2.equalsIgnoreCase("storeFolder")) {
                    if (command != null) {
                        commands.getStoreFolderList().add((StoreFolder) command);
                        if (ProcessCommandsCallback.Result.CANCELED == dispatchCommands(commands, this.source)) {
                            cancelled = true;
                        }
                        command = null;
                    }
                } else if (name2.equalsIgnoreCase("author")) {
                    // The author is attached only when a command is open; if none is, the
                    // collected details stay pending until a later author start tag replaces them.
                    if (command != null && userDetails != null) {
                        ((StoreFolder) command).setAuthor(userDetails);
                        userDetails = null;
                    }
                } else if (name2.equalsIgnoreCase("storeAttributes") && command != null) {
                    commands.getStoreAttributesList().add((StoreAttribute) command);
                    if (ProcessCommandsCallback.Result.CANCELED == dispatchCommands(commands, this.source)) {
                        cancelled = true;
                    }
                    command = null;
                }
            }
            eventType = newPullParser.next();
        }
        } finally {
            // Runs both on normal return and when parsing throws, so the stream is closed either
            // way.
            close();
        }
    }

    /**
     * Reads the path attribute of the parser's current tag; as with any XmlPullParser, an absent
     * attribute yields null.
     */
    private void readPath(XmlPullParser xmlPullParser, Command command) {
        command.setPath(xmlPullParser.getAttributeValue(null, "path"));
    }
}
