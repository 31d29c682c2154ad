/*
 * Wraps a Message so callers can hold their own attachment and attribute lists while every other
 * overridden field stays shared with the wrapped message. The overridden getAttachments and
 * getAttributes hide the wrapped message's lists, and getBaseAttachments and getBaseProperties
 * give access to them again. Code that adds to getAttributes on a wrapper, such as
 * RcsThreadManager.applyThreadType, changes only the wrapper's list.
 */
package app.rcs.state;

import app.pairs.Attachment;
import app.pairs.Attribute;
import app.pairs.Link;
import app.pairs.Message;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Overlays a Message. Attachments and attributes live in this wrapper and start empty. Every
 * other field reads and writes through to the wrapped message, so the setters here also change
 * what getBaseInfo returns.
 */
public final class MessageInfoWrapper extends Message {
    /**
     * Null until the first getAttachments call creates an empty list. That same list is then
     * returned on every later call, so callers can add to it in place.
     */
    private ArrayList<Attachment> attachments;
    private final Message baseInfo;
    /**
     * Overlay attributes. Either created empty by getAttributes or replaced whole by
     * setProperties.
     */
    private List<Attribute> extraProperties;

    /**
     * Kept by reference with no null check, so a null message makes every delegating getter and
     * setter throw NullPointerException.
     */
    public MessageInfoWrapper(Message messageInfo2) {
        this.baseInfo = messageInfo2;
    }

    @Override // app.pairs.Message
    public final List<Attachment> getAttachments() {
        // Lazy creation means a wrapper that is never asked for attachments never allocates a
        // list.
        if (this.attachments == null) {
            this.attachments = new ArrayList<>();
        }
        return this.attachments;
    }

    /**
     * Reads the wrapped message's own list and bypasses the empty overlay returned by
     * getAttachments.
     */
    public final List<Attachment> getBaseAttachments() {
        return this.baseInfo.getAttachments();
    }

    /**
     * Same as getBaseAttachments, but for attributes.
     */
    public final List<Attribute> getBaseProperties() {
        return this.baseInfo.getAttributes();
    }

    public final Message getBaseInfo() {
        return this.baseInfo;
    }

    @Override // app.pairs.Message
    public final List<Attribute> getAttributes() {
        // Also runs after setProperties(null), so a null list is replaced by a new empty one on
        // the next read.
        if (this.extraProperties == null) {
            this.extraProperties = new ArrayList<>();
        }
        return this.extraProperties;
    }

    /**
     * Stores the given list itself rather than copying it, so later changes to the caller's list
     * show through getAttributes.
     */
    public final void setProperties(List<Attribute> list) {
        this.extraProperties = list;
    }

    @Override // app.pairs.Message
    public final String getBody() {
        return this.baseInfo.getBody();
    }

    @Override // app.pairs.Message
    public final String getCorrelationId() {
        return this.baseInfo.getCorrelationId();
    }

    @Override // app.pairs.Message
    public final String getDeviceId() {
        return this.baseInfo.getDeviceId();
    }

    @Override // app.pairs.Message
    public final String getDirection() {
        return this.baseInfo.getDirection();
    }

    @Override // app.pairs.Message
    public final Long getDuration() {
        return this.baseInfo.getDuration();
    }

    @Override // app.pairs.Message
    public final String getId() {
        return this.baseInfo.getId();
    }

    @Override // app.pairs.Message
    public final String getLanguage() {
        return this.baseInfo.getLanguage();
    }

    /**
     * Links and recipients come from the wrapped message and have no overlay, unlike attachments
     * and attributes.
     */
    @Override // app.pairs.Message
    public final List<Link> getLinks() {
        return this.baseInfo.getLinks();
    }

    @Override // app.pairs.Message
    public final Date getReceived() {
        return this.baseInfo.getReceived();
    }

    @Override // app.pairs.Message
    public final List<String> getRecipients() {
        return this.baseInfo.getRecipients();
    }

    @Override // app.pairs.Message
    public final String getSender() {
        return this.baseInfo.getSender();
    }

    @Override // app.pairs.Message
    public final Date getSent() {
        return this.baseInfo.getSent();
    }

    @Override // app.pairs.Message
    public final long getNumericId() {
        return this.baseInfo.getNumericId();
    }

    @Override // app.pairs.Message
    public final String getStatus() {
        return this.baseInfo.getStatus();
    }

    @Override // app.pairs.Message
    public final String getSubType() {
        return this.baseInfo.getSubType();
    }

    @Override // app.pairs.Message
    public final String getTitle() {
        return this.baseInfo.getTitle();
    }

    @Override // app.pairs.Message
    public final String getType() {
        return this.baseInfo.getType();
    }

    /**
     * Writing through here means a value set on the wrapper is also what getBaseInfo().getBody()
     * returns afterwards.
     */
    @Override // app.pairs.Message
    public final void setBody(String str) {
        this.baseInfo.setBody(str);
    }

    @Override // app.pairs.Message
    public final void setDirection(String str) {
        this.baseInfo.setDirection(str);
    }

    @Override // app.pairs.Message
    public final void setDuration(Long l) {
        this.baseInfo.setDuration(l);
    }

    @Override // app.pairs.Message
    public final void setId(String str) {
        this.baseInfo.setId(str);
    }

    @Override // app.pairs.Message
    public final void setNumericId(long j) {
        this.baseInfo.setNumericId(j);
    }

    @Override // app.pairs.Message
    public final void setReceived(Date date) {
        this.baseInfo.setReceived(date);
    }

    @Override // app.pairs.Message
    public final void setSender(String str) {
        this.baseInfo.setSender(str);
    }

    @Override // app.pairs.Message
    public final void setSent(Date date) {
        this.baseInfo.setSent(date);
    }

    @Override // app.pairs.Message
    public final void setSubType(String str) {
        this.baseInfo.setSubType(str);
    }

    @Override // app.pairs.Message
    public final void setTitle(String str) {
        this.baseInfo.setTitle(str);
    }

    @Override // app.pairs.Message
    public final void setType(String str) {
        this.baseInfo.setType(str);
    }
}
