/*
 * Return request that holds only the returned item and the inherited request time; its type is
 * RETURN and its action key is a fixed message key.
 */
package net.evrirex.libraryserver.data.ocd.file.request;

import java.util.Date;

public class OcdReturnRequest
	extends AbstractOcdRequest
{
	private static final String ACTION = "request.return.action";
	
	private String item;
	
	/**
	 * OcdMediator builds this from the return item field and takes the time from the triggering
	 * input event.
	 */
	public OcdReturnRequest(Date _time, String _item)
	{
		super(_time);
		item = _item;
	}

	/* (non-Javadoc)
	 * @see net.evrirex.libraryserver.data.ocd.file.request.AbstractOcdRequest#getActionKey()
	 */
	public String getActionKey()
	{
		return ACTION;
	}

	public String getItem()
	{
		return item;
	}

	/* (non-Javadoc)
	 * @see net.evrirex.libraryserver.data.ocd.file.request.AbstractOcdRequest#getType()
	 */
	public OcdRequestTypeEnum getType()
	{
		return OcdRequestTypeEnum.RETURN;
	}
}
