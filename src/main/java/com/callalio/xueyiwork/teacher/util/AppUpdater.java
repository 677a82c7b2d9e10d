/*
 * Checks a server for a newer app version and downloads its APK, reporting each stage through
 * Handler messages whose integer "type" names the event. startCheck launches UpdateCheckThread,
 * which fetches the version XML and passes it to parseResponse. That method stores the server's
 * version code, description, download path, force flag and type in fields that downloadApk later
 * reads. The fields are package-visible so the check thread, the handler and the cancel listener
 * given this instance share one state, and downloadApk keeps reading until the stream ends or
 * cancelled becomes true.
 */
package com.callalio.xueyiwork.teacher.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.constant.AppFlags;
import com.callalio.xueyiwork.teacher.constant.StoragePaths;
import com.callalio.xueyiwork.teacher.http.SignedHttpClient;

public class AppUpdater {
    Context context;
    ProgressDialog progressDialog;
    AlertDialog alertDialog;
    /**
     * The content length reported by the server, cast to int; it is negative when the entity gives
     * no length, which makes downloadApk skip the percentage and accept the file on a finish
     * without cancel.
     */
    int totalBytes = 0;

    /**
     * The share of the file downloaded so far, 0 to 100, recomputed once per buffer only while
     * totalBytes is positive.
     */
    private int progressPercent = 0;
    int downloadedBytes = 0;
    /**
     * Checked by the download loop after each read; once true the loop stops, and the download is
     * reported as failed unless every byte of a known length already arrived.
     */
    boolean cancelled = false;
    String productCode = "";
    String versionInfo = "";
    private String versionPath = "";
    private String versionType;
    boolean checking = false;
    boolean forceUpdate = false;
    /**
     * True from startCheck until UpdateCheckThread reaches one of its result or failure paths;
     * read through isRunning.
     */
    boolean running = false;
    String apkDir;
    Handler handler = new UpdateHandler(this);

    /**
     * Filled by parseResponse with the server's version code and used in the APK file name;
     * currentVersion holds the installed code passed to the constructor.
     */
    StringBuffer newVersion = new StringBuffer();
    StringBuffer currentVersion = new StringBuffer();

    /**
     * versionCode becomes the VersionCode query of the check, and the APK folder is <external
     * storage root>/xueyi_work_teacher/apk/.
     */
    public AppUpdater(Context context, String versionCode) {
        this.context = context;
        currentVersion.append(versionCode);
        this.productCode = "020105";
        apkDir = StoragePaths.externalStorageRoot + "/xueyi_work_teacher/apk/";
    }

    public boolean isRunning () {
        return running;
    }

    public void startCheck() {
        running = true;
        new UpdateCheckThread(this).start();
    }

