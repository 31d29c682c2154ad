/*
 * Turns a stream of WBXML token callbacks into sync model objects and hands each finished
 * top-level object to the listener, which every callback casts to SyncManager. Each callback first
 * resolves the raw code pair with tokenForCode. onElement creates a frame or sets a flag and
 * records lastToken. Text and bytes go through handleText, which picks a field from the current
 * frame's tag and lastToken. onNumber folds the finished child into the parent it pops from
 * frames. The methods share current, frames, lastToken and the flags inStatusTag, inDataTag,
 * skipFlag and more_data; setContent must precede flush, which drives a WbxmlParser2 over the
 * stored bytes with this handler as its listener.
 */
package wbxml;

import com.minonia.android.util.Logger;
import com.minonia.nab.vox.sync.engine.engineclient.SyncException;
import com.minonia.nab.vox.sync.engine.engineclient.SyncManager;

import java.io.IOException;
import java.util.Objects;

/**
 * Builds sync objects from WBXML parse callbacks: onElement opens an element, onText and onBytes
 * deliver content, onNumber closes it. Top-level elements (tokens 1, 2, 13, 16, 21, 28, 29, 31,
 * 39, 40, 42) replace current without pushing it. Nested elements (11, 17, 22, 23, 37, 45, 109,
 * 119, 120) push the parent frame and pop it on their end tag, so every such start must be matched
 * by its end or the frames stack goes out of step.
 */
public final class WbxmlSyncHandler extends WbxmlParserBase implements WbxmlListener {
    /**
     * Set when token 12 opens and cleared when it closes; together with inDataTag it makes onBytes
     * route opaque data by the current frame instead of reading it as text.
     */
    protected boolean inStatusTag;
    /**
     * True once the current SyncHeader has been passed to onSyncCommand because a document element
     * opened after it, so the token 40 end does not deliver it a second time; reset when token 40
     * opens.
     */
    protected boolean skipFlag;
    /**
     * Buffer stored by setContent and parsed by flush; while it is null, flush parses nothing.
     */
    protected byte[] contentBytes;
    /**
     * Passed unchanged to parse2 together with contentBytes.
     */
    protected int contentLength;
    /**
     * Raised by the start of token 15 and cleared by the start of token 42; its value at the end
     * of token 41 is what setSuspendMode receives.
     */
    protected boolean more_data;
    /**
     * Receives finished objects; every delivery casts it to SyncManager, so any other SyncMarker
     * throws ClassCastException at the first delivery.
     */
    protected SyncMarker listener;
    /**
     * Set when token 17 opens and cleared when it closes; see inStatusTag.
     */
    protected boolean inDataTag;

    /**
     * The logger stored by the base class is the one later handed to the nested parsers and the
     * WbxmlContext objects this handler creates.
     */
    public WbxmlSyncHandler(final Logger logger, final SyncMarker listener) {
        super(logger);
        this.listener = listener;
    }
    
    @Override
    public final void onBytes(final byte[] array) {
        // Null or empty opaque data is dropped before any state is touched.
        if (array != null && array.length > 0) {
            // Both flags are true only after tokens 17 and 12 have opened and before either has
            // closed. That is the one case where the bytes are routed by the current frame instead
            // of being decoded as text.
            if (this.inDataTag && this.inStatusTag) {
                switch (current.tag) {
                    // A nested XML collector gets the bytes decoded with the platform default
                    // charset.
                    case 109:
                        ((SyncXmlParser)current.value).handleContent(new String(array));
                        return;
                    case 70:
                        ((WbxmlParser)current.value).appendText(new String(array));
                        return;
                    case 17:
                        // Inside a SyncCommand frame the bytes are stored unchanged as payload,
                        // but only while token 12 is the most recently opened element, so binary
                        // content never goes through a charset.
                        if (this.lastToken == 12) {
                            ((SyncCommand)current.value).payload = array;
                        }
                        return;
                    // Any other current frame ignores the data in this mode.
                    default:
                        return;
                }
            }
            else {
                // Outside that case the bytes are decoded with the default charset and handled
                // exactly like onText.
                this.handleText(new String(array));
            }
        }
    }
    
    /**
     * Nothing happens at the end of the document; each object is delivered when its own element
     * closes.
     */
    @Override
    public final void onEnd() {
    }
    
