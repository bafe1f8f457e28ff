/*
 * Loads the desk's settings and message texts from one properties file and serves them through
 * typed getters. The constructor finds a home folder and reads
 * <home>/messageResources/ocdMessageResources.properties into a ResourceBundle. Every getter reads
 * through getMessage, so a missing key yields a marker string rather than an exception. Getters
 * that need a number or a date pattern fall back to a default when that marker or a bad value
 * comes back.
 */
package net.evrirex.libraryserver.ocd.mediator;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

public class OcdConfig
{
	private static Logger logger = Logger.getLogger(OcdConfig.class.getName());
	
	private static final String RESOURCE_BUNDLE_NAME = "ocdMessageResources.properties";
	private static final String KEY_COLUMN_ORDER = "config.table.column.order";
	private static final String KEY_DATE_FORMAT = "config.date.format";
	private static final String KEY_DEFAULT_LOAN_PERIOD = "config.default.period";
	private static final String KEY_MAX_ROW_COUNT = "config.maximum.rows";
	private static final String KEY_USE_CSV = "config.csv";
	private static final String RESOURCES_SUBDIR = "messageResources";
	private static final String OCD_HOME = "OCD_HOME";
	private static final String PROPERTY_RESOURCE_BUNDLE_PATH = "resource.path";

	private ResourceBundle resources = null;

	
	public OcdConfig()
	{
		// If no candidate folder holds the properties file, getOcdHome throws a RuntimeException;
		// an I/O failure while reading becomes a MissingResourceException.
		String resourceBundlePath = getResourcePath();
		InputStream inputStream = null;
		try
		{
			inputStream = new FileInputStream(resourceBundlePath);
			resources = new PropertyResourceBundle(inputStream);
		}
		catch (IOException e)
		{
			throw new MissingResourceException("Could not locate message resources for Offline Circulation Desk", RESOURCE_BUNDLE_NAME, resourceBundlePath);
		}
		finally
		{
			// The stream is closed whether or not loading succeeded; a close failure is only
			// logged, so it cannot discard a bundle that was already built.
			if (inputStream != null)
			{
				try
				{
					inputStream.close();
				}
				catch (IOException e)
				{
					logger.log(Level.WARNING, "Failed to close message resources file for Offline Circulation Desk", e);
				}
			}
		}
	}

	public String[] getColumnKeys()
	{
		String keys = getMessage(OcdConfig.KEY_COLUMN_ORDER);
		// Parts are not trimmed, so "a, b" gives "a" and " b"; a missing key gives one element,
		// the ???...??? marker.
		return keys.split(",");
	}

	public DateFormat getDateFormat()
	{
		DateFormat dateFormat = null;
		String format = getMessage(OcdConfig.KEY_DATE_FORMAT);
		
		try
		{
			dateFormat = new SimpleDateFormat(format);
		}
		catch (Exception e)
		{
			logger.log(Level.INFO, "Failed to parse date format <" + format + ">", e);
			// An invalid pattern makes the SimpleDateFormat constructor throw, so the locale's
			// default pattern is used instead.
			dateFormat = new SimpleDateFormat();
		}
		return dateFormat;
	}

	public String getDefaultLoanPeriod()
	{
		return getMessage(OcdConfig.KEY_DEFAULT_LOAN_PERIOD);
	}

	public String getFilePath()
	{
		// Resolves the home folder again on every call, which also prints the home line again.
		return getOcdHome() + "/ocd";
	}

	public int getMaxRowCount()
	{
		// 10 is kept when the key is missing (the marker fails to parse) or the value is not an
		// integer.
		int max = 10;
		try
		{
			max = Integer.parseInt(getMessage(OcdConfig.KEY_MAX_ROW_COUNT));
		}
		catch (Exception e)
		{
			logger.log(Level.INFO, "Configuration for maximum row count is invalid", e);
		}
		return max;
	}

	public String getMessage(String key)
	{
		String message = null;
		try
		{
			message = resources.getString(key);
		}
		catch (Exception e)
		{
			logger.log(Level.INFO, "Failed to locate message resource for <"+ key + ">", e);
			// Wrapping the key makes a missing text visible in the UI instead of failing; for
			// example "frame.title" becomes "???frame.title???".
			message = "???" + key + "???";
		}
		return message;
	}

	public String getResourcePath()
	{
		return getOcdHome() 
			+ "/" + RESOURCES_SUBDIR 
			+ "/" + RESOURCE_BUNDLE_NAME;
	}

	public boolean getUseCsv()
	{
		// Only "true", in any letter case, gives true; a missing key or any other text gives
		// false.
		return Boolean.valueOf(getMessage(OcdConfig.KEY_USE_CSV));
	}

	
	protected String getOcdHome()
	{
		String ocdHome = null;
		// Candidates in priority order: the OCD_HOME environment variable, the OCD_HOME system
		// property, the resource.path property, the user's home, the working directory, then its
		// parent.
		String[] paths = 
		{
				System.getenv(OcdConfig.OCD_HOME),
				System.getProperty(OcdConfig.OCD_HOME),
				System.getProperty(OcdConfig.PROPERTY_RESOURCE_BUNDLE_PATH),
				System.getProperty("user.home"),
				System.getProperty("user.dir"),
				System.getProperty("user.dir") + "/../"
		};
		for (String path : paths)
		{
			// The null check keeps the first qualifying candidate; later candidates are still
			// tested but ignored.
			if (ocdHome == null && isHomePath(path))
			{
				ocdHome = path;
			}
		}
		if (ocdHome == null)
		{
			throw new RuntimeException("Could not locate OCD home folder");
		}
		System.out.println("OCD Home folder: [" + ocdHome + "]");
		System.out.flush();
		return ocdHome;	
	}

	protected boolean isHomePath(String path)
	{
		// A candidate qualifies only if it contains the properties file as a regular file; null
		// entries from unset variables are rejected here.
		return path != null && new File(path, RESOURCES_SUBDIR + "/" + OcdConfig.RESOURCE_BUNDLE_NAME).isFile(); 
	}	
}
