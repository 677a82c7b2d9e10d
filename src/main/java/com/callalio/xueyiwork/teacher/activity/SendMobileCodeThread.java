/*
 * Requests a mobile verification code on a background thread. host.mode picks the parameters: mode
 * 1 sends the action and phone, and mode 2 also sends applyId. SignedHttpClient builds the GET
 * request and a DefaultHttpClient runs it. A successful parse sets busy. Failures post 0 so
 * RegisterHandler resets the buttons and counter. When the error is not a protocol, I/O or state
 * error, 0 is preceded by 1 or 2.
 */
package com.callalio.xueyiwork.teacher.activity;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

import com.callalio.xueyiwork.teacher.constant.ApiUrls;
import com.callalio.xueyiwork.teacher.http.SignedHttpClient;
import com.callalio.xueyiwork.teacher.util.LogUtil;

    class SendMobileCodeThread extends Thread{
        final RegisterActivity host;

        SendMobileCodeThread(RegisterActivity registeractivity) {
            host = registeractivity;
        }

        @Override
        public void run() {
            String url = "";
            Map<String, String> map = new HashMap();
            // With any other mode the URL stays empty and the map has no entries, yet the request
            // is still attempted.
            if (host.mode == 1) {
                url = ApiUrls.userRegUrl;
                map.put("RegAction", "SendMobileCode");
                map.put("RegUserMobile", host.phone);
            } else if (host.mode == 2) {
                url = ApiUrls.userRegUrl;
                map.put("RegAction", "SendMobileCode");
                map.put("RegUserMobile", host.phone);
                map.put("ApplyID", host.applyId);
            }
            SignedHttpClient signedhttpclient = new SignedHttpClient(host);
            HttpClient httpclient = new DefaultHttpClient();
            httpclient.getParams().setParameter("http.connection.timeout", Integer.valueOf(20000));
            httpclient.getParams().setParameter("http.socket.timeout", Integer.valueOf(30000));
            HttpResponse response;
            try {
                response = httpclient.execute(signedhttpclient.buildGetRequest(url, map));
            } catch (ClientProtocolException e) {
                e.printStackTrace();
                host.uiHandler.sendEmptyMessage(0);
                return;
            } catch (IOException e) {
                e.printStackTrace();
                host.uiHandler.sendEmptyMessage(0);
                return;
            } catch (Exception e) {
                // Unexpected errors post 1 first for the toast, then 0 for the reset. The handler
                // processes them in that order.
                host.uiHandler.sendEmptyMessage(1);
                LogUtil.log(host.getString(0x7f0800a6));
                e.printStackTrace();
                host.uiHandler.sendEmptyMessage(0);
                return;
            }
            try {
                InputStream inputstream = response.getEntity().getContent();
                boolean flag = host.parseResponse(inputstream);
                if (flag) {
                    host.busy = true;
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
                host.uiHandler.sendEmptyMessage(0);
            } catch (IOException e) {
                e.printStackTrace();
                host.uiHandler.sendEmptyMessage(0);
            } catch (Exception e) {
                host.uiHandler.sendEmptyMessage(2);
                LogUtil.log(host.getString(0x7f080150));
                e.printStackTrace();
                host.uiHandler.sendEmptyMessage(0);
            } finally {
                // Shutdown runs on every path that got past the request, including a parse
                // failure.
                httpclient.getConnectionManager().shutdown();
            }
        }
    }
