/*
 * Copies values between objects and string-keyed collections by reflection, matching members by
 * name rather than by declared type. A string map is written straight into fields whose names
 * equal the key once underscores are dropped, ignoring case. Properties are filled from getter
 * results and read back through single-argument setters, with each string parsed to the setter's
 * parameter type. Errors on one member are caught and the loop goes on, so a copy can be partial.
 */
package cn.seltezo.ca.userapi.impl;

import com.obrenor.util.DateUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.Map;
import java.util.Properties;

public class Utils {
	/**
	 * 对象赋值
	 * @param resultMap
	 * @param obj
	 * @return
	 */
	public static Object getResult(Map<String,String> resultMap,Object obj){
		Field[] fields = obj.getClass().getDeclaredFields();
		for (Map.Entry<String,String> entry : resultMap.entrySet()) {  
		    // Dropping underscores and lowercasing lets a column-style key meet a camel-case
		    // field: USER_NAME becomes username, which equals userName ignoring case.
		    String key=entry.getKey().replace("_", "").toLowerCase();//下划线转驼峰写法  
		    System.out.println(key);  
		    System.out.println(entry.getValue());
		    for(int j=0;j<fields.length;j++){
		    	Field field = fields[j];
		    	// A null value leaves the field untouched; Field.set with a String fails for
		    	// fields of any other type, and the IllegalArgumentException is caught below, so
		    	// such fields are skipped.
		    	if(key.equalsIgnoreCase(field.getName()) && entry.getValue()!=null){
		    		field.setAccessible(true);
		    		try {
		    			field.set(obj, entry.getValue());
		    		} catch (Exception e) {
		    			e.printStackTrace();
		    		}
		    	}
		    }
		}
		return obj;
	}
	
