/*
 * Builds signed query strings for a web API and sends them with HttpURLConnection, returning the
 * response stream only when the server answers HTTP 200 and null otherwise. Each signed request
 * first rebuilds the shared commonParams and extraParams maps through initCommonParams (or
 * initJsonParams for buildJsonUrl). It then merges the caller's entries into them, appends every
 * commonParams entry to the URL as key=value&, and finishes with accept=<signature> from
 * signParams over that same map. POST variants carry extra fields in a form body or multipart
 * parts, which the signature does not cover. uploadFileChunk is the only sender that skips
 * signing.
 */
package com.callalio.xueyiwork.teacher.http;

import android.annotation.SuppressLint;
import android.content.Context;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.util.AppInfoUtil;
import com.callalio.xueyiwork.teacher.util.DeviceUtil;
import com.callalio.xueyiwork.teacher.util.HashUtil;
import com.callalio.xueyiwork.teacher.util.LogUtil;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;

/**
 * 将公共参数写入commonParams并签名,需要放入请求体的参数写入extraParams,
 * 然后通过HttpURLConnection发送GET/POST请求并返回输入流
 */
@SuppressLint("NewApi")
public class SignedHttpClient {
    /**
     * Entries that go into the query string and into the signature. The map is replaced at the
     * start of every signed request, and caller entries put after the defaults replace any default
     * with the same key.
     */
    private HashMap<String, String> commonParams;
    /**
     * Entries sent only in a POST body and never signed. It is replaced with an empty map on every
     * init call and filled by openPostStream, openPostBody and uploadHomeworkAudio.
     */
    private HashMap<String, String> extraParams;
    /**
     * Only openGetStream assigns this: 1 for MalformedURLException, 3 for ConnectTimeoutException,
     * 2 for SocketTimeoutException, 4 for other IOExceptions. A non-200 reply or the generic
     * Exception branch leaves it as it was, and nothing here sets it back to -1.
     */
    public int errorCode = -1;/*(errorcode:-1=no error;1=url错误;2= 连接超时;3=http连接超时;4=http连接错误)*/
    /**
     * Supplies package name, version name, channel, network type and string resources to both init
     * methods.
     */
    private Context context;

    /**
     * Only keeps the context; no parameters exist until a request method calls one of the init
     * methods.
     */
    public SignedHttpClient(Context context) {
        this.context = context;
    }

    /**
     * Starts a fresh pair of maps holding the XML-format defaults. Every signed request calls this
     * first, so values such as the timestamp are re-read for each call and the signature changes
     * with them.
     */
    private void initCommonParams() {
        commonParams = new HashMap<String, String>();
        extraParams = new HashMap<String, String>();
        commonParams.put("ver", "1.1");
        commonParams.put("appkey", AppInfoUtil.getPackageName(context));
        commonParams.put("appver", AppInfoUtil.getVersionName(context));
        commonParams.put("t", DeviceUtil.getCurrentTime());
        commonParams.put("format", "xml");
        // The channel reported by AppInfoUtil becomes the source value here, whereas
        // initJsonParams reads it from a string resource.
        String source = AppInfoUtil.getChannel(context);
        commonParams.put("source", source);// 应用来源
        StringBuilder sb = new StringBuilder();
        sb.append("android_").append(DeviceUtil.getOsVersion()).append("_")
                .append(DeviceUtil.getPhoneModel()).append("_")
                .append(DeviceUtil.getNetworkType(context));
        try {
            // URLEncoder turns spaces into '+', and the replace makes them %20 instead. For
            // example, "android_10_Model X_wifi" becomes "android_10_Model%20X_wifi". The encoded
            // form is what goes both into the URL and into the signature.
            String encodeStr = URLEncoder.encode(sb.toString().trim(), "UTF-8").replaceAll("\\+", "%20");
            commonParams.put("ttid", encodeStr);
        } catch (UnsupportedEncodingException e) {
            commonParams.put("ttid", "");
            e.printStackTrace();
        }
        // Present with no value, so the URL always carries an "etag=" pair and the signature
        // includes the key.
        commonParams.put("etag", "");
    }

