/*
 * Wraps the native library testPaper, which is loaded once when the class initializes. The
 * constructor reads two asset dictionary files into byte slots 0 and 1, then passes each one, with
 * its length and slot index, to the native loadDiction. The other native methods take image
 * buffers or arrays that the caller supplies.
 */
package com.raldeVo;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class RecogEngineEng {
    
	public static String[] dictFileNames = {
									"mHandDigit.dic",
									"mHandDigitEng.dic"
									};
    public Context context;
    public byte[][] dictData = new byte[3][];  
    public int[] dictSizes = new int[3]; 
    
    
    static {
        System.loadLibrary("testPaper");
    }
    
    public RecogEngineEng(Context context){
    	this.context = context;
        loadDictionaries();
    }

    public void loadDictionaries(){
        readDictionary(dictFileNames[0], 0);
        readDictionary(dictFileNames[1], 1);
        
        // Only slots 0 and 1 are filled and passed to native code.
        for(int i = 0; i < 2; i++){
        	loadDiction(dictData[i], dictSizes[i], i, this.context);
        }
        Log.d("TestEngine.containerrecog","first:" + dictSizes[0] + "second:" +dictSizes[1]);
    }
    
    /**
     * Uses available() as the full file size and fills the array with a single read. If opening
     * fails, the slot stays null, its size stays 0, and 0 is returned.
     */
    public int readDictionary(String fileName, int pos){
    	int size = 0; 
    	try {    
            InputStream stream = context.getResources().getAssets().open(fileName);
            size = stream.available();    
            dictData[pos] = new byte[size];
            dictSizes[pos] = size;
            stream.read(dictData[pos]);
            stream.close();    
        }catch (IOException e) {    
            e.printStackTrace();    
        } 
        return size;
    	
    }
    

    public native int loadDiction(byte[] oFileContent, int nlen, int nDicPos, Context context );

    public native int doRecogGrayImg(byte[] imgData, int iWidth,int iHeight, int[] candCodes, int nType, int[] candGrades); 
    public native void doGetNorImg(Bitmap bmp);
    public native void doGetNorImgWidthHeight(int[] whInfo);
    public native void StartEngine(Context context);
    public native void resetEnglishDigitCell(int[] startPosArray, int nlen);
   
}
