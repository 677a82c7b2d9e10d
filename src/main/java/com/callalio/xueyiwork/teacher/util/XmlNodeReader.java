/*
 * Returns the text of the first child of the index-th element named elementName under e. It
 * returns "" when that child or its value is missing, blank after trim, or any lookup throws, e.g.
 * for an index past the end. Non-blank text is returned untrimmed.
 */
package com.callalio.xueyiwork.teacher.util;

import org.w3c.dom.Element;

public class XmlNodeReader {
	public static String getElementText(Element e,String elementName,int index){
   	 String returnStr="";
   	 try{
   		 if(e.getElementsByTagName(elementName).item(index).getFirstChild()!=null){
   			 if(e.getElementsByTagName(elementName).item(index).getFirstChild().getNodeValue()!=null&&
   					 e.getElementsByTagName(elementName).item(index).getFirstChild().getNodeValue().trim().length()!=0){
   				returnStr = e.getElementsByTagName(elementName).item(index).getFirstChild().getNodeValue(); 
   			 }
   		 }
   		 LogUtil.log("",elementName+">>>"+returnStr);
   	 }catch(Exception ex){
   		returnStr="";
   	 }
   	return returnStr;
    }
}
