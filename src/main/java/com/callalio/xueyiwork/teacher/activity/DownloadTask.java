/*
 * Runs one file download for DownloadService. On a worker thread, runDownload asks a socket server
 * for the item's metadata and stores it in the service's database, then calls download, which
 * fetches the file over HTTP and resumes from the bytes already on disk. Progress goes to a
 * status-bar notification and to a service broadcast. Each outcome is saved as a status in the
 * database and sent to the service's handler as a message with a numeric type plus the task's
 * title or id. The task shares the service's single notification object, posted under infoId
 * parsed as an int, and the running flag lets the copy loop be stopped from outside.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Message;
import android.widget.RemoteViews;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.homework.SoftListFragment;
import com.callalio.xueyiwork.teacher.util.FileUtil;
import com.callalio.xueyiwork.teacher.util.LogUtil;
import com.callalio.xueyiwork.teacher.util.SocketClient;

public class DownloadTask {

	//下载资源的id
	String infoId;
	//图标资源id
	int iconRes;
	//下载资源名称
	String title;
	//下载进度
	int progress;
	//文件类型
	String fileExt;
	//状态
	int status;
	//是否可运行
	boolean running;
	int maxRetries;
	//下载线程
	DownloadThread downloadThread;
	/**
	 * Download hosts taken from field 64 of the metadata reply, split on commas; runDownload fills
	 * this before it first calls download, and hostIndex picks the current entry.
	 */
	String urlHosts[];
	/**
	 * Moved from 0 to 1, 2 and then 3 by download's failover; it starts at 0 but can be preset
	 * with setHostIndex.
	 */
	int hostIndex;
	//下载文件总大小
	long totalSize;
	//已下载文件大小
	long downloadedSize;
	
	/**
	 * The owning service; it supplies the database helper, the download directory, the user
	 * credentials, the shared notification and the handler that receives result messages.
	 */
	final DownloadService service;
	
	/**
	 * A new task starts with nothing downloaded, not running and on the first host; infoId, title,
	 * fileExt and iconRes are filled in through setters.
	 */
	public DownloadTask(DownloadService service) {
		super();
		this.service = service;
		progress = 0;
		running = false;
		maxRetries = 3;
		hostIndex = 0;
		totalSize = 0;
		downloadedSize = 0;
	}

	/**
	 * Each call builds a new DownloadThread, so runDownload and its blocking network work run off
	 * the caller's thread.
	 */
	public void startDownload() {
		downloadThread = new DownloadThread(this);
		downloadThread.start();
	}
	
	public void saveTask() {
		service.dbHelper.addTask(infoId, title, fileExt);
	}
	
	public void updateStatus(int status) {
		service.dbHelper.updateState(infoId, status);		
	}
	
	public void cancelNotification() {
		LogUtil.log("6");
		
		// The notification id is infoId parsed as an int, so a non-numeric infoId makes this throw
		// NumberFormatException.
		DownloadService.notificationManager.cancel(Integer.parseInt(infoId));
	}
	
	public void deleteFile() {
		// The local file is downloadDir + infoId + "." + fileExt; updateProgress and download
		// build the same path.
		File file = new File(service.downloadDir + infoId + "." + fileExt);
		if(file.exists()) file.delete();
	}
	
	public void updateNotification() {
		LogUtil.log("7");
		
		//更改下载显示文件名称
		service.notification.contentView.setTextViewText(R.id.custom_notification_title, title);
		service.notification.contentView.setProgressBar(R.id.custom_notification_progressbar, 100, progress, false);
		
		// Builds the "done/total" text, showing sizes above 1024 KB in M and the rest in K;
		// integer division runs first, so 3,500,000 bytes gives 3417, then 3, then 30, which
		// becomes "3.0M", and 500,000 bytes gives "488.0K".
		StringBuffer buffer = new StringBuffer();
		if(downloadedSize/1024 > 1024) {
			buffer.append(Math.round(downloadedSize/1024/1024*10)/10f+"M/");
		} else {
			buffer.append(Math.round(downloadedSize/1024)/1f+"K/");
		}
		if(totalSize/1024 > 1024) {
			buffer.append(Math.round(totalSize/1024/1024*10)/10f+"M");
		} else {
			buffer.append(Math.round(totalSize/1024)/1f+"K");
		}
			
		service.notification.contentView.setTextViewText(R.id.custom_notification_text, buffer.toString());
		
		//刷新状态栏通知
		DownloadService.notificationManager.notify(Integer.parseInt(infoId), service.notification);

		service.sendProgressBroadcast(0);
		
	}

	public String getInfoId() {
		return infoId;
	}

	public void setInfoId(String infoId) {
		this.infoId = infoId;
	}

	public int getIconRes() {
		return iconRes;
	}

	public void setIconRes(int iconRes) {
		this.iconRes = iconRes;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setFileExt(String fileExt) {
		this.fileExt = fileExt;
	}

	public boolean isRunning() {
		return running;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	public void setHostIndex(int hostIndex) {
		this.hostIndex = hostIndex;
	}

	public float getDownloadedSize() {
		return downloadedSize;
	}

	public float getTotalSize() {
		return totalSize;
	}
	
	/**
	 * The percentage is the size on disk over the total saved in the database, so 250 of 1000
	 * bytes gives 25; a saved total of 0 or less gives 0 and avoids dividing by zero.
	 */
	public void updateProgress() {
		long filesize = service.getFileSize(service.downloadDir + infoId + "." + fileExt);	
		long max = service.dbHelper.getSoftSize(infoId);
		if(max>0){
		progress = (int) (filesize*100/max);
		}else{
		progress = 0;
		}
		LogUtil.log("------progress----------"+progress);
	}
	
	/**
	 * Replaces the service's shared notification with one using the custom layout;
	 * FLAG_ONGOING_EVENT marks it as ongoing, and tapping it sends a broadcast with action
	 * android.intent.action.NOTIFICATION and index 2.
	 */
	final void createNotification() {
		
		LogUtil.log("8");
		
		//新建状态栏通知
		long when = System.currentTimeMillis();
        service.notification = new Notification(R.drawable.notification_icon, "开始下载", when);
        service.notification.flags = Notification.FLAG_ONGOING_EVENT;
        RemoteViews contentView = new RemoteViews(service.getPackageName(), R.layout.custom_notification);
		contentView.setImageViewResource(R.id.custom_notification_logo, iconRes);
		contentView.setTextViewText(R.id.custom_notification_title, title);
		contentView.setImageViewResource(R.id.custom_notification_icon, R.drawable.notification_icon);
		// The first text shows the raw size fields with K labels; updateNotification later
		// replaces it with scaled values.
		contentView.setTextViewText(R.id.custom_notification_text, downloadedSize + "K/" + totalSize +"K");
		service.notification.contentView = contentView;	
		Intent intent = new Intent();
		intent.setAction("android.intent.action.NOTIFICATION");
		intent.putExtra("index",2);
		PendingIntent pendIntent = PendingIntent.getBroadcast(service, 1, intent, 1);
		service.notification.contentIntent=pendIntent; 
		DownloadService.notificationManager.notify(Integer.parseInt(infoId), service.notification);		
	}

	public void runDownload() {
		SocketClient socketClient = new SocketClient();
		try {
			// The socket gets a 10 s connect timeout and a 20 s read timeout; it reads a greeting
			// first, then sends the request and reads one reply.
			socketClient.socket.setSoTimeout(20000);
			socketClient.socket.connect(new InetSocketAddress("auth.server.example", 11112), 10000);
			LogUtil.log(socketClient.receive());
			String sendStr = "$a$\u0014\u0014" +service.userName+"\u0014\u0014"+infoId;
			LogUtil.log(sendStr);
			socketClient.send(sendStr);
			String sreSecret = socketClient.receive().trim();
			LogUtil.log(sreSecret);
			// A reply that parses as a whole number ends the task with no status change, no
			// notification cancel and no handler message; only a non-numeric reply goes on to be
			// read as metadata.
			try {
				// 返回数字时不再继续下载
				Long.parseLong(sreSecret);
				try {
					socketClient.socket.close();
				} catch (IOException e1) {
				}
				return;
			} catch (NumberFormatException e) {
			}		
			
			LogUtil.log("pass1");
			// The split reply needs at least 65 fields because index 10 is filtered and index 64
			// holds the hosts; fewer fields throw an index exception, which the generic catch
			// turns into status 3 and type 7.
			String[] splitVideoInfo = sreSecret.split(String.valueOf('\u0014') +String.valueOf('\u0014'));
			splitVideoInfo[10] = FileUtil.filterString(splitVideoInfo[10]);
			int id = service.dbHelper.updateSoftInfo(splitVideoInfo);
			LogUtil.log("dhUpdate--->"+id);		
			// A -1 from updateSoftInfo stops the task with status 3 and message type 7, the same
			// outcome as an unexpected exception.
			if(id == -1){
				try {
					socketClient.socket.close();
				} catch (IOException e1) {
				}
				running = false;
				status = 3;
				updateStatus(status);
				cancelNotification();
				//发送消息回调
				Message msg = new Message();
				msg.getData().putInt("type", 7);
				msg.getData().putString("title", title);
				service.handler.sendMessage(msg);
				return;
			}
			LogUtil.log("pass2");
			urlHosts = splitVideoInfo[64].split(",");
			// download runs synchronously and catches its own failures, so this socket is closed
			// only after the file transfer has finished.
			download(urlHosts[hostIndex], 0);
			LogUtil.log("pass3");
			try {
				socketClient.socket.close();
			} catch (IOException e1) {
			}
		} catch (SocketTimeoutException e) {
			try {
				socketClient.socket.close();
			} catch (IOException e2) {
			}
			running = false;
			status = 6;
			updateStatus(status);
			cancelNotification();
			//发送消息回调
			Message msg = new Message();
			msg.getData().putInt("type", 9);
			msg.getData().putString("title", title);
			service.handler.sendMessage(msg);
			return;
		} 
		catch (IOException e) {
			try {
				socketClient.socket.close();
			} catch (IOException e2) {
			}
			running = false;
			status = 6;
			updateStatus(status);
			cancelNotification();
			//发送消息回调
			Message msg = new Message();
			msg.getData().putInt("type", 8);
			msg.getData().putString("title", title);
			service.handler.sendMessage(msg);
			return;
		} catch (Exception e) {
			try {
				socketClient.socket.close();
			} catch (IOException e2) {
			}
			running = false;
			status = 3;
			updateStatus(status);
			cancelNotification();
			//发送消息回调
			Message msg = new Message();
			msg.getData().putInt("type", 7);
			msg.getData().putString("title", title);
			service.handler.sendMessage(msg);
			return;
		}
		
	}
	
	/**
	 * Fetches the file from host urlId, resuming at the file's current length; retryTimes counts
	 * the attempts made on the first host.
	 */
	public void download(String urlId, int retryTimes) {
		long filesize = service.getFileSize(service.downloadDir + infoId + "." + fileExt);	
		String url = "http://auth.server.example/User/Jump.aspx?&UserID="+service.userId+"&Sn="+service.passwordSn;
		String url1 = "http://www.download.example/DownLoad.aspx?UrlID="+urlId+"&InfoID="+infoId+"&platformtype=1";
		LogUtil.log("url1-->"+url1);
		File file = new File(service.downloadDir);
		if (!file.exists()){
		file.mkdir();
		}
		HttpClient client = null;
		try {
			HttpGet get = new HttpGet(url1);
			LogUtil.e("url1", url1);
			client = new DefaultHttpClient();
			client.getParams().setParameter("http.connection.timeout", 30000);
			client.getParams().setParameter("http.socket.timeout", 30000);
			// A non-empty partial file turns this into a resume request, so 40960 bytes on disk
			// sends "Range: bytes=40960-".
			if (filesize > 0) {
				// 设置续传开始位置
				get.addHeader(new BasicHeader("Range", "bytes=" + filesize + "-"));
				LogUtil.log("文件大小-->"+filesize);
			}
			get.addHeader("Cookie", SoftListFragment.cookie);
			get.addHeader("User-Agent", SoftListFragment.userAgent);
			HttpResponse response = client.execute(get);
			if (filesize > 0 && response.getStatusLine().getStatusCode() == 200) {
				// The server ignored the Range and sent the whole file, so write it from the start.
				filesize = 0;
			}
			
			// Status 200 and 206 go on; any other status stops the task with status 6 and message
			// type 10.
			if (response.getStatusLine().getStatusCode() == 200 || response.getStatusLine().getStatusCode() == 206) {
				// 获取目标文件的大小，content-length中写着本次HTTP返回的内容大小，因而重新计算文件大小
				long size = filesize + response.getEntity().getContentLength();
				totalSize = size;
				service.dbHelper.updateSoftSize(infoId, size);
				// 获取目标地址的输入流，通过输入流，写入到文件流
				InputStream is = response.getEntity().getContent();
				Header[] headers1 =  response.getAllHeaders();
				System.out.println("111111111111111111111----acceptRange1--->"+headers1.length);
				for(int i=0;i<headers1.length;i++){
					LogUtil.log("header-->"+headers1[i].getName()+"-----"+headers1[i].getValue());
				}
				LogUtil.log("222222222222222222222222");
				Header[] headers2 = get.getAllHeaders();
				System.out.println("111111111111111111111---acceptRange2--->"+headers2.length);
				for(int i=0;i<headers2.length;i++){
					LogUtil.log("header-->"+headers2[i].getName()+"-----"+("Cookie".equalsIgnoreCase(headers2[i].getName()) ? "***" : headers2[i].getValue()));
				}
				LogUtil.log("222222222222222222222222");
				LogUtil.print("filesize-->", ""+size);
				String h = headers1[1].getValue();
				String[] splitAll = h.split(";");
				LogUtil.log("测试返回的header的类型---------->"+splitAll[0]);
				// A body under 1145 bytes, or one typed text/html, is treated as an error page:
				// its tag-stripped text goes out as message type 4 with both URLs, and the task
				// stops with status 6.
				if (size < 1145 || splitAll[0].equals("text/html")) {
					LogUtil.print("test1-->", "test");
					 BufferedReader in = new BufferedReader(new InputStreamReader(is,
					 "utf-8"));
					 StringBuffer sb = new StringBuffer();
					 String str=null;
					 while((str=in.readLine())!=null){
					 sb.append(str);
					
					 }
					 str = sb.toString();
					 // The lazy pattern with DOTALL removes each tag, so "<p>No file</p>" becomes
					 // "No file".
					 String regEx_html = "<.+?>"; //定义HTML标签的正则表达式
					 Pattern p_html = Pattern.compile(regEx_html, Pattern.DOTALL); 
					 Matcher m_html = p_html.matcher(str); 
					 String resultstr = m_html.replaceAll(""); //过滤html标签 
					 LogUtil.print("测试错误日志", sb.toString());	
					LogUtil.print("test2-->", ""); 
					cancelNotification();
					running = false;
					status = 6;
					updateStatus(status);
					// 发送消息回调
					Message msg = new Message();
					msg.getData().putInt("type", 4);
					msg.getData().putString("uid", infoId);
					msg.getData().putString("error", resultstr.toString());
					msg.getData().putString("url", url);
					msg.getData().putString("url1", url1);
					service.handler.sendMessage(msg);
					return;
				}
				
				// 如果下载文件夹不存在，新建下载文件夹
				if (!new File(service.downloadDir).exists()) {
					new File(service.downloadDir).mkdirs();
				}
				// 建立一个文件
				RandomAccessFile is2 = new RandomAccessFile(service.downloadDir + infoId + "." + fileExt, "rwd");
				// A resume seeks to the old end of the file; a new or restarted download sets the
				// length to 0 first so no old bytes are left after the new data.
				if (filesize > 0) {
					// 如果是续传，移动文件流中的指针
					is2.seek(filesize);
				} else {
					is2.setLength(0);
				}
				byte[] bytes = new byte[8192];
				int len;
				int tempprogress = 0;
				downloadedSize = filesize;
				// running is checked after each read, so clearing it ends the loop at the next
				// check, and the chunk just read is not written.
				while (((len = is.read(bytes)) != -1) && running) {
					downloadedSize += len;
					is2.write(bytes, 0, len);
					int currentProgress = (int) (downloadedSize*100/size);
					// The notification is refreshed only when the percentage rises by at least one
					// point, so 41 to 41 does nothing and 41 to 42 updates.
					if (currentProgress - tempprogress >= 1) {
						setProgress(currentProgress);
						updateNotification();
					}
					tempprogress = currentProgress;
				}
				is2.close();
				is.close();
				// 已下载字节和文件总字节相等，说明已经下载完成了。
				if (size == downloadedSize) {
					LogUtil.log("9");
					setProgress(100);
					// 更新数据库状态为下载完成
					updateStatus(4);
					cancelNotification();
					//发送消息回调
					Message msg = new Message();
					msg.getData().putInt("type", 2);
					msg.getData().putString("uid", infoId);
					service.handler.sendMessage(msg);
					Intent intent = new Intent();
					intent.putExtra("index", 2);
					intent.setAction("android.intent.action.DOWNED_GROUP");
					service.sendBroadcast(intent);
					Intent intent3 = new Intent();
					intent3.setAction("android.intent.action.DownloadReceiver");
					service.sendBroadcast(intent3);
				}
			} else {
				LogUtil.log("连接出错");
				running = false;
				status = 6;
				updateStatus(status);
				cancelNotification();
				//发送消息回调
				Message msg = new Message();
				msg.getData().putInt("type", 10);
				msg.getData().putString("title", title);
				service.handler.sendMessage(msg);
				return;
			}
		} catch (ConnectTimeoutException e) {
			LogUtil.log("连接超时");
			running = false;
			status = 3;
			updateStatus(status);
			cancelNotification();
			//发送消息回调
			Message msg = new Message();
			msg.getData().putInt("type", 9);
			msg.getData().putString("title", title);
			service.handler.sendMessage(msg);
			return;
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			LogUtil.log("cuo:>" + e.getMessage());
			LogUtil.log("cuo" + e.getMessage());
			LogUtil.log("试验服务器client-->" + urlId);
			// Failover tries the first host four times (retryTimes 0 to 3), then hosts 1, 2 and 3
			// once each, and after host 3 it stops with type 5. Each retry recurses and reads the
			// file size again, so it resumes; urlHosts needs four entries for this.
			if (hostIndex == 0 && retryTimes < 3) {
				download(urlHosts[hostIndex], retryTimes + 1);
			} else if (hostIndex == 0 && retryTimes >= 3) {
				hostIndex = 1;
				download(urlHosts[hostIndex], 0);
			} else if (hostIndex == 1) {
				hostIndex = 2;
				download(urlHosts[hostIndex], 0);
			} else if(hostIndex == 2) {
				hostIndex = 3;
				download(urlHosts[hostIndex], 0);
			} else if(hostIndex == 3){
				running = false;
				status = 6;
				updateStatus(status);
				cancelNotification();
				//发送消息回调
				Message msg = new Message();
				msg.getData().putInt("type", 5);
				msg.getData().putString("title", title);
				service.handler.sendMessage(msg);
				return;
			}else {
				running = false;
				status = 6;
				updateStatus(status);
				cancelNotification();
				//发送消息回调
				Message msg = new Message();
				msg.getData().putInt("type", 5);
				msg.getData().putString("title", title);
				service.handler.sendMessage(msg);
				return;
			}
			
		} catch (IOException e) {
			 e.printStackTrace();
				LogUtil.log("试验服务器io-->" + urlId);
			 // Same failover order as for protocol errors, but the final failure reports message
			 // type 8.
			 if (hostIndex == 0 && retryTimes < 3) {
					download(urlHosts[hostIndex], retryTimes + 1);
				} else if (hostIndex == 0 && retryTimes >= 3) {
					hostIndex = 1;
					download(urlHosts[hostIndex], 0);
				} else if (hostIndex == 1) {
					hostIndex = 2;
					download(urlHosts[hostIndex], 0);
				} else if(hostIndex == 2) {
					hostIndex = 3;
					download(urlHosts[hostIndex], 0);
				}  else if(hostIndex == 3){
					running = false;
					status = 6;
					updateStatus(status);
					//发送消息回调
					Message msg = new Message();
					msg.getData().putInt("type", 8);
					msg.getData().putString("title", title);
					service.handler.sendMessage(msg);
					cancelNotification();
					return;
				}else {
					running = false;
					status = 6;
					updateStatus(status);
					cancelNotification();
					//发送消息回调
					Message msg = new Message();
					msg.getData().putInt("type", 8);
					msg.getData().putString("title", title);
					service.handler.sendMessage(msg);
					return;
				}
		} catch (Exception e) {
			// Any other exception, runtime ones included, stops with status 6 and type 8 without
			// trying another host.
			LogUtil.log("发送异常");
			running = false;
			status = 6;
			updateStatus(status);
			cancelNotification();
			//发送消息回调
			Message msg = new Message();
			msg.getData().putInt("type", 8);
			msg.getData().putString("title", title);
			service.handler.sendMessage(msg);
			
			return;
		} finally {
			// Each call, including every recursive retry, shuts down the client it created when it
			// returns.
			if (client != null) {
				client.getConnectionManager().shutdown();
			}
		}
	}
}