    @Override
    public final void onNumber(final int n, final int n2) throws SyncException {
        // Codes the table does not know map to 0 and are ignored without resetting lastToken or
        // the flags.
        final int token = WbxmlCodeTables.TokenTables.tokenForCode(n, n2);
        if (token == 0) {
            return;
        }
        // Each case folds the finished element into its parent frame or delivers it. Ends of
        // elements that made no frame reach the default branch.
        switch (token) {
            case 1:
            case 13:
            case 29:
            case 121: {
                // Children collected from nested token 17 ends become the commands array in order.
                // Example: with two items where only the second has no meta, and document meta
                // type T and version V, commands[1].data becomes a new SyncMeta with type T and
                // version V, while commands[0] keeps its own values.
                final int size = this.current.children.size();
                ((SyncDocument)this.current.value).commands = new SyncCommand[size];
                for (int i = 0; i < size; ++i) {
                    ((SyncDocument)this.current.value).commands[i] = (SyncCommand)this.current.children.get(i);
                    // commands[i] was assigned just above, so the defaults below apply to the item
                    // that was just copied.
                    final SyncDocument syncDocument = (SyncDocument)this.current.value;
                    final SyncCommand[] commands = syncDocument.commands;
                    // Items without their own meta inherit the document's type and version
                    if (commands[i].data == null) {
                        commands[i].data = new SyncMeta();
                    }
                    if (commands[i].data.type == null) {
                        commands[i].data.type = syncDocument.metaType;
                    }
                    if (commands[i].data.version == null) {
                        commands[i].data.version = syncDocument.metaVersion;
                    }
                }
                // Children are cleared before delivery and current is reset after it, so the next
                // top-level start begins with no frame.
                this.current.children.clear();
                ((SyncManager)this.listener).onSyncData((SyncDocument)this.current.value);
                this.current = null;
                break;
            }
            case 2: {
                ((WbxmlContext)current.value).records = new SyncCommand[current.children.size()];
                this.current.children.toArray(((WbxmlContext)this.current.value).records);
                this.current.children.clear();
                ((SyncManager)this.listener).onServerAlert((WbxmlContext)this.current.value);
                this.current = null;
                break;
            }
            case 16: {
                // Same collection step as for document ends, without the meta defaults; a child
                // that is not a SyncCommand throws ClassCastException.
                final int size = this.current.children.size();
                ((SyncStatus2)this.current.value).items = new SyncCommand[size];
                for (int i = 0; i < size; ++i) {
                    ((SyncStatus2)this.current.value).items[i] = (SyncCommand)this.current.children.get(i);
                }
                this.current.children.clear();
                ((SyncManager)this.listener).onDevInfo((SyncStatus2)this.current.value);
                this.current = null;
                break;
            }
            case 17: {
                // Restores the parent pushed when the item opened. Under any top-level parent
                // listed here the item is appended to that parent's children, which the parent's
                // own end later turns into an array.
                final ParseFrame pop = this.frames.pop();
                switch (pop.tag) {
                    case 1:
                    case 2:
                    case 13:
                    case 16:
                    case 29:
                    case 31:
                    case 39:
                    case 121: {
                        pop.children.add(this.current.value);
                        this.current = pop;
                        break;
                    }
                    case 28: {
                        // Under token 28 the item is not kept as a child. Its target becomes the
                        // status meta, and a payload, if present, is parsed as WBXML into the
                        // status chunk before the status becomes current again.
                        final SyncStatus syncStatus = (SyncStatus)pop.value;
                        final SyncCommand syncCommand = (SyncCommand)this.current.value;
                        syncStatus.meta = syncCommand.target;
                        if (syncCommand.payload != null) {
                            final WbxmlParser wbxmlParser = new WbxmlParser(this.logger, syncStatus.chunk);
                            final byte[] payload = ((SyncCommand)this.current.value).payload;
                            wbxmlParser.parseBytes(payload, payload.length);
                        }
                        this.current = pop;
                        break;
                    }
                    default: {
                        // Other parents are dropped from the stack; the item stays current
                        break;
                    }
                }
                break;
            }
            // Token 26 is acted on only at its end. It sets a completion flag on the current
            // top-level object by tag: for example done for a SyncRequest (31) and complete for a
            // SyncHeader (40). Tags 2 and 42 and all others leave the object unchanged.
            case 26: {
                if (current != null) {
                    switch (current.tag) {
                        case 2: {
                            ((WbxmlContext)current.value).getClass();
                            break;
                        }
                        case 16: {
                            ((SyncStatus2)current.value).hasMoreData = true;
                            break;
                        }
                        case 28: {
                            ((SyncStatus)current.value).complete = true;
                            break;
                        }
                        case 31: {
                            ((SyncRequest)current.value).done = true;
                            break;
                        }
                        case 40: {
                            ((SyncHeader)current.value).complete = true;
                            break;
                        }
                        case 42: {
                            ((PutRequest)current.value).getClass();
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                }
                break;
            }
            case 31: {
                // Each command is assigned before the type test runs, so at j = 0 commands[0] is
                // already set when the test reads its meta type.
                final int size = this.current.children.size();
                ((SyncRequest)this.current.value).commands = new SyncCommand[size];
                for (int j = 0; j < size; ++j) {
                    ((SyncRequest)this.current.value).commands[j] = (SyncCommand)this.current.children.get(j);
                    // Device info payloads are parsed as nested WBXML
                    if ((((SyncRequest)this.current.value).callback != null && ((SyncRequest)this.current.value).callback.type != null && ((SyncRequest)this.current.value).callback.type.equals("application/vnd.calnezo-devinf+wbxml")) || (((SyncRequest)this.current.value).commands != null && ((SyncRequest)this.current.value).commands.length > 0 && ((SyncRequest)this.current.value).commands[0] != null && ((SyncRequest)this.current.value).commands[0].data != null && ((SyncRequest)this.current.value).commands[0].data.type != null && ((SyncRequest)this.current.value).commands[0].data.type.equals("application/vnd.calnezo-devinf+wbxml"))) {
                        // When the request's callback meta or the first command's meta carries the
                        // tested type string, each command with a payload gets a new Chunk filled
                        // by parsing that payload; commands without a payload keep format unset.
                        if (((SyncRequest)this.current.value).commands[j].payload != null) {
                            ((SyncRequest)this.current.value).commands[j].format = new Chunk();
                            new WbxmlParser(this.logger, ((SyncRequest)this.current.value).commands[j].format).parseBytes(((SyncRequest)this.current.value).commands[j].payload, ((SyncRequest)this.current.value).commands[j].payload.length);
                        }
                    }
                }
                // Children are cleared before delivery through onMapRequest, then the frame is
                // dropped.
                this.current.children.clear();
                ((SyncManager)this.listener).onMapRequest((SyncRequest)this.current.value);
                this.current = null;
                break;
            }
            case 37: {
                // The ContentInfo built under token 37 becomes the target of the restored parent.
                // The parent's tag picks the field, for example targetInfo for a SyncHeader (40).
                final ParseFrame pop = this.frames.pop();
                switch (pop.tag) {
                    case 17: {
                        ((SyncCommand)pop.value).target = (ContentInfo)this.current.value;
                        this.current = pop;
                        break;
                    }
                    case 21: {
                        ((SyncMap)pop.value).target = (ContentInfo)this.current.value;
                        this.current = pop;
                        break;
                    }
                    case 22: {
                        ((MapEntry)pop.value).target = (ContentInfo)this.current.value;
                        this.current = pop;
                        break;
                    }
                    case 40: {
                        ((SyncHeader)pop.value).targetInfo = (ContentInfo)this.current.value;
                        this.current = pop;
                        break;
                    }
                    case 42: {
                        ((PutRequest)pop.value).target = (ContentInfo)this.current.value;
                        this.current = pop;
                        break;
                    }
                    // Under any other parent the popped frame is discarded and the ContentInfo
                    // stays current.
                    default: {
                        break;
                    }
                }
                break;
            }
            case 45: {
                // Works like the token 37 end, but stores the ContentInfo as the parent's source,
                // or as sourceInfo for a SyncHeader.
                final ParseFrame pop = this.frames.pop();
                switch (pop.tag) {
                    case 17: {
                        ((SyncCommand)pop.value).source = (ContentInfo)this.current.value;
                        this.current = pop;
                        break;
                    }
                    case 21: {
                        ((SyncMap)pop.value).source = (ContentInfo)this.current.value;
                        this.current = pop;
                        break;
                    }
                    case 22: {
                        ((MapEntry)pop.value).source = (ContentInfo)this.current.value;
                        this.current = pop;
                        break;
                    }
                    case 40: {
                        ((SyncHeader)pop.value).sourceInfo = (ContentInfo)this.current.value;
                        this.current = pop;
                        break;
                    }
                    case 42: {
                        ((PutRequest)pop.value).source = (ContentInfo)this.current.value;
                        this.current = pop;
                        break;
                    }
                    default: {
                        break;
                    }
                }
                break;
            }
            case 28: {
                ((SyncManager)this.listener).onDevInfoResult((SyncStatus)this.current.value);
                this.current = null;
                break;
            }
            case 11: {
                // Only a PutRequest parent (42) takes the Property, as credentials. With any other
                // parent that frame is discarded and the Property stays current.
                final ParseFrame pop = this.frames.pop();
                if (pop.tag == 42) {
                    ((PutRequest)pop.value).credentials = (Property)this.current.value;
                    this.current = pop;
                }
                break;
            }
            case 12: {
                // Token 12 opens no frame of its own, so its end matters only when a nested
                // collector is current. A tag 70 frame is closed by restoring its parent.
                final int tag = this.current.tag;
                if (tag == 70) {
                    this.current = this.frames.pop();
                }
                else if (tag == 109) {
                    // A tag 109 collector is closed here rather than at its own end. Its items go
                    // to the parent only if the parent's class is SyncCommand or a supertype of
                    // it, because isAssignableFrom is called on the parent's class.
                    final ParseFrame pop = this.frames.pop();
                    if (pop.value.getClass().isAssignableFrom(SyncCommand.class)) {
                        ((SyncCommand)pop.value).children = ((SyncXmlParser)this.current.value).takeItems();
                    }
                    this.current = pop;
                }
                break;
            }
            case 21: {
                // Children from nested token 22 ends become entries in order; a child that is not
                // a MapEntry throws ClassCastException.
                final int size = this.current.children.size();
                ((SyncMap)this.current.value).entries = new MapEntry[size];
                for (int k = 0; k < size; ++k) {
                    ((SyncMap)this.current.value).entries[k] = (MapEntry)this.current.children.get(k);
                }
                this.current.children.clear();
                // No listener method is called here. The check throws NullPointerException only
                // when no listener was given, and current stays set to the map frame.
                Objects.requireNonNull(this.listener);
                break;
            }
            case 22: {
                // The MapEntry is appended to the parent's children, which the token 21 end reads
                // when that parent is a SyncMap.
                final ParseFrame pop = this.frames.pop();
                pop.children.add(this.current.value);
                this.current = pop;
                break;
            }
            case 23: {
                // The SyncMeta is copied field by field into the parent restored from the stack,
                // according to the parent's tag.
                final ParseFrame pop = this.frames.pop();
                switch (pop.tag) {
                    case 1:
                    case 29: {
                        // Document parents (1, 29) take type, version and the flagged bit as more.
                        // Numeric strings are parsed with Integer.parseInt, so an errorCode of "7"
                        // gives 7 and non-numeric text throws NumberFormatException.
                        final SyncDocument syncDocument = (SyncDocument)pop.value;
                        final SyncMeta syncMeta = (SyncMeta)this.current.value;
                        syncDocument.metaType = syncMeta.type;
                        syncDocument.metaVersion = syncMeta.version;
                        syncDocument.more = syncMeta.flagged;
                        final String errorCode = syncMeta.errorCode;
                        if (errorCode != null) {
                            syncDocument.errorCode = Integer.parseInt(errorCode);
                        }
                        final String itemCount = ((SyncMeta)this.current.value).itemCount;
                        if (itemCount != null) {
                            ((SyncDocument)pop.value).itemCount = Integer.parseInt(itemCount);
                        }
                        this.current = pop;
                        break;
                    }
                    case 11: {
                        // For a Property the meta type becomes the key and the meta value becomes
                        // the value.
                        final Property property = (Property)pop.value;
                        final SyncMeta syncMeta = (SyncMeta)this.current.value;
                        property.key = syncMeta.type;
                        property.value = syncMeta.value;
                        this.current = pop;
                        break;
                    }
                    case 13:
                    case 121: {
                        // Tags 13 and 121 copy only type and version, so their more, errorCode and
                        // itemCount stay unset.
                        final SyncDocument syncDocument = (SyncDocument)pop.value;
                        final SyncMeta syncMeta = (SyncMeta)this.current.value;
                        syncDocument.metaType = syncMeta.type;
                        syncDocument.metaVersion = syncMeta.version;
                        this.current = pop;
                        break;
                    }
                    case 16: {
                        ((SyncStatus2)pop.value).sourceRef = ((SyncMeta)this.current.value).type;
                        this.current = pop;
                        break;
                    }
                    case 17: {
                        ((SyncCommand)pop.value).data = (SyncMeta)this.current.value;
                        this.current = pop;
                        break;
                    }
                    case 28: {
                        ((SyncStatus)pop.value).message = ((SyncMeta)this.current.value).type;
                        this.current = pop;
                        break;
                    }
                    case 31: {
                        ((SyncRequest)pop.value).callback = (SyncMeta)this.current.value;
                        this.current = pop;
                        break;
                    }
                    case 39: {
                        ((GenericCommand)pop.value).meta = (SyncMeta)this.current.value;
                        this.current = pop;
                        break;
                    }
                    case 40: {
                        // For a SyncHeader the msgId and errorCode strings become ints when
                        // present.
                        final String msgId = ((SyncMeta)this.current.value).msgId;
                        if (msgId != null) {
                            ((SyncHeader)pop.value).msgId = Integer.parseInt(msgId);
                        }
                        final String errorCode = ((SyncMeta)this.current.value).errorCode;
                        if (errorCode != null) {
                            ((SyncHeader)pop.value).errorCode = Integer.parseInt(errorCode);
                        }
                        this.current = pop;
                        break;
                    }
                    case 42: {
                        // For a PutRequest the meta's maxSize text becomes maxResults.
                        final String maxResults = ((SyncMeta)this.current.value).maxSize;
                        if (maxResults != null) {
                            ((PutRequest)pop.value).maxResults = Integer.parseInt(maxResults);
                        }
                        this.current = pop;
                        break;
                    }
                    default: {
                        // Under any other parent the meta is dropped and the parent restored.
                        this.current = pop;
                        break;
                    }
                }
                break;
            }
            case 39: {
                ((GenericCommand)current.value).items = new SyncCommand[current.children.size()];
                this.current.children.toArray(((GenericCommand)this.current.value).items);
                this.current.children.clear();
                ((SyncManager)this.listener).onGenericCommand((GenericCommand)this.current.value);
                this.current = null;
                break;
            }
            case 40: {
                // The header is delivered here only if no document element started while it was
                // current; clearCurrentEngine runs either way.
                if (!this.skipFlag) {
                    ((SyncManager)this.listener).onSyncCommand((SyncHeader)this.current.value);
                }
                ((SyncManager)this.listener).clearCurrentEngine();
                this.current = null;
                break;
            }
            case 41: {
                ((SyncManager)this.listener).setSuspendMode(this.more_data);
                break;
            }
            case 42: {
                ((SyncManager)this.listener).onSyncHeader((PutRequest)this.current.value);
                this.current = null;
                break;
            }
            case 119: {
                // Tokens 119 and 120 attach their ContentInfo to a SyncCommand parent as item or
                // meta. With any other parent that frame is dropped and the ContentInfo stays
                // current.
                final ParseFrame pop = this.frames.pop();
                if (pop.tag != 17) {
                    break;
                }
                ((SyncCommand)pop.value).item = (ContentInfo)this.current.value;
                this.current = pop;
                break;
            }
            case 120: {
                final ParseFrame pop = this.frames.pop();
                if (pop.tag != 17) {
                    break;
                }
                ((SyncCommand)pop.value).meta = (ContentInfo)this.current.value;
                this.current = pop;
                break;
            }
            default: {
                // Ends of other tokens are forwarded to a current nested collector so its own
                // element nesting stays balanced; otherwise they change only lastToken and the
                // flags.
                if (current != null) {
                    final int tag = current.tag;
                    if (tag == 70) {
                        ((WbxmlParser)current.value).endElement(token);
                    }
                    else if (tag == 109) {
                        ((SyncXmlParser)current.value).endElement(token);
                    }
                }
                break;
            }
        }
        // Resetting lastToken means text after an end tag matches no case in handleText until
        // another element opens.
        this.lastToken = 0;
        // Closing 12 or 17 clears the matching flag, which ends the raw-byte routing in onBytes.
        if (token == 12) {
            this.inStatusTag = false;
        }
        else if (token == 17) {
            this.inDataTag = false;
        }
    }
    
    @Override
    public final void onElement(final int n, final int n2) {
        // Unknown codes are ignored and lastToken keeps its previous value.
        final int token = WbxmlCodeTables.TokenTables.tokenForCode(n, n2);
        if (token == 0) {
            return;
        }
        switch (token) {
            case 1: {
                // Document starts (1, 29, 13, 121) first deliver a still-current SyncHeader and
                // set skipFlag so its end will not deliver it again. A new SyncDocument then
                // replaces current without a push; each token passes its own constructor argument.
                if (current != null && current.value.getClass().isAssignableFrom(SyncHeader.class)) {
                    ((SyncManager)this.listener).onSyncCommand((SyncHeader)this.current.value);
                    this.skipFlag = true;
                }
                this.current = new ParseFrame(new SyncDocument(8), token);
                break;
            }
            case 2: {
                // Top-level starts like this one replace current and leave frames untouched.
                this.current = new ParseFrame(new WbxmlContext(this.logger), token);
                break;
            }
            case 28: {
                this.current = new ParseFrame(new SyncStatus(), token);
                break;
            }
            case 29: {
                if (current != null && current.value.getClass().isAssignableFrom(SyncHeader.class)) {
                    ((SyncManager)this.listener).onSyncCommand((SyncHeader)this.current.value);
                    this.skipFlag = true;
                }
                this.current = new ParseFrame(new SyncDocument(4), token);
                break;
            }
            case 31: {
                this.current = new ParseFrame(new SyncRequest(), token);
                break;
            }
            case 42: {
                this.current = new ParseFrame(new PutRequest(), token);
                // A new PutRequest clears more_data, so token 41 reports only token 15 starts seen
                // after this one.
                this.more_data = false;
                break;
            }
            case 45: {
                // Nested starts push the parent so the matching end can pop it and attach the
                // child.
                this.frames.push(this.current);
                this.current = new ParseFrame(new ContentInfo(), token);
                break;
            }
            case 101: {
                // Only marks a current SyncCommand as having size info; no frame is created.
                if (current != null && current.value.getClass().isAssignableFrom(SyncCommand.class)) {
                    ((SyncCommand)this.current.value).hasSizeInfo = true;
                }
                break;
            }
            case 36: {
                // Looks at the frame just below current, and the size guard keeps peek off an
                // empty stack; if that frame holds a SyncDocument, the document is flagged.
                if (this.frames != null && this.frames.size() > 0) {
                    final ParseFrame peek = this.frames.peek();
                    if (peek.value.getClass().isAssignableFrom(SyncDocument.class)) {
                        ((SyncDocument)peek.value).flagged = true;
                    }
                }
                break;
            }
            case 37: {
                this.frames.push(this.current);
                this.current = new ParseFrame(new ContentInfo(), token);
                break;
            }
            case 39: {
                this.current = new ParseFrame(new GenericCommand(), token);
                break;
            }
            case 40: {
                this.current = new ParseFrame(new SyncHeader(), token);
                // A new header starts undelivered.
                this.skipFlag = false;
                break;
            }
            case 108: {
                ((SyncMeta)this.current.value).flagged = true;
                break;
            }
            case 109: {
                // With no current frame the start is ignored.
                if (current != null) {
                    // Inside a tag 70 collector the token is passed on as an ordinary element.
                    if (current.tag == 70) {
                        ((WbxmlParser)current.value).startElement(token);
                    }
                    else {
                        // Open a nested XML parser unless one is already collecting
                        if (current.tag != 109) {
                            // The parent is pushed only when a new collector opens; later 109
                            // starts go to the existing collector. A 109 end is forwarded to the
                            // collector, and the collector frame itself closes at the next token
                            // 12 end.
                            this.frames.push(current);
                            this.current = new ParseFrame(new SyncXmlParser(this.logger), token);
                        }
                        ((SyncXmlParser)this.current.value).startElement(token);
                    }
                }
                break;
            }
            case 11: {
                this.frames.push(this.current);
                this.current = new ParseFrame(new Property(), token);
                break;
            }
            case 12: {
                // Token 12 creates no frame. It only becomes lastToken and sets inStatusTag below,
                // which selects payload text in handleText and raw bytes in onBytes.
                break;
            }
            case 13: {
                if (current != null && current.value.getClass().isAssignableFrom(SyncHeader.class)) {
                    ((SyncManager)this.listener).onSyncCommand((SyncHeader)this.current.value);
                    this.skipFlag = true;
                }
                this.current = new ParseFrame(new SyncDocument(3), token);
                break;
            }
            case 15: {
                // Recorded for the token 41 end.
                this.more_data = true;
                break;
            }
            case 16: {
                this.current = new ParseFrame(new SyncStatus2(), token);
                break;
            }
            case 17: {
                this.frames.push(this.current);
                this.current = new ParseFrame(new SyncCommand(), token);
                break;
            }
            case 21: {
                // A map is top level: it replaces current without pushing.
                this.current = new ParseFrame(new SyncMap(), token);
                break;
            }
            case 22: {
                this.frames.push(this.current);
                this.current = new ParseFrame(new MapEntry(), token);
                break;
            }
            case 23: {
                // Pushing here is what lets the token 23 end restore the parent.
                this.frames.push(this.current);
                this.current = new ParseFrame(new SyncMeta(), token);
                break;
            }
            case 119:
            case 120: {
                this.frames.push(this.current);
                this.current = new ParseFrame(new ContentInfo(), token);
                break;
            }
            case 121: {
                if (current != null && current.value.getClass().isAssignableFrom(SyncHeader.class)) {
                    ((SyncManager)this.listener).onSyncCommand((SyncHeader)this.current.value);
                    this.skipFlag = true;
                }
                this.current = new ParseFrame(new SyncDocument(14), token);
                break;
            }
            default: {
                // Other starts create no frame. A nested collector receives them; otherwise they
                // only set lastToken, which decides where the next text goes.
                if (current != null) {
                    final int tag = current.tag;
                    if (tag == 70) {
                        ((WbxmlParser)current.value).startElement(token);
                    }
                    else if (tag == 109) {
                        ((SyncXmlParser)current.value).startElement(token);
                    }
                }
                break;
            }
        }
        // Example: with a SyncHeader current, starting token 8 and then receiving text "5" stores
        // statusCode 5, because handleText finds tag 40 and lastToken 8.
        this.lastToken = token;
        if (token == 12) {
            this.inStatusTag = true;
        }
        else if (token == 17) {
            this.inDataTag = true;
        }
    }
    
    @Override
    public final void onText(final String s) {
        // Null and empty text are ignored.
        if (s != null && s.length() > 0) {
            this.handleText(s);
        }
    }
    
    /**
     * Picks the target field by the current frame's tag and the most recently opened token. Text
     * with no current frame, or with a pair not listed, is dropped. Numeric fields use
     * Integer.parseInt, so non-numeric text there throws NumberFormatException.
     */
    protected final void handleText(final String s) {
        if (current == null) {
            return;
        }
        switch (current.tag) {
            case 1:
            case 13:
            case 29:
            case 121: {
                // Document frames take only a version number.
                if (this.lastToken == 8) {
                    ((SyncDocument)current.value).version = Integer.parseInt(s);
                }
                return;
            }
            case 2: {
                // For a WbxmlContext, token 8 text becomes status and token 12 text becomes
                // recordCount.
                switch (this.lastToken) {
                    case 8: {
                        ((WbxmlContext)current.value).status = Integer.parseInt(s);
                        return;
                    }
                    case 12: {
                        ((WbxmlContext)current.value).recordCount = Integer.parseInt(s);
                        return;
                    }
                }
                return;
            }
            case 11: {
                if (this.lastToken == 12) {
                    ((Property)current.value).format = s;
                }
                return;
            }
            case 21: {
                if (this.lastToken == 8) {
                    ((SyncMap)current.value).mapCount = Integer.parseInt(s);
                }
                return;
            }
            case 23: {
                // Meta fields are kept as strings; the token 23 end parses the ones a parent needs
                // into ints.
                switch (this.lastToken) {
                    case 50: {
                        ((SyncMeta)current.value).itemCount = s;
                        return;
                    }
                    case 51: {
                        ((SyncMeta)current.value).value = s;
                        return;
                    }
                    case 54: {
                        ((SyncMeta)current.value).lastAnchor = s;
                        return;
                    }
                    case 56: {
                        ((SyncMeta)current.value).maxSize = s;
                        return;
                    }
                    case 102: {
                        ((SyncMeta)current.value).msgId = s;
                        return;
                    }
                    case 59: {
                        ((SyncMeta)current.value).nextAnchor = s;
                        return;
                    }
                    case 60: {
                        ((SyncMeta)current.value).label = s;
                        return;
                    }
                    case 62: {
                        ((SyncMeta)current.value).errorCode = s;
                        return;
                    }
                    case 63: {
                        ((SyncMeta)current.value).type = s;
                        return;
                    }
                    case 64: {
                        ((SyncMeta)current.value).version = s;
                        return;
                    }
                }
                return;
            }
            case 31: {
                switch (this.lastToken) {
                    case 8: {
                        ((SyncRequest)current.value).maxCount = Integer.parseInt(s);
                        return;
                    }
                    case 9: {
                        ((SyncRequest)current.value).offset = Integer.parseInt(s);
                        return;
                    }
                    case 25: {
                        ((SyncRequest)current.value).cmdRef = Integer.parseInt(s);
                        return;
                    }
                    case 46: {
                        ((SyncRequest)current.value).token = s;
                        return;
                    }
                }
                return;
            }
            case 37:
            case 45:
            case 119:
            case 120: {
                // All four ContentInfo kinds share this mapping of tokens 19 and 20.
                switch (this.lastToken) {
                    case 19: {
                        ((ContentInfo)current.value).format = s;
                        return;
                    }
                    case 20: {
                        ((ContentInfo)current.value).type = s;
                        return;
                    }
                }
                return;
            }
            case 42: {
                switch (this.lastToken) {
                    case 24: {
                        ((PutRequest)current.value).mode = Integer.parseInt(s);
                        return;
                    }
                    case 30: {
                        ((PutRequest)current.value).filter = s;
                        return;
                    }
                    case 35: {
                        ((PutRequest)current.value).sourceUri = s;
                        return;
                    }
                    case 47: {
                        ((PutRequest)current.value).displayName = s;
                        return;
                    }
                    case 48: {
                        ((PutRequest)current.value).anchor = s;
                        return;
                    }
                }
                return;
            }
            case 70: {
                ((WbxmlParser)current.value).appendText(s);
                return;
            }
            case 109: {
                ((SyncXmlParser)current.value).handleContent(s);
                return;
            }
            case 16: {
                if (this.lastToken == 8) {
                    ((SyncStatus2)current.value).statusCode = Integer.parseInt(s);
                }
                return;
            }
            case 17: {
                // Text payloads are turned into bytes with the platform default charset, matching
                // the decoding in onBytes.
                final byte[] bytes = s.getBytes();
                if (this.lastToken == 12) {
                    ((SyncCommand)this.current.value).payload = bytes;
                }
                return;
            }
            case 28: {
                if (this.lastToken == 8) {
                    ((SyncStatus)current.value).code = Integer.parseInt(s);
                }
                return;
            }
            case 39: {
                switch (this.lastToken) {
                    case 7: {
                        // Every branch overwrites this initial value, and names match exactly and
                        // case-sensitively. Example: "Delete" gives 3, and an unknown name gives
                        // 0.
                        int type = 1;
                        final GenericCommand genericCommand = (GenericCommand)current.value;
                        if (s.compareTo("SyncHdr") == 0) {
                            type = 10;
                        }
                        else if (s.compareTo("Alert") == 0) {
                            type = 1;
                        }
                        else if (s.compareTo("Add") == 0) {
                            type = 8;
                        }
                        else if (s.compareTo("Move") == 0) {
                            type = 14;
                        }
                        else if (s.compareTo("Search") == 0) {
                            type = 15;
                        }
                        else if (s.compareTo("Sync") == 0) {
                            type = 2;
                        }
                        else if (s.compareTo("Delete") == 0) {
                            type = 3;
                        }
                        else if (s.compareTo("Replace") == 0) {
                            type = 4;
                        }
                        else if (s.compareTo("Results") == 0) {
                            type = 9;
                        }
                        else if (s.compareTo("Get") == 0) {
                            type = 7;
                        }
                        else if (s.compareTo("Map") == 0) {
                            type = 5;
                        }
                        else if (s.compareTo("Put") == 0) {
                            type = 6;
                        }
                        else {
                            type = 0;
                        }
                        genericCommand.type = type;
                        return;
                    }
                    case 8: {
                        ((GenericCommand)current.value).cmdId = Integer.parseInt(s);
                        return;
                    }
                    case 9: {
                        ((GenericCommand)current.value).index = Integer.parseInt(s);
                        return;
                    }
                    case 12: {
                        ((GenericCommand)current.value).count = Integer.parseInt(s);
                        return;
                    }
                    case 25: {
                        ((GenericCommand)current.value).limit = Integer.parseInt(s);
                        return;
                    }
                    case 38: {
                        ((GenericCommand)current.value).sourceLocation = s;
                        return;
                    }
                    case 46: {
                        ((GenericCommand)current.value).targetLocation = s;
                        return;
                    }
                }
                return;
            }
            case 40: {
                switch (this.lastToken) {
                    // In a header, token 8 text becomes statusCode and token 100 text becomes
                    // maxSize.
                    case 8: {
                        ((SyncHeader)current.value).statusCode = Integer.parseInt(s);
                        return;
                    }
                    case 100: {
                        ((SyncHeader)current.value).maxSize = Integer.parseInt(s);
                        return;
                    }
                }
                return;
            }
            default: {
                return;
            }
        }
    }
    
    /**
     * Each call builds a new WbxmlParser2 that reports back to this handler. Handler state such as
     * current, frames and the flags is not reset between calls.
     */
    public final void flush() throws IOException {
        final WbxmlParser2 wbxmlParser2 = new WbxmlParser2(this.logger, this, WbxmlCodeTables.calneZoPublicId);
        if (this.contentBytes != null) {
            wbxmlParser2.parse2(this.contentBytes, this.contentLength);
        }
    }
    
    /**
     * Stores the array reference for the next flush; the length is passed on to the parser
     * unchanged.
     */
    public final void setContent(final byte[] contentBytes, final int contentLength) {
        this.contentBytes = contentBytes;
        this.contentLength = contentLength;
    }
}
