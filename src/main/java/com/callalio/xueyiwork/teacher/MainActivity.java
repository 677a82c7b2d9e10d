/*
 * Home screen that opens the camera or settings screens, creates the shared recognition engine
 * once, and loads the per-row cell setting table from the "standard_table" preferences into
 * CGlobal before passing it to the engine. The table is written back in onDestroy, so values
 * changed on other screens are kept across launches. The options menu toggles two CGlobal flags
 * that control saving images before and after recognition.
 */
package com.callalio.xueyiwork.teacher;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.raldeVo.RecogEngineEng;

public class MainActivity extends Activity implements View.OnClickListener{

	private Button settingEnglishDigitButton ;
	
	private TextView problemCountView ;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		setTitle(R.string.app_name);
		
		Button camera = (Button)findViewById(R.id.camera);
		camera.setOnClickListener(this);
		
		settingEnglishDigitButton = (Button) findViewById(R.id.settingEnglishDigit);
		settingEnglishDigitButton.setOnClickListener(this);
		
		// CGlobal.myEngine is static, so it is built only on the first creation and is reused when
		// this activity is created again.
		if(CGlobal.myEngine == null)
			CGlobal.myEngine  =  new RecogEngineEng(this);
		
		//读取格子设置
		SharedPreferences config = getSharedPreferences("standard_table",MODE_PRIVATE);
		// With no saved data, g_cellnum becomes 32 and each key from no_0 to no_31 reads the
		// default 3. CGlobal.m_cellSettingTable must hold at least g_cellnum entries.
		CGlobal.g_cellnum = config.getInt("numProblem", 32);
		for (int i = 0; i < CGlobal.g_cellnum; ++i)
		{
			String  key = String.format("no_%d", i);
			CGlobal.m_cellSettingTable[i] = config.getInt(key, 3); 
		}
		
		//重新设置每行格子的进入数量
		CGlobal.myEngine.resetEnglishDigitCell(CGlobal.m_cellSettingTable, CGlobal.g_cellnum);
		//重设宽高比
		CGlobal.resetWHRatio(CGlobal.g_cellnum) ;
		
		problemCountView = (TextView) findViewById(R.id.problemCount);
        problemCountView.setText(String.valueOf(CGlobal.g_cellnum));
	}
	@Override
	protected void onResume() 
	{
		super.onResume();
		// Refreshes the count each time this screen returns to the front, so a g_cellnum changed
		// while another activity was on top is shown.
		problemCountView.setText(String.valueOf(CGlobal.g_cellnum));
	}
	
	@Override
	protected void onPause() 
	{
		super.onPause();
	}
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		
		//保存格子各行包含的个数
		SharedPreferences config =  getSharedPreferences("standard_table", MODE_PRIVATE); 
		SharedPreferences.Editor editor = config.edit();
		// Only the first g_cellnum keys are written. Higher no_ keys left from an earlier, larger
		// count stay stored but are never read, because onCreate stops at numProblem.
		int nCurrentSize = CGlobal.g_cellnum ;
		editor.putInt("numProblem", nCurrentSize);
		for (int i = 0; i < nCurrentSize; ++i)
		{
			String key = String.format("no_%d", i);
			editor.putInt(key, CGlobal.m_cellSettingTable[i]);
		}
		// commit blocks until the values are written.
		editor.commit();
	}
	@Override
	public void onClick(View v)
	{
		
		switch (v.getId()) {
		case R.id.camera:
			Intent cameraIntent = new Intent(this, CameraPreviewTestActivity.class);
			startActivity(cameraIntent);
			break;
		case R.id.settingEnglishDigit:
			Intent settingEnglishDigitIntent = new Intent(this, SettingEnglishDigitActivity.class);
			startActivity(settingEnglishDigitIntent);
			break;
		default:
			break;
		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// Both items are made checkable in code and synced from the CGlobal flags each time the
		// menu is built.
		MenuItem itemSaveImageBefore = menu.findItem(R.id.settingIsSaveImageBeforeRecog);
		itemSaveImageBefore.setCheckable(true);
		MenuItem itemSaveImageAfter = menu.findItem(R.id.settingIsSaveImageAfterRecog);
		itemSaveImageAfter.setCheckable(true);
		
		itemSaveImageBefore.setChecked(CGlobal.g_bSaveImageBeforeRecog);
		itemSaveImageAfter.setChecked(CGlobal.g_bSaveImageAfterRecog);
		
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every selected item has its check state flipped, but only the two save-image ids copy
		// the new state into CGlobal.
		boolean isCheck = !item.isChecked();
		item.setChecked(isCheck);
		switch (item.getItemId()) {
		case R.id.settingIsSaveImageBeforeRecog:
			CGlobal.g_bSaveImageBeforeRecog = isCheck;
			break;
		case R.id.settingIsSaveImageAfterRecog:
			CGlobal.g_bSaveImageAfterRecog = isCheck  ;
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	
	
}
