/*
 * Static date helper; a new formatter is built on each call, so threads never share one.
 */
package com.obrenor.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
	/**
	 * 解析RA返回的yyyyMMddHHmmss格式日期，无法解析时返回null
	 */
	public static Date parseDateLongFormat(String date) {
		if (date == null) {
			return null;
		}
		try {
			// Default leniency and time zone apply: month 13 rolls into the next year instead of
			// giving null, and text after the digits is ignored.
			return new SimpleDateFormat("yyyyMMddHHmmss").parse(date);
		} catch (ParseException e) {
			return null;
		}
	}
}
