/*
 * Declares sending one fax through a chosen channel provider.
 */
package com.alsaria.channel.api.fax.service;

import com.alsaria.channel.api.fax.vo.ChannelFaxVo;
import com.alsaria.channel.common.constant.CHANNEL_PROVIDER;

public interface ChannelFaxService {

    void sendFax(ChannelFaxVo faxVo, CHANNEL_PROVIDER type);
}
