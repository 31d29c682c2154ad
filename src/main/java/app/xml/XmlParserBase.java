/*
 * Base class for the XML parsers, holding the data converter, the logger and the source stream. A
 * pull parser is either supplied at construction, in which case no stream is stored, or created on
 * the first getParser call. A created parser reads the stream with a null encoding, which lets it
 * detect the encoding itself.
 */
package app.xml;

import android.util.Xml;

import com.bridato.syncdrive.android.model.util.DataConverter;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class XmlParserBase {

	public XmlParserBase(DataConverter settings, com.minonia.android.util.Logger logger, InputStream inputStream) {
		this.settings = settings;
		this.logger = logger;
		this.inputStream = inputStream;
		xmlParser = null;
	}

	public XmlParserBase(DataConverter settings, com.minonia.android.util.Logger logger, XmlPullParser xmlPullParser) {
		this.settings = settings;
		this.logger = logger;
		xmlParser = xmlPullParser;
	}

	protected final synchronized XmlPullParser getParser() throws XmlPullParserException {
		if (xmlParser == null) {
			xmlParser = Xml.newPullParser();
			xmlParser.setInput(inputStream, null);
		}
		return xmlParser;
	}

	/**
	 * When the object was built from a supplied parser, inputStream is never assigned and is still
	 * null here.
	 */
	protected final void closeStream() {
		androidx.compose.animation.core.g_2.o(inputStream);
	}

	protected InputStream inputStream;

	protected final DataConverter settings;

	protected final com.minonia.android.util.Logger logger;

	private XmlPullParser xmlParser;
}
