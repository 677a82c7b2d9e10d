/*
 * Shows the result of LoadUserInfoThread on PersonalCenterActivity. Code 1 toasts a fixed error
 * string and code 2 toasts the server's msg. Code 0 reveals the profile rows and fills in name,
 * school, service type, a package summary and the point balance. Each of the three codes hides the
 * loading spinner.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;

import com.callalio.xueyiwork.teacher.bean.BankDueDate;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

import java.util.List;

class UserInfoHandler extends Handler {

    final PersonalCenterActivity activity;

    UserInfoHandler(final PersonalCenterActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(final Message message) {
        switch (message.what) {
            case 1: {
                this.activity.loadingProgress.setVisibility(View.GONE);
                ToastUtil.show(this.activity.context, this.activity.getString(2131230947), 0);
                break;
            }
            case 2: {
                this.activity.loadingProgress.setVisibility(View.GONE);
                ToastUtil.show(this.activity.context, this.activity.teacherInfo.getMsg(), 0);
                break;
            }
            case 0: {
                // The profile rows and the package text become visible only on success.
                this.activity.nameRow.setVisibility(View.VISIBLE);
                this.activity.packageRow.setVisibility(View.VISIBLE);
                this.activity.changePackageText.setVisibility(View.VISIBLE);
                this.activity.loadingProgress.setVisibility(View.GONE);
                this.activity.nameText.setText((CharSequence)this.activity.teacherInfo.getUserName());
                this.activity.schoolText.setText((CharSequence)("所属学校：" + this.activity.teacherInfo.getSchoolName()));
                this.activity.subjectText.setText((CharSequence)("服务类型：" + this.activity.teacherInfo.getType()));
                List<BankDueDate> bankDueDateList = this.activity.teacherInfo.getBankDueDateList();
                if (this.activity.teacherInfo != null && this.activity.teacherInfo.getType() != null) {
                    // For the "普通" type, the package text shows an upgrade prompt and the detail
                    // line shows the trial due date. For "高级" with at least one bank, the package
                    // text shows a renewal prompt and the detail line lists every bank.
                    if (this.activity.teacherInfo.getType().equals("普通")) {
                        this.activity.changePackageText.setText((CharSequence)Html.fromHtml("马上升级"));
                        this.activity.phoneText.setText((CharSequence)(this.activity.teacherInfo.getTrialDueDate() + ""));
                    }
                    else if (this.activity.teacherInfo.getType().equals("高级") && bankDueDateList != null && bankDueDateList.size() > 0) {
                        this.activity.changePackageText.setText((CharSequence)Html.fromHtml("继续购买"));
                        String s = "";
                        // Banks are joined one per line as name, two spaces, then due date, with
                        // no newline after the last; two banks A and B give the lines "A  dueA"
                        // and "B  dueB".
                        for (int i = 0; i < bankDueDateList.size(); ++i) {
                            BankDueDate bankDueDate = bankDueDateList.get(i);
                            s = s + bankDueDate.getBankName() + "  " + bankDueDate.getDueDate();
                            if (i < bankDueDateList.size() - 1) {
                                s += "\n";
                            }
                        }
                        this.activity.phoneText.setText((CharSequence)s);
                    }
                    // The balance line joins normal points, senior points and stored value; for
                    // example 3, 1 and 50 give "3个普通点 1个高级点 50元储值". It is set only when the type
                    // is non-null.
                    final String s2 = this.activity.teacherInfo.getNormalPoint() + "个普通点 " + this.activity.teacherInfo.getSeniorPoint() + "个高级点 " + this.activity.teacherInfo.getRmb() + "元储值";
                    this.activity.emailText.setText((CharSequence)s2);
                    break;
                }
                break;
            }
        }
    }
}
