/*
 * Base for serializable offline circulation requests: each keeps the time it was made, and each
 * subclass supplies a fixed action message key and its request type.
 */
package net.evrirex.libraryserver.data.ocd.file.request;

import java.io.Serializable;
import java.util.Date;

public abstract class AbstractOcdRequest
implements Serializable
{
	private static final long serialVersionUID = -412387412897541294L;

	private Date time = null;
	
	public AbstractOcdRequest(Date requestTime)
	{
		time = requestTime;
	}
	
	public abstract String getActionKey();
	public abstract OcdRequestTypeEnum getType();
	
	public Date getTime()
	{
		return time;
	}

}
