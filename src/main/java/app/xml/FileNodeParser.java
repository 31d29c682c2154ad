/*
 * Reads a run of file elements from XML into FileNode objects and returns them in document order.
 * It either takes a pull parser already positioned mid-document, as when the job parser hands over
 * at its files tag, or the base class builds one lazily from an input stream. Each file start tag
 * opens a new node, and child tags fill its fields. The node is added when the matching file end
 * tag arrives. The stream is closed on every outcome, including errors.
 */
package app.xml;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.ixvavio.repo.FileNode;
import com.minonia.mobilecomponents.android.ixvavio.repo.Path;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

@AutoFactory(allowSubclasses = true)
public final class FileNodeParser extends XmlParserBase {

	public FileNodeParser(@Provided DataConverter settings, @Provided Logger logger, XmlPullParser xmlPullParser) {
		super(settings, logger, xmlPullParser);
	}

	public FileNodeParser(@Provided DataConverter settings, @Provided Logger logger, InputStream inputStream) {
		super(settings, logger, inputStream);
	}

	public final ArrayList<FileNode> parseFileNodes() throws IOException, XmlPullParserException {

		ArrayList<FileNode> fileNodes = new ArrayList<>();
		XmlPullParser xmlPullParser = getParser();
		// Starting from the current event lets a handed-over parser resume at the tag it stopped
		// on, such as files, rather than at the start of the document.
		int evt = xmlPullParser.getEventType();
		FileNode fileNode = null;
		try {
			while (XmlPullParser.END_DOCUMENT != evt) {
				switch (evt) {
				case XmlPullParser.START_TAG:
					final String name = xmlPullParser.getName();

					if (name.equalsIgnoreCase("file")) {
						fileNode = new FileNode();
						break;
					}

					// Child tags seen before the first file tag are ignored, so a leading name or
					// size tag does not reach a null node.
					if (null == fileNode) {
						break;
					}

					if (name.equalsIgnoreCase("name")) {
						fileNode.setName(xmlPullParser.nextText());
					}

					if (name.equalsIgnoreCase("repository")) {
						fileNode.setRepository(xmlPullParser.nextText());
					}

					if (name.equalsIgnoreCase("parentPath")) {
						fileNode.setParentPath(new Path(xmlPullParser.nextText()));
					}

					// A size the converter cannot parse is logged and left unset, and parsing
					// continues with the next tag.
					if (name.equalsIgnoreCase("size")) {
						try {
							fileNode.setSize(settings.parseLongOrThrow(xmlPullParser.nextText()));
						}
						catch (ParseException e) {
							logger.e("e","Failed to parse",e);
						}
					}

					if (name.equalsIgnoreCase("versionCreated")) {
						try {
							fileNode.setLastModified(settings.stringDateToDate2(xmlPullParser.nextText()));
						}
						catch (Exception e) {
							// The date conversion does not declare ParseException, so only that type is handled here
							if (!(e instanceof ParseException)) {
								throw e;
							}
							// An unparsable version date falls back to the current time instead of
							// aborting the parse.
							fileNode.setLastModified(new Date());
						}
					}
					if (name.equalsIgnoreCase("systemAttribute")) {
						final String attribute = xmlPullParser.getAttributeValue(null, "name");
						// Only the first matching attribute name is applied. Unlike
						// versionCreated, a ParseException from the Timeline-Date conversion is
						// not handled here; it reaches the generic handler below and is rethrown
						// as an XmlPullParserException.
						if (attribute.equalsIgnoreCase("Timeline-Date")) {
							fileNode.setTimelineDate(settings.stringDateToDate2(xmlPullParser.nextText()));
						}
						else if (attribute.equalsIgnoreCase("Mime-Type")) {
							fileNode.setMimeType(xmlPullParser.nextText());
						}
						else if (attribute.equalsIgnoreCase("Favorite")) {
							fileNode.setFavorite(Boolean.parseBoolean(xmlPullParser.nextText()));
						}
						else if (attribute.equalsIgnoreCase("Album")) {
							fileNode.setAlbum(xmlPullParser.nextText());
						}
						else if (attribute.equalsIgnoreCase("Artist")) {
							fileNode.setArtist(xmlPullParser.nextText());
						}
						else if (attribute.equalsIgnoreCase("Duration")) {
							fileNode.setDuration(xmlPullParser.nextText());
						}
						else if (attribute.equalsIgnoreCase("Genre")) {
							fileNode.setGenre(xmlPullParser.nextText());
						}
						else if (attribute.equalsIgnoreCase("Width")) {
							fileNode.setWidth(xmlPullParser.nextText());
						}
						else if (attribute.equalsIgnoreCase("Height")) {
							fileNode.setHeight(xmlPullParser.nextText());
						}
						else if (attribute.equalsIgnoreCase("Title")) {
							fileNode.setTitle(xmlPullParser.nextText());
						}
						else if (attribute.equalsIgnoreCase("Track")) {
							fileNode.setTrack(xmlPullParser.nextText());
						}
					}
					if (name.equalsIgnoreCase("fileAttribute")) {
						final String attribute = xmlPullParser.getAttributeValue(null, "name");
						if (attribute.equalsIgnoreCase("ContentPermissions")) {
							fileNode.setContentPermissions(xmlPullParser.nextText());
						}
						else if (attribute.equalsIgnoreCase("ContentPermissionsDetail")) {
							fileNode.setContentPermissionsDetail(xmlPullParser.nextText());
						}
						else if (attribute.equalsIgnoreCase("Width")) {
							fileNode.setWidth(xmlPullParser.nextText());
						}
						else if (attribute.equalsIgnoreCase("Height")) {
							fileNode.setHeight(xmlPullParser.nextText());
						}
					}
					if (name.equalsIgnoreCase("checksum")) {
						fileNode.setChecksum(xmlPullParser.nextText());
					}
					if (name.equalsIgnoreCase("contentToken")) {
						fileNode.setContentToken(xmlPullParser.nextText());
					}
					if (name.equalsIgnoreCase("extension")) {
						fileNode.setExtension(xmlPullParser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					// A node is appended only at its closing file tag, so a file element cut off
					// by the end of the document is dropped.
					if (xmlPullParser.getName().equalsIgnoreCase("file")) {
						if (null != fileNode) {
							fileNodes.add(fileNode);
						}
					}
					break;
				}
				evt = xmlPullParser.next();
			}
		}
		catch (IOException | XmlPullParserException e) {
			throw e;
		}
		catch (Exception e1) {
			throw new XmlPullParserException(e1.getMessage());
		}
		finally {
			closeStream();
		}

		return fileNodes;
	}
}
