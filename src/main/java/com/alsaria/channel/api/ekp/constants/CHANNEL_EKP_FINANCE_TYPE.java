/*
 * Finance to-do types, each holding a prompt text that the order-id methods extend with order
 * numbers to build a to-do title.
 */
package com.alsaria.channel.api.ekp.constants;

public enum CHANNEL_EKP_FINANCE_TYPE {

    Refund("请您处理：修改退款订单的结算价"),
    ProblemOrder("请您处理对账异常订单"),
    Normal("给您发送了一条待办");

    private String description;

    private CHANNEL_EKP_FINANCE_TYPE(String description) {
        this.description = description;
    }

    public String getDescription(String orderId) {
        return description;
    }

    public String getDescriptionByOrderId(String orderId) {
        // The placeholder {1} is appended and then replaced, so Refund with order 123 gives its
        // prompt followed by (订单号:123).
        return (this.description + "(订单号:{1})").replace("{1}", orderId);
    }


    public String getDescriptionByOrderId(String orderId, String metaOrderID) {
        return (this.description + "(订单号:{1},子订单号:{2})").replace("{1}", orderId).replace("{2}", metaOrderID);
    }

    /**
     * The text lives on the shared enum constant, so a change here is seen by every later caller
     * of that constant.
     */
    public void setDescription(String description) {
        this.description = description;
    }
}
