/*
 * An Application subclass that, at process start, stores itself and its context statically,
 * creates a Volley queue and starts JPush. It then syncs online status and binds the JPush alias
 * for the stored user id. It keeps a static activity list used to find the top activity or to
 * finish all before exiting. It also holds analysis lists and a page index shared through the
 * singleton, plus a lazily created queue with cancelling by tag.
 */
package com.callalio.xueyiwork.teacher.constant;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.Volley;
import com.callalio.xueyiwork.teacher.bean.AnalyzeBean;
import com.callalio.xueyiwork.teacher.util.LogUtil;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class XyApplication extends Application{
	
	private static XyApplication instance;
	/**
	 * Created in onCreate and separate from mRequestQueue. addToRequestQueue and cancelAllRequests
	 * use only mRequestQueue, so requests placed on this queue are not cancelled by tag through
	 * them.
	 */
	public static RequestQueue requestQueue; // 请求队列
	/**
	 * Ordered by insertion, so the last element counts as the top activity.
	 */
	public static List<Activity> activityStack=new LinkedList<Activity>();
	private RequestQueue mRequestQueue;
	private static Context appContext;

	
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Set first, so getInstance and getAppContext return non-null for anything later in
		// onCreate.
		instance = this;
		appContext = getApplicationContext();
		requestQueue = Volley.newRequestQueue(this);
		
		JPushInterface.setDebugMode(true); //设置开启日志,发布时请关闭日志 
		JPushInterface.init(this);
		
		// Both calls read the stored user id. syncUserStatus skips a missing or empty id, while
		// the alias is bound with whatever value is stored.
		syncUserStatus(PrefsHelper.getString2("xueyiteacher_userId"));
		
		//极光推送
		bindJPushAlias(PrefsHelper.getString2("xueyiteacher_userId"));
		
	}
	//同步在线状态
	public void syncUserStatus(String userId){
		if(userId== null|| userId.length() == 0){
			return;
		}
		UserStatusSyncTask syncTask = new UserStatusSyncTask(XyApplication.this, userId);
		syncTask.start();
	}
	//绑定别名
	public void bindJPushAlias(String alias){
		// On a nonzero result, AliasCallback calls setAlias once more with the same alias.
		JPushInterface.setAlias(this, alias, new AliasCallback(this, alias));
	}
	
	public static Context getAppContext(){
		return appContext;
	}
	
	/**
	 * Returns null until onCreate has run.
	 */
	public static synchronized XyApplication getInstance() {
		return instance;
	}
	
	public static Activity getTopActivity(){
		if(activityStack.size()>0){
			return activityStack.get(activityStack.size() - 1);
		}else{
			return null;
		}
	}
	
	public static void removeActivity(Activity activity){
		activityStack.remove(activity);
	}
	
	public void addActivity(Activity activity){
		activityStack.add(activity);
	}
	
	public void exitApp() {
		try {
			// Each non-null activity is logged and finished. The finally block exits the process
			// even if this loop throws.
			for (Activity activity : activityStack) {
				if (activity != null) {
					LogUtil.log("atyname", "正在关闭 ："+ "-----"+activity.getClass().getName()+"-----");
					activity.finish();
				}
			}
			activityStack.clear();
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			System.exit(0);
		}
	}

	@Override
	public void onTerminate() {
		// 程序终止的时候执行
		super.onTerminate();
	}
	
	/**
	 * The setters keep the caller's list itself and the getters return that same list, so changes
	 * made on either side are seen by both.
	 */
	@SuppressWarnings("rawtypes")
	private ArrayList<AnalyzeBean> analyzeBeans;
	@SuppressWarnings("rawtypes")
	private ArrayList<AnalyzeBean> diffAnalyzeBeans;
	@SuppressWarnings("rawtypes")
	private ArrayList<AnalyzeBean> categoryAnalyzeBeans;
	private int pageIndex;
	@SuppressWarnings("unchecked")
	public ArrayList<AnalyzeBean> getAnalyzeBeans() {
		return analyzeBeans;
	}
	@SuppressWarnings("unchecked")
	public void setAnalyzeBeans(ArrayList<AnalyzeBean> analyzeBeans) {
		this.analyzeBeans = analyzeBeans;
	}
	@SuppressWarnings("unchecked")
	public ArrayList<AnalyzeBean> getDiffAnalyzeBeans() {
		return diffAnalyzeBeans;
	}
	@SuppressWarnings("unchecked")
	public void setDiffAnalyzeBeans(ArrayList<AnalyzeBean> diffAnalyzeBeans) {
		this.diffAnalyzeBeans = diffAnalyzeBeans;
	}
	@SuppressWarnings("unchecked")
	public ArrayList<AnalyzeBean> getCategoryAnalyzeBeans() {
		return categoryAnalyzeBeans;
	}
	@SuppressWarnings("unchecked")
	public void setCategoryAnalyzeBeans(ArrayList<AnalyzeBean> categoryAnalyzeBeans) {
		this.categoryAnalyzeBeans = categoryAnalyzeBeans;
	}
	public int getPageIndex() {
		return pageIndex;
	}
	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}
	/**
	 * Created on first use with the application context, so the queue lasts as long as the
	 * process.
	 */
	public RequestQueue getRequestQueue(){
		if(mRequestQueue == null){
			mRequestQueue = Volley.newRequestQueue(getApplicationContext());
		}
		return mRequestQueue; 
	}
	/**
	 * A null or empty tag becomes "XyApplication", so cancelAllRequests with that string cancels
	 * every request added without a tag.
	 */
	public <T> void addToRequestQueue(Request<T> req, String tag) {
	    // set the default tag if tag is empty
	    req.setTag(TextUtils.isEmpty(tag) ? "XyApplication" : tag);
	    VolleyLog.d("Adding request to queue: %s", req.getUrl());
	    getRequestQueue().add(req);
	}
	public void cancelAllRequests(Object tag){
		// Does nothing if getRequestQueue has never been called, because the queue does not exist
		// yet.
		if (mRequestQueue != null) {
	        mRequestQueue.cancelAll(tag);
	    }
	}
	/**
	 * These start from the values shown whenever a new process creates the application.
	 */
	private boolean firstLaunch = true;
	private  boolean reportingEnabled = false;
	private int retryCount=0;
	private String firstText="";
	private String secondText="";
	private String thirdText="";
	private String fourthText="";

}
