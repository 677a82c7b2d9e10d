/*
 * Local file helpers: delete a path with all its contents, check that external storage is mounted,
 * and unpack a zip archive into a folder. Unpacking resolves each entry against the canonical
 * destination and skips any entry that would land outside it.
 */
package com.callalio.xueyiwork.teacher.famouspaper;

import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipException;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;

import com.callalio.xueyiwork.teacher.util.LogUtil;

public class FileUtils {

	/**
	 * 删除文件 包括文件夹
	 * */
	public static void deleteRecursively(String rootDir) {
		File dir = new File(rootDir);
		if (dir.exists()) {
			// listFiles returns null for a plain file, so the loop is skipped and the final delete
			// removes that file.
			File[] children = dir.listFiles();
			// 逐个删除子文件，子目录递归删除
			if (children != null && children.length > 0) {
				for (File f : children) {
					if (f.isDirectory()) {
						deleteRecursively(f.getAbsolutePath());
					} else if (f.isFile() && f.exists()) {
						LogUtil.print("删除文件-->" + f.getName() + "--->"
								+ f.delete());
					}
				}
			}
		}
		// Children go first because a non-empty directory cannot be deleted; for a missing path
		// this delete just returns false.
		dir.delete();
	}
	

	
	/**
	 * 检查sd卡是否存在
	 */
	public static boolean isSdcardMounted() {
		LogUtil.debug("是否有sdcard", Environment.getExternalStorageState());
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}
	
	
	
	
	
	/**
	 * 解压缩压缩文件
	 * @param zipFile 压缩文件
	 * @param folderPath 解压后的文件夹
	 */
	 public static void unzipFile( File zipFile,String folderPath ) throws IOException {
	      ZipFile zfile = null;
	      File desDir=new File(folderPath);
	      if(!desDir.exists()){
	    	  desDir.mkdirs();
	      }
	      try {
	        zfile=new ZipFile(zipFile);
	        String basePath=desDir.getCanonicalPath();
	        Enumeration<ZipEntry> zList=zfile.getEntries();
	        
	        while (zList.hasMoreElements()) {
	          ZipEntry ze=zList.nextElement();
	          String FileName = ze.getName();
	          InputStream in = zfile.getInputStream(ze);
	          try {

	          //文件名中的*还原为/
	          FileName = (folderPath+FileName).replaceAll("\\*","/");
	          String targetPath=new File(FileName).getCanonicalPath();
	          // The canonical target must be the destination or lie beneath it, so "../x.txt" is
	          // skipped; the added separator stops "/sd/out2" passing as inside "/sd/out".
	          if(!targetPath.equals(basePath)
	        		  && !targetPath.startsWith(basePath.endsWith(File.separator)
	        				  ? basePath : basePath+File.separator)){
	        	  LogUtil.warn("unzip","跳过目录外的文件-->"+ze.getName());
	        	  in.close();
	        	  continue;
	          }
	          String outPath=FileName.substring(0, FileName.lastIndexOf('/') );
	          
	          //创建文件夹
	          File file=new File(outPath);  //文件夹
	          if(!file.exists()){
	          file.mkdirs();
	          }
	           // A directory entry such as "a/" ends in '/', so mkdirs above already created it
	           // and the isDirectory test skips writing.
	           file=new File(FileName);//文件
	            
	          if(!file.isDirectory()){ //如果文件确实是文件 
	          OutputStream out=new FileOutputStream(FileName);//写文件
	          try {
	          byte[] temp=new byte[1024];
	          int i=0;
	          while  ((i=in.read(temp))>0){
	              out.write(temp,0,i);
	          }
	            
	          } finally {
	          out.close();
	          }
	          }
	          } finally {
	          in.close();
	          }
	        }
	      } catch (ZipException e) {
	        e.printStackTrace();
	        // Each failure is printed and rethrown; the finally block still closes the archive and
	        // swallows any error from that close.
	        throw e;
	      } catch (FileNotFoundException e) {
	        e.printStackTrace();
	        throw e;
	      } catch (IOException e) {
	        e.printStackTrace();
	        throw e;
	      } finally {
	        if(zfile!=null){
	          try {
	            zfile.close();
	          } catch (IOException e) {
	            e.printStackTrace();
	          }
	        }
	      }
	    }
}
