/*
 * Unpacks RAR archives with junrar and ZIP archives with Ant's Expand task into a target
 * directory, decoding entry names as GB2312. extractArchive walks the RAR headers one by one and
 * writes plain entries under saveDirectory. It skips directories, ZIP entries and names with a
 * ".." component, and it recurses into nested RAR entries through a temporary file. extractZip
 * hands the whole job to Expand without overwriting. Both methods return false on failure; on
 * success they set the shared static flag to true and return it.
 */
package com.callalio.xueyiwork.teacher.util;

import android.util.Log;

import com.github.junrar.Archive;
import com.github.junrar.rarfile.FileHeader;

import java.io.File;
import java.io.FileOutputStream;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.taskdefs.Expand;

public class ArchiveUtil {
    /**
     * Shared by both methods; each sets it to true after a run that completes without an
     * exception.
     */
    static boolean extractSuccess = false;

    /**
     * 解压rar格式文件
     * @param compressFilePath
     *            压缩文件路径
     * @param saveDirectory
     *            文件保存路径
     */
    public static boolean extractArchive(String compressFilePath, String saveDirectory) {
        FileOutputStream fosfile = null;
        Archive archive = null;
        try {
            File compressFile = new File(compressFilePath);
            if (!compressFile.exists()) {
                return false;
            }
            archive = new Archive(compressFile);
            FileHeader fh = archive.nextFileHeader();
            while (fh != null) {
                Log.i("fh-->", fh.getFileNameString());
                // Counts bytes up to the first zero byte; only those are decoded, so any zero
                // padding after the name is dropped.
                byte[] fileNameArray = fh.getFileNameByteArray();
                int index = 0;
                int count = 0;
                for (index = 0; index < fileNameArray.length; index++) {
                    if (fileNameArray[index] != 0) {
                        count++;
                    } else {
                        break;
                    }
                }
                String compressFileName = new String(fileNameArray, 0, count, "GB2312");
                Log.i("compressFileName-->", compressFileName);
                if (!fh.isDirectory() && !hasParentReference(compressFileName)) {
                    // 扩展名
                    String filename = compressFileName.substring(compressFileName.lastIndexOf(".") + 1);
                    if (filename.equals("rar")) {
                        //递归调用
                        File nestedFile = File.createTempFile("nested", ".rar");
                        fosfile = new FileOutputStream(nestedFile);
                        archive.extractFile(fh, fosfile);
                        fosfile.close();
                        extractArchive(nestedFile.getAbsolutePath(), saveDirectory + compressFileName + "/");
                        nestedFile.delete();
                    } else if (filename.equals("zip")) {
                        // zip 文件不在此处解压
                    } else {
                        String destfileName = "";
                        String destDirName = "";
                        // 按系统的路径分隔符拼出目标文件和文件夹路径
                        if (File.separator.equals("/")) {
                            // Entry separators are normalized to the platform one before joining;
                            // e.g. saveDirectory "/sdcard/out/" and entry "docs\a.txt" give
                            // destfileName "/sdcard/out/docs/a.txt" and destDirName
                            // "/sdcard/out/docs". saveDirectory needs its trailing separator,
                            // since it is joined by plain concatenation.
                            destfileName = saveDirectory + compressFileName.replaceAll("\\\\", "/");
                            destDirName = destfileName.substring(0, destfileName.lastIndexOf("/"));
                        } else {
                            destfileName = saveDirectory + compressFileName.replaceAll("/", "\\\\");
                            destDirName = destfileName.substring(0, destfileName.lastIndexOf("\\"));
                        }
                        Log.i("destfileName-->", destfileName);
                        Log.i("destDirName-->", destDirName);
                        File dir = new File(destDirName);
                        if (!dir.exists() || !dir.isDirectory()) {
                            dir.mkdirs();
                        }

                        File file = new File(destfileName);
                        // An existing file is left untouched, so extracting again into the same
                        // directory only adds missing entries.
                        if (!file.exists()) {
                            fosfile = new FileOutputStream(file);
                            archive.extractFile(fh, fosfile);
                            fosfile.close();
                        }
                    }
                }
                fh = archive.nextFileHeader();
            }
            archive.close();
            extractSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Closes the last stream and the archive again, covering exits through an exception;
            // close errors are only printed.
            if (fosfile != null) {
                try {
                    fosfile.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (archive != null) {
                try {
                    archive.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return extractSuccess;
    }

    /**
     * 判断压缩包内的文件名是否包含上级目录引用
     */
    private static boolean hasParentReference(String name) {
        for (String part : name.split("[/\\\\]")) {
            if (part.equals("..")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 解压zip格式文件
     * @param compressFilePath
     *            压缩文件路径
     * @param saveDirectory
     *            文件保存路径
     */
    public static boolean extractZip(String compressFilePath, String saveDirectory) {
        try {
            Project pj = new Project();
            Expand expd = new Expand();
            expd.setProject(pj);// must set project first
            expd.setSrc(new File(compressFilePath));
            expd.setOverwrite(false);// 是否覆盖
            expd.setDest(new File(saveDirectory));
            expd.setEncoding("GB2312");
            System.out.println("解压路径-->" + saveDirectory + "---" + compressFilePath);
            try {
                // A failure inside execute returns false; the outer catch only rethrows, so errors
                // while setting up the task reach the caller.
                expd.execute();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            extractSuccess = true;
        } catch (Exception e) {
            throw e;
        }
        return extractSuccess;
    }
}
