/*
 * Downloads one offline paper on its own thread. A signed request to the offline download service
 * returns XML whose first child holds the file URL. The file is then streamed into a per-user,
 * per-paper directory on the SD card. Progress and results go as "type" messages to a
 * PaperDownloadHandler, which is created with the thread and works on the UI. The size counters,
 * saved path and progress dialog are static, so they are shared by every instance. setCallback
 * must be called before start().
 */
package com.callalio.xueyiwork.teacher.famouspaper;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.constant.StoragePaths;
import com.callalio.xueyiwork.teacher.http.SignedHttpClient;
import com.callalio.xueyiwork.teacher.util.LogUtil;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;

@SuppressLint("SimpleDateFormat")
public class PaperDownloadThread extends Thread {
    /**
     * Called by the handler for every outcome from code 3 to code 7.
     */
    DownloadCallback callback;

    Context context;
    int position;

    /**
     * Set by the handler on cancel. The download loop checks it after each read.
     */
    boolean cancelled = false;

    private String offlineDownloadUrl = "http://service.example/app/PaperOfflineDownLoad.aspx";

    /**
     * fileSize holds the Content-Length of the file, which is -1 when the server does not send
     * one. downloadedSize is the number of bytes written so far. The handler reads both to draw
     * the progress.
     */
    static int fileSize = 0;
    static int downloadedSize = 0;
    /**
     * Stops run() from downloading again while an earlier run on this object is still marked as
     * running.
     */
    boolean running = false;
    /**
     * Holds the per-paper directory. The handler's cancel branch checks that it exists.
     */
    String saveDir;
    String bankId;
    private String paperId;

    /**
     * Path of the most recently started file, used by deleteDownloadedFile. Because it is static,
     * it belongs to whichever download ran last.
     */
    private static String savedFilePath;

    public PaperDownloadThread(Context context, String bankIds2, String paperId2, int position) {
        this.context = context;
        this.bankId = bankIds2;
        this.paperId = paperId2;
        this.position = position;
    }

    @Override
    public void run() {
        super.run();
        if (!running) {
            running = true;
            Message msg = new Message();
            // Type 0 makes the handler build and show the progress dialog on its own thread.
            msg.getData().putInt("type", 0); // 显示进度对话框
            handler.sendMessage(msg);
            try {
                downloadPaper(bankId, paperId);
            } catch (Exception e) {
                Message e_msg = new Message();
                e_msg.getData().putInt("type", 6);
                handler.sendMessage(e_msg);
            }
            running = false;
        }
    }


