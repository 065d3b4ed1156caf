/*
 * Records a fax request as a single-recipient task. The task carries the provider and scheduled
 * send time, and the data map carries content, file type and serial number.
 * ChannelTaskRecorder.template is applied before record, so whatever it adds to the task or data
 * is stored with them. Nothing is sent here.
 */
package com.alsaria.channel.fax.service;

import com.alsaria.channel.api.fax.service.ChannelFaxService;
import com.alsaria.channel.api.fax.vo.ChannelFaxVo;
import com.alsaria.channel.common.constant.CHANNEL_DATA_TYPE;
import com.alsaria.channel.common.constant.CHANNEL_PROVIDER;
import com.alsaria.channel.common.po.ChannelTask;
import com.alsaria.channel.service.ChannelTaskRecorder;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * 传真：记为channel_task_fax的任务
 */
public class ChannelFaxServiceImpl implements ChannelFaxService {

    private final ChannelTaskRecorder recorder;

    public ChannelFaxServiceImpl(ChannelTaskRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void sendFax(ChannelFaxVo faxVo, CHANNEL_PROVIDER type) {
        ChannelTask task = new ChannelTask();
        task.setChannelProvider(type);
        task.setSendTime(faxVo.getSendTime());
        Map<CHANNEL_DATA_TYPE, String> data = new EnumMap<>(CHANNEL_DATA_TYPE.class);
        data.put(CHANNEL_DATA_TYPE.DATA_TYPE_FAX_CONTENT, faxVo.getFaxContent());
        data.put(CHANNEL_DATA_TYPE.DATA_TYPE_FAX_FILETYPE, faxVo.getFileType());
        data.put(CHANNEL_DATA_TYPE.DATA_TYPE_FAX_SERIALNO, faxVo.getSerialno());
        // Must run before record, since record stores the task and data as they stand at that
        // point.
        recorder.template(task, data, faxVo.getTemplateCode(), faxVo.getTemplateData());
        recorder.record("fax", task, Collections.singletonList(faxVo.getTelephone()), data);
    }
}
