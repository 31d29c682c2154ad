/*
 * Sets the owner's flag to false through FujiPhotoService.setSelveTroEnabled when run.
 */
package com.minonia.print.service.fuji;

final class ResetFlagRunnable implements Runnable {
    private final FujiPhotoService owner;

    ResetFlagRunnable(final FujiPhotoService owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        FujiPhotoService.setSelveTroEnabled(owner, false);
    }
}
