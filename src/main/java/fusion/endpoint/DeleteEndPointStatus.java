/*
 * Maps a delete-status XML element to a list of Status2 entries; inline means each status element
 * sits directly inside this element with no wrapping list element.
 */
package fusion.endpoint;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

import app.torsavio.Status2;

@Root(name = "DeleteEndPointStatus")
@Namespace(reference = "http://www.torsavio.com/xmlns/f1")
public final class DeleteEndPointStatus {

	@ElementList(entry = "status", inline = true, name = "status")
	private List<Status2> status;
}
