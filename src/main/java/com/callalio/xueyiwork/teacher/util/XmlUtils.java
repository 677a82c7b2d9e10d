/*
 * Lenient DOM readers that return "" instead of throwing whenever the requested node, text or
 * attribute is missing.
 */
package com.callalio.xueyiwork.teacher.util;

import org.w3c.dom.Element;

/**
 * 解析xml节点的工具类
 */
public class XmlUtils {

    /**
     * Returns the value of the first child of the index-th descendant named nodeName. A missing
     * element, no child, a null value or whitespace-only text gives "", while non-blank text is
     * returned untrimmed.
     */
    public static String getElementText(Element element, String nodeName, int index) {
        String text;
        try {
            if (element.getElementsByTagName(nodeName).item(index).getFirstChild() != null) {
                if (element.getElementsByTagName(nodeName).item(index).getFirstChild().getNodeValue() != null
                        && element.getElementsByTagName(nodeName).item(index).getFirstChild().getNodeValue()
                        .trim().length() != 0) {
                    text = element.getElementsByTagName(nodeName).item(index).getFirstChild()
                            .getNodeValue();
                } else {
                    text = "";
                }
            } else {
                text = "";
            }
            LogUtil.log("解析xml", nodeName + ">>>" + text);
        } catch (Exception e) {
            text = "";
        }
        return text;
    }

    /**
     * A null nodeName reads attrName from element itself and ignores index; otherwise it reads it
     * from the index-th descendant named nodeName.
     */
    public static String getAttribute(Element element, String nodeName, String attrName, int index) {
        String attr;
        try {
            if (nodeName == null) {
                attr = element.getAttributes().getNamedItem(attrName).getNodeValue();
            } else {
                attr = element.getElementsByTagName(nodeName)
                        .item(index).getAttributes().getNamedItem(attrName).getNodeValue();
            }
            LogUtil.log("解析xml", nodeName + ">>>" + attr);
        } catch (Exception e) {
            attr = "";
        }
        return attr;
    }
}
