/*
 * Contract for a settings store that is opened by name and holds entries under string keys, either
 * as SettingsValue objects or as raw byte arrays. It also offers save, clear and close, and every
 * operation reports failure through SettingsStorageException.
 */
package com.torsavio.calnezo.sdk.settingsstorage;

public abstract interface SettingsStorage
{
  public abstract void clear()
    throws SettingsStorageException;
  
  public abstract void close()
    throws SettingsStorageException;
  
  public abstract SettingsValue get(String paramString, SettingsValue paramSettingsValue)
    throws SettingsStorageException;
  
  public abstract byte[] get(String paramString)
    throws SettingsStorageException;
  
  public abstract void open(String paramString)
    throws SettingsStorageException;
  
  public abstract void save()
    throws SettingsStorageException;
  
  public abstract void set(String paramString, SettingsValue paramSettingsValue)
    throws SettingsStorageException;
  
  public abstract void set(String paramString, byte[] paramArrayOfByte)
    throws SettingsStorageException;
}
