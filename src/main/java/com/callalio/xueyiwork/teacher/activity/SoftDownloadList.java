/*
 * Shows a paged list of downloadable course materials, ten items to a page. onCreate reads the
 * saved user credentials and the IDs passed in the intent, builds the list with its footer and
 * adapter, and then starts a SoftListLoadThread. parseSoftXml turns a server XML reply into
 * parallel string arrays and reports each outcome to the SoftListHandler as a Message whose "type"
 * is 0, 5 or 6. The filter popup and onActivityResult replace the filter IDs, reset paging through
 * resetList and start a fresh load. Paging state and filter IDs are package-visible, so the helper
 * classes built with this activity can reach them.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.adapter.SoftListAdapter;
import com.callalio.xueyiwork.teacher.bean.SoftInfo;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.view.MoreMenuPopup;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * 备课中心 -- 课件列表
 */
public class SoftDownloadList extends Activity implements View.OnClickListener {
    private final String tag = "SoftDownloadList";
    public ListView listView;
    LinearLayout footerView;
    ProgressBar footerProgress;
    TextView footerText;
    ImageView footerImage;
    Button footerButton;

    List<SoftInfo> softList;
    /**
     * Static, and reassigned in initViews each time an instance of this activity is created.
     */
    public static SoftListAdapter softAdapter;
    Context context;
    Spinner spinner;
    private Button topButton;
    private LinearLayout bottomLayout;
    /**
     * These paging flags are put back to their start values by resetList whenever the list is
     * rebuilt.
     */
    boolean endReached = false;
    int page = 1;
    private int totalCount = 0;

    int channelId = 0;
    int departmentId = 0;
    int classId = 0;
    int specialId = 0;
    int chapterId = 0;
    int nodeId = 0;
    // 筛选
    int yearId = 0;
    int areaId = 0;
    int gradeId = 0;
    int typeId = 0;
    int isRecommend = 0;
    int isHot = 0;
    String userId = "";
    String passwordSn = "";
    boolean isRefreshing = false;
    boolean firstLoad = true;

    /**
     * Registered in registerReceivers and unregistered in onDestroy, so its lifetime matches the
     * activity's.
     */
    private BroadcastReceiver downloadReceiver = new DownloadReceiver(this);

    /**
     * 数据加载结果处理
     */
    Handler handler = new SoftListHandler(this);

    /**
     * 刷新按钮监听事件
     */
    private View.OnClickListener footerClickListener = new RefreshClickListener(this);

    /**
     * 列表滑动监听事件
     */
    private AbsListView.OnScrollListener scrollListener = new SoftListLoadMoreScrollListener(this);

    /**
     * 列表子项监听器
     */
    private AdapterView.OnItemClickListener itemClickListener = new SoftItemClickListener(this);

