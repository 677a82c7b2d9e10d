/*
 * Background loader that parses the paper on disk into ExamListHolder.exams and reports to the
 * activity's handler. From the stored user id, bankId and paperId it builds the paper directory, a
 * per-user directory under the app's files dir and an image directory. It then calls
 * PaperLoader.loadPaper with the button text size in density-independent units. A non-null result
 * sends message 1. A null result, or an IO, parser-configuration or SAX failure, sends -1 with
 * error text, and PaperHandler then closes the activity.
 */
package com.callalio.xueyiwork.teacher.famouspaper;

import android.util.DisplayMetrics;

import com.callalio.xueyiwork.teacher.constant.StoragePaths;
import com.callalio.xueyiwork.teacher.util.LogUtil;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;

import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

class PaperLoadThread extends Thread {

    private float textSize;
    final PaperExaminationAty activity;

    public PaperLoadThread(PaperExaminationAty activity, float textSize) {
        this.activity = activity;
        this.textSize = textSize;
    }

    @Override
    public void run() {
        super.run();
        String pathpaper = StoragePaths.paperPathDir
                + PrefsHelper.getString2("xueyiteacher_userId") + "/dir" + activity.bankId + "_"
                + activity.paperId;

        String localDir = activity.getFilesDir() + "/" + PrefsHelper.getString2("xueyiteacher_userId") + "/dir"
                + activity.bankId
                + "_" + activity.paperId;

        String picPath = StoragePaths.paperPathDir
                + PrefsHelper.getString2("xueyiteacher_userId") + "paper_image/" +  activity.paperId + "/";
        try {
            // The old list is emptied and replaced before parsing starts, so the pager must not
            // read it until message 1 arrives.
            if (ExamListHolder.exams != null && ExamListHolder.exams.size() > 0) {
                ExamListHolder.exams.clear();
            }
            ExamListHolder.exams = new ArrayList<>();
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay()
                    .getMetrics(metrics);
            // Dividing by density converts pixels to dp: a 42px text size on a 3.0-density screen
            // passes 14.
            float scale = metrics.density;
            int layoutLength = 0;
            ExamListHolder.exams = PaperLoader.loadPaper(Integer.parseInt(activity.bankId), pathpaper,
                    localDir, picPath, activity.paperId, textSize / scale,
                    Integer.parseInt(activity.paperId), layoutLength, 0);
            if (ExamListHolder.exams != null) {
                // This branch only logs; message 1 is sent whatever page is current.
                if (PaperExaminationAty.paperDetailPager.getCurrentItem() == 0) {

                    LogUtil.info("PaperExaminationAty", "==-->paperDetailPager.getCurrentItem():="
                            + PaperExaminationAty.paperDetailPager.getCurrentItem());
                }
                activity.sendMessage(activity.handler, null, null, 1);
            } else {
                activity.sendMessage(activity.handler, "error", "试卷解析出错", -1);
            }

        } catch (IOException e) {
            activity.sendMessage(activity.handler, "error", "试卷解析出错（IO异常）", -1);

            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            activity.sendMessage(activity.handler, "error", "试卷解析出错（PC异常）", -1);

            e.printStackTrace();
        } catch (SAXException e) {
            activity.sendMessage(activity.handler, "error", "试卷解析出错（SAX异常）", -1);
            e.printStackTrace();
        }
    }

}
