package com.minonia.mobilecomponents.android.dvtransfer.util;

import android.annotation.SuppressLint;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Xml;

import com.minonia.android.util.ClockProvider;
import com.minonia.android.util.Logger;
import com.minonia.android.util.StreamUtils;
import com.minonia.mobilecomponents.android.ixvavio.repo.Path;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileRequestItemMetadata;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.minonia.mobilecomponents.android.dvtransfer.model.MetadataResult;
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler;
import brabefen.DvtUserApi;
import app.files2.MediaFileAccess;
import com.bridato.syncdrive.android.model.util.TrackedFileOutputFactory;
import com.bridato.syncdrive.android.model.util.TrackedFileOutputStream;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringWriter;
import java.sql.Time;
import java.text.ParseException;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

/**
 * Generates metadata into xml file. The class creates xml metadata with all its proper attributes,
 *  checksum and content tokens.
 */
public final class XmlMetadataGenerator {

    private DataStorage storage;
    private ContentHasher checksumCalculator;
    private Logger logger;
    private final TrackedFileOutputFactory fileFactory;
    private final ClockProvider dateParser;
    private MediaFileAccess fileAccessor;
    private DvtUserApi metaDataHelper;

    public XmlMetadataGenerator(DataStorage storage, Logger logger, ContentHasher checksumCalculator,
                                TrackedFileOutputFactory fileFactory, ClockProvider dateParser,
                                MediaFileAccess fileAccessor, DvtUserApi metaDataHelper) {
        this.storage = storage;
        this.logger = logger;
        this.checksumCalculator = checksumCalculator;
        this.fileFactory = fileFactory;
        this.dateParser = dateParser;
        this.fileAccessor = fileAccessor;
        this.metaDataHelper = metaDataHelper;
    }

    /**
     * Get whether the exif data determines the file is a rt collage file
     * @param uri file uri
     * @return boolean corresponding on if the file is a rt collage with the
     * exception that any exception while reading the exif data will result in false being returned.
     */
    @SuppressLint("ExifInterface")
    static boolean isRtCollage(Logger logger, MediaFileAccess fileAccessor, final String filePath, Uri uri)
    {
        final ExifInterface exifInterface;
        logger.d("l", "getting ExifInterface - filePath: %s - Uri: %s", filePath, uri);
        // Any exception, not only IOException, is logged and turned into false.
        try
        {
            exifInterface = fileAccessor.getExifInterface(uri, filePath);
        }
        catch( final Exception xIo )
        {
            logger.e( "l", "fetchEXIFFromFile got an IOException - %s",
                xIo.getMessage() );

            return false;
        }
        // A null interface or a missing user comment also yields false. The comment must equal
        // RT_COLLAGE exactly, ignoring case.
        if( exifInterface != null )
        {
            final String userComment = exifInterface.getAttribute( ExifInterface.TAG_USER_COMMENT );
            if (userComment != null) {
                return "RT_COLLAGE".equalsIgnoreCase(userComment);
            }
        }
        return false;
    }

    /**
     * Returns a comma separated list of content tokens
     * @param content Metadata content
     * @param overrideUseContentTokens whether to use the content tokens of the metadata item
     * @param contentTokens List of content tokens
     * @return String containing comma separated content tokens
     */
    private String resolveContentTokens(final FileRequestItemMetadata content,
                                          final boolean overrideUseContentTokens,
                                          final String contentTokens) {
        // With the override off, contentTokens is returned unchanged, possibly null.
        String result = contentTokens;
        if( overrideUseContentTokens )
        {
            //
            // Join the item's own content tokens as a comma separated list
            //

            final StringBuilder strbuf = new StringBuilder();

            // The contentTokens argument is ignored on this path. An empty list gives "", and
            // ["a", "b"] gives "a,b" with no trailing comma.
            final Iterator<String> iter = content.getContentTokens().iterator();

            while( iter.hasNext() )
            {
                strbuf.append( iter.next() );

                if( iter.hasNext() )
                {
                    strbuf.append( ',' );
                }
            }

            result = strbuf.toString();
        }
        return result;
    }

