/*
 * Stores a purchase flag in private SharedPreferences and works out a device identifier.
 * getDeviceId2 tries the TelephonyManager id first. When that id is null, under 10 characters or
 * fails the prefix test, it reads the first line of a file under external storage. If that file
 * does not exist, it uses DeviceUtil's id, reformatted and upper-cased.
 */
package com.callalio.xueyiwork.teacher.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

public class DeviceIdHelper {

	public static int defaultSize = 16;
	public static int mode = -1;
	public static int state = -1;
	public static int level = 1;
	public static int flag = 0;

	public static String deviceId = "";
	public static String[] items = { "", "", "",
			"", "", "", "", "",  "", "", "",
			"", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "",
			"", "", "", "", "" };

	// 保存是否买过
	public static boolean saveBuyFlag(int isBuy, Activity pageActivity){
		// Returns true once commit() has been reached without an exception; commit's own boolean
		// is not consulted, and any exception gives false.
		boolean result =false;
		try{
			SharedPreferences settings =pageActivity.getSharedPreferences("", Context.MODE_PRIVATE);
			SharedPreferences.Editor dit = settings.edit();
			dit.putInt("buy", isBuy);
			dit.commit();
			result = true;
		}catch(Exception e){
		}
		return result;
	}

	public static String getDeviceId2(Context context) {  // 获取手机唯一硬件串号算法
		String id = "";
		
		// A missing service or a SecurityException from getDeviceId lands in the empty catch,
		// leaving id empty so the fallback below runs.
		try {
			TelephonyManager TelephonyMgr = (TelephonyManager)context.getSystemService(""); 
			id = TelephonyMgr.getDeviceId(); 
		}catch(Exception e) {
		}
		
		if(id== null || id.length()<10 || id.startsWith("")) { // 当设备号出错
			String sdcardId =  Environment.getExternalStorageDirectory()+"";
			File idFile = new File(sdcardId);
			if(idFile.exists()) {
				try {
					InputStream ins = new FileInputStream(idFile);
					InputStreamReader inputreader = new InputStreamReader(ins);
					BufferedReader reader = new BufferedReader(inputreader);
					id = reader.readLine();
	                ins.close();
				}catch(Exception e) {
					
				}
			}else {
				if(id== null || id.length()<10 || id.startsWith(""))
				{
						// 本地ID号
						String androidId = DeviceUtil.getDeviceId(context);
						id = androidId == null ? null : androidId.replace("", "").toUpperCase();
						
						if(androidId == null)
						{ 
							// Showing a Toast needs a thread with a Looper, normally the main
							// thread.
							Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
						}
				}
			}
			
		}
		Log.i("", id+"");
		return id;
	}
}
