/*
 * Lets the teacher tick nodes in a subject tree and then move on to SetQuesNumActivity. onCreate
 * registers a finish receiver, binds views and calls loadSettings, which reads the stored
 * material, grade and user ids and, when online, starts LoadTeachMaterialsThread. handler is a
 * NewBuildHandler bound to this activity, and setItemClickListener puts a SubjectItemClickListener
 * on the tree list. submitSelection gathers the checked nodes under rootElement into the static
 * selectedElements, stores the chapter of the first node in preferences, reverses the list and
 * starts the next screen; getSelectedElements exposes that list.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.TeachMaterialBean;
import com.callalio.xueyiwork.teacher.bean.TreeElement;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.util.ToastUtil;
import com.callalio.xueyiwork.teacher.view.MoreMenuPopup;

import java.util.ArrayList;
import java.util.List;

public  class NewBuildActivity extends Activity implements View.OnClickListener {
	
	View progressView;
	RelativeLayout bodyLayout;
	LinearLayout footerLayout;
	RelativeLayout contentLayout;
	ListView treeListView;
	String userId;
	Spinner spinner;
	String subjectId;
	String subjectName;
	String teachMaterialId;
	String gradeId;
	// The ids of the chosen material and grade, resolved from the spinner text.
	String teachMaterialName;
	String gradeName;
	String pendingName = null;
	List<String> pendingNames = null;
	List<String> pendingIds = null;
	String selectedBankId = null;
	String selectedBankName = null;
	
	Context activityContext;
	List<TeachMaterialBean> teachMaterials = new ArrayList<TeachMaterialBean>();
	
	//treeElements（科目）
	public List<TreeElement> treeData = null;
	/**
	 * Stays null until a tree is set; submitSelection treats null the same as nothing being
	 * chosen.
	 */
	TreeElement rootElement = null;
	TreeElementAdapter treeAdapter;
	Button nextButton;
	/**
	 * Static, so it outlives this activity instance. It is null until the first non-empty submit,
	 * and each submit that gets past the null check replaces it with a new list.
	 */
	private static List<TreeElement> selectedElements;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_build_layout);
		
		XyApplication.getInstance().addActivity(this);
		activityContext = this;;
		registerReceivers();
		bindViews();
		loadSettings();
	}
	
	//注册广播
	private BroadcastReceiver finishReceiver = new NewBuildFinishReceiver(this);

	private void bindViews() {
		nextButton = (Button)findViewById(R.id.switchBtn);
		nextButton.setOnClickListener(this);
		
		LinearLayout toSearchBtn=(LinearLayout)findViewById(R.id.toHistoryBtn);
		toSearchBtn.setOnClickListener(this);
		
		progressView = (View)findViewById(R.id.progessView);
		treeListView = (ListView)findViewById(R.id.treeList);
		bodyLayout = (RelativeLayout)findViewById(R.id.bodyLayout);
		footerLayout = (LinearLayout)findViewById(R.id.footerLayout);
		spinner = (Spinner)findViewById(R.id.spinner);
		contentLayout = (RelativeLayout)findViewById(R.id.loadingLayout);
		Button moreBtn=(Button)findViewById(R.id.schoolMoreBtn);
		moreBtn.setOnClickListener(this);
	}

	public void registerReceivers() {
		IntentFilter intentFilter = new IntentFilter();
		// Both actions are delivered to the same finishReceiver.
		intentFilter.addAction("com.callalio.xueyiwork.teacher.HomeworkContent.finishActivity");
		intentFilter.addAction("com.callalio.xueyiwork.teacher.backHomePage");
		this.registerReceiver(finishReceiver, intentFilter);
	}

	public void loadSettings() {
		teachMaterialId = PrefsHelper.getString2("xueyiteacher_teachmaterialId");
		gradeId = PrefsHelper.getString2("xueyiteacher_gradeId");
		userId = PrefsHelper.getString2("xueyiteacher_userId");
		// When offline, contentLayout is hidden and no thread starts, so rootElement stays null
		// and Next only shows the select-one tip.
		if (!NetworkUtil.isNetworkAvailable(activityContext)) {
			contentLayout.setVisibility(View.GONE);
			ToastUtil.show(activityContext, activityContext
					.getString(R.string.network_error_short), Toast.LENGTH_SHORT);
		} else {
			LoadTeachMaterialsThread loadThread = new LoadTeachMaterialsThread(
					this);
			loadThread.start();
		}
	}

	/**
	 * 处理listener
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.switchBtn:
			submitSelection();
			break;
		case R.id.schoolMoreBtn:
			// A new popup is built on every click, and its action views are hidden before it is
			// toggled against the pressed button.
			MoreMenuPopup moreMenu=new MoreMenuPopup(this);
			moreMenu.hideActionViews();
			moreMenu.toggle(view);
			break;
		case R.id.toHistoryBtn:
			finish();
			break;
		default:
			break;
		}
	}
	
	void submitSelection(){
		if (rootElement == null) {
			ToastUtil.show(NewBuildActivity.this, getString(R.string.tip_select_one), Toast.LENGTH_LONG);
		}else{
			selectedElements = new ArrayList<TreeElement>();
			// Only two levels are read. For a node with children, only its checked children are
			// added and the node's own check is ignored; a childless node is added when it is
			// checked.
			for(TreeElement parent : rootElement.getDataList()){
				if(parent.isHasChild()){
					for(TreeElement e : parent.getDataList()){
						if(e.isChecked()){
							selectedElements.add(e);
						}
					}
				}else{
					if(parent.isChecked()){
						selectedElements.add(parent);
					}
				}
			}
			
			if(selectedElements.size()==0){
				ToastUtil.show(NewBuildActivity.this, getString(R.string.tip_select_one), Toast.LENGTH_LONG);
			}else{
				//保存选择的章节
				TreeElement element = selectedElements.get(0);
				String chapterId = "0";
				String chapterName = "";
					// The chapter comes from the first element in tree order, before the reversal.
					// At level 1 it is taken from the parent and at level 2 from the grandparent;
					// any other level keeps "0" and an empty name.
					if(element.getParentLevel()==1){
						chapterId = element.getParent().getCategoryId()+"";
						chapterName = element.getParent().getCategoryName();
					}else if(element.getParentLevel()==2){
						chapterId = element.getParent().getParent().getCategoryId()+"";
						chapterName = element.getParent().getParent().getCategoryName();
					}
				PrefsHelper.putString2("xueyiteacher_chapterId", chapterId);
				PrefsHelper.putString2("xueyiteacher_chapterName", chapterName);
				// 倒序排列所选项
				for (int i = 0; i < selectedElements.size() / 2; i++) {
					TreeElement e = selectedElements.get(i);
					selectedElements.set(i, selectedElements.get(selectedElements.size()-1 - i));
					selectedElements.set(selectedElements.size()-1 - i, e);
				}				
				Intent intent=new Intent(activityContext, SetQuesNumActivity.class);
				startActivity(intent);
			}
		}
	}
	
	public static List<TreeElement> getSelectedElements() {
		return selectedElements;
	}
	
	/**
	 * 树目录的addListener处理
	 */
	final void setItemClickListener() {
		treeListView.setOnItemClickListener(new SubjectItemClickListener(this));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsTracker.pageStart(this.getClass().getName());
		AnalyticsTracker.resumeStats(this);
	}

	@Override
	protected void onPause() {
		AnalyticsTracker.pageEnd(this.getClass().getName());
		AnalyticsTracker.pauseStats(this);
		super.onPause();
	}
	
	@Override
	public void onDestroy() {
		unregisterReceiver(finishReceiver);
		XyApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}
	
	Handler handler= new NewBuildHandler(this);
}
