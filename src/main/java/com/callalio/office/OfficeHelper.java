/*
 * Turns Word binary documents into paged HTML files with their pictures, and flattens PowerPoint
 * slides into text. Each get*WordAndStyle call sets the shared temPath to a folder named after the
 * document, then saveHtml walks one slice of the text character by character. It gathers runs of
 * equal style into span elements, while readPicture saves embedded images into the same folder and
 * adds img tags to the shared htmlText. writeFile then stores the page as mailN.html. Because
 * temPath and htmlText are instance state, one of the get methods must run before saveHtml,
 * readPicture or writeFile on an instance.
 */
package com.callalio.office;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

import org.apache.poi.hslf.HSLFSlideShow;
import org.apache.poi.hslf.model.Slide;
import org.apache.poi.hslf.model.TextRun;
import org.apache.poi.hslf.usermodel.SlideShow;
import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.model.PicturesTable;
import org.apache.poi.hwpf.usermodel.CharacterRun;
import org.apache.poi.hwpf.usermodel.Picture;
import org.apache.poi.hwpf.usermodel.Range;

public class OfficeHelper {

	private static final short TABULATION_ASCII = 9;
	private static final short ENTER_ASCII = 13;
	private static final short SPACE_ASCII = 32;
	private String htmlText = "";
	private String picturePath;
	private String temPath=null;
	/**
	 * Renders the first page, characters 1 to min(textLen, length), into temPath/mail<page>.html
	 * and returns that path. The folder name is the file name up to its first dot, so "a.b.doc"
	 * uses Path+"a/". The header set below is rebuilt by saveHtml.
	 */
	public String getWordAndStyle(String Path,String filePath,int textLen,int page,int screenW) throws IOException {
		File file = new File(filePath);

		FileInputStream fis = new FileInputStream(file);
		String fileName = file.getName();
		int index =fileName.indexOf(".");
		String fName1 = null;
		if(index!=-1){
			fName1 = fileName.substring(0,index);
		}else{
			fName1 = file.getName();
		}
		temPath= Path+fName1+"/";
		File  tem = new File(temPath);
		if(!tem.exists())
			tem.mkdirs();
		HWPFDocument doc;
		try {
			doc = new HWPFDocument(fis);
		} finally {
			fis.close();
		}
		int size = doc.characterLength();
		PicturesTable pTable = doc.getPicturesTable();
		htmlText = "<html><head><meta http-equiv='Content-Type' content='text/html; charset=utf-8' /><title>"
				+ doc.getSummaryInformation().getTitle()
				+ "</title></head><body>";
		
		int endIndex = textLen<size?textLen:size;
		
		saveHtml(1, endIndex, page, doc, pTable, "",screenW);

		return temPath+"mail"+page+".html";
	}
	/**
	 * Renders page number page with textLen characters per page and returns page. With textLen
	 * 1000, page 3 and 2500 characters, it converts characters 2001 to 2500, because the end is
	 * clipped to the document length.
	 */
	public int getAddWordAndStyle(String Path,String filePath,int textLen,int page,int screenW) throws IOException {
		File file = new File(filePath);

		FileInputStream fis = new FileInputStream(file);
		String fileName = file.getName();
		int index =fileName.indexOf(".");
		String fName1 = null;
		if(index!=-1){
			fName1 = fileName.substring(0,index);
		}else{
			fName1 = file.getName();
		}
		temPath= Path+fName1+"/";
		File  tem = new File(temPath);
		if(!tem.exists())
			tem.mkdirs();
		HWPFDocument doc;
		try {
			doc = new HWPFDocument(fis);
		} finally {
			fis.close();
		}
		int size = doc.characterLength();
		PicturesTable pTable = doc.getPicturesTable();
		
		if(textLen*page<=size){
			saveHtml(textLen*(page-1)+1,textLen*page, page, doc, pTable, "",screenW);
		}else{
			saveHtml(textLen*(page-1)+1,size, page, doc, pTable, "",screenW); 
			Log.e("09-27",size+"");

		}
		return page;
	}
	/**
	 * Page count is a ceiling division, for example 2500 characters at 1000 per page give 2*1000
	 * != 2500, so 3. A textLen of 0 throws ArithmeticException.
	 */
	public int getDOCPage(String filePath,int textLen) throws IOException {
		File file = new File(filePath);
		FileInputStream fis = new FileInputStream(file);
		int size=0;
		HWPFDocument doc;
		try {
			doc = new HWPFDocument(fis);
		} finally {
			fis.close();
		}
		size = doc.characterLength();
		if((size/textLen)*textLen==size){
			size=size/textLen;
		}else{
			size=(size/textLen)+1;
		}
		return size;
	}
	/**
	 * strat is 1-based and end is inclusive, so the loop index i runs from strat-1 to end-1. space
	 * is a buffer of pending text that is returned to the caller and is not cleared after the last
	 * character.
	 */
	protected String saveHtml(int strat,int end,int page,HWPFDocument doc,PicturesTable pTable, String space, int screenW) throws IOException {
		htmlText = "<html><head><meta http-equiv='Content-Type' content='text/html; charset=utf-8' /><title>"
				+ doc.getSummaryInformation().getTitle()
				+"</title></head><body>";
		for (int i = strat-1; i <end; i++) {
			Range r1 = new Range(i, i + 1, doc);
			CharacterRun cr1 = r1.getCharacterRun(0);
			// Picture characters are emitted as img tags and skip style merging, so they never
			// enter the span buffer.
			if (pTable.hasPicture(cr1)) {
				readPicture(pTable, cr1,screenW);

			} else {
				// The next character is read only to compare its style with the current one.
				Range r2 = new Range(i + 1, i + 2, doc);
				CharacterRun cr2 = r2.getCharacterRun(0);
				
				char c1 = cr1.text().charAt(0);
				// Line breaks, spaces and tabs add markup to the buffer, and the raw character is
				// still appended afterward by the branches below.
				if(c1==ENTER_ASCII)
					space += "<br/>";
				else if(c1 == SPACE_ASCII){
					space += "&nbsp;";
				}else if(c1 == TABULATION_ASCII){
					space += " "+"&nbsp;"+"&nbsp;"+"&nbsp;";
					
				}
				
				boolean b = compareCharStyle(cr1, cr2);
				// HWPF font sizes are in half-points, so dividing by 2 gives points, for example
				// 24 gives 12pt.
				String s = "<span style='font-family:" + cr1.getFontName()
						+ ";font-size:" + cr1.getFontSize() / 2 + "pt;";

				if (cr1.isBold())
					s += "font-weight:bold;";
				if (cr1.isItalic())
					s += "font-style:italic;";
				// A span is closed when the next character's style differs, or when this is the
				// last character of the slice. Otherwise the character is kept in the buffer so
				// that equally styled text shares one span.
				if (!b||i==end-1) {
					if(!b){
						htmlText += s + "'>" + space + c1 + "</span>";
					space = "";
					}else{
						htmlText += s + "'>" + space + c1 + "</span>";
					}
				} else {
					space += c1;
				}

			}
		}
		htmlText += "</body></html>";
		writeFile(htmlText,page);
		return space;
	}


