/*
 * Stand-in for the QR scanner screen com.google.zxing.client.android.CaptureActivity (a camera
 * screen of the zxing app, not served as a library). Instead of the camera it reads the picture
 * qrcode.png from external storage, decodes its QR code with zxing core, broadcasts the text the
 * way the app's scanner does, and finishes. A code of five '^'-separated fields is a tutorial-book
 * code (the form CorrectSetActivity reads); any other code is a homework code. With no code to
 * decode it stays open with the scanner's manual-choose button, which broadcasts
 * com.callalio.xueyiwork.teacher.manual.choose and finishes.
 */
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

public class CaptureActivity extends Activity {
	public static final String PICTURE = "qrcode.png";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		File picture = new File(Environment.getExternalStorageDirectory(), PICTURE);
		try {
			BufferedImage image = ImageIO.read(picture);
			int w = image.getWidth();
			int h = image.getHeight();
			int[] pixels = image.getRGB(0, 0, w, h, null, 0, w);
			BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
			String code = new QRCodeReader().decode(bitmap).getText();
			boolean tutorialBook = code.split("\\^").length == 5;
			Intent intent = new Intent(tutorialBook
					? "com.google.zxing.client.android.receive.tutorial.book.teacher"
					: "com.google.zxing.client.android.receive.teacher");
			intent.putExtra("QRCODE", code);
			sendBroadcast(intent);
			finish();
		} catch (Exception e) {
			Toast.makeText(this, "No QR code in " + picture, Toast.LENGTH_SHORT).show();
			Button manual = new Button(this);
			manual.setText(R.string.manual_choose);
			manual.setBackgroundResource(R.drawable.manual_choose_btn);
			manual.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					sendBroadcast(new Intent("com.callalio.xueyiwork.teacher.manual.choose"));
					finish();
				}
			});
			FrameLayout screen = new FrameLayout(this);
			screen.addView(manual, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
			setContentView(screen);
		}
	}
}
