/*
 * Wraps the teacher-side web API in blocking calls that each return beans, lists, flags or text.
 * Every public method builds a new SignedHttpClient from the stored Context and fills one or two
 * string maps with parameters. It then opens a response stream on an ApiUrls endpoint through
 * openGetStream, openPostStream, openPostBody or an upload call, and passes that stream to a
 * private XmlPullParser routine. The parsers share one event loop: a wrapper start tag creates a
 * bean, field start tags fill it through nextText, and the wrapper end tag adds it to a list. A
 * missing stream or a parse exception becomes null, false or the text "false", depending on the
 * method. The only state shared between calls is the static article total that parseArticles
 * writes.
 */
package com.callalio.xueyiwork.teacher.util;

import android.content.Context;
import android.util.Xml;

import com.callalio.xueyiwork.teacher.bean.BankDueDate;
import com.callalio.xueyiwork.teacher.bean.BigHomeworkBean;
import com.callalio.xueyiwork.teacher.bean.CategoryBean;
import com.callalio.xueyiwork.teacher.bean.CategoryForClassifyBean;
import com.callalio.xueyiwork.teacher.bean.CategoryForStudentBean;
import com.callalio.xueyiwork.teacher.bean.CategoryListBean;
import com.callalio.xueyiwork.teacher.bean.ClassStudentBean;
import com.callalio.xueyiwork.teacher.bean.DataModel;
import com.callalio.xueyiwork.teacher.bean.HomeWorkListViewBean;
import com.callalio.xueyiwork.teacher.bean.HomeworkBean;
import com.callalio.xueyiwork.teacher.bean.HomeworkCorrectBean;
import com.callalio.xueyiwork.teacher.bean.HomeworkFullBean;
import com.callalio.xueyiwork.teacher.bean.HomeworkListViewFullBean;
import com.callalio.xueyiwork.teacher.bean.PayOrderInfoBean;
import com.callalio.xueyiwork.teacher.bean.PrepareLessonsBean;
import com.callalio.xueyiwork.teacher.bean.QuesCategoryBean;
import com.callalio.xueyiwork.teacher.bean.QuesRandomBean;
import com.callalio.xueyiwork.teacher.bean.QuestionForStudentBean;
import com.callalio.xueyiwork.teacher.bean.SaveHomeworkBean;
import com.callalio.xueyiwork.teacher.bean.SetAsHomeworkBean;
import com.callalio.xueyiwork.teacher.bean.StudentBean;
import com.callalio.xueyiwork.teacher.bean.StudentForClassifyBean;
import com.callalio.xueyiwork.teacher.bean.StudentGradeBean;
import com.callalio.xueyiwork.teacher.bean.StudentStatisticsBean;
import com.callalio.xueyiwork.teacher.bean.SubmitOrNotBean;
import com.callalio.xueyiwork.teacher.bean.SyncReturnBean;
import com.callalio.xueyiwork.teacher.bean.TRHomeworkBean;
import com.callalio.xueyiwork.teacher.bean.TRTypeBean;
import com.callalio.xueyiwork.teacher.bean.TeachMaterialBean;
import com.callalio.xueyiwork.teacher.bean.TeacherInfoBean;
import com.callalio.xueyiwork.teacher.bean.TreeElement;
import com.callalio.xueyiwork.teacher.bean.UserClassBean;
import com.callalio.xueyiwork.teacher.bean.UserInfoBean;
import com.callalio.xueyiwork.teacher.constant.ApiUrls;
import com.callalio.xueyiwork.teacher.http.SignedHttpClient;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TeacherApiClient {
    /**
     * Context handed to each SignedHttpClient that the methods create; it is the only instance
     * field, so one client object can serve any number of sequential calls.
     */
    private Context context;
    /**
     * Article total from the last totalcount element that parseArticles read. Being static, it is
     * shared by every instance and keeps its value between calls. It starts at 0 and is left
     * untouched when a response has no totalcount element or when its text fails Integer.valueOf,
     * because the exception is thrown before the assignment.
     */
    public static int totalCount = 0;

    /**
     * Only stores the context; no request is made until one of the API methods is called.
     */
    public TeacherApiClient(Context context) {
        this.context = context;
    }

    /**
     * Requests every type through openGetStream with a null parameter map. The result is null when
     * no stream comes back or the parse fails. Otherwise it is the list from parseTrTypes, which
     * is empty when the document holds no tr elements.
     */
    public List<TRTypeBean> getTrTypes() {
        List<TRTypeBean> ls = null;
        SignedHttpClient httpClient = new SignedHttpClient(context);
        //设定网络参数
        Map<String, String> params = null;
        //获得请求返回的结果(xml文档)
        InputStream is = httpClient.openGetStream(ApiUrls.allTrTypesUrl, params);
        if (is != null) {
            ls = parseTrTypes(is);
        }

        return ls;
    }

    /**
     * Turns tr elements into TRTypeBean objects. The list is created on START_DOCUMENT, a tr start
     * tag opens a new bean, id and trname fill it, and the tr end tag appends it. nextText leaves
     * the parser on the field's own end tag, and the loop then calls next. So end tags of fields
     * like id never reach the switch; only wrapper end tags such as tr are seen there.
     */
    private List<TRTypeBean> parseTrTypes(InputStream is) {
        List<TRTypeBean> ls = null;
        TRTypeBean item = null;
        try {
            XmlPullParser parser = android.util.Xml.newPullParser();
            parser.setInput(is, "UTF-8");
            int event = parser.getEventType();
            // getName is read before the switch on every event. For text and other non-tag events
            // it returns null, so whitespace and text between wrapper tags match no branch and are
            // skipped.
            while (event != XmlPullParser.END_DOCUMENT) {
                String nodeName = parser.getName();
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        ls = new ArrayList<TRTypeBean>();
                        break;
                    case XmlPullParser.START_TAG:
                        if ("tr".equals(nodeName)) {
                            item = new TRTypeBean();
                        } else if ("id".equals(nodeName)) {
                            // Integer.valueOf throws on empty or non-numeric text. That
                            // NumberFormatException ends the whole parse and the method returns
                            // null rather than a partial list.
                            item.setTypeId(Integer.valueOf(parser.nextText()));
                        } else if ("trname".equals(nodeName)) {
                            item.setTrName(parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("tr".equals(nodeName)) {
                            ls.add(item);
                        }
                        break;
                }
                event = parser.next();
            }
        } catch (NumberFormatException e) {
            // Each of the three failure kinds (bad number, malformed XML, read error) discards the
            // list. The caller therefore cannot tell a broken document from a missing stream: both
            // give null.
            e.printStackTrace();
            ls = null;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            ls = null;
        } catch (IOException e) {
            e.printStackTrace();
            ls = null;
        }
        return ls;
    }

    /**
     * 标识提醒为已处理
     *
     * @param noticeId
     * @param processType
     * @return
     */
    public boolean markNoticeProcessed(String noticeId, String processType) {
        // Sends the notice id and process type through openGetStream and reports the parsed
        // success flag. False covers a missing stream, a response without a success element, and
        // any success text other than true.
        boolean b = false;
        SignedHttpClient httpClient = new SignedHttpClient(context);
        //设定网络参数
        Map<String, String> params = new HashMap<String, String>();
        params.put("noticeid", noticeId);
        params.put("processtype", processType);
        //获得请求返回的结果(xml文档)
        InputStream is = httpClient.openGetStream(ApiUrls.updateNoticeProcessUrl, params);
        if (is == null) {
            b = false;
        } else {
            b = parseSuccessBoolean(is);
        }
        return b;
    }

    /**
     * 添加用户题库及其对应的教材
     *
     * @param userId
     * @param bankId
     * @param teachMaterialId
     * @param teachMaterialName
     * @param gradeId
     * @param gradeName
     * @param trType
     * @return
     */
    public String addTeachMaterial(String userId, String bankId, String teachMaterialId,
                                   String teachMaterialName, String gradeId, String gradeName, String trType) {
        // Ids go in the first map given to openPostStream; the material name and grade name go in
        // the second. The result is null when no stream arrives. Otherwise it comes from
        // parseSuccessString: the success element's text, an empty string when that element is
        // absent, or "false" when parsing fails.
        String msg = null;
        SignedHttpClient httpClient = new SignedHttpClient(context);
        //设定网络参数
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", userId);
        params.put("bankId", bankId);
        params.put("teachmaterialid", teachMaterialId);
        params.put("gradeid", gradeId);
        params.put("trtype", trType);

        Map<String, String> fileParams = new HashMap<String, String>();
        fileParams.put("teachmaterialname", teachMaterialName);
        fileParams.put("gradename", gradeName);
        //获得请求返回的结果(xml文档)
        InputStream is = httpClient.openPostStream(ApiUrls.addUserTeachMaterialUrl,
                params, fileParams);
        if (is == null) {
            msg = null;
        } else {
            msg = parseSuccessString(is);
        }
        return msg;
    }

    /**
     * 获得指定教材年级的树形题目分类
     */
    public List<QuesCategoryBean> getCategoriesByTeachMaterial(String teachMaterialId, String trType) {
        // Keyed on the material id, sent under the parameter name teachmaterialID exactly as
        // written, together with trtype, to trGradeUrl. The stream goes to parseCategories, so the
        // result is a flat list of nodes in document order, or null when the stream is missing or
        // the parse fails.
        List<QuesCategoryBean> ls = null;
        SignedHttpClient httpClient = new SignedHttpClient(context);
        //设定网络参数
        Map<String, String> params = new HashMap<String, String>();
        params.put("teachmaterialID", teachMaterialId);
        params.put("trtype", trType);
        //获得请求返回的结果(xml文档)
        InputStream is = httpClient.openGetStream(ApiUrls.trGradeUrl, params);
        if (is == null) {
            ls = null;
        } else {
            ls = parseCategories(is);
        }

        return ls;
    }

    /**
     * 获得指定题库的树形题目分类
     */
    public List<QuesCategoryBean> getCategoriesByBank(String bankId, String trType) {
        // Same request shape and parser as getCategoriesByTeachMaterial, but keyed on the bank id
        // and sent to trTeachMaterialsUrl. A null result means either no stream or a failed parse.
        List<QuesCategoryBean> ls = null;
        SignedHttpClient httpClient = new SignedHttpClient(context);
        //设定网络参数
        Map<String, String> params = new HashMap<String, String>();
        params.put("bankId", bankId);
        params.put("trtype", trType);
        //获得请求返回的结果(xml文档)
        InputStream is = httpClient.openGetStream(ApiUrls.trTeachMaterialsUrl, params);
        if (is == null) {
            ls = null;
        } else {
            ls = parseCategories(is);
        }

        return ls;
    }

    /**
     * 根据班级布置作业
     *
     * @param userId          用户ID
     * @param teachMaterialId 教材ID
     * @param gradeId         年级类型ID
     * @param classId         班级ID
     * @param trType
     * @param isHomework
     * @return
     */
    public boolean assignHomework(String userId, String teachMaterialId,
                                  String gradeId, String classId, String trType, String isHomework) {
        // Sends all six values through openGetStream as strings, with ishomework passed through as
        // given. The result is true only when the response's success element reads true in any
        // letter case.
        boolean b = false;
        SignedHttpClient httpClient = new SignedHttpClient(context);
        //设定网络参数
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", userId);
        params.put("teachmaterialid", teachMaterialId);
        params.put("gradeid", gradeId);
        params.put("classid", classId);
        params.put("trtype", trType);
        params.put("ishomework", isHomework);
        //获得请求返回的结果(xml文档)
        InputStream is = httpClient.openGetStream(ApiUrls.setClassHomeworkUrl, params);
        if (is == null) {
            b = false;
        } else {
            b = parseSuccessBoolean(is);
        }
        return b;
    }

    /**
     * 获得班级作业设置信息
     *
     * @param userId          用户ID
     * @param teachMaterialId 教材ID
     * @param gradeId         年级类型ID
     * @param trType
     * @return
     */
    public List<SetAsHomeworkBean> getHomeworkClasses(String userId,
                                                      String teachMaterialId, String gradeId, String trType) {
        // Requests per-class homework settings for one user, material, grade and type, parsed by
        // parseSetAsHomework. The declared return type is List, but the object built is the
        // ArrayList from that parser, or null on a missing stream or a failed parse.
        List<SetAsHomeworkBean> ls = null;
        SignedHttpClient httpClient = new SignedHttpClient(context);
        //设定网络参数
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", userId);
        params.put("teachmaterialid", teachMaterialId);
        params.put("gradeid", gradeId);
        params.put("trtype", trType);
        //获得请求返回的结果(xml文档)
        InputStream is = httpClient.openGetStream(ApiUrls.classHomeworkSettingsUrl, params);
        if (is == null) {
            ls = null;
        } else {
            ls = parseSetAsHomework(is);
        }

        return ls;
    }

    /**
     * 设置班级支持智能拍卷与否:支持 不支持
     *
     * @param userId  用户ID
     * @param classId 班级ID
     * @param isScan  是否支持智能拍卷
     * @param time
     * @return
     */
    public boolean setScanStatus(String userId, String classId, String isScan, String time) {
        // All four values, including isscan and time, are passed as the caller's strings without
        // conversion. The boolean result follows parseSuccessBoolean: true only for a success text
        // of true.
        boolean b = false;
        SignedHttpClient httpClient = new SignedHttpClient(context);
        //设定网络参数
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", userId);
        params.put("classid", classId);
        params.put("isscan", isScan);
        params.put("time", time);
        //获得请求返回的结果(xml文档)
        InputStream is = httpClient.openGetStream(ApiUrls.setScanUserClassUrl, params);
        if (is == null) {
            b = false;
        } else {
            b = parseSuccessBoolean(is);
        }
        return b;
    }

    /**
     * 获得用户班级信息
     *
     * @param userId 用户ID
     */
    public List<UserClassBean> getUserClasses(String userId) {
        // Fetches the classes linked to one user and returns them in document order through
        // parseUserClasses. The result is null when no stream comes back or when any field fails
        // to parse.
        List<UserClassBean> ls = null;
        SignedHttpClient httpClient = new SignedHttpClient(context);
        //设定网络参数
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", userId);
        //获得请求返回的结果(xml文档)
        InputStream is = httpClient.openGetStream(ApiUrls.userClassUrl, params);
        if (is == null) {
            ls = null;
        } else {
            ls = parseUserClasses(is);
        }

        return ls;
    }

    /**
     * Builds one UserClassBean per userclass element. The two flag fields are the only non-text
     * values, and no field here is converted to a number. So the NumberFormatException branch is
     * kept only for the shared catch pattern; XML or read errors are the failures that reach it
     * here.
     */
    private List<UserClassBean> parseUserClasses(InputStream is) {
        List<UserClassBean> ls = null;
        UserClassBean item = null;
        try {
            XmlPullParser parser = android.util.Xml.newPullParser();
            parser.setInput(is, "UTF-8");
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                String nodeName = parser.getName();
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        ls = new ArrayList<UserClassBean>();
                        break;
                    case XmlPullParser.START_TAG:
                        if ("userclass".equals(nodeName)) {
                            item = new UserClassBean();
                        } else if ("userid".equals(nodeName)) {
                            item.setUserId(parser.nextText());
                        } else if ("classid".equals(nodeName)) {
                            item.setClassId(parser.nextText());
                        } else if ("isadmin".equals(nodeName)) {
                            // Boolean.valueOf gives true only for the text true in any case, so
                            // values like 1 or yes become false. Calling toLowerCase on the text
                            // needs a non-null string; nextText returns an empty string for an
                            // empty element, which becomes false.
                            item.setIsAdmin(Boolean.valueOf(parser.nextText().toLowerCase()));
                        } else if ("isscan".equals(nodeName)) {
                            item.setIsScan(Boolean.valueOf(parser.nextText().toLowerCase()));
                        } else if ("viewanswerstime".equals(nodeName)) {
                            item.setViewAnswersTime(parser.nextText());
                        } else if ("levelname".equals(nodeName)) {
                            item.setLevelName(parser.nextText());
                        } else if ("gradename".equals(nodeName)) {
                            item.setGradeName(parser.nextText());
                        } else if ("classname".equals(nodeName)) {
                            item.setClassName(parser.nextText());
                        } else if ("classnumber".equals(nodeName)) {
                            item.setClassNumber(parser.nextText());
                        } else if ("adminuserid".equals(nodeName)) {
                            item.setAdminUserId(parser.nextText());
                        } else if ("adminusername".equals(nodeName)) {
                            item.setAdminUserName(parser.nextText());
                        } else if ("schoolid".equals(nodeName)) {
                            item.setSchoolId(parser.nextText());
                        } else if ("schoolname".equals(nodeName)) {
                            item.setSchoolName(parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("userclass".equals(nodeName)) {
                            ls.add(item);
                        }
                        break;
                }
                event = parser.next();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            ls = null;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            ls = null;
        } catch (IOException e) {
            e.printStackTrace();
            ls = null;
        }
        return ls;
    }

    /**
     * 发送语音评语
     *
     * @param userId
     * @param classId
     * @param audioLength
     * @param studentIds
     * @param sendName
     * @param fileName
     * @param comment
     * @return
     */
    public boolean sendAudioComment(String userId, String classId, String audioLength,
                                    String studentIds, String sendName, String fileName,
                                    String comment) {
        // Splits the request into three parts. User id, class id and audio length go in the first
        // map; the student id list and the sender name go in the second; the audio file name and
        // comment text go as separate arguments to uploadAudioWithStudents. The result is true
        // only when the response's success element reads true.
        boolean b = false;
        SignedHttpClient httpClient = new SignedHttpClient(context);
        //设定网络参数
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", userId);
        params.put("classid", classId);
        params.put("audiolength", audioLength);

        Map<String, String> fileParams = new HashMap<String, String>();
        fileParams.put("studentids", studentIds);
        // Single-argument URLEncoder.encode uses the platform default charset and form encoding,
        // so a space in the sender name becomes a plus sign and non-ASCII characters become
        // percent escapes before the name is handed to the client.
        fileParams.put("sendname", URLEncoder.encode(sendName));
        // Logs the raw student ids, the unencoded sender name and the comment before upload, so
        // the log holds the values as the caller passed them.
        LogUtil.log("studentIds=" + studentIds + ";sendName=" + sendName
                + ";comment=" + comment);
        //获得请求返回的结果(xml文档)
        InputStream is = httpClient.uploadAudioWithStudents(ApiUrls.addUserMessageUrl,
                params, fileParams, fileName, comment);
        if (is == null) {
            b = false;
        } else {
            b = parseSuccessBoolean(is);
        }
        return b;
    }

    /**
     * 查询教材是否已添加
     *
     * @param userId
     * @param bankId
     * @param teachMaterialId
     * @param gradeId
     * @return
     */
    public String queryTeachMaterialBank(String userId, String bankId,
                                         String teachMaterialId, String gradeId) {
        // Starts from "false" and returns "false" when no stream arrives. Otherwise it returns
        // parseSuccessString's text, which is an empty string when the response has no success
        // element. Callers comparing against "false" must treat that empty string as a separate
        // case.
        String msg = "false";

        SignedHttpClient httpClient = new SignedHttpClient(context);
        //设定网络参数
        Map<String, String> params = new HashMap<String, String>();
        Map<String, String> fileParams = new HashMap<String, String>();
        params.put("userid", userId);
        fileParams.put("bank", bankId);
        fileParams.put("grade", gradeId);
        fileParams.put("teachmaterial", teachMaterialId);
        //获得请求返回的结果(xml文档)
        InputStream is = httpClient.openPostStream(ApiUrls.addBeiKeUrl,
                params, fileParams);
        if (is == null) {
            msg = "false";
        } else {
            msg = parseSuccessString(is);
        }

        return msg;
    }

    /**
     * 获取备课信息
     *
     * @param userId
     * @return
     */
    public List<PrepareLessonsBean> getPrepareLessons(String userId) {
        // Separates the two failure kinds: no stream gives null, while a stream that fails to
        // parse gives an empty list. A non-null empty list can therefore mean either a failed
        // parse or a response with no beike elements.
        List<PrepareLessonsBean> ls = null;

        SignedHttpClient httpClient = new SignedHttpClient(context);
        //设定网络参数
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", userId);
        //获得请求返回的结果(xml文档)
        InputStream is = httpClient.openGetStream(ApiUrls.getBeiKeUrl, params);
        if (is == null) {
            ls = null;
        } else {
            ls = parsePrepareLessons(is);
            if (ls == null) {
                ls = new ArrayList<PrepareLessonsBean>();
            }
        }

        return ls;
    }

    /**
     * Each beike element becomes one PrepareLessonsBean, holding the bank text as the subject
     * class name, a subject id derived from that text, the material text as the teaching edition,
     * and the grade text. No numeric parsing happens here, so only XML or read errors null the
     * result.
     */
    private List<PrepareLessonsBean> parsePrepareLessons(InputStream is) {
        List<PrepareLessonsBean> ls = null;
        PrepareLessonsBean item = null;
        try {
            XmlPullParser parser = android.util.Xml.newPullParser();
            parser.setInput(is, "UTF-8");
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                String nodeName = parser.getName();
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        ls = new ArrayList<PrepareLessonsBean>();
                        break;
                    case XmlPullParser.START_TAG:
                        if ("beike".equals(nodeName)) {
                            item = new PrepareLessonsBean();
                        } else if ("bank".equals(nodeName)) {
                            // The chain checks subject keywords in a fixed order and the first one
                            // contained in the bank text sets the id, from 1 up to 12. Text that
                            // contains none of them leaves the id at the bean's default. Because
                            // ids rise in the order tested, a text holding two keywords gets the
                            // smaller id.
                            String subjectClassName = parser.nextText();
                            item.setSubjectClassName(subjectClassName);
                            if (subjectClassName.contains("语文")) {
                                item.setSubjectId(1);
                            } else if (subjectClassName.contains("数学")) {
                                item.setSubjectId(2);
                            } else if (subjectClassName.contains("英语")) {
                                item.setSubjectId(3);
                            } else if (subjectClassName.contains("物理")) {
                                item.setSubjectId(4);
                            } else if (subjectClassName.contains("化学")) {
                                item.setSubjectId(5);
                            } else if (subjectClassName.contains("生物")) {
                                item.setSubjectId(6);
                            } else if (subjectClassName.contains("政治")) {
                                item.setSubjectId(7);
                            } else if (subjectClassName.contains("历史")) {
                                item.setSubjectId(8);
                            } else if (subjectClassName.contains("地理")) {
                                item.setSubjectId(9);
                            } else if (subjectClassName.contains("套卷")) {
                                item.setSubjectId(10);
                            } else if (subjectClassName.contains("信息")) {
                                item.setSubjectId(11);
                            } else if (subjectClassName.contains("科学")) {
                                item.setSubjectId(12);
                            }
                        } else if ("teachmaterial".equals(nodeName)) {
                            item.setTeachEdition(parser.nextText());
                        } else if ("grade".equals(nodeName)) {
                            item.setGradeName(parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("beike".equals(nodeName)) {
                            ls.add(item);
                            // Cleared once the bean is stored, so the next beike start tag begins
                            // from a fresh object and the stored one is not changed afterwards.
                            item = null;
                        }
                        break;
                }
                event = parser.next();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            ls = null;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            ls = null;
        } catch (IOException e) {
            e.printStackTrace();
            ls = null;
        }
        return ls;
    }

    /**
     * 批量删除题目
     *
     * @param userId
     * @param bankId
     * @param gradeId
     * @param teachMaterialId
     * @return
     */
    public String deletePrepareLessons(String userId, String bankId,
                                 String gradeId, String teachMaterialId) {
        // Builds the same three-part payload as queryTeachMaterialBank but sends it to
        // deleteBeiKeUrl, and reads the reply with parseSuccessText. Its results are identical:
        // "false" with no stream, "" with no success element, "false" on a parse error, or the
        // success text.
        String msg = "false";

        SignedHttpClient httpClient = new SignedHttpClient(context);
        //设定网络参数
        Map<String, String> params = new HashMap<String, String>();
        Map<String, String> fileParams = new HashMap<String, String>();
        params.put("userid", userId);
        fileParams.put("bank", bankId);
        fileParams.put("grade", gradeId);
        fileParams.put("teachmaterial", teachMaterialId);
        //获得请求返回的结果(xml文档)
        InputStream is = httpClient.openPostStream(ApiUrls.deleteBeiKeUrl,
                params, fileParams);
        if (is == null) {
            msg = "false";
        } else {
            msg = parseSuccessText(is);
        }

        return msg;
    }

    /**
     * 发布文章
     *
     * @param userId    作者用户ID
     * @param channelId 栏目
     * @param articleId 文章ID
     * @param title     标题
     * @param intro     文章内容
     * @param addTime   发布时间
     * @param postfix
     * @param isStudent 是否是学生提交
     * @return
     */
    public String publishArticle(String userId, String channelId, String articleId,
                                 String title, String intro, String addTime, String postfix, int isStudent) {
        // The raw map carries the ids and the isStudent flag, turned into text by string
        // concatenation (1 becomes "1"). The typed map carries title and intro, both URL-encoded
        // with the platform default charset, plus addtime and postfix unencoded. The two maps go
        // to openPostStream in that order.
        String msg = "false";
        SignedHttpClient httpClient = new SignedHttpClient(context);
        //设定网络参数
        Map map = new HashMap();
        Map<String, String> params = new HashMap<String, String>();
        map.put("userid", userId);
        map.put("channelid", channelId);
        map.put("articleid", articleId);
        map.put("isstudent", isStudent + "");

        params.put("title", URLEncoder.encode(title));
        params.put("intro", URLEncoder.encode(intro));
        params.put("addtime", addTime);
        params.put("postfix", postfix);
        //获得请求返回的结果(xml文档)
        InputStream is = httpClient.openPostStream(ApiUrls.addFavoritesArticleUrl,
                map, params);
        if (is == null) {
            msg = "false";
        } else {
            msg = parsePublishResult(is);
        }

        return msg;
    }

    /**
     * Returns the text of the last success element in the document, or "" when none appears. It
     * substitutes "false" on any parse failure. The event loop is the same as in
     * parseSuccessString and parseSuccessText.
     */
    private String parsePublishResult(InputStream is) {
        String msg = "";
        try {
            XmlPullParser parser = android.util.Xml.newPullParser();
            parser.setInput(is, "UTF-8");
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                String nodeName = parser.getName();
                switch (event) {
                    case XmlPullParser.START_TAG:
                        if ("success".equals(nodeName)) {
                            msg = parser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                event = parser.next();
            }
        } catch (NumberFormatException e) {
            msg = "false";
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            msg = "false";
            e.printStackTrace();
        } catch (IOException e) {
            msg = "false";
            e.printStackTrace();
        }

        return msg;
    }

    /**
     * Numeric arguments are turned into strings by concatenation before they go into the raw map;
     * postfix is passed unencoded. Besides returning the article list, the call updates the static
     * totalCount when the response has a numeric totalcount element.
     */
    public List<DataModel> getArticles(String userId, String postfix, int articleId,
                                       int channelId, int isStudent, int pageSize, int pageIndex) {
        List<DataModel> ls = null;
        SignedHttpClient httpClient = new SignedHttpClient(context);
        //设定网络参数
        Map params = new HashMap();
        params.put("userid", userId);
        params.put("articleid", articleId + "");
        params.put("channelid", channelId + "");
        params.put("isstudent", isStudent + "");
        params.put("pagesize", pageSize + "");
        params.put("pageindex", pageIndex + "");
        params.put("postfix", postfix);
        //获得请求返回的结果(xml文档)
        InputStream is = httpClient.openGetStream(ApiUrls.getFavoritesArticleUrl, params);
        if (is == null) {
            ls = null;
        } else {
            ls = parseArticles(is);
        }

        return ls;
    }

    /**
     * 请求文章列表，返回 result 节点的内容
     *
     * @param userId
     * @param postfix
     * @param articleId
     * @param channelId
     * @param isStudent
     * @param pageSize
     * @param pageIndex
     * @return
     */
    public String getArticlePageResult(String userId, String postfix, int articleId,
                                       int channelId, int isStudent, int pageSize, int pageIndex) {
        // Sends exactly the same parameters to the same endpoint as getArticles, but returns only
        // the text of the result element instead of building DataModel objects. The result is
        // "false" for a missing stream or a parse error, and "" when no result element is present.
        String result = "false";
        SignedHttpClient httpClient = new SignedHttpClient(context);
        //设定网络参数
        Map params = new HashMap();
        params.put("userid", userId);
        params.put("articleid", articleId + "");
        params.put("channelid", channelId + "");
        params.put("isstudent", isStudent + "");
        params.put("pagesize", pageSize + "");
        params.put("pageindex", pageIndex + "");
        params.put("postfix", postfix);
        //获得请求返回的结果(xml文档)
        InputStream is = httpClient.openGetStream(ApiUrls.getFavoritesArticleUrl, params);
        if (is == null) {
            result = "false";
        } else {
            result = parseResultText(is);
        }

        return result;
    }

    /**
     * Scans every start tag for result and keeps the text of the last one found; nothing else in
     * the document is read.
     */
    private String parseResultText(InputStream is) {
        String wholeText = "";
        try {
            XmlPullParser parser = android.util.Xml.newPullParser();
            parser.setInput(is, "UTF-8");
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                String nodeName = parser.getName();
                switch (event) {
                    case XmlPullParser.START_TAG:
                        if ("result".equals(nodeName)) {
                            wholeText = parser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                event = parser.next();
            }
        } catch (NumberFormatException e) {
            wholeText = "false";
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            wholeText = "false";
            e.printStackTrace();
        } catch (IOException e) {
            wholeText = "false";
            e.printStackTrace();
        }

        return wholeText;
    }

    /**
     * Builds DataModel entries from article elements. In the same pass it stores a totalcount
     * element into the shared static field, whether that element appears before or after the
     * articles. Because the static write happens as soon as it is read, a later failure still
     * leaves the new total in place even though the list is discarded.
     */
    private List<DataModel> parseArticles(InputStream is) {
        List<DataModel> ls = null;
        DataModel item = null;
        try {
            XmlPullParser parser = android.util.Xml.newPullParser();
            parser.setInput(is, "UTF-8");
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                String nodeName = parser.getName();
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        ls = new ArrayList<>();
                        break;
                    case XmlPullParser.START_TAG:
                        if ("totalcount".equals(nodeName)) {
                            // Written straight into the static field rather than into the returned
                            // list, so every TeacherApiClient instance sees the most recent total,
                            // e.g. 37 after a response containing totalcount 37.
                            totalCount = Integer.valueOf(parser.nextText());//获取发布文章总数
                        } else if ("article".equals(nodeName)) {
                            item = new DataModel();
                        } else if ("channelid".equals(nodeName)) {
                            item.setChannelid(parser.nextText());
                        } else if ("articleid".equals(nodeName)) {
                            item.setArticleid(parser.nextText());
                        } else if ("title".equals(nodeName)) {
                            item.setTitle(parser.nextText());
                        } else if ("intro".equals(nodeName)) {
                            item.setIntro(parser.nextText());
                        } else if ("postfix".equals(nodeName)) {
                            // The postfix text is stored through setForm; no other field of
                            // DataModel receives it.
                            item.setForm(parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("article".equals(nodeName)) {
                            ls.add(item);
                        }
                        break;
                }
                event = parser.next();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            ls = null;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            ls = null;
        } catch (IOException e) {
            e.printStackTrace();
            ls = null;
        }
        return ls;
    }

    /**
     * 文章推送状态
     *
     * @param userId
     * @param articleId
     * @param isStudent
     * @return
     */
    public String getArticleState(String userId, String articleId, int isStudent) {
        // Sends the article id as given (a string here) and isStudent as text to
        // deleteFavoritesArticleUrl, then returns parseSuccessText's result: the success text, ""
        // when absent, or "false" for a missing stream or a failed parse.
        String msg = "false";
        SignedHttpClient httpClient = new SignedHttpClient(context);
        //设定网络参数
        Map params = new HashMap();
        params.put("userid", userId);
        params.put("articleid", articleId);
        params.put("isstudent", isStudent + "");
        //获得请求返回的结果(xml文档)
        InputStream is = httpClient.openGetStream(ApiUrls.deleteFavoritesArticleUrl, params);
        if (is == null) {
            msg = "false";
        } else {
            msg = parseSuccessText(is);
        }

        return msg;
    }

    /**
     * 获得作业中各学生的错题分类统计
     *
     * @param homeworkId      作业ID
     * @param homeworkAssignId
     * @param pageSize
     * @param pageIndex
     */
    public List<StudentStatisticsBean> getHomeworkStatistics(String homeworkId, String homeworkAssignId, String pageSize, String pageIndex) {
        // Paging values are passed as the caller's strings, with no conversion or checks. The
        // nested response is parsed by parseHomeworkStatistics; null means no stream or a failed
        // parse.
        List<StudentStatisticsBean> ls = null;
        SignedHttpClient httpClient = new SignedHttpClient(context);
        //设定网络参数
        Map<String, String> params = new HashMap<String, String>();
        params.put("homeworkid", homeworkId);
        params.put("homeworkassignid", homeworkAssignId);
        params.put("pagesize", pageSize);
        params.put("pageindex", pageIndex);
        //获得请求返回的结果(xml文档)
        InputStream is = httpClient.openGetStream(ApiUrls.errorQuesCatesForAssignUrl, params);
        if (is == null) {
            ls = null;
        } else {
            ls = parseHomeworkStatistics(is);
        }

        return ls;
    }

    /**
     * Rebuilds a nested structure: each HW_ErrorQuesCates element is one student entry holding a
     * category list, a list of wrong questions and a list of correct questions. Six cursor
     * variables track the open list and item at each level, and an end tag moves a finished child
     * into its parent. For example, a student with QuestionID 9 under ErrorQuesList and QuestionID
     * 11 under CorrectQuesList yields one bean whose wrong-question list holds 9 and whose
     * correct-question list holds 11.
     */
    private List<StudentStatisticsBean> parseHomeworkStatistics(InputStream is) {
        List<StudentStatisticsBean> ls = null;
        StudentStatisticsBean item = null;
        List<CategoryForStudentBean> categoryList = null;
        CategoryForStudentBean categoryItem = null;
        List<QuestionForStudentBean> questionList = null;
        QuestionForStudentBean questionItem = null;
        List<QuestionForStudentBean> correctQuestionList = null;
        QuestionForStudentBean currentCorrectQuesItem = null;
        try {
            XmlPullParser parser = android.util.Xml.newPullParser();
            parser.setInput(is, "UTF-8");
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                String nodeName = parser.getName();
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        ls = new ArrayList<StudentStatisticsBean>();
                        break;
                    case XmlPullParser.START_TAG:
                        if ("HW_ErrorQuesCates".equals(nodeName)) {
                            item = new StudentStatisticsBean();
                        } else if ("StudentID".equals(nodeName)) {
                            item.setStudentId(Integer.valueOf(parser.nextText()));
                        } else if ("Minutes".equals(nodeName)) {
                            item.setMinutes(Integer.valueOf(parser.nextText()));
                        } else if ("CategoryList".equals(nodeName)) {
                            categoryList = new ArrayList<CategoryForStudentBean>();
                        } else if ("HW_ErrorQuesCate".equals(nodeName)) {
                            categoryItem = new CategoryForStudentBean();
                        } else if ("CategoryID".equals(nodeName)) {
                            categoryItem.setCategoryId(Integer.valueOf(parser.nextText()));
                        } else if ("CategoryName".equals(nodeName)) {
                            categoryItem.setCategoryName(parser.nextText());
                        } else if ("ErrorQuesList".equals(nodeName)) {
                            questionList = new ArrayList<QuestionForStudentBean>();
                        } else if ("HW_ErrorCateQues".equals(nodeName)) {
                            questionItem = new QuestionForStudentBean();
                        } else if ("CorrectQuesList".equals(nodeName)) {
                            correctQuestionList = new ArrayList<QuestionForStudentBean>();
                        } else if ("HW_CorrCateQues".equals(nodeName)) {
                            currentCorrectQuesItem = new QuestionForStudentBean();
                        } else if ("QuestionID".equals(nodeName)) {
                            // Question fields are shared by both question lists. Whether an
                            // HW_CorrCateQues item is currently open decides the target: while one
                            // is open (non-null) the value goes to it, otherwise to the
                            // wrong-question item. The correct-question cursor is reset to null at
                            // its end tag, so later wrong-question fields route back correctly.
                            Integer ssss = Integer.valueOf(parser.nextText());
                            if (currentCorrectQuesItem == null) {
                                questionItem.setQuestionId(ssss);
                            } else {
                                currentCorrectQuesItem.setQuestionId(ssss);
                            }
                        } else if ("QuesTypeID".equals(nodeName)) {
                            Integer m = Integer.valueOf(parser.nextText());
                            if (currentCorrectQuesItem == null) {
                                questionItem.setQuesTypeId(m);
                            } else {
                                currentCorrectQuesItem.setQuesTypeId(m);
                            }
                        } else if ("StudentAnswer".equals(nodeName)) {
                            String stuAnswer = parser.nextText();
                            if (currentCorrectQuesItem == null) {
                                questionItem.setStudentAnswer(stuAnswer);
                            } else {
                                currentCorrectQuesItem.setStudentAnswer(stuAnswer);
                            }
                        } else if ("QuesAnswer".equals(nodeName)) {
                            String quesAnswer = parser.nextText();
                            if (currentCorrectQuesItem == null) {
                                questionItem.setQuesAnswer(quesAnswer);
                            } else {
                                currentCorrectQuesItem.setQuesAnswer(quesAnswer);
                            }
                        } else if ("OrderNumber".equals(nodeName)) {
                            Integer order = Integer.valueOf(parser.nextText());
                            if (currentCorrectQuesItem == null) {
                                questionItem.setOrderNumber(order);
                            } else {
                                currentCorrectQuesItem.setOrderNumber(order);
                            }
                        } else if ("QuesNumber".equals(nodeName)) {
                            Integer num = Integer.valueOf(parser.nextText());
                            if (currentCorrectQuesItem == null) {
                                questionItem.setQuesNumber(num);
                            } else {
                                currentCorrectQuesItem.setQuesNumber(num);
                            }
                        } else if ("questypename".equals(nodeName)) {
                            String quesTypeName = parser.nextText();
                            if (currentCorrectQuesItem == null) {
                                questionItem.setQuesTypeName(quesTypeName);
                            } else {
                                currentCorrectQuesItem.setQuesTypeName(quesTypeName);
                            }
                        } else if ("Score".equals(nodeName)) {
                            // Score is parsed as an integer, so a decimal text such as 2.5 throws
                            // NumberFormatException and discards the whole result list.
                            int s = Integer.valueOf(parser.nextText());
                            if (currentCorrectQuesItem == null) {
                                questionItem.setScore(s);
                            } else {
                                currentCorrectQuesItem.setScore(s);
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // Each end tag checks that its parent container exists before adding. A
                        // child end tag with no open list is ignored rather than added. Resetting
                        // each cursor to null afterwards lets the next sibling start clean.
                        if ("HW_ErrorQuesCate".equals(nodeName) && categoryList != null) {
                            categoryList.add(categoryItem);
                            categoryItem = null;
                        } else if ("CategoryList".equals(nodeName) && item != null) {
                            item.setCategorys(categoryList);
                            categoryList = null;
                        } else if ("HW_ErrorCateQues".equals(nodeName) && questionList != null) {
                            questionList.add(questionItem);
                            questionItem = null;
                        } else if ("ErrorQuesList".equals(nodeName) && item != null) {
                            item.setQuestions(questionList);
                            questionList = null;
                        } else if ("HW_CorrCateQues".equals(nodeName) && correctQuestionList != null) {
                            correctQuestionList.add(currentCorrectQuesItem);
                            currentCorrectQuesItem = null;
                        } else if ("CorrectQuesList".equals(nodeName) && item != null) {
                            item.setCorrectQuestions(correctQuestionList);
                            correctQuestionList = null;
                        } else if ("HW_ErrorQuesCates".equals(nodeName) && ls != null) {
                            ls.add(item);
                            item = null;
                        }
                        break;
                }
                event = parser.next();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            ls = null;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            ls = null;
        } catch (IOException e) {
            e.printStackTrace();
            ls = null;
        }
        return ls;
    }

    /**
     * 大专题更新作业信息
     *
     * @param trType
     * @param homeworkId
     * @param homeworkName
     * @param quesIds
     * @return
     */
    public String updateHomework(String trType, String homeworkId,
                                 String homeworkName, String quesIds) {
        // Trainer type and homework id go in the first map; the new name and the question id list
        // go in the second map of openPostStream. The result is null with no stream, otherwise the
        // success text from parseSuccessString ("" when absent, "false" on a parse error).
        String msg = null;
        SignedHttpClient httpClient = new SignedHttpClient(context);
        //设定网络参数
        Map<String, String> params = new HashMap<String, String>();
        params.put("trtype", trType);
        params.put("homeworkid", homeworkId);

        Map<String, String> fileParams = new HashMap<String, String>();
        fileParams.put("homeworkname", homeworkName);
        fileParams.put("quesids", quesIds);
        //获得请求返回的结果(xml文档)
        InputStream is = httpClient.openPostStream(ApiUrls.updateHomeWorkUrl,
                params, fileParams);
        if (is == null) {
            msg = null;
        } else {
            msg = parseSuccessString(is);
        }
        return msg;
    }

    /**
     * 获取题库id
     *
     * @param userId
     * @param bankId
     * @param teachMaterialId
     * @param gradeId
     * @param trType
     * @return
     */
    public String getQuestionBankId(String userId, String bankId, String teachMaterialId,
                                    String gradeId, String trType) {
        // Sends the five identifiers through openGetStream to addTeachMaterialUrl and returns the
        // success element's text, which the caller takes as the bank id. The result is null when
        // no stream comes back, "" when no success element exists, and "false" when parsing fails.
        String msg = null;

        SignedHttpClient httpClient = new SignedHttpClient(context);
        //设定网络参数
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", userId);
        params.put("bankId", bankId);
        params.put("teachmaterialid", teachMaterialId);
        params.put("gradeid", gradeId);
        params.put("trtype", trType);
        //获得请求返回的结果(xml文档)
        InputStream is = httpClient.openGetStream(ApiUrls.addTeachMaterialUrl, params);
        if (is == null) {
            msg = null;
        } else {
            msg = parseSuccessString(is);
        }
        return msg;
    }

    /**
     * 通过教材ID获取树形题目分类
     */
    public List<QuesCategoryBean> getCategoryTree(String bankId, String tid) {
        // Sends bankId and tid to tmAndGradesUrl and reuses parseCategories, so the result has the
        // same flat shape as the other two category lookups.
        List<QuesCategoryBean> ls = null;
        SignedHttpClient httpClient = new SignedHttpClient(context);
        //设定网络参数
        Map<String, String> params = new HashMap<String, String>();
        params.put("bankId", bankId);
        params.put("tid", tid);
        //获得请求返回的结果(xml文档)
        InputStream is = httpClient.openGetStream(ApiUrls.tmAndGradesUrl, params);
        if (is == null) {
            ls = null;
        } else {
            ls = parseCategories(is);
        }

        return ls;
    }

    /**
     * Each nodes element becomes one QuesCategoryBean holding nodeid, nodename and ordernumber,
     * appended in document order. The list is not sorted by ordernumber here; callers that need
     * that order must sort it themselves.
     */
    private List<QuesCategoryBean> parseCategories(InputStream is) {
        List<QuesCategoryBean> ls = null;
        QuesCategoryBean item = null;
        try {
            XmlPullParser parser = android.util.Xml.newPullParser();
            parser.setInput(is, "UTF-8");
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                String nodeName = parser.getName();
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        ls = new ArrayList<QuesCategoryBean>();
                        break;
                    case XmlPullParser.START_TAG:
                        if ("nodes".equals(nodeName)) {
                            item = new QuesCategoryBean();
                        } else if ("nodeid".equals(nodeName)) {
                            item.setId(Integer.valueOf(parser.nextText()));
                        } else if ("nodename".equals(nodeName)) {
                            item.setCategory(parser.nextText());
                        } else if ("ordernumber".equals(nodeName)) {
                            item.setOrderIndex(Integer.valueOf(parser.nextText()));
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("nodes".equals(nodeName)) {
                            ls.add(item);
                        }
                        break;
                }
                event = parser.next();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            ls = null;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            ls = null;
        } catch (IOException e) {
            e.printStackTrace();
            ls = null;
        }
        return ls;
    }

    /**
     * The type argument is sent as text. The result is a single bean holding two sets of numbered
     * fields, or null when no stream arrives or the parse fails.
     */
    public PayOrderInfoBean getPayOrderInfo(int type) {
        PayOrderInfoBean b = null;

        SignedHttpClient httpClient = new SignedHttpClient(context);
        //设定网络参数
        Map params = new HashMap();
        params.put("type", type + "");
        //获得请求返回的结果(xml文档)
        InputStream is = httpClient.openGetStream(ApiUrls.defaultPayOrderInfoUrl, params);
        if (is == null) {
            b = null;
        } else {
            b = parsePayOrderInfo(is);
        }

        return b;
    }

    /**
     * No wrapper element is needed: one bean is created at START_DOCUMENT and each recognised tag,
     * at any depth, overwrites its field, so a repeated tag keeps the last value. All twelve
     * fields are integers, so one non-numeric value, such as a decimal price, makes the whole
     * result null.
     */
    private PayOrderInfoBean parsePayOrderInfo(InputStream is) {
        PayOrderInfoBean item = null;
        try {
            XmlPullParser parser = android.util.Xml.newPullParser();
            parser.setInput(is, "UTF-8");
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                String nodeName = parser.getName();
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        item = new PayOrderInfoBean();
                        break;
                    case XmlPullParser.START_TAG:
                        if ("year1".equals(nodeName)) {
                            item.setYear1(Integer.valueOf(parser.nextText()));
                        } else if ("month1".equals(nodeName)) {
                            item.setMonth1(Integer.valueOf(parser.nextText()));
                        } else if ("day1".equals(nodeName)) {
                            item.setDay1(Integer.valueOf(parser.nextText()));
                        } else if ("price1".equals(nodeName)) {
                            item.setPrice1(Integer.valueOf(parser.nextText()));
                        } else if ("normalpoint1".equals(nodeName)) {
                            item.setNormalPoint1(Integer.valueOf(parser.nextText()));
                        } else if ("seniorpoint1".equals(nodeName)) {
                            item.setSeniorPoint1(Integer.valueOf(parser.nextText()));
                        } else if ("year2".equals(nodeName)) {
                            item.setYear2(Integer.valueOf(parser.nextText()));
                        } else if ("month2".equals(nodeName)) {
                            item.setMonth2(Integer.valueOf(parser.nextText()));
                        } else if ("day2".equals(nodeName)) {
                            item.setDay2(Integer.valueOf(parser.nextText()));
                        } else if ("price2".equals(nodeName)) {
                            item.setPrice2(Integer.valueOf(parser.nextText()));
                        } else if ("normalpoint2".equals(nodeName)) {
                            item.setNormalPoint2(Integer.valueOf(parser.nextText()));
                        } else if ("seniorpoint2".equals(nodeName)) {
                            item.setSeniorPoint2(Integer.valueOf(parser.nextText()));
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                event = parser.next();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            item = null;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            item = null;
        } catch (IOException e) {
            e.printStackTrace();
            item = null;
        }
        return item;
    }

    /**
     * 根据年级获得大专题列表
     */
    public ArrayList<TRHomeworkBean> getTrHomeworks(String gradeId) {
        // Fetches the item list for one grade id and returns the ArrayList built by
        // parseTrHomeworks, or null on a missing stream or a failed parse.
        ArrayList<TRHomeworkBean> ls = null;
        SignedHttpClient httpClient = new SignedHttpClient(context);
        //设定网络参数
        Map<String, String> params = new HashMap<String, String>();
        params.put("gradeid", gradeId);
        //获得请求返回的结果(xml文档)
        InputStream is = httpClient.openGetStream(ApiUrls.bigHomeWorkListByGradeUrl, params);
        if (is == null) {
            ls = null;
        } else {
            ls = parseTrHomeworks(is);
        }

        return ls;
    }

    /**
     * Each trhomework element becomes one TRHomeworkBean with an integer id, a name and an integer
     * question count. The bean reference is cleared after it is stored so each element starts with
     * a new object.
     */
    private ArrayList<TRHomeworkBean> parseTrHomeworks(InputStream is) {
        ArrayList<TRHomeworkBean> ls = null;
        TRHomeworkBean item = null;
        try {
            XmlPullParser parser = android.util.Xml.newPullParser();
            parser.setInput(is, "UTF-8");
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                String nodeName = parser.getName();
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        ls = new ArrayList<TRHomeworkBean>();
                        break;
                    case XmlPullParser.START_TAG:
                        if ("trhomework".equals(nodeName)) {
                            item = new TRHomeworkBean();
                        } else if ("trhomeworkid".equals(nodeName)) {
                            item.setTrHomeworkId(Integer.valueOf(parser.nextText()));
                        } else if ("trhomeworkname".equals(nodeName)) {
                            item.setTrHomeworkName(parser.nextText());
                        } else if ("quesnumber".equals(nodeName)) {
                            item.setQuesNumber(Integer.valueOf(parser.nextText()));
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("trhomework".equals(nodeName)) {
                            ls.add(item);
                            item = null;
                        }
                        break;
                }
                event = parser.next();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            ls = null;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            ls = null;
        } catch (IOException e) {
            e.printStackTrace();
            ls = null;
        }
        return ls;
    }

    /**
     * 获取老师个人信息
     *
     * @param userId 用户ID
     * @return
     */
    public TeacherInfoBean getTeacherInfo(String userId) {
        // Fetches one teacher profile for the user id. The result is the bean from
        // parseTeacherInfo, or null when no stream arrives or parsing fails.
        TeacherInfoBean b = null;
        SignedHttpClient httpClient = new SignedHttpClient(context);
        //设定网络参数
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", userId);
        //获得请求返回的结果(xml文档)
        InputStream is = httpClient.openGetStream(ApiUrls.teacherInfoUrl, params);
        if (is == null) {
            b = null;
        } else {
            b = parseTeacherInfo(is);
        }

        return b;
    }

    /**
     * Fills one TeacherInfoBean from top-level fields and collects every bankduedate element into
     * a separate list. The list is attached only after the loop ends, so a failed parse returns
     * null rather than a bean with a partial list.
     */
    private TeacherInfoBean parseTeacherInfo(InputStream is) {
        TeacherInfoBean item = null;
        BankDueDate dueDateItem = null;
        List<BankDueDate> dueDateList = null;
        try {
            XmlPullParser parser = android.util.Xml.newPullParser();
            parser.setInput(is, "UTF-8");
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                String nodeName = parser.getName();
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        item = new TeacherInfoBean();
                        dueDateList = new ArrayList<BankDueDate>();
                        break;
                    case XmlPullParser.START_TAG:
                        if ("msg".equals(nodeName)) {
                            item.setMsg(parser.nextText());
                        } else if ("userid".equals(nodeName)) {
                            item.setUserId(parser.nextText());
                        } else if ("username".equals(nodeName)) {
                            item.setUserName(parser.nextText());
                        } else if ("schoolid".equals(nodeName)) {
                            item.setSchoolId(parser.nextText());
                        } else if ("schoolname".equals(nodeName)) {
                            item.setSchoolName(parser.nextText());
                        } else if ("type".equals(nodeName)) {
                            item.setType(parser.nextText());
                        } else if ("trialduedate".equals(nodeName)) {
                            item.setTrialDueDate(parser.nextText());
                        } else if ("normalpoint".equals(nodeName)) {
                            // normalpoint, seniorpoint and rmb must be integer text; any other
                            // value makes the whole profile null.
                            item.setNormalPoint(Integer.valueOf(parser.nextText()));
                        } else if ("seniorpoint".equals(nodeName)) {
                            item.setSeniorPoint(Integer.valueOf(parser.nextText()));
                        } else if ("serverdate".equals(nodeName)) {
                            item.setServerDate(parser.nextText());
                        } else if ("rmb".equals(nodeName)) {
                            item.setRmb(Integer.valueOf(parser.nextText()));
                        } else if ("bankduedate".equals(nodeName)) {
                            dueDateItem = new BankDueDate();
                        } else if ("bankid".equals(nodeName)) {
                            // bankid, bankname and duedate are read only while a bankduedate
                            // element is open. Outside one, the branch does nothing and the
                            // element's text is skipped as an ordinary text event.
                            if (dueDateItem != null) {
                                dueDateItem.setBankId(Integer.valueOf(parser.nextText()));
                            }
                        } else if ("bankname".equals(nodeName)) {
                            if (dueDateItem != null) {
                                dueDateItem.setBankName(parser.nextText());
                            }

                        } else if ("duedate".equals(nodeName)) {
                            if (dueDateItem != null) {
                                dueDateItem.setDueDate(parser.nextText());
                            }

                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("bankduedate".equals(nodeName)) {
                            dueDateList.add(dueDateItem);
                            dueDateItem = null;
                        }
                        break;
                }
                event = parser.next();
            }
            // Runs only if the loop finished without an exception, so the attached list holds
            // exactly the completed bankduedate entries in document order.
            item.setBankDueDateList(dueDateList);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            item = null;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            item = null;
        } catch (IOException e) {
            e.printStackTrace();
            item = null;
        }
        return item;
    }

    /**
     * 同步用户状态
     *
     * @param userId   用户ID
     * @param userName 用户名
     * @param client   客户端
     * @param bankId   题库ID
     * @param schoolId 学校ID
     * @return
     */
    public SyncReturnBean syncUser(String userId, String userName, String client, int bankId, String schoolId) {
        // Parameter keys here are camelCase, unlike most other requests. The user name is
        // URL-encoded with the platform default charset, the bank id is turned into text, and the
        // other values are sent as given. The result is null for a missing stream or a failed
        // parse.
        SyncReturnBean b = null;
        SignedHttpClient httpClient = new SignedHttpClient(context);
        //设定网络参数
        Map params = new HashMap();
        params.put("userId", userId);
        params.put("userName", URLEncoder.encode(userName));
        params.put("client", client);
        params.put("bankId", bankId + "");
        params.put("schoolId", schoolId);
        //获得请求返回的结果(xml文档)
        InputStream is = httpClient.openGetStream(ApiUrls.syncUserStatusUrl, params);
        if (is == null) {
            b = null;
        } else {
            b = parseSyncReturn(is);
        }

        return b;
    }

    /**
     * Unlike the other parsers, it checks tag names on every event without switching on the event
     * type. The bean is created up front, so a document with none of the three elements still
     * yields a bean with default values. Every exception type is caught and turns the result into
     * null.
     */
    private SyncReturnBean parseSyncReturn(InputStream is) {
        SyncReturnBean item = new SyncReturnBean();
        try {
            XmlPullParser parser = android.util.Xml.newPullParser();
            parser.setInput(is, "UTF-8");
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                String nodeName = parser.getName();
                if ("expireflag".equals(nodeName)) {
                    // The element's text becomes true only when it reads true in any case;
                    // anything else, including an empty element, sets the flag to false.
                    item.setIsExpire(Boolean.valueOf(parser.nextText()));
                } else if ("sflag".equals(nodeName)) {
                    item.setsFlag(Boolean.valueOf(parser.nextText()));
                } else if ("error".equals(nodeName)) {
                    item.setError(parser.nextText());
                }

                event = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
            item = null;
        }
        return item;
    }

    /**
     * 按分数获得学生列表
     *
     * @param homeworkId 作业ID
     * @param classId    班级ID
     * @return
     */
    public StudentGradeBean getStudentGradesByClass(String homeworkId, String classId) {
        // Fetches students grouped into four score bands for one homework and class, using the
        // toolStudentListByScoreUrl endpoint. The result is null on a missing stream or a failed
        // parse.
        StudentGradeBean b = null;
        SignedHttpClient httpClient = new SignedHttpClient(context);
        //设定网络参数
        Map<String, String> params = new HashMap<String, String>();
        params.put("homeworkid", homeworkId);
        params.put("classid", classId);
        //获得请求返回的结果(xml文档)
        InputStream is = httpClient.openGetStream(ApiUrls.toolStudentListByScoreUrl, params);
        if (is == null) {
            b = null;
        } else {
            b = parseStudentGrades(is);
        }

        return b;
    }

    /**
     * Same parser as getStudentGradesByClass, but keyed on the assignment id and sent to
     * studentListByHomeWorkScoreUrl.
     */
    public StudentGradeBean getStudentGradesByAssign(String homeworkId, String homeworkAssignId) {
        StudentGradeBean b = null;
        SignedHttpClient httpClient = new SignedHttpClient(context);
        //设定网络参数
        Map<String, String> params = new HashMap<String, String>();
        params.put("homeworkid", homeworkId);
        params.put("homeworkassignid", homeworkAssignId);
        //获得请求返回的结果(xml文档)
        InputStream is = httpClient.openGetStream(ApiUrls.studentListByHomeWorkScoreUrl, params);
        if (is == null) {
            b = null;
        } else {
            b = parseStudentGrades(is);
        }

        return b;
    }

    /**
     * Sorts students into four lists according to the wrapper tag (you, liang, zhong or cha) each
     * one appears in. All four lists are created at START_DOCUMENT and attached after the loop, so
     * a successful parse gives four non-null lists, any of which may be empty.
     */
    private StudentGradeBean parseStudentGrades(InputStream is) {
        StudentGradeBean item = null;
        StudentBean youItem = null;
        List<StudentBean> youList = null;
        StudentBean liangItem = null;
        List<StudentBean> liangList = null;
        StudentBean zhongItem = null;
        List<StudentBean> zhongList = null;
        StudentBean chaItem = null;
        List<StudentBean> chaList = null;
        try {
            XmlPullParser parser = android.util.Xml.newPullParser();
            parser.setInput(is, "UTF-8");
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                String nodeName = parser.getName();
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        item = new StudentGradeBean();
                        youList = new ArrayList<StudentBean>();
                        liangList = new ArrayList<StudentBean>();
                        zhongList = new ArrayList<StudentBean>();
                        chaList = new ArrayList<StudentBean>();
                        break;
                    case XmlPullParser.START_TAG:
                        if ("you".equals(nodeName)) {
                            youItem = new StudentBean();
                        } else if ("liang".equals(nodeName)) {
                            liangItem = new StudentBean();
                        } else if ("zhong".equals(nodeName)) {
                            zhongItem = new StudentBean();
                        } else if ("cha".equals(nodeName)) {
                            chaItem = new StudentBean();
                        } else if ("studentid".equals(nodeName)) {
                            // The open wrapper is found by checking the four cursors in a fixed
                            // order and taking the first non-null one. Each cursor is reset at its
                            // own end tag, so only one is open at a time and the order matters
                            // only if wrappers nest.
                            Integer s = Integer.valueOf(parser.nextText());
                            if (youItem != null) {
                                youItem.setStudentId(s);
                            } else if (liangItem != null) {
                                liangItem.setStudentId(s);
                            } else if (zhongItem != null) {
                                zhongItem.setStudentId(s);
                            } else if (chaItem != null) {
                                chaItem.setStudentId(s);
                            }
                        } else if ("studentname".equals(nodeName)) {
                            String sName = parser.nextText();
                            if (youItem != null) {
                                youItem.setStudentName(sName);
                            } else if (liangItem != null) {
                                liangItem.setStudentName(sName);
                            } else if (zhongItem != null) {
                                zhongItem.setStudentName(sName);
                            } else if (chaItem != null) {
                                chaItem.setStudentName(sName);
                            }
                        } else if ("score".equals(nodeName)) {
                            // Scores are parsed as floats, so a text such as 87.5 is kept as
                            // given, while an empty or non-numeric score makes the whole result
                            // null.
                            float s = Float.valueOf(parser.nextText());
                            if (youItem != null) {
                                youItem.setScore(s);
                            } else if (liangItem != null) {
                                liangItem.setScore(s);
                            } else if (zhongItem != null) {
                                zhongItem.setScore(s);
                            } else if (chaItem != null) {
                                chaItem.setScore(s);
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("you".equals(nodeName)) {
                            youList.add(youItem);
                            youItem = null;
                        } else if ("liang".equals(nodeName)) {
                            liangList.add(liangItem);
                            liangItem = null;
                        } else if ("zhong".equals(nodeName)) {
                            zhongList.add(zhongItem);
                            zhongItem = null;
                        } else if ("cha".equals(nodeName)) {
                            chaList.add(chaItem);
                            chaItem = null;
                        }
                        break;
                }
                event = parser.next();
            }
            item.setYouStudents(youList);
            item.setLiangStudents(liangList);
            item.setZhongStudents(zhongList);
            item.setChaStudents(chaList);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            item = null;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            item = null;
        } catch (IOException e) {
            e.printStackTrace();
            item = null;
        }
        return item;
    }

    /**
     * 按班级获得提交状态
     *
     * @param homeworkId 作业ID
     * @param classId    班级ID
     * @return
     */
    public SubmitOrNotBean getSubmitStatusByClass(String homeworkId, String classId) {
        // Fetches submitted and not-submitted students for one homework and class through
        // toolStudentListByHomeWorkUrl, parsed by parseSubmitStatus.
        SubmitOrNotBean b = null;
        SignedHttpClient httpClient = new SignedHttpClient(context);
        //设定网络参数
        Map<String, String> params = new HashMap<String, String>();
        params.put("homeworkid", homeworkId);
        params.put("classid", classId);
        //获得请求返回的结果(xml文档)
        InputStream is = httpClient.openGetStream(ApiUrls.toolStudentListByHomeWorkUrl, params);
        if (is == null) {
            b = null;
        } else {
            b = parseSubmitStatus(is);
        }

        return b;
    }

    /**
     * Same parser as getSubmitStatusByClass, but keyed on the assignment id and sent to
     * studentListByHomeWorkUrl.
     */
    public SubmitOrNotBean getSubmitStatusByAssign(String homeworkId, String homeworkAssignId) {
        SubmitOrNotBean b = null;
        SignedHttpClient httpClient = new SignedHttpClient(context);
        //设定网络参数
        Map<String, String> params = new HashMap<String, String>();
        params.put("homeworkid", homeworkId);
        params.put("homeworkassignid", homeworkAssignId);
        //获得请求返回的结果(xml文档)
        InputStream is = httpClient.openGetStream(ApiUrls.studentListByHomeWorkUrl, params);
        if (is == null) {
            b = null;
        } else {
            b = parseSubmitStatus(is);
        }

        return b;
    }

    /**
     * Puts each student into a submitted or not-submitted list according to its wrapper tag, then
     * attaches both lists after the loop. A successful parse gives two non-null lists; any
     * exception gives null.
     */
    private SubmitOrNotBean parseSubmitStatus(InputStream is) {
        SubmitOrNotBean item = null;
        StudentBean submitItem = null;
        StudentBean notSubmitItem = null;
        List<StudentBean> submitList = null;
        List<StudentBean> notSubmitList = null;

        try {
            XmlPullParser parser = android.util.Xml.newPullParser();
            parser.setInput(is, "UTF-8");
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                String nodeName = parser.getName();
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        item = new SubmitOrNotBean();
                        submitList = new ArrayList<StudentBean>();
                        notSubmitList = new ArrayList<StudentBean>();
                        break;
                    case XmlPullParser.START_TAG:
                        if ("submit".equals(nodeName)) {
                            submitItem = new StudentBean();
                        } else if ("notsubmit".equals(nodeName)) {
                            notSubmitItem = new StudentBean();
                        } else if ("studentid".equals(nodeName)) {
                            // Fields go to the submit cursor first and to the not-submit cursor
                            // only when no submit element is open. Each cursor is reset at its own
                            // end tag, so the fields of a notsubmit element reach the right bean.
                            Integer s = Integer.valueOf(parser.nextText());
                            if (submitItem != null) {
                                submitItem.setStudentId(s);
                            } else if (notSubmitItem != null) {
                                notSubmitItem.setStudentId(s);
                            }
                        } else if ("studentname".equals(nodeName)) {
                            String sName = parser.nextText();
                            if (submitItem != null) {
                                submitItem.setStudentName(sName);
                            } else if (notSubmitItem != null) {
                                notSubmitItem.setStudentName(sName);
                            }
                        } else if ("studentnumber".equals(nodeName)) {
                            String sNum = parser.nextText();
                            if (submitItem != null) {
                                submitItem.setStudentNumber(sNum);
                            } else if (notSubmitItem != null) {
                                notSubmitItem.setStudentNumber(sNum);
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("submit".equals(nodeName)) {
                            submitList.add(submitItem);
                            submitItem = null;
                        } else if ("notsubmit".equals(nodeName)) {
                            notSubmitList.add(notSubmitItem);
                            notSubmitItem = null;
                        }
                        break;
                }
                event = parser.next();
            }
            item.setSubmitStudents(submitList);
            item.setNotSubmitStudents(notSubmitList);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            item = null;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            item = null;
        } catch (IOException e) {
            e.printStackTrace();
            item = null;
        }
        return item;
    }

    /**
     * 获得大专题题目列表
     */
    public BigHomeworkBean getBigHomework(String homeworkId) {
        // Fetches the questions of one homework and returns the BigHomeworkBean built by
        // parseBigHomework, whose question list already has grouped questions expanded into their
        // children. The result is null on a missing stream or a failed parse.
        BigHomeworkBean b = null;
        SignedHttpClient httpClient = new SignedHttpClient(context);
        //设定网络参数
        Map<String, String> params = new HashMap<String, String>();
        params.put("homeworkid", homeworkId);
        //获得请求返回的结果(xml文档)
        InputStream is = httpClient.openGetStream(ApiUrls.bigHomeWorkQuesUrl, params);
        if (is == null) {
            b = null;
        } else {
            b = parseBigHomework(is);
        }

        return b;
    }

    /**
     * Each class element becomes one SetAsHomeworkBean. The class id must be integer text, while
     * ishomework and viewanswerstime are kept as text, so their meaning is left to the caller.
     */
    private ArrayList<SetAsHomeworkBean> parseSetAsHomework(InputStream is) {
        ArrayList<SetAsHomeworkBean> ls = null;
        SetAsHomeworkBean item = null;
        try {
            XmlPullParser parser = android.util.Xml.newPullParser();
            parser.setInput(is, "UTF-8");
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                String nodeName = parser.getName();
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        ls = new ArrayList<SetAsHomeworkBean>();
                        break;
                    case XmlPullParser.START_TAG:
                        if ("class".equals(nodeName)) {
                            item = new SetAsHomeworkBean();
                        } else if ("classid".equals(nodeName)) {
                            item.setClassId(Integer.valueOf(parser.nextText()));
                        } else if ("classname".equals(nodeName)) {
                            item.setClassName(parser.nextText());
                        } else if ("ishomework".equals(nodeName)) {
                            item.setIsHomework(parser.nextText());
                        } else if ("viewanswerstime".equals(nodeName)) {
                            item.setViewAnswersTime(parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("class".equals(nodeName)) {
                            ls.add(item);
                            item = null;
                        }
                        break;
                }
                event = parser.next();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            ls = null;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            ls = null;
        } catch (IOException e) {
            e.printStackTrace();
            ls = null;
        }
        return ls;
    }

    /**
     * 添加教辅到用于上传作业题库
     *
     * @param userId
     * @param bankId
     * @param bookCategoryId
     * @param bookId
     * @return
     */
    public boolean addBookToBank(String userId, String bankId, String bookCategoryId,
                                 String bookId) {
        // Sends the four identifiers through openGetStream to addMaterialsUrl and returns true
        // only when the response's success element reads true.
        boolean b = false;
        SignedHttpClient httpClient = new SignedHttpClient(context);
        //设定网络参数
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", userId);
        params.put("bankid", bankId);
        params.put("bookcategoryid", bookCategoryId);
        params.put("bookid", bookId);
        //获得请求返回的结果(xml文档)
        InputStream is = httpClient.openGetStream(ApiUrls.addMaterialsUrl, params);
        if (is == null) {
            b = false;
        } else {
            b = parseSuccessBoolean(is);
        }
        return b;
    }

    public String queryHomeworkState(String userId, String teachMaterialId,
                                     String gradeId, String trType) {
        // Concatenating with an empty string turns each id into text; a null id is sent as the
        // literal text null. The request goes to deleteTeachMaterialUrl, and the reply follows
        // parseSuccessText's rules ("false" when no stream or a parse error, "" when no success
        // element).
        String state = "false";

        SignedHttpClient httpClient = new SignedHttpClient(context);
        //设定网络参数
        Map params = new HashMap();
        params.put("userid", "" + userId);
        params.put("teachmaterialid", "" + teachMaterialId);
        params.put("gradeid", "" + gradeId);
        params.put("trtype", trType);
        //获得请求返回的结果(xml文档)
        InputStream is = httpClient.openGetStream(ApiUrls.deleteTeachMaterialUrl, params);
        if (is == null) {
            state = "false";
        } else {
            state = parseSuccessText(is);
        }

        return state;
    }

    /**
     * Keeps the text of the last success element, defaulting to "" when none is found, and
     * replaces the value with "false" on any parse failure. The event loop is the same as in
     * parseSuccessString and parsePublishResult.
     */
    private String parseSuccessText(InputStream is) {
        String wholeText = "";
        try {
            XmlPullParser parser = android.util.Xml.newPullParser();
            parser.setInput(is, "UTF-8");
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                String nodeName = parser.getName();
                switch (event) {
                    case XmlPullParser.START_TAG:
                        if ("success".equals(nodeName)) {
                            wholeText = parser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                event = parser.next();
            }
        } catch (NumberFormatException e) {
            wholeText = "false";
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            wholeText = "false";
            e.printStackTrace();
        } catch (IOException e) {
            wholeText = "false";
            e.printStackTrace();
        }

        return wholeText;
    }

    /**
     * 上传答案
     *
     * @param homeworkId
     * @param classId
     * @param studentId
     * @param quesId
     * @param quesNumber
     * @param answer
     * @param flag
     * @return
     */
    public String submitAnswer(String homeworkId, String homeworkAssignId, String classId, String studentId,
                               String quesId, String quesNumber, String answer, int flag, boolean isTool) {
        // Every identifier goes into the first map as text, with null becoming the text null and
        // flag becoming its decimal digits. Only the answer goes into the second map. isTool
        // chooses between toolUpdateScanResultUrl and updateScanResultUrl; both replies are read
        // with parseSuccessString.
        String msg = "false";

        SignedHttpClient httpClient = new SignedHttpClient(context);
        //设定网络参数
        Map map = new HashMap();
        Map params = new HashMap();
        map.put("homeworkid", "" + homeworkId);
        map.put("homeworkassignid", "" + homeworkAssignId);
        map.put("classid", "" + classId);
        map.put("studentid", "" + studentId);
        map.put("quesid", "" + quesId);
        map.put("quesnumber", quesNumber);

        map.put("flag", "" + flag);

        params.put("answer", "" + answer);

        //获得请求返回的结果(xml文档)
        InputStream is = null;
        if (isTool) {
            is = httpClient.openPostStream(ApiUrls.toolUpdateScanResultUrl, map, params);
        } else {
            is = httpClient.openPostStream(ApiUrls.updateScanResultUrl, map, params);
        }

        if (is == null) {
            msg = "false";
        } else {
            msg = parseSuccessString(is);
        }

        return msg;
    }

    public String postRequestResult(Map<String, String> map, Map<String, String> param) {
        // Sends caller-built maps unchanged to submitAnswerUrl. The result is "false" with no
        // stream, otherwise parseSuccessString's result.
        String msg = "false";

        SignedHttpClient httpClient = new SignedHttpClient(context);

        //获得请求返回的结果(xml文档)
        InputStream is = httpClient.openPostStream(ApiUrls.submitAnswerUrl, map, param);

        if (is == null) {
            msg = "false";
        } else {
            msg = parseSuccessString(is);
        }

        return msg;
    }

    /**
     * Reads the success element's text, e.g. "ok" from a success element holding ok. It gives ""
     * when the document has no success element and "false" when parsing fails. If several success
     * elements appear, the last one wins because each overwrites msg.
     */
    private String parseSuccessString(InputStream is) {
        String msg = "";
        try {
            XmlPullParser parser = android.util.Xml.newPullParser();
            parser.setInput(is, "UTF-8");
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                String nodeName = parser.getName();
                switch (event) {
                    case XmlPullParser.START_TAG:
                        if ("success".equals(nodeName)) {
                            msg = parser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                event = parser.next();
            }
        } catch (NumberFormatException e) {
            msg = "false";
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            msg = "false";
            e.printStackTrace();
        } catch (IOException e) {
            msg = "false";
            e.printStackTrace();
        }

        return msg;
    }

    /**
     * 按题型分类获得当前作业中错误题目各班级各同学集合
     *
     * @param homeworkId
     * @param homeworkAssignId
     * @return
     */
    public List<CategoryForClassifyBean> getCategoryStudents(int homeworkId, int homeworkAssignId, int classId, boolean isTool) {
        // Ints are turned into text before sending, and isTool chooses between
        // toolStudentsForErrorQuesCatesUrl and studentsForErrorQuesCatesUrl. The assignment id
        // goes under the key homeworkAssignId exactly as written.
        List<CategoryForClassifyBean> ls = null;

        SignedHttpClient httpClient = new SignedHttpClient(context);
        //设定网络参数
        Map params = new HashMap();
        params.put("homeworkid", homeworkId + "");
        params.put("homeworkAssignId", homeworkAssignId + "");
        params.put("classid", classId + "");

        InputStream is = null;
        //获得请求返回的结果(xml文档)
        if (isTool) {
            is = httpClient.openGetStream(ApiUrls.toolStudentsForErrorQuesCatesUrl, params);
        } else {
            is = httpClient.openGetStream(ApiUrls.studentsForErrorQuesCatesUrl, params);
        }
        if (is == null) {
            ls = null;
        } else {
            ls = parseCategoryStudents(is);
        }

        return ls;
    }

    /**
     * Builds one CategoryForClassifyBean per category element, each holding the students listed
     * inside its students element. The end tags for student, students and category close the three
     * nesting levels in order. A students list is attached to its category only when the students
     * end tag is seen.
     */
    private List<CategoryForClassifyBean> parseCategoryStudents(InputStream is) {
        List<CategoryForClassifyBean> ls = null;
        CategoryForClassifyBean item = null;
        StudentForClassifyBean studentItem = null;
        List<StudentForClassifyBean> studentList = null;
        try {
            XmlPullParser parser = android.util.Xml.newPullParser();
            parser.setInput(is, "UTF-8");
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                String nodeName = parser.getName();
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        ls = new ArrayList<CategoryForClassifyBean>();
                        break;
                    case XmlPullParser.START_TAG:
                        if ("category".equals(nodeName)) {
                            item = new CategoryForClassifyBean();
                        } else if ("categoryid".equals(nodeName)) {
                            item.setCategoryId(Integer.valueOf(parser.nextText()));
                        } else if ("students".equals(nodeName)) {
                            studentList = new ArrayList<StudentForClassifyBean>();
                        } else if ("student".equals(nodeName)) {
                            studentItem = new StudentForClassifyBean();
                        } else if ("studentid".equals(nodeName)) {
                            studentItem.setStudentId(Integer.valueOf(parser.nextText()));
                        } else if ("studentname".equals(nodeName)) {
                            studentItem.setStudentName(parser.nextText());
                        } else if ("quescount".equals(nodeName)) {
                            studentItem.setQuesCount(Integer.valueOf(parser.nextText()));
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("student".equals(nodeName)) {
                            studentList.add(studentItem);
                            studentItem = null;
                        } else if ("students".equals(nodeName)) {
                            item.setStudentForClassifyBeanList(studentList);
                            studentList = null;
                        } else if ("category".equals(nodeName)) {
                            ls.add(item);
                            item = null;
                        }
                        break;
                }
                event = parser.next();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            ls = null;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            ls = null;
        } catch (IOException e) {
            e.printStackTrace();
            ls = null;
        }
        return ls;
    }

    /**
     * 获得布置作业题目
     */
    public HomeworkCorrectBean getHomeworkCorrect(String homeworkId) {
        // Returns null when no stream arrives; otherwise it returns whatever parseHomeworkCorrect
        // produces. That can also be null when the response carries a message element or parsing
        // fails, so the bean created at the start is never returned.
        HomeworkCorrectBean b = new HomeworkCorrectBean();

        SignedHttpClient httpClient = new SignedHttpClient(context);
        //设定网络参数
        Map<String, String> params = new HashMap<String, String>();
        params.put("homeworkid", homeworkId);
        //获得请求返回的结果(xml文档)
        InputStream is = httpClient.openGetStream(ApiUrls.homeWorkQuestionUrl, params);
        if (is == null) {
            b = null;
        } else {
            b = parseHomeworkCorrect(is);
        }

        return b;
    }

    /**
     * Builds one HomeworkCorrectBean whose question list is flat. Top-level ques elements are
     * gathered into rawList, and any ques inside a childques element is gathered as a child of the
     * current top-level question. After the loop, grouped questions are replaced by their
     * children. A message element anywhere stops parsing and returns null at once.
     */
    private HomeworkCorrectBean parseHomeworkCorrect(InputStream is) {
        HomeworkCorrectBean item = null;
        ArrayList<QuesRandomBean> questionList = null;
        QuesRandomBean questionItem = null;
        QuesRandomBean childQuestionItem = null;
        ArrayList<QuesRandomBean> childQuestionList = null;
        List<QuesRandomBean> rawList = null;
        try {
            XmlPullParser parser = android.util.Xml.newPullParser();
            parser.setInput(is, "UTF-8");
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                String nodeName = parser.getName();
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if ("message".equals(nodeName)) {
                            // A message element means the server returned an error instead of
                            // homework data. The method returns null straight away and ignores the
                            // rest of the document.
                            return null;
                        } else if ("homeworkid".equals(nodeName)) {
                            // The bean and the raw question list are created only at homeworkid.
                            // So homeworkid must come before every other field and every ques
                            // element, or the following setters and adds would have no object to
                            // use.
                            item = new HomeworkCorrectBean();
                            rawList = new ArrayList<QuesRandomBean>();
                            Integer id = Integer.valueOf(parser.nextText());
                            item.setHomeworkId(id);
                        } else if ("gradeid".equals(nodeName)) {
                            item.setGradeId(Integer.valueOf(parser.nextText()));
                        } else if ("gradename".equals(nodeName)) {
                            item.setGradeName(parser.nextText());
                        } else if ("chapterid".equals(nodeName)) {
                            item.setChapterId(Integer.valueOf(parser.nextText()));
                        } else if ("chaptername".equals(nodeName)) {
                            item.setChapterName(parser.nextText());
                        } else if ("answercardrowcount".equals(nodeName)) {
                            item.setAnswerCardRowCount(Integer.valueOf(parser.nextText()));
                        } else if ("ques".equals(nodeName)) {
                            // childQuestionList is non-null only between a childques start and end
                            // tag, so it decides whether a ques element starts a top-level
                            // question or a child of the current one.
                            if (childQuestionList == null) {
                                questionItem = new QuesRandomBean();
                            } else {
                                childQuestionItem = new QuesRandomBean();
                            }
                        } else if ("quesid".equals(nodeName)) {
                            // Unlike most numeric fields in this class, a non-numeric quesid falls
                            // back to 0 instead of failing the whole parse; the same applies to
                            // bankid and point below.
                            int quesId = 0;
                            String s = parser.nextText();
                            try {
                                quesId = Integer.valueOf(s);
                            } catch (Exception e) {
                                // 非数字时按 0 处理
                            }
                            if (childQuestionItem == null) {
                                questionItem.setId(quesId);
                            } else {
                                childQuestionItem.setId(quesId);
                            }
                        } else if ("bankid".equals(nodeName)) {
                            int bankId = 0;
                            String s = parser.nextText();
                            try {
                                bankId = Integer.valueOf(s);
                            } catch (Exception e) {
                                // 非数字时按 0 处理
                            }
                            if (childQuestionItem == null) {
                                questionItem.setBankId(bankId);
                            } else {
                                childQuestionItem.setBankId(bankId);
                            }
                        } else if ("questype".equals(nodeName)) {
                            String quesType = parser.nextText();
                            if (childQuestionItem == null) {
                                questionItem.setQuesType(quesType);
                            } else {
                                childQuestionItem.setQuesType(quesType);
                            }
                        } else if ("questypeid".equals(nodeName)) {
                            String quesTypeId = parser.nextText();
                            if (childQuestionItem == null) {
                                questionItem.setQuesTypeId(quesTypeId);
                            } else {
                                childQuestionItem.setQuesTypeId(quesTypeId);
                            }
                        } else if ("zyt_quesdiff".equals(nodeName)) {
                            // The difficulty is always written to the top-level question, even
                            // when a child is open, so children get no difficulty from this
                            // response.
                            questionItem.setQuesDiff(parser.nextText());
                        } else if ("quesbody".equals(nodeName)) {
                            // Removes every occurrence of that marker text from the body before
                            // storing it; the rest of the text, including any markup, is kept as
                            // sent.
                            String quesBody = parser.nextText().replace("【题文】", "");
                            if (childQuestionItem == null) {
                                questionItem.setQuesBody(quesBody);
                            } else {
                                childQuestionItem.setQuesBody(quesBody);
                            }
                        } else if ("quesanswer".equals(nodeName)) {
                            String quesAnswer = parser.nextText();
                            if (childQuestionItem == null) {
                                questionItem.setQuesAnswer(quesAnswer);
                            } else {
                                childQuestionItem.setQuesAnswer(quesAnswer);
                            }
                        } else if ("quesparse".equals(nodeName)) {
                            String quesParse = parser.nextText();
                            if (childQuestionItem == null) {
                                questionItem.setQuesParse(quesParse);
                            } else {
                                childQuestionItem.setQuesParse(quesParse);
                            }
                        } else if ("optiona".equals(nodeName)) {
                            String optionA = parser.nextText();
                            if (childQuestionItem == null) {
                                questionItem.setOptionA(optionA);
                            } else {
                                childQuestionItem.setOptionA(optionA);
                            }
                        } else if ("optionb".equals(nodeName)) {
                            String optionB = parser.nextText();
                            if (childQuestionItem == null) {
                                questionItem.setOptionB(optionB);
                            } else {
                                childQuestionItem.setOptionB(optionB);
                            }
                        } else if ("optionc".equals(nodeName)) {
                            String optionC = parser.nextText();
                            if (childQuestionItem == null) {
                                questionItem.setOptionC(optionC);
                            } else {
                                childQuestionItem.setOptionC(optionC);
                            }
                        } else if ("optiond".equals(nodeName)) {
                            String optionD = parser.nextText();
                            if (childQuestionItem == null) {
                                questionItem.setOptionD(optionD);
                            } else {
                                childQuestionItem.setOptionD(optionD);
                            }
                        } else if ("optione".equals(nodeName)) {
                            String optionE = parser.nextText();
                            if (childQuestionItem == null) {
                                questionItem.setOptionE(optionE);
                            } else {
                                childQuestionItem.setOptionE(optionE);
                            }
                        } else if ("optionf".equals(nodeName)) {
                            String optionF = parser.nextText();
                            if (childQuestionItem == null) {
                                questionItem.setOptionF(optionF);
                            } else {
                                childQuestionItem.setOptionF(optionF);
                            }
                        } else if ("optiong".equals(nodeName)) {
                            String optionG = parser.nextText();
                            if (childQuestionItem == null) {
                                questionItem.setOptionG(optionG);
                            } else {
                                childQuestionItem.setOptionG(optionG);
                            }
                        } else if ("categoryid".equals(nodeName)) {
                            String categoryId = parser.nextText();
                            if (childQuestionItem == null) {
                                questionItem.setCategoryId(categoryId);
                            } else {
                                childQuestionItem.setCategoryId(categoryId);
                            }
                        } else if ("categoryname".equals(nodeName)) {
                            String categoryName = parser.nextText();
                            if (childQuestionItem == null) {
                                questionItem.setCategoryName(categoryName);
                            } else {
                                childQuestionItem.setCategoryName(categoryName);
                            }
                        } else if ("point".equals(nodeName)) {
                            String point = parser.nextText();
                            int p = 0;
                            try {
                                p = Integer.parseInt(point);
                            } catch (Exception e) {
                                // 非数字时按 0 处理
                            }
                            if (childQuestionItem == null) {
                                questionItem.setPoint(p);
                            } else {
                                childQuestionItem.setPoint(p);
                            }
                        } else if ("childques".equals(nodeName)) {
                            childQuestionList = new ArrayList<QuesRandomBean>();
                            // Marks the current top-level question as grouped. The flattening step
                            // after the loop uses this flag to swap the question for its children.
                            questionItem.setBigQues(true);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // Which list receives the finished question depends on the open child
                        // list. Top-level questions go to rawList; children go to the child list,
                        // which is attached to the parent when childques closes.
                        if ("ques".equals(nodeName)) {
                            if (childQuestionList == null) {
                                rawList.add(questionItem);
                                questionItem = null;
                            } else {
                                childQuestionList.add(childQuestionItem);
                                childQuestionItem = null;
                            }
                        } else if ("childques".equals(nodeName)) {
                            questionItem.setChildQuesList(childQuestionList);
                            childQuestionList = null;
                        }
                        break;
                }
                event = parser.next();
            }
            // 将大题展开为其子题
            questionList = new ArrayList<QuesRandomBean>();
            for (QuesRandomBean bigItem : rawList) {
                if (!bigItem.isBigQues()) {
                    questionList.add(bigItem);
                } else {
                    List<QuesRandomBean> cQuestionList = bigItem.getChildQuesList();
                    for (QuesRandomBean cq : cQuestionList) {
                        cq.setParentId(bigItem.getId());
                        cq.setParentQuesBody(bigItem.getQuesBody());
                        cq.setCategoryId(bigItem.getCategoryId());
                        cq.setCategoryName(bigItem.getCategoryName());
                        questionList.add(cq);
                    }
                }
            }
            item.setQuestionBeanList(questionList);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            item = null;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            item = null;
        } catch (IOException e) {
            e.printStackTrace();
            item = null;
        }
        return item;
    }

    /**
     * 班级作业参与者题目分类正确率
     *
     * @param homeworkId 作业id
     * @param classId    班级id
     * @return
     */
    public ArrayList<CategoryBean> getCategories(int homeworkId, int homeworkAssignId, int classId, boolean isTool) {
        // Ints are turned into text, and isTool chooses between toolQuesClassStatisticalUrl and
        // quesClassStatisticalUrl. The reply is parsed by parseCategoryList; null means no stream
        // or a failed parse.
        ArrayList<CategoryBean> ls = null;
        SignedHttpClient httpClient = new SignedHttpClient(context);
        //设定网络参数
        Map params = new HashMap();
        params.put("homeworkid", "" + homeworkId);
        params.put("homeworkassignid", "" + homeworkAssignId);
        params.put("classid", "" + classId);
        //获得请求返回的结果(xml文档)
        InputStream is = null;
        if (isTool) {
            is = httpClient.openGetStream(ApiUrls.toolQuesClassStatisticalUrl, params);
        } else {
            is = httpClient.openGetStream(ApiUrls.quesClassStatisticalUrl, params);
        }

        if (is == null) {
            ls = null;
        } else {
            ls = parseCategoryList(is);
        }

        return ls;
    }

    /**
     * Each category element becomes a CategoryBean with id, name, question count and accuracy
     * text. The accuracy is kept as text, so its format is whatever the server sends.
     */
    private ArrayList<CategoryBean> parseCategoryList(InputStream is) {
        ArrayList<CategoryBean> ls = null;
        CategoryBean item = null;
        try {
            XmlPullParser parser = android.util.Xml.newPullParser();
            parser.setInput(is, "UTF-8");
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                String nodeName = parser.getName();
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        ls = new ArrayList<CategoryBean>();
                        break;
                    case XmlPullParser.START_TAG:
                        if ("category".equals(nodeName)) {
                            item = new CategoryBean();
                        } else if ("categoryid".equals(nodeName)) {
                            Integer id = Integer.valueOf(parser.nextText());
                            item.setCategoryId(id);
                        } else if ("categoryname".equals(nodeName)) {
                            item.setCategoryName(parser.nextText());
                        } else if ("quescount".equals(nodeName)) {
                            Integer count = Integer.valueOf(parser.nextText());
                            item.setQuesCount(count);
                        } else if ("accuracy".equals(nodeName)) {
                            item.setAccuracy(parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("category".equals(nodeName)) {
                            // Gives every category an empty, mutable student list at its end tag,
                            // so callers can add students later without a null check.
                            item.setStudentForClassifyBeanList(new ArrayList<StudentForClassifyBean>());
                            ls.add(item);
                            item = null;
                        }
                        break;
                }
                event = parser.next();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            ls = null;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            ls = null;
        } catch (IOException e) {
            e.printStackTrace();
            ls = null;
        }
        return ls;
    }

    /**
     * 获取学生评分情况（根据作业id，班级id）
     *
     * @param homeworkId 作业id
     * @param classId    班级id
     * @return
     */
    public List<StudentStatisticsBean> getStudentStatistics(int homeworkId, int homeworkAssignId, int classId, boolean isTool) {
        // Same parameter set as getCategories; isTool chooses between toolStudentScoreListUrl and
        // studentScoreListUrl, and the reply is parsed by parseStudentStatistics.
        List<StudentStatisticsBean> ls = null;

        SignedHttpClient httpClient = new SignedHttpClient(context);
        //设定网络参数
        Map params = new HashMap();
        params.put("homeworkid", "" + homeworkId);
        params.put("homeworkassignid", "" + homeworkAssignId);
        params.put("classid", "" + classId);
        //获得请求返回的结果(xml文档)
        InputStream is = null;
        if (isTool) {
            is = httpClient.openGetStream(ApiUrls.toolStudentScoreListUrl, params);
        } else {
            is = httpClient.openGetStream(ApiUrls.studentScoreListUrl, params);
        }

        if (is == null) {
            ls = null;
        } else {
            ls = parseStudentStatistics(is);
        }

        return ls;
    }

    /**
     * Builds one StudentStatisticsBean per student element, holding homework id, student id,
     * student number, name, level text and minutes. Homework id, student id and minutes must be
     * integer text or the whole list becomes null.
     */
    private List<StudentStatisticsBean> parseStudentStatistics(InputStream is) {
        List<StudentStatisticsBean> ls = null;
        StudentStatisticsBean item = null;
        try {
            XmlPullParser parser = android.util.Xml.newPullParser();
            parser.setInput(is, "UTF-8");
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                String nodeName = parser.getName();
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        ls = new ArrayList<StudentStatisticsBean>();
                        break;
                    case XmlPullParser.START_TAG:
                        if ("allcount".equals(nodeName)) {
                            // allcount 节点不处理
                        } else if ("student".equals(nodeName)) {
                            item = new StudentStatisticsBean();
                        } else if ("homeworkid".equals(nodeName)) {
                            item.setHomeworkId(Integer.valueOf(parser.nextText()));
                        } else if ("studentid".equals(nodeName)) {
                            item.setStudentId(Integer.valueOf(parser.nextText()));
                        } else if ("studentnumber".equals(nodeName)) {
                            item.setStudentnumber(parser.nextText());
                        } else if ("studentname".equals(nodeName)) {
                            item.setStudentName(parser.nextText());
                        } else if ("homeworklevel".equals(nodeName)) {
                            item.setHomeworkLevel(parser.nextText());
                        } else if ("minutes".equals(nodeName)) {
                            item.setMinutes(Integer.valueOf(parser.nextText()));
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("student".equals(nodeName)) {
                            ls.add(item);
                            item = null;
                        }
                        break;
                }
                event = parser.next();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            ls = null;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            ls = null;
        } catch (IOException e) {
            e.printStackTrace();
            ls = null;
        }
        return ls;
    }

    /**
     * 作业概要信息
     *
     * @param trFlag
     */
    public HomeworkListViewFullBean getHomeworkListView(String userId, int curPage, int pageSize, String trFlag) {
        // Sends the user id, page number, page size and the trFlag text, then returns a bean
        // holding the total count and one page of entries. The result is null on a missing stream
        // or a failed parse.
        HomeworkListViewFullBean b = null;

        SignedHttpClient httpClient = new SignedHttpClient(context);
        //设定网络参数
        Map params = new HashMap();
        params.put("userid", userId);
        params.put("curpage", curPage + "");
        params.put("pagesize", pageSize + "");
        params.put("trflag", trFlag);
        //获得请求返回的结果(xml文档)
        InputStream is = httpClient.openGetStream(ApiUrls.homeWorkStatisticalDataUrl, params);
        if (is == null) {
            b = null;
        } else {
            b = parseHomeworkListView(is);
        }

        return b;
    }

    /**
     * Creates the outer bean and its list at START_DOCUMENT, fills allcount from anywhere in the
     * document, and adds one HomeWorkListViewBean per homework element. The catch blocks return
     * null directly, so the list is attached only after a complete parse.
     */
    private HomeworkListViewFullBean parseHomeworkListView(InputStream is) {
        HomeworkListViewFullBean item = null;
        HomeWorkListViewBean itemSub = null;
        List<HomeWorkListViewBean> list = null;
        try {
            XmlPullParser parser = android.util.Xml.newPullParser();
            parser.setInput(is, "UTF-8");
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                String nodeName = parser.getName();

                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        item = new HomeworkListViewFullBean();
                        list = new ArrayList<HomeWorkListViewBean>();
                        break;
                    case XmlPullParser.START_TAG:
                        if ("allcount".equals(nodeName)) {
                            item.setAllCount(Integer.valueOf(parser.nextText()));
                        } else if ("homework".equals(nodeName)) {
                            itemSub = new HomeWorkListViewBean();
                        } else if ("homeworkid".equals(nodeName)) {
                            itemSub.setHomeworkId(Integer.valueOf(parser.nextText()));
                        } else if ("homeworkname".equals(nodeName)) {
                            itemSub.setHomeworkName(parser.nextText());
                        } else if ("homeworkassignid".equals(nodeName)) {
                            itemSub.setHomeworkAssignId(Integer.valueOf(parser.nextText()));
                        } else if ("classid".equals(nodeName)) {
                            itemSub.setClassId(Integer.valueOf(parser.nextText()));
                        } else if ("bankid".equals(nodeName)) {
                            itemSub.setBankId(Integer.valueOf(parser.nextText()));
                        } else if ("classname".equals(nodeName)) {
                            itemSub.setClassName(parser.nextText());
                        } else if ("participantscount".equals(nodeName)) {
                            itemSub.setParticipantsCount(Integer.valueOf(parser.nextText()));
                        } else if ("completecount".equals(nodeName)) {
                            itemSub.setCompleteCount(Integer.valueOf(parser.nextText()));
                        } else if ("qualificationrate".equals(nodeName)) {
                            itemSub.setQualificationRate(parser.nextText());
                        } else if ("minutes".equals(nodeName)) {
                            itemSub.setMinutes(parser.nextText());
                        } else if ("marktime".equals(nodeName)) {
                            itemSub.setMarkTime(parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("homework".equals(nodeName)) {
                            list.add(itemSub);
                            itemSub = null;
                        }
                        break;
                }
                event = parser.next();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return null;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // Runs only when the loop ends normally, so a returned bean always carries the full list
        // of parsed entries, which may be empty.
        item.setHomeWorkListViewBeanList(list);
        return item;
    }

    /**
     * 登录
     *
     * @param userName
     * @param password
     * @return
     */
    public UserInfoBean login(String userName, String password, String source) {
        // Source goes in the first map; user name and password go in the second map of
        // openPostStream. The result is null when no stream comes back. Otherwise it is whatever
        // parseUserInfo returns, which is null for a response without a positive user id.
        UserInfoBean b = new UserInfoBean();
        SignedHttpClient httpClient = new SignedHttpClient(context);
        //设定网络参数
        Map map = new HashMap();
        map.put("source", source);
        Map<String, String> params = new HashMap<String, String>();
        params.put("username", userName);
        params.put("userpassword", password);
        //获得请求返回的结果(xml文档)
        InputStream is = httpClient.openPostStream(ApiUrls.loginUrl, map, params);
        if (is == null) {
            b = null;
        } else {
            b = parseUserInfo(is);
        }

        return b;
    }

    /**
     * Returns a UserInfoBean filled from the login response. The null-stream branch returns a bean
     * that carries only a connection message, for callers that pass a stream without checking it
     * first. Unlike most parsers here, a parse error keeps the partially filled bean and stores an
     * error message in it instead of returning null.
     */
    private UserInfoBean parseUserInfo(InputStream is) {
        UserInfoBean item = null;
        if (is == null) {
            item = new UserInfoBean();
            item.setMsg("网络连接出现异常，请检查后重试");
            return item;
        }
        try {
            XmlPullParser parser = android.util.Xml.newPullParser();
            parser.setInput(is, "UTF-8");
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                String nodeName = parser.getName();
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        item = new UserInfoBean();
                        break;
                    case XmlPullParser.START_TAG:
                        if ("userID".equals(nodeName)) {
                            item.setUserId(Integer.valueOf(parser.nextText()));
                        } else if ("passportSn".equals(nodeName)) {
                            item.setPassportSn(parser.nextText());
                        } else if ("userName".equals(nodeName)) {
                            item.setUserName(parser.nextText());
                        } else if ("point".equals(nodeName)) {
                            item.setPoint(parser.nextText());
                        } else if ("money".equals(nodeName)) {
                            item.setMoney(parser.nextText());
                        } else if ("usergroupid".equals(nodeName)) {
                            item.setUserGroupId(Integer.valueOf(parser.nextText()));
                        } else if ("chargemode".equals(nodeName)) {
                            item.setChargeMode(Integer.valueOf(parser.nextText()));
                        } else if ("days".equals(nodeName)) {
                            item.setDays(Integer.valueOf(parser.nextText()));
                        } else if ("msg".equals(nodeName)) {
                            item.setMsg(parser.nextText());
                        } else if ("schoolid".equals(nodeName)) {
                            item.setSchoolId(Integer.valueOf(parser.nextText()));
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                event = parser.next();
            }
            // A missing or zero user id is taken as a failed login, so the bean, including any msg
            // the server sent, is dropped and null is returned.
            if (item.getUserId() <= 0) {
                item = null;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // The partially parsed bean is returned with a parse-failure message. The user-id
            // check above is skipped on this path, so the returned bean may hold no valid user id.
            item.setMsg("数据解析失败，可能网络无连接");
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            item.setMsg("数据解析失败，可能网络无连接");
        } catch (IOException e) {
            e.printStackTrace();
            item.setMsg("数据解析失败，可能网络无连接");
        }
        return item;
    }

    public boolean uploadFiles(Map params, Map params1,
                               String fileName, String comment) {
        // Sends caller-built maps, a file name and a comment to addHomeWorkAssignUrl through
        // uploadAudioWithStudents, and returns true only when the success element reads true.
        boolean b = false;
        SignedHttpClient httpClient = new SignedHttpClient(context);
        InputStream is = httpClient.uploadAudioWithStudents(ApiUrls.addHomeWorkAssignUrl,
                params, params1, fileName, comment);
        if (is == null) {
            b = false;
        } else {
            b = parseSuccessBoolean(is);
        }
        return b;
    }

    public ArrayList<TreeElement> getClassTree(String userId) {
        // Shares its endpoint with getClassStudents but parses the reply into TreeElement nodes
        // for a two-level tree instead of class beans.
        ArrayList<TreeElement> ls = null;
        SignedHttpClient httpClient = new SignedHttpClient(context);
        //设定网络参数
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", userId);
        //获得请求返回的结果(xml文档)
        InputStream is = httpClient.openGetStream(ApiUrls.classStudentListUrl, params);
        if (is == null) {
            ls = null;
        } else {
            ls = parseClassTree(is);
        }

        return ls;
    }

    /**
     * Turns each gradeclass element into a level-0 TreeElement and each student inside it into a
     * level-1 TreeElement linked back to its class through setParent. A class starts with no
     * children and is marked as having children when its first student tag is seen. Its children
     * are stored through setDataList when students closes.
     */
    private ArrayList<TreeElement> parseClassTree(InputStream is) {
        ArrayList<TreeElement> ls = null;
        TreeElement item = null;
        TreeElement itemSub = null;
        ArrayList<TreeElement> list = null;
        try {
            XmlPullParser parser = android.util.Xml.newPullParser();
            parser.setInput(is, "UTF-8");
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                String nodeName = parser.getName();

                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        ls = new ArrayList<TreeElement>();

                        break;
                    case XmlPullParser.START_TAG:
                        if ("gradeclass".equals(nodeName)) {
                            itemSub = new TreeElement();
                            // Every class begins as childless, so a class without student elements
                            // stays a leaf.
                            itemSub.setHasChild(false);//默认不含子节点
                        } else if ("classid".equals(nodeName)) {
                            itemSub.setCategoryId(Integer.valueOf(parser.nextText()));
                        } else if ("gradename".equals(nodeName)) {
                            itemSub.setGradeName(parser.nextText());
                        } else if ("classname".equals(nodeName)) {
                            itemSub.setCategoryName(parser.nextText());
                        } else if ("classnumber".equals(nodeName)) {
                            // The classnumber tag sets the class's level and expandable flag, but
                            // its text is not read or stored; the text then arrives as a plain
                            // text event and is skipped.
                            itemSub.setParentLevel(0);//班级为顶层节点
                            itemSub.setExpandAble(false);
                        } else if ("students".equals(nodeName)) {
                            list = new ArrayList<TreeElement>();
                        } else if ("student".equals(nodeName)) {
                            // The current class cursor must already exist here, so student
                            // elements are only accepted inside a gradeclass element.
                            itemSub.setHasChild(true);//有子节点
                            item = new TreeElement();
                            item.setParentLevel(1);//学生为班级的子节点
                            item.setHasChild(false);//默认不含子节点
                            item.setExpandAble(false);
                            item.setParent(itemSub);
                        } else if ("id".equals(nodeName)) {
                            item.setCategoryId(Integer.valueOf(parser.nextText()));
                        } else if ("studentname".equals(nodeName)) {
                            item.setCategoryName(parser.nextText());
                        } else if ("studentnumber".equals(nodeName)) {
                            item.setStudentNumber(parser.nextText());
                        } else if ("zxxkuserid".equals(nodeName)) {
                            item.setZxxkUserId(Integer.valueOf(parser.nextText()));
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("student".equals(nodeName) && list != null) {
                            list.add(item);
                            item = null;
                        } else if ("students".equals(nodeName) && itemSub != null) {
                            itemSub.setDataList(list);
                            list = null;
                        } else if ("gradeclass".equals(nodeName) && ls != null) {
                            ls.add(itemSub);
                            itemSub = null;
                        }
                        break;

                }
                event = parser.next();
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
            ls = null;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            ls = null;
        } catch (IOException e) {
            e.printStackTrace();
            ls = null;
        }
        return ls;
    }

    /**
     * 获得用户的班级及其学生信息
     *
     * @param userId
     * @return
     */
    public ArrayList<ClassStudentBean> getClassStudents(String userId) {
        // Fetches the user's classes with their students from the same endpoint as getClassTree.
        // The reply is parsed into ClassStudentBean objects holding inner Student lists, or null
        // on a missing stream or a failed parse.
        ArrayList<ClassStudentBean> ls = null;
        SignedHttpClient httpClient = new SignedHttpClient(context);
        //设定网络参数
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", userId);
        //获得请求返回的结果(xml文档)
        InputStream is = httpClient.openGetStream(ApiUrls.classStudentListUrl, params);
        if (is == null) {
            ls = null;
        } else {
            ls = parseClassStudents(is);
        }

        return ls;
    }

    /**
     * Builds one ClassStudentBean per gradeclass element, with its students gathered inside
     * students and attached when that element closes. Each closing tag checks that its parent
     * container exists before adding, and then clears the cursor for the next sibling.
     */
    private ArrayList<ClassStudentBean> parseClassStudents(InputStream is) {
        ArrayList<ClassStudentBean> ls = null;
        ClassStudentBean item = null;
        ClassStudentBean.Student subItem = null;
        ArrayList<ClassStudentBean.Student> subList = null;
        try {
            XmlPullParser parser = android.util.Xml.newPullParser();
            parser.setInput(is, "UTF-8");
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                String nodeName = parser.getName();

                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        ls = new ArrayList<ClassStudentBean>();
                        break;
                    case XmlPullParser.START_TAG:
                        if ("gradeclass".equals(nodeName)) {
                            item = new ClassStudentBean();
                        } else if ("classid".equals(nodeName)) {
                            item.setClassId(Integer.valueOf(parser.nextText()));
                        } else if ("gradename".equals(nodeName)) {
                            item.setGradeName(parser.nextText());
                        } else if ("classname".equals(nodeName)) {
                            item.setClassName(parser.nextText());
                        } else if ("classnumber".equals(nodeName)) {
                            item.setClassNumber(parser.nextText());
                        } else if ("students".equals(nodeName)) {
                            subList = new ArrayList<>();
                        } else if ("student".equals(nodeName)) {
                            // Student is an inner class, so each instance is created through the
                            // enclosing ClassStudentBean. A student element must therefore appear
                            // inside an open gradeclass element.
                            subItem = item.new Student();
                        } else if ("id".equals(nodeName)) {
                            subItem.setStudentId(Integer.valueOf(parser.nextText()));
                        } else if ("studentname".equals(nodeName)) {
                            subItem.setStudentName(parser.nextText());
                        } else if ("studentnumber".equals(nodeName)) {
                            subItem.setStudentNumber(parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("student".equals(nodeName) && subList != null) {
                            subList.add(subItem);
                            subItem = null;
                        } else if ("students".equals(nodeName) && item != null) {
                            item.setStudents(subList);
                            subList = null;
                        } else if ("gradeclass".equals(nodeName) && ls != null) {
                            ls.add(item);
                            item = null;
                        }
                        break;

                }
                event = parser.next();
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
            ls = null;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            ls = null;
        } catch (IOException e) {
            e.printStackTrace();
            ls = null;
        }
        return ls;
    }

    public SaveHomeworkBean uploadHomework(Map params, Map params1,
                                           String fileName, String comment) {
        // Uploads through uploadHomeworkAudio to addHomeWorkUrl with caller-built maps, a file
        // name and a comment. The result is the saved-homework bean, or null for a missing stream
        // or a failed parse.
        SaveHomeworkBean b = null;
        SignedHttpClient httpClient = new SignedHttpClient(context);
        InputStream is = httpClient.uploadHomeworkAudio(ApiUrls.addHomeWorkUrl,
                params, params1, fileName, comment);
        if (is == null) {
            b = null;
        } else {
            b = parseSaveHomework(is);
        }
        return b;
    }

    /**
     * Creates one bean at START_DOCUMENT and fills its success flag and numeric id from elements
     * anywhere in the document. Success is true only for the text true in any case, and a
     * non-numeric id makes the whole result null.
     */
    private SaveHomeworkBean parseSaveHomework(InputStream is) {
        SaveHomeworkBean item = null;
        try {
            XmlPullParser parser = android.util.Xml.newPullParser();
            parser.setInput(is, "UTF-8");
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                String nodeName = parser.getName();
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        item = new SaveHomeworkBean();
                        break;
                    case XmlPullParser.START_TAG:
                        if ("success".equals(nodeName)) {
                            item.setSuccess(Boolean.valueOf(parser.nextText()));
                        } else if ("id".equals(nodeName)) {
                            item.setId(Integer.valueOf(parser.nextText()));
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                event = parser.next();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            item = null;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            item = null;
        } catch (IOException e) {
            e.printStackTrace();
            item = null;
        }
        return item;
    }

    /**
     * 删除已布置的作业及相关编辑
     *
     * @param homeworkId 布置的作业ID
     * @return 操作结果 true false
     */
    public boolean removeHomework(int homeworkId) {
        // The homework id is sent as text to delHomeWorkUrl; the result is true only when the
        // response's success element reads true.
        boolean b = false;
        SignedHttpClient httpClient = new SignedHttpClient(context);
        //设定网络参数
        Map params = new HashMap();
        params.put("homeworkid", homeworkId + "");
        //获得请求返回的结果(xml文档)
        InputStream is = httpClient.openGetStream(ApiUrls.delHomeWorkUrl, params);
        if (is == null) {
            b = false;
        } else {
            b = parseSuccessBoolean(is);
        }

        return b;
    }

    /**
     * Reads the last success element as a boolean. Boolean.valueOf gives true only for true in any
     * letter case, so a missing element, another word, or any parse failure all give false.
     */
    private boolean parseSuccessBoolean(InputStream is) {
        boolean b = false;
        try {
            XmlPullParser parser = android.util.Xml.newPullParser();
            parser.setInput(is, "UTF-8");
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                String nodeName = parser.getName();

                switch (event) {
                    case XmlPullParser.START_TAG:
                        if ("success".equals(nodeName)) {
                            b = Boolean.valueOf(parser.nextText());
                        }

                        break;
                }
                event = parser.next();
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
            b = false;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            b = false;
        } catch (IOException e) {
            e.printStackTrace();
            b = false;
        }
        return b;
    }

    /**
     * 获取教材列表信息
     *
     * @param userId
     * @param trFlag
     * @return
     */
    public ArrayList<TeachMaterialBean> getTeachMaterials(String userId, int trFlag) {
        // Unlike most methods, it only checks for a non-null stream before parsing and otherwise
        // leaves the result as null. So null again means no stream or a failed parse.
        ArrayList<TeachMaterialBean> ls = null;
        SignedHttpClient httpClient = new SignedHttpClient(context);
        //设定网络参数
        Map params = new HashMap();
        params.put("userid", userId);
        params.put("trflag", trFlag + "");
        //获得请求返回的结果(xml文档)
        InputStream is = httpClient.openGetStream(ApiUrls.teachMaterialListUrl, params);
        if (is != null) {
            ls = parseTeachMaterials(is);

        }

        return ls;
    }

    /**
     * Each teachmaterial element becomes one TeachMaterialBean. Tag names here are matched with
     * capital letters as written, so lowercase variants of these fields are ignored. Node ids,
     * bank id, type and ID must be integer text; otherwise the whole list becomes null.
     */
    private ArrayList<TeachMaterialBean> parseTeachMaterials(InputStream is) {
        ArrayList<TeachMaterialBean> ls = null;
        TeachMaterialBean item = null;
        if (is == null) {
            return null;
        }
        try {
            XmlPullParser parser = android.util.Xml.newPullParser();
            parser.setInput(is, "UTF-8");
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                String nodeName = parser.getName();
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        ls = new ArrayList<TeachMaterialBean>();
                        break;
                    case XmlPullParser.START_TAG:
                        if ("teachmaterial".equals(nodeName)) {
                            item = new TeachMaterialBean();
                        } else if ("TeachMaterialNodeID".equals(nodeName)) {
                            item.setTeachMaterialId(Integer.valueOf(parser.nextText()));
                        } else if ("TeachMaterialName".equals(nodeName)) {
                            item.setTeachMaterialName((parser.nextText()));
                        } else if ("GradeNodeID".equals(nodeName)) {
                            item.setGradeNodeId(Integer.valueOf(parser.nextText()));
                        } else if ("GradeName".equals(nodeName)) {
                            item.setGradeName(parser.nextText());
                        } else if ("BankID".equals(nodeName)) {
                            item.setBankId(Integer.valueOf(parser.nextText()));
                        } else if ("Type".equals(nodeName)) {
                            item.setType((Integer.valueOf(parser.nextText())));
                        } else if ("TRName".equals(nodeName)) {
                            item.setTrName(parser.nextText());
                        } else if ("ID".equals(nodeName)) {
                            item.setId(Integer.valueOf(parser.nextText()));
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("teachmaterial".equals(nodeName)) {
                            ls.add(item);
                            item = null;
                        }
                        break;
                }
                event = parser.next();
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
            ls = null;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            ls = null;
        } catch (IOException e) {
            e.printStackTrace();
            ls = null;
        }
        return ls;
    }

    public HomeworkFullBean getHomeworks(String userId, int state, int curPage, int pageSize) {
        // The only request method here that closes the response stream itself, after parsing and
        // whatever the parse result. A failure to close is printed and ignored, so it does not
        // change the returned bean.
        HomeworkFullBean ls = null;
        SignedHttpClient httpClient = new SignedHttpClient(context);
        //设定网络参数
        Map params = new HashMap();
        params.put("userid", "" + userId);
        params.put("state", "" + state);
        params.put("curpage", "" + curPage);
        params.put("pagesize", "" + pageSize);
        //获得请求返回的结果(xml文档)
        InputStream is = httpClient.openGetStream(ApiUrls.homeWorkListForTeacherUrl, params);
        if (is == null) {
            ls = null;
        } else {
            ls = parseHomeworks(is);
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return ls;
    }

    /**
     * Creates the outer bean and list at START_DOCUMENT, fills allcount, and adds one HomeworkBean
     * per homework element. Any parse exception returns null at once, so the list is attached only
     * when the document is read to the end.
     */
    private HomeworkFullBean parseHomeworks(InputStream is) {
        HomeworkFullBean item = null;
        HomeworkBean itemSub = null;
        List<HomeworkBean> list = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(is, "UTF-8");
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                String nodeName = parser.getName();

                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        item = new HomeworkFullBean();
                        list = new ArrayList<>();
                        break;
                    case XmlPullParser.START_TAG:
                        if ("allcount".equals(nodeName)) {
                            item.setAllCount(Integer.valueOf(parser.nextText()));
                        } else if ("homework".equals(nodeName)) {
                            itemSub = new HomeworkBean();
                        } else if ("homeworkid".equals(nodeName)) {
                            itemSub.setHomeworkId(Integer.valueOf(parser.nextText()));
                        } else if ("homeworkname".equals(nodeName)) {
                            itemSub.setHomeworkName(parser.nextText());
                        } else if ("bankid".equals(nodeName)) {
                            itemSub.setBankId(Integer.valueOf(parser.nextText()));
                        } else if ("audiopath".equals(nodeName)) {
                            itemSub.setAudioPath(parser.nextText());
                        } else if ("createdate".equals(nodeName)) {
                            itemSub.setCreateDate(parser.nextText());
                        } else if ("comment".equals(nodeName)) {
                            itemSub.setComment(parser.nextText());
                        } else if ("teachmaterialid".equals(nodeName)) {
                            itemSub.setTeachmaterialId(Integer.valueOf(parser.nextText()));
                        } else if ("teachmaterialname".equals(nodeName)) {
                            itemSub.setTeachmaterialName(parser.nextText());
                        } else if ("gradeid".equals(nodeName)) {
                            itemSub.setGradeId(Integer.valueOf(parser.nextText()));
                        } else if ("gradename".equals(nodeName)) {
                            itemSub.setGradeName(parser.nextText());
                        } else if ("trtype".equals(nodeName)) {
                            itemSub.setTrType(Integer.valueOf(parser.nextText()));
                        } else if ("questypeids".equals(nodeName)) {
                            itemSub.setQuesTypeIds(parser.nextText());
                        } else if ("questypenames".equals(nodeName)) {
                            itemSub.setQuesTypeNames(parser.nextText());
                        } else if ("chapterid".equals(nodeName)) {
                            itemSub.setChapterId(Integer.valueOf(parser.nextText()));
                        } else if ("chaptername".equals(nodeName)) {
                            itemSub.setChapterName(parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("homework".equals(nodeName)) {
                            // Every parsed homework starts unchecked, whatever value the bean had
                            // before, so a selection state always begins cleared.
                            itemSub.setChecked(false);
                            list.add(itemSub);
                            itemSub = null;
                        }

                        break;
                }
                event = parser.next();
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
            return null;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        item.setHomeworkBeanList(list);
        return item;
    }

    public ArrayList<CategoryListBean> getCategoryList(String categoryIds, String quesType) {
        // Sends the category ids and question type ids as given through openPostBody to
        // childCategoryListUrl. The reply is parsed by parseCategoryListItems; null means no
        // stream or a failed parse.
        ArrayList<CategoryListBean> ls = null;

        SignedHttpClient httpClient = new SignedHttpClient(context);
        //设定网络参数
        Map<String, String> params = new HashMap<String, String>();
        params.put("categoryids", categoryIds);
        params.put("questypeids", quesType);
        //获得请求返回的结果(xml文档)
        InputStream is = httpClient.openPostBody(ApiUrls.childCategoryListUrl, params);
        if (is == null) {
            ls = null;
        } else {
            ls = parseCategoryListItems(is);
        }

        return ls;
    }

    public ArrayList<CategoryListBean> getCategoryListByNode(String categoryIds, String quesType) {
        // Same parser as getCategoryList, but the first argument is sent under the nodeIds key to
        // categoryListByNodeIdUrl.
        ArrayList<CategoryListBean> ls = null;

        SignedHttpClient httpClient = new SignedHttpClient(context);
        //设定网络参数
        Map<String, String> params = new HashMap<String, String>();
        params.put("nodeIds", categoryIds);
        params.put("questypeids", quesType);
        //获得请求返回的结果(xml文档)
        InputStream is = httpClient.openPostBody(ApiUrls.categoryListByNodeIdUrl, params);
        if (is == null) {
            ls = null;
        } else {
            ls = parseCategoryListItems(is);
        }
        return ls;
    }


    /**
     * Each category element becomes one CategoryListBean with ids, name and question counts, all
     * but the name parsed as integers. Entries are appended in document order and the parent-id
     * field is stored as sent, with no tree built here.
     */
    private ArrayList<CategoryListBean> parseCategoryListItems(InputStream is) {
        ArrayList<CategoryListBean> ls = null;
        CategoryListBean item = null;
        try {
            XmlPullParser parser = android.util.Xml.newPullParser();
            parser.setInput(is, "UTF-8");
            int event = parser.getEventType();

            while (event != XmlPullParser.END_DOCUMENT) {
                String nodeName = parser.getName();

                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        ls = new ArrayList<CategoryListBean>();
                        break;
                    case XmlPullParser.START_TAG:
                        if ("category".equals(nodeName)) {
                            item = new CategoryListBean();
                        } else if ("categoryid".equals(nodeName)) {
                            item.setCategoryId(Integer.valueOf(parser.nextText()));
                        } else if ("categoryname".equals(nodeName)) {
                            item.setCategoryName(parser.nextText());
                        } else if ("nodeid".equals(nodeName)) {
                            item.setNodeId(Integer.valueOf(parser.nextText()));
                        } else if ("parentcategoryid".equals(nodeName)) {
                            item.setParentCategoryId(Integer.valueOf(parser.nextText()));
                        } else if ("quescount".equals(nodeName)) {
                            item.setQuesCount(Integer.valueOf(parser.nextText()));
                        } else if ("easyquescount".equals(nodeName)) {
                            item.setEasyQuesCount(Integer.valueOf(parser.nextText()));
                        } else if ("middlequescount".equals(nodeName)) {
                            item.setMiddleQuesCount(Integer.valueOf(parser.nextText()));
                        } else if ("complexquescount".equals(nodeName)) {
                            item.setComplexQuesCount(Integer.valueOf(parser.nextText()));
                        } else if ("childcount".equals(nodeName)) {
                            item.setChildCount(Integer.valueOf(parser.nextText()));
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("category".equals(nodeName)) {
                            ls.add(item);
                            item = null;
                        }
                        break;
                }
                event = parser.next();
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
            ls = null;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            ls = null;
        } catch (IOException e) {
            e.printStackTrace();
            ls = null;
        }
        return ls;
    }

    public ArrayList<QuesRandomBean> getRandomQuestionsJson(String questypelistjson, String quescategorylistjson) {
        // Only the category JSON is URL-encoded here, with the platform default charset; the type
        // JSON is sent as given. Both go through openPostBody to quesRandomUrl and the reply is
        // read by parseQuestions.
        ArrayList<QuesRandomBean> ls = null;

        Map<String, String> params = new HashMap<String, String>();
        params.put("questypelistjson", questypelistjson);
        quescategorylistjson = URLEncoder.encode(quescategorylistjson);
        params.put("quescategorylistjson", quescategorylistjson);

        SignedHttpClient httpClient = new SignedHttpClient(context);

        //获得请求返回的结果(xml文档)
        InputStream is = httpClient.openPostBody(ApiUrls.quesRandomUrl, params);
        if (is == null) {
            ls = null;
        } else {
            ls = parseQuestions(is);
        }

        return ls;
    }

    public ArrayList<QuesRandomBean> getRandomQuestions(String quesTypeListJson, int categoryId, String quesDiff, String exceptQuesIds) {
        // The category id and the URL-encoded difficulty go in the first map; the type JSON and
        // excluded ids go unencoded in the second map of openPostStream. The reply is flattened by
        // parseQuestions.
        ArrayList<QuesRandomBean> ls = null;
        SignedHttpClient httpClient = new SignedHttpClient(context);
        //设定网络参数
        Map params = new HashMap();
        Map<String, String> params1 = new HashMap<String, String>();
        params.put("categoryId", categoryId + "");
        params.put("quesdiff", URLEncoder.encode(quesDiff));
        params1.put("questypelistjson", quesTypeListJson);
        params1.put("exceptQuesIds", exceptQuesIds);
        //获得请求返回的结果(xml文档)
        InputStream is = httpClient.openPostStream(ApiUrls.quesRandomByCategoryUrl, params, params1);
        if (is == null) {
            ls = null;
        } else {
            ls = parseQuestions(is);
        }

        return ls;
    }

    /**
     * Builds a flat question list from ques elements, treating a ques inside childques as a child
     * of the current top-level question. It returns null for a null stream or a parse failure,
     * otherwise the list after grouped questions have been replaced by their children.
     */
    private ArrayList<QuesRandomBean> parseQuestions(InputStream is) {
        ArrayList<QuesRandomBean> ls = null;
        if (is != null) {
            ArrayList<QuesRandomBean> rawList = null;
            QuesRandomBean item = null;
            QuesRandomBean itemSub = null;
            ArrayList<QuesRandomBean> list = null;
            try {
                XmlPullParser parser = android.util.Xml.newPullParser();
                parser.setInput(is, "UTF-8");
                int event = parser.getEventType();

                while (event != XmlPullParser.END_DOCUMENT) {
                    String nodeName = parser.getName();
                    switch (event) {
                        case XmlPullParser.START_DOCUMENT:
                            rawList = new ArrayList<QuesRandomBean>();
                            break;
                        case XmlPullParser.START_TAG:
                            if ("ques".equals(nodeName)) {
                                // list is non-null only while a childques element is open, so it
                                // decides whether the new bean is a top-level question or a child.
                                if (list == null) {
                                    item = new QuesRandomBean();
                                } else {
                                    itemSub = new QuesRandomBean();
                                }
                            } else if ("id".equals(nodeName)) {
                                int id = 0;
                                String s = parser.nextText();
                                try {
                                    // A non-numeric id falls back to 0 instead of failing, while
                                    // the other numeric fields below still fail the whole parse.
                                    id = Integer.valueOf(s);
                                } catch (Exception e) {
                                    // 非数字时按 0 处理
                                }

                                if (itemSub == null) {
                                    item.setId(id);
                                } else {
                                    itemSub.setId(id);
                                }

                            } else if ("quesType".equals(nodeName)) {
                                // The first attribute on quesType is taken as the type id and the
                                // element text as the type name. This depends on attribute order,
                                // so a response that puts another attribute first would store that
                                // attribute's value as the id.
                                String id = parser.getAttributeValue(0);
                                String s = parser.nextText();
                                if (itemSub == null) {
                                    item.setQuesTypeId(id);
                                    item.setQuesType(s);
                                } else {
                                    itemSub.setQuesTypeId(id);
                                    itemSub.setQuesType(s);
                                }
                            } else if ("quesDiff".equals(nodeName)) {
                                String s = parser.nextText();
                                if (itemSub == null) {
                                    item.setQuesDiff(s);
                                } else {
                                    itemSub.setQuesDiff(s);
                                }
                            } else if ("quesBody".equals(nodeName)) {
                                String s = parser.nextText();
                                // Removes every occurrence of that marker text from the body;
                                // nothing else in the text is changed.
                                s = s.replace("【题文】", "");
                                if (itemSub == null) {
                                    item.setQuesBody(s);
                                } else {
                                    itemSub.setQuesBody(s);
                                }
                            } else if ("quesAnswer".equals(nodeName)) {
                                String s = parser.nextText();
                                if (itemSub == null) {
                                    item.setQuesAnswer(s);
                                } else {
                                    itemSub.setQuesAnswer(s);
                                }
                            } else if ("quesParse".equals(nodeName)) {
                                String s = parser.nextText();
                                if (itemSub == null) {
                                    item.setQuesParse(s);
                                } else {
                                    itemSub.setQuesParse(s);
                                }
                            } else if ("optionA".equals(nodeName)) {
                                String s = parser.nextText();
                                // Literal <br/> sequences are stripped from option text here,
                                // though not from the body, answer or explanation fields.
                                s = s.replace("<br/>", "");
                                if (itemSub == null) {
                                    item.setOptionA(s);
                                } else {
                                    itemSub.setOptionA(s);
                                }
                            } else if ("optionB".equals(nodeName)) {
                                String s = parser.nextText();
                                s = s.replace("<br/>", "");
                                if (itemSub == null) {
                                    item.setOptionB(s);
                                } else {
                                    itemSub.setOptionB(s);
                                }
                            } else if ("optionC".equals(nodeName)) {
                                String s = parser.nextText();
                                s = s.replace("<br/>", "");
                                if (itemSub == null) {
                                    item.setOptionC(s);
                                } else {
                                    itemSub.setOptionC(s);
                                }
                            } else if ("optionD".equals(nodeName)) {
                                String s = parser.nextText();
                                s = s.replace("<br/>", "");
                                if (itemSub == null) {
                                    item.setOptionD(s);
                                } else {
                                    itemSub.setOptionD(s);
                                }
                            } else if ("optionE".equals(nodeName)) {
                                String s = parser.nextText();
                                s = s.replace("<br/>", "");
                                if (itemSub == null) {
                                    item.setOptionE(s);
                                } else {
                                    itemSub.setOptionE(s);
                                }
                            } else if ("optionF".equals(nodeName)) {
                                String s = parser.nextText();
                                s = s.replace("<br/>", "");
                                if (itemSub == null) {
                                    item.setOptionF(s);
                                } else {
                                    itemSub.setOptionF(s);
                                }
                            } else if ("optionG".equals(nodeName)) {
                                String s = parser.nextText();
                                s = s.replace("<br/>", "");
                                if (itemSub == null) {
                                    item.setOptionG(s);
                                } else {
                                    itemSub.setOptionG(s);
                                }
                            } else if ("TeachMaterialID".equals(nodeName)) {
                                Integer s = Integer.valueOf(parser.nextText());
                                if (itemSub == null) {
                                    item.setTeachMaterialId(s);
                                } else {
                                    itemSub.setTeachMaterialId(s);
                                }
                            } else if ("GradeID".equals(nodeName)) {
                                Integer s = Integer.valueOf(parser.nextText());
                                if (itemSub == null) {
                                    item.setGradeId(s);
                                } else {
                                    itemSub.setGradeId(s);
                                }
                            } else if ("ChapterID".equals(nodeName)) {
                                Integer s = Integer.valueOf(parser.nextText());
                                if (itemSub == null) {
                                    item.setChapterId(s);
                                } else {
                                    itemSub.setChapterId(s);
                                }
                            } else if ("NodeID".equals(nodeName)) {
                                Integer s = Integer.valueOf(parser.nextText());
                                if (itemSub == null) {
                                    item.setNodeId(s);
                                } else {
                                    itemSub.setNodeId(s);
                                }
                            } else if ("CategoryName".equals(nodeName)) {
                                String s = parser.nextText();
                                if (itemSub == null) {
                                    item.setCategoryName(s);
                                } else {
                                    itemSub.setCategoryName(s);
                                }
                            } else if ("QuesNumber".equals(nodeName)) {
                                Integer s = Integer.valueOf(parser.nextText());
                                if (itemSub == null) {
                                    item.setQuesNumber(s);
                                } else {
                                    itemSub.setQuesNumber(s);
                                }
                            } else if ("CategoryID".equals(nodeName)) {
                                String s = parser.nextText();
                                if (itemSub == null) {
                                    item.setCategoryId(s);
                                } else {
                                    itemSub.setCategoryId(s);
                                }
                            } else if ("TRCategoryID".equals(nodeName)) {
                                Integer s = Integer.valueOf(parser.nextText());
                                if (itemSub == null) {
                                    item.setTrCategoryId(s);
                                } else {
                                    itemSub.setTrCategoryId(s);
                                }
                            } else if ("categoryname".equals(nodeName)) {
                                String s = parser.nextText();
                                if (itemSub == null) {
                                    item.setCategoryName(s);
                                } else {
                                    itemSub.setCategoryName(s);
                                }
                            } else if ("childques".equals(nodeName)) {
                                list = new ArrayList<QuesRandomBean>();
                                // Marks the current top-level question as grouped so the
                                // flattening loop after parsing replaces it with its children.
                                item.setBigQues(true);

                            }
                            break;
                        case XmlPullParser.END_TAG:
                            if ("ques".equals(nodeName)) {
                                if (list == null) {
                                    rawList.add(item);
                                    item = null;
                                } else {
                                    list.add(itemSub);
                                    itemSub = null;
                                }
                            } else if ("childques".equals(nodeName)) {
                                item.setChildQuesList(list);
                                list = null;
                            }
                            break;
                    }
                    event = parser.next();
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return null;
            } catch (XmlPullParserException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            // 将大题展开为其子题
            ls = new ArrayList<>();
            QuesRandomBean bm;
            for (int i = 0; i < rawList.size(); i++) {
                bm = rawList.get(i);
                if (!bm.isBigQues()) {
                    ls.add(bm);
                } else {
                    List<QuesRandomBean> itemlist = bm.getChildQuesList();
                    for (int j = 0; j < itemlist.size(); j++) {
                        QuesRandomBean item2 = itemlist.get(j);
                        item2.setParentId(bm.getId());
                        item2.setParentQuesBody(bm.getQuesBody());
                        item2.setCategoryId(bm.getCategoryId());
                        item2.setCategoryName(bm.getCategoryName());
                        item2.setQuesDiff(bm.getQuesDiff());
                        item2.setQuesType(bm.getQuesType());
                        ls.add(item2);
                    }
                }
            }
        }

        return ls;
    }

    /**
     * Parses the same question structure as parseQuestions into a BigHomeworkBean. It also reads
     * the answer card row count and the student number length from anywhere in the document, and
     * reads a Point score for each question. It returns null for a null stream or a parse failure.
     */
    private BigHomeworkBean parseBigHomework(InputStream is) {
        BigHomeworkBean item = null;
        if (is != null) {
            List<QuesRandomBean> rawList = null;
            QuesRandomBean questionItem = null;
            QuesRandomBean itemSub = null;
            ArrayList<QuesRandomBean> list = null;
            ArrayList<QuesRandomBean> questionList = null;//题目列表集合
            try {
                XmlPullParser parser = android.util.Xml.newPullParser();
                parser.setInput(is, "UTF-8");
                int event = parser.getEventType();

                while (event != XmlPullParser.END_DOCUMENT) {
                    String nodeName = parser.getName();
                    switch (event) {
                        case XmlPullParser.START_DOCUMENT:
                            item = new BigHomeworkBean();
                            rawList = new ArrayList<QuesRandomBean>();
                            break;
                        case XmlPullParser.START_TAG:
                            // These two counts are read into the outer bean whatever the tag's
                            // depth, and must be integer text or the whole result becomes null.
                            if ("answercardrowcount".equals(nodeName)) {
                                item.setAnswerCardRowCount(Integer.valueOf(parser.nextText()));
                            } else if ("gsjxstunumberlength".equals(nodeName)) {
                                item.setGsjxStuNumberLength(Integer.valueOf(parser.nextText()));
                            } else if ("ques".equals(nodeName)) {
                                if (list == null) {
                                    questionItem = new QuesRandomBean();
                                } else {
                                    itemSub = new QuesRandomBean();
                                }
                            } else if ("id".equals(nodeName)) {
                                int id = 0;
                                String s = parser.nextText();
                                try {
                                    id = Integer.valueOf(s);
                                } catch (Exception e) {
                                    // 非数字时按 0 处理
                                }

                                if (itemSub == null) {
                                    questionItem.setId(id);
                                } else {
                                    itemSub.setId(id);
                                }

                            } else if ("quesType".equals(nodeName)) {
                                String id = parser.getAttributeValue(0);
                                String s = parser.nextText();
                                if (itemSub == null) {
                                    questionItem.setQuesTypeId(id);
                                    questionItem.setQuesType(s);
                                } else {
                                    itemSub.setQuesTypeId(id);
                                    itemSub.setQuesType(s);
                                }
                            } else if ("quesDiff".equals(nodeName)) {
                                String s = parser.nextText();
                                if (itemSub == null) {
                                    questionItem.setQuesDiff(s);
                                } else {
                                    itemSub.setQuesDiff(s);
                                }
                            } else if ("quesBody".equals(nodeName)) {
                                String s = parser.nextText();
                                s = s.replace("【题文】", "");
                                if (itemSub == null) {
                                    questionItem.setQuesBody(s);
                                } else {
                                    itemSub.setQuesBody(s);
                                }
                            } else if ("quesAnswer".equals(nodeName)) {
                                String s = parser.nextText();
                                if (itemSub == null) {
                                    questionItem.setQuesAnswer(s);
                                } else {
                                    itemSub.setQuesAnswer(s);
                                }
                            } else if ("quesParse".equals(nodeName)) {
                                String s = parser.nextText();
                                if (itemSub == null) {
                                    questionItem.setQuesParse(s);
                                } else {
                                    itemSub.setQuesParse(s);
                                }
                            } else if ("optionA".equals(nodeName)) {
                                String s = parser.nextText();
                                s = s.replace("<br/>", "");
                                if (itemSub == null) {
                                    questionItem.setOptionA(s);
                                } else {
                                    itemSub.setOptionA(s);
                                }
                            } else if ("optionB".equals(nodeName)) {
                                String s = parser.nextText();
                                s = s.replace("<br/>", "");
                                if (itemSub == null) {
                                    questionItem.setOptionB(s);
                                } else {
                                    itemSub.setOptionB(s);
                                }
                            } else if ("optionC".equals(nodeName)) {
                                String s = parser.nextText();
                                s = s.replace("<br/>", "");
                                if (itemSub == null) {
                                    questionItem.setOptionC(s);
                                } else {
                                    itemSub.setOptionC(s);
                                }
                            } else if ("optionD".equals(nodeName)) {
                                String s = parser.nextText();
                                s = s.replace("<br/>", "");
                                if (itemSub == null) {
                                    questionItem.setOptionD(s);
                                } else {
                                    itemSub.setOptionD(s);
                                }
                            } else if ("optionE".equals(nodeName)) {
                                String s = parser.nextText();
                                s = s.replace("<br/>", "");
                                if (itemSub == null) {
                                    questionItem.setOptionE(s);
                                } else {
                                    itemSub.setOptionE(s);
                                }
                            } else if ("optionF".equals(nodeName)) {
                                String s = parser.nextText();
                                s = s.replace("<br/>", "");
                                if (itemSub == null) {
                                    questionItem.setOptionF(s);
                                } else {
                                    itemSub.setOptionF(s);
                                }
                            } else if ("optionG".equals(nodeName)) {
                                String s = parser.nextText();
                                s = s.replace("<br/>", "");
                                if (itemSub == null) {
                                    questionItem.setOptionG(s);
                                } else {
                                    itemSub.setOptionG(s);
                                }
                            } else if ("TeachMaterialID".equals(nodeName)) {
                                Integer s = Integer.valueOf(parser.nextText());
                                if (itemSub == null) {
                                    questionItem.setTeachMaterialId(s);
                                } else {
                                    itemSub.setTeachMaterialId(s);
                                }
                            } else if ("GradeID".equals(nodeName)) {
                                Integer s = Integer.valueOf(parser.nextText());
                                if (itemSub == null) {
                                    questionItem.setGradeId(s);
                                } else {
                                    itemSub.setGradeId(s);
                                }
                            } else if ("ChapterID".equals(nodeName)) {
                                Integer s = Integer.valueOf(parser.nextText());
                                if (itemSub == null) {
                                    questionItem.setChapterId(s);
                                } else {
                                    itemSub.setChapterId(s);
                                }
                            } else if ("NodeID".equals(nodeName)) {
                                Integer s = Integer.valueOf(parser.nextText());
                                if (itemSub == null) {
                                    questionItem.setNodeId(s);
                                } else {
                                    itemSub.setNodeId(s);
                                }
                            } else if ("CategoryName".equals(nodeName)) {
                                String s = parser.nextText();
                                if (itemSub == null) {
                                    questionItem.setCategoryName(s);
                                } else {
                                    itemSub.setCategoryName(s);
                                }
                            } else if ("QuesNumber".equals(nodeName)) {
                                Integer s = Integer.valueOf(parser.nextText());
                                if (itemSub == null) {
                                    questionItem.setQuesNumber(s);
                                } else {
                                    itemSub.setQuesNumber(s);
                                }
                            } else if ("CategoryID".equals(nodeName)) {
                                String s = parser.nextText();
                                if (itemSub == null) {
                                    questionItem.setCategoryId(s);
                                } else {
                                    itemSub.setCategoryId(s);
                                }
                            } else if ("TRCategoryID".equals(nodeName)) {
                                Integer s = Integer.valueOf(parser.nextText());
                                if (itemSub == null) {
                                    questionItem.setTrCategoryId(s);
                                } else {
                                    itemSub.setTrCategoryId(s);
                                }
                            } else if ("Point".equals(nodeName)) {
                                // The score is parsed as a float and then truncated toward zero,
                                // so 4.5 becomes 4 and -0.5 becomes 0; non-numeric text fails the
                                // whole parse.
                                int s = (int) Float.valueOf(parser.nextText()).floatValue();
                                if (itemSub == null) {
                                    questionItem.setPoint(s);
                                } else {
                                    itemSub.setPoint(s);
                                }
                            } else if ("categoryname".equals(nodeName)) {
                                String s = parser.nextText();
                                if (itemSub == null) {
                                    questionItem.setCategoryName(s);
                                } else {
                                    itemSub.setCategoryName(s);
                                }
                            } else if ("childques".equals(nodeName)) {
                                list = new ArrayList<QuesRandomBean>();
                                questionItem.setBigQues(true);

                            }
                            break;
                        case XmlPullParser.END_TAG:
                            if ("ques".equals(nodeName)) {
                                if (list == null) {
                                    rawList.add(questionItem);
                                    questionItem = null;
                                } else {
                                    list.add(itemSub);
                                    itemSub = null;
                                }
                            } else if ("childques".equals(nodeName)) {
                                questionItem.setChildQuesList(list);
                                list = null;
                            }
                            break;
                    }
                    event = parser.next();
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return null;
            } catch (XmlPullParserException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            // 将大题展开为其子题
            questionList = new ArrayList<>();
            QuesRandomBean bm;
            for (int i = 0; i < rawList.size(); i++) {
                bm = rawList.get(i);
                if (!bm.isBigQues()) {
                    questionList.add(bm);
                } else {
                    List<QuesRandomBean> itemlist = bm.getChildQuesList();
                    for (int j = 0; j < itemlist.size(); j++) {
                        QuesRandomBean item2 = itemlist.get(j);
                        item2.setParentId(bm.getId());
                        item2.setParentQuesBody(bm.getQuesBody());
                        item2.setCategoryId(bm.getCategoryId());
                        item2.setCategoryName(bm.getCategoryName());
                        item2.setQuesDiff(bm.getQuesDiff());
                        item2.setQuesType(bm.getQuesType());
                        questionList.add(item2);
                    }
                }
            }
            // Attached only after a complete parse, so a returned bean's list holds every
            // top-level and child question in document order.
            item.setBigHomeworkList(questionList);
        }

        return item;
    }
}
