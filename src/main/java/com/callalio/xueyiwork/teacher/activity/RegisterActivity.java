/*
 * Runs the teacher registration screen, which collects phone, verification code, name and password
 * twice, checks them locally and then starts background threads. The get-code button validates the
 * phone, starts a resend countdown and launches SendMobileCodeThread. The submit button runs the
 * full validation chain and launches RegisterUserThread. parseResponse reads an XML reply whose
 * root carries a response attribute, branches on the current step value, stores applyId, userId or
 * errorCode and message, and posts numbered messages to uiHandler for the UI side. Fields such as
 * step, phone, name and password are package-visible so the helper classes built with this
 * activity can reach them.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;
import com.callalio.xueyiwork.teacher.util.LogUtil;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class RegisterActivity extends Activity implements View.OnClickListener {
	/**
	 * Static handle to the most recently created screen; onCreate sets it, and
	 * sendVerificationCode uses it for its second network check and toast.
	 */
	public static RegisterActivity instance = null;

	EditText phoneField, nameField, passwordField;
	private EditText codeField, confirmPasswordField;
	Button sendCodeButton, submitButton;

	// 验证码
	String code = "";

	// 用于标记操作步骤
	short step = 0;
	/**
	 * Resend countdown length, 120 * 1000 = 120000 ms, which sendVerificationCode passes to
	 * SmsCountdownTimer together with a 1000 ms step.
	 */
	private int countDownMillis = 120 * 1000;

	/**
	 * Filled by parseResponse from the first ApplyID element of a success reply while step is 1 or
	 * 2.
	 */
	String applyId = "";
	private String userId = "";

	String message = "";
	/**
	 * errorCode and message hold the code and msg texts of an error reply; parseResponse sets both
	 * before posting message 11.
	 */
	private String errorCode = "";

	String name, password, phone; // 用户输入的数据
	private String confirmPassword;

	/**
	 * Starts at 1; parseResponse switches it to 2 after a success reply while step is 1 or 2.
	 */
	int mode = 1;
	private AlertDialog pendingDialog = null;
	boolean busy = false;

	boolean agreedToTerms = false;

	int counter = 0;

	Handler uiHandler = new RegisterHandler(this);
	Runnable timerTask = new CountdownTickRunnable(this);
	Handler handler;
	SmsCountdownTimer countDownTimer;
	AlertDialog alertDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_activity);
		// Registers with the application's activity list; onDestroy removes it again.
		XyApplication.getInstance().addActivity(this);
		instance = this;

		initViews();

		handler = new Handler();
	}

	private void initViews() {
		LinearLayout back = (LinearLayout) findViewById(R.id.title_back);
		back.setOnClickListener(this);

		TextView title = (TextView) findViewById(R.id.title);
		title.setText(getString(R.string.register));

		Button right = (Button) findViewById(R.id.title_right_btn1);
		right.setVisibility(View.GONE);
		Button right2 = (Button) findViewById(R.id.title_right_btn2);
		right2.setVisibility(View.GONE);

		LinearLayout topLayout = (LinearLayout) findViewById(R.id.register_activity_layout);
		topLayout.setOnTouchListener(new RegisterHideKeyboardTouchListener(this));

		phoneField = (EditText) findViewById(R.id.register_phone_number);
		codeField = (EditText) findViewById(R.id.verification_code);
		nameField = (EditText) findViewById(R.id.register_name);
		passwordField = (EditText) findViewById(R.id.register_password);
		confirmPasswordField = (EditText) findViewById(R.id.register_confirm_password);

		sendCodeButton = (Button) findViewById(R.id.register_get_verification_code);
		sendCodeButton.setOnClickListener(this);

		submitButton = (Button) findViewById(R.id.register_commit);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;

		// 提交注册信息
		case R.id.register_commit:
			// All five inputs are trimmed, so leading or trailing spaces never count toward the
			// length checks below.
			password = passwordField.getText().toString().trim();
			name = nameField.getText().toString().trim();
			confirmPassword = confirmPasswordField.getText().toString().trim();
			code = codeField.getText().toString().trim();
			phone = phoneField.getText().toString().trim(); // 取出用户输入的数据

			// The chain below stops at the first failing rule, toasts it and focuses that field:
			// phone non-empty and exactly 11 characters, code at least 5, name at least 3 and not
			// the text null, password non-empty, not null and at least 6, confirmation non-empty
			// and equal. For example a code of "1234" has length 4 and stops at
			// register_code_error.
			LogUtil.debug("ceshi", password.length() + "//"
					+ confirmPassword.length() + "//" + name.length());
			// 检查手机号码是否是11位
			if (phone.equals("")) {
				showToast(getString(R.string.phone_number_not_null));
				phoneField.requestFocus();
			} else if (phone.length() != 11) {
				showToast(getString(R.string.register_phone_number_error_hint));
				phoneField.requestFocus();
			} else if (code.length() == 0) {
				showToast(getString(R.string.register_code_empty));
				codeField.requestFocus();
			} else if (code.length() < 5 && code.length() > 0) {
				showToast(getString(R.string.register_code_error));
				codeField.requestFocus();
			} else if (name.length() == 0) {
				showToast(getString(R.string.register_name_empty));
				nameField.setText("");
				nameField.requestFocus();
			} else if (name.length() < 3 && name.length() > 0) {
				showToast(getString(R.string.register_name_error));
				nameField.requestFocus();
			} else if (name.equals("null")) {
				showToast(getString(R.string.register_username_is_null));
				nameField.setText("");
				nameField.requestFocus();
			} else if (password.length() == 0) {
				showToast(getString(R.string.register_password_null));
				passwordField.setText("");
				passwordField.requestFocus();
			} else if (password.equals("null")) {
				showToast(getString(R.string.register_password_invalid));
				passwordField.setText("");
				passwordField.requestFocus();
			} else if (password.length() < 6 && password.length() > 0) {
				showToast(getString(R.string.register_password_error));
				passwordField.requestFocus();
			} else if (confirmPassword.length() == 0) {
				showToast(getString(R.string.register_confirm_password_empty));
				confirmPasswordField.setText("");
				confirmPasswordField.requestFocus();
			} else if (!password.equals(confirmPassword)) {
				showToast(getString(R.string.settings_password_different));
				confirmPasswordField.setText("");
				confirmPasswordField.requestFocus();
			} else {
				// A password equal to the name only shows a warning toast; submission still goes
				// ahead below.
				if (password.equals(name)) {
					showToast(getString(R.string.register_username_and_password_consistent));
				}

				// With no network the dialog's positive button goes to
				// WirelessSettingsDialogListener and nothing is submitted.
				if (!NetworkUtil.isNetworkAvailable(this)) {
					new AlertDialog.Builder(this)
							.setTitle(getString(R.string.hint))
							.setMessage(
									getString(R.string.network_not_available))
							.setPositiveButton(
									getString(R.string.set),
									new WirelessSettingsDialogListener(this))
							.setNegativeButton(getString(R.string.cancle), null)
							.show();
				} else {
					// Disabling the button before starting the thread keeps further taps from
					// launching another registration request.
					submitButton.setEnabled(false);
					submitRegistration();
				}
			}
			break;

		// 下面进行发送验证码
		case R.id.register_get_verification_code:
			// Same offline dialog as for submit, but its positive button uses
			// NetworkSettingsDialogListener.
			if (!NetworkUtil.isNetworkAvailable(this)) {
				new AlertDialog.Builder(this)
						.setTitle(getString(R.string.hint))
						.setMessage(getString(R.string.network_not_available))
						.setPositiveButton(
								getString(R.string.set),
								new NetworkSettingsDialogListener(this))
						.setNegativeButton(getString(R.string.cancle), null)
						.show();
			} else {
				sendVerificationCode();
			}
			break;
		}
	}

	/**
	 * 发送验证码
	 * */
	private void sendVerificationCode() {
		// 点击获取验证码，则进入第一步，获取验证码
		step = 1;
		// Unlike the submit path this read is not trimmed, so spaces count toward the 11
		// characters.
		phone = phoneField.getText().toString(); // 取出用户输入的手机号码

		// 检查手机号码是否是11位
		if (phone.equals("")) {
			showToast(getString(R.string.phone_number_not_null));
			phoneField.requestFocus();
		} else if (phone.length() != 11) {
			showToast(getString(R.string.register_phone_number_error_hint));
			phoneField.setText("");
			phoneField.requestFocus();
		} else {
			// The toast, message 9 and the countdown all happen before the second network check,
			// so they occur whether or not SendMobileCodeThread is started.
			showToast(getString(R.string.forget_code_send_success));

			uiHandler.sendEmptyMessage(9);
			countDownTimer = new SmsCountdownTimer(this, countDownMillis, 1000);
			countDownTimer.start(); // 启动倒计时计数器

			if (!NetworkUtil.isNetworkAvailable(instance)) {
				ToastUtil.show(instance,
						instance.getString(R.string.no_network_connection), 0);
			} else {
				new SendMobileCodeThread(this).start();
			}
		}
	}

	/**
	 * 提交注册信息
	 * */
	private void submitRegistration() {
		new RegisterUserThread(this).start();
	}

	/**
	 * 解析服务器返回的结果数据
	 * */
	boolean parseResponse(InputStream response) {
		// Returns true only for a reply whose root response attribute is success; a null stream, a
		// parse failure, an error reply or any other value all yield false.
		if (response == null) {
			return false;
		} else {
			// 调用DOM解析器解析XML
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance(); // 获得dom解析器工厂，工作时用于创建具体的解析器
			// With DOCTYPE declarations disallowed, a reply carrying one fails in parse and ends
			// in the SAXException branch; a parser that rejects the feature name throws here and
			// simply keeps its default behaviour.
			try {
				// 禁止DOCTYPE声明，避免解析外部实体
				dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (ParserConfigurationException e) {
				// 部分解析器不支持该特性
			}
			DocumentBuilder db = null; // dom解析器

			// 获得具体的dom解析器
			try {
				db = dbf.newDocumentBuilder();
			} catch (ParserConfigurationException e1) {
				LogUtil.print(getString(R.string.connect_failed1));
				e1.printStackTrace();
			} catch (Exception e2) {
				LogUtil.print(getString(R.string.connect_failed1));
				e2.printStackTrace();
			}

			// 解析一个xml文档，获得Document对象（根节点）
			Document document = null;
			try {
				document = db.parse(response);
			} catch (SAXException e1) {
				LogUtil.print(getString(R.string.connect_fail_sax));
				e1.printStackTrace();
				return false;
			} catch (IOException e1) {
				LogUtil.print(getString(R.string.connect_fail_io));
				e1.printStackTrace();
				return false;
			} catch (Exception e2) {
				LogUtil.print(getString(R.string.connect_fail_sax));
				e2.printStackTrace();
				return false;
			}

			// 获得xml文档根节点，该节点包含子节点
			Element root = document.getDocumentElement();
			LogUtil.print(getString(R.string.response_message) + root.getNodeName());

			String results = root.getAttribute("response"); // 服务器端响应的结果
			LogUtil.print(getString(R.string.request_responses) + results);

			// 如果服务器返回的是成功的消息
			if (results.equals("success")) {
				// Steps 1 and 2 read the text of the first ApplyID element and post message 14;
				// step 3 reads the first UserID element and posts message 10; any other step still
				// returns true without storing anything.
				if (step == 1 || step == 2) {
					mode = 2;

					Node node = root.getElementsByTagName("ApplyID").item(0);
					applyId = node.getFirstChild().getNodeValue();

					uiHandler.sendEmptyMessage(14);

					LogUtil.print(getString(R.string.apply_id) + applyId);
				} else if (step == 3) {
					// 注册成功，获取userId
					Node node = root.getElementsByTagName("UserID").item(0);
					userId = node.getFirstChild().getNodeValue();

					uiHandler.sendEmptyMessage(10);

					LogUtil.print(getString(R.string.register_success));
				}
				return true;
			}
			// 如果服务器返回的是普通错误消息
			else if (results.equals("error")) {
				// For steps 1 and 2 message 0 is posted first; every step then reads the first
				// code and msg texts and posts message 11.
				if (step == 1 || step == 2) {
					uiHandler.sendEmptyMessage(0);
				}

				Node node = root.getElementsByTagName("code").item(0);
				errorCode = node.getFirstChild().getNodeValue();

				node = root.getElementsByTagName("msg").item(0);
				message = node.getFirstChild().getNodeValue();

				uiHandler.sendEmptyMessage(11);

				LogUtil.print(getString(R.string.error_messages) + message);
			}
			return false;
		}
	}

	/**
	 * Returns the MD5 digest of the UTF-8 bytes of original as lowercase hex, two characters per
	 * byte, so the 16 digest bytes give 32 characters.
	 */
	String md5(String original) {
		MessageDigest messageDigest = null;
		try {
			messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.reset();
			messageDigest.update(original.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			LogUtil.print("NoSuchAlgorithmException caught!");
			System.exit(-1);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		byte[] byteArray = messageDigest.digest();
		StringBuffer md5StrBuff = new StringBuffer();
		for (int i = 0; i < byteArray.length; i++) {
			// Each byte is masked with 0xFF to get 0 to 255, and toHexString drops leading zeros,
			// so one-digit values are padded: 0x0A gives "a" and is written as "0a", while byte -1
			// becomes 255 and "ff".
			if (Integer.toHexString(0xFF & byteArray[i]).length() == 1) {
				md5StrBuff.append("0").append(
						Integer.toHexString(0xFF & byteArray[i]));
			} else {
				md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
			}
		}
		return md5StrBuff.toString();
	}

	/**
	 * 显示Toast提示信息
	 * */
	final void showToast(String text) {
		ToastUtil.show(this, text, Toast.LENGTH_SHORT);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsTracker.pageStart(getClass().getName());
		AnalyticsTracker.resumeStats(this);
	}

	@Override
	protected void onPause() {
		// pageEnd and pauseStats run before super.onPause, mirroring onResume, where the
		// statistics calls follow super.onResume.
		AnalyticsTracker.pageEnd(getClass().getName());
		AnalyticsTracker.pauseStats(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		XyApplication.getInstance().removeActivity(this);
		// The timer exists only after a valid code request, hence the null check; cancelling stops
		// its ticks once the screen is gone.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
	}
}
