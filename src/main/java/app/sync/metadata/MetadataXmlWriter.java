/*
 * Serializes a list of file nodes into an XML metadata document and saves it as a time-stamped
 * file in the upload cache directory, returning the name it wrote to. serializeFiles builds the
 * whole document in memory with tag names taken from ApiConfigManager, then hands the text to
 * writeMetaFile, which creates the directory, names the file from the tag and the current time,
 * and writes through TrackedFileOutputFactory. A failed write switches DataStorage to fallback
 * storage and tries once more; IO and argument errors reach the caller as ModelException with an
 * error code.
 */
package app.sync.metadata;

import android.util.Xml;

import androidx.compose.animation.core.g_2;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.TrackedFileOutputFactory;
import com.bridato.syncdrive.android.model.util.TrackedFileOutputStream;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.ixvavio.model.dv.finalize.Files;
import com.minonia.mobilecomponents.android.ixvavio.repo.FileNode;
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler;

import apiconfig.ApiConfigManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringWriter;
import java.sql.Time;
import java.util.Date;

import org.xmlpull.v1.XmlSerializer;

public final class MetadataXmlWriter {
    private final Logger logger;
    private final DataStorage preferences;
    /**
     * Each write attempt asks this factory for a new output stream.
     */
    private final TrackedFileOutputFactory fileFactory;

    public MetadataXmlWriter(DataStorage preferences, Logger logger, TrackedFileOutputFactory fileFactory) {
        this.preferences = preferences;
        this.logger = logger;
        this.fileFactory = fileFactory;
    }

    /**
     * The visible suffix is hours, minutes and seconds in the default time zone, joined by
     * underscores with no zero padding, then .xml, so 14:05:09 gives a name ending in _14_5_9.xml.
     */
    private String buildFileName(String fileName, Time time, String dir) {
        return androidx.activity.result.d_2.c(dir, fileName, "_").append(time.getHours()).append("_").append(time.getMinutes()).append("_").append(time.getSeconds()).append(".xml").toString();
    }

    /**
     * Wraps the text in an element named by the config's checksum parameter, with an empty
     * namespace like every element written here.
     */
    private void writeStringElement(ApiConfigManager config, String str, XmlSerializer serializer) throws IOException {
        serializer.startTag("", config.getChecksumParam());
        serializer.text(str);
        serializer.endTag("", config.getChecksumParam());
    }

    private void writeNameElement(ApiConfigManager config, String str, XmlSerializer serializer) throws IOException {
        serializer.startTag("", config.getFileNameParam());
        serializer.text(str);
        serializer.endTag("", config.getFileNameParam());
    }

    /**
     * The size is written as its decimal string, so 2048 becomes the text 2048.
     */
    private void writeSizeElement(ApiConfigManager config, long size, XmlSerializer serializer) throws IOException {
        serializer.startTag("", config.getSizeParam());
        serializer.text(String.valueOf(size));
        serializer.endTag("", config.getSizeParam());
    }

    private void writePathElement(ApiConfigManager config, String str, XmlSerializer serializer) throws IOException {
        serializer.startTag("", config.getParentPathParam());
        serializer.text(str);
        serializer.endTag("", config.getParentPathParam());
    }

    /**
     * The timestamp becomes a Time only so buildFileName can read its hour, minute and second
     * fields.
     */
    private String writeMetaFile(StringWriter strWriter, long currentTime, String tag)
            throws ModelException {
        String xmlFileName;
        TrackedFileOutputStream outputStream = null;
        Date date = new Date(currentTime);
        Time time = new Time(date.getTime());
        String dir = this.preferences.getUploadCacheDir();
        // Ensures the cache directory exists before the stream is opened; the result of mkdirs is
        // not checked.
        new File(dir).mkdirs();
        xmlFileName = buildFileName(tag, time, dir);
        this.logger.d("a", "generateMetaData xmlFileName: %s", xmlFileName);
        // Close is inside the try, so an IOException from create, write, flush or close sends
        // control to the single retry.
        try {
            outputStream = this.fileFactory.create(xmlFileName);
            outputStream.write(strWriter.toString().getBytes());
            outputStream.flush();
            outputStream.close();
        } catch (IOException e) {
            String str = "a";
            String str2 = "writeMetaDataToFile - first IOException: %s";
            logger.d(str, str2, e);
            g_2.o(outputStream);
            // Switch to the fallback storage and retry the write once
            this.preferences.fallBackStorage(str, HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS);
            // The retry name is rebuilt from the same tag, time and dir read before the fallback.
            xmlFileName = buildFileName(tag, time, dir);
            this.logger.d(str, "generateMetaData xmlFileName after fallback: %s", xmlFileName);
            try {
                outputStream = this.fileFactory.create(xmlFileName);
                outputStream.write(strWriter.toString().getBytes());
                outputStream.flush();
                outputStream.close();
            } catch (IOException e2) {
                this.logger.d(str, "writeMetaDataToFile - second IOException: %s", e2);
                this.logger.d(str, "throwing ModelException");
                throw new ModelException("err_io", e2.getMessage());
            } finally {
                g_2.o(outputStream);
            }
        }
        return xmlFileName;
    }

    public final String serializeFiles(Files files, ApiConfigManager config, String tag) throws ModelException {
        try {
            XmlSerializer serializer = Xml.newSerializer();
            StringWriter strWriter = new StringWriter();
            serializer.setOutput(strWriter);
            // The XML declaration states UTF-8 and standalone="yes".
            serializer.startDocument("UTF-8", Boolean.TRUE);
            serializer.startTag("", config.getFilesParam());
            serializer.attribute("", config.getXmlnsParam(), config.getDvNamespace());
            // Each file becomes one element whose children come in a fixed order: name, parent
            // path, size, checksum, content token; an empty list yields a root element with no
            // children.
            for (int i = 0; i < files.getFileList().size(); i++) {
                FileNode file = files.getFileList().get(i);
                serializer.startTag("", config.getFileParam());
                writeNameElement(config, file.getName(), serializer);
                writePathElement(config, file.getParentPath().getPath(), serializer);
                writeSizeElement(config, file.getSize(), serializer);
                writeStringElement(config, file.getChecksum(), serializer);
                serializer.startTag("", config.getContentTokenParam());
                serializer.text(file.getContentToken());
                serializer.endTag("", config.getContentTokenParam());
                serializer.endTag("", config.getFileParam());
            }
            serializer.endTag("", config.getFilesParam());
            serializer.endDocument();
            // Serialization completes in memory before storage is touched, so a serializer error
            // leaves no partial file.
            return writeMetaFile(strWriter, System.currentTimeMillis(), tag);
        } catch (IllegalArgumentException e) {
            throw new ModelException("err_illegalargument", e.getMessage(), e);
        } catch (FileNotFoundException e2) {
            throw new ModelException("err_filenotfound", e2.getMessage());
        } catch (IOException e3) {
            throw new ModelException("err_io", e3.getMessage());
        }
    }
}
