package com.callalio.xueyiwork.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.callalio.xueyiwork.teacher.activity.ChoosePackageTypeActivity;
import com.callalio.xueyiwork.teacher.activity.LoginActivity;
import com.callalio.xueyiwork.teacher.activity.MainFragActivity;
import com.callalio.xueyiwork.teacher.activity.RegisterActivity;
import com.callalio.xueyiwork.teacher.activity.WebAty;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.homework.VideoSelectFragment;
import com.callalio.xueyiwork.teacher.util.HashUtil;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.util.TeacherApiClient;
import com.callalio.xueyiwork.teacher.view.CustomDialog;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import cn.jpush.android.api.JPushInterface;

/** Account jobs: register, log in, forgotten password, start-up sync, push messages, update check. */
public class AccountJobsTest extends AppTestBase {

	private static void type(android.app.Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Asks for a code for the number and waits until the screen holds the server's ApplyID. */
	private static RegisterActivity askCode(String phone) throws Exception {
		RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(a, R.id.register_phone_number, phone);
		a.findViewById(R.id.register_get_verification_code).performClick();
		Field applyId = RegisterActivity.class.getDeclaredField("applyId");
		applyId.setAccessible(true);
		waitFor(() -> {
			try {
				return !"".equals(applyId.get(a));
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		});
		return a;
	}

	private static void submit(RegisterActivity a, String code, String name, String password) {
		type(a, R.id.verification_code, code);
		type(a, R.id.register_name, name);
		type(a, R.id.register_password, password);
		type(a, R.id.register_confirm_password, password);
		a.findViewById(R.id.register_commit).performClick();
	}

	@Test
	public void registerCreatesAccount() throws Exception {
		RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		a.findViewById(R.id.register_commit).performClick();
		assertEquals("Please enter your mobile number", ShadowToast.getTextOfLatestToast());

		a = askCode("13900000071");
		String code = server.first("mobileCodes", "mobile", "13900000071").get("code").getAsString();
		submit(a, code, "newteacher", "secret1");
		RegisterActivity done = a;
		waitFor(done::isFinishing);
		assertEquals("Registration complete", ShadowToast.getTextOfLatestToast());
		JsonObject user = server.first("users", "userName", "newteacher");
		assertEquals(HashUtil.md5("secret1"), user.get("password").getAsString());
		assertEquals("newteacher", PrefsHelper.getString2("xueyiteacher_userName"));
	}

	@Test
	public void registerRefusesTakenNameAndWrongCode() throws Exception {
		RegisterActivity a = askCode("13900000072");
		String code = server.first("mobileCodes", "mobile", "13900000072").get("code").getAsString();
		submit(a, code, "teacher01", "secret1");
		waitFor(() -> "Registration failed: The user name is already taken".equals(ShadowToast.getTextOfLatestToast()));

		submit(a, "000000", "teacher77", "secret1");
		waitFor(() -> "Registration failed: The verification code is wrong".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(null, server.first("users", "userName", "teacher77"));
	}

	@Test
	public void newAccountHasNoTrialAndIsOfferedAPackageOnTheVideoTab() throws Exception {
		RegisterActivity a = askCode("13900000073");
		submit(a, server.first("mobileCodes", "mobile", "13900000073").get("code").getAsString(), "teacher73", "secret1");
		waitFor(a::isFinishing);
		PrefsHelper.putString2("xueyiteacher_userId", server.first("users", "userName", "teacher73").get("userId").getAsString());
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new VideoSelectFragment()).commitNow();
		host.findViewById(R.id.textVideoMathematical).performClick();
		host.findViewById(R.id.textVideoBank2).performClick();
		host.findViewById(R.id.buttonNext).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog3ButtonYes).performClick();
		assertEquals(ChoosePackageTypeActivity.class.getName(),
				shadowOf(host).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void startUpWithSavedUserSyncsStatusAndBindsAlias() {
		PrefsHelper.putString2("xueyiteacher_userId", "1002");
		PrefsHelper.putString2("xueyiteacher_userName", "teacher02");
		PrefsHelper.putString2("xueyiteacher_schoolId", "11");
		((XyApplication) RuntimeEnvironment.getApplication()).onCreate();
		waitFor(() -> server.first("users", "userId", 1002).get("online").getAsBoolean());
		assertTrue(server.requests("/ZYT/SyncUserStatus.aspx").stream()
				.anyMatch(r -> "teacher02".equals(r.param("userName")) && "11".equals(r.param("schoolId"))));
		assertEquals("1002", JPushInterface.alias);
	}

	@Test
	public void seededAccountIsReportedExpired() {
		TeacherApiClient api = new TeacherApiClient(RuntimeEnvironment.getApplication());
		assertTrue(api.syncUser("1001", "teacher01", "T", 1, "11").isExpire());
		assertEquals("The user does not exist", api.syncUser("999", "nobody", "T", 0, "11").getError());
	}

	/** The login screen as the launcher leaves it: its database copied, the start-up sync done. */
	private static LoginActivity openLogin() throws Exception {
		File db = new File(DB);
		if (!db.exists()) {
			db.getParentFile().mkdirs();
			Files.copy(new File("src/main/assets/database.db").toPath(), db.toPath());
		}
		PrefsHelper.putString2("SyncDate", "");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		waitFor(() -> !PrefsHelper.getString2("SyncDate").isEmpty());
		return login;
	}

	private static Intent waitForStart(android.app.Activity a) {
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void loginSyncsCategoriesOpensMainAndRemembersUser() throws Exception {
		LoginActivity login = openLogin();
		try (SQLiteDatabase db = SQLiteDatabase.openDatabase(DB, null, SQLiteDatabase.OPEN_READONLY);
				Cursor c = db.rawQuery("select count(*) from NodeCategory where CategoryID in (101,102,103,90)", null)) {
			c.moveToFirst();
			assertEquals(3, c.getInt(0));
		}
		type(login, R.id.et_username, "teacher01");
		type(login, R.id.et_password, "123456");
		((CheckBox) login.findViewById(R.id.cb_autologin)).setChecked(true);
		login.findViewById(R.id.bt_login).performClick();
		assertEquals(MainFragActivity.class.getName(), waitForStart(login).getComponent().getClassName());
		assertEquals(HashUtil.md5("123456"), last("/User/Login.aspx").param("userpassword"));
		assertEquals("1001", PrefsHelper.getString2("xueyiteacher_userId"));
		assertEquals("1001", JPushInterface.alias);

		LoginActivity again = openLogin();
		assertEquals("teacher01", ((EditText) again.findViewById(R.id.et_username)).getText().toString());
		assertEquals(MainFragActivity.class.getName(), waitForStart(again).getComponent().getClassName());
		// The restored password field shows part of the saved hash; pressing Login sends the saved hash.
		int logins = server.requests("/User/Login.aspx").size();
		Thread.sleep(3000); // a second press within three seconds is ignored
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
		again.findViewById(R.id.bt_login).performClick();
		waitFor(() -> server.requests("/User/Login.aspx").size() > logins);
		assertEquals(HashUtil.md5("123456"), last("/User/Login.aspx").param("userpassword"));
	}

	private static stubs.server.ReplacementServer.Req last(String path) {
		java.util.List<stubs.server.ReplacementServer.Req> l = server.requests(path);
		return l.get(l.size() - 1);
	}

	@Test
	public void loginWithWrongPasswordShowsServerMessage() throws Exception {
		LoginActivity login = openLogin();
		type(login, R.id.et_username, "teacher01");
		type(login, R.id.et_password, "wrong-password");
		login.findViewById(R.id.bt_login).performClick();
		waitFor(() -> "The password is wrong".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(null, shadowOf(login).peekNextStartedActivity());
	}

	@Test
	public void forgottenPasswordOpensWebPage() throws Exception {
		LoginActivity login = openLogin();
		login.findViewById(R.id.tv_fixpassword).performClick();
		Intent web = shadowOf(login).getNextStartedActivity();
		WebAty page = Robolectric.buildActivity(WebAty.class, web).setup().get();
		assertEquals("https://sso.school-service.example/user/mobileFindPassword",
				shadowOf((WebView) page.findViewById(R.id.wv_web_aty)).getLastLoadedUrl());
	}

	@Test
	public void pushNotificationsOpenMainAndForwardQuestion() {
		Application app = RuntimeEnvironment.getApplication();
		Intent received = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED);
		received.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 5);
		received.putExtra(JPushInterface.EXTRA_EXTRA, "{\"q_id\":7,\"n_id\":3}");
		app.sendBroadcast(received);
		Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
		opened.putExtra(JPushInterface.EXTRA_EXTRA, "{\"q_quesId\":7}");
		app.sendBroadcast(opened);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i ->
				"android.intent.action.TopicAnswerFreeFragment".equals(i.getAction()) && i.getIntExtra("quesID", 0) == 7));
		Intent start = shadowOf(app).getNextStartedActivity();
		assertEquals(MainFragActivity.class.getName(), start.getComponent().getClassName());
		assertEquals("2", start.getStringExtra("indexp"));
	}

	private static AlertDialog updateDialog() {
		for (android.app.Dialog d : ShadowAlertDialog.getShownDialogs()) {
			if (d instanceof AlertDialog && d.isShowing() && "发现新版本".equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))) {
				return (AlertDialog) d;
			}
		}
		return null;
	}

	@Test
	public void updateCheckOffersNewerVersionAndOpensDownload() {
		PrefsHelper.putString2("xueyiteacher_UpdateTime", "");
		MainFragActivity main = Robolectric.buildActivity(MainFragActivity.class).setup().get();
		waitFor(() -> updateDialog() != null);
		AlertDialog offer = updateDialog();
		assertTrue(String.valueOf(shadowOf(offer).getMessage()).contains("1.1"));
		offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Intent view = waitForStart(main);
		assertEquals("application/vnd.android.package-archive", view.getType());
		assertTrue(new File(view.getData().getPath()).length() > 0);
	}

	@Test
	public void updateCheckOfCurrentVersionSaysSo() {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo("com.callalio.xueyiwork.teacher").versionName = "1.1";
		PrefsHelper.putString2("xueyiteacher_UpdateTime", "");
		Robolectric.buildActivity(MainFragActivity.class).setup();
		waitFor(() -> "现在使用的是最新版本".equals(ShadowToast.getTextOfLatestToast()));
	}
}
