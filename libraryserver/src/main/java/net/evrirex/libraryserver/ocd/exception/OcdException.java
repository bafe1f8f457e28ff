/*
 * Checked error holding a message key instead of text, plus the optional Swing component whose
 * input caused it, so the caller can highlight that component.
 */
package net.evrirex.libraryserver.ocd.exception;

import javax.swing.JComponent;

public class OcdException
	extends Exception
{
	private String key = null;
	private JComponent component = null;
	
	public OcdException(String messageKey)
	{
		this(null, messageKey);
	}
	
	public OcdException(JComponent source, String messageKey)
	{
		key = messageKey;
		component = source;
	}

	public JComponent getSource()
	{
		return component;
	}

	public String getMessageKey()
	{
		return key;
	}
}
