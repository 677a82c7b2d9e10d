/*
 * Applies the loading steps of NewBuildActivity to its UI, driven by codes from worker threads
 * such as LoadTeachMaterialsThread. Code 3 locks input while loading. Code 5 fills the subject
 * spinner, selects the previously chosen material, saves that choice with PrefsHelper and starts
 * LoadBankThread. Code 1 installs the tree adapter over activity.treeData and unlocks input, and
 * code 2 shows the empty state. The handler only reads fields the worker filled before posting.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.callalio.xueyiwork.teacher.bean.TeachMaterialBean;
import com.callalio.xueyiwork.teacher.database.DatabaseManager;
import com.callalio.xueyiwork.teacher.util.LogUtil;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;

class NewBuildHandler extends Handler {

    final NewBuildActivity activity;

    NewBuildHandler(NewBuildActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Code 1 installs the tree adapter and its row listener. It hides
                // contentLayout and makes the spinner and next button clickable again.
                activity.treeAdapter = new TreeElementAdapter(activity, activity.treeData, activity);
                activity.treeListView.setAdapter(activity.treeAdapter);
                activity.setItemClickListener();
                activity.contentLayout.setVisibility(View.GONE);
                activity.spinner.setClickable(true);
                activity.nextButton.setClickable(true);
                activity.progressView.setVisibility(View.VISIBLE);

                activity.treeListView.setVisibility(View.VISIBLE);
                break;
            // Code 2, also sent when no materials came back: the footer replaces the body, and the
            // next button is hidden and disabled.
            case 2:
                activity.footerLayout.setVisibility(View.VISIBLE);
                activity.bodyLayout.setVisibility(View.GONE);
                activity.nextButton.setVisibility(View.INVISIBLE);
                activity.nextButton.setClickable(false);
                break;
            // Code 3 arrives before loading begins; it shows contentLayout and disables the
            // spinner and next button so nothing can be chosen mid-load.
            case 3:
                activity.contentLayout.setVisibility(View.VISIBLE);
                activity.spinner.setClickable(false);
                activity.nextButton.setClickable(false);
                activity.treeListView.setVisibility(View.GONE);
                activity.progressView.setVisibility(View.GONE);
                break;
            case 5:
                StringListAdapter adapter = new StringListAdapter(activity, activity.pendingNames);
                activity.spinner.setAdapter(adapter);
                LogUtil.log(activity.teachMaterialId + "===================" + activity.gradeId);
                // pos stays 0 when nothing matches; the loop keeps the last match, comparing ids
                // as strings with activity.teachMaterialId and activity.gradeId and requiring type
                // "0". If entries 1 and 3 both match, pos ends as 3.
                int pos = 0;
                for (int i = 0; i < activity.teachMaterials.size(); i++) {
                    TeachMaterialBean bean = activity.teachMaterials.get(i);
                    String teachMaterialId = bean.getTeachMaterialId() + "";
                    String gradeId = bean.getGradeNodeId() + "";
                    String type = bean.getType() + "";
                    if (teachMaterialId.equals(activity.teachMaterialId) &&
                            gradeId.equals(activity.gradeId) && type.equals("0")) {
                        pos = i;
                    }
                }
                activity.spinner.setSelection(pos, true);
                // pendingIds is read at the same pos as teachMaterials, so the two lists must be
                // in the same order; LoadTeachMaterialsThread appends to them in step.
                if (activity.pendingIds != null) {
                    PrefsHelper.putString2("xueyiteacher_bankId", activity.pendingIds.get(pos));
                    activity.spinner.setOnItemSelectedListener(new SubjectSelectedListener(activity));
                    activity.spinner.setVisibility(View.VISIBLE);
                    String selected = activity.spinner.getItemAtPosition(pos).toString();
                    // Spinner text is "name grade", so the part before the first space is the
                    // material name and everything after that space is the grade: "Book Grade 7"
                    // gives "Book" and "Grade 7". The text must contain a space, or substring
                    // throws StringIndexOutOfBoundsException.
                    teachMaterialName = selected.split(" ")[0];
                    activity.selectedBankId = teachMaterialName;
                    gradeName = selected.substring(teachMaterialName.length()
                            + 1);
                    activity.selectedBankName = gradeName;
                    // The name resolves to a category id, and the grade text resolves to a child
                    // of that category; these become the activity's teachMaterialName and
                    // gradeName.
                    int id0 = new DatabaseManager(activity.activityContext).getCategoryIdByName(teachMaterialName);
                    activity.pendingName = new DatabaseManager(activity.activityContext).getCategoryIdByParent(id0, gradeName);
                    activity.teachMaterialName = id0 + "";
                    activity.gradeName = activity.pendingName;
                    // The four keys save the choice, ids under the *Id keys and display text under
                    // the *Name keys.
                    PrefsHelper.putString2("xueyiteacher_teachmaterialId", activity.teachMaterialName);
                    PrefsHelper.putString2("xueyiteacher_teachmaterialName", activity.selectedBankId);
                    PrefsHelper.putString2("xueyiteacher_gradeId", activity.gradeName);
                    PrefsHelper.putString2("xueyiteacher_gradeName", activity.selectedBankName);
                    // LoadBankThread is started only after the prefs and activity fields hold the
                    // new selection.
                    LoadBankThread thread = new LoadBankThread(activity);
                    thread.start();
                } else {
                    activity.footerLayout.setVisibility(View.VISIBLE);
                    activity.bodyLayout.setVisibility(View.GONE);
                    activity.nextButton.setVisibility(View.INVISIBLE);
                    activity.nextButton.setClickable(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Scratch holders for the split name and grade text of the selected spinner item, set while
     * handling code 5.
     */
    private String teachMaterialName;
    private String gradeName;

}
