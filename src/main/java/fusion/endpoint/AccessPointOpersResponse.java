/*
 * Maps the access-point-opers-response XML root, in its namespace, for the Simple XML framework;
 * only the modify status is readable from outside.
 */
package fusion.endpoint;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.torsavio.com/xmlns/f1")
@Root(name = "access-point-opers-response")
public final class AccessPointOpersResponse {


	public final ModifyEndPointStatus getModifyStatus()
	{
		return modifyStatus;
	}

	@Attribute(name = "userid")
	private String userid;

	/**
	 * Optional, so when the element is absent the getter returns null.
	 */
	@Element(name = "MODIFY-STATUS", required = false)
	private ModifyEndPointStatus modifyStatus;

	@Element(name = "DELETE-STATUS", required = false)
	private DeleteEndPointStatus deleteStatus;


}
