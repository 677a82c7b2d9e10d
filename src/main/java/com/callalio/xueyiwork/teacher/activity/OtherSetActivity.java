/*
 * Lists the question types of the stored question bank as checkboxes and returns the teacher's
 * choice. loadQuesTypes splits the QUES_TYPE_IDS extra to pre-check boxes, fetches the bank's
 * types from DatabaseManager and builds one CheckBox per type, keeping checkBoxes index-aligned
 * with quesTypes. saveSelection reads the boxes back by index and stores the chosen ids, names and
 * a JSON list in preferences. When at least one type is checked, it returns the ids with result
 * code 200.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.QuesType;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.database.DatabaseManager;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OtherSetActivity extends Activity implements View.OnClickListener{
	private Context context;
	private LinearLayout checkboxContainer;
	/**
	 * Holds only the most recently created box; checkBoxes keeps all of them.
	 */
	private CheckBox lastCheckBox = null;
	/**
	 * Index i here matches index i in quesTypes, and saveSelection depends on that to map checked
	 * boxes back to ids and names.
	 */
	private List<CheckBox> checkBoxes = new ArrayList<CheckBox>();
	private List<QuesType> quesTypes;
	private List<String> selectedTypeIds;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.other_set_layout);
		
		XyApplication.getInstance().addActivity(this);
		context=this;
		
		initViews();
		loadQuesTypes();
	}
	
	private void initViews(){
		LinearLayout backBtn=(LinearLayout)this.findViewById(R.id.toHistoryBtn);
		backBtn.setOnClickListener(this);
		Button sureBtn=(Button)this.findViewById(R.id.switchBtn);
		sureBtn.setText(getString(R.string.sure));
		sureBtn.setOnClickListener(this);
		RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) sureBtn.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        sureBtn.setLayoutParams(layoutParams);
		
		TextView title=(TextView)this.findViewById(R.id.schoolName);
		title.setText(getString(R.string.other_ques_setting));
		Button moreBtn=(Button)this.findViewById(R.id.schoolMoreBtn);
		moreBtn.setVisibility(View.GONE);
		
		checkboxContainer = (LinearLayout)findViewById(R.id.checkbox_container);
	}
	
	private void loadQuesTypes(){
		Intent data = getIntent();
		List<String> selectedIds = new ArrayList<String>();
		// The incoming ids are joined by "^", the same separator saveSelection writes; for
		// example, "3^7" becomes ["3","7"].
		String[] selected = data.getStringExtra("QUES_TYPE_IDS").split("\\^");
		for(int i=0;i<selected.length;i++){
			selectedIds.add(selected[i]);
		}
		String bankId = PrefsHelper.getString2("xueyiteacher_bankId");
		// The bank's included types are "$"-separated, unlike the "^" used for the intent extra
		// and preferences.
		String[] ids = DatabaseManager.getInstance(context).
				getQuesBankById(Integer.valueOf(bankId)).getIncludeQuesType().split("\\$");
		quesTypes = DatabaseManager.getInstance(context).getQuesTypesByIds(ids);
		for(int i=0; i < quesTypes.size();i++){
			QuesType quesType = quesTypes.get(i);
			lastCheckBox = new CheckBox(this);
			lastCheckBox.setText(quesType.getQuesTypeName());
			lastCheckBox.setTextSize(16);
			lastCheckBox.setTextColor(Color.rgb(4, 20, 29));
			// contains compares id strings exactly, so a box is pre-checked only when its id
			// appears verbatim in the extra.
			if(selectedIds.contains(quesType.getId()))
				lastCheckBox.setChecked(true);
			
			lastCheckBox.setButtonDrawable(R.drawable.selector_checkbox);
			lastCheckBox.setPadding(20, 41, 40, 39);
			
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);

			lastCheckBox.setLayoutParams(params);
			checkboxContainer.addView(lastCheckBox);
			
			//add to the list
			checkBoxes.add(lastCheckBox);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.toHistoryBtn:
			finish();
			break;
		case R.id.switchBtn:
			saveSelection();
			break;
		default:
			break;
		}
	}
	
	private void saveSelection(){
		selectedTypeIds = new ArrayList<String>();
		List<String> selectedNames = new ArrayList<String>();
		for(int i=0;i<checkBoxes.size();i++){
			if(checkBoxes.get(i).isChecked()){
				selectedTypeIds.add(quesTypes.get(i).getId());
				selectedNames.add(quesTypes.get(i).getQuesTypeName());
			}
		}
		String selectedIdsString = "";
		// Joins with "^" and no trailing separator: ["3","7"] gives "3^7", and an empty list gives
		// "".
		for(int i=0;i < selectedTypeIds.size();i++){
			selectedIdsString+=selectedTypeIds.get(i);
			if(i < selectedTypeIds.size()-1)
				selectedIdsString+="^";
		}
		String selectedNameString = "";
		for(int i=0;i < selectedNames.size();i++){
			selectedNameString+=selectedNames.get(i);
			if(i < selectedNames.size()-1)
				selectedNameString+="^";
		}
		
		//保存选择的题型
		PrefsHelper.putString2("xueyiteacher_quesTypeIds", selectedIdsString);
		PrefsHelper.putString2("xueyiteacher_quesTypeNames", selectedNameString);
		
		// With nothing checked, only a toast is shown: the JSON key, the result and the screen are
		// left as they were.
		if(selectedTypeIds.size() <= 0){
			ToastUtil.show(context, getString(R.string.select_ques_type_tip),
					Toast.LENGTH_SHORT);
		}else{
			try {
				// Builds one object per chosen id; for example, ids "3" and "7" give
				// [{"type":"3"},{"type":"7"}].
				JSONArray jsonArray = new JSONArray();
				for(int i=0;i < selectedTypeIds.size();i++){
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("type", selectedTypeIds.get(i));
					jsonArray.put(jsonObject);
				}
				PrefsHelper.putString2("xueyiteacher_quesTypeListJson", jsonArray.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Reuses the launching intent and overwrites QUES_TYPE_IDS, so any other extras go
			// back unchanged; the result code is 200 rather than RESULT_OK.
			Intent intent = getIntent();
			intent.putExtra("QUES_TYPE_IDS", selectedIdsString);
			setResult(200, intent);
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsTracker.pageStart(getClass().getName());
		AnalyticsTracker.resumeStats(this);
	}
	
	@Override
	protected void onPause() {
		AnalyticsTracker.pageEnd(getClass().getName());
		AnalyticsTracker.pauseStats(this);
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		XyApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}
}
