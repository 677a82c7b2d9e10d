/*
 * Fetches one page of the download list on a background thread and reports progress to the
 * activity's handler as typed messages. Each request builds a GET query from the activity's page
 * and filter fields and passes the response stream to parseSoftXml; the page advances only when
 * parsing succeeds. The activity's endReached acts as an in-flight flag: it is set before the
 * request, cleared on failure, and cleared by the handler after a page is appended. Socket,
 * protocol and I/O failures start a new thread with the retry count raised by one.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.Message;

import com.callalio.xueyiwork.teacher.util.LogUtil;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;

import java.io.IOException;
import java.net.SocketException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class SoftListLoadThread extends Thread
{
  /**
   * When true, the first attempt sends type 1 so that the handler rebuilds the adapter; otherwise
   * it sends type 3.
   */
  boolean reset;
  /**
   * Attempt number for this page: 0 is the first try, and each retry thread gets one more, up to
   * 3.
   */
  int retryCount = 0;
  final SoftDownloadList activity;

  public SoftListLoadThread(SoftDownloadList paramSoftDownloadList, int paramInt, Boolean paramBoolean)
  {
    this.activity = paramSoftDownloadList;
    this.retryCount = paramInt;
    this.reset = paramBoolean.booleanValue();
  }

  public void run()
  {
    LogUtil.log("下载试验次数------》" + this.retryCount);
    // With no network it sends type 8 and clears firstLoad, without retrying or changing
    // endReached.
    if (!NetworkUtil.isNetworkAvailable(this.activity))
    {
      if (!NetworkUtil.isNetworkAvailable(this.activity))
      {
        LogUtil.log("网络不可用");
        Message localMessage = new Message();
        localMessage.getData().putInt("type", 8);
        this.activity.firstLoad = false;
        this.activity.handler.sendMessage(localMessage);
      }
      return;
    }
    // Returns at once while another load is in flight.
    if (this.activity.endReached)
      return;
    this.activity.endReached = true;
    // Only the first attempt sends the loading message, so retries don't send it again.
    if (this.retryCount == 0)
    {
      Message localMessage2 = new Message();
      if (this.reset)
        localMessage2.getData().putInt("type", 1);
      else
        localMessage2.getData().putInt("type", 3);
      this.activity.handler.sendMessage(localMessage2);
    }
    // Give up after three failed attempts
    if (this.retryCount == 3)
    {
      // Clears endReached so that a later click or scroll can start over.
      Message localMessage3 = new Message();
      localMessage3.getData().putInt("type", 7);
      this.activity.handler.sendMessage(localMessage3);
      this.activity.endReached = false;
      return;
    }
    // Every filter field is sent as its decimal string.
    String url = "http://files.example/showsoftclass.aspx?IntroNum=80&page=" + String.valueOf(this.activity.page) + "&classid=" + String.valueOf(this.activity.classId) + "&specialid=" + String.valueOf(this.activity.specialId) + "&chapterid=" + String.valueOf(this.activity.chapterId) + "&nodeid=" + String.valueOf(this.activity.nodeId) + "&yearid=" + String.valueOf(this.activity.yearId) + "&areaid=" + String.valueOf(this.activity.areaId) + "&gradeid=" + String.valueOf(this.activity.gradeId) + "&typeid=" + String.valueOf(this.activity.typeId) + "&isrecommend=" + String.valueOf(this.activity.isRecommend) + "&ishot=" + String.valueOf(this.activity.isHot);
    HttpGet localHttpGet = new HttpGet(url);
    LogUtil.e("SoftDownloadList", url);
    LogUtil.log("classID---->" + this.activity.classId);
    LogUtil.log("url---->" + url);
    DefaultHttpClient localHttpClient = new DefaultHttpClient();
    try
    {
      HttpResponse localHttpResponse = localHttpClient.execute(localHttpGet);
      // A false parse result returns before page is incremented, so the same page is requested
      // next time.
      if(!this.activity.parseSoftXml(localHttpResponse.getEntity().getContent()))
      {
          this.activity.endReached = false;
          return ;
      }
    }
    catch (SocketException localSocketException)
    {
      // Each retryable failure clears endReached first, because the new thread would otherwise
      // stop at the in-flight check.
      localSocketException.printStackTrace();
      this.activity.endReached = false;
      new SoftListLoadThread(this.activity, 1 + this.retryCount, Boolean.valueOf(this.reset)).start();
      return;
    }
    catch (ClientProtocolException localClientProtocolException)
    {
      localClientProtocolException.printStackTrace();
      this.activity.endReached = false;
      new SoftListLoadThread(this.activity, 1 + this.retryCount, Boolean.valueOf(this.reset)).start();
      return;
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
      this.activity.endReached = false;
      new SoftListLoadThread(this.activity, 1 + this.retryCount, Boolean.valueOf(this.reset)).start();
      return;
    }
    catch (Exception localException)
    {
      // Any other exception clears endReached and does not retry.
      localException.printStackTrace();
      this.activity.endReached = false;
      return;
    }
    finally
    {
      // Shuts down the client's connections on every exit path, including the returns inside try
      // and catch.
      localHttpClient.getConnectionManager().shutdown();
    }
    this.activity.page = (1 + this.activity.page);
    super.run();
  }
}
