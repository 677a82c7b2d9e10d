/*
 * Displays three analysis lists, each headed by the same question-count text, using data held on
 * the XyApplication singleton. loadData copies three AnalyzeBean lists and a count from the
 * singleton, and initViews then builds one AnalyzeAdapter per list with its own type constant.
 * adjustListHeight sets each ListView's height to the sum of its row heights, so every row is laid
 * out at once. A back-home receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.AnalyzeBean;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;
import com.callalio.xueyiwork.teacher.view.MoreMenuPopup;

import java.util.ArrayList;

/**
 * Description: 分析页面的三个列表
 */
public class AnalyzeActivity extends Activity implements OnClickListener {

	private ListView leftListView;
	private ListView middleListView;
	private ListView rightListView;
	/**
	 * The values 0, 1 and 2 are passed to AnalyzeAdapter so that the same adapter class can tell
	 * the three lists apart.
	 */
	private final int typeFirst = 0;
	private final int typeSecond = 1;
	private final int typeThird = 2;
	Context context;
    int questionCount;
    private ArrayList<AnalyzeBean> firstAnalyses;
    private ArrayList<AnalyzeBean> secondAnalyses;
    private ArrayList<AnalyzeBean> thirdAnalyses;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903040);
		XyApplication.getInstance().addActivity(this);
		context = this;
		registerBackReceiver();
        // loadData must come before initViews, which reads questionCount and the three lists.
        // Reversed, the adapters would be built with null lists and the header would show 0.
        loadData();
		initViews();
	}

    private void loadData() {
        XyApplication instance = XyApplication.getInstance();
        firstAnalyses = instance.getAnalyzeBeans();
        secondAnalyses = instance.getDiffAnalyzeBeans();
        thirdAnalyses = instance.getCategoryAnalyzeBeans();
        // The count shown in the headers is whatever the singleton returns as its page index.
        questionCount = instance.getPageIndex();
    }

    private void initViews() {
		TextView textView = (TextView) findViewById(R.id.tv_title);
		textView.setText(getString(2131230763));

		((Button) findViewById(R.id.tv_title_right)).setVisibility(View.GONE);
		findViewById(R.id.iv_title_back).setOnClickListener(this);
		findViewById(R.id.iv_title_right).setOnClickListener(this);

		TextView tvLeftAllNumber = (TextView) findViewById(R.id.tv_Analize_data1);
		TextView middleAllNumber = (TextView) findViewById(R.id.tv_Analize_data2);
		TextView rightAllNumber = (TextView) findViewById(R.id.tv_Analize_data3);
        // getString with a format argument puts questionCount into the string resource, and the
        // resulting text is reused for all three headers.
        String questionAmout = getString(2131230756, questionCount);
		tvLeftAllNumber.setText(questionAmout);
		middleAllNumber.setText(questionAmout);
		rightAllNumber.setText(questionAmout);

		leftListView = (ListView) findViewById(R.id.lv_analize13);
		leftListView.setAdapter(new AnalyzeAdapter(this, firstAnalyses, typeFirst));
        // Each adjust call follows its setAdapter, because adjustListHeight reads the adapter and
        // returns early when it is null.
        adjustListHeight(leftListView);
		middleListView = (ListView) findViewById(R.id.lv_analize14);
		middleListView.setAdapter(new AnalyzeAdapter(this, secondAnalyses, typeSecond));
        adjustListHeight(middleListView);
		rightListView = (ListView) findViewById(R.id.lv_analize15);
		rightListView.setAdapter(new AnalyzeAdapter(this, thirdAnalyses, typeThird));
        adjustListHeight(rightListView);
	}

	public void registerBackReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.callalio.xueyiwork.teacher.backHomePage");
		registerReceiver(receiver, intentFilter);
	}

	private BroadcastReceiver receiver = new HomeReceiver(this);
	

	@Override
	public void onClick(View v) {
       switch (v.getId()) {
		case R.id.iv_title_back:
			finish();
			break;
		case R.id.iv_title_right:
			@SuppressWarnings("static-access")
			MoreMenuPopup popup = new MoreMenuPopup((Activity) context);
			popup.hideActionViews();
			popup.toggle(v);
			
			break;
		default:
			break;
		}
	}

    /**
     * Measures every row with UNSPECIFIED specs so each reports its natural height, then adds one
     * divider between each pair of rows. For example, three 40px rows with a 2px divider give 120
     * + 2*2 = 124. With zero rows, Math.max keeps the divider term at 0, so the height becomes 0
     * rather than negative.
     */
    public void adjustListHeight(ListView listView){
        ListAdapter adapter = listView.getAdapter();
        if(adapter==null) {
            return;
        }

        int height=0;

        for(int i=0;i<adapter.getCount();i++){
            // Passing null as convertView makes the adapter create a fresh row view for every
            // position, so the cost grows with the list length.
            View view = adapter.getView(i, null, listView);

            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                         View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += view.getMeasuredHeight();

        }
        // This relies on the ListView already having layout params from the inflated layout;
        // getLayoutParams would otherwise return null.
        ViewGroup.LayoutParams lp = listView.getLayoutParams();
        lp.height = height + listView.getDividerHeight()*Math.max(0, adapter.getCount()-1);
        listView.setLayoutParams(lp);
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
	protected void onDestroy() {
		unregisterReceiver(receiver);
		XyApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}

}
