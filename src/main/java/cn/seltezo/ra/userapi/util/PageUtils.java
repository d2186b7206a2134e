/*
 * Computes page counts and renders a row of HTML page links, each built from a base link plus a
 * page query parameter.
 */
package cn.seltezo.ra.userapi.util;

public class PageUtils {
	/**
	 * Ceiling division, so 98 items at 10 per page gives 9 full pages plus 1 partial page, which
	 * is 10. A pageSize of 0 throws ArithmeticException.
	 */
	public static int getPageCount(int total, int pageSize) {
		return total % pageSize > 0 ? total / pageSize + 1 : total / pageSize;
	}

	public static String getPageTag(int total, int pageSize, String link, int curPage) {
		StringBuffer sb = new StringBuffer();
		int pageCount = getPageCount(total, pageSize);
		// A single page or none yields an empty string, so no pager is shown.
		if(pageCount <= 1){
			return "";
		}
		// Pages before 9 show links 1 through min(9, pageCount).
		if(curPage < 9){
			for(int i = 1; i <= 9 && i <= pageCount; i++){
				sb.append("<a href=\"");
				sb.append(link);			
				// Uses "&" when the link already carries a query string and "?" otherwise.
				if(link.contains("?")) {
					sb.append("&page=");
				} else {
					sb.append("?page=");
				}
				sb.append(i);
				sb.append("\">"+i+"</a>");
			}
		}else{
			// From page 9 on, shows up to four pages on each side. With curPage 12 and 14 pages,
			// the links are 8 through 14.
			for(int i = curPage - 4; i < curPage; i++){
				sb.append("<a href=\"");
				sb.append(link);			
				if(link.contains("?")) {
					sb.append("&page=");
				} else {
					sb.append("?page=");
				}
				sb.append(i);
				sb.append("\">"+i+"</a>");
			}
			sb.append("<a href=\""); 
			sb.append(link);			
			if(link.contains("?")) {
				sb.append("&page=");
			} else {
				sb.append("?page=");
			}
			sb.append(curPage);
			sb.append("\">"+curPage+"</a>");
			int end = curPage + 4 > pageCount ? pageCount : curPage + 4;
			for(int i = curPage + 1; i <= end; i++){
				sb.append("<a href=\"");
				sb.append(link);			
				if(link.contains("?")) {
					sb.append("&page=");
				} else {
					sb.append("?page=");
				}
				sb.append(i);
				sb.append("\">"+i+"</a>");
			}
		}
		return sb.toString();
	}

	public static void main(String[] args) {
		System.out.println(PageUtils.getPageCount(98, 10));
	}
}
