package com.callalio.xueyiwork.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.callalio.xueyiwork.teacher.activity.LoginActivity;
import com.callalio.xueyiwork.teacher.activity.WelcomeAty;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.time.Duration;

/** The start: the launcher checks its database and goes on to the login screen. Also the README's start command. */
public class LauncherTest extends AppTestBase {

	@Test
	public void launcherReachesLoginScreen() {
		WelcomeAty welcome = Robolectric.buildActivity(WelcomeAty.class).setup().get();
		// The splash animation starts after two seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
		assertTrue(new File(DB).exists());
		Intent next = shadowOf(welcome).peekNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

		Activity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
		String shown = screenText(login);
		System.out.println("=== " + login.getClass().getSimpleName() + " shows:\n" + shown);
		assertTrue(shown, shown.contains("Log in"));
	}
}
