package com.torsavio.calnezo.sdk.syncmlcodecs;

import app.calnezo.XmlCodec;

import com.torsavio.calnezo.sdk.configurator.ConfigurationException;

/**
 * Builds an XmlCodec from a string and an int. A failure surfaces as ConfigurationException.
 */
public abstract interface CodecFactory
{
  public abstract XmlCodec create(String paramString, int paramInt)
    throws ConfigurationException;
}
