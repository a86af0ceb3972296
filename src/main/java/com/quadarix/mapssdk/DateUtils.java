package com.quadarix.mapssdk;

import android.os.Build;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

final class DateUtils
{
	static final String TAG = "o";

	/**
	 * Shared static state reused by the formatting methods. SimpleDateFormat is not thread-safe,
	 * so concurrent calls need outside synchronisation.
	 */
	static SimpleDateFormat formatter;
	static Date cachedDate;

	/**
	 * Common ISO-8601 and HTTP date formats that we support parsing.
	 */
	private static SimpleDateFormat[] parseFormats = {
			new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US), //HTTP RFC1123 date: Sun, 19 Feb 2012 19:04:46 GMT
			new SimpleDateFormat("EEE, dd MMM yyyy HH:mm zzzz", Locale.US),
			new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US),
			new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSzzzz", Locale.US),
			new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:sszzzz", Locale.US),
			new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss z", Locale.US),
			new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz", Locale.US),
			new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US),
			new SimpleDateFormat("yyyy-MM-dd'T'HHmmss.SSSz", Locale.US),
			new SimpleDateFormat("yyyy-MM-dd", Locale.US)
	};
	private static final int maxFormatIndex = 2;
	static
	{
		// All parse formats use GMT
		final TimeZone[] dateTZs = {TimeZone.getTimeZone("GMT")};

		// Every format parses in GMT, so a string with no zone, such as "2018-03-19T12:25:00", is
		// read as GMT.
		for (int i = 0; i < parseFormats.length; i++)
		{
			parseFormats[i].setTimeZone(dateTZs[0]);
		}// End of for.
	}// End of static block.

	/**
	 * The input is in seconds and is multiplied by 1000. For example, 0 gives "Thu, 01 Jan 1970
	 * 00:00:00 GMT".
	 */
	static String formatHttpDate(long time)
	{
		if(cachedDate == null)
		{
			cachedDate = new Date(time * 1000);
		}// End of if.
		else
		{
			cachedDate.setTime(time * 1000);
		}// End of else.
		formatter = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss", Locale.US);
		formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
		return(formatter.format(cachedDate.getTime()) + " GMT");
	}// End of formatHttpDate().

	static private Date parseDate(String dateString)
	{
		if(dateString == null)
			return(null);

		dateString = dateString.trim();

		// For example, "2018-03-19T12:25:00Z" becomes "2018-03-19T12:25:00GMT", which the z
		// patterns accept.
		if(dateString.endsWith("Z"))
		{
			// Explicit Z at end indicates GMT time. Remove it and add GMT timezone in Java-format
			dateString = dateString.substring(0, dateString.length() - 1) + "GMT";
		}// End of if.

		// Strings of 10 characters or fewer, such as "2018-03-19", skip all zone handling. For
		// "...+2:00", the last five characters have the sign at index 0 and the colon at index 2,
		// so a 0 is inserted to give "...+02:00".
		if(dateString.length() > 10)
		{
			// Some timezones arrive without a leading 0 at the hours spot, i.e. 2018-03-19T12:25:00+2:00, fix these.
			int pos = dateString.length() - 5; // Get the hours-of-timezone position
			int dstPos = dateString.length() - 4;
			String tz = dateString.substring(pos);

			int hrpos = tz.indexOf("+"); // If there is a leading zero here, it will get position 0
			int hrposNode = tz.indexOf("-"); // If there is a leading zero here, it will get position 0
			int cPos = tz.indexOf(":");

			if((hrpos == 0 || hrposNode == 0) && cPos == 2)
			{ // There is a size 4 timezone, containing no leading zero, fix it.
				String struct = dateString.substring(pos, dstPos);
				dateString = dateString.substring(0, pos) + struct + "0" + dateString.substring(dstPos);
			}// End of if.

			// Test if this is a general timezone adjustment, i.e. "+01:00" or "-01:00"
			// It's a general timezone adjustment if the string has a sign and colon at correct position
			// It is not if the sign position has GMT-characters
			String suffix = dateString.substring(dateString.length() - 6);
			// In the last six characters, a sign at index 0 and a colon at index 3 mean an
			// "+02:00" style offset. If "GMT" precedes it, the string is kept. Otherwise the colon
			// is dropped: "2018-03-19T12:25:00+02:00" becomes "...12:25:00+0200", which the Z
			// pattern parses.
			if( (suffix.indexOf("-") == 0 || suffix.indexOf("+") == 0) && suffix.indexOf(":") == 3)
			{
				boolean isGMTBased = false;

				String existing = dateString.substring(dateString.length() - 9, dateString.length() - 6);

				if("GMT".equals(existing))
				{
					// The timezone is GMT-based, most likely "GMT+05:00, does not need any adjustment
					dbglog.Log(TAG, "General time zone with offset, no change");
					isGMTBased = true;
				}// End of if.

				if(!isGMTBased)
				{
					// Since the timezone is not explicitely GMT based, it must be a "+01:00" or similar suffix.
					// Java does not understand this, so
					// We remove the colon here, to convert to "-0100" or similar, which Java parses
					String tzFormat = suffix.substring(0, 3) + suffix.substring(4);
					// Remove the old suffix and add the adjusted one
					dateString = dateString.substring(0, dateString.length() - 6);
					dateString += tzFormat;
				}// End of if.
			}// End of if.
		}// End of if.

		// Formats are tried in array order and the first match wins. parse() does not have to
		// consume the whole string, so "yyyy-MM-dd" must stay last or it would accept full
		// timestamps and drop their time.
		for(int i = 0, length = parseFormats.length; i < length; i++)
		{
			try
			{
				return parseFormats[i].parse(dateString);
			} catch (NumberFormatException ignored)
			{
			} catch( ParseException ignored) {
			} catch( ArrayIndexOutOfBoundsException ignored){
				// Invalid format, continue
			}// End of catch.
		}// End of for.

		return(null);
	}// End of parseDate().

	/**
	 * Returns epoch milliseconds, or 0 for null or unparseable input. Note that formatHttpDate()
	 * takes seconds.
	 */
	static long parseHttpDate(String input)
	{
		Date date = parseDate(input);
		if(date != null)
			return date.getTime();
		else
			return 0;
	}// End of parseHttpDate().

	static String formatNowTimestamp()
	{
		final Date date = new Date(System.currentTimeMillis());
		final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HHmmss.SSSz", Locale.US);
		simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
		return(simpleDateFormat.format(date.getTime()) + " GMT");
	}// End of formatNowTimestamp().

	static String formatUtcNow()
	{
		final long dateInMilliseconds = System.currentTimeMillis();
		final Date date = new Date(dateInMilliseconds);

		// Before API 24, the X pattern letter is unavailable, so UTC is written as "+0000". From
		// API 24, XXX writes it as "Z".
		if(Build.VERSION.SDK_INT < 24)
		{
			formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.UK);
		}// End of if.
		else
		{
			formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.UK);
		}// End of else.

		formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
		return(formatter.format(date.getTime()));
	}// End of formatUtcNow().

}// End of class.
