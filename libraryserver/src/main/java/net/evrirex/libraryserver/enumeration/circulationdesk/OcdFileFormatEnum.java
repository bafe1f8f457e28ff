package net.evrirex.libraryserver.enumeration.circulationdesk;

import net.evrirex.libraryserver.data.enumeration.Enum;

/**
 * The formats of the file the offline circulation desk writes, named by their file extension.
 */
public class OcdFileFormatEnum extends Enum {

	public static final OcdFileFormatEnum CSV = new OcdFileFormatEnum("csv");

	private OcdFileFormatEnum(String extension) {
		super(extension);
	}

	/**
	 * @return the format of that extension, case ignored, or null for an unknown or missing one
	 */
	public static OcdFileFormatEnum getEnumForExtension(String extension) {
		if (extension == null) {
			return null;
		}
		return (OcdFileFormatEnum) Enum.getEnum(OcdFileFormatEnum.class, extension.toLowerCase());
	}
}
