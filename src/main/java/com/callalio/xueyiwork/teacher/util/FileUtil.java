/*
 * Small file and string helpers: sanitizing names, checking and deleting paths, spotting an HTML
 * img tag, formatting byte counts, hashing a file with MD5 and closing streams without throwing.
 * Each works directly on java.io.File, and paths are built by plain string concatenation, so
 * callers supply any separator. DownloadTask also uses closeQuietly to release its file on error
 * paths.
 */
package com.callalio.xueyiwork.teacher.util;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileUtil {
    /**
     * 过滤字符串
     *
     * @param original
     * @return
     */
    public static String filterString(String original) {
        String filteredString = "";
        //定义字符串过滤规则
        String regEx = "[`!@#$%^&*=';'\\?！@#￥%……&*‘；’？<>/|”“\"]";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(original);
        //替换
        filteredString = matcher.replaceAll("").trim();
        filteredString = filteredString.replace("\\", "-");// 斜杠
        System.out.println("过滤字符串-->" + filteredString);
        return filteredString;
    }

    /**
     * 判断文件是否存在
     *
     * @param savePath   文件保存的目录
     * @param targetName 文件名称
     * @return
     */
    public static boolean fileExists(String savePath, String targetName) {
        File file = null;
        boolean exists = false;
        // savePath must end with a separator: "/data/" and "x.txt" check /data/x.txt, while
        // "/data" would check /datax.txt.
        file = new File(savePath + targetName);
        exists = file.exists();
        return exists;
    }

    /**
     * 删除指定目录下的直接子文件（非空子文件夹不会被删除）
     *
     * @param dirPath 文件目录路径
     */
    public static void deleteAllFiles(String dirPath) {
        File dirFile = new File(dirPath);
        // A missing directory does nothing; listFiles returns null for a path that is not a
        // directory, which the null check covers.
        if (dirFile.exists()) {
            File[] files = dirFile.listFiles();
            if (files != null) {
                for (File f : files) {
                    LogUtil.e("DeleteAll", f.toString());
                    // delete returns false without an error for a non-empty subfolder, so such
                    // folders stay.
                    f.delete();
                }
            }
        }
    }

    /**
     * 删除指定路径的文件或空文件夹
     * @param dirPath   路径
     */
    public static void deleteFile(String dirPath) {
        File dirFile = new File(dirPath);
        if (dirFile.exists()) {
            dirFile.delete();
        }
    }

    /**
     * 判断文件夹是否有文件
     *
     * @param dirPath 目录路径
     * @return
     */
    public static boolean hasFiles(String dirPath) {
        boolean flag = false;
        File file = new File(dirPath);
        // Counts entries of any kind, files or folders.
        if (file.exists() && file.listFiles().length > 0) {
            flag = true;
        }
        return flag;
    }

    /**
     * 判断字符串中是否包含图片
     *
     * @param content
     * @return
     */
    public static boolean containsImage(String content) {
        if (content != null) {
            // Matches an img tag whose src value is wrapped in single or double quotes; an
            // unquoted src does not count.
            Pattern imgagePattern = Pattern.compile("<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>");
            Matcher matcher = imgagePattern.matcher(content);
            if (matcher.find()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断文件是否存在，出错时返回false
     *
     * @param path
     * @return
     */
    public static boolean existsSafely(String path) {
        File file = new File(path);
        boolean exists = false;
        try {
            // Any exception from exists, such as a SecurityException, is swallowed and reported as
            // false; exists2 lets it propagate.
            exists = file.exists();
        } catch (Exception e) {
            // 忽略异常，按不存在处理
        }
        return exists;
    }

    public static boolean exists2(String path) {
        File file = new File(path);
        return file.exists();
    }

    /**
     * 转换文件大小
     * @param fileSize 字节单位
     * @return
     */
    public static String formatFileSize(int fileSize) {
        String formatSize = "0B";
        // Each step divides by 1024 only when the value is strictly greater, so 1024 prints as
        // "1024.00B" and 1536 as "1.50K"; the letter is a literal suffix in the DecimalFormat
        // pattern.
        Double fSize = fileSize + 0.0;
        DecimalFormat df = new DecimalFormat("######0.00B");
        formatSize = df.format(fSize);
        if (fSize > 1024) {
            fSize = fSize / 1024;
            df = new DecimalFormat("######0.00K");
            formatSize = df.format(fSize);
            if (fSize > 1024) {
                fSize = fSize / 1024;
                df = new DecimalFormat("######0.00M");
                formatSize = df.format(fSize);
                if (fSize > 1024) {
                    fSize = fSize / 1024;
                    df = new DecimalFormat("######0.00G");
                    formatSize = df.format(fSize);
                }
            }
        }
        return formatSize;
    }

    /**
     * 获取文件的md5码，不是文件时返回null
     *
     * @param file
     * @return
     * @throws IOException
     * @throws NoSuchAlgorithmException
     */
    public static String getFileMd5(File file) throws IOException, NoSuchAlgorithmException {
        BigInteger bi = null;
        if (file.isFile()) {
            // Reads in 4096-byte blocks so large files are hashed without being loaded whole; the
            // finally closes the stream even when a read throws.
            byte[] buffer = new byte[4096];
            int len = 0;
            MessageDigest md = MessageDigest.getInstance("MD5");
            FileInputStream in = new FileInputStream(file);
            try {
                while ((len = in.read(buffer, 0, 4096)) != -1) {
                    md.update(buffer, 0, len);
                }
            } finally {
                in.close();
            }
            byte[] b = md.digest();
            // Signum 1 makes the digest a non-negative number; it is printed as 32 hex digits,
            // leading zeros kept.
            bi = new BigInteger(1, b);
            return String.format("%032x", bi);
        } else {
            return null;
        }
    }

    /** Closes the stream or file if there is one; a failure to close is ignored. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
