/*
 * Stand-in for the payment SDK's pay call (not served by any registry). a() "pays" on a worker
 * thread and posts the SDK's result string to the handler as message 1, as the real call does.
 * No payment can be made here, so it answers unpaid (status 4000) unless a test itself has called
 * setPaid(true).
 */
package com.alipay.sdk.g;

import android.app.Activity;
import android.os.Handler;

public class a_2 {
	private static volatile boolean paid = false;

	private final Activity activity;
	private final Handler handler;

	public a_2(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	/** For tests only: makes later payments answer paid (status 9000). */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void a() {
		new Thread() {
			@Override
			public void run() {
				String result = paid
						? "resultStatus={9000};memo={};result={success=\"true\"}"
						: "resultStatus={4000};memo={unpaid: no payment service in " + activity.getPackageName() + "};result={}";
				handler.obtainMessage(1, result).sendToTarget();
			}
		}.start();
	}
}
