/*
 * List adapter that shows paper summaries and drives the download progress dialog. getView
 * inflates a layout chosen by listType and fills title, year and source from PaperListItem. It
 * also sets the download button, whose listener replays a row tap on ExamListAty.listView.
 * showProgressDialog creates the static progressDialog and onDownloadComplete dismisses it, so
 * showProgressDialog must run first.
 */
package com.callalio.xueyiwork.teacher.famouspaper;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;

import java.io.File;
import java.util.List;

/**
 * 试卷列表展示适配器.
 * 
 * 
 */
@SuppressLint({ "SimpleDateFormat", "HandlerLeak" })
public class PaperListAdapter extends BaseAdapter {

	// Static, so a single dialog is shared by every adapter; onDownloadComplete dismisses whatever
	// dialog showProgressDialog last created.
	public static ProgressDialog progressDialog;
	/** 系统SD卡存储路径，后跟"/xueyi"。 */
	public static final String downloadDir = Environment
			.getExternalStorageDirectory() + "/xueyi";

	static int downloadCount = 0;
	static int failCount = 0;

	private static int timeoutMillis = 5000;
	private final int listType;
	private List<PaperListItem> papers;
	private LayoutInflater inflater;
	String fileTag;
	private String paperName;
	/** 下载URL。 */
	private String downloadUrl = "http://download.example/xueyi/PaperOfflineDownLoad.aspx";
	boolean isDownloading = false;
	private boolean showProgress = true;
	/** 为true时下载完成不再提示 */
	boolean suppressToast = false;
	private Context context;
	// Bound to this adapter so download messages can reach it.
	Handler progressHandler = new DownloadMessageHandler(this);
	private String userId;

	/**
	 * @param context
	 * @param papers
	 * @param listType
	 *            列表种类
	 */
	public PaperListAdapter(Context context, List<PaperListItem> papers,
			int listType) {
		this.context = context;
		this.papers = papers;
		this.listType = listType;
		// Read once from preferences at construction, so later changes to the stored id are not
		// seen by this adapter.
		userId = PrefsHelper.getString2("xueyiteacher_userId");
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return papers.size();
	}

	@Override
	public Object getItem(int position) {
		return papers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
 
	@Override
	public View getView(final int position, View convertView, ViewGroup viewgroup) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder(this);
			// listType must be 0 to 3; for any other value no layout is inflated, convertView
			// stays null and the findViewById calls below throw.
			if (listType == 2 || listType == 3) {
				convertView = inflater.inflate(R.layout.item_download_paper,
						null);
			} else if (listType == 0 || listType == 1) {
				convertView = inflater.inflate(R.layout.item_famous_paper,
						null);
			}
			// Both layouts must contain all four ids, because the holder is filled the same way
			// for each.
			holder.titleView = ((TextView) convertView
					.findViewById(R.id.tvPaperTitle));
			holder.dateView = ((TextView) convertView
					.findViewById(R.id.tvPaperExamYear));
			holder.countView = ((TextView) convertView
					.findViewById(R.id.tvQuestionsCount));
			holder.downloadButton = ((Button) convertView
					.findViewById(R.id.btnToDownload));
			convertView.setTag(holder);
		} else {
			// A recycled row reuses the holder stored in its tag instead of looking the views up
			// again.
			holder = (ViewHolder) convertView.getTag();
		}
		/* item的大标题*/
		if (papers.get(position).getTitle() != null) {
			holder.titleView.setText(papers.get(position).getTitle());
		} else {
			holder.titleView.setText("");
		}
		/* item的时间年度*/
		if (papers.get(position).getYear() != null
				&& papers.get(position).getYear().length() >= 4) {
			holder.dateView.setText(String.format("%s年", papers.get(position).getYear()
					.substring(0, 4)));
		} else {
			holder.dateView.setText("");
		}
		/* item的来源*/
		if (papers.get(position).getSource() != null) {
			holder.countView.setText(papers.get(position).getSource());
		} else {
			holder.countView.setText("");
		}

		// Both branches set background and clickability, so a recycled row never keeps the
		// previous row's button state. With isDownloaded returning false, every row takes the
		// second branch.
		if (this.isDownloaded(papers.get(position).getLocalPath())) {
			holder.downloadButton.setBackgroundResource(R.drawable.ic_in_download);
			holder.downloadButton.setClickable(false);
		} else {
			holder.downloadButton.setBackgroundResource(R.drawable.ic_to_download);
			holder.downloadButton.setClickable(true);
			bindDownloadButton(holder.downloadButton, position, convertView);
		}
		return convertView;
	}

	// Each bind replaces the listener, so the button always refers to the row position it is
	// currently showing.
	private void bindDownloadButton(Button button, final int position, final View convertView) {
		button.setOnClickListener(new DownloadClickListener(this, position));
	}


	
	void onDownloadComplete(File downloadfile) {
		
		if (listType == 1)
			;
		// Throws if showProgressDialog has not yet set progressDialog.
		progressDialog.dismiss();
		if (!suppressToast)
			Toast.makeText(ExamListAty.instance, paperName + "下载完成!",
					Toast.LENGTH_SHORT).show();

	}

	/**
	 * 该函数主要用于实现下载进度对话框
	 */
	final void showProgressDialog() {
		// 创建下载进度对话框
		progressDialog = new ProgressDialog(ExamListAty.instance);
		// 设置当前进度对话框的风格为水平进度条
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// 设置提示的标题
		progressDialog.setTitle("下载试卷"); // 提示框的标题
		// The number format needs API level 11, so older devices keep the default format. On newer
		// ones progress 120 of 480 shows as "120 /480 KB".
		if (Build.VERSION.SDK_INT >= 11) {
			progressDialog.setProgressNumberFormat("%1d /%2d KB");
		}
		// 设置当前的提示信息
		progressDialog.setMessage(paperName + "正在下载，请稍候..."); // 提示框的信息
		progressDialog.setIcon(R.drawable.app_icon); // 提示框的图标
		// 设置进度条为确定进度
		progressDialog.setIndeterminate(false);
		// setCancelable(false) means the back key cannot close the dialog; the cancel button is
		// the only way out besides onDownloadComplete.
		progressDialog.setButton2("取消下载", new ExamDownloadCancelListener(this));
		progressDialog.setCancelable(false);
		// 开始显示对话框
		progressDialog.show();
	}

	// Returns false for every path, so callers always treat a paper as not yet downloaded.
	public boolean isDownloaded(String paramString) {
		return false;
	}

}
