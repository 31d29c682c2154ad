/*
 * Holds a content item's permission and detail as two enums, both starting at NONE, and answers
 * yes/no queries by comparing them. The string setters turn a constant name into an enum value
 * with valueOf. They ignore null or empty input, and on a name that matches no constant they log
 * the error and keep the previous value.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import android.text.TextUtils;

import com.minonia.android.util.Logger;

import java.io.Serializable;

public class ContentPermission implements Serializable {

    private static final long serialVersionUID = 1L;

    private Permission mPermission;

    private Detail mDetail;

    public ContentPermission() {
        mPermission = Permission.NONE;
        mDetail = Detail.NONE;
    }

    public void setDetail(String detail, Logger logger) {
        if (!TextUtils.isEmpty(detail)) {
            try {
                // valueOf is case-sensitive, so "virus" throws, is logged, and leaves mDetail
                // unchanged.
                mDetail = Detail.valueOf(detail);
            } catch (Exception e) {
                logger.e(ContentPermission.class.getSimpleName(), "Exception while setting"
                        + " the detail: %s", e);
            }
        }
    }

    public ContentPermission(Permission permission, Detail type) {
        mPermission = Permission.NONE;
        mDetail = Detail.NONE;
        // An enum name is never empty, so in effect only a null argument keeps the NONE default.
        if (permission != null && !TextUtils.isEmpty(permission.name())) {
            mPermission = permission;
        }
        if (type != null && !TextUtils.isEmpty(type.name())) {
            mDetail = type;
        }
    }

    public void describe(Logger logger) {
        logger.d(ContentPermission.class.getSimpleName(), "describe(): permission = %s, detail = %s", mPermission, mDetail);
    }

    /**
     * Both must match; BLOCK together with VIRUS gives false.
     */
    public boolean isBlockPending() {
        return Permission.BLOCK == mPermission && Detail.PENDING == mDetail;
    }

    public boolean isDefault() {
        return Detail.NONE == mDetail && Permission.NONE == mPermission;
    }

    public boolean isPending() {
        return Detail.PENDING == mDetail;
    }

    public boolean isShareForbidden() {
        return Permission.BLOCK == mPermission;
    }

    /**
     * Also true for a default instance, since the permission starts at NONE.
     */
    public boolean isUnknown() {
        return Permission.NONE == mPermission;
    }

    public boolean isVirus() {
        return Detail.VIRUS == mDetail;
    }

    public void setPermission(String permission, Logger logger) {
        if (!TextUtils.isEmpty(permission)) {
            try {
                mPermission = Permission.valueOf(permission);
            } catch (Exception e) {
                logger.e(ContentPermission.class.getSimpleName(), "Exception while setting the "
                        + "permission: %s", e);
            }
        }
    }

    public enum Permission {
        NONE, SHARE, VIEW, BLOCK
    }

    public enum Detail {
        NONE, PENDING, COPYRIGHT, VIRUS
    }
}
