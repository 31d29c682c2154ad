/*
 * Link item for shared content that also carries an href and returns its thumbnail link wherever
 * an original resource link is asked for. Width and height come straight from the inherited
 * fields, and the config manager is ignored. The href takes part in equality, in the contents
 * string and in the validity check.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import android.text.TextUtils;

import com.minonia.salt.LinkBuilder;

import apiconfig.SncConfigManager;

public class ShareLinkItem extends LinkItem {

    private static final long serialVersionUID = 1L;
    private final String href;

    public ShareLinkItem(String href, String name, int width, int height, LinkItem.MediaType type, LinkBuilder linkBuilder) {
        super(name, width, height, type, linkBuilder);
        this.href = href;
    }

    @Override
    public String getOriginalResourceLink(String ssoToken) {
        return getThumbnailLink();
    }

    @Override
    boolean isEquals(Object o) {
        // Only another ShareLinkItem can be equal, and only when its href matches and the parent
        // check also passes; a plain LinkItem fails the instanceof test.
        return o instanceof ShareLinkItem && isEquals(((ShareLinkItem) o).href, href) && super.isEquals(o);
    }

    @Override
    public String getOriginalResourceLink(String deviceId, String userId) {
        return getThumbnailLink();
    }

    @Override
    public boolean equals(Object o) {
        return isEquals(o);
    }

    @Override
    protected StringBuilder getContents() {
        return super.getContents().append(href);
    }

    @Override
    int getHeight(SncConfigManager sncConfigManager) {
        return height;
    }

    @Override
    public String getOriginalResourceLinkWithAccessToken(String accessToken, String deviceId) {
        // Shared items have no access-token link, so callers get null here instead of the
        // thumbnail link returned by the other two original-link methods.
        return null;
    }

    @Override
    public String getThumbnailLink() {
        return getThumbnailLink(width, height);
    }

    @Override
    int getWidth(SncConfigManager sncConfigManager) {
        return width;
    }

    boolean isEmpty() {
        return TextUtils.isEmpty(href);
    }

    @Override
    public boolean isValid() {
        // A null or empty href makes the item invalid even when every parent check passes.
        return super.isValid() && !isEmpty();
    }

}
