/*
 * Decides whether the HTTP client retries a failed request for DownloadService. It retries only
 * for a missing response or a client protocol error, and only until the third execution. Every
 * other IOException fails at once.
 */
package com.callalio.xueyiwork.teacher.activity;

import java.io.IOException;

import org.apache.http.NoHttpResponseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.HttpContext;

class RequestRetryHandler implements HttpRequestRetryHandler {
    final DownloadService service;

    RequestRetryHandler(DownloadService service) {
        this.service = service;
    }

    @Override
    public boolean retryRequest(IOException ex, int executionCount,
                                HttpContext context) {
        // executionCount is the number of attempts made so far, so a failure on the third attempt
        // stops retrying.
        if (executionCount >= 3) {
            return false;// 如果超过最大次数,则不需要重试
        }
        if (ex instanceof NoHttpResponseException) {
            return true;// 如果无响应,则重试
        }
        if (ex instanceof ClientProtocolException) {
            return true;// 如果客户端与服务器协议不正确，乱码,则重试
        }
        return false;
    }

}
