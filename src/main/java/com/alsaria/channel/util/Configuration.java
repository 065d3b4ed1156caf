/*
 * Loads a properties file from the classpath into a fresh Properties object, reading it as UTF-8
 * through the single shared Configuration instance.
 */
package com.alsaria.channel.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * 读取classpath中的配置文件
 */
public class Configuration {

	private static final Configuration configuration = new Configuration();

	public static Configuration getConfiguration() {
		return configuration;
	}

	/**
	 * 读取classpath中的properties文件(UTF-8)，文件不存在时为空
	 */
	public Properties getConfig(String path) {
		Properties properties = new Properties();
		// A path without a leading slash is resolved relative to this class's package by
		// Class.getResourceAsStream. A missing resource gives null and so an empty Properties
		// rather than an error, while a read failure is rethrown unchecked together with the path.
		try (InputStream in = Configuration.class.getResourceAsStream(path)) {
			if (in != null) {
				properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
			}
		} catch (IOException e) {
			throw new IllegalStateException("读取配置文件失败: " + path, e);
		}
		return properties;
	}
}
