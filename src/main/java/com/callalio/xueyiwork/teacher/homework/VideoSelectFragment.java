/*
 * Lets the user pick one of six subject views and one of nine bank views, and turns the pair into
 * a bank id from 1 to 18. GradeClickListener and BankClickListener write gradeId, gradeLabel and
 * bankIndex into this fragment's fields. Next converts these with computeSelectedId, shows a
 * progress dialog and starts CheckAccountThread, whose code returns through handler to
 * openVideoList or showChooseDialog. openVideoList saves gradeId and bankId, and restoreSelection
 * reads them back to rehighlight the views.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.activity.ChooseMsgClassActivity;
import com.callalio.xueyiwork.teacher.activity.ShiPinListFoldAty;
import com.callalio.xueyiwork.teacher.base.BaseFragment;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.util.ToastUtil;
import com.callalio.xueyiwork.teacher.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class VideoSelectFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Set in onAttach. Intents, toasts, dialogs and the account thread's API client all use it, so
	 * those calls need the fragment attached.
	 */
	Context context;
	/**
	 * Holds the nine bank views textVideoBank1-9 in order, so bankIndex - 1 is a bank view's
	 * index.
	 */
	List<TextView> gradeViews = null;
	/**
	 * Holds the six subject views in gradeId order, from Mathematical at index 0 to English at
	 * index 5.
	 */
	List<TextView> bankViews = null;
	/**
	 * The empty string means no subject chosen; computeSelectedId checks for it before anything
	 * else.
	 */
	String gradeLabel = "";
	int gradeId = 0;
	/**
	 * 0 means no bank chosen; otherwise it is 1-9, set by BankClickListener or highlightBank.
	 */
	int bankIndex = 0;
	private int bankId = 0;
	ProgressDialog progressDialog;

	/**
	 * These values match the codes that CheckAccountThread sends and MessageHandler switches on.
	 */
	private final int msgOpenList = 2;
	private final int msgShowDialog = 3;
	private final int msgError = 4;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_paper, container, false);
		bindViews(view);
		restoreSelection();
		return view;

	}

	private void bindViews(View view) {
		view.findViewById(R.id.libTransHeader).setVisibility(View.GONE);
		TextView textLibName = (TextView) view.findViewById(R.id.libTransText);
		textLibName.setText(getString(R.string.video_library));
		Button buttonTitle = (Button) view.findViewById(R.id.libTransTitle);
		buttonTitle.setVisibility(View.GONE);
		Button buttonVideoLibExchange = (Button) view.findViewById(R.id.libTransExchange);
		buttonVideoLibExchange.setBackgroundResource(R.drawable.button_video_lib_exchange);
		buttonVideoLibExchange.setOnClickListener(this);
		Button buttonNext = (Button) view.findViewById(R.id.buttonNext);
		buttonNext.setOnClickListener(this);

		TextView textMathematical = (TextView) view.findViewById(R.id.textVideoMathematical);
		TextView textPhysics = (TextView) view.findViewById(R.id.textVideoPhysics);
		TextView textChemistry = (TextView) view.findViewById(R.id.textVideoChemistry);
		TextView textBiological = (TextView) view.findViewById(R.id.textVideoBiological);
		TextView textChinese = (TextView) view.findViewById(R.id.textVideoChinese);
		TextView textEnglish = (TextView) view.findViewById(R.id.textVideoEnglish);
		textMathematical.setOnClickListener(new GradeClickListener(this));
		textPhysics.setOnClickListener(new GradeClickListener(this));
		textChemistry.setOnClickListener(new GradeClickListener(this));
		textBiological.setOnClickListener(new GradeClickListener(this));
		textChinese.setOnClickListener(new GradeClickListener(this));
		textEnglish.setOnClickListener(new GradeClickListener(this));
		// List order must match the gradeId values GradeClickListener assigns, because
		// highlightGrade indexes this list by gradeId - 1.
		bankViews = new ArrayList<>();
		bankViews.add(textMathematical);
		bankViews.add(textPhysics);
		bankViews.add(textChemistry);
		bankViews.add(textBiological);
		bankViews.add(textChinese);
		bankViews.add(textEnglish);

		TextView textBank1 = (TextView) view.findViewById(R.id.textVideoBank1);
		TextView textBank2 = (TextView) view.findViewById(R.id.textVideoBank2);
		TextView textBank3 = (TextView) view.findViewById(R.id.textVideoBank3);
		TextView textBank4 = (TextView) view.findViewById(R.id.textVideoBank4);
		TextView textBank5 = (TextView) view.findViewById(R.id.textVideoBank5);
		TextView textBank6 = (TextView) view.findViewById(R.id.textVideoBank6);
		TextView textBank7 = (TextView) view.findViewById(R.id.textVideoBank7);
		TextView textBank8 = (TextView) view.findViewById(R.id.textVideoBank8);
		TextView textBank9 = (TextView) view.findViewById(R.id.textVideoBank9);
		textBank1.setOnClickListener(new BankClickListener(this));
		textBank2.setOnClickListener(new BankClickListener(this));
		textBank3.setOnClickListener(new BankClickListener(this));
		textBank4.setOnClickListener(new BankClickListener(this));
		textBank5.setOnClickListener(new BankClickListener(this));
		textBank6.setOnClickListener(new BankClickListener(this));
		textBank7.setOnClickListener(new BankClickListener(this));
		textBank8.setOnClickListener(new BankClickListener(this));
		textBank9.setOnClickListener(new BankClickListener(this));
		// Order must match bankIndex 1-9, because highlightBank indexes this list by bankIndex -
		// 1.
		gradeViews = new ArrayList<>();
		gradeViews.add(textBank1);
		gradeViews.add(textBank2);
		gradeViews.add(textBank3);
		gradeViews.add(textBank4);
		gradeViews.add(textBank5);
		gradeViews.add(textBank6);
		gradeViews.add(textBank7);
		gradeViews.add(textBank8);
		gradeViews.add(textBank9);
	}

	private void restoreSelection() {
		// gradeId is assigned even when the check below fails. In that case nothing is highlighted
		// and gradeLabel stays empty.
		gradeId = PrefsHelper.getInt2("xueyiteacher_videoGradeId");
		bankId = PrefsHelper.getInt2("xueyiteacher_videoBankId");
		// Restoring also sets gradeLabel and bankIndex, so an immediate Next rebuilds the same id.
		// For example, gradeId 5 and bankId 14 highlight the Chinese view with the senior label
		// and bank view 5, and computeSelectedId gives 5 + 9 = 14.
		if (gradeId > 0 && bankId > 0) {
			highlightGrade();
			highlightBank();
		}
	}

	private void highlightGrade() {
		// Expects gradeId 1-6, since any other value falls outside the six-element list.
		TextView onTextView = bankViews.get(gradeId - 1);
		onTextView.setBackgroundResource(R.drawable.textview_bg_selected);
		if (gradeId <= 3) {
			gradeLabel = getString(R.string.video_junior_high);
		} else {
			gradeLabel = getString(R.string.video_senior_high);
		}
	}

	private void highlightBank() {
		// Stored bank ids run 1-18; the subject position is 1-9.
		bankIndex = bankId % 9;
		// Ids 9 and 18 leave a remainder of 0, which maps to the ninth view. For example, 18 % 9 =
		// 0 gives bankIndex 9 and gradeViews.get(8), while 10 % 9 = 1 gives the first view.
		if (bankIndex == 0) {
			bankIndex = 9;
		}
		TextView onTextView = gradeViews.get(bankIndex - 1);
		onTextView.setBackgroundResource(R.drawable.textview_bg_selected);
	}

	@Override
	public void onClick(View v) {
	    switch (v.getId()) {
        case R.id.libTransExchange:
            startActivity(new Intent(context, ChooseMsgClassActivity.class));
            break;
        case R.id.buttonNext:
            bankId = computeSelectedId();
            // 0 means computeSelectedId has already shown a toast for the missing choice, so no
            // dialog or thread starts.
            if (bankId != 0) {
                // The dialog must exist before checkAndLoad, because both its network-failure
                // branch and MessageHandler dismiss it.
                showProgress();
                checkAndLoad();
            }
            break;
        }
	}

	// Junior high banks are 1-9, senior high banks 10-18; 0 means nothing selected.
	private int computeSelectedId() {
		// The grade is checked before the bank, so only one toast shows when both are missing. A
		// junior label yields bankIndex itself and a senior label bankIndex + 9; for example,
		// senior with bankIndex 3 gives 12.
		int result = 0;
		if (gradeLabel.equals("")) {
			ToastUtil.show(context, getString(R.string.video_choose_grade), 0);
		} else {
			switch (bankIndex) {
			case 0:
				ToastUtil.show(context, getString(R.string.video_choose_subject), 0);
				break;
			case 1:
				if (gradeLabel.equals(getString(R.string.video_junior_high))) {
					result = 1;
				} else if (gradeLabel.equals(getString(R.string.video_senior_high))) {
					result = 10;
				}
				break;
			case 2:
				if (gradeLabel.equals(getString(R.string.video_junior_high))) {
					result = 2;
				} else if (gradeLabel.equals(getString(R.string.video_senior_high))) {
					result = 11;
				}
				break;
			case 3:
				if (gradeLabel.equals(getString(R.string.video_junior_high))) {
					result = 3;
				} else if (gradeLabel.equals(getString(R.string.video_senior_high))) {
					result = 12;
				}
				break;
			case 4:
				if (gradeLabel.equals(getString(R.string.video_junior_high))) {
					result = 4;
				} else if (gradeLabel.equals(getString(R.string.video_senior_high))) {
					result = 13;
				}
				break;
			case 5:
				if (gradeLabel.equals(getString(R.string.video_junior_high))) {
					result = 5;
				} else if (gradeLabel.equals(getString(R.string.video_senior_high))) {
					result = 14;
				}
				break;
			case 6:
				if (gradeLabel.equals(getString(R.string.video_junior_high))) {
					result = 6;
				} else if (gradeLabel.equals(getString(R.string.video_senior_high))) {
					result = 15;
				}
				break;
			case 7:
				if (gradeLabel.equals(getString(R.string.video_junior_high))) {
					result = 7;
				} else if (gradeLabel.equals(getString(R.string.video_senior_high))) {
					result = 16;
				}
				break;
			case 8:
				if (gradeLabel.equals(getString(R.string.video_junior_high))) {
					result = 8;
				} else if (gradeLabel.equals(getString(R.string.video_senior_high))) {
					result = 17;
				}
				break;
			case 9:
				if (gradeLabel.equals(getString(R.string.video_junior_high))) {
					result = 9;
				} else if (gradeLabel.equals(getString(R.string.video_senior_high))) {
					result = 18;
				}
				break;
			}
		}
		return result;
	}

	private void checkAndLoad() {
		boolean networkAvailable = NetworkUtil.isNetworkAvailable(context);
		if (!networkAvailable) {
			progressDialog.dismiss();
			ToastUtil.show(context, getString(R.string.toast_network_error), 0);
		} else {
			// A new thread starts on every Next press that passes the checks, and its answer
			// arrives later through handler.
			new CheckAccountThread(this).start();
		}
	}

	private void showProgress() {
		// Each press builds a fresh dialog. It is non-cancelable, so back cannot close it while
		// the check runs; only the dismiss calls in checkAndLoad and MessageHandler do.
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(getString(R.string.progress_data_loading));
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	/**
	 * Created in a field initializer with Handler's no-argument constructor, so it uses the looper
	 * of the thread that creates the fragment. CheckAccountThread posts to it from its worker, and
	 * the UI work runs on that looper's thread.
	 */
	Handler handler = new MessageHandler(this);

	final void openVideoList() {
		// These are the keys restoreSelection reads, so the next created view highlights this
		// choice again. Only code 2 reaches here, so the choice is saved only when the list opens.
		PrefsHelper.putInt2("xueyiteacher_videoGradeId", gradeId);
		PrefsHelper.putInt2("xueyiteacher_videoBankId", bankId);
		startActivity(new Intent(context, ShiPinListFoldAty.class));
	}

	final void showChooseDialog() {
		// The dialog is rebuilt each time code 3 arrives. The yes button's listener opens the
		// package chooser and dismisses this same dialog.
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogView = layoutInflater.inflate(R.layout.dialog_choose_package, null, false);
		CustomDialog dialog = new CustomDialog(context, dialogView, R.style.videoPackageDialog);
		Button buttonYes = (Button) dialogView.findViewById(R.id.dialog3ButtonYes);
		Button buttonNo = (Button) dialogView.findViewById(R.id.dialog3ButtonNo);
		buttonYes.setOnClickListener(new ChoosePackageClickListener2(this, dialog));
		buttonNo.setOnClickListener(new VideoPackageDismissClickListener(this, dialog));
		dialog.show();
	}

}
