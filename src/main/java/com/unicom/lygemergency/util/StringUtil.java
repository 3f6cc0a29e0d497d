/*
 * Static helpers for strings: emptiness checks that also count the literal text "null" and empty
 * maps, collections and arrays as empty; splitting and joining of longs and strings around a
 * separator that defaults to a comma; country-code padding; stack-trace capture; and a length
 * measured in GB2312 bytes. The split and join helpers return null, not an empty result, when
 * their input is empty. No state is kept, and the private constructor blocks instances.
 */
package com.unicom.lygemergency.util;

import android.text.TextUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Array;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class StringUtil {
	public static final String SEPARATOR_COMMA = ",";
	
	private StringUtil() {
	}
	

	/**
	 * Null gives false, but an empty string gives true because the loop never runs.
	 */
	public static boolean isWitesapceStr(String str) {
		if(str == null) {
			return false;
		}
		
		boolean result = true;
		int len = str.length();
		for(int i = 0; i < len; i++) {
			if(!Character.isWhitespace(str.charAt(i))) {
				result = false;
				break;
			}
		}
		return result;
	}
	
	public static String replaceSymbols(String body) {
		return body.replaceAll("\\u2028", "\n").replaceAll("\\u2029", "\n");
	}
	
	public static boolean isEmpty(Object obj){
		if (obj == null){
			return true;
		}
		if (obj instanceof String){
			// The four-character text "null" counts as empty, so isNoEmpty("null") is false and
			// the split helpers return null for it.
			if(((String) obj).equals("null")){
				return true;
			}
			if (((String) obj).length() == 0){
				return true;
			}
		}else if (obj instanceof Map) {
			if (((Map<?, ?>) obj).isEmpty()){
				return true;
			}
		}else if (obj instanceof Collection) {
			if (((Collection<?>) obj).isEmpty()){
				return true;
			}
		}else if (obj.getClass().isArray()) {		
			if (Array.getLength(obj) == 0){
				return true;
			}
		}
		return false;
	}
	
	public static boolean isNoEmpty(Object obj){
		return !StringUtil.isEmpty(obj);
	}
	
	public static List<Long> str2Longs(String str,String sepa){
		List<Long> longs =null;
		try {
			if(sepa==null)
				sepa=SEPARATOR_COMMA;
			
			if(isNoEmpty(str)){
				// split treats sepa as a regular expression, so "." or "|" must be escaped, and
				// trailing empty pieces are dropped.
				String[] strs=str.split(sepa);
				if(strs!=null && strs.length>0)
				{
					longs=new ArrayList<Long>();
					for(String temps:strs){
						// One bad piece, such as the empty middle of "1,,2", throws here, and the
						// catch turns the whole result into null.
						longs.add(Long.valueOf(temps));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			longs=null;
		}
		return longs;
	}
	
	public static String longs2Str(List<Long> longs,String sepa){
		String str =null;
		if(sepa==null)
			sepa=SEPARATOR_COMMA;
		try {
			if(isNoEmpty(longs)){
				StringBuffer sb=new StringBuffer("");
				for(Long templ:longs){
					sb.append(templ);
					sb.append(sepa);
				}
				// Every element is followed by sepa, so the last one is cut off: [1, 2] with ","
				// builds "1,2," and returns "1,2".
				str=sb.substring(0, sb.length()-sepa.length());
			}
		} catch (Exception e) {
			e.printStackTrace();
			str=null;
		}
		return str;
	}
	
	public static List<String> str2Strs(String str,String sepa){
		if(sepa==null)
			sepa=SEPARATOR_COMMA;
		List<String> strs =null;
		if(isNoEmpty(str)){
			strs=new ArrayList<String>();
			String[] tempArr=str.split(sepa);
			for(String temps:tempArr){
				strs.add(temps);
			}
		}
		return strs;		
	}
	
	public static String strs2Str(List<String> strs,String sepa){
		if(sepa==null)
			sepa=SEPARATOR_COMMA;
		String str =null;
		if(isNoEmpty(strs)){
			StringBuffer sb=new StringBuffer("");
			for(String temps:strs){
				sb.append(temps);
				sb.append(sepa);
			}
			str=sb.substring(0, sb.length()-sepa.length());
		}
		return str;		
	}




	/**
	 * 格式化国码
	 */
	public static String formatCountryCode(String country_code){
		if(TextUtils.isEmpty(country_code))
			return "";
		String s=country_code.replace("+", "");
		DecimalFormat decimalFormat=new DecimalFormat("0000");
		// "+86" loses its plus sign and pads to "0086"; text that is not an integer throws
		// NumberFormatException, which is not caught.
		return decimalFormat.format(Integer.valueOf(s));
	}

	public  static String changeStrlength(String val, String pos) {

		// pos must occur in val, or substring(0, -1) throws; "5.3" with "." gives "5", which
		// becomes "50".
		String sourStr=val.substring(0,val.indexOf(pos));
		if (sourStr.length()>1){
		return sourStr;}
		else{
			return sourStr+"0";
		}
	}

	/**
	 * 数组转字符串
	 */
	public static String changeStringsToString(String[] strings,String split){
		if (TextUtils.isEmpty(split))
			split=",";
		StringBuilder sb=new StringBuilder("");
		if(strings!=null &&strings.length>0){
			for (String str:strings){
				sb.append(str);
				sb.append(split);
			}
			// The trailing separator is deleted; a null or empty array yields "".
			sb.delete(sb.length()-split.length(),sb.length());
		}
		return sb.toString();
	}

	/**
	 * 字符串转数组
	 */
	public static String[] changeStringToStrings(String str){
		String[] strings=null;
		if (!TextUtils.isEmpty(str)) {
			strings=str.split(",");
		}
		return strings;
	}

	public static Long toLong(String value) {
		try {
			return Long.parseLong(value);
		}
		catch (Exception e) {
			// Null or non-numeric text gives 0, so a caller cannot tell these apart from a real
			// zero.
			return 0L;
		}
	}

	/**
	 * 将异常处理成信息
	 */
	public static String e2S(Exception ex) {
		Writer writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		ex.printStackTrace(printWriter);
		Throwable cause = ex.getCause();
		// Walks the cause chain and prints each cause after the trace of ex.
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		printWriter.close();
		String result = writer.toString();
		return result;
	}

	public static String getStackTrace(Throwable t) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		try {
			t.printStackTrace(pw);
			return sw.toString();
		} finally {
			// Closing in finally runs even if printStackTrace throws.
			pw.close();
		}
	}

	/**
	 * 去空格
	 */
	public static String removeSpace(String key) {
		if (key == null) {
			return "";
		}
		String newKey = key.replaceAll(" ", "");
		return newKey;
	}

	/**
	 * 获取长度（汉字按照2个字符来计算）
	 */
	public static int getBytesLength(String remark){
		if(isEmpty(remark)){
			 return 0;   
		}    
		try {   
			// GB2312 encodes each Chinese character as two bytes, and ISO-8859-1 decodes each byte
			// to one char, so "ab中" measures 4; an encoding failure falls back to the plain char
			// count.
			return new  String(remark.getBytes("gb2312"),   
	                   "iso-8859-1").length();   
		} catch (Exception e) {   
		   return remark.length();   
		}	
	}
}
