/*
 * Gives the current time, or a given time moved by whole hours, as text in one fixed pattern;
 * addInterval parses the text into a Calendar, adds the hours and formats it back.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Times as "yyyy-MM-dd HH:mm:ss" text.
 */
public class DateUtil {

	private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

	public static String now() {
		return new SimpleDateFormat(FORMAT).format(new Date());
	}

	/** The time hours after the given one. */
	public static String addInterval(String time, int hours) {
		SimpleDateFormat format = new SimpleDateFormat(FORMAT);
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(format.parse(time));
		} catch (ParseException e) {
			// Text that doesn't match the pattern becomes an unchecked exception that carries the
			// input.
			throw new IllegalArgumentException(time, e);
		}
		// Days roll over, so 23:00 plus 2 hours gives 01:00 the next day.
		calendar.add(Calendar.HOUR_OF_DAY, hours);
		return format.format(calendar.getTime());
	}
}
