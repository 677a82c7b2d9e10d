/*
 * Runs one version check on its own thread for an AppUpdater: it sends the product and installed
 * version codes as a GET query, hands the returned stream to parseResponse and turns the outcome
 * into a handler message. Type 6 means an update is offered, 7 none, 8 a failed or incomplete
 * parse, and 11 no response; the owner's running flag is cleared on each of these paths.
 */
package com.callalio.xueyiwork.teacher.util;

import android.os.Message;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import com.callalio.xueyiwork.teacher.http.SignedHttpClient;

class UpdateCheckThread extends Thread {
    final AppUpdater owner;

    UpdateCheckThread (AppUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        // When the owner's checking flag is already true, nothing is sent and running is left as
        // it is.
        if (!owner.checking) {
            Map<String, String> queries = new HashMap<String, String>();
            queries.put("ProductCode", owner.productCode);
            queries.put("VersionCode", owner.currentVersion.toString());
            SignedHttpClient client = new SignedHttpClient(owner.context);
            InputStream inputStream;
            try {
                // Any exception while opening the stream, and a null stream, is reported as type
                // 11.
                inputStream = client.openGetStream("http://update.example/Product/CheckVer.aspx", queries);
            } catch (IllegalStateException e2) {
                e2.printStackTrace();
                owner.running = false;
                Message messageFailed = new Message();
                messageFailed.getData().putInt("type", 11);
                owner.handler.sendMessage(messageFailed);
                return;
            } catch (Exception e2) {
                owner.running = false;
                e2.printStackTrace();
                Message messageFailed = new Message();
                messageFailed.getData().putInt("type", 11);
                owner.handler.sendMessage(messageFailed);
                return;
            }
            if (inputStream == null) {
                owner.running = false;
                //发送无数据连接消息
                Message messageNoInternet = new Message();
                messageNoInternet.getData().putInt("type", 11);
                owner.handler.sendMessage(messageNoInternet);
                return;
            } else {
                //解析服务器返回的xml
                int r = owner.parseResponse(inputStream);
                if ( r == 1) {
                    //发送有更新消息
                    Message msg = new Message();
                    msg.getData().putInt("type", 6);
                    owner.handler.sendMessage(msg);

                }else if ( r == 2) {
                    //发送无需更新消息
                    Message msg = new Message();
                    msg.getData().putInt("type", 7);
                    owner.handler.sendMessage(msg);

                }else if (r == 0) { //解析xml出现错误
                    Message msg = new Message();
                    msg.getData().putInt("type", 8);
                    owner.handler.sendMessage(msg);
                }
                owner.running = false;
            }
        }
    }
}
