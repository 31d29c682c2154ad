/*
 * Parses a job XML document from the input stream into a Job, taking status, link and uid text
 * from matching start tags. At a files tag, the same pull parser goes to a FileNodeParser built by
 * the injected factory. That parser consumes the remaining events and closes the stream, and the
 * job is returned. A closing job tag also returns the job; reaching the document end without
 * either tag returns null.
 */
package app.xml;

import android.util.Xml;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.ixvavio.model.dv.job.Job;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

@AutoFactory(allowSubclasses = true)
public final class DvJobParser extends XmlParserBase {

	private final FileNodeParserFactory fileNodeParserFactory;

	public DvJobParser(
            @Provided DataConverter settings,
            @Provided Logger logger,
            @Provided FileNodeParserFactory fileNodeParserFactory,
            InputStream inputStream) {

		super(settings, logger, inputStream);

		this.fileNodeParserFactory = fileNodeParserFactory;
	}

	public final Job parseJob() throws IOException, XmlPullParserException {

		logger.d("XmlDvJobParser", "> parseJob");

		XmlPullParser xmlPullParser = Xml.newPullParser();
		xmlPullParser.setInput(inputStream, null);
		int evt = xmlPullParser.getEventType();
		Job job = new Job();
		while (XmlPullParser.END_DOCUMENT != evt) {
			final String name = xmlPullParser.getName();
			logger.d("XmlDvJobParser", "name=%s", name);
			switch (evt) {
			case XmlPullParser.START_TAG:
				// Tag names are compared case-insensitively; nextText reads the element's text and
				// moves the parser to its end tag.
				if (name.equalsIgnoreCase("status")) {
					job.setStatus(xmlPullParser.nextText());
				}

				if (name.equalsIgnoreCase("link")) {
					job.setLink(xmlPullParser.nextText());
				}

				if (name.equalsIgnoreCase("uid")) {
					job.setUid(xmlPullParser.nextText());
				}

				if (name.equalsIgnoreCase("files")) {
					FileNodeParser fileNodeParser = fileNodeParserFactory.createFromParser(xmlPullParser);
					job.setFileNodes(fileNodeParser.parseFileNodes());
					// Returns at once, because the file-node parser has already advanced the
					// shared pull parser to the end of the document.
					return job;
				}
				break;
			case XmlPullParser.END_TAG:
				if (name.equalsIgnoreCase("job")) {
					logger.d("XmlDvJobParser", "< parseSncConfig, return sncConfig");
					return job;
				}
				break;
			}
			evt = xmlPullParser.next();
		}
		closeStream();
		logger.d("XmlDvJobParser", "< parseSncConfig, return null");
		return null;
	}
}
