/*
 * Lists the famous-teacher papers fetched by a background query thread. onCreate restores the
 * query filters from preferences and wires the scroll, item-click and footer handlers. It then
 * calls startFetch, which starts at most one ExamQueryThread, guarded by initialized.
 * parseResponse turns the XML reply into a PaperListItem array in papersArray. It reports to
 * ExamQueryHandler through dispatchMessage using an "index" code: 0 list update, 2 server error, 4
 * empty result, 5 everything loaded. The filters use the preference keys that FamousExamSetupAty
 * writes; that screen finishes this one and starts a new one, so new filters only take effect
 * through a fresh onCreate.
 */
package com.callalio.xueyiwork.teacher.famouspaper;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;
import com.callalio.xueyiwork.teacher.util.LogUtil;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;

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
 * 显示名师组卷试卷列表
 */
public class FamousExamListAty extends ExamListAty implements View.OnClickListener {

	/**
	 * 1-based page number; parseResponse counts earlier pages as (pageIndex - 1) * 10, so it
	 * assumes ten papers per page.
	 */
	int pageIndex = 1;
	/**
	 * Fallback total used by parseResponse when the reply's allCount element has no text.
	 */
	int allCount = 0;
	
	TextView countText;

	boolean hasMore = true;
	/**
	 * Set once parseResponse finds that the current page reaches the reported total.
	 */
	boolean allLoaded = false;
	boolean canLoad = true;
	/**
	 * Cleared when the server reports a total of zero.
	 */
	boolean hasData = true;
	
	private ImageView retryIcon;
	private Button retryButton;
	private ProgressBar loadingBar;
	private TextView footerText;
	/**
	 * Inflated in initFooter; showLoading and showLoadFailed toggle its children and its own
	 * visibility.
	 */
	View footerView;
	
	/**
	 * papersArray holds the last page parsed by parseResponse and is replaced only while
	 * dataHelper is valid; openPaper reads the separate papers list by position.
	 */
	PaperListItem[] papersArray;
	PaperListAdapter adapter;
	List<PaperListItem> papers;
	
	/**
	 * These defaults are overwritten in onCreate by loadPreferences before the first fetch.
	 */
	int bankId = 1;
	int gradeId = 1;
	int paperYear = 0;
	int province = 1;
	int paperType = -1;

