package com.bridato.syncdrive.android.model.nab.model;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;

/**
 * The signed-in user as analytics identify them.
 */
public class UserInfo {

    private final NabUtil nabUtil;

    public UserInfo(final NabUtil nabUtil) {
        this.nabUtil = nabUtil;
    }

    /**
     * {@return the user's LCID as stored by the NAB login; null before login}
     */
    public String getId() {
        return nabUtil.getLcid();
    }
}