    /**
     * Builds xmlFileName from fileName, Time and absolute path
     * @param fileName file name
     * @param mDT time which got from last modified date
     * @param dirAbsPath absolute path of parent folder path
     * @return xmlFileName
     */
    private String buildXmlFileName(String fileName, Time mDT, String dirAbsPath) {
        // No separator is inserted, so dirAbsPath must end with one. Example: "/cache/", "pic.jpg"
        // and 08:09:14 give "/cache/pic.jpg_8_9_14.xml". Fields are not zero-padded and the date
        // is not part of the name. The same file name at the same time of day on another date
        // therefore maps to the same xml file.
        return dirAbsPath + fileName + "_" +
                mDT.getHours() + "_" + mDT.getMinutes() + "_" + mDT.getSeconds() + ".xml";
    }

    /**
     * Writes checksum to the XmlSerializer stream
     * @param checksumString
     * @param xmlSerializer
     * @throws IOException
     */
    private void writeChecksum(String checksumString, XmlSerializer xmlSerializer) throws IOException {
        xmlSerializer.startTag("", "checksum");
        xmlSerializer.text(checksumString);
        xmlSerializer.endTag("", "checksum");
    }

    /**
     * Writes image quality to XmlSerializer stream
     * @param imageQualityString
     * @param xmlSerializer
     * @throws IOException
     */
    private void writeImageQuality(String imageQualityString, XmlSerializer xmlSerializer) throws IOException {
        xmlSerializer.startTag("", "systemAttribute");
        xmlSerializer.attribute("", "name", "Real-Network-Image-Quality");
        xmlSerializer.text(imageQualityString);
        xmlSerializer.endTag("", "systemAttribute");
    }

    /**
     * Writes name to XmlSerializer stream
     * @param fileName
     * @param xmlSerializer
     * @throws IOException
     */
    private void writeName(String fileName, XmlSerializer xmlSerializer) throws IOException {
        xmlSerializer.startTag("", "name");
        xmlSerializer.text(fileName);
        xmlSerializer.endTag("", "name");
    }

    /**
     * Writes the Real-Network-SAID client attribute and the Title system attribute to the
     * XmlSerializer stream, each only when it is available.
     * @param filePath
     * @param fileName
     * @param xmlSerializer
     * @throws IOException
     */
    private void writeSaidAndTitle(String filePath, String fileName, XmlSerializer xmlSerializer) throws IOException {
        // Each attribute is written only when its value is non-null and non-empty, so either, both
        // or neither may appear.
        String cloudURL = metaDataHelper.buildUrl(filePath, fileName);
        String fileURL = metaDataHelper.getUrlFor(fileName);
        // copy cloudURL to the xmlSerializer
        if (null != cloudURL && !cloudURL.isEmpty()) {
            xmlSerializer.startTag("", "clientAttribute");
            xmlSerializer.attribute("", "name", "Real-Network-SAID");
            xmlSerializer.text(cloudURL);
            xmlSerializer.endTag("", "clientAttribute");
        }
        // copy fileURL to the xmlSerializer
        if (null != fileURL && !fileURL.isEmpty()) {
            xmlSerializer.startTag("", "systemAttribute");
            xmlSerializer.attribute("", "name", "Title");
            xmlSerializer.text(fileURL);
            xmlSerializer.endTag("", "systemAttribute");
        }
    }

    /**
     * Writes size to the XmlSerializer stream
     * @param size
     * @param xmlSerializer
     * @throws IOException
     */
    private void writeSize(long size, XmlSerializer xmlSerializer) throws IOException {
        xmlSerializer.startTag("", "size");
        xmlSerializer.text(String.valueOf(size));
        xmlSerializer.endTag("", "size");
    }

