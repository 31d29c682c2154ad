package sncparser;

import app.xml.XmlParserBase;

import com.bridato.syncdrive.android.model.util.DataConverter;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.snc.model.SncConfig;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads an SNC document, for example
 * <pre>
 * &lt;sncconfig&gt;
 *   &lt;version&gt;7&lt;/version&gt;
 *   &lt;signatureinfo&gt;https://host/signatures&lt;/signatureinfo&gt;
 *   &lt;files&gt;
 *     &lt;file name="global.json"&gt;https://host/global.json&lt;/file&gt;
 *   &lt;/files&gt;
 * &lt;/sncconfig&gt;
 * </pre>
 * Tag names are matched ignoring case; the root and container names are not checked. Any element
 * with a name attribute is one configuration file: the attribute is its file key, the text its url.
 */
public final class XmlConfigParser extends XmlParserBase {

	public XmlConfigParser(DataConverter settings, Logger logger, InputStream inputStream) {
		super(settings, logger, inputStream);
	}

	/**
	 * Reads to the end of the document and closes the stream on every exit. A version that is not a
	 * number fails the whole document.
	 */
	public final SncConfig parseConfig() throws IOException, XmlPullParserException {
		logger.d("XmlConfigParser", "> parseConfig");
		SncConfig sncConfig = new SncConfig();
		try {
			XmlPullParser xmlPullParser = getParser();
			int evt = xmlPullParser.getEventType();
			while (XmlPullParser.END_DOCUMENT != evt) {
				if (XmlPullParser.START_TAG == evt) {
					final String name = xmlPullParser.getName();
					final String fileKey = xmlPullParser.getAttributeValue(null, "name");
					if (fileKey != null && !fileKey.trim().isEmpty()) {
						String url = xmlPullParser.nextText().trim();
						// An entry without a url is left out, so the file counts as missing.
						if (!url.isEmpty()) {
							sncConfig.putConfigUrl(fileKey.trim(), url);
						}
					} else if (name.equalsIgnoreCase("version")) {
						String version = xmlPullParser.nextText().trim();
						try {
							sncConfig.setVersion(Integer.parseInt(version));
						} catch (NumberFormatException e) {
							throw new XmlPullParserException("invalid version: " + version, xmlPullParser, e);
						}
					} else if (name.equalsIgnoreCase("signatureinfo") || name.equalsIgnoreCase("signature")) {
						String signature = xmlPullParser.nextText().trim();
						sncConfig.setSignature(signature.isEmpty() ? null : signature);
					}
				}
				evt = xmlPullParser.next();
			}
		} finally {
			closeStream();
		}
		logger.d("XmlConfigParser", "< parseConfig, return %s", sncConfig);
		return sncConfig;
	}
}
