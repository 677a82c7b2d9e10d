/*
 * Keeps app-wide static state for recognition results, plus image and file helpers. makeResultData
 * unpacks a flat int array into the shared g_RecogResult buffer. MakeListMark and getFieldData
 * then read that buffer back as strings, so they only see a result after makeResultData has filled
 * it. The image helpers decode and scale images, convert raw gray or YUV frames, and write files
 * under external storage; on failure they return an empty string or null. The static fields hold
 * the settings, paths and bitmaps these helpers read, such as g_szSavePath and g_bmpOriginal.
 */
package com.callalio.xueyiwork.teacher;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.location.Location;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.raldeVo.RecogEngineEng;
import com.callalio.xueyiwork.teacher.model.LineBuffer;
import com.callalio.xueyiwork.teacher.model.TextPair;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CGlobal {
    public static int curIndex;
    public static int currentType;

    public static List<TextPair> MakeListMark(){
        List<TextPair> list = new ArrayList<TextPair>();

        final int name_i = 10;

        // The buffer holds name_i + 1 chars so that the terminating zero written at m + 1 still
        // fits when the tenth char lands at index 9.
        char[] student_name = new char[name_i + 1];
        int k = 0;
        for (int i = 0; i <= 3; i++) {
            if (i < 3) {
                TextPair textPair = new TextPair();
                if (i == 0)
                    textPair.key = "pupil_name";
                else if (i == 1)
                    textPair.key = "class_no";
                else if (i == 2)
                    textPair.key = "pupil_no";
                textPair.value = convchar2string(g_RecogResult.chars[i]);
                list.add(textPair);

            } else {
                int number = g_RecogResult.lineLengths[i] * 10;
                int m = 0;
                for (int j = 0; j < number; j++) {
                    if (g_RecogResult.chars[i][j] == 0) {
                        if (m != 0) {
                            TextPair textPair = new TextPair();
                            textPair.key = String.format("%d", k++);
                            textPair.value = convchar2string(student_name);
                            list.add(textPair);

                            // After a run that began at the start of a slot, this jumps to the
                            // next 10-char slot. With "abc" in j 0..9, the zero at j 3 gives m 3
                            // and l = 10-1-3 = 6, so j becomes 9 and the loop's j++ moves it to
                            // 10.
                            int l = name_i - 1 - m;
                            j = j + l;
                            m = 0;
                        }

                    } else {
                        // student_name is reused across runs; writing a zero after each char stops
                        // convchar2string from reading the tail of a longer earlier name.
                        student_name[m] = g_RecogResult.chars[i][j];
                        student_name[m + 1] = 0;
                        m++;
                        if (m == name_i) {
                            TextPair textPair = new TextPair();
                            textPair.key = String.format("%d", k++);
                            textPair.value = convchar2string(student_name);
                            list.add(textPair);
                            m = 0;
                        }
                    }
                }
            }
        }
        return list;
    }
    public static int makeResultData(int[] input) {
        int j;
        int k;
        int ret;
        int idx;
        int length = 0;
        if (input[0] < 0)
            return 0;

        g_RecogResult.endIndex = input[0];

        idx = 1;
        for (k = 0; k <= 3; k++) {
            length = input[idx++];
            g_RecogResult.lineLengths[k] = length;

            if (k < 3) {
                for (j = 0; j < length; j++) {
                    g_RecogResult.chars[k][j] = (char) input[idx++];
                    g_RecogResult.bounds[k][j].left = input[idx++];
                    g_RecogResult.bounds[k][j].top = input[idx++];
                    g_RecogResult.bounds[k][j].right = input[idx++];
                    g_RecogResult.bounds[k][j].bottom = input[idx++];
                    g_RecogResult.offsets[k][j] = input[idx++];
                }
            } else {
                length *= 10;

                for (j = 0; j < length; j++) {
                    g_RecogResult.chars[k][j] = (char) input[idx++];
                    g_RecogResult.bounds[k][j].left = input[idx++];
                    g_RecogResult.bounds[k][j].top = input[idx++];
                    g_RecogResult.bounds[k][j].right = input[idx++];
                    g_RecogResult.bounds[k][j].bottom = input[idx++];
                    g_RecogResult.offsets[k][j] = input[idx++];
                }
            }
        }

        // when no rule below applies, the last (scaled) field length is returned
        ret = length;
        if (g_RecogResult.endIndex == 0){
            if (g_RecogResult.lineLengths[pupil_name] > 0)
                ret = 1;
            else if (g_RecogResult.lineLengths[pupil_no] == 0)
                ret = 0;
            else
                ret = 1;
        }
        else if (idx>10)
            ret = 1;
        return ret;
    }

    /**
     * Returns the index of the first zero char, or maxLength when none of the first maxLength
     * chars is zero; data shorter than maxLength with no zero throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int getByteLength(char data[], int maxLength) {
        int i;
        for (i = 0; i < maxLength; i++)
            if (data[i] == 0)
                break;
        return i;
    }
    /**
     * The text stops at the first zero char and never exceeds 256 chars, so a longer line is cut
     * short.
     */
    public static String convchar2string(char data[]) {
        int length = getByteLength(data, 256);
        String str = new String(data, 0, length);
        return str;
    }

    /**
     * text starts all zero, so the string ends at the first zero copyLine leaves for this line
     * index, and at most 256 of the 800 chars are kept.
     */
    public static String getFieldData(int index){
        char []text = new char[800];
        g_RecogResult.copyLine(text, index);
        String str = convchar2string(text);
        return str;
    }

    /**
     * Maps type to the aspect ratio in steps of 0.05: 16 gives 0.15, 48 gives 0.25 and 96 gives
     * 0.4, and any other non-zero type also gives 0.4; type 0 keeps the current g_whRatio.
     */
    public static void resetWHRatio(int type)
    {
        if(type != 0)
        {
            switch(type)
            {
                case 16:
                    g_whRatio = 0.15; break;
                case 32:
                    g_whRatio = 0.2; break;
                case 48:
                    g_whRatio = 0.25; break;
                case 64:
                    g_whRatio = 0.3; break;
                case 80:
                    g_whRatio = 0.35; break;
                case 96:
                    g_whRatio = 0.4; break;
                default:
                    g_whRatio = 0.4;
            }
        }
    }

    /*fit picture to display size*/
    public static double FitSize2View(int nViewWidth, int nViewHeight, Rect myRect) {
        // Letterboxes the rect: it keeps its own aspect ratio, fills whichever view side limits it
        // and is centred, overwriting myRect in place. The return value is the new width over the
        // old width. For a 400x300 rect in an 800x480 view, the view is wider (1.67 > 1.33), so
        // height is 480, width 640, left 80, top 0, and 1.6 is returned.
        double ratioScaleWidth = (double)myRect.width()/(double)myRect.height();
        double ratioViewWidth = (double)nViewWidth/(double)nViewHeight;
        int nTmpWidth = myRect.width();
        int nWidth;
        int nHeight;
        if (ratioViewWidth > ratioScaleWidth) {
            nHeight = nViewHeight;
            nWidth = (int)(nHeight*ratioScaleWidth + 0.5);
        }else {
            nWidth = nViewWidth;
            nHeight = (int)(nWidth/ratioScaleWidth + 0.5);
        }
        myRect.left = (nViewWidth - nWidth)/2;
        myRect.top = (nViewHeight - nHeight)/2;
        myRect.right = myRect.left + nWidth;
        myRect.bottom = myRect.top + nHeight;
        return ((float)myRect.width()/(float)nTmpWidth);
    }

    /**
     * With no cursor, the URI's own path is returned; otherwise the first row's MediaStore DATA
     * column gives the file path, and the finally block closes the cursor.
     */
    public static String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = context.getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            try {
                cursor.moveToFirst();
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                return cursor.getString(index);
            } finally {
                cursor.close();
            }
        }
    }
    /*scale captured picture to 400*300*/
    public static Bitmap setImageScale(Context context, Uri uri){
        String imgpath = getRealPathFromURI(context, uri);

        File imgfile = new File(imgpath);
        Bitmap source ;
        source = decodeFile(imgfile);
        if (source == null)
            return null;
        // Both sides are forced to 400 and 300 whatever the source proportions, so other aspect
        // ratios are stretched, and filtering is off.
        Bitmap newImg = Bitmap.createScaledBitmap(source, 400, 300, false);
        return newImg;
    }

    /** Create a File for saving an image */
    public static File getOutputMediaFile(String pathstr, int picNum){
        //To be safe, you should check that the SDCard is mounted
        //using Environment.getExternalStorageState() before doing this.

        File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), pathstr);

        //Create the storage directory if it does not exist
        if (! mediaStorageDir.exists()){
            // A null return means the directory could not be made; genJpegImageInCapture checks
            // for it.
            if (! mediaStorageDir.mkdirs()){
                return null;
            }
        }

        //Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mediaFile;
        // picNum -1 means no number suffix: IMG_<timestamp>.jpg rather than IMG_<timestamp>_3.jpg
        // for picNum 3. The timestamp has one-second resolution.
        if(picNum == -1)
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_"+ timeStamp + ".jpg");
        else
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_"+ timeStamp + "_"+ picNum +".jpg");
        // Only the path is built here; the file itself appears when a caller opens it for writing.
        return mediaFile;
    }
    /**
     * Writes data unchanged, with no encoding step, into a new timestamped file under pathstr.
     * Returns the absolute path, or null when the directory or file cannot be made or the write
     * fails.
     */
    public static String genJpegImageInCapture(byte[] data, String pathstr)
    {
        File imgfile = getOutputMediaFile(pathstr, -1);
        if (imgfile != null) {
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(imgfile);
                fos.write(data);
                fos.close();
                return  imgfile.getAbsolutePath();
            } catch (FileNotFoundException e) {
            } catch (IOException e) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
        return null;
    }

    /**
     * Decodes in two passes: the first reads only the size, and the second decodes with a
     * power-of-two sample size that brings the longer side to at most 800. A 3000x2000 image steps
     * scale through 1, 2 and 4 (3000/4 = 750), decoding to about 750x500. Returns null if decoding
     * fails.
     */
    public static Bitmap decodeFile(File f){
        Bitmap b = null;

        //Decode image size
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeFile(f.getAbsolutePath(), o);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        int IMAGE_MAX_SIZE = 800; //set the image max size
        int scale = 1;
        if (o.outHeight > IMAGE_MAX_SIZE || o.outWidth > IMAGE_MAX_SIZE) {
            int maxSide = Math.max(o.outWidth, o.outHeight);
            while (maxSide / scale > IMAGE_MAX_SIZE) {
                scale *= 2;
            }
        }

        Log.d("acmevision.containerrecog", "width: " + o.outWidth + "height: " + o.outHeight  + "scale:" + scale);

        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = scale;
        o2.inJustDecodeBounds = false;
        o2.inPurgeable = true;
        try {
            b = BitmapFactory.decodeFile(f.getAbsolutePath(), o2);
        }catch(Exception e) {
            e.printStackTrace();
        }
        return b;
    }
    /**
     * Writes g_bmpOriginal as a quality-99 JPEG named strFileName under /barcode/images/ on
     * external storage and returns its path. A failed mkdirs or any exception, including one from
     * a null g_bmpOriginal, returns "".
     */
    public static String SaveRecogImage(String strFileName)
    {
        //Create a image save folder, modify this place...
        File imgFilePath = new File(Environment.getExternalStorageDirectory().toString(),
                "/barcode/images/");
        if (!imgFilePath.exists())
        {
            //If not exist, create new.
            if (!imgFilePath.mkdirs())
            {
                Log.d("App", "failed to create directory");
                return "";
            }
        }

        File file = new File(imgFilePath.getAbsolutePath(), strFileName);
        String strResult = file.getAbsolutePath();

        //Save the original image
        FileOutputStream out = null;
        try
        {
            out = new FileOutputStream(file);
            g_bmpOriginal.compress(Bitmap.CompressFormat.JPEG, 99, out);
            out.flush();
            out.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            return "";
        }
        return strResult;
    }
    /**
     * Treats pBuffer as one 8-bit gray value per pixel, with rows mWidth bytes apart, so it needs
     * at least mWidth*mHeight bytes; a YUV420SP frame fits because its Y plane comes first.
     */
    public static Bitmap getGrayOrgBitmap(byte[] pBuffer, int mWidth, int mHeight) {
        int length = mWidth * mHeight;
        Log.d("getGrayOrgBitmap", String.valueOf(mWidth) + String.valueOf(mHeight));
        int pixels[] = new int[length];

        Log.d("getGrayOrgBitmap", "memory create ok ");
        int lineStart = 0;
        for (int y = 0; y < mHeight; y++) {
            int pixelsOffset = y * mWidth;
            for (int x = 0; x < mWidth; x++) {
                // & 0xff reads the byte as unsigned, and multiplying by 0x010101 copies it into
                // red, green and blue under full alpha. Byte 0x80 becomes 0xff808080, and byte -1
                // becomes 255, which is white.
                pixels[pixelsOffset + x] = 0xff000000 | ((pBuffer[lineStart + x] & 0x00ff) * 0x00010101);
            }
            lineStart = lineStart + mWidth;
        }
        Log.d("getGrayOrgBitmap", "value set ok ");
        Bitmap bmp = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);

        Log.d("getGrayOrgBitmap", "bitmap create ok ");
        bmp.setPixels(pixels, 0, mWidth, 0, 0, mWidth, mHeight);
        Log.d("getGrayOrgBitmap", "set pixel ok ");

        return bmp;
    }
    /**
     * Saves bmp as a quality-95 JPEG under g_szSavePath on external storage, in PreviewImages for
     * type 0 and PictureImages otherwise, and returns the path. It returns "" on a failed mkdirs
     * or an IOException.
     */
    public static String writeBitmap2File(Bitmap bmp, int type, int[] rotatedRect){
        String strResult = null;
        String typePath = null;
        String addText = null;
        ByteArrayOutputStream output = null;

        try {
            if(type == 0)
            {
                typePath = g_szSavePath;
                typePath += "/PreviewImages/";
            }
            else
            {
                typePath = g_szSavePath;
                typePath += "/PictureImages/";
            }
            //Create a image save folder, modify this place...
            File imgFilePath = new File(Environment.getExternalStorageDirectory().toString(),
                    typePath);
            if (!imgFilePath.exists()) {
                //If not exist, create new.
                if (!imgFilePath.mkdirs()) {
                    Log.d("App", "failed to create directory");
                    return "";
                }
            }
            int curWidth = bmp.getWidth();
            int curHeight = bmp.getHeight();
            // rotatedRect needs at least four entries; a 640x480 bitmap with {1,2,3,4} gets the
            // suffix _640_480_1_2_3_4 after the time string.
            addText = "_" + String.valueOf(curWidth) + "_" + String.valueOf(curHeight ) + "_" + String.valueOf(rotatedRect[0])+"_"
                    + String.valueOf(rotatedRect[1]) + "_" + String.valueOf(rotatedRect[2]) + "_"+ String.valueOf(rotatedRect[3]);
            String strFileName = Utility.getCurTimeString() + addText+ ".jpg";
            strResult = imgFilePath.getAbsolutePath() + File.separator + strFileName;

            output     = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 95, output);
            byte [] byteArray = output.toByteArray();
            if (byteArray != null) {
                FileOutputStream fos = new FileOutputStream(new File(imgFilePath.getAbsolutePath(), strFileName));
                try {
                    fos.write(byteArray);
                } finally {
                    fos.close();
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
            strResult = "";
        } finally {
            try {
                if (output != null) {output.close();}
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return strResult;
    }

    /**
     * Dumps one YUV420SP frame as a .dat file: the full Y plane plus half as many interleaved
     * chroma bytes, which is 460800 bytes for 640x480, so data must hold at least that many. The
     * directory is not created here, so if it is missing the FileNotFoundException is only
     * printed.
     */
    public static void writeyuv420sp2File(byte[] data, int width, int height) {
        String typePath = "/aTestPaper/PreviewImages/";
        String strResult = Environment.getExternalStorageDirectory().toString() + typePath + Utility.getCurTimeString() + ".dat";
        int y_length = width * height;
        int uv_length = width * height / 2;
        try {
            int length = y_length + uv_length;
            FileOutputStream fos = new FileOutputStream(strResult);
            fos.write(data, 0, length);
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    public static final int pupil_name = 0;
    public static final int class_no = 1;
    public static final int pupil_no = 2;
    public static final int problem0 = 3;
    public static final int problem1 = 4;
    public static final int problem2 = 5;

    public static String strAnnounce;
    public static String m_user;
    public static String m_pass;
    public static String m_simNumber;
    public static Location m_Location;

    public static int g_nPreviewWidth = 0;         //预览图像宽高
    public static int g_nPreviewHeight = 0;
    public static int g_nPrevSelectedSizeIndex = -1;

    public static int g_cellnum = 48;
    public static int[] m_cellSettingTable = new int[112];

    public static RecogEngineEng myEngine = null;
    public static Rect g_rect = new Rect();
    /**
     * The default equals what resetWHRatio sets for type 80.
     */
    public static double g_whRatio = 0.35;      //Aspect ratio
    public static boolean g_bAutofocusEnable = true;
    public static int IMAGE_TAB_INDEX = 0;
    public static int MARK_TAB_INDEX = 1;

    public static String szPreNumber = null;
    public static long nPreTime = 0;
    /**
     * The source bitmap that SaveRecogImage writes to disk.
     */
    public static Bitmap g_bmpOriginal = null;
    /**
     * Relative to external storage; writeBitmap2File appends PreviewImages or PictureImages to it.
     */
    public static String g_szSavePath = "/aTestPaper";
    public static boolean g_bSaveImageBeforeRecog = false;
    public static boolean g_bSaveImageAfterRecog = false;
    public static String  m_szRecogImagePath = "";
    public static boolean g_bIsServerConnected = false;
    public static boolean isLogin = false;

    /**
     * Written by makeResultData and read by MakeListMark and getFieldData.
     */
    public static LineBuffer g_RecogResult = new LineBuffer();
    public static Point g_previewResolution;		// in pixels
    public static Point g_pictureResolution;		// in pixels
    public static int g_iFrameRotation;
    public static int NOR_W=0;
    public static int NOR_H=0;
    public static Bitmap g_NorBitmap=null;
}
