/*
 * Describes a repository in a list. Built from a Repository, it takes the repository name, a
 * device display name and a device type from the repository's attributes, and records whether it
 * is the default one. It binds through the binder's repository method.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import com.minonia.mobilecomponents.android.ixvavio.model.dv.repositories.Repository;
import com.minonia.mobilecomponents.android.ixvavio.model.dv_ext.ClientAttribute;
import thumbnails.validation.ThumbnailItemBinder;
import viewholder.ItemViewHolder;

import java.util.List;

public class RepositoryDescriptionItem extends DescriptionItem {

    private static final long serialVersionUID = 1587325915515414073L;
    private boolean mIsDefault;

    /**
     * @param repository
     * @param isDefault
     */
    public RepositoryDescriptionItem(final Repository repository, final boolean isDefault) {
        super();
        setRepoName(repository.getName());
        // This runs after setRepoName; if the attributes are not found, the display name and type
        // stay as the superclass constructor left them.
        updateDeviceDisplayNameAndType(repository);
        mIsDefault = isDefault;
    }

    /**
     * Takes the device display name and type from the repository's attributes.
     * 
     * @param repository
     */
    void updateDeviceDisplayNameAndType(final Repository repository) {
        final List<ClientAttribute> clientAttributes = repository.getAttributes();
        if (clientAttributes != null) {
            for (ClientAttribute clientAttribute : clientAttributes) {
                final String name = clientAttribute.getName();
                // Names must match exactly, including case. Other attributes are ignored, the last
                // one wins when a name repeats, and a null list changes nothing.
                if ("deviceDisplayName".equals(name)) {
                    setDeviceDisplayName(clientAttribute.getContent());
                } else if ("deviceType".equals(name)) {
                    setDeviceType(clientAttribute.getContent());
                }
            }
        }
    }

    @Override
    public void acceptVisitor(final ThumbnailItemBinder theBinder, final ItemViewHolder itemvh) {
        theBinder.bindRepository(this, itemvh);
    }
}
