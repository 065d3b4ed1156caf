/*
 * Shared string constants: two provider status codes, a separator, two template keys and a session
 * attribute key.
 */
package com.alsaria.channel.common.constant;

public class Constant {
	
	public static final String ETON_RECEIVE_CODE = "ACCEPTD";
	public static final String ETON_SUCCESS_CODE = "DELIVRD";
	
	/**
	 * Holds a backslash followed by a slash, which as a regular expression matches one slash.
	 */
	public static final String ETON_SLASH_SEPARATOR = "\\/";

    public static final String WECHAT_APPLET_LV_GENERATE_ORDER_TEMPLATE = "WECHAT_APPLET_LV_GENERATE_ORDER_TEMPLATE";
    public static final String WECHAT_APPLET_UN_LV_GENERATE_ORDER_TEMPLATE = "WECHAT_APPLET_UN_LV_GENERATE_ORDER_TEMPLATE";

	public static final String SESSION_BACK_USER = "SESSION_BACK_USER";
}
