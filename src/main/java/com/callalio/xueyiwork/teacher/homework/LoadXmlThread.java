/*
 * Background thread that fetches the banner XML with a signed GET, sending the stored changeflag
 * and the banner's pixel size, and passes the stream to parseXml. No connection, no stream, or a
 * failed parse each post message 2. loadingXml is cleared on every path, so requestXml can run
 * again.
 */
package com.callalio.xueyiwork.teacher.homework;

import com.callalio.xueyiwork.teacher.constant.ApiUrls;
import com.callalio.xueyiwork.teacher.http.SignedHttpClient;
import com.callalio.xueyiwork.teacher.util.LogUtil;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 加载数据线程
 */
class LoadXmlThread extends Thread {

	final HomeworkFragment fragment;

	LoadXmlThread(HomeworkFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {

		if (!NetworkUtil
				.isConnected(fragment.context)) {
			fragment.sendMessage(2);
			fragment.loadingXml = false;
		} else {
			Map<String, String> paramMap = new HashMap<String, String>();
			paramMap.put("changeflag", fragment.changeFlag);// 说明 0000代表第一次加载，含义为客户端没有存取xml数据。如果是其他则解析changeflag比对
			paramMap.put("platformtype", "1");
			paramMap.put("picwidth", fragment.metrics.widthPixels + "");// 图片宽度
			// Matches the on-screen banner height: width * imageRatio, e.g. 720 * 0.4 = 288.
			paramMap.put("picheight",
					(int) (fragment.metrics.widthPixels * fragment.imageRatio)
							+ "");// 图片高度
			InputStream is = new SignedHttpClient(
					fragment.context)
					.openGetStream(
							ApiUrls.homeWorkRecEventListUrl,
							paramMap);
			if (is == null) {
				fragment.sendMessage(2);
				fragment.loadingXml = false;
			} else {
				LogUtil.info("加载信息线程", ">>>>>>>>>>>>>>>>解析xml");
				// 解析后,本地化图片
				boolean parseState = fragment.parseXml(is);
				if (!parseState) {
					fragment.sendMessage(2);
					fragment.loadingXml = false;
				} else {
					fragment.loadingXml = false;
				}

			}

		}
	}

}