	/**
	 * Receives every message that passes the check in dispatchMessage.
	 */
	private Handler handler = new ExamQueryHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview2);
		initHeader();
		// Published so FamousExamSetupAty can finish this screen before starting a replacement.
		instance = this;
		initViews();
		// Must run before startFetch so the query thread sees the stored filters.
		loadPreferences();
		// openPaper indexes this list by click position, so it must hold the shown items in list
		// order.
		papers = new ArrayList<PaperListItem>();
		countText = (TextView) findViewById(R.id.listview2_paperCount);
		listView.setOnScrollListener(new LoadMoreScrollListener(this));
		listView.setOnItemClickListener(new ExamItemClickListener(this));
		initFooter();
		// Runs last so views, listeners, filters and the footer exist before the thread runs.
		startFetch();
	}

	/**
	 * 初始化Header
	 */
	private void initHeader() {
		Button sortButton = (Button) findViewById(R.id.listview2_header_sort);
		Button searchButton = (Button) findViewById(R.id.listview2_header_search);
		TextView title = (TextView) findViewById(R.id.listview2_header_title);
		LinearLayout bank = (LinearLayout) findViewById(R.id.listview2_header_bank);
		LinearLayout back = (LinearLayout) findViewById(R.id.listview2_header_back);
		// The header layout is shared: sort and search are hidden here and the bank selector is
		// shown to reach the setup screen.
		sortButton.setVisibility(View.GONE);
		searchButton.setVisibility(View.GONE);
		title.setText(getString(R.string.famousTitle));
		bank.setVisibility(View.VISIBLE);
		bank.setOnClickListener(this);
		back.setOnClickListener(this);
	}

	/**
	 * 预览试卷
	 * @param position 试卷在列表中的位置
	 */
	public void openPaper(int position) {
		// Extras come from the clicked item. "id" carries the text parsed from the id element, and
		// "title" is a string resource id, not text.
		Intent intent = new Intent(FamousExamListAty.this,
				PaperExaminationAty.class);
		intent.putExtra("isXYOrDB", 1);
		intent.putExtra("bankID", "" + bankId);
		intent.putExtra("index", 1);
		intent.putExtra("title", R.string.paper_study);
		intent.putExtra("id", papers.get(position).getLocalPath());
		intent.putExtra("paperTitle", papers.get(position).getTitle());
		// getYear holds the time element and getSource holds the province element, following the
		// mapping in parseResponse.
		intent.putExtra("paperYear", papers.get(position).getYear());
		intent.putExtra("province", papers.get(position).getSource());
		startActivity(intent);
	}

	/**
	 * 读取查询条件设置
	 */
	private void loadPreferences() {
		// Year 0 and paper type 0 mean "no limit". Province is the spinner position saved by
		// FamousExamSetupAty. That screen does not write the bank and grade keys.
		bankId = PrefsHelper.getInt2("xueyistudent_famousBankId");
		gradeId = PrefsHelper.getInt2("xueyistudent_famousGradeId");
		paperYear = PrefsHelper.getInt2("xueyistudent_famouspaperyear");
		paperType = PrefsHelper.getInt2("xueyistudent_famouspaperType");
		province = PrefsHelper.getInt2("xueyistudent_famousprovince");
	}

	/**
	 * 开始加载试卷列表
	 */
	final void startFetch() {
		LogUtil.log("isRun-->" + initialized);
		// At most one query thread at a time; initialized must be cleared again before another fetch can
		// start.
		if (!initialized) {
			initialized = true;
			new ExamQueryThread(this).start();
		}
	}

	/**
	 * Parses one XML reply on the query thread and returns true for a success reply, including an
	 * empty one. It returns false for a parser setup or parse failure, an "error" reply or any
	 * other response value. Failures before the root is read return without sending any message.
	 */
	public boolean parseResponse(InputStream in) {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder = null;
		Document doc = null;
		try {
			builder = factory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			LogUtil.log("文件解析:解析配置出错！");
			e.printStackTrace();
			return false;
		} catch (Exception e) {
			LogUtil.log("文件解析:解析配置出错----------");
			e.printStackTrace();
			return false;
		}
		try {
			doc = builder.parse(in);
		} catch (SAXException e) {
			LogUtil.log("文件解析:SAX出错！");
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			LogUtil.log("文件解析:读写出错！");
			e.printStackTrace();
			return false;
		} catch (Exception e) {
			LogUtil.log("文件解析:SAX出错----------");
			e.printStackTrace();
			return false;
		}
		Element root;
		String s;
		try {
			root = doc.getDocumentElement();
			LogUtil.log("root的名字-->" + root.getNodeName());
			// A response value other than "success" or "error" matches neither branch below and
			// yields false with no message.
			s = root.getAttribute("response");
			LogUtil.log("s的值-->" + s);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		if (s.equals("success")) {
			// Starts from allCount, so an allCount element without text keeps the previous total.
			int count = allCount;
			if (root.getElementsByTagName("allCount").item(0)
					.getFirstChild() != null) {
				count = Integer.parseInt(root
						.getElementsByTagName("allCount").item(0)
						.getFirstChild().getNodeValue());
			}
			LogUtil.log("总个数---->" + count);
			// An empty result clears initialized here and sends message 4 instead of the normal list
			// update.
			if (count == 0) {
				initialized = false;
				hasData = false;
				Message msg = new Message();
				msg.getData().putInt("index", 4);
				msg.getData().putInt("allCount", count);
				dispatchMessage(msg);
				return true;
			}
			// 当前页的值未被使用，仅做解析
			if (root.getElementsByTagName("curPage").item(0).getFirstChild() != null) {
				Integer.parseInt(root
						.getElementsByTagName("curPage").item(0)
						.getFirstChild().getNodeValue());
			}
			LogUtil.log("当前页---->" + pageIndex);
			// Number of papers on this page; if curCount has no text it stays 0, so the array
			// stays null and the loop does not run.
			int currentCount = 0;
			if (root.getElementsByTagName("curCount").item(0)
					.getFirstChild() != null) {
				currentCount = Integer.parseInt(root
						.getElementsByTagName("curCount").item(0)
						.getFirstChild().getNodeValue());
			}
			LogUtil.log("当前个数---->" + currentCount);
			// Local array shadowing the papers field; the list field is not touched here.
			PaperListItem[] papers = null;
			if (currentCount > 0) {
				papers = new PaperListItem[currentCount];
			}
			String str = "";
			// getElementsByTagName searches all descendants in document order, so item(i) of each
			// tag is taken as the field of the i-th paper. An element with no child text yields
			// "".
			for (int i = 0; i < currentCount; i++) {
				PaperListItem paper = new PaperListItem();
				if (root.getElementsByTagName("id").item(i)
						.getFirstChild() != null) {
					str = root.getElementsByTagName("id").item(i)
							.getFirstChild().getNodeValue();
					if (str != null) {
						paper.setLocalPath(str);
					} else {
						paper.setLocalPath("");
					}
				} else {
					paper.setLocalPath("");
				}
				if (root.getElementsByTagName("title").item(i)
						.getFirstChild() != null) {
					str = root.getElementsByTagName("title").item(i)
							.getFirstChild().getNodeValue();
					if (str != null) {
						paper.setTitle(str);
					} else {
						paper.setTitle("");
					}
				} else {
					paper.setTitle("");
				}
				if (root.getElementsByTagName("note").item(i)
						.getFirstChild() != null) {
					str = root.getElementsByTagName("note").item(i)
							.getFirstChild().getNodeValue();
					if (str != null) {
						paper.setAnswer(str);
					} else {
						paper.setAnswer("");
					}
				} else {
					paper.setAnswer("");
				}
				if (root.getElementsByTagName("learnGrade").item(i)
						.getFirstChild() != null) {
					str = root.getElementsByTagName("learnGrade").item(i)
							.getFirstChild().getNodeValue();
					if (str != null) {
						paper.setAnalysis(str);
					} else {
						paper.setAnalysis("");
					}
				} else {
					paper.setAnalysis("");
				}
				// From here, paperType fills date, province fills source, paperYear fills url,
				// paperLevel fills type and time fills year; openPaper reads year and source back.
				if (root.getElementsByTagName("paperType").item(i)
						.getFirstChild() != null) {
					str = root.getElementsByTagName("paperType").item(i)
							.getFirstChild().getNodeValue();
					if (str != null) {
						paper.setDate(str);
					} else {
						paper.setDate("");
					}
				} else {
					paper.setDate("");
				}
				if (root.getElementsByTagName("province").item(i)
						.getFirstChild() != null) {
					str = root.getElementsByTagName("province").item(i)
							.getFirstChild().getNodeValue();
					if (str != null) {
						paper.setSource(str);
					} else {
						paper.setSource("");
					}
				} else {
					paper.setSource("");
				}
				if (root.getElementsByTagName("paperYear").item(i)
						.getFirstChild() != null) {
					str = root.getElementsByTagName("paperYear").item(i)
							.getFirstChild().getNodeValue();
					if (str != null) {
						paper.setUrl(str);
					} else {
						paper.setUrl("");
					}
				} else {
					paper.setUrl("");
				}
				if (root.getElementsByTagName("paperLevel").item(i)
						.getFirstChild() != null) {
					str = root.getElementsByTagName("paperLevel").item(i)
							.getFirstChild().getNodeValue();
					if (str != null) {
						paper.setType(str);
					} else {
						paper.setType("");
					}
				} else {
					paper.setType("");
				}
				if (root.getElementsByTagName("time").item(i)
						.getFirstChild() != null) {
					str = root.getElementsByTagName("time").item(i)
							.getFirstChild().getNodeValue();
					if (str != null) {
						paper.setYear(str);
					} else {
						paper.setYear("");
					}
				} else {
					paper.setYear("");
				}
				if (papers != null) {
					papers[i] = paper;
					LogUtil.log("FamousExamListAty", "==-->unifiedExamBeanList.size:" + "="
							+ 0 + ":=" + paper);
				} else {
					break;
				}
			}
			// Locked on dataHelper so the swap agrees with its validity; when it is invalid the
			// page is dropped, but the messages below still go through dispatchMessage's own
			// check.
			synchronized (dataHelper) {
				if (dataHelper.isValid()) {
					if (papers != null) {
						papersArray = papers;
					}
				}
			}
			// Example: pageIndex 3, curCount 4 and total 24 give 4 + 20 = 24 >= 24, so the list is
			// complete. pageIndex 2, curCount 10 and total 35 give 20 < 35, so it is not.
			if (currentCount + (pageIndex - 1) * 10 >= count) {
				allLoaded = true;
				Message msg = new Message();
				msg.getData().putInt("index", 5);
				dispatchMessage(msg);
			}
			// Sent after message 5, so the handler learns that all pages are loaded before it gets
			// the list update.
			Message msg = new Message();
			msg.getData().putInt("index", 0);
			msg.getData().putInt("allCount", count);
			dispatchMessage(msg);
			return true;
		} else if (s.equals("error")) {
			LogUtil.log("错误代码---->"
					+ root.getElementsByTagName("code").item(0)
							.getFirstChild().getNodeValue());
			LogUtil.log("错误信息---->"
					+ root.getElementsByTagName("msg").item(0)
							.getFirstChild().getNodeValue());
			Message msg = new Message();
			msg.getData().putInt("index", 2);
			dispatchMessage(msg);
		}
		return false;
	}

	/**
	 * 发送消息通知UI线程更新
	 * @param index 消息编号
	 * @param msg 消息内容
	 */
	final void sendMessage(int index, String msg) {
		Message message = new Message();
		message.getData().putInt("index", index);
		message.getData().putString("msg", msg);
		dispatchMessage(message);
	}

	protected void dispatchMessage(Message message) {
		// On dataHelper's owner thread the message is dropped once dataHelper is invalid; from any
		// other thread it is always sent.
		if (dataHelper.isOwnerThread(Thread.currentThread().getId())) {
			if (dataHelper.isValid()) {
				handler.sendMessage(message);
			}
		} else {
			handler.sendMessage(message);
		}
	}
	
	/**
	 * 初始化Footer
	 */
	public void initFooter(){
		footerView = LayoutInflater.from(this).inflate(R.layout.footer, null);
		// The footer starts disabled and hidden until one of the show methods is called.
		footerView.setEnabled(false);
		retryButton = (Button) footerView.findViewById(R.id.footer_retryButton);
		loadingBar = (ProgressBar) footerView.findViewById(R.id.footer_progressBar);
		footerText = (TextView) footerView.findViewById(R.id.footer_textView);
		retryIcon = (ImageView) footerView.findViewById(R.id.footer_retryIcon);
		// Retry handling is delegated to RetryClickListener, which holds this activity.
		retryButton.setOnClickListener(new RetryClickListener(this));
	}
	
	/**
	 * Loading state: spinner and text shown, retry controls hidden.
	 */
	public void showLoading(){
		footerView.setVisibility(View.VISIBLE);
		retryButton.setVisibility(View.GONE);
		retryIcon.setVisibility(View.GONE);
		loadingBar.setVisibility(View.VISIBLE);
		footerText.setText("正在加载");
	}
	
	/**
	 * Failure state: spinner hidden, retry button and icon shown.
	 */
	public void showLoadFailed(){
		footerView.setVisibility(View.VISIBLE);
		loadingBar.setVisibility(View.GONE);
		retryButton.setVisibility(View.VISIBLE);
		retryIcon.setVisibility(View.VISIBLE);
		footerText.setText("加载失败!");
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.listview2_header_back:
			finish();
			break;
		case R.id.listview2_header_bank:
			// The setup screen finishes this instance and opens a new list when its choices are
			// confirmed.
			Intent intent = new Intent(this, FamousExamSetupAty.class);
			startActivity(intent);
			this.overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page timing starts here and is ended in onPause.
		AnalyticsTracker.pageStart(this.getClass().getName());
		AnalyticsTracker.resumeStats(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsTracker.pageEnd(this.getClass().getName());
		AnalyticsTracker.pauseStats(this);
	}
	
}
