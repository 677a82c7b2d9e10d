/*
 * Sends the final registration request on a background thread. It copies the phone from the host's
 * field and builds a parameter map. The map holds the action, phone, verification code,
 * URL-encoded name, host.md5 of the password, apply id and a fixed identity value.
 * SignedHttpClient turns the map into a GET request, which a DefaultHttpClient runs. Each failure
 * point posts its own code to uiHandler and returns: 3 to 5 for the request, 6 to 8 for getting
 * the body. Otherwise the body goes to host.parseResponse.
 */
package com.callalio.xueyiwork.teacher.activity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

import com.callalio.xueyiwork.teacher.constant.ApiUrls;
import com.callalio.xueyiwork.teacher.http.SignedHttpClient;
import com.callalio.xueyiwork.teacher.util.LogUtil;

    class RegisterUserThread extends Thread {
        final RegisterActivity host;

        RegisterUserThread(RegisterActivity registeractivity) {
            host = registeractivity;
        }

        @Override
        public void run() {
            // step is set to 3 before any network work begins, so it stays 3 even when the request
            // fails.
            host.step = 3;
            host.phone = host.phoneField.getText().toString();
            String url = ApiUrls.userRegUrl;
            LogUtil.log(url);
            Map<String, String> map = new HashMap();
            map.put("RegAction", "RegisterUser");
            map.put("RegUserMobile", host.phone);
            map.put("RegApplySn", host.code);
            // The single-argument URLEncoder.encode uses the platform default encoding, so the
            // server receives the name in that encoding.
            map.put("UserName", URLEncoder.encode(host.name));
            map.put("UserPassword", host.md5(host.password));
            map.put("ApplyID", host.applyId);
            map.put("userIdentity", "100002");
            SignedHttpClient signedhttpclient = new SignedHttpClient(host);
            HttpClient httpclient = new DefaultHttpClient();
            // The connect timeout is 20 seconds and the read timeout 30 seconds. A stalled
            // connection during execute therefore ends in the IOException branch, code 4.
            httpclient.getParams().setParameter("http.connection.timeout", Integer.valueOf(20000));
            httpclient.getParams().setParameter("http.socket.timeout", Integer.valueOf(30000));
            HttpResponse response;
            InputStream inputstream;
            try {
                // Catch order matters: ClientProtocolException is an IOException, so it must be
                // caught first to get code 3 rather than 4.
                response = httpclient.execute(signedhttpclient.buildGetRequest(url, map));
            } catch (ClientProtocolException e) {
                host.uiHandler.sendEmptyMessage(3);
                LogUtil.log(host.getString(0x7f080190));
                e.printStackTrace();
                return;
            } catch (IOException e) {
                host.uiHandler.sendEmptyMessage(4);
                LogUtil.log(host.getString(0x7f080196));
                e.printStackTrace();
                return;
            } catch (Exception e) {
                host.uiHandler.sendEmptyMessage(5);
                LogUtil.log(host.getString(0x7f080194));
                e.printStackTrace();
                return;
            }
            LogUtil.log(host.getString(0x7f08018e));
            try {
                inputstream = response.getEntity().getContent();
            } catch (IllegalStateException e) {
                host.uiHandler.sendEmptyMessage(6);
                LogUtil.log(host.getString(0x7f08018f));
                e.printStackTrace();
                return;
            } catch (IOException e) {
                host.uiHandler.sendEmptyMessage(7);
                LogUtil.log(host.getString(0x7f080197));
                e.printStackTrace();
                return;
            } catch (Exception e) {
                host.uiHandler.sendEmptyMessage(8);
                LogUtil.log(host.getString(0x7f080195));
                e.printStackTrace();
                return;
            }
            boolean flag;
            try {
                flag = host.parseResponse(inputstream);
            } finally {
                // The connection manager is shut down whether or not parsing throws, after
                // parseResponse has read the body.
                httpclient.getConnectionManager().shutdown();
            }
            if (flag) {
            }
        }
    }
