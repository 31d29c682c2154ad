/*
 * Turns a MessagePage into a JSON string with a messages array and a links array. Each message
 * becomes an object of its scalar fields plus recipients, attributes, attachments and links, and
 * dates become UTC timestamps with milliseconds through formatDate. Scalars are written with
 * putOpt, so null fields are left out, and any empty list is left out entirely, so an empty page
 * gives {}.
 */
package com.minonia.mobilecomponents.android.minevan;

import app.pairs.Attachment;
import app.pairs.Attribute;
import app.pairs.Link;
import app.pairs.Message;
import app.pairs.MessagePage;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MessageJsonWriter {

    /**
     * Writes n as exactly two decimal chars with a leading zero; n must be 0 to 99, since a larger
     * value makes the tens char a non-digit. Example: 7 gives 07 and 42 gives 42.
     */
    private void appendTwoDigits(final StringBuilder sb, final int n) {
        final int tens = n / 10;
        sb.append((char) ('0' + tens)).append((char) ('0' + (n - 10 * tens)));
    }

    /**
     * Each attribute becomes a {name, value} object in list order; JSONObject.put removes a key
     * whose value is null, so a null value leaves only name.
     */
    private JSONArray toAttributesJson(final List<Attribute> attributes)
            throws JSONException {
        final JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < attributes.size(); i++) {
            final Attribute attribute = attributes.get(i);
            final JSONObject attributeJson = new JSONObject();
            attributeJson.put("name", attribute.getName());
            attributeJson.put("value", attribute.getValue());
            jsonArray.put(attributeJson);
        }
        return jsonArray;
    }

    /**
     * Links use the same shape, with rel and href in each entry, in list order.
     */
    private JSONArray toLinksJson(final List<Link> links) throws JSONException {
        final JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < links.size(); i++) {
            final Link link = links.get(i);
            final JSONObject linkJson = new JSONObject();
            linkJson.put("rel", link.getRel());
            linkJson.put("href", link.getHref());
            jsonArray.put(linkJson);
        }
        return jsonArray;
    }

    /**
     * Builds yyyy-MM-ddTHH:mm:ss.SSSZ in GMT from Calendar fields with no formatter or locale. The
     * year is split into century and remainder, each printed as two digits, so a four-digit year
     * comes out whole. Example: hour 9 and minute 5 give 09:05.
     */
    protected final String formatDate(final Date date) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
        calendar.setTime(date);
        final StringBuilder sb = new StringBuilder();
        final int year = calendar.get(Calendar.YEAR);
        final int year2 = year / 100;
        appendTwoDigits(sb, year2);
        appendTwoDigits(sb, year - 100 * year2);
        sb.append('-');
        //The first month of the year in the Gregorian and Julian calendars is JANUARY which is 0;
        // the last depends on the number of months in a year.
        // So add 1 to month obtained by the calendar
        appendTwoDigits(sb, calendar.get(Calendar.MONTH) + 1);
        sb.append('-');
        appendTwoDigits(sb, calendar.get(Calendar.DAY_OF_MONTH));
        sb.append("T");
        appendTwoDigits(sb, calendar.get(Calendar.HOUR_OF_DAY));
        sb.append(':');
        appendTwoDigits(sb, calendar.get(Calendar.MINUTE));
        sb.append(':');
        appendTwoDigits(sb, calendar.get(Calendar.SECOND));
        sb.append('.');

        // Milliseconds need three digits, so the hundreds digit is written first and the rest with
        // appendTwoDigits. Example: 57 gives 0 then 57, i.e. .057, and 250 gives .250.
        final int millisecond = calendar.get(Calendar.MILLISECOND);
        final int ms = millisecond / 100;
        sb.append((char) ('0' + ms));
        appendTwoDigits(sb, millisecond - 100 * ms);
        sb.append('Z');
        return sb.toString();
    }

    public final String toJson(final MessagePage messagePage) throws JSONException {
        final JSONObject result = new JSONObject();
        final List<Message> messages = messagePage.getMessages();

        if (messages.size() > 0) {
            final JSONArray messageArray = new JSONArray();
            for (int i = 0; i < messages.size(); i++) {
                final Message message = messages.get(i);
                final JSONObject messageJson = new JSONObject();
                messageJson.putOpt("id", message.getId());
                messageJson.putOpt("externalId", message.getExternalId());
                messageJson.putOpt("correlationId", message.getCorrelationId());
                messageJson.putOpt("type", message.getType());
                messageJson.putOpt("subType", message.getSubType());
                messageJson.putOpt("deviceId", message.getDeviceId());
                messageJson.putOpt("duration", message.getDuration());
                // Sent and received are added only when present, because formatDate needs a
                // non-null date.
                if (message.getSent() != null) {
                    messageJson.putOpt("sent", this.formatDate(message.getSent()));
                }
                if (message.getReceived() != null) {
                    messageJson.putOpt("received", this.formatDate(message.getReceived()));
                }
                messageJson.putOpt("direction", message.getDirection());
                messageJson.putOpt("status", message.getStatus());
                messageJson.putOpt("sender", message.getSender());

                // Recipients, attributes, attachments and links are read through size(), so these
                // lists must be non-null even when they are empty.
                final List<String> recipients = message.getRecipients();
                if (recipients.size() > 0) {
                    final JSONArray recipientArray = new JSONArray();
                    for (int r = 0; r < recipients.size(); r++) {
                        recipientArray.put(recipients.get(r));
                    }
                    messageJson.put("recipients", recipientArray);
                }
                messageJson.putOpt("title", message.getTitle());
                messageJson.putOpt("body", message.getBody());
                messageJson.putOpt("language", message.getLanguage());

                final List<Attribute> attributes = message.getAttributes();
                if (attributes.size() > 0) {
                    messageJson.put("attributes", this.toAttributesJson(attributes));
                }

                // Each attachment carries its own attributes and links, which are written with the
                // same helpers as those on the message.
                final List<Attachment> attachments = message.getAttachments();
                if (attachments.size() > 0) {
                    final JSONArray attachmentList = new JSONArray();
                    for (int j = 0; j < attachments.size(); j++) {
                        final Attachment attachment = attachments.get(j);
                        final JSONObject attachmentJson = new JSONObject();
                        attachmentJson.putOpt("contentToken", attachment.getContentToken());
                        attachmentJson.putOpt("content", attachment.getContent());
                        attachmentJson.putOpt("filename", attachment.getFilename());
                        attachmentJson.putOpt("contentType", attachment.getContentType());
                        attachmentJson.putOpt("size", attachment.getSize());
                        attachmentJson.putOpt("checksum", attachment.getChecksum());
                        attachmentJson.putOpt("type", attachment.getType());

                        final List<Attribute> attrs = attachment.getAttributes();
                        if (attrs.size() > 0) {
                            attachmentJson.put("attributes", this.toAttributesJson(attrs));
                        }
                        final List<Link> attachmentLinks = attachment.getLinks();
                        if (attachmentLinks.size() > 0) {
                            attachmentJson.put("links", this.toLinksJson(attachmentLinks));
                        }
                        attachmentList.put(attachmentJson);
                    }
                    messageJson.put("attachments", attachmentList);
                }

                final List<Link> messageLinks = message.getLinks();
                if (messageLinks.size() > 0) {
                    messageJson.put("links", this.toLinksJson(messageLinks));
                }
                messageArray.put(messageJson);
            }
            result.put("messages", messageArray);
        }

        // Page-level links are written after the messages and whether or not any messages exist.
        final List<Link> links = messagePage.getLinks();
        if (links.size() > 0) {
            result.put("links", this.toLinksJson(links));
        }
        return result.toString();
    }
}
