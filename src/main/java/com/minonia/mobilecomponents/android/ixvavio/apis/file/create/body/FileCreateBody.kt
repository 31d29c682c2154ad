/*
 * Serializes a list of FileCreateModel into the XML text of a file-creation request body. The xml
 * getter creates a DOM document and appends a root "files" element that carries the namespace
 * declarations. It then adds one "file" element per model, with name, size, parentPath, checksum
 * and contentToken children, followed by the system and client attribute elements. renderDocument
 * writes the result to a string in two steps. A first transform of an empty document emits only
 * the XML declaration. The same transformer, switched to omit declarations, then appends the real
 * tree to the same writer, indented by two spaces.
 */
package com.minonia.mobilecomponents.android.ixvavio.apis.file.create.body

import com.minonia.mobilecomponents.android.ixvavio.apis.base.request.body.xml.XmlBody
import com.minonia.mobilecomponents.android.ixvavio.apis.base.request.body.xml.XmlBodyArguments
import com.minonia.mobilecomponents.android.ixvavio.apis.file.create.body.data.FileCreateModel
import java.io.StringWriter
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.transform.OutputKeys
import javax.xml.transform.Transformer
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import org.w3c.dom.Document
import org.w3c.dom.Element

class FileCreateBody(private val files: List<FileCreateModel>,
                     xmlBodyArguments: XmlBodyArguments)
    : XmlBody (xmlBodyArguments) {

    /**
     * Each map entry becomes its own child element. The entry value is the element text and the
     * entry key goes into a "name" attribute. For example, {"k" to "v"} under "clientAttribute"
     * gives <clientAttribute name="k">v</clientAttribute>. An empty map adds nothing.
     */
    private fun addAttributes(tagName: String,
                              element: Element,
                              document: Document,
                              attributes: Map<String, String>) {
        attributes.forEach {
            val attr = mapOf(Pair(XML_ATTR_NAME, it.key))
            element.appendChild(stringToElement(document, tagName, it.value, attr))
        }
    }

    private fun addFilesIntoContainer(document: Document,
                                      files: List<FileCreateModel>,
                                      container: Element) {
        // Files are appended in list order. An empty list leaves the root "files" element with no
        // children.
        files.forEach { file -> container.appendChild(fileItemToElement(document, file)) }
    }

    /**
     * Becomes the single document element. The DOM allows only one element child on a Document, so
     * this may run only once per document. The default namespace is set as a plain "xmlns"
     * attribute, and the "a" and "dvi" prefixes are declared through setXmlnsAttribute.
     */
    private fun createFilesContainer(document: Document) =
            document.createElement(XMLTAGNAMEFILES)
                    .also { document.appendChild(it) }
                    .also { it.setAttribute(XML_ATTR_XMLNS, XML_ATTR_XMLNS_DV_VALUE) }
                    .also { setXmlnsAttribute(it, XML_ATTR_XMLNS_A, XML_ATTR_XMLNS_A_VALUE) }
                    .also { setXmlnsAttribute(it, XML_ATTR_XMLNS_DVI, XML_ATTR_XMLNS_DVI_VALUE) }

    // Writes the XML declaration of an empty standalone document into the result first,
    // then hands back a transformer that omits the declaration for the real document.
    private fun createXmlTransformer(result: StreamResult): Transformer {
        val document = createXmlDocument()
        val transformer = TransformerFactory.newInstance().newTransformer()
        // The declaration that reaches the output comes from this empty document, so its
        // standalone flag is set here.
        document.xmlStandalone = true
        transformer.setOutputProperty(OutputKeys.INDENT, "yes")
        // This is the Apache/Xalan output property for indentation width. With INDENT set to
        // "yes", child elements are indented by two spaces.
        transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2")
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "no")
        transformer.transform(DOMSource(document), result)
        // This switch must come after the first transform. Otherwise the declaration would be
        // missing, or it would be written twice when the real document is appended to the same
        // result.
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes")
        return transformer
    }

    /**
     * Child order is fixed: the five scalar fields first, then system attributes, then client
     * attributes. The size is written as its decimal toString form.
     */
    private fun fileItemToElement(document: Document, file: FileCreateModel) =
            document.createElement(XMLTAGNAMEFILE).also {
                containerNode -> containerNode.appendChild(
                    stringToElement(document, XMLTAGNAMENAME, file.name))
                containerNode.appendChild(
                    stringToElement(document, XMLTAGNAMESIZE, file.size.toString()))
                containerNode.appendChild(
                    stringToElement(document, XMLTAGNAMEPARENTPATH, file.parentPath))
                containerNode.appendChild(
                    stringToElement(document, XMLTAGNAMECHECKSUM, file.checksum))
                containerNode.appendChild(
                    stringToElement(document, XMLTAGNAMECONTENTTOKEN, file.contentToken))
                addSystemAttributes(containerNode, document, file.systemAttributes)
                addClientAttributes(containerNode, document, file.clientAttributes)
            }

    private fun renderDocument(document: Document): String {
        document.xmlStandalone = true
        val writer = StringWriter()
        val result = StreamResult(writer)
        // The transformer has already written the declaration into writer through this same
        // result. The real document is therefore appended after it, and the returned string holds
        // both.
        createXmlTransformer(result).transform(DOMSource(document), result)
        return writer.toString()
    }

    /**
     * Attributes default to none. Each map entry is set on the new element after its single text
     * child is added.
     */
    private fun stringToElement(
        document: Document, tagName: String, value: String, attr: Map<String, String> = mapOf())
            : Element {
        return document.createElement(tagName)
            .also {  created ->
                created.appendChild(document.createTextNode(value))
                attr.forEach { created.setAttribute(it.key, it.value) }
            }
    }

    /**
     * Nothing is cached. Every read of xml builds a new document from files and renders it again.
     */
    override val xml: String get() = createXmlDocument().apply {
        addFilesIntoContainer(this, files, createFilesContainer(this))
    }.run { renderDocument(this) }

    private fun addClientAttributes(element: Element,
                                    document: Document,
                                    attributes: Map<String, String>)
            = addAttributes(XMLTAGNAMECLIENTATTR, element, document, attributes)

    private fun addSystemAttributes(element: Element,
                                    document: Document,
                                    attributes: Map<String, String>)
            = addAttributes(XMLTAGNAMESYSTEMATTR, element, document, attributes)

    private fun createXmlDocument(): Document =
            DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument()

    /**
     * For example, the namespace "a" produces an attribute named "xmlns:a".
     */
    private fun setXmlnsAttribute(element: Element, namespace: String, namespaceValue: String) {
        element.setAttribute("$XML_ATTR_XMLNS:$namespace", namespaceValue)
    }

    /**
     * Leaves XmlBodyArguments to the implementation, so FileCreateRequest only passes the file
     * list.
     */
    interface Factory {
        fun create(files: List<FileCreateModel>): FileCreateBody
    }

    /**
     * These are the tag and attribute names written into the request body. The element names are
     * not namespace-qualified; namespaces appear only through the xmlns attributes on the root.
     */
    companion object {
        private const val XMLTAGNAMEFILES = "files"
        private const val XMLTAGNAMEFILE = "file"
        private const val XMLTAGNAMENAME = "name"
        private const val XMLTAGNAMESIZE = "size"
        private const val XMLTAGNAMEPARENTPATH = "parentPath"
        private const val XMLTAGNAMECHECKSUM = "checksum"
        private const val XMLTAGNAMECONTENTTOKEN = "contentToken"
        private const val XMLTAGNAMECLIENTATTR = "clientAttribute"
        private const val XMLTAGNAMESYSTEMATTR = "systemAttribute"
        private const val XML_ATTR_NAME = "name"
        private const val XML_ATTR_XMLNS = "xmlns"
        private const val XML_ATTR_XMLNS_A = "a"
        private const val XML_ATTR_XMLNS_A_VALUE = "http://alternate.bridato.com/ns/1.0"
        private const val XML_ATTR_XMLNS_DV_VALUE = "http://dv.bridato.com/ns/1.0"
        private const val XML_ATTR_XMLNS_DVI = "dvi"
        private const val XML_ATTR_XMLNS_DVI_VALUE = "http://internal.dv.bridato.com/ns/1.0"
    }
}
