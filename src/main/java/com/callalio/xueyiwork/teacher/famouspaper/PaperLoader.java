/*
 * Turns a packed paper file into Question objects. loadPaper reads the file at
 * xmlFilePath/paperName into memory and picks a layout from the sum of its first two bytes. It
 * reads little-endian lengths and offsets at fixed header positions and writes the embedded XML,
 * plus a zip in one layout, into zipFilePath. The zip is then unzipped into zipFilePath2.
 * parseQuestions decrypts that XML, walks every ques element, points image sources at the unzipped
 * files and wraps body and answer in sized HTML pages. A missing file or an unmatched header gives
 * null, a header range outside the file raises IOException, and any parse error gives null.
 */
package com.callalio.xueyiwork.teacher.famouspaper;

import android.annotation.SuppressLint;

import com.callalio.xueyiwork.teacher.util.CryptoUtils;
import com.callalio.xueyiwork.teacher.util.LogUtil;
import com.callalio.xueyiwork.teacher.util.XmlUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PaperLoader {

    /**
     * zipFilePath2 is used as a plain prefix for image file names, with no separator added. It
     * must therefore end with a path separator for the rewritten image links to resolve.
     */
    public static List<Question> loadPaper(int paperId, String xmlFilePath, String zipFilePath, String zipFilePath2, String paperName, float fontSizes, int subjectId, int userId, int studentPaperVersion)
            throws IOException, javax.xml.parsers.ParserConfigurationException, org.xml.sax.SAXException {
        FileInputStream MainStream = null;
        // The source is opened only if it exists. Otherwise MainStream stays null, neither branch
        // below runs and null is returned.
        File tempFile = new File(xmlFilePath + "/" + paperName + "");

        if (tempFile.exists()) {
            MainStream = new FileInputStream(tempFile);
        }
        List<Question> exams = null;
        /* 读取zip ，xml文件 */
        File mainFile = new File(xmlFilePath + "/" + paperName + "");
        File zipFile = new File(zipFilePath + "/" + paperName + ".zip");
        File xmlFile = new File(zipFilePath + "/" + paperName + ".xml");
        /* 声明zip, xml文件流 */
        FileOutputStream zipfos = null;
        FileOutputStream xmlfos = null;

        // Opening the two output streams creates or truncates paperName.zip and paperName.xml
        // before the header is checked. The exists() tests in the branch conditions therefore pass
        // whenever the source file exists.
        if (mainFile != null && mainFile.exists()) {
            /* 创建输出目录 */
            (new File(zipFilePath)).mkdirs();

            zipfos = new FileOutputStream(zipFile);
            xmlfos = new FileOutputStream(xmlFile);
        }

        byte[] mainStream = null;
        if (MainStream != null) {
            // The buffer is sized by available() and filled by a single read call.
            mainStream = new byte[MainStream.available()];
            MainStream.read(mainStream);
        }
        // A sum of 3 takes the branch that extracts both a zip and the XML, and a sum of 2 takes
        // the XML-only branch below. Any other sum, or fewer than two bytes, returns null. Java
        // bytes are signed, so 1,2 and also 0xFF,0x04 (-1 + 4) both sum to 3.
        if (MainStream != null && mainStream.length >= 2 && (mainStream[0] + mainStream[1]) == 3 && zipFile.exists() && xmlFile.exists()) {

            // Every slice is range-checked before it is copied, so a short file raises IOException
            // instead of an array index error. Offset 225 with length 8 covers the two four-byte
            // fields at 225 and 229.
            checkRange(mainStream, 225, 8);
            checkRange(mainStream, 8, 4);
            byte[] zipStartOffset1 = ParseXml.subBytes2(mainStream, 225, 4);
            byte[] zipLength1 = ParseXml.subBytes2(mainStream, 229, 4);
            byte[] xmlLength1 = ParseXml.subBytes2(mainStream, 8, 4);

            byte[] zipStartOffset = new byte[4];
            byte[] zipLength = new byte[4];
            byte[] xmlLength = new byte[4];

            // Each four-byte field is stored low byte first. Reversing it and reading it
            // big-endian with bytesToInt yields the little-endian value, e.g. stored bytes 10 27
            // 00 00 become 00 00 27 10, which is 10000.
            zipStartOffset[0] = zipStartOffset1[3];
            zipStartOffset[1] = zipStartOffset1[2];
            zipStartOffset[2] = zipStartOffset1[1];
            zipStartOffset[3] = zipStartOffset1[0];

            zipLength[0] = zipLength1[3];
            zipLength[1] = zipLength1[2];
            zipLength[2] = zipLength1[1];
            zipLength[3] = zipLength1[0];

            xmlLength[0] = xmlLength1[3];
            xmlLength[1] = xmlLength1[2];
            xmlLength[2] = xmlLength1[1];
            xmlLength[3] = xmlLength1[0];

            int zipStartOffset2 = ParseXml.bytesToInt(zipStartOffset);
            int zipSteamlen = ParseXml.bytesToInt(zipLength);
            int xmlStreamlen = ParseXml.bytesToInt(xmlLength);

            assert zipfos != null;
            // The zip starts at the offset read from the header, while the XML always starts at
            // byte 10001. Each slice must lie fully inside the buffer before it is written.
            checkRange(mainStream, zipStartOffset2, zipSteamlen);
            checkRange(mainStream, 10001, xmlStreamlen);
            zipfos.write(mainStream, zipStartOffset2, zipSteamlen);
            xmlfos.write(mainStream, 10001, xmlStreamlen);

            checkRange(mainStream, 12, 100);
            ParseXml.subBytes2(mainStream, 12, 100);

            // FileOutputStream writes straight to the file, so the length already reflects the
            // write while the stream is still open. Unzipping happens only when that length equals
            // the header's zip length.
            if (zipFile.length() == zipSteamlen)
                FileUtils.unzipFile(zipFile, zipFilePath2);

            /* 解析混合流试卷 */
            File xmlFile2 = new File(zipFilePath + "/" + paperName + ".xml");
            // parseQuestions is given a stream over the XML just written. Its result, possibly
            // null, becomes the return value.
            if (xmlFile2.exists()) {
                exams = parseQuestions(new FileInputStream(xmlFile2), fontSizes, zipFilePath2,paperId,subjectId,userId,studentPaperVersion);
            } else {
                if (xmlfos != null) {
                    xmlfos.close();
                }
                if (zipfos != null) {
                    zipfos.close();
                }
            }

        } else if (MainStream != null && mainStream.length >= 2 && (mainStream[0] + mainStream[1]) == 2 && xmlFile.exists()) {
            checkRange(mainStream, 8, 4);
            byte[] xmlLength1 = ParseXml.subBytes2(mainStream, 8, 4);
            byte[] xmlLength = new byte[4];

            xmlLength[0] = xmlLength1[3];
            xmlLength[1] = xmlLength1[2];
            xmlLength[2] = xmlLength1[1];
            xmlLength[3] = xmlLength1[0];

            int xmlStreamlen = ParseXml.bytesToInt(xmlLength);
            assert xmlfos != null;
            checkRange(mainStream, 10001, xmlStreamlen);
            xmlfos.write(mainStream, 10001, xmlStreamlen);

            /* 解析混合流试卷 */
            File xmlFile2 = new File(zipFilePath + "/" + paperName + ".xml");
            if (xmlFile2.exists()) {
                exams = parseQuestions(new FileInputStream(xmlFile2),fontSizes, zipFilePath2,paperId,subjectId,userId,studentPaperVersion);
            } else {
                xmlfos.close();
                zipfos.close();
            }
        }
        return exams;
    }

    /**
     * A slice is accepted only when off and len are non-negative and off + len is at most
     * buf.length. Writing the test as off > buf.length - len avoids the int overflow that off +
     * len could hit with header values. E.g. buf.length 100, off 10 and len Integer.MAX_VALUE
     * gives 100 - len negative, so the check throws instead of wrapping.
     */
    private static void checkRange(byte[] buf, int off, int len) throws IOException {
        if (off < 0 || len < 0 || off > buf.length - len) {
            throw new IOException("Invalid paper file layout");
        }
    }

    @SuppressLint("SimpleDateFormat")
    private static List<Question> parseQuestions(InputStream XmlStream, float fontSizes, String zipFilePath2, int paperId, int subjectId, int userId, int studentPaperVersion) {

        List<Question> exams = null;
        Question q = null;

        try {
            // Line height in px is the font size plus 10, truncated, e.g. 16.5 gives 26.
            int fontPading = (int) (fontSizes + 10);
            /* 获取文件解析工程 */
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

            /* 解析加密流 */
            String key = CryptoUtils.makeKey("", "", "");
            // The XML on disk is encrypted. The whole stream is read into memory and decrypted,
            // and only the plain bytes reach the DOM parser.
            byte[] xmlBytes = CryptoUtils.decryptAes(ParseXml.readStream(XmlStream), key);
            ByteArrayInputStream in = new ByteArrayInputStream(xmlBytes);

            /* 获取document、 和跟节点 */
            Document doc = dbf.newDocumentBuilder().parse(in);
            Element paperRoot = doc.getDocumentElement();
            paperRoot.getAttribute("response");
            // getElementsByTagName searches all descendants, so a ques nested at any depth is
            // included in the loop.
            NodeList questions = paperRoot.getElementsByTagName("ques");
            LogUtil.print("" + questions.getLength());
            exams = new ArrayList<>();

            /* 循环所有题目 */
            for (int ii = 0; ii < questions.getLength(); ii++) {
                q = new Question();

                /* 获取当前试题的节点 */
                Element ques = (Element) questions.item(ii);
                String quesId = XmlUtils.getElementText(ques, "", 0);
                String quesTitle = XmlUtils.getElementText(ques, "title", 0);
                String quesTime = XmlUtils.getElementText(ques, "time", 0);
                String quesType = XmlUtils.getAttribute(ques, "quesType", "", 0);
                String quesTypeTitle = XmlUtils.getElementText(ques, "quesType", 0);
                String quesDifficulty = XmlUtils.getAttribute(ques, "quesDiff", "", 0);
                String options = XmlUtils.getElementText(ques, "options", 0);
                String quesAnswer = XmlUtils.getElementText(ques, "quesAnswer", 0);

                /* 自动给选择题添塞题答案 */
                if (OptionsViewManager.isSingleChoice(quesType, quesAnswer)
                        || OptionsViewManager.isMultiChoice(quesType, quesAnswer) || OptionsViewManager.isJudge(quesType)) {
                    if (!quesAnswer.contains("<img")) {
                        q.setAnswer(ParseXml.formatAnswer(quesAnswer.replaceAll("", "")
                                .replaceAll("", "")));
                    } else
                        q.setAnswer("");
                } else
                    q.setAnswer("");

                /* 获取the categories element */
                NodeList knowledge = ques.getElementsByTagName("categories");
                // Only the first categories element is used. A ques without one makes item(0)
                // null, and the resulting exception rejects the whole paper.
                NodeList itemList = ((Element) knowledge.item(0))
                        .getElementsByTagName("item");

                /* 解析知识点code和知识点名称 */
                String categoryCode = "";
                String categoryText = "";
                String ids;

                // An empty categories element leaves categoryText and ids empty, and the three
                // level counts keep their defaults.
                if (knowledge.item(0).getChildNodes().getLength() > 0) {
                    ids = "";
                    for (int jj = 0; jj < itemList.getLength(); jj++) {
                        /* 获取catrgory类型 */
                        NodeList categoryList = ((Element) itemList.item(jj)).getElementsByTagName("category");
                        // Level codes are set only from the first item; later items contribute
                        // just text and ids.
                        if (jj == 0) {
                            int bbb = 0;
                            int first;
                            int second;
                            int third = 0;

                            /* 缺少的层级沿用上一层的值 */
                            try {
                                if (categoryList.item(0).getFirstChild().getNodeValue()
                                        .contains("")) {
                                    bbb = 1;
                                } else {
                                    bbb = 0;
                                }
                                // bbb is 0 or 1 and shifts which category counts as the first
                                // level. Up to three levels are parsed as ints, and a missing
                                // level copies the one above: with two levels third repeats
                                // second, and with one, second and third both repeat first.
                                if (categoryList.getLength() >= 1 + bbb) {
                                    first = Integer.parseInt(categoryList.item(0 + bbb)
                                            .getAttributes().getNamedItem("")
                                            .getNodeValue());
                                    if (categoryList.getLength() >= 2 + bbb) {
                                        second = Integer.parseInt(categoryList
                                                .item(1 + bbb).getAttributes()
                                                .getNamedItem("").getNodeValue());
                                        if (categoryList.getLength() >= 3 + bbb) {
                                            third = Integer.parseInt(categoryList
                                                    .item(2 + bbb).getAttributes()
                                                    .getNamedItem("").getNodeValue());
                                        } else {
                                            third = second;
                                        }
                                    } else {
                                        third = first;
                                        second = first;
                                    }
                                } else {
                                    third = 0;
                                    second = 0;
                                    first = 0;
                                }
                            } catch (Exception e) {
                                second = 0;
                                first = 0;
                            }

                            q.setCountFirst(first);
                            q.setCountSecond(second);
                            q.setCountThird(third);
                        }

                        // temp joins the text of each category in the item with '-', e.g. Math,
                        // Algebra, Equations gives "Math-Algebra-Equations". A category with no
                        // child node throws and rejects the paper.
                        String temp = "";
                        for (int i = 0; i < categoryList.getLength(); i++) {
                            if (temp.equals("")) {
                                temp = categoryList.item(i).getFirstChild()
                                        .getNodeValue();
                            } else {
                                temp = temp
                                        + "-"
                                        + categoryList.item(i).getFirstChild()
                                        .getNodeValue();
                            }
                            if (temp == null) {
                                temp = "";
                            }
                            // The category code stored on the question comes from the last
                            // category of the first item only.
                            if (jj == 0 && (i == categoryList.getLength() - 1)) {
                                categoryCode = categoryList.item(i).getAttributes()
                                        .getNamedItem("").getNodeValue();
                                q.setCategoryCode(categoryCode);
                            }
                            /* 解析知识点id */
                            Element categoryElements = (Element) categoryList.item(i);
                            String knowledgeId = XmlUtils
                                    .getAttribute(categoryElements, null, "", i);
                            if (knowledgeId != null && knowledgeId.length() > 0) {
                                ids = ids + knowledgeId + "|";
                            }
                        }
                        ids = ids + "|";
                        // Each item's text is appended to the previous result. The result is then
                        // cut to the part before the first '|' and then to the part after the last
                        // '-'. With one item "Math-Algebra-Equations" the stored text becomes
                        // "Equations".
                        if (jj == itemList.getLength() - 1) {
                            categoryText = categoryText + temp;
                        } else {
                            categoryText = categoryText + temp + "|";
                        }
                        if (categoryText != null) {
                            if (categoryText.contains("|")) {
                                categoryText = categoryText.substring(0,
                                        categoryText.indexOf("|"));
                            }

                            if (categoryText.contains("-")) {
                                categoryText = categoryText.substring(categoryText.lastIndexOf("-") + 1,
                                        categoryText.length());
                            }
                        }
                    }
                } else {
                    categoryText = "";
                    ids = "";
                }
                /* 当前时间 */
                String collectionTime;

                // Every question is stamped with the device's local time at parse, not a time read
                // from the file.
                SimpleDateFormat formatter = new SimpleDateFormat(
                        "yyyy/MM/dd HH:mm:ss");
                Date now = new Date(System.currentTimeMillis());
                collectionTime = formatter.format(now);

                NodeList quesTypeX1 = ques.getElementsByTagName("quesType");
                // Requires each ques to have a quesType element with a child node; otherwise this
                // throws and the whole paper is rejected.
                quesTypeX1.item(0).getFirstChild().getNodeValue();

                List<String> mQuestionImgUrl = new ArrayList<>();
                List<String> mImgName = new ArrayList<>();

                String questionBody = XmlUtils.getElementText(ques, "quesBody", 0);
                String quesAnalysis = XmlUtils.getElementText(ques, "quesParse", 0);
                StringBuilder questionHtml = new StringBuilder();
                StringBuilder answerHtml = new StringBuilder();
                String ImgName = null;
                String imgUrl = null;
                String zipFileUrl = zipFilePath2;
                String answer = null;

                /* 收集题文、选项、答案、解析中的图片地址 */
                if (questionBody.contains("<img"))
                    mQuestionImgUrl = HtmlImageParser.extractImageUrls(questionBody);
                if (options != null && options.length() > 0 && options.contains("<img"))
                    mQuestionImgUrl.addAll(HtmlImageParser.extractImageUrls(options));
                if (quesAnswer != null && quesAnswer.length() > 0 && quesAnswer.contains("<img"))
                    mQuestionImgUrl.addAll(HtmlImageParser.extractImageUrls(quesAnswer));
                if (quesAnalysis.contains("<img"))
                    mQuestionImgUrl.addAll(HtmlImageParser.extractImageUrls(quesAnalysis));

                answer = quesAnswer;

                for (String preUrl : mQuestionImgUrl) {
                    if (preUrl.contains("/")) {
                        String[] part = preUrl.split("/");
                        ImgName = part[part.length - 1];
                    } else {
                        ImgName = preUrl;
                    }
                    mImgName.add(ImgName);
                    imgUrl = preUrl;


                    if (questionBody.contains("<img")) {
                        questionBody = questionBody.replace("\"" + imgUrl, "\"file://" + zipFileUrl + ImgName);
                    }
                    if (options != null && options.length() > 0) {
                        if (options.contains("<img")) {
                            options = options.replace("\"" + imgUrl, "\"file://" + zipFileUrl + ImgName);
                        }
                    }
                    if (answer != null && answer.length() > 0) {
                        if (answer.contains("<img"))
                            answer = answer.replace("\"" + imgUrl, "\"file://" + zipFileUrl + ImgName);

                    }
                    if (quesAnalysis.contains("<img")) {
                        quesAnalysis = quesAnalysis.toString().replace("\"" + imgUrl, "\"file://" + zipFileUrl + ImgName);
                    }

                }


                // The page sets the requested font size on the body and on table cells, with line
                // height from fontPading.
                questionHtml.append("<html><head><style>table td{font-size:" + fontSizes + "px;}</style></head><body style='line-height:"+ fontPading +"px;font-size:" + fontSizes + "px;letter-spacing:2px; ';><div style='padding:10px'>");
                // Inline font-size and line-height declarations are stripped so the page-wide
                // values apply. The lazy (.*?) stops at the first "px", e.g.
                // "font-size:14px;color:red" leaves ";color:red".
                Pattern p = Pattern.compile("font-size:(.*?)px");
                Matcher m = p.matcher(questionBody);
                questionBody = m.replaceAll("");

                Pattern p1 = Pattern.compile("line-height:(.*?)px");
                Matcher m1 = p1.matcher(questionBody);
                questionBody = m1.replaceAll("");
                questionBody = questionBody.replace("", "<font color='black'>[题文]</font>");
                questionHtml.append(questionBody);

                questionHtml.toString();

                //解析答案
                Pattern pattern1 = Pattern.compile("font-size:(.*?)px");
                // answer is the raw quesAnswer with image paths rewritten. A ques without
                // quesAnswer text makes this throw and rejects the paper.
                Matcher matcher1 = pattern1.matcher(answer);
                answer = matcher1.replaceAll("");

                Pattern p2 = Pattern.compile("line-height:(.*?)px");
                Matcher m2 = p2.matcher(answer);
                answer = m2.replaceAll("");

                String result = answer;
                result = result.replace("", "<a name=\"answer\"></a><font color='red'>试题答案：</font>");
                answerHtml.append(result);
                answerHtml.append("");

                //解析
                answerHtml.append("<div >");

                Pattern pattern3 = Pattern.compile("font-size:(.*?)px");
                Matcher matcher3 = pattern3.matcher(quesAnalysis);
                quesAnalysis = matcher3.replaceAll("");

                Pattern p3 = Pattern.compile("line-height:(.*?)px");
                Matcher m3 = p3.matcher(quesAnalysis);
                quesAnalysis = m3.replaceAll("");
                quesAnalysis = quesAnalysis.replace("", "<font color='red'>试题解析：</font>");

                answerHtml.append(quesAnalysis);

                answerHtml.append("</div><hr></div>");

                // Setting location.hash to "answer" makes the page scroll to the anchor of that
                // name when it loads.
                answerHtml.append("<script type=\"text/javascript\">location.hash=\"answer\";</script>");
                answerHtml.append("</div></body></html>");


                /* 解析答案 */
                result = answerHtml.toString();
                String answerRight = quesAnswer;
                // Types 2 to 7 and 39 are treated as choice types, and only their answers go
                // through formatAnswer. Every other type keeps the raw answer text.
                boolean isChoice = quesType.equals("2") || quesType.equals("3") || quesType.equals("4") || quesType.equals("5") || quesType.equals("6")
                        || quesType.equals("7") || quesType.equals("39");

                if (isChoice) {
                    answerRight = ParseXml.formatAnswer(answerRight);
                }
                // Falls back to the raw text if formatting produced null.
                if (answerRight == null) {
                    answerRight = quesAnswer;

                }

                q.setPaperId(paperId);
                q.setIndex(ii);
                q.setId(quesId);
                q.setTitle(quesTitle);
                q.setQuesType(quesTypeTitle);
                q.setDifficulty(quesDifficulty);
                q.setBody(questionHtml.toString());
                q.setAnswerHtml(result);
                q.setTime(quesTime);
                q.setCategoryText(categoryText);
                // parseInt throws for an empty or non-numeric quesType attribute, which rejects
                // the whole paper.
                q.setType(Integer.parseInt(quesType));
                q.setCreateTime(collectionTime);
                // This overrides the answer set near the top of the loop. The stored answer is
                // therefore the formatAnswer result for the listed choice types and the raw text
                // for all others.
                q.setAnswer(answerRight);
                q.setOptions(options);
                q.setCategoryIds(ids);
                exams.add(q);

                LogUtil.debug("test",q.getBody()+"----->>>"+q.getAnswer());

            }
        } catch (Exception e) {
            e.printStackTrace();
            exams = null;
        }
        return exams;
    }
}
