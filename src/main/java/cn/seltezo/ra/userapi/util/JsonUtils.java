package cn.seltezo.ra.userapi.util;

public class JsonUtils {
	/**
	 * 转义拼入JSON字符串的值：反斜杠和包围该值的引号
	 * @param value
	 * @param quote
	 * 		包围该值的引号（'或"）
	 * @return
	 */
	public static String escape(String value, char quote) {
		if (value == null) {
			return null;
		}
		// Backslashes go first, or the ones inserted before quotes would be doubled.
		return value.replace("\\", "\\\\").replace(String.valueOf(quote), "\\" + quote);
	}
}
