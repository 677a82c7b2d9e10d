/*
 * Background thread that sends locally stored scan answers to the server one record at a time. It
 * reads every pending record from the database and builds two maps: one of the record's fields,
 * and one holding its answers flattened into a string delimited by "_" and "^". It posts both
 * through TeacherApiClient. An accepted record is deleted together with its image file. A rejected
 * one only has its upload counter raised, so it stays for a later run.
 */
package com.callalio.xueyiwork.teacher.util;

import android.content.Context;

import com.google.gson.Gson;
import com.callalio.xueyiwork.teacher.bean.ScanAnswer;
import com.callalio.xueyiwork.teacher.bean.ScanAnswerBean;
import com.callalio.xueyiwork.teacher.constant.StoragePaths;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.database.DatabaseManager;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScanAnswerUploader extends Thread {

    /**
     * Directory prefix for answer images; deleteImage joins it directly to the image name, so it
     * must end with a path separator.
     */
    private String downloadDir = StoragePaths.imagesDir;
    private DatabaseManager database;
    private Context context = XyApplication.getAppContext();

    public ScanAnswerUploader() {
        database = DatabaseManager.getInstance(context);
    }

    @Override
    public void run() {
        super.run();
        // 获取未向校内答案库报告的答案
        List<ScanAnswer> answers = database.getAllScanAnswers();
        // Returns before any request when nothing is pending or there is no network; nothing is
        // retried within this run.
        if ((answers == null || answers.size() == 0) || !NetworkUtil.isNetworkAvailable(context)) {
            return;
        } else {
            for (ScanAnswer answer : answers) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("bankid", answer.getBankId());
                // The user id comes from preferences at upload time, not from the stored record.
                map.put("userid", PrefsHelper.getString2("xueyiteacher_userId"));
                map.put("classid", answer.getClassId());
                // Single-argument URLEncoder.encode uses the platform default charset.
                map.put("classname", URLEncoder.encode(answer.getClassName()));
                map.put("homeworkid", answer.getHomeworkId());
                map.put("homeworkassignid", "0");
                map.put("studentid", "0");
                map.put("minutes", "0");
                map.put("studentnumber", answer.getStudentNumber());
                map.put("trhomeworkid", answer.getTrHomeworkId());
                map.put("trtype", answer.getTrType());
                String answersStr = buildAnswerString(answer.getAnswers());
                Map<String, String> paramsMap = new HashMap<String, String>();
                paramsMap.put("answers", answersStr);
                // The body is trimmed so surrounding whitespace or a trailing newline does not
                // break the exact string comparisons below.
                String result = new TeacherApiClient(context)
                        .postRequestResult(map, paramsMap).trim();

                // Only these two exact reply texts count as accepted; any other reply leaves the
                // record in place.
                if (result.equals("true") || result.equals("未将对象引用设置到对象的实例。")) {
                    // 向校内答案库报告成功后删除数据库中记录和对应图片
                    if (database.deleteScanAnswer(answer)) {
                        deleteImage(answer.getImgName());
                    }
                } else {
                    // 记录上传次数
                    database.incrementUploadTimes(answer);
                }
            }
            // A single one-second pause after the whole batch, not between records.
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private void deleteImage(String imgName) {
        File image = new File(downloadDir + imgName);
        if (image.exists()) {
            image.delete();
        }
    }

    /**
     * Flattens the JSON answer list into one string: each bean's thirteen fields are joined by "_"
     * and beans are joined by "^". For two beans the builder ends "...^...^" and the final "^" is
     * cut off. An empty input returns "" without parsing.
     */
    private String buildAnswerString(String attach) {
        String answerStr = "";
        StringBuilder builder = new StringBuilder();
        Gson gson = new Gson();
        if (!attach.equals("")) {
            List<ScanAnswerBean> list = gson.fromJson(attach, new ScanAnswerListType(this).getType());
            for (ScanAnswerBean bean : list) {
                builder.append(bean.getQuesId() + "_");
                builder.append(bean.getParentId() + "_");
                builder.append(bean.getQuesTypeId() + "_");
                builder.append(bean.getQuesAnswer() + "_");
                builder.append(bean.getStuAnswer() + "_");
                builder.append(bean.getGradeId() + "_");
                builder.append(bean.getGradeName() + "_");
                builder.append(bean.getChapterId() + "_");
                builder.append(bean.getChapterName() + "_");
                builder.append(bean.getCategoryId() + "_");
                builder.append(bean.getCategoryName() + "_");
                builder.append(bean.getPoint() + "_");
                builder.append(bean.getQuesNumber() + "^");
            }
            answerStr = builder.toString();
            // Needed because a parsed empty list "[]" leaves the builder empty, and substring(0,
            // -1) would throw.
            if (answerStr.length() > 0) {
                answerStr = answerStr.substring(0, answerStr.length() - 1);
            }
        }
        return answerStr;
    }
}
