package com.callalio.xueyiwork.teacher.famouspaper;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import java.io.File;

import com.callalio.xueyiwork.teacher.util.LogUtil;
import com.callalio.xueyiwork.teacher.util.TextHelper;

public class ImageClickSpan extends ClickableSpan {

	
	/**
	 * Source of the ImageSpan this span covers, as given by getSource.
	 */
	private String imagePath;     
	 
	private Context context;

	public ImageClickSpan(Context context,String str) {
		this.context=context;
		this.imagePath=str;
		
	 
	}

	@Override
	public void onClick(View widget) {
		
		
		 if(imagePath.startsWith("file://")){ //若为本地图片   
             try{   
                 String localPath= 
                 TextHelper.checkInteger
                 ((imagePath.substring(imagePath.lastIndexOf("/")+1, imagePath.lastIndexOf("image"))), (imagePath.substring(imagePath.lastIndexOf("/")+1, imagePath.length()))); 
                 
                 File tmp = new File(localPath);  
               //若文件不存在  
                 if(!tmp.exists() ) return;  
             }catch (Exception e) { 
            	 e.printStackTrace();
            	 LogUtil.error("error","获取本地图片路径失败");
            } 
             
		 }     
		
	}
	
	public static void addImageSpans(Context context, TextView tv) {     
	      CharSequence text = tv.getText();   
	      
	      //判断text是否可以向下转型为Spannable的子类     
	      if (text instanceof Spannable) {     
	         
	      // Only Spannable text is changed; a plain String holds no ImageSpans and is left alone.
	      int end = text.length();     
	      Spannable sp = (Spannable) tv.getText();     
	         
	      try{     
	          
	      //利用getSpans()获得Span的数组，并在其上面增加ClickSpan     
	      //getSpans()的参数0和text.length()，表示你要在这个范围中寻找你需要的Span，这里便是在text的0到text.length()中寻找图片的Span     
	      ImageSpan[] is = sp.getSpans(0, end, ImageSpan.class);     
	           
	      for(ImageSpan span : is){  
	           // Exclusive at both ends, so text inserted beside the image does not join the click
	           // span.
	           sp.setSpan(new ImageClickSpan(context,span.getSource()),sp.getSpanStart(span),sp.getSpanEnd(span),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);    
	        } 
	      
	      // Hands the updated spannable back to the view.
	      tv.setText(sp);     
	         
	      }catch(ArrayIndexOutOfBoundsException e){      
	    	LogUtil.warn("ArrayIndexOutOfBoundsException","ArrayIndexOutOfBoundsException");  
	           }catch(NullPointerException rt){ 
	        	LogUtil.warn("NullPointerException","NullPointerException");
	           }     
	      }  
	}   
	
	public static String stripImageSpans(Context context, CharSequence text) {     
	      String  returnString="";
	      
	      //判断text是否可以向下转型为Spannable的子类     
	      if (text instanceof Spannable) {     
	         
	      int end = text.length();     
	      // The removal works on the caller's own object, so the text passed in loses its image
	      // spans too.
	      Spannable sp = (Spannable) text;     
	         
	      try{     
	          
	      //利用getSpans()获得Span的数组，并将其移除     
	      //getSpans()的参数0和text.length()，表示你要在这个范围中寻找你需要的Span，这里便是在text的0到text.length()中寻找图片的Span     
	      ImageSpan[] is = sp.getSpans(0, end, ImageSpan.class);     
	           
	      for(ImageSpan span : is){  
	           sp.removeSpan(span); 
	        } 
	      
	      returnString=sp.toString();     
	         
	      }catch(ArrayIndexOutOfBoundsException e){      
	    	LogUtil.warn("ArrayIndexOutOfBoundsException","ArrayIndexOutOfBoundsException");  
	           }catch(NullPointerException rt){ 
	        	LogUtil.warn("NullPointerException","NullPointerException");
	           }     
	      
	      }else{
	    
	    	  // A null text also lands here and throws NullPointerException.
	    	  returnString=text.toString();
	    	  
	      }
	      
		return returnString;  
	}   
	
	
	/**
	 * Same steps as addImageSpans for a CheckBox label, but with no try, so exceptions reach the
	 * caller.
	 */
	public static void addImageSpansToBox(Context context, CheckBox cb) {     
	      CharSequence text = cb.getText();   
	      
	      //判断text是否可以向下转型为Spannable的子类     
	      if (text instanceof Spannable) {     
	         
	      int end = text.length();     
	      Spannable sp = (Spannable) cb.getText();     
	         
	    
	      //利用getSpans()获得Span的数组，并在其上面增加ClickSpan     
	      //getSpans()的参数0和text.length()，表示你要在这个范围中寻找你需要的Span，这里便是在text的0到text.length()中寻找图片的Span     
	      ImageSpan[] is = sp.getSpans(0, end, ImageSpan.class);     
	           
	      for(ImageSpan span : is){  
	           sp.setSpan(new ImageClickSpan(context,span.getSource()),sp.getSpanStart(span),sp.getSpanEnd(span),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);    
	        } 
	      
	      cb.setText(sp);     
	         
	      }  
	}   
}