    /**
     * 将传入的参数加入到请求Url中，并完成url签名
     *
     * @param params 参数集合
     * @return 指向签名后Url的GET请求
     */
    public HttpGet buildGetRequest(String strURL, Map<String, String> params) {
        // Returns an unsent HttpGet whose URL is strURL?k=v&...&accept=<hash>. A null params map
        // is allowed here and yields a URL with the defaults only.
        initCommonParams();
        //将传入的额外参数的和公用参数集合
        if (params != null) {
            for (Map.Entry<String, String> et : params.entrySet()) {
                // Caller values override defaults, e.g. passing format=json replaces "xml" in both
                // the URL and the signature. Values are appended as given, so callers must pass
                // values already fit for a URL.
                commonParams.put(et.getKey(), et.getValue());
            }
        }
        StringBuilder sb = new StringBuilder(strURL);
        sb.append("?");
        // Pairs come out in HashMap iteration order, which is unspecified; the signature does not
        // depend on that order because signParams sorts its input.
        for (Map.Entry<String, String> et : commonParams.entrySet()) {
            sb.append(et.getKey()).append("=").append(et.getValue())
                    .append("&");
        }
        // Computed over the same map that was just written to the URL, so the server can recompute
        // it from the query pairs it receives.
        String hashValue = signParams(commonParams);
        sb.append("accept").append("=").append(hashValue);
        String url = sb.toString();
        LogUtil.log("url---->" + url);
        LogUtil.logEvent("HandleNetInteractive", url);
        // Only builds the request; sending it and closing the response are the caller's job.
        return new HttpGet(url);
    }

    /**
     * Builds the same signed URL as buildGetRequest and sends it at once. The stream comes back
     * only on HTTP 200; on any other status or on an exception the method returns null. The caller
     * owns a returned stream and must close it.
     */
    public InputStream openGetStream(String strURL, Map<String, String> params) {
        InputStream is = null;
        initCommonParams();
        //将传入的额外参数的和公共参数集合
        if (params != null) {
            for (Map.Entry<String, String> et : params.entrySet()) {
                commonParams.put(et.getKey(), et.getValue());
            }
        }
        // The query string is assembled exactly as in buildGetRequest, so both methods produce
        // identical URLs for identical input apart from the timestamp.
        StringBuilder sb = new StringBuilder(strURL);
        sb.append("?");
        for (Map.Entry<String, String> et : commonParams.entrySet()) {
            sb.append(et.getKey()).append("=").append(et.getValue())
                    .append("&");
        }
        String hashValue = signParams(commonParams);
        sb.append("accept").append("=").append(hashValue);
        String url = sb.toString();
        LogUtil.logTagged("url", "url---->"+url);
        try {
            URL urlobj = new URL(url);
            LogUtil.log("url-->" + urlobj );
            HttpURLConnection conn = (HttpURLConnection)urlobj.openConnection();
            // 1000 * 30 gives 30 000 ms for both connect and read, the longest timeouts in this
            // class.
            conn.setConnectTimeout(1000 * 30);//设置连接超时
            conn.setReadTimeout(1000 * 30);//设置读取超时

            // getResponseCode is what actually connects and sends the GET; openConnection alone
            // does not contact the server.
            if(conn.getResponseCode() == HttpURLConnection.HTTP_OK){//请求成功
                is = conn.getInputStream();//拿到输入流
            }
        } catch (MalformedURLException e) {
            errorCode = 1;
            LogUtil.log("url错误");
            e.printStackTrace();
        } catch (ConnectTimeoutException e){
            e.printStackTrace();
            errorCode = 3;
            LogUtil.log("http连接超时");
        }catch (SocketTimeoutException e) {
            errorCode = 2;
            e.printStackTrace();
            LogUtil.log("连接超时");
        } catch (IOException e) {
            errorCode = 4;
            e.printStackTrace();
            LogUtil.log("http连接错误");
        }catch(Exception e){
            e.printStackTrace();
            LogUtil.log("url错误");
        }
        return is;
    }

