/*
 * Serializable holder for one fax request: target number, serial number, file type, content,
 * template code and template data, an optional scheduled send time, and a width.
 */
package com.alsaria.channel.api.fax.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

public class ChannelFaxVo implements Serializable {

    //电话传真号
    private String telephone;

    //流水号
    private String serialno;

    //文件类型
    private String fileType;

    //传真内容
    private String faxContent;

    //定时发送时间
    private Date sendTime;

    private String templateCode;

    /**
     * Starts at 700 for every new instance; setWidth replaces it, and passing null leaves the
     * width null.
     */
    private Long width = 700L;

    /**
     * Two-level map: each outer String key maps to its own map of String keys to values. The
     * getter and setter hand over the same map object, so changes made through either side are
     * shared.
     */
    private Map<String, Map<String, Object>> templateData;

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getSerialno() {
        return serialno;
    }

    public void setSerialno(String serialno) {
        this.serialno = serialno;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFaxContent() {
        return faxContent;
    }

    public void setFaxContent(String faxContent) {
        this.faxContent = faxContent;
    }

    public Date getSendTime() {
        return sendTime;
    }

    /**
     * The Date is kept by reference, so later changes to the caller's Date object change this
     * request too.
     */
    public void setSendTime(Date sendTime) {
        this.sendTime = sendTime;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }


    public Long getWidth() {
        return width;
    }

    public void setWidth(Long width) {
        this.width = width;
    }

    public Map<String, Map<String, Object>> getTemplateData() {
        return templateData;
    }

    public void setTemplateData(Map<String, Map<String, Object>> templateData) {
        this.templateData = templateData;
    }
}
