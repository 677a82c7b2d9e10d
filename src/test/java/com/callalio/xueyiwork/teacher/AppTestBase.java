package com.callalio.xueyiwork.teacher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.callalio.xueyiwork.teacher.activity.LoginActivity;
import com.callalio.xueyiwork.teacher.util.ClickUtil;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.server.Endpoints;
import stubs.server.ReplacementServer;

/** Runs under Robolectric against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	/** Where WelcomeAty copies the shipped database and DatabaseManager opens it. */
	protected static final String DB = "/data/data/com.callalio.xueyiwork.teacher/databases/database.db";
	protected static ReplacementServer server;

	@BeforeClass
	public static void startServer() {
		server = ReplacementServer.start();
	}

	/** PrefsHelper keeps the preferences of the first application it saw; each test starts with its own. */
	@Before
	public void freshPreferences() throws Exception {
		Field prefs = PrefsHelper.class.getDeclaredField("prefs");
		prefs.setAccessible(true);
		prefs.set(null, null);
	}

	/** ClickUtil keeps the time of the last tap across tests; a tap in an earlier test is no double tap. */
	@Before
	public void noEarlierTap() throws Exception {
		Field lastClick = ClickUtil.class.getDeclaredField("lastClickTime");
		lastClick.setAccessible(true);
		lastClick.set(null, 0L);
	}

	/** Pulls the list down from its top and lets go, as a user asks a pull-to-refresh list to reload. */
	protected static void pull(View list) {
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 5, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 400, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_MOVE, 10, 800, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 800, 0));
	}

	/** Registers an area's endpoints again (for example "MainEndpoints"), after a test put a failing one in. */
	protected static void restoreEndpoints(String area) {
		for (Endpoints e : Endpoints.ALL) {
			if (e.getClass().getSimpleName().equals(area)) {
				e.register(server);
			}
		}
	}

	/** Puts the shipped database where the launcher would, over whatever an earlier test left. */
	protected static void copyShippedDatabase() throws IOException {
		new File(DB).getParentFile().mkdirs();
		Files.copy(new File("src/main/assets/database.db").toPath(), new File(DB).toPath(),
				StandardCopyOption.REPLACE_EXISTING);
	}

	/** Logs in on the login screen that the launcher leaves, as a user would, and takes the next screen's start. */
	protected static void logIn(String userName, String password) throws IOException {
		copyShippedDatabase();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.et_username)).setText(userName);
		((EditText) login.findViewById(R.id.et_password)).setText(password);
		login.findViewById(R.id.bt_login).performClick();
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		shadowOf(login).getNextStartedActivity();
	}

	/** Runs the main looper until the condition holds; fails after ten seconds. */
	protected static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Waits while letting the main looper's clock run, so that layout passes happen. */
	protected static void waitForUi(BooleanSupplier condition) {
		waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			return condition.getAsBoolean();
		});
	}

	/** The texts of a list's rows, one row a line. */
	protected static String rows(ListView list) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			texts(list.getAdapter().getView(i, null, list), out);
			out.append('\n');
		}
		return out.toString();
	}

	/** Every text under the view, each followed by a space. */
	protected static void texts(View v, StringBuilder out) {
		if (v instanceof TextView) {
			out.append(((TextView) v).getText()).append(' ');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	/** The text and hints that the activity's shown views hold, one a line. */
	protected static String screenText(Activity activity) {
		StringBuilder out = new StringBuilder();
		collect(activity.getWindow().getDecorView(), out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView t = (TextView) view;
			CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint();
			if (s != null && s.length() > 0) {
				out.append(s).append('\n');
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) view;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), out);
			}
		}
	}
}
