/*
 * Shows a teacher a paged list of downloadable resources, with a subject spinner built from the
 * teacher's prepare-lesson entries. Background threads do the network work: PrepareLessonsLoader
 * fills the spinner items, SoftPageLoader fetches one XML page of results, and parseSoftList turns
 * that page into string arrays. Both threads report only through handler messages whose integer
 * type picks a UI change, so all view updates and list growth run on the main thread. The shared
 * paging state (page, isLoading, allLoaded, softList) is cleared by resetPaging, guarded by
 * tryStartLoading, and moved forward by scrolling, retries and screening broadcasts. A WebView
 * loads a user page so that its user agent and cookies can be kept in static fields.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.activity.ViewSoft;
import com.callalio.xueyiwork.teacher.adapter.ChapterAdapter;
import com.callalio.xueyiwork.teacher.adapter.SoftListAdapter;
import com.callalio.xueyiwork.teacher.bean.ChapterBean;
import com.callalio.xueyiwork.teacher.bean.PrepareLessonsBean;
import com.callalio.xueyiwork.teacher.bean.SoftInfo;
import com.callalio.xueyiwork.teacher.database.ClassNameDatabase;
import com.callalio.xueyiwork.teacher.util.LogUtil;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.util.TeacherApiClient;
import com.callalio.xueyiwork.teacher.util.ToastUtil;
import com.callalio.xueyiwork.teacher.view.CustomExpandableListView;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class SoftListFragment extends Fragment {
	TextView footerText;
	Button retryButton;
	CustomExpandableListView expandableListView;
	ListView listView;
	Context context;
	WebView webView;
	List<ChapterBean> chapters;
	ChapterAdapter listHelper;
	LinearLayout loadingLayout, footerLayout;
	ClassNameDatabase softStore;
	ScrollView scrollView;
	Spinner spinner;
	ImageView footerIcon;
	private ArrayAdapter<String> spinnerAdapter;
	LinearLayout errorLayout;
	ProgressBar footerProgress;
	private View rootView;
	/**
	 * Sent as the classid query parameter of every page request.
	 */
	int classId;
	List<SoftInfo> softList;
	public SoftListAdapter softAdapter;
	/**
	 * Read from preferences in initViews and passed to each new SoftListAdapter; userId also goes
	 * into the web page request and the prepare-lessons request.
	 */
	String userId = "", passwordSn = "";
	List<String> spinnerItems = null;
	List<PrepareLessonsBean> prepareLessons = null;
	int channelId = 0;
	int selectedCategory = 0;
	/**
	 * Set only through tryStartLoading. It is cleared when a page's results are shown (handler
	 * type 6) or when a request fails, so only one page fetch runs at a time.
	 */
	boolean isLoading = false;
	/**
	 * Set when a result page has fewer than 10 entries; the scroll listener then stops asking for
	 * more.
	 */
	boolean allLoaded = false;
	/**
	 * Next server page to request, starting at 1. It goes up only after a fetch whose XML parsed
	 * with a non-zero total.
	 */
	int page = 1;
	/**
	 * Total read from the a element of the last parsed page.
	 */
	private int totalCount = 0;
	/* ---查询参数--- */
	int specialId = 0; // 专题ID
	int chapterId = 0; // 章节目录
	int nodeId = 0; // 知识节点
	int yearId = 0; // 年份id
	int areaId = 0; // 区域id
	int gradeId = 0; // 年级id
	int typeId = 0; // 资源类型
	int isRecommend = 0; // 是否为推荐
	int isHot = 0; // 是否为热门
	/* -------------- */
	boolean hasNetwork = true;
	/**
	 * Static, so the values are shared by every instance and outlive this fragment; userAgent is
	 * filled in loadUserPage and cookie when the page finishes loading.
	 */
	public static String userAgent;
	public static String cookie;

	private final String logTag = "SoftDownloadList";

	/**
	 * A screening broadcast reapplies the filters and reloads from page one; the other action
	 * reloads the prepare-lesson list for the spinner.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("com.callalio.xueyiwork.teacher.resoult.screening")) {
				applyScreening(intent);
			} else if (action
					.equals("com.callalio.xueyiwork.fragment.prepareLessonsDownload")) {
				loadPrepareLessons();
			}
		}
	};
	/**
	 * When items are already shown, retry uses refresh=false, so the footer only shows progress
	 * and the existing adapter is kept. When the list is empty it uses refresh=true, which binds a
	 * new adapter over softList.
	 */
	private View.OnClickListener retryListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			if (listView.getCount() > 0) {
				new SoftPageLoader(0, false).start();
			} else {
				new SoftPageLoader(0, true).start();
			}
		}

	};

	@SuppressWarnings("deprecation")
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {

		@SuppressWarnings("unused")
		public void handleMessage(android.os.Message msg) {
			footerLayout.setVisibility(View.VISIBLE);
			switch (msg.getData().getInt("type")) {
			case 0:// 无数据
				if (listView.getFooterViewsCount() == 0) {
					listView.addFooterView(footerLayout, null, false);
				}
				footerProgress.setVisibility(View.GONE);
				footerIcon.setVisibility(View.VISIBLE);
				retryButton.setVisibility(View.INVISIBLE);
				footerText.setText(getString(R.string.soft_list_all_load));
				break;
			case 1:// 首次加载中
				if (listView.getFooterViewsCount() == 0) {
					listView.addFooterView(footerLayout, null, false);
				}

				footerProgress.setVisibility(View.VISIBLE);
				footerIcon.setVisibility(View.GONE);
				retryButton.setVisibility(View.GONE);
				footerText.setText(getString(R.string.soft_load_finish));

				// Created before the fetch starts. The type 6 message that the same loader queues
				// later calls notifyDataSetChanged on it, and handler messages run in order, so
				// the adapter already exists by then.
				softAdapter = new SoftListAdapter(context, softList, userId,
						passwordSn);
				
					listView.setAdapter(softAdapter);


				break;
			case 3:// 加载中
				footerLayout.setVisibility(View.VISIBLE);
				footerProgress.setVisibility(View.VISIBLE);
				footerIcon.setVisibility(View.GONE);
				retryButton.setVisibility(View.GONE);
				footerText.setText(getString(R.string.soft_load_finish));
				if (listView.getFooterViewsCount() == 0) {
					listView.addFooterView(footerLayout, null, false);
				}
				break;
			case 5:// 加载失败
				if (listView.getFooterViewsCount() == 0) {
					listView.addFooterView(footerLayout, null, false);
				}
				footerIcon.setVisibility(View.VISIBLE);
				footerProgress.setVisibility(View.GONE);
				retryButton.setVisibility(View.VISIBLE);
				footerText.setText(getString(R.string.class_name_load_fail));
				break;
			case 6:// 显示加载结果
				footerLayout.setVisibility(View.GONE);
				int length;
				// A type 6 message with no arrays, sent when a page has no entries, counts as zero
				// items.
				if (msg.getData().getStringArray("id") != null) {
					length = msg.getData().getStringArray("id").length;
				} else {
					length = 0;
				}
				// All six arrays have the same length because parseSoftList builds them together.
				for (int i = 0; i < length; i++) {
					SoftInfo info = new SoftInfo();
					info.setId(msg.getData().getStringArray("id")[i]);
					info.setTitle(msg.getData().getStringArray("title")[i]);
					info.setClassName(msg.getData().getStringArray("classname")[i]);
					info.setForm(msg.getData().getStringArray("form")[i]);
					info.setType(msg.getData().getStringArray("stype")[i]);
					info.setBrief(msg.getData().getStringArray("brief")[i]);
				
					softList.add(info);
				}
				// Fewer than 10 new items marks the last page. Example: a total of 25 arrives as
				// 10, 10, then 5, and the 5 sets allLoaded and removes the footer.
				if (length < 10) {
					listView.removeFooterView(footerLayout);
					allLoaded = true;
				}
				softAdapter.notifyDataSetChanged();
				// The flag is released only after the items are in the list, so the scroll
				// listener cannot start another fetch before this page is shown.
				isLoading = false;
				break;
			case 7:
				if (listView.getFooterViewsCount() == 0) {
					listView.addFooterView(footerLayout, null, false);
				}

				footerIcon.setVisibility(View.VISIBLE);
				footerProgress.setVisibility(View.GONE);
				retryButton.setVisibility(View.VISIBLE);
				footerText
						.setText(getString(R.string.soft_load_page_limit_error));
				break;
			case 8:
				if (listView.getFooterViewsCount() == 0) {
					listView.addFooterView(footerLayout, null, false);
				}

				footerIcon.setVisibility(View.VISIBLE);
				footerProgress.setVisibility(View.GONE);
				retryButton.setVisibility(View.VISIBLE);
				footerText.setText(getString(R.string.soft_net_disable));
				break;
			case 11:
				//绑定适配器
				listView.addFooterView(footerLayout, null, false);
				softAdapter = new SoftListAdapter(context, softList, userId,
						passwordSn);
				// 初始化预备数据
				new SoftPageLoader(0, true).start();

				// 把教材目录隐藏
				scrollView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				listView.setAdapter(softAdapter);

				// 把loading隐藏
				loadingLayout.setVisibility(View.GONE);
				break;
			case 12:
				// 绑定适配器
				spinner.setVisibility(View.VISIBLE);
				// populateSpinner reads spinnerItems, which PrepareLessonsLoader filled before it
				// sent this message.
				populateSpinner();
				errorLayout.setVisibility(View.GONE);
				loadingLayout.setVisibility(View.GONE);
				// The listener is attached after the adapter is set, and setSelection(0) then
				// picks the first entry.
				spinner.setOnItemSelectedListener(new SubjectSelectListener(SoftListFragment.this));
				spinner.setSelection(0);
				break;
			case 13:
				loadingLayout.setVisibility(View.VISIBLE);
				errorLayout.setVisibility(View.GONE);
				break;
			case 14:
				// Reached when the prepare-lesson list is null or empty; every content view is
				// hidden and only the error view stays.
				errorLayout.setVisibility(View.VISIBLE);
				loadingLayout.setVisibility(View.GONE);
				scrollView.setVisibility(View.GONE);
				listView.setVisibility(View.GONE);
				spinner.setVisibility(View.GONE);
			default:
				break;
			}
		};
	};
	private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Checks only when scrolling stops. The count includes the footer, so the last visible
			// position reaches count - 1 once the bottom row is on screen.
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				LogUtil.debug(getString(R.string.soft_list_bottom_num)
						+ view.getLastVisiblePosition() + "-------"
						+ view.getCount());
				if (view.getLastVisiblePosition() == view.getCount() - 1) {
					LogUtil.debug(getString(R.string.soft_list_bottom_num)
							+ view.getLastVisiblePosition() + "-------"
							+ view.getCount());
					if (allLoaded == false) {
						// Extra loaders do no harm: tryStartLoading makes a second one return
						// without fetching while another is running.
						new SoftPageLoader(0, false).start();
					}
				}
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

		}

	};

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// position indexes softList directly; the footer was added as not selectable, so
			// ListView does not report clicks on it.
			if (!NetworkUtil.isNetworkAvailable(context)) {
				Toast.makeText(context, getString(R.string.soft_net_disable),
						Toast.LENGTH_SHORT).show();
			} else {
				String id2 = softList.get(position).getId();
				// The extras carry the item's id and form plus channelId; fromSoft and index are
				// fixed values.
				Intent bundle = new Intent(context, ViewSoft.class);
				bundle.putExtra("id", id2);
				bundle.putExtra("fromSoft", true);
				bundle.putExtra("index", 2);
				bundle.putExtra("channelids", channelId);
				bundle.putExtra("form", softList.get(position).getForm());
				startActivity(bundle);
			}
		}
	};

	/**
	 * 应用筛选后进行第1次加载
	 */
	private void applyScreening(Intent intent) {
		// Any filter missing from the intent falls back to 0; chapterId and nodeId are left
		// unchanged.
		specialId = intent.getIntExtra("specialid", 0);
		yearId = intent.getIntExtra("yearid", 0);
		areaId = intent.getIntExtra("areaid", 0);
		gradeId = intent.getIntExtra("gradeid", 0);
		typeId = intent.getIntExtra("typeid", 0);
		isRecommend = intent.getIntExtra("isrecommend", 0);
		isHot = intent.getIntExtra("ishot", 0);
		// Clears softList and sets page back to 1 before the new loader runs, so the filtered
		// results replace the old ones instead of being appended.
		resetPaging();
		SoftPageLoader loader = new SoftPageLoader(0, true);
		loader.start();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// Set here, before onCreateView, because initViews, receiver registration and both loaders
		// use it.
		this.context = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// rootView must be assigned before initViews, because loadUserPage finds the WebView
		// through it.
		rootView = inflater.inflate(R.layout.soft_list, container, false);
		initViews(rootView);
		registerScreeningReceiver();
		loadPrepareLessons();
		return rootView;
	}
	

	/**
	 * Called when the view is created and on the prepare-lessons broadcast. Without a connection
	 * it only shows a toast and the spinner stays as it is.
	 */
	public void loadPrepareLessons() {
		if (!NetworkUtil.isNetworkAvailable(context)) {
			ToastUtil.show(context,
					context.getString(R.string.hint_net_error), Toast.LENGTH_SHORT);
		} else {
			PrepareLessonsLoader loader = new PrepareLessonsLoader(
					SoftListFragment.this);
			loader.start();
		}
	}

	private void initViews(View view) {
		// The credentials are read first because loadUserPage puts userId into its page request.
		userId = PrefsHelper.getString2("xueyiteacher_userId");
		passwordSn = PrefsHelper.getString2("xueyiteacher_PasswordSn");
		loadUserPage();
		softStore = new ClassNameDatabase(context);
		// 网络资源加载
		errorLayout = (LinearLayout) view.findViewById(R.id.error_layout);
		spinner = (Spinner) view.findViewById(R.id.spinner);
		loadingLayout = (LinearLayout) view.findViewById(R.id.loading_layout);
		listView = (ListView) view.findViewById(R.id.soft_list);
		listView.setOnScrollListener(scrollListener);
		listView.setOnItemClickListener(itemClickListener);
		scrollView = (ScrollView) view.findViewById(R.id.scrollView_soft_list);
		expandableListView = (CustomExpandableListView) view
				.findViewById(R.id.chapter_list);
		// softList must exist before resetPaging, which clears it.
		softList = new ArrayList<SoftInfo>();
		resetPaging();
		// Inflated with no parent; the handler attaches it to the list later as a non-selectable
		// footer.
		footerLayout = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.item_loadmore, null);
		retryButton = (Button) footerLayout.findViewById(R.id.button_medium);
		retryButton.setOnClickListener(retryListener);
		footerProgress = (ProgressBar) footerLayout
				.findViewById(R.id.progress_small);
		footerText = (TextView) footerLayout.findViewById(R.id.text_small);
		footerIcon = (ImageView) footerLayout.findViewById(R.id.icon_small);
		footerLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 注册一个应用筛选的监听器
	 */
	public void registerScreeningReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.callalio.xueyiwork.teacher.resoult.screening");
		intentFilter.addAction("com.callalio.xueyiwork.fragment.prepareLessonsDownload");
		// Registered on the activity context; onDestroy unregisters it.
		context.registerReceiver(receiver, intentFilter);
	}

	@SuppressLint({ "SetJavaScriptEnabled" })
	private void loadUserPage() {
		webView = (WebView) rootView.findViewById(R.id.webView);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// Stores the cookies for the finished URL in the static cookie field.
				cookie = CookieManager.getInstance().getCookie(url);
			}
		});
		// Puts a fixed prefix in front of the WebView's own user agent string.
		userAgent = "Z/A;" + webView.getSettings().getUserAgentString();
		// Called from initViews and again on every onResume, so the page reloads and the cookie is
		// captured again each time the fragment resumes.
		webView.loadUrl("http://service.example/User/Jump.aspx" + "?&" + "UserID="
				+ userId + "&" + "Sn="
				+ PrefsHelper.getString2("xueyiteacher_PasswordSn"));
	}

	final void resetPaging() {
		softList.clear();
		page = 1;
		// Clearing isLoading here lets a new first-page loader start even if an earlier one is
		// still running.
		totalCount = 0;
		allLoaded = false;
		isLoading = false;
	}

	/**
	 * synchronized makes the check and the set one atomic step, so when two loaders start together
	 * only one goes ahead.
	 */
	private synchronized boolean tryStartLoading() {
		if (isLoading) {
			return false;
		}
		isLoading = true;
		return true;
	}

	/**
	 * Builds a new adapter on every call, so a repeated prepare-lesson load replaces the items
	 * instead of adding to them; spinnerItems must be non-null.
	 */
	final void populateSpinner() {
		spinnerAdapter = new ArrayAdapter<String>(context,
				R.layout.simple_spinner_item);
		for (int i = 0; i < spinnerItems.size(); i++) {
			spinnerAdapter.add(spinnerItems.get(i));
		}
		spinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(spinnerAdapter);
		spinner.setEnabled(true);
	}

	class PrepareLessonsLoader extends Thread {
		final SoftListFragment owner;

		PrepareLessonsLoader(SoftListFragment fragment) {
			owner = fragment;
			
		}

		@Override
		public void run() {

			// Type 13 shows the loading view before the network call.
			Message message = new Message();
			message.getData().putInt("type", 13);
			handler.sendMessage(message);

			TeacherApiClient client = new TeacherApiClient(context);
			// prepareLessons and spinnerItems are written on this thread and read on the main
			// thread only once the type 12 message is handled.
			prepareLessons = client.getPrepareLessons(userId);
			if (prepareLessons == null || prepareLessons.size() == 0) {
				Message emptyMessage = new Message();
				emptyMessage.getData().putInt("type", 14);
				handler.sendMessage(emptyMessage);
				return;
			}

			spinnerItems = new ArrayList<String>();
			
			for (int i = 0; i < prepareLessons.size(); i++) {
				// Only entries of type 0 become spinner items. Example: subject class name Math,
				// grade name Grade 7 and edition A give MathGrade 7 A; an empty edition leaves
				// MathGrade 7 after trim.
				if (prepareLessons.get(i).getType() == 0){
					String teachEdition = prepareLessons.get(i).getTeachEdition();
					String gradeName = prepareLessons.get(i).getGradeName();
					String subjectClassName = prepareLessons.get(i).getSubjectClassName();
					String item = (subjectClassName + gradeName + " " + teachEdition).trim();
					spinnerItems.add(item);
				}
			}
			Message finishMessage = new Message();
			finishMessage.getData().putInt("type", 12);
			handler.sendMessage(finishMessage);
		}
	}

	public class SoftPageLoader extends Thread {
		/**
		 * A retry count, not a server page. It is 0 on the first try and one higher after each
		 * network failure; the URL takes the fragment's page field instead.
		 */
		int page = 0;
		boolean refresh;

		public SoftPageLoader(int newPage, Boolean refresh) {
			this.page = newPage;
			this.refresh = refresh;
		}

		@Override
		public void run() {
			LogUtil.debug(context.getString(R.string.soft_url_page_num) + page);
			// 判断网络状态
			if (NetworkUtil.isNetworkAvailable(context)) {
				if (tryStartLoading()) {
					// 首次加载时显示等待画面
					if (page == 0) {
						Message message = new Message();
						if (refresh) {
							message.getData().putInt("type", 1);
						} else {
							message.getData().putInt("type", 3);
						}
						handler.sendMessage(message);
					}
					// 重试次数达到上限时，显示提示并结束加载动作。
					if (page == 3) {
						Message message = new Message();
						message.getData().putInt("type", 7);
						handler.sendMessage(message);
						isLoading = false;
					} else {
						// Every filter field is sent with each request, together with the
						// fragment's page and not this loader's retry count.
						String path = "http://service.example/" + "showsoftclass.aspx?IntroNum="
								+ "80" + "&page=" + SoftListFragment.this.page
								+ "&classid="
								+ classId
								+ "&specialid=" + specialId + "&chapterid="
								+ chapterId + "&nodeid=" + nodeId + "&yearid="
								+ yearId + "&areaid=" + areaId + "&gradeid="
								+ gradeId + "&typeid=" + typeId
								+ "&isrecommend=" + isRecommend + "&ishot="
								+ isHot;
						HttpGet httpGet = new HttpGet(path);
						LogUtil.error(logTag, path);
						LogUtil.debug("classID---->" + classId);
						LogUtil.debug("url---->" + path);
						// 获取HttpClient对象
						HttpClient httpClient = new DefaultHttpClient();
						try {
							// 定义HttpResponse对象
							HttpResponse httpResponse;
							// 获取HttpResponse实例
							httpResponse = httpClient.execute(httpGet);
							InputStream inputStream = httpResponse.getEntity()
									.getContent();
							// A false result means a parse failure or a zero total. The handler
							// has already been told, so the flag is cleared and page stays the
							// same.
							if (!parseSoftList(inputStream)) {
								isLoading = false;
								return;
							}
						} catch (final SocketException e) {
							e.printStackTrace();
							isLoading = false;
							// 出错后重新尝试加载
							SoftPageLoader newLoader = new SoftPageLoader(page + 1, refresh);
							newLoader.start();
							return;
						} catch (final ClientProtocolException e) {
							e.printStackTrace();
							isLoading = false;
							// 出错后重新尝试加载
							SoftPageLoader newLoader = new SoftPageLoader(page + 1, refresh);
                            newLoader.start();
							return;
						}

						catch (IOException e) {
							// 捕获连接异常
							e.printStackTrace();
							isLoading = false;
							// 出错后重新尝试加载

							SoftPageLoader newLoader = new SoftPageLoader(page + 1, refresh);
                            newLoader.start();
							return;
						}

						catch (Exception e) {

							// Any other failure ends loading without a message, so the footer
							// keeps its current state.
							e.printStackTrace();
							isLoading = false;
							return;
						} finally {
							// Runs on every path, including the early returns above, so each
							// loader shuts down its connection manager.
							httpClient.getConnectionManager().shutdown();
						}
						// Reached only after a parse with a non-zero total, so the next loader
						// asks for the following page.
						SoftListFragment.this.page++;
						super.run();
						
					}
				}
			} else {
				if (!NetworkUtil.isNetworkAvailable(context)) {
					LogUtil.debug(context.getString(R.string.soft_net_disable));
					// Type 8 shows the no-network text with a retry button.
					Message message = new Message();
					message.getData().putInt("type", 8);
					hasNetwork = false;
					handler.sendMessage(message);
				}
			}
		}
	}

	/**
	 * 解析并加载软件列表
	 */
	private boolean parseSoftList(InputStream xmlStream) {
		// 获得创建dom的解析工厂
		DocumentBuilderFactory factory = DocumentBuilderFactory
				.newInstance();
		// Returns true only when the total is non-zero and the entries were read. Every other path
		// sends a footer message and returns false, which the loader uses to decide whether to
		// move page forward.
		try {
			// 禁止DOCTYPE声明，防止外部实体注入
			factory.setFeature(
					"http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException e) {
			// 解析器不支持该特性时沿用默认设置
		}
		try {
			// 使用解析工厂，获得解析器
			DocumentBuilder builder = factory.newDocumentBuilder();
			try {
				// 利用解析器获得待解析的xml文档
				Document doc = builder.parse(xmlStream);
				// 获得根节点
				Element root = doc.getDocumentElement();
				int pSize;
				// pSize is the item count for this page. It is a full 10 while the c value is
				// below the page count ((a - 1) / 10) + 1, and the remainder otherwise. Example: a
				// = 25 gives 3 pages; c = 1 gives 10 and c = 3 gives 25 - 20 = 5. With a = 0, -1 /
				// 10 truncates to 0, so c = 1 gives 0.
				if (Integer.valueOf(root.getElementsByTagName("c").item(0)
						.getFirstChild().getNodeValue()) < ((Integer
						.valueOf(root.getElementsByTagName("a").item(0)
								.getFirstChild().getNodeValue()) - 1) / 10) + 1) {
					pSize = 10;
				} else {
					pSize = Integer.valueOf(root.getElementsByTagName("a")
							.item(0).getFirstChild().getNodeValue())
							- (Integer.valueOf(root.getElementsByTagName("c")
									.item(0).getFirstChild().getNodeValue()) - 1) * 10;
				}
				totalCount = Integer.valueOf(root.getElementsByTagName("a")
						.item(0).getFirstChild().getNodeValue());
				// A zero total sends type 0, the all-loaded footer, and returns false.
				if (totalCount != 0) {
					if (pSize != 0) {
						// 读取详细信息
						String id[] = new String[pSize];
						String title[] = new String[pSize];
						String className[] = new String[pSize];
						String type[] = new String[pSize];
						String form[] = new String[pSize];
						String brief[] = new String[pSize];
						// Each field is the i-th element of its own tag list. If a list holds
						// fewer than pSize entries, item(i) is null and the final catch reports a
						// type 5 failure; non-numeric counts end the same way.
						for (int i = 0; i < pSize; i++) {
							id[i] = root.getElementsByTagName("i").item(i)
									.getFirstChild().getNodeValue();
							title[i] = root.getElementsByTagName("t").item(i)
									.getFirstChild().getNodeValue();
							className[i] = root.getElementsByTagName("n").item(i)
									.getFirstChild().getNodeValue()
									+ "";
							type[i] = root.getElementsByTagName("h").item(i)
									.getFirstChild().getNodeValue();
							form[i] = root.getElementsByTagName("m").item(i)
									.getFirstChild().getNodeValue();
							// An empty j element has no text child, so the fixed no-brief string
							// is used instead.
							if (root.getElementsByTagName("j").item(i)
									.getFirstChild() == null) {
								brief[i] = context.getString(R.string.no_brief);
							} else {
								brief[i] = root.getElementsByTagName("j").item(i)
										.getFirstChild().getNodeValue();
							}
						}
						Message msgMessage = new Message();
						msgMessage.getData().putStringArray("id", id);
						msgMessage.getData().putStringArray("title", title);
						msgMessage.getData().putStringArray("classname", className);
						msgMessage.getData().putStringArray("stype", type);
						msgMessage.getData().putStringArray("form", form);
						msgMessage.getData().putStringArray("brief", brief);
						msgMessage.getData().putInt("type", 6);
						handler.sendMessage(msgMessage);
					} else {
						// A non-zero total with zero items still sends type 6. With no arrays the
						// handler counts zero items and marks the list fully loaded.
						Message emptyMessage = new Message();
						emptyMessage.getData().putInt("type", 6);
						handler.sendMessage(emptyMessage);
					}
					return true;
				} else {
					Message message = new Message();
					message.getData().putInt("type", 0);
					handler.sendMessage(message);
				}
			} catch (SAXException e) {
				// Malformed XML is reported as a type 5 failure, which shows the retry button.
				e.printStackTrace();
				Message message = new Message();
				message.getData().putInt("type", 5);
				message.getData().putString("error", context.getString(R.string.sax_parser_error));
				handler.sendMessage(message);
			}

			catch (IOException e) {
				e.printStackTrace();
				Message message = new Message();
				message.getData().putInt("type", 5);
				message.getData().putString("error", context.getString(R.string.parser_error));
				handler.sendMessage(message);
			}
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			Message message = new Message();
			message.getData().putInt("type", 5);
			message.getData().putString("error", context.getString(R.string.dom_parser_error));
			handler.sendMessage(message);
		}

		catch (Exception e) {
			e.printStackTrace();
			Message message = new Message();
			message.getData().putInt("type", 5);
			message.getData().putString("error", context.getString(R.string.web_data_error));
			handler.sendMessage(message);
		}
		return false;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads the page on every resume, so the static cookie is captured again once loading
		// finishes.
		loadUserPage();
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onDestroy() {

		// Matches the registration made in onCreateView.
		context.unregisterReceiver(receiver);
		super.onDestroy();
	}
}
