package net.evrirex.libraryserver.data.enumeration;

import java.util.List;

/**
 * Base class type for all enums meant for 'display'. Intended to conform to
 * JavaBeans spec.
 * 
 */
public abstract class Enum extends org.apache.commons.lang.enums.Enum {

	/**
	 * CTOR - for this enum type
	 * 
	 * @param name
	 *            - name for this enum
	 */
	protected Enum(String name) {
		super(name);
	}

	/**
	 * Access to list of all enum values for type param.
	 * 
	 * @param enumClass
	 * @return List
	 * @see org.apache.commons.lang.enums.Enum#getEnumList(Class)
	 */
	public static List getEnumList(Class enumClass) {
		// Delegates to the commons-lang registry, which only knows the constants of enumClass that
		// have already been created.
		return org.apache.commons.lang.enums.Enum.getEnumList(enumClass);
	}

	/**
	 * Maps string representation to name
	 * 
	 * @return String
	 */
	@Override
	public String toString() {
		// Display code that prints an enum shows its registered name.
		return this.getName();
	}

}
