package com.alsaria.channel.service;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 发送数据的检索索引(ES)
 */
public interface ChannelSearchIndex {

	/** 写入或覆盖数据类型dataType下ID为id的文档 */
	void index(String dataType, String id, Map<String, Object> document);

	/** 数据类型dataType下时间字段timeField在[from, to]内的文档，from或to为null时不限 */
	List<Map<String, Object>> search(String dataType, String timeField, Date from, Date to);
}
