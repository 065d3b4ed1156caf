/*
 * Looks up a key in /const.properties, which is loaded through Configuration on the first call and
 * cached in a static field for later calls.
 */
package com.alsaria.channel.util;

import java.util.Properties;

public class PropertyUtil {

	private static Properties properties = null;

	/**
	 * 读取配置文件中的系统参数
	 */
	public static String getConstPropertiesByKey(String key) {
		if (null == properties) {
			Configuration configuration = Configuration.getConfiguration();
			properties = configuration.getConfig("/const.properties");
		}
		
		
		String value = properties.getProperty(key);
		// Values failing this check are printed to stdout with their key and returned untrimmed.
		if(StringUtil.isNotEmptyString(value)){
			return value.trim();
		}else{
			System.out.println("根据key获取的值为空！请修改配置文件！"+"key = [ " + key+" ]");
			return value;
		}
		
	}
}
