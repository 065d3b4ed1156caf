/*
 * A search scans every stored document of the type and keeps those whose time field holds a Date
 * inside the inclusive bounds.
 */
package com.alsaria.channel.stub;

import com.alsaria.channel.service.ChannelSearchIndex;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Elasticsearch index, which cannot be reached here: documents are held in memory
 * by data type and id, and searched by a time field.
 */
public class MemoryIndex implements ChannelSearchIndex {

	private final Map<String, Map<String, Map<String, Object>>> documents = new ConcurrentHashMap<>();

	@Override
	public void index(String dataType, String id, Map<String, Object> document) {
		documents.computeIfAbsent(dataType, type -> new ConcurrentHashMap<>()).put(id, document);
	}

	@Override
	public List<Map<String, Object>> search(String dataType, String timeField, Date from, Date to) {
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, Object> document : documents.getOrDefault(dataType, new ConcurrentHashMap<>()).values()) {
			Date time = (Date) document.get(timeField);
			if (time != null && (from == null || !time.before(from)) && (to == null || !time.after(to))) {
				found.add(document);
			}
		}
		return found;
	}
}
