/*
 * Writes one Data element whose text contains both & and < through the serializer. It then parses
 * the output with the JDK DOM parser and expects the element's text content to be the same string.
 */
package com.torsavio.calnezo.sdk.xmlpull;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;

/**
 * The SyncML text serializer writes an element's text so that an XML parser reads the same text back.
 */
public class XmlTextSerializerTest {

    @Test
    public void textWithMarkupCharactersReadsBackUnchanged() throws Exception {
        StringWriter out = new StringWriter();
        XmlTextSerializer serializer = new XmlTextSerializer();
        serializer.setOutput(out);
        serializer.startDocument("UTF-8", null);
        serializer.startTag(null, "Data");
        // If either & or < were written unescaped, the output would not be well-formed and the
        // parse below would throw.
        serializer.text("Tom & Jerry <3");
        serializer.endTag(null, "Data");
        serializer.endDocument();

        // The output is re-encoded as UTF-8 to match the encoding declared in startDocument.
        String read = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(out.toString().getBytes(StandardCharsets.UTF_8)))
                .getDocumentElement().getTextContent();
        assertEquals("Tom & Jerry <3", read);
    }
}
