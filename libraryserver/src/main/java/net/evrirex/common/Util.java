package net.evrirex.common;

import java.io.File;
import java.util.Calendar;

import javax.ejb.EJBLocalObject;

import net.evrirex.logging.Logger;

/**
 * Small helpers shared by the whole program, grouped by what they work on.
 */
public final class Util {

	private static Logger logger = Logger.getLogger(Util.class.getName());

	private Util() {
	}

	public static final class String {

		/**
		 * @return the part of the file's name after its last dot, or null when it has none
		 */
		public static java.lang.String getFileExtension(File file) {
			java.lang.String name = file.getName();
			int dot = name.lastIndexOf('.');
			return dot < 0 ? null : name.substring(dot + 1);
		}
	}

	public static final class Date {

		public static java.util.Date addDays(java.util.Date date, Integer days) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			calendar.add(Calendar.DAY_OF_MONTH, days.intValue());
			return calendar.getTime();
		}
	}

	public static final class Exception {

		/**
		 * Always throws: the cause itself when it is unchecked, else wrapped in a RuntimeException.
		 */
		public static void throwRuntimeException(java.lang.Exception cause) {
			if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			}
			throw new RuntimeException(cause);
		}
	}

	public static final class Ejb {

		/**
		 * Removes the bean; a null bean or a failed removal is only logged.
		 */
		public static void remove(EJBLocalObject bean) {
			if (bean != null) {
				try {
					bean.remove();
				} catch (java.lang.Exception e) {
					logger.warning("Failed to remove bean", e);
				}
			}
		}
	}
}
