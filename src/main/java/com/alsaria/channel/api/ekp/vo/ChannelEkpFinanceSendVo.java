/*
 * Finance to-do payload for EKP: it fixes the app name to the finance system name and derives the
 * subject and link from the order fields rather than from stored values.
 */
package com.alsaria.channel.api.ekp.vo;

import com.alsaria.channel.api.ekp.constants.CHANNEL_EKP_FINANCE_TYPE;

/**
 * 财务代办推送vo
 */
public class ChannelEkpFinanceSendVo extends ChannelEkpSendVo {

    private static final long serialVersionUID = 3286384802507889980L;

    //订单号
    private String orderId;

    private String metaOrderId;

    //代办类型
    private CHANNEL_EKP_FINANCE_TYPE notifyType;

    //财务的标题
    private static final String SYSTEM_NAME = "财务";
    private static final String LINK = "http://super.portal.example/vst_order/order/orderManage/showOrderStatusManage.do?orderId=";

    /**
     * Every instance starts with the app name already set, so callers need not set it.
     */
    public ChannelEkpFinanceSendVo() {
        this.setAppName(SYSTEM_NAME);
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getMetaOrderId() {
        return metaOrderId;
    }

    public void setMetaOrderId(String metaOrderId) {
        this.metaOrderId = metaOrderId;
    }

    public CHANNEL_EKP_FINANCE_TYPE getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(CHANNEL_EKP_FINANCE_TYPE notifyType) {
        this.notifyType = notifyType;
    }

    /**
     * 财务待办的标题由待办类型与订单号(及子订单号)生成；没有类型或订单号时为所设的标题
     */
    @Override
    public String getSubject() {
        // Without a type or an order id there is nothing to build from, so the subject set on the
        // parent is used.
        if (notifyType == null || orderId == null) {
            return super.getSubject();
        }
        // For example, ProblemOrder with order 88 and no sub-order gives its prompt plus (订单号:88);
        // with sub-order 5 the brackets also hold ,子订单号:5.
        return metaOrderId == null ? notifyType.getDescriptionByOrderId(orderId) : notifyType.getDescriptionByOrderId(orderId, metaOrderId);
    }

    /**
     * 财务待办的链接为订单的页面
     */
    @Override
    public String getLink() {
        // The link is the fixed page address plus orderId; a null orderId is appended as the text
        // null.
        return LINK + orderId;
    }

    @Override
    public void setSenderAccount(String senderAccount) {
        super.setSenderAccount(senderAccount);
    }
}