    // 获取在线试卷
    private boolean downloadPaper(String bankId, String paperId) {
        boolean ret = true;
        // Without a mounted SD card nothing is downloaded, and only type 7 is sent.
        if (!FileUtils.isSdcardMounted()) {
            Message msg = new Message();
            msg.getData().putInt("type", 7); // 没有SD卡
            handler.sendMessage(msg);
            ret = false;
        } else {
            FileOutputStream outStream = null;
            InputStream input = null;
            HttpURLConnection conn_down = null;
            try {
                Map<String, String> parameters = new HashMap<String, String>();
                parameters.put("format", "xml");
                parameters.put("bankid", bankId);
                parameters.put("id", paperId);
                parameters.put("From", "XYXT");
                parameters.put("Xyxtver", "1");

                SignedHttpClient client = new SignedHttpClient(context);
                // 下载保存的目录以用户id分类
                saveDir = StoragePaths.paperPathDir + PrefsHelper.getString2("xueyiteacher_userId") + "/dir" + bankId + "_" + paperId;
                File dirs = new File(saveDir);
                // An existing directory is wiped and recreated. This matters because the output
                // stream below opens in append mode, and an old file would otherwise grow instead
                // of being replaced.
                if (dirs.exists()) {
                    FileUtils.deleteRecursively(saveDir);
                    dirs.mkdirs();
                }
                if (!dirs.exists()) {
                    dirs.mkdirs();
                }
                // This signed GET returns XML that describes the download, not the paper file
                // itself.
                InputStream inStream = client.openGetStream(offlineDownloadUrl, parameters);
                File resultFile = new File(saveDir + "/" + paperId + ".xy");
                savedFilePath = resultFile.getPath();
                outStream = new FileOutputStream(resultFile,
                        true);

                DocumentBuilderFactory factory = DocumentBuilderFactory
                        .newInstance();
                // 不展开服务器返回内容中的实体引用
                factory.setExpandEntityReferences(false);
                Document document = factory.newDocumentBuilder().parse(inStream);
                Element documentElement = document.getDocumentElement();

                // A root attribute response="error" means the server refused the request, so the
                // thread reports type 4 and never fetches a file URL.
                if (documentElement.getAttribute("response").equals("error")) {
                    // 异常的错误显示
                    Message msg = new Message();
                    msg.getData().putInt("type", 4);
                    msg.getData().putString("error", "获取数据失败");
                    handler.sendMessage(msg);
                    ret = running = true;

                } else {
                    // 正常的情况下返回结果
                    NodeList childNodes = documentElement.getChildNodes();
                    // The text of the first child element's first child is used as the direct file
                    // URL.
                    Node element = childNodes.item(0);

                    String node = element.getFirstChild().getNodeValue();
                    LogUtil.debug("UnifiedExamListAdp", "node==" + node);
                    // 统一下载的每份试卷的url地址
                    String downURL = node.toString();

                    URL url1 = new URL(downURL);
                    conn_down = (HttpURLConnection) url1.openConnection();
                    // A 30-second connect timeout and read timeout limit how long a stalled server
                    // can hold the thread.
                    conn_down.setConnectTimeout(30000);
                    conn_down.setReadTimeout(30000);

                    if (conn_down.getResponseCode() == 200) {
                        input = conn_down.getInputStream();
                    }
                    // 根据响应获取文件大小
                    fileSize = conn_down.getContentLength();

                    Message msg = new Message();
                    msg.getData().putInt("type", 1);
                    handler.sendMessage(msg);
                    // 更新文件下载进度,值存放在downloadedSize
                    byte[] buf = new byte[1024];

                    int numRead = 0;
                    // The shared counter is reset here because a previous download may have left
                    // it non-zero.
                    downloadedSize = 0;

                    // Cancellation is checked after each read and before the write, so at most one
                    // chunk is read after the cancel flag is set.
                    while ((numRead = input.read(buf)) != -1) {
                        if (cancelled)
                            break;
                        outStream.write(buf, 0, numRead);
                        downloadedSize += numRead;

                        Message msg1 = new Message();
                        msg1.getData().putInt("type", 2);
                        handler.sendMessage(msg1);
                    }

                    outStream.flush();
                    outStream.close();
                    inStream.close();

                    // Success requires a known, non-zero size that matches exactly. If the
                    // download was cancelled with equal sizes, or both sizes are 0, neither branch
                    // sends a message.
                    if (fileSize == downloadedSize && fileSize != 0
                            && !cancelled) {
                        Message msg1 = new Message();
                        msg1.getData().putInt("type", 3); // 下载完成
                        handler.sendMessage(msg1);
                        LogUtil.debug("UnifiedExamListAdp", "下载成功---fileSize="
                                + fileSize + "downSize=" + downloadedSize);

                    } else if (fileSize != downloadedSize) {
                        Message failmsg = new Message();
                        failmsg.getData().putInt("type", 6);
                        handler.sendMessage(failmsg);
                        LogUtil.debug("UnifiedExamListAdp",
                                "下载失败---fileSize=" + fileSize + "downSize="
                                        + downloadedSize);
                    }
                }
            } catch (SAXException e) {
                e.printStackTrace();
                Message msg = new Message();
                msg.getData().putInt("type", 4);
                msg.getData().putString("error", "查询服务器的详细数据出错（SAX）");
                handler.sendMessage(msg);
                ret = false;
            } catch (IOException e) {
                e.printStackTrace();
                Message msg = new Message();
                msg.getData().putInt("type", 4);
                msg.getData().putString("error", "查询服务器的详细数据出错（IO）");
                handler.sendMessage(msg);
                ret = false;
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
                Message msg = new Message();
                msg.getData().putInt("type", 4);
                msg.getData().putString("error", "查询服务器的详细数据出错");
                handler.sendMessage(msg);
                ret = false;
            } finally {
                // The streams may already be closed by the normal path, so they are closed again
                // here only as a safeguard, with errors logged.
                try {
                    if (outStream != null)
                        outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (input != null)
                        input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (conn_down != null)
                    conn_down.disconnect();
            }
        }
        return ret;
    }

    public void setCallback(DownloadCallback callback) {
        this.callback = callback;
    }




    /**
     * The Handler is created with this object, so it is bound to the constructing thread's Looper.
     * That is the UI thread when the thread is started from a list click.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new PaperDownloadHandler(this);

    /**
     * A single dialog shared by every download. It is replaced each time showProgressDialog runs.
     */
    public static ProgressDialog progressDialog;

    /**
     * Deletes only the .xy file at savedFilePath. The directory is left in place.
     */
    final void deleteDownloadedFile() {

        if (savedFilePath != null) {
            File file = new File(savedFilePath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * 显示进度对话框
     */
    final void showProgressDialog() {
        // Called by the handler on the UI thread in response to type 0.
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL); // 设置样式为水平样式
        // setProgressNumberFormat exists only from API 11, so older devices use the default number
        // format.
        if (Build.VERSION.SDK_INT >= 11)
            progressDialog.setProgressNumberFormat("%1d /%2d KB");
        progressDialog.setTitle("下载试卷");
        progressDialog.setMessage("正在下载，请稍候...");
        progressDialog.setIcon(R.drawable.toast);
        progressDialog.setIndeterminate(false); // 设置为确定进度
        // The negative button routes the cancel through a type 5 message, and setCancelable(false)
        // keeps the back key from closing the dialog without cancelling.
        progressDialog.setButton2("取消下载", new DownloadCancelListener(this));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}