	/**
	 * When external storage is mounted, creates the folder str1 (one level only) and an empty
	 * str1/picName.jpg, and records its path in picturePath. Exceptions are only printed.
	 */
	public void makePictureFile(String picName,String str1){
			boolean canWrite = Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED);
			try{
			if (canWrite) {
				File sdDir = Environment.getExternalStorageDirectory();
				File dir = new File(str1);
				if (!dir.exists()) {
					dir.mkdir();
				}
				File pic = new File(str1+File.separator+picName+".jpg");
				if (!pic.exists())
					pic.createNewFile();
					picturePath = pic.getAbsolutePath();
				}
			}catch(Exception e){
				System.out.println("PictureFile Catch Exception");
			}
	}
	
	@SuppressLint("SdCardPath")
	private void readPicture(PicturesTable pTable, CharacterRun cr,int screenW)
			throws IOException {
		
		// The file is saved in temPath under its suggested name, so the img tag can use a name
		// relative to the HTML file in the same folder.
		Picture pic = pTable.extractPicture(cr, false);

		String afileName = pic.suggestFullFileName();
		Log.e("afileName 开始",afileName);
		String path = temPath+afileName;
		File afile = new File(path);
		if (!afile.exists())
			afile.createNewFile();

		OutputStream out = new FileOutputStream(afile);
		String suffix = path.substring(path.lastIndexOf(".")+1);
		if(suffix.equals("png")||suffix.equals("jpg")){
			byte[] jpg = pic.getContent();
			//图片宽压缩
			BitmapFactory.Options options = new BitmapFactory.Options();  
			// Decodes at one third of the size only to measure. Multiplying by 3 estimates the
			// full size, so a 400-pixel sampled width gives y = 1200.
			options.inSampleSize = 3;
			Bitmap bitmap = BitmapFactory.decodeByteArray(jpg, 0,  
                    jpg.length, options);  
			if (bitmap == null) {
				pic.writeImageContent(out);
				out.flush();
				out.close();

				htmlText += "<img src='" + afileName+ "'/>" ;
				return;
			}
			int x = bitmap.getHeight()*3;
			int y = bitmap.getWidth()*3;
			// Recycle the bitmap data
			
			bitmap.recycle();
			Log.e("x = "+x,"y = "+y+"screenW"+screenW);
			// Images no wider than the screen, like images that cannot be decoded, are written as
			// their original bytes.
			if(y<=screenW){
				pic.writeImageContent(out);
				out.flush();
				out.close();

				htmlText += "<img src='" + afileName+ "'/>" ;
			}else{
			try {
					options = new BitmapFactory.Options();  
				    options.inSampleSize = 3;
					bitmap = BitmapFactory.decodeByteArray(jpg, 0,  
		                    jpg.length, options);  
					y=bitmap.getWidth()*3;
					x=bitmap.getHeight()*3;
					// Recycle the bitmap data
					bitmap.recycle();
					
					 double desity;
					 int width = y, height = x;
					 int outHeight = 0;
				     System.out.println("Width:" + width + " Height:" + height); 
				     //if the image is too wide adjust width
				if (width > height && width > screenW)  
				    {  
					// Integer division happens before the value is widened to double. For example,
					// width 2400 and screenW 720 give 3, so inSampleSize becomes 4. Images that
					// are not wider than tall take the other branch, where inSampleSize becomes 2.
					desity = width / screenW;
					outHeight = (int) (height / desity);  
					    }  
				else
				    {
					desity = 1;
					screenW = (int) (width / 1.0);
				    }
					 
					options = new BitmapFactory.Options(); 
					options.inSampleSize = (int) desity + 1;  
					options.inJustDecodeBounds = false;
					options.outHeight = outHeight;
					options.outWidth = screenW;
					 System.out.println("\nWidth:" + options.outWidth + " Height:" + options.outHeight);
					bitmap = BitmapFactory.decodeByteArray(jpg, 0,  
		                    jpg.length, options);  
		        
					if (bitmap == null) {  
				        System.out.println("CreateFile" + 0 + "Create Failed" + "OK" + "false");  
						pic.writeImageContent(out);
						out.flush();
						out.close();
						htmlText += "<img src='" + afileName+ "'/>" ;
				    } else {  
				    	// Re-encodes the smaller bitmap in the same format as the suffix at
				    	// quality 100. Any exception in this block falls back to writing the
				    	// original bytes.
				    	if(suffix.equals("png"))
							bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
						else
							bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out); 
						out.flush();
						out.close();
						// Recycle the bitmap data
						bitmap.recycle();
						htmlText += "<img src='" + afileName+ "'/>" ;
					}
			} catch (Exception e) {
				pic.writeImageContent(out);
				out.flush();
				out.close();

				htmlText += "<img src='" + afileName+ "'/>" ;
			
			}

		}
		}else{
			// Formats other than png and jpg are never resized.
			pic.writeImageContent(out);
			out.flush();
			out.close();

			htmlText += "<img src='" + afileName+ "'/>" ;
		}

	}

	/**
	 * True only when bold, italic, font name and font size all match. saveHtml uses this to decide
	 * whether two neighboring characters can share one span.
	 */
	private boolean compareCharStyle(CharacterRun cr1, CharacterRun cr2) {
		return (cr1.isBold() == cr2.isBold())
				&& (cr1.isItalic() == cr2.isItalic())
				&& cr1.getFontName().equals(cr2.getFontName())
				&& cr1.getFontSize() == cr2.getFontSize();

	}
	
	@SuppressLint("SdCardPath")
	private void writeFile(String content,int page) {
		FileOutputStream fos = null;
		BufferedWriter bw = null;
		try {
			// Overwrites mail<page>.html inside temPath as UTF-8. Failures are printed and not
			// thrown, so the caller still gets a path.
			File file = new File(temPath+"mail"+page+".html");
			fos = new FileOutputStream(file);
			bw = new BufferedWriter(new OutputStreamWriter(fos,"utf-8"));
			bw.write(content);
		} catch (FileNotFoundException fnfe) {
			fnfe.printStackTrace();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		} finally {
			try {
				if (bw != null)
					bw.close();
				if (fos != null)
					fos.close();
			} catch (IOException ie) {
			}
		}
	}
	
	@SuppressLint("SdCardPath")
	public  ArrayList<String> pptParse(String path) {
		ArrayList<String> mList = null;
		InputStream is = null;
		try {
		 is = new FileInputStream(path);
		    HSLFSlideShow show = new HSLFSlideShow(is);  
		    SlideShow sl = new SlideShow(show);  
		    Slide[] slide = sl.getSlides();  
		    for (Slide slides : slide) {  
		    	StringBuilder sbuilder = new StringBuilder();
		    	if(mList==null)
		    		mList = new ArrayList<String>();
		       sbuilder.append(slides.getTitle()+"##");  //得到一页的标题
		        TextRun[] txt = slides.getTextRuns();  //得到这一页所有的文字内容  
		        if(txt == null || txt.length == 0){   //如果没有文字则跳过	
				    continue;
			    }
		        for (TextRun textRun : txt) {  
		                sbuilder.append(textRun.getText());       
		        }  
	            mList.add(sbuilder.toString());	        
		    }   
		    is.close();  
		return mList;
		} catch (Exception e) {
			throw OfficeHelper.<RuntimeException>rethrowUnchecked(e);
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException ie) {
				}
			}
		}
	
	}
	
	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// The cast to T is erased at runtime, and T is inferred as RuntimeException at the call
		// site, so checked exceptions pass through without a throws clause.
		throw (T) thrown;
	}
	
}
