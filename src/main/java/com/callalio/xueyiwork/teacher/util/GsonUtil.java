/*
 * Wraps Gson parsing so that malformed or mismatched JSON prints its stack trace and yields null
 * instead of throwing; a new Gson is built on each call.
 */
package com.callalio.xueyiwork.teacher.util;

import com.google.gson.Gson;

public class GsonUtil {
    /**
     * 解析JSON字符串为对象，解析失败时返回null
     * @param jsonResult
     * @param clasz
     * @param <T>
     * @return
     */
    public static <T> T fromJson2(String jsonResult, Class<T> clasz) {
        T t = null;
        try {
            t = new Gson().fromJson(jsonResult, clasz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }
}