    /**
     * 初始化onCreate方法
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册退出Activity
        XyApplication.getInstance().addActivity(this);
        // 加载布局资源
        setContentView(R.layout.activity_softdownloadlist);

        // 注册广播接收者
        registerReceivers();

        // Kept so that onClick can pass this activity, cast to Activity, into the filter popup.
        context = this;
        // 获取用户信息
        userId = PrefsHelper.getString("xueyiteacher_userId");
        // Both credential strings are passed to SoftListAdapter in initViews, so they must be read
        // before initViews runs.
        passwordSn = PrefsHelper.getString("xueyiteacher_PasswordSn");

        // 初始化界面组件
        initViews();

        // 加载课件列表
        new SoftListLoadThread(SoftDownloadList.this, 0, true).start();
    }

    /**
     * 界面的初始化方法
     */
    private void initViews() {
        // 返回按钮
        findViewById(R.id.sysback).setOnClickListener(this);
        // 主标题
        ((TextView) findViewById(R.id.workmaintitle)).setText("备课中心-资料下载");

        // 隐藏底部按钮
        findViewById(R.id.bottom_check_jpg).setVisibility(View.GONE);
        // 资料筛选
        findViewById(R.id.sx).setOnClickListener(this);
        // 班级选择spinner组件隐藏
        spinner = (Spinner) findViewById(R.id.set_classroom);
        // The spinner, bottom layout and top button are shared layout parts that this screen
        // hides.
        spinner.setVisibility(View.GONE);

        bottomLayout = (LinearLayout) findViewById(R.id.bottomlayout);
        bottomLayout.setVisibility(View.GONE);
        topButton = (Button) findViewById(R.id.top);
        topButton.setVisibility(View.GONE);

        listView = (ListView) findViewById(R.id.softlist);
        // The scroll and item listeners are attached before the adapter is set, and both were
        // built at field initialisation with this activity.
        listView.setOnScrollListener(scrollListener);
        listView.setOnItemClickListener(itemClickListener);

        // Any extra missing from the intent falls back to 0.
        classId = getIntent().getIntExtra("classID", 0);
        chapterId = getIntent().getIntExtra("chapterID", 0);
        nodeId = getIntent().getIntExtra("nodeID", 0);

        channelId = getIntent().getIntExtra("channelID", 0);
        departmentId = getIntent().getIntExtra("DepartmentID", 0);


        softList = new ArrayList<SoftInfo>();
        // A fresh list still goes through resetList so that page starts at 1 and both flags start
        // false.
        resetList();

        // 添加列表尾部视图
        footerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.footerview, null);
        // 获取列表尾部视图组件
        footerButton = (Button) footerView.findViewById(R.id.bt_bg);
        footerButton.setOnClickListener(footerClickListener);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.progressBar1);
        footerText = (TextView) footerView.findViewById(R.id.textView1);
        footerImage = (ImageView) footerView.findViewById(R.id.imageView1);
        footerView.setVisibility(View.VISIBLE);
        // The footer is added before setAdapter, which older platform versions require, and it is
        // not selectable, so taps on it do not reach itemClickListener.
        listView.addFooterView(footerView, null, false);

        // The adapter holds the same softList instance, so later clear and add calls on softList
        // change what it shows.
        softAdapter = new SoftListAdapter(SoftDownloadList.this, softList, userId, passwordSn);
        listView.setAdapter(softAdapter);
    }

    /**
     * 广播接收者注册
     */
    public void registerReceivers() {
        IntentFilter filter = new IntentFilter();
        // 下载广播
        filter.addAction("android.intent.action.DownloadReceiver");
        // 返回首页
        filter.addAction("com.callalio.xueyiwork.teacher.backHomePage");
        // A single receiver handles both actions, so it must tell them apart by the intent action.
        registerReceiver(downloadReceiver, filter);
    }

    /**
     * 重置列表初始化方法
     */
    private void resetList() {
        softList.clear();
        // Paging starts again from page 1 with no known total, and no refresh or end-of-list flag
        // set.
        page = 1;
        totalCount = 0;
        isRefreshing = false;
        endReached = false;
    }

    /**
     * 解析XML
     *
     * @param is xml
     * @return 是否完成
     */
    final boolean parseSoftXml(InputStream is) {

        DocumentBuilderFactory domfac = DocumentBuilderFactory.newInstance();
        Message message;
        try {
            DocumentBuilder dombuilder = domfac.newDocumentBuilder();
            Document doc;
            try {
                doc = dombuilder.parse(is);
                Element root = doc.getDocumentElement();

                // The text of the first "c" element is later compared with the page total. A
                // missing element or non-numeric text throws here, and the outer catch reports it
                // as a type 5 message.
                int count = Integer.valueOf(root.getElementsByTagName("c").item(0).getFirstChild()
                        .getNodeValue());
                // 每页10条
                int totalPage = (Integer.valueOf(root.getElementsByTagName("a").item(0)
                        .getFirstChild().getNodeValue()) - 1)
                        / 10 + 1;

                int listCount;
                // If the "c" value is below the page total, a full page of 10 is read. Otherwise
                // the remainder is read: with "a" = 25 and "c" = 3, listCount = 25 - 2 * 10 = 5.
                if (count < totalPage) {
                    listCount = 10;
                } else {
                    listCount = Integer.valueOf(root.getElementsByTagName("a").item(0).getFirstChild()
                            .getNodeValue())
                            - (count - 1) * 10;
                }

                totalCount = Integer.valueOf(root.getElementsByTagName("a").item(0).getFirstChild()
                        .getNodeValue()).intValue();
                // An empty result sends only type 0 and then reaches the final return false,
                // because the return true sits in the else branch.
                if (totalCount == 0) {
                    message = new Message();
                    message.getData().putInt("type", 0);
                    handler.sendMessage(message);
                } else {
                    // listCount is 0 only when the remainder works out to nothing. In that case a
                    // type 6 message still goes out, but it carries no arrays.
                    if (listCount != 0) {
                        String[] ids = new String[listCount];
                        String[] t = new String[listCount];
                        String[] n = new String[listCount];
                        String[] h = new String[listCount];
                        String[] m = new String[listCount];
                        String[] j = new String[listCount];

                        // Each index i reads the i-th element of every tag, so the six arrays stay
                        // aligned by item. Fewer elements than listCount makes item(i) return
                        // null, and the outer catch reports that as type 5.
                        for (int i = 0; i < listCount; i++) {
                            ids[i] = root.getElementsByTagName("i").item(i).getFirstChild()
                                    .getNodeValue();
                            t[i] = root.getElementsByTagName("t").item(i).getFirstChild()
                                    .getNodeValue();
                            // The string concatenation turns a null node value into the text
                            // "null" rather than leaving a null array entry.
                            n[i] = "" + root.getElementsByTagName("n").item(i).getFirstChild()
                                    .getNodeValue();
                            h[i] = root.getElementsByTagName("h").item(i).getFirstChild()
                                    .getNodeValue();
                            m[i] = root.getElementsByTagName("m").item(i).getFirstChild()
                                    .getNodeValue();
                            // A "j" element with no child gets a fixed placeholder text, so the
                            // brief is never null.
                            j[i] = root.getElementsByTagName("j").item(i).getFirstChild() == null ? "暂无简介"
                                    : root.getElementsByTagName("j").item(i).getFirstChild()
                                    .getNodeValue();

                        }
                        message = new Message();
                        message.getData().putStringArray("id", ids);
                        message.getData().putStringArray("title", t);
                        message.getData().putStringArray("classname", n);
                        message.getData().putStringArray("stype", h);
                        message.getData().putStringArray("form", m);
                        message.getData().putStringArray("brief", j);
                        // The handler gets all six arrays under fixed keys, with type 6 marking a
                        // loaded page.
                        message.getData().putInt("type", 6);
                        handler.sendMessage(message);
                    } else {
                        message = new Message();
                        message.getData().putInt("type", 6);
                        handler.sendMessage(message);
                    }
                    return true;
                }
            } catch (SAXException e1) {
                // SAX and IO failures each send type 5 with their own error text and fall through
                // to return false.
                e1.printStackTrace();
                message = new Message();
                message.getData().putInt("type", 5);
                message.getData().putString("error", "搜索服务器的简介数据出错（SAX）");
                handler.sendMessage(message);
            } catch (IOException e1) {
                e1.printStackTrace();
                message = new Message();
                message.getData().putInt("type", 5);
                message.getData().putString("error", "搜索服务器的简介数据出错（IO）");
                handler.sendMessage(message);
            }
        } catch (ParserConfigurationException e1) {
            e1.printStackTrace();
            message = new Message();
            message.getData().putInt("type", 5);
            message.getData().putString("error", "搜索服务器的简介数据出错");
            handler.sendMessage(message);
        } catch (Exception e1) {
            e1.printStackTrace();
            message = new Message();
            message.getData().putInt("type", 5);
            message.getData().putString("error", "数据出错!");
            handler.sendMessage(message);
        }

        return false;
    }

    /**
     * 重载onClick方法
     */
    @Override
    public void onClick(View v) {
        // Only the back and filter buttons are handled. Other views passed to this listener are
        // ignored.
        switch (v.getId()) {
            // 返回上级菜单
            case R.id.sysback:
                finish();
                break;
            // 筛选按钮事件
            case R.id.sx:
                // A new popup is built on every click, and its action listener is given this
                // activity and that popup.
                final MoreMenuPopup moreMunePopup = new MoreMenuPopup((Activity) context);

                moreMunePopup.toggle(v);
                moreMunePopup.setActionText("资料筛选");
                moreMunePopup.setActionListener(new FilterDialogListener(this, moreMunePopup));

                break;
            default:
                break;
        }
    }

    /**
     * 重载onActivityResult方法
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 201 applies new filters. Any other result leaves the list as it is.
        switch (resultCode) {
            case 201:
                // Each extra falls back to 0 if it is missing. data is read without a null check,
                // so a 201 result must come with an intent.
                specialId = data.getIntExtra("specialid", 0);
                yearId = data.getIntExtra("yearid", 0);
                areaId = data.getIntExtra("areaid", 0);
                gradeId = data.getIntExtra("gradeid", 0);
                typeId = data.getIntExtra("typeid", 0);
                isRecommend = data.getIntExtra("isrecommend", 0);
                isHot = data.getIntExtra("ishot", 0);

                // The list is reset before the reload, so the new filter starts again from page 1
                // with no old items.
                resetList();
                new SoftListLoadThread(SoftDownloadList.this, 0, true).start();
                break;

            default:
                break;
        }
    }

    /**
     * 重载onResume方法
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 统计页面
        AnalyticsTracker.pageStart(this.getClass().getName());
        // Page tracking starts here and is ended in onPause, so each visible period is recorded
        // once.
        AnalyticsTracker.resumeStats(this);
    }

    /**
     * 重载onPause方法
     */
    @Override
    protected void onPause() {
        // 统计页面
        AnalyticsTracker.pageEnd(this.getClass().getName());
        // Tracking is ended before super.onPause, in the reverse order of onResume.
        AnalyticsTracker.pauseStats(this);
        super.onPause();
    }

    /**
     * 重载onDestroy方法
     */
    @Override
    public void onDestroy() {
        // 注销下载广播
        unregisterReceiver(downloadReceiver);

        // The return value is not used, and removeActivity is then called statically.
        XyApplication.getInstance();
        // 销毁Activity
        XyApplication.removeActivity(this);
        super.onDestroy();
    }

}
