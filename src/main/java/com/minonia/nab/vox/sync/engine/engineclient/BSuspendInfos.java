/*
 * Keeps a list of byte arrays and saves it with Java serialization to the app-private file
 * "suspend". load reads that file back, or returns a new object when reading fails, and then sets
 * the Context again because serialization skips it. save overwrites the file with the whole
 * object, alreadyExist checks whether the file is present, and clean deletes it. Every file
 * operation goes through the stored Context, so an instance needs one before save, alreadyExist or
 * clean.
 */
package com.minonia.nab.vox.sync.engine.engineclient;

import android.content.Context;

import com.minonia.android.util.Logger;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

public class BSuspendInfos implements Serializable {

    private static final long serialVersionUID = 4994501093376705463L;
    /**
     * Transient, so it is not stored in the file; load sets it again after reading.
     */
    private transient Context context;
    /**
     * Only the size constructor creates this list, so add needs an instance built that way or
     * loaded from a file that held a list.
     */
    private ArrayList<byte[]> _byteArrays;
    /**
     * Name of the file holding this object.
     */
    public String getObjectId() {
        return "suspend";
    }
    protected transient Logger mLog;

    public BSuspendInfos(Context aContext, Logger log) {
        context = aContext;
        mLog = log;
    }

    /**
     * Any failure, such as a missing file or a stream from an incompatible class, is logged and
     * returns a new object instead of throwing. The finally block closes fis whether or not
     * reading succeeded.
     */
    public static BSuspendInfos load(Context aContext, Logger log) {
        BSuspendInfos res = null;
        ObjectInputStream in;
        FileInputStream fis = null;
        try {
            fis = aContext.openFileInput("suspend");
            if (fis != null) {
                in = new ObjectInputStream(fis);
                res = (BSuspendInfos)in.readObject();
                in.close();
            }
        }
        catch (Exception e) {
            log.e("NabCoreServices", "SYNC - Can not get infos for BSuspendInfos:" + e.getMessage());
            log.e("NabCoreServices", "SYNC - RecordStoreException => deleteSettings()  suspend");
        }
        finally {
            if (fis != null) {
                try {
                    fis.close();
                }
                catch (IOException e) {
                }
            }
        }

        if (res == null)
        {
            res = new BSuspendInfos(aContext, log);
        }
        else
        {
            res.context = aContext;
        }
        return res;
    }

    public boolean alreadyExist() {
        String[] fileNames = context.fileList();
        if (fileNames != null) {
            for (int key = 0; key < fileNames.length; key++) {
                if (fileNames[key] != null && fileNames[key].equals(getObjectId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Replaces the file contents and logs IOExceptions instead of throwing. mLog is checked first
     * because it is transient and stays null after deserialization or with the size constructor.
     */
    public void save() {
        FileOutputStream fos = null;
        try {
            fos = context.openFileOutput(getObjectId(), Context.MODE_PRIVATE);
            if (fos != null) {
                ObjectOutputStream out = new ObjectOutputStream(fos);
                out.writeObject(this);
                out.flush();
                out.close();
            }
        }
        catch (IOException e) {
            if (mLog != null) {
                mLog.e("NabCoreServices", "SYNC - Can not save " + getObjectId() + ":" + e.getMessage(), e);
            }
        }
        finally {
            if (fos != null) {
                try {
                    fos.close();
                }
                catch (IOException e) {
                }
            }
        }

    }

    public BSuspendInfos(Context aContext, int size) {
        context = aContext;
        _byteArrays = new ArrayList<byte[]>(size);
    }

    public void add(byte[] byteArray) {
        _byteArrays.add(byteArray);
    }

    public void clean() {
        context.deleteFile(this.getObjectId());
    }

    public ArrayList<byte[]> getByteArrays() {
        return _byteArrays;
    }
}
