/*
 * Database table names as enum constants, written in lower case so name() and the default toString
 * yield the table name itself. Task, target, data and send-log tables each have a base table plus
 * a plain and _his pair for the same ten channels. Template, token, three blacklist tables and the
 * account tables stand alone.
 */
package com.alsaria.channel.common.constant;

public enum CHANNEL_TABLE {

	/**
	 * Each family lists its ten channels in this order: email, fax, mms, sms, ekp, wechat,
	 * wechat_applet, app_push, wechat_company, alipay_public. That gives channel_task plus 20
	 * entries, 21 constants per family.
	 */
	channel_task, 
	channel_task_email, 
	channel_task_email_his, 
	channel_task_fax, 
	channel_task_fax_his, 
	channel_task_mms, 
	channel_task_mms_his, 
	channel_task_sms, 
	channel_task_sms_his,
	channel_task_ekp, 
	channel_task_ekp_his,
	channel_task_wechat, 
	channel_task_wechat_his,
	channel_task_wechat_applet, 
	channel_task_wechat_applet_his,
	channel_task_app_push,
	channel_task_app_push_his,
	channel_task_wechat_company,
	channel_task_wechat_company_his,
	channel_task_alipay_public, 
	channel_task_alipay_public_his,
	
	channel_target, 
	channel_target_email, 
	channel_target_email_his, 
	channel_target_fax, 
	channel_target_fax_his, 
	channel_target_mms, 
	channel_target_mms_his, 
	channel_target_sms, 
	channel_target_sms_his,
	channel_target_ekp, 
	channel_target_ekp_his,
	channel_target_wechat, 
	channel_target_wechat_his,
	channel_target_wechat_applet, 
	channel_target_wechat_applet_his,
	channel_target_app_push, 
	channel_target_app_push_his,
	channel_target_wechat_company, 
	channel_target_wechat_company_his, 
	channel_target_alipay_public, 
	channel_target_alipay_public_his, 
	
	channel_data, 
	channel_data_email, 
	channel_data_email_his, 
	channel_data_fax, 
	channel_data_fax_his, 
	channel_data_mms, 
	channel_data_mms_his, 
	channel_data_sms, 
	channel_data_sms_his,
	channel_data_ekp, 
	channel_data_ekp_his,
	channel_data_wechat, 
	channel_data_wechat_his,
	channel_data_wechat_applet, 
	channel_data_wechat_applet_his,
	channel_data_app_push,
	channel_data_app_push_his,
	channel_data_wechat_company, 
	channel_data_wechat_company_his,
	channel_data_alipay_public, 
	channel_data_alipay_public_his,
	
	channel_send_log, 
	channel_send_log_email, 
	channel_send_log_email_his, 
	channel_send_log_fax, 
	channel_send_log_fax_his, 
	channel_send_log_mms, 
	channel_send_log_mms_his, 
	channel_send_log_sms, 
	channel_send_log_sms_his,
	channel_send_log_ekp, 
	channel_send_log_ekp_his,
	channel_send_log_wechat, 
	channel_send_log_wechat_his,
	channel_send_log_wechat_applet, 
	channel_send_log_wechat_applet_his,
	channel_send_log_app_push,
	channel_send_log_app_push_his,
	channel_send_log_wechat_company,
	channel_send_log_wechat_company_his,
	channel_send_log_alipay_public, 
	channel_send_log_alipay_public_his,
	
	channel_template,
	
	channel_token, 
	
	/**
	 * Blacklist tables exist only for sms, email and mms, not for the other channels listed above.
	 */
	channel_black_sms, 
	channel_black_email, 
	channel_black_mms, 
	
	channel_account, 
	channel_account_property, 
	channel_account_flag, 
	
	
	/**
	 * The trailing semicolon ends the constant list; there are no fields or methods, so each
	 * constant stores nothing beyond its name.
	 */
	;

}