    /**
     * This method creates two system attributes (creationDate and captureDate).
     * Information for the creation of these attributes is the same.
     * @param createDate
     * @param filePath
     * @param xmlSerializer
     * @throws IOException
     */
    private void writeDates(boolean createDate, String filePath, XmlSerializer xmlSerializer) throws IOException {
        // Nothing is written unless createDate is set and the value is non-empty. Both attributes
        // then carry the same text.
        if (createDate) {
            // if legacy is enabled, do creationDate and captureDate attributes
            if (!TextUtils.isEmpty(filePath)) {
                //  creationDate attribute
                xmlSerializer.startTag("", "systemAttribute");
                xmlSerializer.attribute("", "name", "Creation-Date");
                xmlSerializer.text(filePath);
                xmlSerializer.endTag("", "systemAttribute");
                // captureDate attribute
                xmlSerializer.startTag("", "systemAttribute");
                xmlSerializer.attribute("", "name", "Capture-Date");
                xmlSerializer.text(filePath);
                xmlSerializer.endTag("", "systemAttribute");
            }
        }
    }

    /**
     * Write parentPath to the XmlSerializer stream
     * @param parentPath
     * @param xmlSerializer
     * @throws IOException
     */
    private void writeParentPath(String parentPath, XmlSerializer xmlSerializer) throws IOException {
        xmlSerializer.startTag( "", "parentPath" );
        xmlSerializer.text( parentPath );
        xmlSerializer.endTag( "", "parentPath" );
    }

    /**
     * This method writes Metadata File, retrying once after a storage fallback
     * @param strWriter
     * @param lastModified
     * @param fileName
     * @return the name of the written xml file
     * @throws DvtException
     */
    private String writeMetaDataFile(StringWriter strWriter, long lastModified, String fileName)
            throws DvtException {

        // Convert the last modified time to a java Date
        final Date mDate = new Date( lastModified );

        // Convert the java date into a time structure in order to extract field by field
        final Time mDT = new Time( mDate.getTime() );

        // Get the folder to write to
        String dirAbsPath = storage.getUploadCacheDir();

        // Make sure the folder exists.
        final File dir = new File( dirAbsPath );
        // Creates any missing parent folders; an existing folder is left as is.
        dir.mkdirs();
        // Hours, minutes and seconds come from the Date getters, which use the device's default
        // time zone.
        String xmlFileName = buildXmlFileName(fileName,mDT, dirAbsPath);

        logger.d("l", "generateMetaData xmlFileName: %s",
                xmlFileName);

        TrackedFileOutputStream fo = null;
        try
        {
            fo = fileFactory.create( xmlFileName );

            // getBytes() uses the platform default charset, UTF-8 on Android, which matches the
            // encoding declared in the document.
            fo.write( strWriter.toString().getBytes() );
            fo.flush();
            fo.close();
        }
        catch( final IOException xIO )
        {
            logger.d("l","writeMetaDataToFile - first IOException: %s", xIO );
            StreamUtils.closeQuietly( fo );

            // After the first IOException the storage is told to fall back, then the write is
            // tried exactly once more.
            storage.storageFallBack( HandsetStorageHandler.DetectionReason.READ_WRITE_ACCESS );

            dirAbsPath = storage.getUploadCacheDir();
            new File( dirAbsPath ).mkdirs();
            xmlFileName = buildXmlFileName(fileName,mDT, dirAbsPath);

            logger.d("l","generateMetaData xmlFileName after fallback: %s",
                    xmlFileName);
            try
            {
                fo = fileFactory.create( xmlFileName );
                fo.write( strWriter.toString().getBytes() );
                fo.flush();
                fo.close();
            }
            catch (final IOException xIoWnd) {
                logger.d("l","writeMetaDataToFile - second IOException: %s", xIoWnd );
                logger.d("l","throwing ModelException");
                // A second failure ends the attempt as a DvtException with code err_io.
                throw new DvtException( "err_io", xIoWnd.getMessage() );
            }

            finally
            {
                StreamUtils.closeQuietly( fo );
            }
        }
        return xmlFileName;
    }

    protected final Date parseDate( final String dateString ) {
        // Null input returns null without calling the parser. A ParseException is logged and also
        // gives null; other exceptions propagate.
        if (dateString != null) {
            try {
                return dateParser.parse(dateString);
            } catch (ParseException excp) {
                logger.e("l", "Exception while parsing the Date ", excp);
            }
        }
        return null;
    }

