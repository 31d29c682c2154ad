/*
 * Header element holding an int session number and message number, six strings (credential,
 * message id, response and location URIs, session id, target and source) and a CredElement meta,
 * each stored by a plain setter. Equality and hashing extend SyncElement's with all ten fields,
 * checked and folded in the same order. It names itself "SyncHdr" and does not implement
 * Visitable.
 */
package com.torsavio.calnezo.sdk.syncmlcodecs;

public final class SyncHeader extends SyncElement {

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) { return true; }
        if (!super.equals(obj)) { return false; }
        if (SyncHeader.class != obj.getClass()) { return false; }
        final SyncHeader other = (SyncHeader)obj;
        // Every reference field goes through a null check first, so a null field equals only a
        // null field and equals never throws on one.
        if (meta == null) {
            if (other.meta != null) { return false; }
        } else if (!meta.equals(other.meta)) { return false; }
        if (target2 == null) {
            if (other.target2 != null) { return false; }
        } else if (!target2.equals(other.target2)) { return false; }
        if (source2 == null) {
            if (other.source2 != null) { return false; }
        } else if (!source2.equals(other.source2)) { return false; }
        // The two int fields compare by value.
        if (sessionNo != other.sessionNo) { return false; }
        if (msgNo != other.msgNo) { return false; }
        if (credential == null) {
            if (other.credential != null) { return false; }
        } else if (!credential.equals(other.credential)) { return false; }
        if (msgId == null) {
            if (other.msgId != null) { return false; }
        } else if (!msgId.equals(other.msgId)) { return false; }
        if (respUri == null) {
            if (other.respUri != null) { return false; }
        } else if (!respUri.equals(other.respUri)) { return false; }
        if (locUri == null) {
            if (other.locUri != null) { return false; }
        } else if (!locUri.equals(other.locUri)) { return false; }
        if (sessionId == null) {
            if (other.sessionId != null) { return false; }
        } else if (!sessionId.equals(other.sessionId)) { return false; }
        return true;
    }



    @Override
    public final int hashCode() {
        // Each step is 31 times the running result plus the field, with nulls as 0 and silent
        // overflow. With super hash 0, all references null, sessionNo 1 and msgNo 2, the result
        // goes 0, 1, 33, and then multiplies by 31 five more times to reach 944761983.
        int result = super.hashCode();
        result = (31 * result)
                + (null == meta ? 0 : meta.hashCode());
        result = (31 * result)
                + (null == target2 ? 0 : target2.hashCode());
        result = (31 * result)
                + (null == source2 ? 0 : source2.hashCode());
        result = (31 * result) + sessionNo;
        result = (31 * result) + msgNo;
        result = (31 * result)
                + (null == credential ? 0 : credential.hashCode());
        result = (31 * result)
                + (null == msgId ? 0 : msgId.hashCode());
        result = (31 * result)
                + (null == respUri ? 0 : respUri.hashCode());
        result = (31 * result)
                + (null == locUri ? 0 : locUri.hashCode());
        result = (31 * result)
                + (null == sessionId ? 0 : sessionId.hashCode());
        return result;
    }



    public final void setMsgNo(final int pMsgNo) {
        msgNo = pMsgNo;
    }



    public final void setCredential(final String pCredential) {
        credential = pCredential;
    }



    public final void setMsgId(final String pMsgId) {
        msgId = pMsgId;
    }



    public final void setRespUri(final String pRespURI) {
        respUri = pRespURI;
    }



    public final void setLocUri(final String pLocURI) {
        locUri = pLocURI;
    }



    public final void setSessionId(final String pSessionID) {
        sessionId = pSessionID;
    }



    @Override
    public final String getElementName() {
        // Same string as the page-0 "SyncHdr" entry in CalneZoTagTable.
        return "SyncHdr";
    }



    public final CredElement getMeta() {
        return meta;
    }



    public final String getTarget2() {
        return target2;
    }



    public final String getSource2() {
        return source2;
    }



    public final int getSessionNo() {
        return sessionNo;
    }



    public final int getMsgNo() {
        return msgNo;
    }



    public final String getCredential() {
        return credential;
    }



    public final String getRespUri() {
        return respUri;
    }



    public final String getLocUri() {
        return locUri;
    }



    public final void setMeta(final CredElement pMeta) {
        meta = pMeta;
    }



    public final void setTarget2(final String pTarget) {
        target2 = pTarget;
    }



    public final void setSource2(final String pSource) {
        source2 = pSource;
    }



    public final void setSessionNo(final int pSessionNo) {
        sessionNo = pSessionNo;
    }



    /**
     * Fields are declared in a different order from the one equals and hashCode use. Reordering
     * the fold in hashCode changes hash values but not equality.
     */
    private int sessionNo;
    private String credential;
    private String msgId;
    private String locUri;
    private String respUri;
    private String sessionId;
    private int msgNo;
    private String target2;
    private String source2;
    private CredElement meta;
}
