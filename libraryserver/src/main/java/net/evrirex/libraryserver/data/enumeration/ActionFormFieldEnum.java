package net.evrirex.libraryserver.data.enumeration;

/**
 * The fields of the web application's action forms, one nested type per form.
 */
public abstract class ActionFormFieldEnum extends Enum {

	protected ActionFormFieldEnum(String fieldName) {
		super(fieldName);
	}

	/**
	 * @return the name of the field in its form
	 */
	public String getFieldName() {
		return getName();
	}

	/**
	 * The fields of the form that uploads an offline circulation file.
	 */
	public static class OcdImportForm extends ActionFormFieldEnum {

		public static final OcdImportForm FILE = new OcdImportForm("file");
		public static final OcdImportForm CHARSET = new OcdImportForm("charset");

		private OcdImportForm(String fieldName) {
			super(fieldName);
		}
	}
}
