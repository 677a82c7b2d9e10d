/*
 * Shows the bitmap held in CGlobal.g_NorBitmap and reports a page number from the shared
 * recognition result.
 */
package com.callalio.xueyiwork.teacher;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

public class OCRResultActivity extends Activity {
	
	private ResultImageView resultImageView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ocrresult_activity);
		setTitle(R.string.app_name);
		
		resultImageView = (ResultImageView) findViewById(R.id.ocrresult);
		
		//绘制结果
		resultImageView.setImageBitmap(CGlobal.g_NorBitmap);
		
		// CGlobal.g_RecogResult must already be set before this activity starts.
		Toast.makeText(this, "PageNo = " + CGlobal.g_RecogResult.endIndex ,Toast.LENGTH_LONG).show();
	}
	
	
	
	
}