    /**
     * Generates a metadata file for transfer to the server.
     *
     * @param contentsItem
     * @param remoteDirectory
     * @param overrideUseContentTokens
     * @param existingChecksum
     * @param contentTokens
     * @param isLegacy
     * @return The MetadataResult object containing the metadata file name and checksum
     * @throws DvtException
     */
    public MetadataResult generateMetadata(final FileRequestItemMetadata contentsItem,
                                           final String remoteDirectory,
                                           final boolean overrideUseContentTokens,
                                           final String existingChecksum,
                                           final String contentTokens,
                                           final boolean isLegacy) throws DvtException {
        // If the media file does not exist, nothing is written and the result carries an empty
        // file name and an empty checksum.
        MetadataResult metadataResult = new MetadataResult();

        final String filePath = contentsItem.getFileName();
        final boolean isTokenRequest = ( contentsItem
                .getContentCreateRequest() != null );

        String checksum = "";
        String xmlFileName = "";

        String creationDate = null;
        // creationDate stays null for non-legacy items, so no date attributes are written and
        // parseDate receives null below.
        if (isLegacy) {
            // If this is a legacy device, get the creation date for the file
            creationDate = metaDataHelper.buildFilePath(filePath, contentsItem.getUri());
        }

        //
        // Generate metadata XML file when media file exists on the device
        //

        final boolean fileExists = fileAccessor
                .fileExists(contentsItem.getUri(), contentsItem.getFileName());

        if( fileExists )
        {
            final long size = contentsItem.getContentType().getSize();
            try
            {

                //
                // Calculates checksum if there is no reference checksum
                //

                if( isTokenRequest || overrideUseContentTokens )
                {
                    //
                    // The metadata item share and change - getting new checksum
                    //

                    checksum = checksumCalculator.computeHash(filePath, contentsItem.getUri() );

                }
                else
                {
                    //
                    // The metadata item share but not change - using old checksum
                    //

                    checksum = existingChecksum;
                }
                // The input item receives the checksum before any XML is written, so it keeps it
                // even if writing fails later.
                contentsItem.setChecksum( checksum );

                //
                // remove the absolute path name and use just the file name
                //
                String fileNameWithoutPath = Path.retrieveFileNameFromPath( filePath );

                String parentPath = remoteDirectory;
                // Example: client id "abc" and remote directory "/photos" give "/abc/photos". No
                // separator is inserted between the two.
                parentPath = String.format( "/%s", metaDataHelper.getClientId() +parentPath);

                // Create the xml serializer
                final XmlSerializer xmlSerializer  = Xml.newSerializer();
                // The whole document is built in memory; the file is written only after
                // endDocument().
                final StringWriter strWriter = new StringWriter();

                xmlSerializer.setOutput(strWriter);
                xmlSerializer.startDocument("UTF-8", true);

                xmlSerializer.startTag( "", "files" );
                xmlSerializer.attribute( "", "xmlns", "http://dv.bridato.com/ns/1.0" );

                xmlSerializer.startTag( "", "file" );

                writeName(fileNameWithoutPath, xmlSerializer);

                writeParentPath(parentPath, xmlSerializer);

                writeSize(size, xmlSerializer);

                writeChecksum(checksum, xmlSerializer);

                writeSystemAttributes(contentsItem, xmlSerializer);
                //
                // Creates creationDate and captureDate (if option is enabled).
                //
                writeDates(isLegacy, creationDate, xmlSerializer);

                // write image quality system attribute
                String imageQuality = metaDataHelper.buildCacheKey(contentsItem.getFileName(),
                        getMimeType(contentsItem),
                        parseDate(creationDate));
                // The image quality attribute is omitted when the helper returns null.
                if (null != imageQuality) {
                    writeImageQuality(imageQuality, xmlSerializer);
                }

                writeSaidAndTitle(filePath, fileNameWithoutPath, xmlSerializer);

                writeCollageAttribute(filePath, contentsItem.getUri(), xmlSerializer);
                if (!isTokenRequest) {
                    // Content tokens are written only when this is not a content create request.

                    xmlSerializer.startTag( "", "contentToken" );

                    // With the override on, the item's own tokens replace the contentTokens
                    // argument.
                    final String contentTokens2 = resolveContentTokens(contentsItem, overrideUseContentTokens, contentTokens);

                    // Tokens are logged only when the helper reports it is enabled.
                    if( metaDataHelper.isEnabled())
                    {
                        logger.v("l",
                                "Content tokens: %s",
                                contentTokens2 );
                    }

                    xmlSerializer.text( contentTokens2 );

                    xmlSerializer.endTag( "", "contentToken" );
                }

                xmlSerializer.endTag( "", "file" );

                xmlSerializer.endTag( "", "files" );

                xmlSerializer.endDocument();

                Date mDate = contentsItem.getLastModifiedDate();

                // A missing last-modified date falls back to the epoch. The file name then uses
                // the epoch's time fields in the default zone.
                if( mDate == null )
                {
                    mDate = new Date( 0 );
                }
                xmlFileName = writeMetaDataFile(strWriter, mDate.getTime(), fileNameWithoutPath);
            }
            catch (IllegalArgumentException xIaWnd)
            {
                // Only this wrapper keeps the cause; the other two pass on just the message.
                throw new DvtException("err_illegalargument", xIaWnd.getMessage(), xIaWnd);
            }
            catch ( final FileNotFoundException xFnfWnd ) {
                // FileNotFoundException must be caught before IOException, its superclass, or the
                // code does not compile.
                throw new DvtException("err_filenotfound", xFnfWnd.getMessage());
            }
            catch( final IOException xIoWnd ) {
                throw new DvtException("err_io", xIoWnd.getMessage());
            }
        }

        metadataResult.setFileName(xmlFileName);
        metadataResult.setChecksum(checksum);

        return metadataResult;
    }

