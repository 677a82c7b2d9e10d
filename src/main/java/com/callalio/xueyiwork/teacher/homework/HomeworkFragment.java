/*
 * Teacher home screen: four image buttons and a class button open other activities, and a banner
 * pager at the top shows pages described by XML from the server. Helper threads (FirstLoadThread,
 * LoadXmlThread, DownloadImagesThread, LoadBitmapsThread) fill runInfos and post int codes through
 * sendMessage to RunHandler, which updates the views on the main thread. parseXml compares the
 * server's changeflag with the stored one to decide whether to reset the pages, keep them, or
 * refresh them. Refreshed images are saved under runningDir and can be decoded from there later.
 * Auto-scroll uses a Timer whose task posts message 0 every 3.5 seconds; onPause stops it and
 * onResume restarts it if it had been running.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.activity.ArrangeHomeworkActivity;
import com.callalio.xueyiwork.teacher.activity.ChooseMsgClassActivity;
import com.callalio.xueyiwork.teacher.activity.CorrectHomeworkActivity;
import com.callalio.xueyiwork.teacher.activity.NewBuildActivity;
import com.callalio.xueyiwork.teacher.activity.ViewDataActivity;
import com.callalio.xueyiwork.teacher.activity.WebAty;
import com.callalio.xueyiwork.teacher.base.BaseFragment;
import com.callalio.xueyiwork.teacher.bean.MainOfRunInfo;
import com.callalio.xueyiwork.teacher.bean.QuesCategoryBean;
import com.callalio.xueyiwork.teacher.constant.ServerConfig;
import com.callalio.xueyiwork.teacher.util.ClickUtil;
import com.callalio.xueyiwork.teacher.util.FileUtil;
import com.callalio.xueyiwork.teacher.util.LogUtil;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.util.XmlNodeReader;
import com.callalio.xueyiwork.teacher.view.MyViewpagerRun;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class HomeworkFragment extends BaseFragment implements View.OnClickListener {
	private View rootView;

	/**
	 * Static reference set in onCreateView, so it points at the fragment whose view was created
	 * last.
	 */
	public static HomeworkFragment instance2 = null;

	public List<QuesCategoryBean> categories = null;

	/**
	 * Host activity, set in onAttach; helper threads use it for resources, network checks and the
	 * HTTP client.
	 */
	Context context;

	MyViewpagerRun viewPager; // viewpager

	/**
	 * Pool of pageCount*4 views in which view i shows runInfos[i % pageCount], so each banner
	 * fills four slots.
	 */
	List<ImageView> pageViews = new ArrayList<ImageView>(); // 滚动的所有的页面

	BannerPagerAdapter adapter; // viewpage适配器

	ProgressDialog progressDialog;

	private LinearLayout indicatorLayout;
	private List<ImageView> dotViews = new ArrayList<ImageView>();
	RelativeLayout errorLayout;
	RelativeLayout bannerLayout; // banner区域

	Timer timer; // 滚动线程

	TimerTask timerTask;

	/**
	 * One entry per banner page; index i also names the cached image file imageFilePrefix + i +
	 * ".png".
	 */
	List<MainOfRunInfo> runInfos = new ArrayList<MainOfRunInfo>(); // pager信息
																	// 包含类型、链接和图片，图片路径

	int pageCount = 2;// 页面实际的个数

	/**
	 * Pager position; the banner is picked by currentIndex % pageCount, as in openCurrentPage.
	 */
	int currentIndex = 0;// 当前的页数

	/**
	 * parseXml saves the XML and posts 3 (download) only when this is false; when it is true it
	 * posts 5 (decode the cached files).
	 */
	boolean firstLoad = true; // 是否第一次加载

	String saveImageKey = "IsSaveImage"; // 是否保存本地化图片

	/**
	 * Cleared by DownloadImagesThread when any image fails; in that case a banner tap retries
	 * loading through loadImages.
	 */
	boolean saveImage = true; // 是否保存本地化图片默认是true

	String imageFilePrefix = "runingImage"; // 接口图片本地存储路径前缀
	/**
	 * Directory for the cached XML and images, built in initPager by appending "Running/" to the
	 * files-directory path string.
	 */
	String runningDir;
	private String xmlFileName = "topRuningXML.xy"; // xml本地路径

	DisplayMetrics metrics = new DisplayMetrics(); // 屏幕宽高

	/**
	 * banner图片尺寸比例(高＊宽)
	 */
	float imageRatio = 0.4f;

	/**
	 * The last changeflag accepted from the server, sent with each request; "0000" is both the
	 * initial value and the reset signal handled in parseXml.
	 */
	String changeFlag = "0000"; // 加载的状态值

	/**
	 * Lets requestXml start only one LoadXmlThread at a time; that thread clears it on each of its
	 * return paths.
	 */
	boolean loadingXml = false; // 是否正在加载XML

	/**
	 * True between startAutoScroll and stopAutoScroll; AutoScrollTask checks it before posting.
	 */
	boolean timerRunning = false; // 是否在滚动

	boolean resumeAutoScroll = false; // 暂停前是否在滚动

	/**
	 * Created without a Looper, so it binds to the thread that constructs the fragment, which is
	 * normally the main thread; its cases therefore run view updates there.
	 */
	Handler handler = new RunHandler(this);

	boolean loadingImages = false; // 是否正在下载图片

	/**
	 * Separate from loadingImages; guards the retry started by a banner tap.
	 */
	boolean downloadingImages = false; // 是否正在下载未完成的图片

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.context = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		instance2 = this;

		rootView = inflater.inflate(R.layout.home_work_main, container, false);

		initViews(rootView);

		// 定义轮播广告
		initPager();

		return rootView;
	}

	private void initViews(View v) {

		TextView headTitle = (TextView) v.findViewById(R.id.head_title);

		String title = getResources().getString(R.string.menu_first);

		headTitle.setText(title);

		v.findViewById(R.id.head_left).setVisibility(View.GONE);

		v.findViewById(R.id.head_right_container).setVisibility(View.GONE);

		ImageView newBuild = (ImageView) v.findViewById(R.id.newBuild);
		ImageView arrangeHW = (ImageView) v.findViewById(R.id.arrangeHW);
		ImageView correctHW = (ImageView) v.findViewById(R.id.correctHW);
		ImageView viewData = (ImageView) v.findViewById(R.id.viewData);

		newBuild.setOnClickListener(this);
		arrangeHW.setOnClickListener(this);
		correctHW.setOnClickListener(this);
		viewData.setOnClickListener(this);

		Button chooseClassBT = (Button) v.findViewById(R.id.chooseClass);
		chooseClassBT.setBackgroundResource(R.drawable.chose_class_write);
		chooseClassBT.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Drops rapid repeated taps, as judged by ClickUtil.
		if (ClickUtil.isFastClick()) {
			return;
		}
		Intent i = new Intent();

		switch (v.getId()) {

		case R.id.newBuild:

			i.setClass(appContext, NewBuildActivity.class);

			break;

		case R.id.arrangeHW:

			i.setClass(appContext, ArrangeHomeworkActivity.class);

			break;
		case R.id.correctHW:

			i.setClass(appContext, CorrectHomeworkActivity.class);

			break;
		case R.id.viewData:

			i.setClass(appContext, ViewDataActivity.class);
			break;
		case R.id.chooseClass:
			i.setClass(context, ChooseMsgClassActivity.class);

			break;

		}
		startActivity(i);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (resumeAutoScroll) {
			resumeAutoScroll = false;
			startAutoScroll();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Saved before stopping, because stopAutoScroll clears timerRunning and onResume needs the
		// earlier state.
		resumeAutoScroll = timerRunning;
		stopAutoScroll();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		stopAutoScroll();
	}

	/**
	 * 初始化PAGER
	 */
	private void initPager() {
		// Screen width sets the banner height as width * imageRatio, e.g. 1080 px gives 432 px;
		// LoadXmlThread sends the same size to the server.
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

		runningDir = getActivity().getFilesDir().toString() + "Running/";

		viewPager = (MyViewpagerRun) rootView.findViewById(R.id.viewpager);
		bannerLayout = (RelativeLayout) rootView.findViewById(R.id.banner);
		//先隐藏
		bannerLayout.setVisibility(View.GONE);
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
				metrics.widthPixels, (int) (metrics.widthPixels * imageRatio));
		viewPager.setLayoutParams(param);
		
		LogUtil.debug("HomeworkFragment", "==-->dm.widthPixels:=" 
				+ metrics.widthPixels + "  dm.widthPixels * imageWH:=" + metrics.widthPixels*imageRatio);
		
		indicatorLayout = (LinearLayout) rootView.findViewById(R.id.linearlayout);
		errorLayout = (RelativeLayout) rootView.findViewById(R.id.error);
		RelativeLayout.LayoutParams erroParam = new RelativeLayout.LayoutParams(
				metrics.widthPixels, (int) (metrics.widthPixels * imageRatio));
		errorLayout.setLayoutParams(erroParam);
		// 设置viewpager的adapter
		adapter = new BannerPagerAdapter(this);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new PageChangeListener(this));

		// Seeds two placeholder entries (types "-1" and "4") so the pager and the dots have
		// content before any data arrives.
		for (int i = 0; i < pageCount; i++) {
			MainOfRunInfo info = new MainOfRunInfo();
			if (i == 1) {
				info.setType("4");
			} else {
				info.setType("-1");
			}
			runInfos.add(info);
		}

		// 设置pageview
		LogUtil.info("init", runInfos.size() + "???");
		updatePageViews(pageCount);
		updateIndicator(pageCount, 0);
		// Starts at pageCount*400, which is 800 here; 800 % 2 is 0, so the first banner shows
		// first.
		viewPager.setCurrentItem(pageCount * 4 * 100);
		startFirstLoad();
	}

	/**
	 * 首次加载
	 */
	private void startFirstLoad() {
		FirstLoadThread firstLoad = new FirstLoadThread(this);
		firstLoad.start();
	}

	/**
	 * 解析XML文件
	 */
	public boolean parseXml(InputStream is) {

		// Returns true for any response="success" document, whether the pages were reset, left
		// unchanged or refreshed; returns false for "error", for any other value, and for any
		// exception.
		try {
			// 得到一个DocumentBuilderFactory对象
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// 不解析外部实体
			try {
				// Turning off external entities stops the parser from loading outside resources
				// named in the document; a parser that rejects the feature only logs the error.
				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			}
			// 生成一个DocumentBuilderFactory
			DocumentBuilder db = dbf.newDocumentBuilder();
			// 得到一个document
			Document document = db.parse(is);
			// 得到根元素
			Element root = document.getDocumentElement();

			LogUtil.print("root的名字-->" + root.getNodeName());
			String s = root.getAttribute("response");
			LogUtil.print("s的值-->" + s);
			if (s.equals("success")) {
				String count = "";
				String requestUrl = "";
				String imageUrl = "";
				String xmlChange = XmlNodeReader.getElementText(root,
						"changeflag", 0);
				// "0000" asks for the cached banners to be dropped: message 6 resets the pages and
				// deletes the files, and the save-image preference goes back to true.
				if (xmlChange.equals("0000")) {
					sendMessage(6); // 删除图片，删除XML
					PrefsHelper.putBoolean2(saveImageKey, true);
				} else if (xmlChange.equals(changeFlag)) {
					sendMessage(-2);
				} else {
					if (!firstLoad) {
						saveXml(document);
					}
					changeFlag = xmlChange;
					count = XmlNodeReader.getElementText(root, "count", 0);
					// pageCount comes from the count element, not from the number of recevents; a
					// non-numeric count throws and is caught below, so the method returns false.
					pageCount = Integer.parseInt(count);
					NodeList recevents = root.getElementsByTagName("recevents");
					NodeList parameters = root
							.getElementsByTagName("parameter");
					// Entries beyond the current list are appended and existing ones are updated
					// in place, so a list longer than recevents keeps its extra trailing entries.
					int size = runInfos.size();
					// 取出所有recevents中的内容
					for (int i = 0; i < recevents.getLength(); i++) {// recevents
						if (size < i + 1) {// 添加元素
							// The fixed host prefix in the picture URL is replaced with the
							// configured banner host.
							imageUrl = XmlNodeReader.getElementText(
									(Element) recevents.item(i), "picurl", 0)
									.replace("http://banner-admin.example",
											"http://" + ServerConfig.getBannerHost());
							int pageTypeInt = Integer.parseInt(XmlNodeReader
									.getElementText((Element) recevents.item(i),
											"pagetype", 0));
							requestUrl = XmlNodeReader
									.getElementText((Element) recevents.item(i),
											"requesturl", 0);
							MainOfRunInfo mainOfRunInfo = new MainOfRunInfo();
							mainOfRunInfo.setImageUrl(imageUrl);
							mainOfRunInfo.setType(pageTypeInt + "");
							mainOfRunInfo.setUrl(requestUrl);
							runInfos.add(mainOfRunInfo);
						} else { // 更新原有对象
							imageUrl = XmlNodeReader.getElementText(
									(Element) recevents.item(i), "picurl", 0)
									.replace("http://203.0.113.49",
											"http://" + ServerConfig.getBannerHost());
							
							int pageTypeInt = Integer.parseInt(XmlNodeReader
									.getElementText((Element) recevents.item(i),
											"pagetype", 0));
							requestUrl = XmlNodeReader
									.getElementText((Element) recevents.item(i),
											"requesturl", 0);
							runInfos.get(i).setImageUrl(imageUrl);
							runInfos.get(i).setType(pageTypeInt + "");
							runInfos.get(i).setUrl(requestUrl);
						}

					}

					// Message 3 downloads fresh images; message 5 decodes the cached files
					// instead.
					if (!firstLoad) {
						sendMessage(3);
					} else {
						sendMessage(5);
					}

				}
				return true;
			} else if (s.equals("error")) {
				// Logs the text of the first msg element; if that element is missing, the call
				// throws and the generic catch handles it.
				NodeList msg = root.getElementsByTagName("msg");
				LogUtil.print("错误信息---->"
						+ msg.item(0).getFirstChild().getNodeValue());
				return false;
			}
		} catch (SAXException e) {
			LogUtil.print("文件解析:SAX出错！");
			e.printStackTrace();
		} catch (IOException e) {
			LogUtil.print("文件解析:读写出错！");
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			LogUtil.print("文件解析:解析配置出错！");
			e.printStackTrace();
		} catch (Exception e) {
			LogUtil.print("文件解析:解析配置出错----------");
			e.printStackTrace();
		}

		return false;

	}

	/**
	 * 保存XML
	 */
	private void saveXml(Document document) {

		// Writes the DOM as UTF-8 to topRuningXML.xy in runningDir, creating the directory if
		// needed; a transform failure is only logged.
		TransformerFactory tf = TransformerFactory.newInstance();
		// 生成一个转换器
		Transformer transformer = null;
		try {
			transformer = tf.newTransformer();
		} catch (TransformerConfigurationException e) {
			e.printStackTrace();
		}
		LogUtil.info("保存文档", "XML保存" + runningDir + xmlFileName); // 本地路径
		// 保存到本地的相关路径
		File xmlFile = new File(runningDir + xmlFileName);
		// 如果没有就创建
		if (!xmlFile.getParentFile().exists())
			xmlFile.getParentFile().mkdirs();
		transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		DOMSource doms = new DOMSource(document);
		StreamResult sr = new StreamResult(xmlFile);
		try {
			transformer.transform(doms, sr);
		} catch (TransformerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 加载信息线程
	 */
	final void requestXml() {
		// Ignored while a load is running; LoadXmlThread clears loadingXml when it finishes.
		if (!loadingXml) {
			loadingXml = true;
			LoadXmlThread thread = new LoadXmlThread(this);
			thread.start();
		}

	}

	/**
	 * 更新指示页
	 */
	final void updateIndicator(int sources, int index) {
		// Grows or shrinks the dots to match sources, always removing at index sources so trailing
		// dots go first, then highlights dot index % sources (e.g. sources 3 and index 7 highlight
		// dot 1); sources must be nonzero because of the modulo.
		if (dotViews.size() < sources) {
			// 添加dot
			for (int i = dotViews.size(); i < sources; i++) {
				ImageView dotImage = new ImageView(context);
				dotViews.add(dotImage);
				indicatorLayout.addView(dotImage);
			}
		}

		if (dotViews.size() > sources) {
			// 去除dot
			for (int j = dotViews.size(); j > sources; j--) {
				indicatorLayout.removeViewAt(sources);
				dotViews.remove(sources);
			}
		}

		for (int i = 0; i < dotViews.size(); i++) {
			if (i == index % sources) {
				// 当前的页数索引
				dotViews.get(i).setBackgroundResource(R.drawable.face);
			} else {
				dotViews.get(i).setBackgroundResource(R.drawable.facetg);
			}
		}
	}

	/**
	 * 更新pageviews
	 */
	void updatePageViews(int sources) {
		// Works from pageCount, not from the sources argument: the pool is resized to pageCount*4
		// views and view i gets the bitmap of runInfos[i % pageCount], e.g. pageCount 3 gives 12
		// views with banner 1 at 1, 4, 7 and 10; runInfos must hold at least pageCount entries,
		// and a view whose entry has no bitmap keeps its old image.
		if (pageViews.size() < pageCount * 4) {
			for (int i = pageViews.size(); i < pageCount * 4; i++) {
				ImageView imageView = new ImageView(context);
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				imageView.setLayoutParams(params);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				pageViews.add(imageView);
			}
		}

		// 减少页数的情况
		if (pageViews.size() > pageCount * 4) {
			for (int j = pageViews.size(); j > pageCount * 4; j--) {
				pageViews.remove(pageCount * 4);
				adapter.notifyDataSetChanged();
			}
		}

		for (int i = 0; i < pageViews.size(); i++) {

			if (runInfos.get(i % pageCount).getBitmap() != null) {
				pageViews.get(i).setImageBitmap(
						runInfos.get(i % pageCount).getBitmap());
				adapter.notifyDataSetChanged();
			}
		}

		adapter.notifyDataSetChanged();
	}

	/**
	 * 发送消息
	 */
	final void sendMessage(int state) {
		// Can be called from the helper threads; the handler runs the matching case on its own
		// thread.
		Message msg = new Message();
		msg.what = state;
		handler.sendMessage(msg);
	}

	/**
	 * 自动滚动
	 */
	final void startAutoScroll() {
		// Does nothing when scrolling is already on or when exactly one dot exists, since a single
		// banner has nothing to scroll to; the daemon Timer first fires after 3500 ms and then
		// every 3500 ms.
		if (!timerRunning && dotViews.size() != 1) {
			timerRunning = true;
			timerTask = new AutoScrollTask(this);
			timer = new Timer(true);
			timer.schedule(timerTask, 3500, 3500);
		}
	}

	/**
	 * 停止滚动
	 */
	final void stopAutoScroll() {
		// Safe to call repeatedly; both task and timer are dropped because a cancelled Timer
		// cannot schedule again, so startAutoScroll always creates new ones.
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		timerRunning = false;
	}

	/**
	 * 重置页面
	 */
	final void resetPages() {
		// Goes back to two default entries that both use the built-in banner drawable, with a new
		// adapter; runInfos is replaced with a fresh list rather than only cleared.
		pageCount = 2;
		runInfos.clear();
		adapter = new BannerPagerAdapter(this);
		runInfos = new ArrayList<MainOfRunInfo>();
		for (int i = 0; i < pageCount; i++) {
			MainOfRunInfo info = new MainOfRunInfo();
			if (i == 1) {
				info.setType("4");
				info.setBitmap(BitmapFactory.decodeResource(context
						.getResources(), R.drawable.banner4));
			} else {
				info.setType("-1");
				info.setBitmap(BitmapFactory.decodeResource(context
						.getResources(), R.drawable.banner4));
			}
			runInfos.add(info);
		}
		// 设置pageview
		LogUtil.info("init", runInfos.size() + "???");
		updatePageViews(pageCount);
		updateIndicator(pageCount, 0);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(pageCount * 4 * 100);
	}

	final void deleteRunningFiles() {
		LogUtil.info("deleteRuningFile", runningDir);
		FileUtil.deleteAllFiles(runningDir);
	}

	/**
	 * 下载图片
	 */
	final void downloadImages() {
		// loadingImages is cleared at the end of DownloadImagesThread.
		if (!loadingImages) {
			loadingImages = true;
			DownloadImagesThread thread = new DownloadImagesThread(this);
			thread.start();
		}
	}

	/**
	 * 加载图片
	 */
	final void loadImages() {
		if (!downloadingImages) {
			downloadingImages = true;
			ImageDownloadThread thread = new ImageDownloadThread(this);
			thread.start();
		}
	}

	/**
	 * 打开当前页面
	 */
	final void openCurrentPage() {
		// Opens WebAty only for a type "1" entry with a non-empty URL; e.g. currentIndex 801 with
		// pageCount 2 picks entry 1.
		if (runInfos.get(currentIndex % pageCount).getType() != null
				&& runInfos.get(currentIndex % pageCount).getUrl() != null
				&& !""
						.equals(runInfos.get(currentIndex % pageCount).getUrl())
				&& "1".equals(runInfos.get(currentIndex % pageCount).getType())) {

			Intent intent = new Intent();
			intent.setClass(context, WebAty.class);
			intent.putExtra("url",
					runInfos.get(currentIndex % pageCount).getUrl());
			startActivity(intent);
		}
	}

}
