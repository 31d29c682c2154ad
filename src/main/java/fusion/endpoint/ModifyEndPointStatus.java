/*
 * Maps a modify-status XML element holding exactly one status child, which is required and exposed
 * through getStatus().
 */
package fusion.endpoint;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

import app.torsavio.Status2;

@Namespace(reference = "http://www.torsavio.com/xmlns/f1")
@Root(name = "ModifyEndPointStatus")
public final class ModifyEndPointStatus {

	public final Status2 getStatus()
	{
		return status;
	}

	@Element(name = "status")
	private Status2 status;
}
