package com.tencent.midas.oversea.data.channel;

/**
 * The field starts as empty text, never null.
 */
public class ChannelItem {
    /** the channel's name, e.g. gwallet */
    public String id = "";
}
