/*
 * Decrypts a video stored as AES-encrypted blocks into a playable copy and derives its key. The
 * source is read in blocks of chunkSize bytes, and each block is decrypted on its own and appended
 * to the destination. The key comes from md5Hex of a prefix plus the video and child ids. An
 * existing destination counts as already done, which lets callers treat the destination directory
 * as a cache.
 */
package com.callalio.xueyiwork.teacher.video;

import android.util.Log;

import com.callalio.xueyiwork.teacher.util.CryptoUtils;
import com.callalio.xueyiwork.teacher.util.FileUtil;
import com.callalio.xueyiwork.teacher.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class VideoCrypto {

    /**
     * Every block but the last has exactly this size in the encrypted source, so it must match the
     * size used when the file was encrypted.
     */
    public static int chunkSize = 1000 * 1000 + 16;  // 分块大小

    /**
     * Returns true when the destination already exists or every block decrypted, and false on any
     * failure, after the partial destination is deleted.
     */
    public static boolean encryptFile(String sourceFilePath, String destFilePath, int videoId, int chilId) {
        boolean encryptionSuccess = true;  // 是否成功
        LogUtil.info("测试", "videoID: " + "  " + videoId + "   id:  " + chilId + "  file   " + destFilePath);
        RandomAccessFile raf = null;
        FileOutputStream fileOutputStream = null;
        try {
            // 检查目标文件是否已存在，若已存在则无需重新解密
            if (!FileUtil.existsSafely(destFilePath)) {
                raf = new RandomAccessFile(sourceFilePath, "r");
                // 计算总分块数量，每当文件长度超过一个块大小时进行分块处理
                int totalChunks = ((int) raf.length() - 1) / chunkSize + 1;
                File encryptedFile = new File(destFilePath);
                // 删除已存在的文件以确保重新解密
                if (encryptedFile.exists()) {
                    encryptedFile.delete();
                }
// 创建解密后的文件输出流，若文件不存在则自动创建
                fileOutputStream = new FileOutputStream(encryptedFile, true);
                for (int i = 1; i <= totalChunks; i++) {
// 根据分块大小分配缓冲区，不超过剩余文件长度
                    int currentChunkSize = chunkSize;
                    if (i == totalChunks) {
                        currentChunkSize = (int) (raf.length() - (chunkSize * (i - 1)));
                    }
                    byte[] recordSrc = new byte[currentChunkSize];
                    raf.read(recordSrc, 0, recordSrc.length);  // 从文件中读取数据
// 使用密钥解密当前数据块
                    byte[] decryptedData = CryptoUtils.decryptAes(recordSrc, md5Hex("YOUR_KEY_PREFIX_" + videoId + "_" + chilId));
                    // A null result closes both files and removes the partial output, so a later
                    // call will not take it as a finished copy.
                    if (decryptedData == null) {  // 解密失败，则删除文件并返回失败
                        fileOutputStream.flush();
                        fileOutputStream.close();
                        raf.close();
                        FileUtil.deleteFile(destFilePath);
                        return false;
                    }
                    fileOutputStream.write(decryptedData);  // 将解密后的数据写入新文件
                }
                fileOutputStream.flush();
                fileOutputStream.close();
                raf.close();
            }
        } catch (Exception exception) {
            // A missing source lands here too, so callers get false when the download is absent.
            FileUtil.closeQuietly(fileOutputStream);
            FileUtil.closeQuietly(raf);
            FileUtil.deleteFile(destFilePath);
            exception.printStackTrace();
            encryptionSuccess = false;
        }
        return encryptionSuccess;  // 返回成败结果
    }

    /**
     * Returns the first 16 hex digits of the MD5 of the UTF-8 text in upper case; the process
     * exits if MD5 is unavailable.
     */
    public static String md5Hex(String message) {
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            md5.update(message.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            Log.i("dev", "NoSuchAlgorithmException caught!");
            System.exit(-1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] byteArray = md5.digest();
        StringBuilder md5StrBuff = new StringBuilder();
        for (int i = 0; i < byteArray.length; i++) {
            // A byte below 0x10 gives one hex digit, e.g. 0x0A gives "a", so a leading zero keeps
            // every byte at two characters.
            if (Integer.toHexString(0xFF & byteArray[i]).length() == 1)
                md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
            else
                md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
        }
        return md5StrBuff.toString().substring(0, 16).toUpperCase();
    }
}
