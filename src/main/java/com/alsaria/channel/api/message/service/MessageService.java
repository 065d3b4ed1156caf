/*
 * Declares a bulk transfer of messages keyed by a Long id, then by channel table, each entry
 * holding a raw List.
 */
package com.alsaria.channel.api.message.service;

import com.alsaria.channel.common.constant.CHANNEL_TABLE;

import java.util.List;
import java.util.Map;

public interface MessageService {
    public void transferMessages(Map<Long, Map<CHANNEL_TABLE, List>> datas);
}
