/*
 * Abstract base that keeps the upload context given to its constructor for subclasses.
 */
package com.localytics.androidx;

abstract class BaseComponent
{
    protected UploadContext context;
    protected Converters helper;

    public BaseComponent(UploadContext uploadContext)
    {
        context = uploadContext;
    }

}