    /**
     * Returns 1 when an update is offered and all detail elements have text, 2 when NewVersion is
     * false, and 0 on a parse failure, a missing detail, or a response attribute other than
     * "success"; an "error" response also posts type 9.
     */
    final int parseResponse (InputStream inputStream) {
        int result = 0;
        if (inputStream != null) {
            //解析xml文件
            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder documentBuilder = null;
            Document document = null;
            Element root = null; //得到xml的根节点
            try {
                documentBuilder = documentBuilderFactory.newDocumentBuilder();
            } catch (ParserConfigurationException e) {
                LogUtil.log("解析xml文件-->1");
                e.printStackTrace();
                return result;
            }
            try {
                document = documentBuilder.parse(inputStream);
            } catch (SAXException e) {
                LogUtil.log("解析xml文件-->2");
                e.printStackTrace();
                return result;
            } catch (IOException e) {
                LogUtil.log("解析xml文件-->3");
                e.printStackTrace();
                return result;
            } catch (Exception e) {
                e.printStackTrace();
                return result;
            }
            String s;
            try {
                root = document.getDocumentElement();

                LogUtil.log("root的名字-->" + root.getNodeName());
                s = root.getAttribute("response");
                LogUtil.log("s的值-->" + s);
            } catch (Exception e) {
                e.printStackTrace();
                return result;
            }
            if (s.equals("success")) { //请求成功

                //获得NewVersion节点 是否需要更新
                boolean  m ;
                // Only the first NewVersion element counts, and its text must equal "true" in any
                // letter case to mean an update; any other text parses as false and gives 2.
                if (root.getElementsByTagName("NewVersion").item(0).getFirstChild() != null) {
                    m = Boolean.parseBoolean(root.getElementsByTagName("NewVersion").item(0).getFirstChild().getNodeValue()); //是否需要更新
                    if (!m) {  //false不需要更新
                        LogUtil.log("解析xml文件-->4");
                        AppFlags.debugMode = false;
                        result = 2;

                    }else if (m && root.getElementsByTagName("VersionCode").item(0).getFirstChild() != null){ //需要更新
                        //得到服务器端的版本号
                        String sss = root.getElementsByTagName("VersionCode").item(0).getFirstChild().getNodeValue();
                        newVersion.append(sss);
                        // A version code starting with '2', e.g. "2.3.1", switches
                        // AppFlags.debugMode on and any other first character turns it off; a
                        // no-update answer also turns it off.
                        if (sss.charAt(0) == '2') {
                            AppFlags.debugMode = true;
                        }else {
                            AppFlags.debugMode = false;
                        }
                        LogUtil.log("解析xml文件版本-->"+newVersion.toString());
                        //得到服务器版本的描述信息
                        if (root.getElementsByTagName("VersionInfo").item(0).getFirstChild() != null) {
                            versionInfo = root.getElementsByTagName("VersionInfo").item(0).getFirstChild().getNodeValue();
                            LogUtil.log("解析xml文件新版本信息-->"+versionInfo.toString());
                            //得到服务器版本的下载路径
                            if (root.getElementsByTagName("VersionPath").item(0).getFirstChild() != null) {
                                versionPath = root.getElementsByTagName("VersionPath").item(0).getFirstChild().getNodeValue();
                                LogUtil.log("解析xml文件下载路径-->"+versionPath.toString());
                                //得到服务器版本是否需要强制更新
                                if (root.getElementsByTagName("VersionForce").item(0).getFirstChild() != null) {
                                    forceUpdate = Boolean.parseBoolean(root.getElementsByTagName("VersionForce").item(0).getFirstChild().getNodeValue());
                                    //得到服务器端版本的类型
                                    if (root.getElementsByTagName("VersionType").item(0).getFirstChild() != null) {
                                        versionType = root.getElementsByTagName("VersionType").item(0).getFirstChild().getNodeValue();
                                        LogUtil.log("解析xml文件-->5");
                                        // Result 1 is reached only when VersionInfo, VersionPath,
                                        // VersionForce and VersionType all have text; if one is
                                        // empty the result stays 0, though fields read before it
                                        // keep their new values.
                                        result = 1;
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (s.equals("error")) {
                Message msg = new Message();
                msg.getData().putInt("type", 9);
                handler.sendMessage(msg);
            }
        }
        return result;

    }


    /**
     * Blocks the calling thread until the body is read or an error occurs, and uses versionPath
     * and newVersion as set by a successful parseResponse.
     */
    final void downloadApk() {
        File apkDirFile = new File(apkDir);
        if (!apkDirFile.exists()) {
            apkDirFile.mkdirs();
        }
        //下载文件
        HashMap<String, String> queries = new HashMap<String, String>();
        // SignedHttpClient is used here to build the GET request for versionPath with an empty
        // query map; the request is sent by a separate DefaultHttpClient with 10-second connect
        // and read timeouts.
        SignedHttpClient client = new SignedHttpClient(context);
        HttpClient httpClient = new DefaultHttpClient();
        httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 10000);
        httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 10000);

        try {
            HttpResponse response = httpClient.execute(client.buildGetRequest(versionPath, queries));
            if (response.getStatusLine().getStatusCode() == 200) {
                InputStream inputStream = response.getEntity().getContent();
                FileOutputStream fileOutputStream = null;
                try {
                    totalBytes  = (int)response.getEntity().getContentLength(); //得到APK文件的总大小
                    // The file is named from the server version, e.g. version 2.1 saves as
                    // xueyiandroid2.1.apk in apkDir, replacing any file of that name.
                    fileOutputStream = new FileOutputStream(apkDir.concat("xueyiandroid").concat(newVersion.toString()).concat(".apk")); //保存整个APK
                    byte[] buffer = new byte[1024 * 8]; //先定义一个缓冲区大小
                    int count;
                    //先发送消息 告诉主界面开始下载了
                    Message messageStartDownload = new Message();
                    messageStartDownload.getData().putInt("type", 1);
                    // Type 1 is posted once before the first chunk, then type 2 after every chunk
                    // written.
                    handler.sendMessage(messageStartDownload);

                    // The read runs before the cancelled test, so a cancel drops the chunk just
                    // read without writing it.
                    while (((count = inputStream.read(buffer)) != -1)&&(cancelled == false)) {  //如果读到的有数据
                        fileOutputStream.write(buffer, 0, count); //每次将buffer里面缓存的数据写入fileOutputStream中 由于是循环操作的 所以是写得部分
                        downloadedBytes += count; //下载到文件中的总大小
                        if (totalBytes > 0) {
                            // Example: 40960 of 163840 bytes gives 40960*100/163840 = 25;
                            // multiplying first keeps integer division from turning every partial
                            // share into 0.
                            progressPercent = downloadedBytes * 100 / totalBytes; //更新进度条长度
                        }
                        //发送消息要求更新进度条
                        Message message = new Message();
                        message.getData().putInt("type", 2);
                        handler.sendMessage(message);
                    }
                } finally {
                    try {
                        if (fileOutputStream != null) {
                            fileOutputStream.close(); //关闭流
                        }
                    } finally {
                        inputStream.close();
                    }
                }
                // E.g. a cancel at 500 of 1000 bytes posts type 4, while an unknown length read to
                // the end posts type 3.
                if ((totalBytes == downloadedBytes) || (totalBytes < 0 && !cancelled)) { //如果完整的下载了整个APK文件 则下载成功
                    Message message = new Message();
                    message.getData().putInt("type", 3);
                    handler.sendMessage(message);
                }else {  //下载不完全 发送下载失败消息
                    Message message = new Message();
                    message.getData().putInt("type", 4);
                    handler.sendMessage(message);
                }
            } else {
                Message message = new Message();
                message.getData().putInt("type", 4);
                handler.sendMessage(message);
            }
        }catch (ConnectTimeoutException e) {
            Message m = new Message();
            m.getData().putInt("type", 10);
            handler.sendMessage(m);
        } catch (ClientProtocolException e) {
            Message m = new Message();
            m.getData().putInt("type", 10);
            handler.sendMessage(m);
            e.printStackTrace();
        }catch (SocketTimeoutException e) {
            e.printStackTrace();
            Message m = new Message();
            m.getData().putInt("type", 10);
            handler.sendMessage(m);
        }catch (IOException e) {
            Message m = new Message();
            m.getData().putInt("type", 10);
            handler.sendMessage(m);
            e.printStackTrace();
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
    }

    /**
     * setCancelable(false) keeps the back key from closing the dialog, leaving the 取消 button,
     * wired to an UpdateAbortListener given this instance, as its exit.
     */
    final void showProgressDialog () {
        progressDialog = new ProgressDialog(context);
        progressDialog.setIcon(R.drawable.icon);
        progressDialog.setTitle("下载程序!");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setButton2("取消", new UpdateAbortListener(this));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}
