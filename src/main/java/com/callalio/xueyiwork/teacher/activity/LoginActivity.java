/*
 * Runs the login screen: it restores saved credentials, syncs question-bank metadata in the
 * background, validates input and starts the login threads. onCreate sets up JPush, registers the
 * activity and fills the form from preferences. If the network is up, it also starts
 * SyncDataRunnable on a new thread, and parseSyncXml fills the nodeCategories, quesTypes,
 * quesBanks and syncDate fields of this activity. A login goes through validateInput and then
 * doLogin, which throttles attempts and starts UserInfoThread. The handler, threads and listeners
 * all receive this activity in their constructors, and the back key needs two presses to leave the
 * app.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Xml;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.NodeCategory;
import com.callalio.xueyiwork.teacher.bean.QuesBanksBean;
import com.callalio.xueyiwork.teacher.bean.QuesType;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.database.ClassNameDatabase;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;
import com.callalio.xueyiwork.teacher.util.HashUtil;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.xmlpull.v1.XmlPullParser;

public class LoginActivity extends Activity implements OnClickListener{
	private final String tag = "LoginActivity";
	private EditText userNameEdit;
	private EditText passwordEdit;
	private CheckBox autoLoginBox;
	private final String clientType = "2";
	Context context;
	ProgressDialog progressDialog;
	LinearLayout loadingLayout;
	Message message;
	private final int msgShowProgress = 1;
	private final int msgSyncDone = 3;
	private final int msgSyncFailed = 4;
	private final int msgLoginFailed = 5;
	private final int msgLoginSuccess = 6;
	private final int msgNetworkError = 7;
	private final int msgTimeout = 8;
	private final int msgSyncProgress = 9;
	private final int msgNoNetwork = 10;
	/**
	 * Zero until the first accepted attempt, so the first doLogin always passes the 3000 ms
	 * throttle.
	 */
	private long lastLoginTime;
	String userName;
	String password;

	ClassNameDatabase syncTask = new ClassNameDatabase(this);
	List<NodeCategory> nodeCategories = null;
	List<QuesType> quesTypes = null;
	List<QuesBanksBean> quesBanks = null;
    String syncDate = null;
	String syncTimestamp = null;

	/**
	 * Static, so every instance of this activity shares one flag and it survives recreation of the
	 * activity within the same process.
	 */
	static Boolean exitPending = false;

	Handler handler = new LoginHandler(this);	//消息接收处理器

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		// Starts JPush with the application context and limits the notification bar to the most
		// recent notification.
		JPushInterface.init(getApplicationContext());
		JPushInterface.setLatestNotificationNumber(getApplicationContext(), 1);
		XyApplication.getInstance().addActivity(this);
		context = this;
		initViews();
		checkNetworkAndSync();
	}

	private void initViews() {
		userNameEdit = (EditText) findViewById(R.id.et_username);
		passwordEdit = (EditText) findViewById(R.id.et_password);
		autoLoginBox = (CheckBox) findViewById(R.id.cb_autologin);
		autoLoginBox
				.setOnCheckedChangeListener(new AutoLoginCheckListener(this));

		findViewById(R.id.bt_login).setOnClickListener(this);
		findViewById(R.id.bt_regist).setOnClickListener(this);
		loadingLayout = (LinearLayout) findViewById(R.id.login_loading);
		loadingLayout.setVisibility(View.GONE);

		findViewById(R.id.tv_fixpassword).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.title)).setOnTouchListener(new HideKeyboardTouchListener(this));
		restoreLoginInfo();
	}

	/**
	 * Runs only when auto-login was enabled. It puts the stored user name in the field and keeps
	 * the full stored password value in the password variable. The field shows only the first six
	 * characters of that value, and onClick later recognises this prefix.
	 */
	private void restoreLoginInfo() {
		boolean isAutoLogin = PrefsHelper.getBoolean2(
				"xueyiteacher_isAutoLogin", false);
		if (isAutoLogin) {
			autoLoginBox.setChecked(true);
			userNameEdit.setText(PrefsHelper.getString2("xueyiteacher_userName"));
			password = PrefsHelper.getString2("xueyiteacher_Password");
			// Relies on the stored value having at least six characters, because subSequence
			// throws for a shorter string.
			passwordEdit.setText(password.subSequence(0, 6));
		}
	}

	private void checkNetworkAndSync() {
		// When offline at start, hides the loading panel and offers the wireless settings dialog
		// instead of syncing.
		if (!NetworkUtil.isNetworkAvailable(this)) {
			loadingLayout.setVisibility(View.GONE);
			showNetworkDialog();
		} else {
			startSync();
		}
	}

	private void showNetworkDialog() {

		new AlertDialog.Builder(this)
				.setTitle(getString(R.string.network_error))
				.setMessage(getString(R.string.no_network_tip))
				.setPositiveButton(getString(R.string.setnetwork),
						new OpenWirelessSettingsListener(this))
				.setNegativeButton(getString(R.string.cancel), null).show();
	}

	private void startSync() {
		// 读取上次获取的题库数据的sysdate
		syncDate = PrefsHelper.getString2("SyncDate");
		// When no sync time is stored, a fixed default timestamp is used so the sync thread always
		// has a value to work from.
		if (syncDate.equals("")) {
			syncDate = "2016_11_18_12_00_00";
		}
		// The sync runs on a new background thread, not on the UI thread.
		new Thread(new SyncDataRunnable(this)).start();
	}

	/**
	 * Streams the sync XML with a pull parser. The opening tags category, questype and bank each
	 * start a new holder object, and the child tags in between set fields on the current holder
	 * through nextText. The matching closing tag appends the holder to its list and clears it. Any
	 * exception makes the method return false and leaves the lists as far as parsing got.
	 */
	boolean parseSyncXml(InputStream inputStream) {
		boolean ret = true;
		try {
			// 初始化XmlPullParser
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(inputStream, "UTF-8");
			// 返回xml的头：STARTDOCUMENT
			int event = parser.getEventType();
			// 数据存储的对象
			NodeCategory nodeCategory = null;
			QuesType quesType = null;
			QuesBanksBean quesBank = null;
			while (event != XmlPullParser.END_DOCUMENT) {
				// getName is null for text and document events; the equals calls are made on the
				// literals, so a null name simply matches nothing.
				String name = parser.getName();
				switch (event) {
				// 文档开始事件，可以进行数据初始化
				case XmlPullParser.START_DOCUMENT:
					// The lists are replaced only at document start, so each parse begins with
					// fresh lists.
					nodeCategories = new ArrayList<NodeCategory>();
					quesTypes = new ArrayList<QuesType>();
					quesBanks = new ArrayList<QuesBanksBean>();
					break;
				case XmlPullParser.START_TAG:

					if ("sysdate".equals(name)) {
						syncDate = parser.nextText();
						// 去除中间的特殊字符，作为同步时间戳
						syncDate = syncDate.replace("-", "_");
						syncDate = syncDate.replace(" ", "_");
						syncDate = syncDate.replace(":", "_");
					} else if ("category".equals(name)) {
						nodeCategory = new NodeCategory();
					} else if ("categoryid".equals(name)) {
						// If a child tag appears outside its parent, the holder is null here; the
						// resulting exception is caught below and the parse returns false.
						nodeCategory.setCategoryid(parser.nextText());
					} else if ("categoryname".equals(name)) {
						nodeCategory.setCategoryname(parser.nextText());
					} else if ("nodeid".equals(name)) {
						nodeCategory.setNodeid(parser.nextText());
					} else if ("nodename".equals(name)) {
						nodeCategory.setNodename(parser.nextText());
					} else if ("parentcategoryid".equals(name)) {
						nodeCategory.setParentcategoryid(parser.nextText());
					} else if ("ordernumber".equals(name)) {
						nodeCategory.setOrdernumber(parser.nextText());
					} else if ("teachmaterialid".equals(name)) {
						nodeCategory.setTeachmaterialid(parser.nextText());
					} else if ("gradeid".equals(name)) {
						nodeCategory.setGradeid(parser.nextText());
					} else if ("type".equals(name)) {
						nodeCategory.setType(parser.nextText());
					} else if ("questype".equals(name)) {
						quesType = new QuesType();
					} else if ("id".equals(name)) {
						// "id" is read only as a question type id and "type" only as a category
						// field; bank ids use "bankid".
						quesType.setId(parser.nextText());
					} else if ("questypename".equals(name)) {
						quesType.setQuesTypeName(parser.nextText());
					} else if ("isselecttype".equals(name)) {
						quesType.setIsSelectType(parser.nextText());
					} else if ("orderindex".equals(name)) {
						quesType.setOrderIndex(parser.nextText());
					} else if ("homeworkquespoint".equals(name)) {
						quesType.setHomeworkQuesPoint(parser.nextText());
					} else if ("bank".equals(name)) {
						quesBank = new QuesBanksBean();
					} else if ("bankid".equals(name)) {
						// A non-numeric bank id throws NumberFormatException, which also ends the
						// parse with false.
						quesBank.setId(Integer.parseInt(parser.nextText()));
					} else if ("bankname".equals(name)) {
						quesBank.setQuesBank(parser.nextText());
					} else if ("includequestype".equals(name)) {
						quesBank.setIncludeQuesType(parser.nextText());
					}

					break;
				case XmlPullParser.END_TAG:
					if ("category".equals(name)) {
						nodeCategories.add(nodeCategory);
						nodeCategory = null;
					} else if ("questype".equals(name)) {
						quesTypes.add(quesType);
						quesType = null;
					} else if ("bank".equals(name)) {
						quesBanks.add(quesBank);
						quesBank = null;
					}

					break;
				}
				// 读取下一个标记
				event = parser.next();

			}
		} catch (Exception e) {
			ret = false;
			e.printStackTrace();
			return ret;
		}
		return ret;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_login:
			if (validateInput()) {
				userName = userNameEdit.getText().toString().trim();
				String inputPassword = passwordEdit.getText().toString().trim();
				String savedPassword = PrefsHelper.getString2("xueyiteacher_Password");
				// If the field still holds the six-character prefix placed by restoreLoginInfo,
				// the stored value is reused unchanged; any other input is hashed with MD5 before
				// doLogin.
				if (savedPassword != null && savedPassword.length() >= 6
						&& inputPassword.equals(savedPassword.substring(0, 6))) {
					// 输入框中为恢复的已保存登录信息，直接使用保存的密码
					password = savedPassword;
				} else {
					password = HashUtil.md5(inputPassword);
				}
				doLogin();
			}
			break;
		case R.id.bt_regist:
			Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_fixpassword:
			Intent webintent = new Intent(LoginActivity.this, WebAty.class);
			webintent.putExtra("url", "https://sso.school-service.example/user/mobileFindPassword");
			startActivity(webintent);
			break;
		default:
			break;
		}
	}

	/**
	 * Indeterminate and not cancellable, so it stays until code dismisses it; onDestroy dismisses
	 * it if it is still showing.
	 */
	final void showLoadingDialog() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.loading_data));
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	/**
	 * Uses the stored name and password without running validateInput, and does nothing unless
	 * auto-login was enabled.
	 */
	final void autoLogin() {
		boolean isAutoLogin = PrefsHelper.getBoolean2(
				"xueyiteacher_isAutoLogin", false);
		if (isAutoLogin) {
			userName = PrefsHelper.getString2("xueyiteacher_userName");
			password = PrefsHelper.getString2("xueyiteacher_Password");
			doLogin();
		}
	}

	final void startLogin() {
		if (!NetworkUtil.isNetworkAvailable(context)) {
			loadingLayout.setVisibility(View.GONE);
			ToastUtil.show(context,context.getString(R.string.no_network),Toast.LENGTH_SHORT);
		} else {
			new LoginCheckThread(this).start();
		}

	}

	/**
	 * finish removes the login screen so that back from the main screen does not return here.
	 */
	final void openMainActivity() {
		Intent intent = new Intent(context, MainFragActivity.class);
		startActivity(intent);
		finish();
	}

	void showMessageDialog(String msg) {
		// A null or blank message shows no dialog.
		if (msg == null || msg.trim().equals("")) {
			return;
		}
		new AlertDialog.Builder(this).setMessage(msg)
				.setTitle(getString(R.string.loginfailed))
				.setPositiveButton(getString(R.string.login_done),
						new DismissDialogListener(this))
				.create().show();
	}

	/**
	 * Strips "@@@" from the user name and writes the result back before measuring it. Validation
	 * passes only with a user name of at least 3 characters and a password of at least 6. For
	 * example, "ab" gets the too-short toast and is selected for retyping, and each failure
	 * focuses the field that caused it.
	 */
	private boolean validateInput() {
		boolean ret = false;
		userNameEdit.setText(userNameEdit.getText().toString().replace("@@@", ""));
		if (userNameEdit.length() < 1) {
			userNameEdit.requestFocusFromTouch();
			ToastUtil.show(this,getString(R.string.err_no_username),Toast.LENGTH_SHORT);
		} else if (userNameEdit.length() < 3 && userNameEdit.length() > 0) {
			userNameEdit.requestFocus();
			userNameEdit.selectAll();
			ToastUtil.show(this,getString(R.string.err_username_short),Toast.LENGTH_SHORT);
		} else if (passwordEdit.length() < 1) {
			passwordEdit.requestFocus();
			passwordEdit.selectAll();
			ToastUtil.show(this,getString(R.string.err_no_password),Toast.LENGTH_SHORT);
		} else if (passwordEdit.length() < 6) {
			passwordEdit.requestFocus();
			passwordEdit.selectAll();
			ToastUtil.show(this,getString(R.string.err_password_short),Toast.LENGTH_SHORT);
		} else {
			ret = true;
		}
		return ret;

	}

	private void doLogin() {
		if (!NetworkUtil.isNetworkAvailable(this)) {
			loadingLayout.setVisibility(View.GONE);
			showNetworkDialog();
		} else {
			// Attempts closer than 3000 ms to the last accepted one are silently dropped; for
			// example, a second tap 1200 ms later does nothing. lastLoginTime changes only when an
			// attempt goes through.
			long time = System.currentTimeMillis() - lastLoginTime;
			if (time > 3000) {
				lastLoginTime = System.currentTimeMillis();
				// A new Message is obtained for each accepted attempt and stored in the shared
				// field before the thread starts.
				message = Message.obtain();
				loadingLayout.setVisibility(View.VISIBLE);
				new UserInfoThread(this).start();
			}
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean processed = false;
		// Only the release of the back key is consumed. The press still goes to super, but the
		// framework's default back action, which fires on the release, never runs.
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
				&& event.getAction() == KeyEvent.ACTION_UP) {
			handleBackPress();
			processed = true;
		} else {
			processed = super.dispatchKeyEvent(event);
		}
		return processed;
	}

	private void handleBackPress() {
		// The first press sets the flag, shows a hint and schedules ResetFlagTask for 2000 ms
		// later. A second press while the flag is still set finishes this screen, asks the
		// application to exit and ends the process with System.exit.
		if (!exitPending) {
			exitPending = true;
			Toast.makeText(LoginActivity.this,
					getString(R.string.press_again_exit), Toast.LENGTH_SHORT)
					.show();
			Timer timer = new Timer();
			timer.schedule(new ResetFlagTask(this), 2000);
		} else {
			finish();
			XyApplication.getInstance().exitApp();
			System.exit(0);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 统计
		JPushInterface.onResume(this);
		// Analytics page timing starts here and ends in onPause, and JPush is resumed and paused
		// alongside it.
		AnalyticsTracker.pageStart(this.getClass().getName());
		AnalyticsTracker.resumeStats(this);
	}

	@Override
	protected void onPause() {
		JPushInterface.onPause(this);
		AnalyticsTracker.pageEnd(this.getClass().getName());
		AnalyticsTracker.pauseStats(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Dismisses a dialog that is still on screen, because a showing dialog that outlives its
		// activity leaks its window.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// Pairs with addActivity in onCreate.
		XyApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}

}
