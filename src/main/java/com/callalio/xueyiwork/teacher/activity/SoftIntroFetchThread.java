/*
 * Loads a software introduction over HTTP and hands the response stream to the view's parser; if
 * an intro is already pending, it only refreshes. A socket error starts a fresh thread with the
 * retry count plus one. At 3 it gives up by sending a type 7 message, the same one sent for any
 * other failure.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.Message;

import com.callalio.xueyiwork.teacher.util.LogUtil;

import java.net.SocketException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class SoftIntroFetchThread extends Thread {
	final ViewSoft softView;
	int retryCount = 0;

	public SoftIntroFetchThread(ViewSoft introActivity, int count) {
		softView = introActivity;
		retryCount = count;
	}

	public void run() {
		if (softView.pendingFlag) {
			softView.refreshIntro();
		} else if (retryCount == 3) {
			Message message = new Message();
			message.getData().putInt("type", 7);
			softView.introHandler.sendMessage(message);
		} else {
			String url = "http://app.server.example/showsoft.aspx?IntroNum="
					+ "80&SoftID=" + softView.softId;
			HttpGet httpGet = new HttpGet(url);
			LogUtil.log("url01>>>http://app.server.example/showsoft.aspx?"
					+ "IntroNum=80&SoftID=" + softView.softId);
			HttpClient httpClient = new DefaultHttpClient();
			try {
				HttpResponse response = httpClient.execute(httpGet);
				// Parsing runs inside the try, so its exceptions also lead to the type 7 message.
				if (softView.parseIntroXml(response.getEntity().getContent())) {

				} else {
					return;
				}
			} catch (SocketException e) {
				e.printStackTrace();
				new SoftIntroFetchThread(softView, retryCount + 1).start();
				return;
			} catch (Exception e) {
				e.printStackTrace();
				Message message = new Message();
				message.getData().putInt("type", 7);
				softView.introHandler.sendMessage(message);
				return;
			} finally {
				// Shuts the connection manager down on every path, including the early returns.
				httpClient.getConnectionManager().shutdown();
			}
			super.run();
		}
	}
}
