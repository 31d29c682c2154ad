/*
 * Gson-mapped message record: sender, recipients, body, title, language, direction, status, type
 * and subtype, device id, sent and received dates, an optional duration, and lists of attachments,
 * attributes and links. Plain setters let code build or change a message before Gson serializes
 * it. The four list getters create and store an empty list when their field is null, so they never
 * return null, and a caller that adds to the returned list is changing the message itself.
 */
package app.pairs;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Not final, unlike the other records in this package, so it can be subclassed; all of its
 * accessors can be overridden except the externalId pair.
 */
public class Message {
    @SerializedName("attachments")
    private List<Attachment> attachments;
    @SerializedName("attributes")
    private List<Attribute> attributes;
    @SerializedName("body")
    private String body;
    @SerializedName("correlationId")
    private String correlationId;
    @SerializedName("deviceId")
    private String deviceId;
    @SerializedName("direction")
    private String direction;
    /**
     * Boxed so that a message with no duration keeps null instead of 0.
     */
    @SerializedName("duration")
    private Long duration;
    @SerializedName("id")
    private String id;
    @SerializedName("language")
    private String language;
    @SerializedName("links")
    private List<Link> links;
    private long numericId;
    /**
     * Both dates are converted by whatever date format or type adapter the Gson instance is
     * configured with.
     */
    @SerializedName("received")
    private Date received;
    /**
     * The field name differs from the JSON key recipients; code reaches it through getRecipients.
     */
    @SerializedName("recipients")
    private List<String> recipientList;
    @SerializedName("sender")
    private String sender;
    @SerializedName("sent")
    private Date sent;
    @SerializedName("status")
    private String status;
    @SerializedName("subType")
    private String subType;
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private String type;
    @SerializedName("externalId")
    private String externalId;

    /**
     * For example, a message parsed from JSON with no links key gets a new empty list on the first
     * call, and every later call returns that same list.
     */
    public List<Link> getLinks() {
        if (this.links == null) {
            this.links = new ArrayList();
        }
        return this.links;
    }

    public List<Attachment> getAttachments() {
        if (this.attachments == null) {
            this.attachments = new ArrayList();
        }
        return this.attachments;
    }

    public List<Attribute> getAttributes() {
        if (this.attributes == null) {
            this.attributes = new ArrayList();
        }
        return this.attributes;
    }

    public List<String> getRecipients() {
        if (this.recipientList == null) {
            this.recipientList = new ArrayList();
        }
        return this.recipientList;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setSent(Date sent) {
        this.sent = sent;
    }

    public void setNumericId(long numericId) {
        this.numericId = numericId;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBody() {
        return this.body;
    }

    public String getCorrelationId() {
        return this.correlationId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getDirection() {
        return this.direction;
    }

    public Long getDuration() {
        return this.duration;
    }

    public String getId() {
        return this.id;
    }

    public String getLanguage() {
        return this.language;
    }

    public Date getReceived() {
        return this.received;
    }

    public String getSender() {
        return this.sender;
    }

    public Date getSent() {
        return this.sent;
    }

    public long getNumericId() {
        return this.numericId;
    }

    public String getStatus() {
        return this.status;
    }

    public String getSubType() {
        return this.subType;
    }

    public String getTitle() {
        return this.title;
    }

    public String getType() {
        return this.type;
    }

    public void setBody(String str) {
        this.body = str;
    }

    public void setDirection(String str) {
        this.direction = str;
    }

    /**
     * Final, so a subclass cannot change how externalId is read or written.
     */
    public final String getExternalId() {
        return this.externalId;
    }

    public void setDuration(Long l) {
        this.duration = l;
    }

    public final void setExternalId(String str) {
        this.externalId = str;
    }

    public void setId(String str) {
        this.id = str;
    }

    public void setReceived(Date date) {
        this.received = date;
    }
}
