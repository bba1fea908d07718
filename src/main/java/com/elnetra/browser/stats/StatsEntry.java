/*
 * Holds one event code with a timestamp and serialises them to JSON under short numeric keys.
 */
package com.elnetra.browser.stats;

import org.json.JSONObject;

/**
 *  class StatsEntry
 *
 * 统计对象
 *
 */
public final class StatsEntry {
    /**
     * 此对象记录的事件code
     */
    public int code;

    /**
     * 时间戳
     *
     */
    public long timestamp;

    /**
     * 转换为JSONObject，code的键为"1"，timestamp的键为"2"
     *
     * @return JSONObject
     */
    public final JSONObject toJson() {
        final JSONObject obj = new JSONObject();
        try {
            obj.put("1", code);
            obj.put("2", timestamp);
        } catch (Exception e) {}
        return obj;
    }
}
