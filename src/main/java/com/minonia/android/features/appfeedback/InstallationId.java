/*
 * Gives each installation a stable id stored in the file INSTALLATION under the app's files
 * directory. The first getInstallationId call writes the MD5 hex of a random UUID if the file is
 * missing, then reads the whole file back and caches the string. A static lock serializes the
 * write and the read across instances, and any caught failure caches "Unknown" instead.
 */
package com.minonia.android.features.appfeedback;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.TrackedFileOutputFactory;
import com.bridato.syncdrive.android.model.util.TrackedFileOutputStream;
import com.minonia.android.util.Logger;

import app.providers.FileFactory;
import filestorage.PhoneStorageHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;
import java.util.UUID;

import javax.inject.Provider;

public final class InstallationId {
    /**
     * Static, so writes and reads from separate instances built by the factory cannot interleave
     * on the same file.
     */
    private static final Object lock = new Object();
    private String installationId;
    private final Provider<Logger> loggerProvider;
    private final FileFactory fileFactory;
    private final PhoneStorageHandler fileHelper;
    private final TrackedFileOutputFactory fileWriter;
    private final Context context;

    /**
     * Renders the digest as a positive BigInteger in base 16, which drops leading zero nibbles.
     * For example, a digest starting 0x0a gives text starting with "a", so the result can be
     * shorter than 32 characters. If MD5 is unavailable, the input itself is returned.
     */
    private String md5(String str) {
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.update(str.getBytes(), 0, str.length());
            return new BigInteger(1, instance.digest()).toString(16);
        } catch (NoSuchAlgorithmException e) {
            loggerProvider.get().e("AppEnrich.Installation", "MD5", e, new Object[0]);
            return str;
        }
    }

    private void writeInstallationFile(File file) throws IOException {
        synchronized (lock) {
            TrackedFileOutputStream openForWrite;
            try {
                openForWrite = this.fileWriter.openForWrite(file);
            } catch (FileNotFoundException e) {
                loggerProvider.get().e("AppEnrich.Installation", "writeInstallationFile() Not able to write installation file ==> Exception: " + e);
                openForWrite = null;
            }
            // When the file cannot be opened, the error is only logged and no file is written. The
            // following read in getInstallationId then fails and yields "Unknown".
            if (openForWrite != null) {
                try {
                    openForWrite.write(md5(UUID.randomUUID().toString()).getBytes());
                } finally {
                    // Closes the stream even when write throws, and that IOException still reaches
                    // getInstallationId.
                    openForWrite.close();
                }
            }
        }
    }

    public final String getInstallationId() {
        if (installationId == null) {
            FileFactory fileFactory2 = fileFactory;
            File filesDir = context.getApplicationContext().getFilesDir();
            // This throws outside the try, so a null factory reaches the caller instead of
            // becoming "Unknown".
            Objects.requireNonNull(fileFactory2);
            File file = new File(filesDir, "INSTALLATION");
            try {
                if (!file.exists()) {
                    writeInstallationFile(file);
                }
                installationId = readInstallationFile(file);
            } catch (Exception e) {
                loggerProvider.get().e("AppEnrich.Installation", "Exception while read/write installation id %s", e.getMessage());
                // Cached like a real id, so later calls on this instance return "Unknown" without
                // trying the file again.
                installationId = "Unknown";
            }
        }
        return installationId;
    }

    final String readInstallationFile(File file) throws IOException {
        byte[] bArr;
        synchronized (lock) {
            Objects.requireNonNull(this.fileHelper);
            RandomAccessFile randomAccessFile = new RandomAccessFile(file, "r");
            try {
                // Sizes the buffer to the whole file and decodes it with the platform default
                // charset, the same charset used for writing the hex text.
                bArr = new byte[(int) randomAccessFile.length()];
                randomAccessFile.readFully(bArr);
            } finally {
                randomAccessFile.close();
            }
        }
        return new String(bArr);
    }

    public InstallationId(Context context2, Provider<Logger> loggerProvider2, FileFactory fileFactory2, PhoneStorageHandler phoneStorageHandler, TrackedFileOutputFactory trackedFileOutputFactory) {
        this.context = context2;
        this.loggerProvider = loggerProvider2;
        this.fileFactory = fileFactory2;
        this.fileHelper = phoneStorageHandler;
        this.fileWriter = trackedFileOutputFactory;
    }
}
