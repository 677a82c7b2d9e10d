/*
 * Builds a GET URL whose query carries fixed client parameters, caller parameters and a signature
 * under the accept key. buildSignedUrl first refills the common parameters, lets caller entries
 * overwrite any with the same key, appends every pair to the URL, then signs the merged map with
 * sign. The URL's pair order follows HashMap iteration and is unspecified, but sign sorts its
 * input, so the signature does not depend on that order.
 */
package com.callalio.xueyiwork.teacher.http;

import android.annotation.SuppressLint;
import android.content.Context;

import com.callalio.xueyiwork.teacher.util.AppInfoUtil;
import com.callalio.xueyiwork.teacher.util.DeviceUtil;
import com.callalio.xueyiwork.teacher.util.HashUtil;
import com.callalio.xueyiwork.teacher.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 生成带签名的请求链接
 */
@SuppressLint("NewApi")
public class SignedUrlBuilder {
    private Context context;
    private HashMap<String, String> params;
    private HashMap<String, String> extras;

    public int status = -1;


    public SignedUrlBuilder(Context context){
        this.context=context;
    }

    /**
     * 填充common params.
     */
    private void fillCommonParams() {
        // Fresh maps on each call, so parameters from an earlier buildSignedUrl call do not carry
        // into the next.
        params = new HashMap<String, String>();
        extras = new HashMap<String, String>();

        params.put("ver", "1.1");
        params.put("appkey", AppInfoUtil.getPackageName(context));
        params.put("appver", AppInfoUtil.getVersionName(context));
        params.put("t", DeviceUtil.getCurrentTime());
        params.put("format", "xml");

        String channel = AppInfoUtil.getChannel(context);
        params.put("source", channel);

        StringBuilder sb = new StringBuilder();
        sb.append("android").append("_").append(DeviceUtil.getOsVersion())
                .append("_").append(DeviceUtil.getPhoneModel()).append("_").append(DeviceUtil.getNetworkType(context));
        String ttid = sb.toString();
        try {
            // The device string, shaped android_<os>_<model>_<network>, is URL-encoded with spaces
            // written as %20 instead of +.
            params.put("ttid", URLEncoder.encode(ttid.trim(), "UTF-8")
                    .replaceAll("\\+", "%20"));
        } catch (UnsupportedEncodingException e) {
            params.put("ttid", "");
            e.printStackTrace();
        }
        params.put("etag", "");
    }
    /**
     * 生成签名链接
     */
    public String buildSignedUrl(String urlStr, Map<String, String> params) {
        fillCommonParams();
        for(Map.Entry<String, String> entry : params.entrySet()) {
            // Put after the common parameters, so a caller value replaces a common one with the
            // same key.
            this.params.put(entry.getKey(), entry.getValue());
        }
        String requestUrl=urlStr+"?";
        for(Map.Entry<String, String> entry : this.params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            requestUrl = requestUrl + key + "=" + value + "&";
        }
        // The accept pair is never among the signed pairs, since it is added only after signing.
        requestUrl = requestUrl + "accept=" + sign(this.params);

        LogUtil.log(requestUrl);
        return requestUrl;
    }

    /**
     * 将参数按key+value拼接、忽略大小写排序后生成签名
     *
     * @return 签名
     */
    private String sign(Map<String, String> params) {
        // Each entry becomes key followed by value, e.g. ver1.1; the strings are sorted ignoring
        // case, appended after a fixed prefix and passed to HashUtil.hash.
        int length = params.size();
        String[] array = new String[length];
        int i = 0;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            array[i++] = entry.getKey() + entry.getValue();
        }
        Arrays.sort(array, String.CASE_INSENSITIVE_ORDER);

        StringBuffer buffer = new StringBuffer();
        buffer.append("signing.host.example");
        for (i = 0; i < length; i++) {
            LogUtil.log("array--->" + array[i]);
            buffer.append(array[i]);
        }
        return HashUtil.hash(buffer.toString());
    }
}
