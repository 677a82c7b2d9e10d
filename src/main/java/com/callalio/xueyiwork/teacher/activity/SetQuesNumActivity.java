/*
 * Lets the user pick question points at three difficulty levels, then saves the picks as JSON in
 * preferences and opens HomeworkContentActivity. onCreate registers a broadcast receiver, then
 * loadQuesTypes reads the bank's included question types from DatabaseManager and writes their
 * ids, names and a JSON list to PrefsHelper. loadQuesPoints starts a QuesPointsLoadThread when the
 * network is up, and initViews wires the top bar and the tab radios. initPages binds easyPoints,
 * mediumPoints and hardPoints to one QuesNumTreeAdapter and one page each in a ViewPager.
 * submitSelection walks the checked points in the same three lists.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.QuesPointsBean;
import com.callalio.xueyiwork.teacher.bean.QuesType;
import com.callalio.xueyiwork.teacher.bean.TreeElement;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.database.DatabaseManager;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.ToastUtil;
import com.callalio.xueyiwork.teacher.util.LogUtil;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;
import com.callalio.xueyiwork.teacher.view.MoreMenuPopup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SetQuesNumActivity extends Activity implements View.OnClickListener {
    /**
     * Set in onCreate and cleared in onDestroy when it still refers to this instance.
     */
    public static SetQuesNumActivity instance = null;
    /**
     * Filled in loadQuesTypes from NewBuildActivity.getSelectedElements().
     */
    List<TreeElement> treeElements;
    private List<QuesType> quesTypes;
    private String teachMaterialId;
    private String gradeId;
    Context context;
    private ViewPager viewPager;
    RadioButton hardRadio, mediumRadio, easyRadio;
    Button confirmButton, easyButton, mediumButton, hardButton;
    LinearLayout bottomBar;
    private List<View> pages;
    private View easyPage, mediumPage, hardPage;
    private LinearLayout easyFooter, mediumFooter, hardFooter;
    private ListView easyList, mediumList, hardList;
    QuesNumTreeAdapter easyAdapter, mediumAdapter, hardAdapter;

    /**
     * One list per difficulty tab, in easy, medium, hard order. Each pair joins a tree element to
     * its question points. initPages binds each list to an adapter, and submitSelection reads
     * isChecked and getCheckedNum from the same lists, so both see the same objects.
     */
    ArrayList<Pair<TreeElement, ArrayList<QuesPointsBean>>> easyPoints, hardPoints, mediumPoints;
    /**
     * Both request codes are final fields set from literals, so they are compile-time constants
     * and can serve as switch case labels in onActivityResult.
     */
    private final int firstRequestCode = 1;
    private final int secondRequestCode = 2;
    /**
     * Holds the bank's type string with '$' replaced by '^'. Any returned result that carries data
     * overwrites it with the QUES_TYPE_IDS extra.
     */
    String quesTypeIds;
    /**
     * Each row holds eight strings in fixed order: material id, grade id, chapter id, category id,
     * point id, point name, difficulty label, count. The JSON step reads them by index, so the
     * order must not change.
     */
    private List<ArrayList<String>> selectedRows = new ArrayList<ArrayList<String>>();
    /**
     * Filled in submitSelection and never cleared, so distinct category names build up across
     * repeated submits.
     */
    private List<String> categoryNames = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903088);
        XyApplication.getInstance().addActivity(this);
        instance = this;
        context = this;
        // The receiver is registered here and unregistered in onDestroy, so these two calls must
        // stay paired.
        registerFinishReceiver();
        loadQuesTypes();
        // This starts the load thread before initViews runs.
        loadQuesPoints();
        initViews();

    }

    public void registerFinishReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.callalio.xueyiwork.teacher.HomeworkContent.finishActivity");
        filter.addAction("com.callalio.xueyiwork.teacher.backHomePage");
        registerReceiver(finishReceiver, filter);
    }

    /**
     * Created when the activity is constructed, before onCreate, so it already exists when
     * registerFinishReceiver uses it.
     */
    private BroadcastReceiver finishReceiver = new QuesNumFinishReceiver(this);

    /**
     * 题型列表
     */
    private void loadQuesTypes() {
        treeElements = NewBuildActivity.getSelectedElements();
        String bankIdStr = PrefsHelper.getString2("xueyiteacher_bankId");
        // The stored bank id must be a decimal integer. Otherwise Integer.valueOf throws and
        // onCreate fails.
        int bankId = Integer.valueOf(bankIdStr);
        String quesTypeStr = DatabaseManager
                .getInstance(context)
                .getQuesBankById(bankId)
                .getIncludeQuesType();
        // String.split takes a regex, so '$' is escaped to act as a literal separator. Example:
        // "3$5$7" gives ["3","5","7"], and the field becomes "3^5^7".
        String[] typeArray = quesTypeStr.split("\\$");
        quesTypeIds = quesTypeStr.replace("$", "^");
        quesTypes = DatabaseManager.getInstance(context).getQuesTypesByIds(typeArray);
        // This local shadows the field. The loop builds its value only from the types the database
        // actually returned.
        String quesTypeIds = "";
        String quesTypeNames = "";
        // The separator goes only between entries. Types 3 "A" and 5 "B" give "3^5" and "A^B", and
        // an empty result stores two empty strings.
        for (int i = 0; i < quesTypes.size(); i++) {
            quesTypeIds += quesTypes.get(i).getId();
            quesTypeNames += quesTypes.get(i).getQuesTypeName();
            if (i < quesTypes.size() - 1) {
                quesTypeIds += "^";
                quesTypeNames += "^";
            }
        }
        PrefsHelper.putString2("xueyiteacher_quesTypeIds", quesTypeIds);
        PrefsHelper.putString2("xueyiteacher_quesTypeNames", quesTypeNames);

        // Produces, for example, [{"type":3},{"type":5}]. On a JSONException the trace is printed
        // and the preference key is left as it was.
        try {
            JSONArray quesTypeListJson = new JSONArray();
            for (int i = 0; i < quesTypes.size(); i++) {
                JSONObject object = new JSONObject();
                object.put("type", quesTypes.get(i).getId());
                quesTypeListJson.put(object);
            }
            PrefsHelper.putString2("xueyiteacher_quesTypeListJson", quesTypeListJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. Any result with data replaces quesTypeIds, and becomes null
        // if the extra is absent.
        if (data != null) {
            quesTypeIds = data.getStringExtra("QUES_TYPE_IDS");
            switch (requestCode) {
                case firstRequestCode: {
                    // Reloads the points with the current preferences after the first request code
                    // returns.
                    loadQuesPoints();
                }
                break;
                // Nothing runs for this code beyond the quesTypeIds update above.
                case secondRequestCode: {

                }
                break;
                default:
                    break;
            }
        }
    }

    private void loadQuesPoints() {
        // Read again on every call. Each submitted row copies these two values.
        teachMaterialId = PrefsHelper.getString2("xueyiteacher_teachmaterialId");
        gradeId = PrefsHelper.getString2("xueyiteacher_gradeId");
        if (!NetworkUtil.isNetworkAvailable(SetQuesNumActivity.this)) {
            // With no network only a toast shows, no thread starts, and the point lists keep
            // whatever they held.
            ToastUtil.show(context, context.getString(2131230980), Toast.LENGTH_SHORT);
        } else {
            QuesPointsLoadThread loadThread = new QuesPointsLoadThread(this);
            loadThread.start();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.mBackImageView:
                finish();
                break;
            case R.id.otherSetLayout: {   //其他设置
                showOtherSet(v);
                break;
            }
            case R.id.confirmButton:
                submitSelection();
                break;
            case R.id.easyRadio:
                // Page indexes 0, 1 and 2 match the order in which initPages adds the easy, medium
                // and hard pages.
                viewPager.setCurrentItem(0);
                break;
            case R.id.mediumRadio:
                viewPager.setCurrentItem(1);
                break;
            case R.id.hardRadio:
                viewPager.setCurrentItem(2);
                break;

        }
    }

    /**
     * 提交所选知识点
     */
    private void submitSelection() {
        // 每次提交只保存当前的选择
        selectedRows.clear();
        // A list of distinct point names, each followed by '^'. Names are deduplicated as whole
        // '^'-separated entries. Example: after "Ab^", "A" is still added.
        String quesPoint = "";
        // The three loops differ only in the list they read and the difficulty label they store. A
        // row is made only for a checked point.
        for (int i = 0; i < easyPoints.size(); i++) {
            Pair<TreeElement, ArrayList<QuesPointsBean>> pair = easyPoints.get(i);
            for (int j = 0; j < pair.second.size(); j++) {
                //选了才有，没选不计数
                if (pair.second.get(j).isChecked()) {
                    ArrayList<String> row = new ArrayList<String>();
                    TreeElement treeElement = pair.first;
                    row.add(teachMaterialId);
                    row.add(gradeId);
                    row.add(treeElement.getChapterId() + "");
                    row.add(treeElement.getCategoryId() + "");
                    row.add(pair.second.get(j).getQuesPointId() + "");
                    row.add(pair.second.get(j).getQuesPointName());
                    row.add("简单");
                    row.add(pair.second.get(j).getCheckedNum());
                    // The leading "^" lets the first entry match as well. With quesPoint "A^B^",
                    // checking "A" tests "^A^B^" for "^A^", finds it, and leaves the string
                    // unchanged.
                    quesPoint = (("^" + quesPoint).contains("^" + pair.second.get(j)
                            .getQuesPointName() + "^") ? quesPoint : quesPoint
                            + pair.second.get(j).getQuesPointName()
                            + "^");
                    // This uses the tree element's category name, not the point name, and adds
                    // each name once.
                    String categoryName = pair.first.getCategoryName();
                    if (!categoryNames.contains(categoryName)) {
                        categoryNames.add(categoryName);
                    }
                    selectedRows.add(row);
                }
            }
        }
        for (int i = 0; i < mediumPoints.size(); i++) {
            Pair<TreeElement, ArrayList<QuesPointsBean>> pair = mediumPoints
                    .get(i);
            for (int j = 0; j < pair.second.size(); j++) {
                //选了才有，没选不计数
                if (pair.second.get(j).isChecked()) {
                    ArrayList<String> row = new ArrayList<String>();
                    TreeElement treeElement = pair.first;
                    row.add(teachMaterialId);
                    row.add(gradeId);
                    row.add(treeElement.getChapterId() + "");
                    row.add(treeElement.getCategoryId() + "");
                    row.add(pair.second.get(j).getQuesPointId() + "");
                    row.add(pair.second.get(j).getQuesPointName());
                    row.add("中等");
                    row.add(pair.second.get(j).getCheckedNum());
                    quesPoint = (("^" + quesPoint).contains("^" + pair.second.get(j)
                            .getQuesPointName() + "^") ? quesPoint : quesPoint
                            + pair.second.get(j).getQuesPointName()
                            + "^");
                    String categoryName = pair.first.getCategoryName();
                    if (!categoryNames.contains(categoryName)) {
                        categoryNames.add(categoryName);
                    }
                    selectedRows.add(row);
                }
            }
        }
        for (int i = 0; i < hardPoints.size(); i++) {
            Pair<TreeElement, ArrayList<QuesPointsBean>> pair = hardPoints.get(i);
            for (int j = 0; j < pair.second.size(); j++) {
                if (pair.second.get(j).isChecked()) {
                    ArrayList<String> row = new ArrayList<String>();
                    TreeElement treeElement = pair.first;
                    row.add(teachMaterialId);
                    row.add(gradeId);
                    row.add(treeElement.getChapterId() + "");
                    row.add(treeElement.getCategoryId() + "");
                    row.add(pair.second.get(j).getQuesPointId() + "");
                    row.add(pair.second.get(j).getQuesPointName());
                    row.add("困难");
                    row.add(pair.second.get(j).getCheckedNum());
                    quesPoint = (("^" + quesPoint).contains("^" + pair.second.get(j)
                            .getQuesPointName() + "^") ? quesPoint : quesPoint
                            + pair.second.get(j).getQuesPointName()
                            + "^");
                    String categoryName = pair.first.getCategoryName();
                    if (!categoryNames.contains(categoryName)) {
                        categoryNames.add(categoryName);
                    }
                    selectedRows.add(row);
                }
            }
        }
        if (selectedRows != null && selectedRows.size() > 0) {
            try {
                JSONArray array = new JSONArray();
                JSONObject object = new JSONObject();
                for (int i = 0; i < selectedRows.size(); i++) {
                    object = new JSONObject();
                    // The JSON keys do not follow the row fields by name. Index 3, the tree
                    // element's category id, goes under NodeID. Index 4, the point id, goes under
                    // CategoryID, and index 5, the point name, goes under CategoryName.
                    object.put("TeachmaterialID", selectedRows.get(i).get(0));
                    object.put("GradeID", selectedRows.get(i).get(1));
                    object.put("ChapterID", selectedRows.get(i).get(2));
                    object.put("NodeID", selectedRows.get(i).get(3));
                    object.put("CategoryID", selectedRows.get(i).get(4));
                    object.put("CategoryName", selectedRows.get(i).get(5));
                    object.put("QuesDiff", selectedRows.get(i).get(6));
                    object.put("QuesCount", selectedRows.get(i).get(7));
                    array.put(object);
                }
                PrefsHelper.putString2("xueyiteacher_quesCategoryListJson", array.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // At least one row exists here, so quesPoint ends in '^'. "A^B^" becomes "A^B". The
            // CATEGORY_NAMES extra carries these point names.
            quesPoint = quesPoint.substring(0, quesPoint.length() - 1);
            Intent intent = new Intent();
            intent.putExtra("CATEGORY_NAMES", quesPoint);
            intent.setClass(context, HomeworkContentActivity.class);
            context.startActivity(intent);
        } else {
            // When nothing is checked, the stored JSON from any earlier submit stays in
            // preferences.
            ToastUtil.show(context, "您还没有选择知识点", Toast.LENGTH_SHORT);
        }
    }

    /**
     * 选择其他设置选项
     *
     * @param view
     */
    private void showOtherSet(View view) {
        MoreMenuPopup moreMenuPopup = new MoreMenuPopup((Activity) context);
        moreMenuPopup.toggle(view);
        moreMenuPopup.setActionText("包含题型");
        // The callback receives the popup so it can act on the popup that was shown.
        moreMenuPopup.setActionListener(new OtherSetCallback(this, moreMenuPopup));
    }


    /**
     * Reads easyPoints, mediumPoints and hardPoints, so they must be set before this runs. Each
     * call builds new adapters, pages and a new pager adapter.
     */
    final void initPages() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        pages = new ArrayList<View>();
        LayoutInflater inflater = getLayoutInflater();
        easyPage = inflater.inflate(2130903173, null);
        mediumPage = inflater.inflate(2130903176, null);
        hardPage = inflater.inflate(2130903172, null);

        easyAdapter = new QuesNumTreeAdapter(this, easyPoints, 0);
        easyList = (ListView) easyPage.findViewById(R.id.easyList);
        easyList.setAdapter(easyAdapter);
        easyButton = (Button) easyPage.findViewById(R.id.toggleButton);
        if (easyButton == null) {
            LogUtil.e("Tag", "null");
        }
        easyButton.setOnClickListener(new EasyCheckAllListener(this));
        easyFooter = (LinearLayout) easyPage.findViewById(R.id.footerLayout);
        // Each page's footer gets a listener holding that page's toggle button.
        easyFooter.setOnClickListener(new ForwardClickListener(SetQuesNumActivity.this, easyButton));

        mediumAdapter = new QuesNumTreeAdapter(this, mediumPoints, 1);
        mediumList = (ListView) mediumPage.findViewById(2131493432);
        mediumList.setAdapter(mediumAdapter);
        mediumButton = (Button) mediumPage.findViewById(2131493430);
        mediumButton.setOnClickListener(new MiddleCheckAllListener(this));
        mediumFooter = (LinearLayout) mediumPage.findViewById(2131493429);
        mediumFooter.setOnClickListener(new ForwardClickListener(SetQuesNumActivity.this, mediumButton));

        hardAdapter = new QuesNumTreeAdapter(this, hardPoints, 2);
        hardList = (ListView) hardPage.findViewById(2131493418);
        hardList.setAdapter(hardAdapter);
        hardButton = (Button) hardPage.findViewById(2131493415);
        hardButton.setOnClickListener(new ComplexCheckAllListener(this));
        hardFooter = (LinearLayout) hardPage.findViewById(2131493414);
        hardFooter.setOnClickListener(new ForwardClickListener(SetQuesNumActivity.this, hardButton));

        pages.add(easyPage);
        pages.add(mediumPage);
        pages.add(hardPage);

        ViewPagerAdapter adapter = new ViewPagerAdapter(SetQuesNumActivity.this, pages);
        viewPager.setAdapter(adapter);
        // A limit of 2 with three pages keeps every page attached, so list state survives moving
        // between tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
        // Starts on the easy page, matching the easy radio that initViews marks selected.
        viewPager.setCurrentItem(0);
    }

    private void initViews() {
        bottomBar = (LinearLayout) findViewById(R.id.setting_bottom_layout);
        LinearLayout mBackImageView = (LinearLayout) findViewById(R.id.mBackImageView);
        mBackImageView.setOnClickListener(this);
        confirmButton = (Button) findViewById(R.id.confirmButton);
        confirmButton.setOnClickListener(this);
        // The confirm button and the three radios start disabled, so submitSelection and the radio
        // page switches cannot be clicked until they are enabled.
        confirmButton.setEnabled(false);
        Button otherSet = (Button) findViewById(R.id.otherSetLayout);
        otherSet.setOnClickListener(this);
        easyRadio = (RadioButton) findViewById(R.id.easyRadio);
        mediumRadio = (RadioButton) findViewById(R.id.mediumRadio);
        hardRadio = (RadioButton) findViewById(R.id.hardRadio);
        easyRadio.setClickable(true);
        mediumRadio.setClickable(true);
        hardRadio.setClickable(true);
        easyRadio.setEnabled(false);
        mediumRadio.setEnabled(false);
        hardRadio.setEnabled(false);
        easyRadio.setSelected(true);
        easyRadio.setOnClickListener(this);
        mediumRadio.setOnClickListener(this);
        hardRadio.setOnClickListener(this);
    }

    /**
     * Created with the activity and holds a reference to it.
     */
    Handler handler = new SetQuesNumHandler(this);

    /**
     * Returns the live list, so callers see, and can change, the names gathered by
     * submitSelection.
     */
    List<String> getCategoryNames() {
        return categoryNames;
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.pageStart(getClass().getName());
        AnalyticsTracker.resumeStats(this);
    }

    @Override
    protected void onPause() {
        AnalyticsTracker.pageEnd(getClass().getName());
        AnalyticsTracker.pauseStats(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Android throws IllegalArgumentException when unregistering a receiver that is not
        // registered. This relies on the registration made in onCreate.
        unregisterReceiver(finishReceiver);
        XyApplication.getInstance();
        XyApplication.removeActivity(this);
        // Clears the static only if it still points here, so a newer instance stored by its own
        // onCreate is not wiped when an older one is destroyed later.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

}
