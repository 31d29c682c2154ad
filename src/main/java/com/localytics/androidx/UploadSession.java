/*
 * Interface exposing a tag and a log call taking level, tag and flag.
 */
package com.localytics.androidx;

interface UploadSession
{
    void log(int level, String tag, boolean flag);

    String getTag();
}
