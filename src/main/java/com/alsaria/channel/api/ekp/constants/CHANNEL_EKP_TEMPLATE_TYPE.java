package com.alsaria.channel.api.ekp.constants;

/**
 * 待办模板类型
 */
public enum CHANNEL_EKP_TEMPLATE_TYPE {

    EKP_FINNANCE_PROBLEMORDER_SUBJECT,//财务待办的标题模板
    EKP_FINNANCE_PROBLEMORDER_LINK,//财务待办的链接摸班
    EKP_FINNANCE_REFUND_SUBJECT,//退单审核后的待办标题
    EKP_FINNANCE_REFUND_LINK,//退单审核后的待办链接

    EKP_PRODUCT_CHANGE_SUBJECT,     //转单待办的标题
    EKP_PRODUCT_CHANGE_LINK     //转单待办的跳转链接

}
