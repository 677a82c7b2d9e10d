/*
 * Shows the details of one downloadable resource, identified by the intent extra id, with download
 * and open buttons. initViews reads the saved user id, opens DownInfoDbHelper for that user and
 * labels the download button from the stored download state. It then starts FavoriteCheckThread
 * (only when the network is up) and SoftIntroFetchThread. parseIntroXml turns the server's XML
 * into the fields of soft and sends the intro HTML or an error text to SoftInfoHandler as type 6
 * or type 8 messages. refreshIntro sends the intro stored in the database instead.
 * SoftActionReceiver listens for the download and back-home broadcasts between onCreate and
 * onDestroy.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.DataModel;
import com.callalio.xueyiwork.teacher.bean.Soft;
import com.callalio.xueyiwork.teacher.constant.StoragePaths;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.database.DownInfoDbHelper;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;
import com.callalio.xueyiwork.teacher.util.LogUtil;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.util.ToastUtil;
import com.callalio.xueyiwork.teacher.view.MoreMenuPopup;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class ViewSoft extends Activity implements View.OnClickListener {
	// 广播接收器
	private BroadcastReceiver downloadReceiver = new SoftActionReceiver(this);
	/**
	 * Receives type 6 messages (intro HTML under the key intro) and type 8 messages (error text
	 * under the key error) from parseIntroXml and refreshIntro.
	 */
	Handler introHandler = new SoftInfoHandler(this); // 请求交由线程，交互handler
	// 上下文
	Context context;
	String form; // 资料形式
	Soft soft; // 当前的资料
	String softId;
	// 标志
	boolean fromSoft = false;
	boolean downloadedFlag = false;
	boolean pendingFlag = false;
	String pendingText;
	// DAO
	DownInfoDbHelper downloadDao;
	String userId;

	// 初始数据
	String userName; // 用户名
	String downloadDir; // 下载的目录

	Button downloadButton; // 下载按钮
	TextView titleView; // 资料名称
	TextView versionView; // 大版本
	TextView typeView; // 版本类型
	TextView languageView; // 语言
	TextView timeView; // 入库时间
	TextView sizeView; // 文件大小
	WebView introWebView;
	ImageView iconView;
	int channelId; // 频道id
	int downloadStatus = 0; // 0:未下载，4：已下载

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		XyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_view_soft);
		context = this;
		// The receivers are registered before initViews starts the background threads.
		registerReceivers(); // 注册receivers
		initViews(); // 初始化view
	}

	private void initViews() {
		LinearLayout layout_back = (LinearLayout) findViewById(R.id.layout_back);
		layout_back.setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText("备课中心-资料下载");

		Button homeButton = (Button) findViewById(R.id.button_back_home);
		homeButton.setVisibility(View.GONE);

		Button rightButton = (Button) findViewById(R.id.btn_right);
		rightButton.setOnClickListener(this);

		// The user name and id come from preferences. The id selects both the per-user download
		// database and the download directory.
		userName = PrefsHelper.getString2("xueyiteacher_userName");
		userId = PrefsHelper.getString2("xueyiteacher_userId");// 获取用户id
		downloadDao = new DownInfoDbHelper(this, userId);
		soft = new Soft();
		// 获取intent中的参数
		softId = getIntent().getExtras().getString("id");
		form = getIntent().getExtras().getString("form");

		// 判断标志
		fromSoft = getIntent().getExtras().getBoolean("fromSoft");
		channelId = getIntent().getExtras().getInt("channelids");
		DataModel m = new DataModel();
		m.setForm(form);
		// The user id is joined to downfile/ with no separator, so id 42 gives
		// .../xueyi_work_teacher/42downfile/.
		downloadDir = StoragePaths.externalStorageRoot
				+ "/xueyi_work_teacher/" + userId + "downfile/";

		titleView = (TextView) findViewById(R.id.txt_softTitle);
		versionView = (TextView) findViewById(R.id.txt_version);
		typeView = (TextView) findViewById(R.id.txt_type);
		languageView = (TextView) findViewById(R.id.txt_language);
		timeView = (TextView) findViewById(R.id.txt_time);
		sizeView = (TextView) findViewById(R.id.txt_size);
		introWebView = (WebView) findViewById(R.id.intro);

		downloadButton = (Button) findViewById(R.id.btn_download);
		// Both buttons start disabled. The state checks below only change the download button's
		// text or disable it again, so nothing in this method re-enables either button.
		downloadButton.setEnabled(false);
		downloadButton.setOnClickListener(downloadClickListener);

		openButton = (Button) findViewById(R.id.btn_open);
		openButton.setEnabled(false);
		openButton.setOnClickListener(openClickListener);

		iconView = (ImageView) findViewById(R.id.ico);

		// 查询数据库中是否已有下载完成标识
		if (downloadDao.getState(softId) == 4)
			downloadedFlag = true;

		// 依据查询结果对下载按钮进行标记
		int flag = downloadDao.getState(softId);
		LogUtil.log("softList中查询下载状态--->" + flag);
		// States 0 and 5 both show the download-now label and 4 shows the downloaded label. Any
		// other value, such as 1, shows the in-progress label.
		if (flag == 0)
			downloadButton.setText("立即下载");
		else if (flag == 4)// 下载完成
		{
			downloadButton.setText("已下载");
			downloadButton.setEnabled(false);// 下载按钮不能点击
		} else if (flag == 5) {
			downloadButton.setText("立即下载");
		} else { // 下载中、等待下载等情况
			downloadButton.setText("正在下载");
			downloadButton.setEnabled(false);
		}

		loadIntro();

		// downloadStatus is read after loadIntro has started FavoriteCheckThread. The intro fetch
		// thread is then started with argument 0.
		downloadStatus = downloadDao.getState(softId);
		new SoftIntroFetchThread(this, 0).start();

	}

	// 注册接收者
	public void registerReceivers() {
		// 广播
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.DownloadReceiver");
		filter.addAction("com.callalio.xueyiwork.teacher.backHomePage");
		registerReceiver(downloadReceiver, filter);
	}

	// 加载简介
	private void loadIntro() {
		// With no network, only a toast is shown and FavoriteCheckThread is not started.
		if (!NetworkUtil.isNetworkConnected(context))
			ToastUtil.show(context, context.getString(R.string.net_unavailable),
					Toast.LENGTH_SHORT);
		else {
			Thread thread = new FavoriteCheckThread(this);
			thread.start();
		}

	}

	// 解析Xml
	final boolean parseIntroXml(InputStream xmlData) {
		// 创建一个新的DocumentBuilderFactory
		DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
		// 不展开实体引用
		builderFactory.setExpandEntityReferences(false);
		try {
			// 使用DocumentBuilderFactory创建一个新的DocumentBuilder
			DocumentBuilder docBuilder = builderFactory.newDocumentBuilder();
			Document doc;
			try {
				doc = docBuilder.parse(xmlData);
				// 取得根节点
				Element root = doc.getDocumentElement();
				// Tags map to fields as follows: the first t is the title, v the version, the
				// second t the type, l the language, a the add time, s the size, p the pay field,
				// n the name and i the intro. A field is set only when its element has a first
				// child; otherwise soft keeps its earlier value.
				if (root.getElementsByTagName("t").item(0).getFirstChild() != null)
					soft.softTitle = root.getElementsByTagName("t").item(0).getFirstChild().getNodeValue();
				if (root.getElementsByTagName("v").item(0).getFirstChild() != null)
					soft.softVersion = root.getElementsByTagName("v").item(0).getFirstChild().getNodeValue();
				if (root.getElementsByTagName("t").item(1).getFirstChild() != null)
					soft.softType = root.getElementsByTagName("t").item(1).getFirstChild().getNodeValue();
				if (root.getElementsByTagName("l").item(0).getFirstChild() != null)
					soft.softLanguage = root.getElementsByTagName("l").item(0).getFirstChild().getNodeValue();
				if (root.getElementsByTagName("a").item(0).getFirstChild() != null)
					soft.addTime = root.getElementsByTagName("a").item(0).getFirstChild().getNodeValue();
				if (root.getElementsByTagName("s").item(0).getFirstChild() != null)
					soft.softsize = root.getElementsByTagName("s").item(0).getFirstChild().getNodeValue();
				if (root.getElementsByTagName("p").item(0).getFirstChild() != null)
					soft.softPay = root.getElementsByTagName("p").item(0).getFirstChild().getNodeValue();
				if (root.getElementsByTagName("n").item(0).getFirstChild() != null)
					soft.softName = root.getElementsByTagName("n").item(0).getFirstChild().getNodeValue();
				// An intro element with no child gives the fixed placeholder text instead.
				soft.softIntro =
						(root.getElementsByTagName("i").item(0).getFirstChild() == null) ?
								"暂无简介" : root.getElementsByTagName("i").item(0).getFirstChild().getNodeValue();
				// 进行填充
				String intro = soft.softIntro
						.replace("[NextPage]", "<br/>");

				// 刷新软件信息
				Message msg = new Message();
				// [NextPage] markers become <br/> breaks and the result is wrapped in a div before
				// sending, so A[NextPage]B becomes <div>A<br/>B</div>.
				msg.getData().putInt("type", 6);
				msg.getData().putString("intro", "<div>" + intro + "</div>");
				introHandler.sendMessage(msg);
			} catch (SAXException e) {
				e.printStackTrace();
				// Each failure sends a type 8 message with its own error text and returns false.
				// True is returned only after the type 6 message has been sent.
				Message sg = new Message();
				sg.getData().putInt("type", 8);
				sg.getData().putString("error", "搜索服务器的简介数据出错（SAX）");
				introHandler.sendMessage(sg);
				return false;
			} catch (IOException e) {
				e.printStackTrace();
				Message sg = new Message();
				sg.getData().putInt("type", 8);
				sg.getData().putString("error", "搜索服务器的简介数据出错（IO）");
				introHandler.sendMessage(sg);
				return false;
			}

		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			Message sg = new Message();
			sg.getData().putInt("type", 8);
			sg.getData().putString("error", "搜索服务器的简介数据出错");
			introHandler.sendMessage(sg);
			return false;
		}
		return true;
	}

	// 刷新界面
	final void refreshIntro() {
		// Replaces soft with the database copy for softId and sends its intro as stored, without
		// the [NextPage] replacement or div wrapping done in parseIntroXml.
		soft = downloadDao.getSoft(softId);
		Message msg = new Message();
		msg.getData().putInt("type", 6);
		msg.getData().putString("intro", soft.softIntro);
		introHandler.sendMessage(msg);
	}

	// 下载按钮侦听器
	private View.OnClickListener downloadClickListener = new DownloadClickListener(
			this);

	// 载入按钮
	Button openButton;
	/**
	 * Field initializers run at construction in the order they are written, so both listeners
	 * exist before onCreate calls initViews to attach them.
	 */
	private View.OnClickListener openClickListener = new FavoriteClickListener(this);

	// 点击事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_back:
			finish();
			break;
		case R.id.btn_right:
			// context holds this activity. Here toggle runs before hideActionViews.
			MoreMenuPopup morePopup = new MoreMenuPopup((Activity) context);
			morePopup.toggle(v);
			morePopup.hideActionViews();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The page name is the literal ViewSoft, unlike the class-name strings used by the other
		// viewers.
		AnalyticsTracker.pageStart("ViewSoft");
		AnalyticsTracker.resumeStats(ViewSoft.this);
	}

	@Override
	protected void onPause() {
		AnalyticsTracker.pageEnd("ViewSoft");
		AnalyticsTracker.pauseStats(ViewSoft.this);
		super.onPause();
	}

	// 关闭广播
	@Override
	public void onDestroy() {
		// Pairs with registerReceivers and addActivity in onCreate.
		unregisterReceiver(downloadReceiver);
		XyApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}
}
