package com.alsaria.channel.api.ekp.vo;

import com.alsaria.channel.api.ekp.constants.CHANNEL_EKP_FINANCE_TYPE;

/**
 * 财务代办推送vo
 */
public class ChannelEkpFinanceSendVo extends ChannelEkpSendVo {

    /**
     * A fixed serialVersionUID keeps serialized instances compatible across builds of this class.
     */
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
     * Every new instance starts with the finance app name. A later setAppName call can still
     * replace it.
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
     * Behaves exactly like the parent setter and adds no logic.
     */
    @Override
    public void setSenderAccount(String senderAccount) {
        super.setSenderAccount(senderAccount);
    }
}