    /**
     * Signs params into the URL and sends the extraParams argument as an
     * application/x-www-form-urlencoded body. Both maps must be non-null because they are iterated
     * without checks. The argument named extraParams shadows the field, so "this." marks the
     * field.
     */
    public InputStream openPostStream(String strURL, Map<String, String> params, Map<String, String> extraParams) {

        InputStream is = null;
        initCommonParams();
        //将传入的额外参数的和公用参数集合
        StringBuilder sb = new StringBuilder(strURL);
        sb.append("?");
        // Copies the argument into the freshly emptied field so the body is built from the field.
        for (Map.Entry<String, String> et : extraParams.entrySet()) {
            this.extraParams.put(et.getKey(), et.getValue());
        }
        StringBuilder uS = new StringBuilder();
        // Body text is key=value pairs joined with '&' and ending with one, e.g. {a=1, b=2} gives
        // "a=1&b=2&" in HashMap order. Values are not encoded here.
        for (Map.Entry<String, String> et : this.extraParams.entrySet()) {
            uS.append(et.getKey()).append("=").append(et.getValue()).append("&");
        }
        for (Map.Entry<String, String> et : params.entrySet()) {
            this.commonParams.put(et.getKey(), et.getValue());
        }

        //将传入的额外参数的和公共参数集合
        for (Map.Entry<String, String> et : commonParams.entrySet()) {
            sb.append(et.getKey()).append("=").append(et.getValue())
                    .append("&");
        }
        // Covers only the URL parameters; body fields are not part of the hash.
        String hashValue = signParams(commonParams);
        sb.append("accept").append("=").append(hashValue);
        String urlString = sb.toString();
        LogUtil.log("urlString---->" + urlString + ";uS->>>>>>>>>>>>>>" + uS);
        LogUtil.log(urlString);
        LogUtil.log(uS.toString());
        URL url = null;
        try {
            url = new URL(urlString);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            LogUtil.log("url错误");
            return null;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection)url.openConnection();
        } catch (IOException e2) {
            e2.printStackTrace();
            LogUtil.log("http连接错误");
            return null;
        }
        // Only a connect timeout is set here; the read timeout keeps the HttpURLConnection
        // default.
        conn.setConnectTimeout(1000*30);
        // Must be true before getOutputStream, which otherwise throws a ProtocolException.
        conn.setDoOutput(true);
        conn.setUseCaches(false);
        try {
            conn.setRequestMethod("POST");  //  POST必须大写
        } catch (ProtocolException e1) {
            e1.printStackTrace();
            LogUtil.log("http连接方式错误");
            return null;
        }
        conn.setRequestProperty("Connection", "Keep-Alive");
        conn.setRequestProperty("Charset", "UTF-8");
        // Uses the same getBytes() call as the write below, so the declared length equals the
        // number of bytes actually sent.
        conn.setRequestProperty("Content-Length", String.valueOf(uS.toString().getBytes().length));
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream outStream = null;
        try {
            // Obtaining the output stream opens the connection, so every request property must be
            // set before this point.
            outStream = conn.getOutputStream();
        } catch (IOException e1) {
            e1.printStackTrace();
            LogUtil.log("读取OutputStream流错误");
            return null;
        }
        try {
            outStream.write(uS.toString().getBytes());
        } catch (IOException e1) {
            e1.printStackTrace();
            LogUtil.log("写入OutputStream流错误");
            return null;
        }
        try {
            // Reading the status completes the POST; a non-200 status leaves the result null.
            if(conn.getResponseCode() == HttpURLConnection.HTTP_OK){//请求成功
                is = conn.getInputStream();//拿到输入流
            }
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.log("读取流错误");
        }
        return is;
    }

    /**
     * Concatenates each key and value with no separator, sorts these strings case-insensitively,
     * and prepends a fixed prefix before hashing. For {ver=1.1, format=xml, t=123}, the array
     * becomes ["ver1.1", "formatxml", "t123"] and sorts to formatxml, t123, ver1.1. The hashed
     * text is then prefix + "formatxmlt123ver1.1". Sorting makes the result independent of map
     * iteration order.
     */
    private String signParams(Map<String, String> params) {
        int len = params.size();
        // The array size equals the entry count, so the loop below fills every slot. An empty map
        // hashes the prefix alone.
        String[] array = new String[len];
        StringBuffer accept = new StringBuffer();
        int n = 0;
        for (Map.Entry<String, String> ent : params.entrySet()) {
            array[n++] = ent.getKey() + ent.getValue();
        }

        // The sort compares whole key+value strings, so when one key is a prefix of another the
        // value characters decide the order.
        Arrays.sort(array, String.CASE_INSENSITIVE_ORDER);
        accept.append("api.host.example");
        for (int i = 0; i < len; i++) {
            LogUtil.log("array--->" + array[i]);
            accept.append(array[i]);
        }
        // The returned text becomes the accept value that each URL builder appends last.
        return HashUtil.hash(accept.toString());
    }

    /**
     * Like openPostStream, but the caller's map goes only into the body. The URL carries just the
     * default common parameters and their signature. params must be non-null.
     */
    public InputStream openPostBody(String strURL, Map<String, String> params) {

        InputStream is = null;
        initCommonParams();
        //将传入的额外参数的和公用参数集合
        StringBuilder sb = new StringBuilder(strURL);
        sb.append("?");
        for (Map.Entry<String, String> et : params.entrySet()) {
            this.extraParams.put(et.getKey(), et.getValue());
        }
        StringBuilder uS = new StringBuilder();
        for (Map.Entry<String, String> et : this.extraParams.entrySet()) {
            uS.append(et.getKey()).append("=").append(et.getValue()).append("&");
        }
        //将公共参数拼入url
        for (Map.Entry<String, String> et : commonParams.entrySet()) {
            sb.append(et.getKey()).append("=").append(et.getValue())
                    .append("&");
        }
        String hashValue = signParams(commonParams);
        sb.append("accept").append("=").append(hashValue);
        String urlString = sb.toString();
        LogUtil.log("urlString---->" + urlString + ";uS->>>>>>>>>>>>>>" + uS);
        URL url = null;
        try {
            url = new URL(urlString);
            LogUtil.log("url-->" + url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            LogUtil.log("url错误");
            return null;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection)url.openConnection();
        } catch (IOException e2) {
            e2.printStackTrace();
            LogUtil.log("http连接错误");
            return null;
        }
        conn.setConnectTimeout(1000*30);
        conn.setDoOutput(true);
        conn.setUseCaches(false);
        try {
            conn.setRequestMethod("POST");  //  POST必须大写
        } catch (ProtocolException e1) {
            e1.printStackTrace();
            LogUtil.log("http连接方式错误");
            return null;
        }
        conn.setRequestProperty("Connection", "Keep-Alive");
        conn.setRequestProperty("Charset", "UTF-8");
        conn.setRequestProperty("Content-Length", String.valueOf(uS.toString().getBytes().length));
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream outStream = null;
        try {
            outStream = conn.getOutputStream();
        } catch (IOException e1) {
            e1.printStackTrace();
            LogUtil.log("读取OutputStream流错误");
            return null;
        }
        try {
            outStream.write(uS.toString().getBytes());
        } catch (IOException e1) {
            e1.printStackTrace();
            LogUtil.log("写入OutputStream流错误");
            return null;
        }
        try {
            if(conn.getResponseCode() == HttpURLConnection.HTTP_OK){//请求成功
                is = conn.getInputStream();//拿到输入流
            }
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.log("读取流错误");
        }
        return is;
    }

    /**
     * Sends one chunk of a file as a multipart/form-data POST to urlString as given, with no
     * common parameters and no signature. The chunk is count bytes starting at byte partNo *
     * chunkSize. For example, partNo=2, chunkSize=1024 and count=1024 cover bytes 2048 through
     * 3071. Returns the response stream on HTTP 200 and null otherwise.
     */
    public InputStream uploadFileChunk(String urlString, String filePath, int partNo, int count, int chunkSize) {
        LogUtil.log("urlString---->" + urlString);
        InputStream is = null;
        URL url = null;

        try {
            url = new URL(urlString);
            LogUtil.log("url-->" + url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            LogUtil.log("url错误");
            return null;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection)url.openConnection();
        } catch (IOException e2) {
            e2.printStackTrace();
            LogUtil.log("http连接错误");
            return null;
        }
        try {
            // The method is set before the timeouts and headers, which all must precede
            // getOutputStream below.
            conn.setRequestMethod("POST");  //  POST必须大写
        } catch (ProtocolException e1) {
            e1.printStackTrace();
            LogUtil.log("http连接方式错误");
            return null;
        }
        conn.setConnectTimeout(1000*30);
        // 10 s read timeout, shorter than the 30 s connect timeout.
        conn.setReadTimeout(1000*10);

        conn.setDoOutput(true);
        conn.setDoInput(true);
        conn.setUseCaches(false);
        conn.setRequestProperty("Connection", "Keep-Alive");
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary===================================");
        // Asks the server for a JSON reply, unlike the other senders, which set no Accept header.
        conn.setRequestProperty("Accept", "application/json");
        //上传
        DataOutputStream request = null;
        try {
            // Opens the connection and wraps its stream so header lines can go out with
            // writeBytes, which writes one byte per char.
            request = new DataOutputStream(conn.getOutputStream());
        } catch (IOException e1) {
            e1.printStackTrace();
            LogUtil.log("读取OutputStream流错误");
            return null;
        }
        try {
            //文件分块
            if(filePath != null){
                // A path of one character or less after trimming skips the file part, leaving a
                // body with only the closing delimiter.
                if(filePath.trim().length()>1){

                    LogUtil.log(filePath);

                    File file = new File(filePath);
                    String Bound = "==================================\r\n";
                    request.writeBytes("--" + Bound);
                    request.writeBytes("Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"\r\n");

                    LogUtil.logEvent("filename",file.getName());

                    request.writeBytes("Content-Type: multipart/form-data\r\n");
                    request.writeBytes("\r\n");

                    RandomAccessFile randomAccessFile = new RandomAccessFile(file, "r");
                    try {
                        // partNo * chunkSize is computed in int before seek widens it, so offsets
                        // must stay within int range.
                        randomAccessFile.seek(partNo * chunkSize);
                        byte[] by = new byte[count];
                        // write below sends all count bytes of the buffer, so count must not
                        // exceed the bytes left in the file from the seek offset.
                        randomAccessFile.read(by);

                        request.write(by, 0, count);
                        request.writeBytes("\r\n");
                    } finally {
                        // Closes the file even when writing the chunk fails.
                        randomAccessFile.close();
                    }

                }
            }
            // The closing delimiter ends with "--". Flushing and closing the stream finish the
            // body before the status is read.
            request.writeBytes("--" + "==================================" + "--\r\n");
            request.flush();
            request.close();


        } catch (IOException e1) {
            e1.printStackTrace();
            LogUtil.log("写入OutputStream流错误");
            return null;
        }
        try {
            // Reading the status sends the completed body and waits for the reply; exceptions here
            // only log and fall through to return null.
            if(conn.getResponseCode() == HttpURLConnection.HTTP_OK){//请求成功
                is = conn.getInputStream();//拿到输入流
            }
        } catch (MalformedURLException e) {          //异常处理
            e.printStackTrace();
            LogUtil.log("url错误01");
        } catch (ConnectTimeoutException e){
            e.printStackTrace();
            LogUtil.log("http连接超时01");
        }catch (SocketTimeoutException e) {
            e.printStackTrace();
            LogUtil.log("连接超时01");
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.log("读取流错误01");
        }catch(Exception e){
            e.printStackTrace();
            LogUtil.log("其他错误01");
        }
        return is;
    }

    /**
     * Signs params into the URL and sends a multipart body built directly from the extraParams
     * argument, the comment and the audio file f; the extraParams field stays empty. params must
     * be non-null. A null extraParams, comment or f only leaves out its parts.
     */
    public InputStream uploadAudioWithStudents(String urlString, Map<String, String> params, Map<String, String> extraParams, String f,String comment){

        InputStream is = null;
        initCommonParams();
        //将传入的参数和公用参数集合
        StringBuilder sb = new StringBuilder(urlString);
        sb.append("?");

        for (Map.Entry<String, String> et : params.entrySet()) {
            this.commonParams.put(et.getKey(), et.getValue());
        }

        //将公共参数拼入url
        for (Map.Entry<String, String> et : commonParams.entrySet()) {
            sb.append(et.getKey()).append("=").append(et.getValue())
                    .append("&");
        }
        String hashValue = signParams(commonParams);
        sb.append("accept").append("=").append(hashValue);
        urlString = sb.toString();
        LogUtil.log("urlString---->" + urlString);
        URL url = null;
        try {
            url = new URL(urlString);
            LogUtil.log("url-->" + url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            LogUtil.log("url错误");
            return null;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection)url.openConnection();
        } catch (IOException e2) {
            e2.printStackTrace();
            LogUtil.log("http连接错误");
            return null;
        }
        try {
            conn.setRequestMethod("POST");  //  POST必须大写
        } catch (ProtocolException e1) {
            e1.printStackTrace();
            LogUtil.log("http连接方式错误");
            return null;
        }
        conn.setConnectTimeout(1000*30);
        conn.setReadTimeout(1000*10);

        conn.setDoOutput(true);
        conn.setDoInput(true);
        conn.setUseCaches(false);
        conn.setRequestProperty("Connection", "Keep-Alive");
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary===================================");
        //上传
        DataOutputStream request = null;
        try {
            request = new DataOutputStream(conn.getOutputStream());
        } catch (IOException e1) {
            e1.printStackTrace();
            LogUtil.log("读取OutputStream流错误");
            return null;
        }
        try {
            //学生和发送者
            if(extraParams != null){
                String Bound = "==================================\r\n";
                request.writeBytes("--" + Bound);
                request.writeBytes("Content-Disposition: form-data; name=\"studentids\"\r\n");
                // String concatenation turns a missing key into the text "null". writeBytes keeps
                // only the low byte of each char, so these values must be single-byte text.
                request.writeBytes("\r\n"+extraParams.get("studentids")+"\r\n");

                request.writeBytes("--" + Bound);
                request.writeBytes("Content-Disposition: form-data; name=\"sendname\"\r\n");
                request.writeBytes("\r\n"+extraParams.get("sendname")+"\r\n");
            }
            //评语
            if(comment != null){
                String Bound_name = "==================================\r\n";
                request.writeBytes("--" + Bound_name);
                request.writeBytes("Content-Disposition: form-data; name=\"comment\"\r\n");
                String comment_iso88591="";
                // URL-encoding first makes the comment pure ASCII, so writeBytes can carry any
                // characters without losing the high byte of each char.
                comment_iso88591 = URLEncoder.encode(comment, "UTF-8");
                request.writeBytes("\r\n"+comment_iso88591+"\r\n");
            }
            //音频文件
            if(f != null){
                // Paths of one character or less after trimming send no file part.
                if(f.trim().length()>1){

                    LogUtil.log(f);

                    File file = new File(f);
                    String Bound = "==================================\r\n";
                    request.writeBytes("--" + Bound);
                    request.writeBytes("Content-Disposition: form-data; name=\"audiopath\"; filename=\"" + file.getName() + "\"\r\n");
                    request.writeBytes("Content-Type: audio/x-mpegurl\r\n");
                    request.writeBytes("\r\n");

                    LogUtil.logTagged("接口调试",file.getName());

                    FileInputStream inputStream = new FileInputStream(file);
                    try {
                        // 按当前可读字节数读入并写出文件内容
                        int length = inputStream.available();
                        byte[] buffer = new byte[length];
                        for (int read = inputStream.read(buffer, 0, length); read > 0; read = inputStream.read(buffer, 0, length)) {
                            request.write(buffer, 0, read);
                            length = inputStream.available();
                        }
                        request.writeBytes("\r\n");
                    } finally {
                        inputStream.close();
                    }
                }
            }
            // Written in every case, so a body with no parts is still a well-formed closing
            // delimiter line.
            request.writeBytes("--" + "==================================" + "--\r\n");
            request.flush();
            request.close();


        } catch (IOException e1) {
            e1.printStackTrace();
            LogUtil.log("写入OutputStream流错误");
            return null;
        }
        try {
            if(conn.getResponseCode() == HttpURLConnection.HTTP_OK){//请求成功
                is = conn.getInputStream();//拿到输入流
            }
        } catch (MalformedURLException e) {          //异常处理
            e.printStackTrace();
            LogUtil.log("url错误01");
        } catch (ConnectTimeoutException e){
            e.printStackTrace();
            LogUtil.log("http连接超时01");
        }catch (SocketTimeoutException e) {
            e.printStackTrace();
            LogUtil.log("连接超时01");
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.log("读取流错误01");
        }catch(Exception e){
            e.printStackTrace();
            LogUtil.log("其他错误01");
        }
        return is;

    }

    /**
     * Signs params into the URL and writes the homework fields, an optional comment and an
     * optional audio file as multipart parts. extraParams must be non-null since it is iterated
     * immediately. Its copy in the field and the uS string built from it are only logged; the
     * parts are written from the argument.
     */
    public InputStream uploadHomeworkAudio(String strURL, Map<String, String> params, Map<String, String> extraParams, String f,String comment){

        InputStream is = null;
        initCommonParams();
        //将传入的额外参数的和公用参数集合
        StringBuilder sb = new StringBuilder(strURL);
        sb.append("?");
        for (Map.Entry<String, String> et : extraParams.entrySet()) {
            this.extraParams.put(et.getKey(), et.getValue());
        }
        StringBuilder uS = new StringBuilder();
        for (Map.Entry<String, String> et : this.extraParams.entrySet()) {
            uS.append(et.getKey()).append("=").append(et.getValue()).append("&");
        }
        for (Map.Entry<String, String> et : params.entrySet()) {
            this.commonParams.put(et.getKey(), et.getValue());
        }
        //将公共参数拼入url
        for (Map.Entry<String, String> et : commonParams.entrySet()) {
            sb.append(et.getKey()).append("=").append(et.getValue())
                    .append("&");
        }
        LogUtil.log(sb.toString());
        LogUtil.log(uS.toString());
        String hashValue = signParams(commonParams);
        sb.append("accept").append("=").append(hashValue);
        String urlString = sb.toString();
        LogUtil.log("urlString---->" + urlString);
        URL url = null;
        try {
            url = new URL(urlString);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            LogUtil.log("url错误");
            return null;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection)url.openConnection();
        } catch (IOException e2) {
            e2.printStackTrace();
            LogUtil.log("http连接错误");
            return null;
        }
        try {
            conn.setRequestMethod("POST");  //  POST必须大写
        } catch (ProtocolException e1) {
            e1.printStackTrace();
            LogUtil.log("http连接方式错误");
            return null;
        }
        conn.setConnectTimeout(1000*30);
        conn.setReadTimeout(1000*10);

        conn.setDoOutput(true);
        conn.setDoInput(true);
        conn.setUseCaches(false);
        conn.setRequestProperty("Connection", "Keep-Alive");
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary===================================");
        //上传
        DataOutputStream request = null;
        try {
            request = new DataOutputStream(conn.getOutputStream());
        } catch (IOException e1) {
            e1.printStackTrace();
            LogUtil.log("读取OutputStream流错误");
            return null;
        }
        try {
            //用户名及作业信息
            if(extraParams != null){
                String Bound = "==================================\r\n";
                request.writeBytes("--" + Bound);
                request.writeBytes("Content-Disposition: form-data; name=\"username\"\r\n");
                String str_name="";
                // URLEncoder.encode throws NullPointerException on null. username, homeworkname,
                // QuesTypeNames, categorynames, chaptername, teachmaterialname and gradename must
                // therefore be present, since only IOException is caught here.
                str_name = URLEncoder.encode(extraParams.get("username"),"UTF-8");
                request.writeBytes("\r\n"+(str_name)+"\r\n");

                request.writeBytes("--" + Bound);
                request.writeBytes("Content-Disposition: form-data; name=\"homeworkname\"\r\n");
                String str_homeworkname="";
                str_homeworkname = URLEncoder.encode(extraParams.get("homeworkname"),"UTF-8");
                request.writeBytes("\r\n"+(str_homeworkname)+"\r\n");

                request.writeBytes("--" + Bound);
                request.writeBytes("Content-Disposition: form-data; name=\"QuesTypeIDs\"\r\n");
                // QuesTypeIDs, quesids and categoryids are written unencoded, so they must be
                // single-byte text; a missing key is sent as "null".
                request.writeBytes("\r\n"+extraParams.get("QuesTypeIDs")+"\r\n");

                request.writeBytes("--" + Bound);
                request.writeBytes("Content-Disposition: form-data; name=\"QuesTypeNames\"\r\n");
                String str_typedot="";
                str_typedot = URLEncoder.encode(extraParams.get("QuesTypeNames"),"UTF-8");
                request.writeBytes("\r\n"+(str_typedot)+"\r\n");

                request.writeBytes("--" + Bound);
                request.writeBytes("Content-Disposition: form-data; name=\"quesids\"\r\n");
                request.writeBytes("\r\n"+extraParams.get("quesids")+"\r\n");

                request.writeBytes("--" + Bound);
                request.writeBytes("Content-Disposition: form-data; name=\"categoryids\"\r\n");
                request.writeBytes("\r\n"+extraParams.get("categoryids")+"\r\n");

                request.writeBytes("--" + Bound);
                request.writeBytes("Content-Disposition: form-data; name=\"categorynames\"\r\n");
                String str_categorynames="";
                str_categorynames = URLEncoder.encode(extraParams.get("categorynames"),"UTF-8");
                request.writeBytes("\r\n"+(str_categorynames)+"\r\n");

                request.writeBytes("--" + Bound);
                request.writeBytes("Content-Disposition: form-data; name=\"chaptername\"\r\n");
                String str_chaptername="";
                str_chaptername = URLEncoder.encode(extraParams.get("chaptername"),"UTF-8");
                request.writeBytes("\r\n"+(str_chaptername)+"\r\n");

                request.writeBytes("--" + Bound);
                request.writeBytes("Content-Disposition: form-data; name=\"teachmaterialname\"\r\n");
                String str_teachmaterialname="";
                str_teachmaterialname = URLEncoder.encode(extraParams.get("teachmaterialname"),"UTF-8");
                request.writeBytes("\r\n"+(str_teachmaterialname)+"\r\n");

                request.writeBytes("--" + Bound);
                request.writeBytes("Content-Disposition: form-data; name=\"gradename\"\r\n");
                String str_gradename="";
                str_gradename = URLEncoder.encode(extraParams.get("gradename"),"UTF-8");
                request.writeBytes("\r\n"+(str_gradename)+"\r\n");
            }
            //评语
            if(comment != null){
                String Bound_name = "==================================\r\n";
                request.writeBytes("--" + Bound_name);
                request.writeBytes("Content-Disposition: form-data; name=\"comment\"\r\n");
                String comment_iso88591="";
                // Encoded for the same reason as the other text fields: writeBytes would drop the
                // high byte of non-ASCII chars.
                comment_iso88591 = URLEncoder.encode(comment,"UTF-8");
                request.writeBytes("\r\n"+comment_iso88591+"\r\n");
            }
            //音频文件
            if(f != null){
                // Any non-blank path is accepted here, whereas uploadAudioWithStudents requires
                // more than one character.
                if(f.trim().length()>0){

                    LogUtil.log(f);

                    File file = new File(f);
                    String Bound = "==================================\r\n";
                    request.writeBytes("--" + Bound);
                    request.writeBytes("Content-Disposition: form-data; name=\"audiopath\"; filename=\"" + file.getName() + "\"\r\n");
                    request.writeBytes("Content-Type: audio/x-mpegurl\r\n");
                    request.writeBytes("\r\n");

                    LogUtil.logTagged("接口调试",file.getName());

                    FileInputStream inputStream = new FileInputStream(file);
                    try {
                        // 按当前可读字节数读入并写出文件内容
                        int length = inputStream.available();
                        byte[] buffer = new byte[length];
                        for (int read = inputStream.read(buffer, 0, length); read > 0; read = inputStream.read(buffer, 0, length)) {
                            request.write(buffer, 0, read);
                            length = inputStream.available();
                        }
                        request.writeBytes("\r\n");
                    } finally {
                        inputStream.close();
                    }
                }
            }
            request.writeBytes("--" + "==================================" + "--\r\n");
            request.flush();
            request.close();


        } catch (IOException e1) {
            e1.printStackTrace();
            LogUtil.log("写入OutputStream流错误");
            return null;
        }
        try {
            // The response is handled as in the other multipart senders: a stream only on HTTP
            // 200, null after any logged exception.
            if(conn.getResponseCode() == HttpURLConnection.HTTP_OK){//请求成功
                is = conn.getInputStream();//拿到输入流
            }
        } catch (MalformedURLException e) {          //异常处理
            e.printStackTrace();
            LogUtil.log("url错误01");
        } catch (ConnectTimeoutException e){
            e.printStackTrace();
            LogUtil.log("http连接超时01");
        }catch (SocketTimeoutException e) {
            e.printStackTrace();
            LogUtil.log("连接超时01");
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.log("读取流错误01");
        }catch(Exception e){
            e.printStackTrace();
            LogUtil.log("其他错误01");
        }
        return is;

    }

    /**
     * Same default keys and ttid encoding as initCommonParams, but format is json and source comes
     * from the tb_source string resource instead of the channel.
     */
    private void initJsonParams() {
        commonParams = new HashMap<String, String>();
        extraParams = new HashMap<String, String>();
        commonParams.put("t", DeviceUtil.getCurrentTime());
        commonParams.put("format", "json");
        commonParams.put("appkey", AppInfoUtil.getPackageName(context));
        commonParams.put("source", context.getResources().getString(R.string.tb_source));
        commonParams.put("appver", AppInfoUtil.getVersionName(context));
        commonParams.put("ver", "1.1");
        StringBuilder sb = new StringBuilder();
        sb.append("android_").append(DeviceUtil.getOsVersion()).append("_")
                .append(DeviceUtil.getPhoneModel()).append("_")
                .append(DeviceUtil.getNetworkType(context));
        try {
            String encodeStr = URLEncoder.encode(sb.toString().trim(), "UTF-8").replaceAll("\\+", "%20");
            commonParams.put("ttid", encodeStr);
        } catch (UnsupportedEncodingException e) {
            commonParams.put("ttid", "");
            e.printStackTrace();
        }
        commonParams.put("etag", "");
    }

    /**
     * Returns the signed URL as a string without sending anything, using the JSON defaults. Unlike
     * buildGetRequest, params must be non-null here. Caller entries override defaults with the
     * same key, as in the XML path.
     */
    public String buildJsonUrl(String strURL, Map<String, String> params) {
        initJsonParams();
        //将传入的额外参数的和公用参数集合
        for (Map.Entry<String, String> et : params.entrySet()) {
            commonParams.put(et.getKey(), et.getValue());
        }
        StringBuilder sb = new StringBuilder(strURL);
        sb.append("?");
        for (Map.Entry<String, String> et : commonParams.entrySet()) {
            sb.append(et.getKey()).append("=").append(et.getValue())
                    .append("&");
        }
        // Signed after all caller entries are merged, so the hash matches exactly the pairs in the
        // returned URL.
        String hashValue = signParams(commonParams);
        sb.append("accept").append("=").append(hashValue);
        String urlStr = sb.toString();
        LogUtil.logTagged("url_Json", urlStr);
        return urlStr;
    }
}