    /**
     * get Mime type from FileRequestItemMetadata and return it, otherwise null if Mime type is null
     *
     * @param item FileRequestItemMetadata
     * @return return the Mime type or null
     */
    protected final String getMimeType( final FileRequestItemMetadata item ) {
        final String mime;
        // Returns null when either the content type or its type is null.
        if( ( item.getContentType() != null ) && ( item.getContentType().getType() != null ) ) {
            mime = item.getContentType().getType();
        }
        else {
            mime = null;
        }
        return mime;
    }

    /**
     * get if the file is a rt collage file and write client attribute if it is
     *
     * @param xmlSerializer <code>XmlSerializer</code>

     * @param uri file uri
     * @throws IOException on any error
     */
    final void writeCollageAttribute(final String filePath, final Uri uri,
            final XmlSerializer xmlSerializer) throws IOException {
        // check if collage file
        if (isRtCollage(logger, fileAccessor, filePath, uri)) {
            // Reached only when isRtCollage reports true; read failures count as false.
            logger.d("l","collage setting sys attr");
            // add clientAttribute with Meta-Type="Realtimes-Photo-Collage"
            xmlSerializer.startTag( "", "clientAttribute" );
            xmlSerializer.attribute( "", "name", "Meta-Type" );
            xmlSerializer.text( "Realtimes-Photo-Collage" );
            xmlSerializer.endTag( "", "clientAttribute" );
        }
    }

    /**
     * Add systemAttributes to XmlSerializer
     *
     * @param contentsItem FileRequestItemMetadata which contains system attributes
     * @param xmlSerializer XmlSerializer
     *
     * @throws IOException on any error
     */
    final void writeSystemAttributes( final FileRequestItemMetadata contentsItem, final XmlSerializer xmlSerializer ) throws IOException {
        // Mime-Type is written first, then the map entries in the map's iteration order.
        if( (contentsItem.getContentType() != null) && (contentsItem.getContentType().getType() != null) ) {
            xmlSerializer.startTag( "", "systemAttribute" );
            xmlSerializer.attribute( "", "name", "Mime-Type" );
            xmlSerializer.text( contentsItem.getContentType().getType() );
            xmlSerializer.endTag( "", "systemAttribute" );
        }

        // A map entry also named Mime-Type produces a second attribute with that name.
        for( final Map.Entry<String, String> entry: contentsItem.getSystemAttributes().entrySet() )
        {
            xmlSerializer.startTag( "", "systemAttribute" );
            xmlSerializer.attribute( "", "name", entry.getKey() );
            xmlSerializer.text( entry.getValue() );
            xmlSerializer.endTag( "", "systemAttribute" );
        }
    }
}