	/**
	 * 获取setProperty(E,V)
	 * @param out
	 * 		取值赋值给out
	 * @param obj
	 * 		get方法的名称，就是set预留的对应值
	 */
	public static void getResult(Properties out,Object obj){
		Method[] methods = obj.getClass().getDeclaredMethods();
		for(int i=0,len=methods.length;i<len;i++){
			Method method = methods[i];
			if(method.getName().indexOf("get")>=0){
				// The key is the name with its first get removed, e.g. getUserName gives UserName,
				// the same key the setter overload derives from setUserName, so the two Properties
				// copies can round-trip an object.
				String methodName=method.getName().replaceFirst("get","");
				try {
					//取值
					Object value=method.invoke(obj, null);
					if(value!=null){
						out.setProperty(methodName,value.toString());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		}
	}
	
	/**
	 * 对象赋值
	 * @param obj
	 * 		
	 * @param in
	 * 		value值的出处
	 */
	public static void getResult(Object obj,Properties in){
		Method[] methods = obj.getClass().getDeclaredMethods();
		for(int i=0,len=methods.length;i<len;i++){
			Method method = methods[i];
			if(method.getName().indexOf("set")>=0){
				String methodName=method.getName().replaceFirst("set","");
				if(in.containsKey(methodName)){
					try {
						//取值
						String value=in.getProperty(methodName);
						if(value!=null){
    						Class[] paramsClazzs=method.getParameterTypes();
    						if(paramsClazzs==null||paramsClazzs.length!=1){
    							continue;
    						}
    						// True for String and for its supertypes such as Object or
    						// CharSequence, which all receive the raw string.
    						if(paramsClazzs[0].isAssignableFrom(String.class)){
    							method.invoke(obj, value);
    						}else if(paramsClazzs[0].toString().equals("int")){
                                 method.invoke(obj, Integer.parseInt(value));
    						}else if(paramsClazzs[0].toString().equals("double")){
	                             method.invoke(obj,Double.parseDouble(value));
    						}else if(paramsClazzs[0].toString().equals("long")){
                                 method.invoke(obj, Long.parseLong(value));
    						}else if(paramsClazzs[0].toString().equals("short")){
                                 method.invoke(obj, Short.parseShort(value));
    						}else if(paramsClazzs[0].toString().equals("byte")){
	                             method.invoke(obj, Byte.parseByte(value));
    						}else if(paramsClazzs[0].toString().equals("float")){
                                 method.invoke(obj, Float.parseFloat(value));
    						}else if(paramsClazzs[0].toString().equals("boolean")){
                                 method.invoke(obj, Boolean.parseBoolean(value));
    						}else if(paramsClazzs[0].isAssignableFrom(Date.class)){
                                 method.invoke(obj, DateUtils.parseDateLongFormat(value));
    						}else{
    							// Any other parameter type throws here; the catch below prints it
    							// and moves to the next method.
    							throw new Exception("找不到类型");
    						}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	
	/**
	 * 下划线转大写
	 * @param source
	 * @return
	 */
  	public static String toReverse(String source) {  
        // Turns an underscore name into camel case: USER_NAME splits into USER and NAME, giving
        // user plus N plus ame, that is userName; later parts keep their first character as given,
        // so user_name gives username.
        String result="";  
        String[] parts = source.split("_");  
        if(parts == null || parts.length < 1) return result;  
        for (int i = 0; i < parts.length; i++) {  
            if(i == 0) {  
                result += parts[i].toLowerCase();  
            } else if (parts[i].length() > 0) {  
                  
                result += parts[i].charAt(0);  
                result += parts[i].substring(1, parts[i].length()).toLowerCase();  
            }  
        }  
        return result;  
    }  

	private static String toParamsFortoLowar(String name){
		StringBuffer sb = new StringBuffer(name);
		for(int i=0; i < sb.length()-1; i++){
			if(sb.charAt(i) >='a' && 'A' <=sb.charAt(i+1) && 'Z' >=sb.charAt(i+1)){
				sb.append((sb.charAt(i)+"").toLowerCase());
			}else{
				sb.append(sb.charAt(++i));
			}
		}
		return sb.toString();
	}
	
	/**
	 * 驼峰型添加下划线，并转大写
	 * @param name
	 * 		abcDeLghgamlALG转换成ABC_DE_LGHGAML_ALG
	 * @return
	 */
	private static String toParamForSelteZo(String name){
		StringBuffer sb = new StringBuffer(name);
		for(int i=0; i < sb.length()-1; i++){
			// A character at or above a followed by an uppercase letter marks a boundary, so a run
			// of capitals stays together: abcDeLghgamlALG breaks after c, e and l, giving
			// ABC_DE_LGHGAML_ALG once uppercased.
			if(sb.charAt(i) >='a' && 'A' <=sb.charAt(i+1) && 'Z' >=sb.charAt(i+1)){
				// The loop bound is re-read after the buffer grows, and the next pass sees the
				// underscore, which is below a, so no second underscore goes in.
				sb.insert(i+1, '_');
			}
		}
		return sb.toString().toUpperCase();
	}
	/**
	 * 将obj_中get方法的值通过同名set方法拷贝到obj，实现了类型间数据拷贝
	 * @param obj_
	 * 		取值的对象
	 * @param obj
	 */
	public static void addResult(Object obj_,Object obj){
		Method[] methods_ = obj_.getClass().getDeclaredMethods();
		Method[] methods = obj.getClass().getDeclaredMethods();
		for(int i=0,len=methods_.length;i<len;i++){
			Method method_ = methods_[i];
			Object value = null;
			try {
				 // Every declared method of the source is invoked with no arguments; any that
				 // needs arguments throws, the error is dropped and value stays null, so nothing
				 // is copied for it.
				 value = method_.invoke(obj_);
			} catch (Exception e1) {
		
			}
			for(int j=0,len2=methods.length;j<len2;j++){
				Method method = methods[j];
				if(method.getName().indexOf("get")>=0 && !"".equalsIgnoreCase(method.getName()) && method.getName()!=null && !"".equalsIgnoreCase(method_.getName()) 
						&& method_.getName()!=null && method_.getName().equals(method.getName())){
					try {
						String setMethodName = method.getName().replace("get", "set");
						// getMethod requires a public setter taking one String, possibly
						// inherited; otherwise the lookup throws and the pair is skipped without
						// notice.
						Method setMethod = obj.getClass().getMethod(setMethodName,String.class);
						// Null, empty-string values and any whose text is 0 are not copied, so a
						// numeric zero never overwrites the target.
						if(value!=null && !"".equals(value) && !"0".equals(value.toString())){
							setMethod.invoke(obj, value.toString());
						}
					} catch (Exception e) {
					}
				}
			}
		}
	}
	
}
