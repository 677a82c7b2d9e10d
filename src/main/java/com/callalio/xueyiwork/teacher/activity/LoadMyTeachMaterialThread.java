/*
 * Background thread that fetches the user's teaching materials from the server and files each one
 * into the subject group it matches. Groups that received at least one material are appended to
 * the activity's materials list. The outcome goes to the activity's handler: 0 when materials is
 * non-empty, 1 when no group matched, 2 when the fetch returned null. It reads fromWhere, userId
 * and divideBeans from the activity and writes materials, so those fields must be set before
 * start().
 */
package com.callalio.xueyiwork.teacher.activity;

import com.callalio.xueyiwork.teacher.bean.TeachMaterialBean;
import com.callalio.xueyiwork.teacher.bean.TeachMaterialDivideBean;
import com.callalio.xueyiwork.teacher.util.TeacherApiClient;

import java.util.ArrayList;
import java.util.List;

class LoadMyTeachMaterialThread extends Thread {
	final MyTeachMaterialActivity activity;

	LoadMyTeachMaterialThread(MyTeachMaterialActivity activity) {
		this.activity=activity;
	}

	@Override
	public void run() {
		try {
			// Request flag: 1 only when fromWhere is exactly "TR_BOOK"; "TEACH_MATERIAL" and any
			// other value give 0.
			int fromWhere=1;
			if(activity.fromWhere.equals("TEACH_MATERIAL")){
				fromWhere=0;
			}else if(!activity.fromWhere.equals("TR_BOOK")){
				fromWhere=0;
			}
			// 获取用户科目教材
			ArrayList<TeachMaterialBean> teachMaterials = new TeacherApiClient(
					activity.context).getTeachMaterials(activity.userId, fromWhere);
			if (teachMaterials == null) {
				activity.handler.sendEmptyMessage(2);
				return;
			}
			for (int i = 0; i < teachMaterials.size(); i++) {
				TeachMaterialBean teachMaterialBean = teachMaterials.get(i);
				int subjectId = teachMaterialBean.getBankId();
				// The bank id is folded onto subject ids 1–9, with a remainder of 0 mapped to 9.
				// For example, 10 gives 1, 18 gives 9 and 9 stays 9.
				subjectId = subjectId % 9;
				if (subjectId == 0)
					subjectId = 9;
				// A material is added to every group whose subject id matches, so groups with the
				// same id each receive it.
				for (TeachMaterialDivideBean divideBean : activity.divideBeans) {
					if (divideBean.getSubjectId() == subjectId) {
						List<TeachMaterialBean> teachMaterialBeans = divideBean
								.getTeachMaterialBeanList();
						teachMaterialBeans.add(teachMaterialBean);
					}
				}
			}
			// Groups are appended, not replaced, so running the thread twice on the same activity
			// adds them again.
			for (TeachMaterialDivideBean divideBean : activity.divideBeans) {
				if (divideBean.getTeachMaterialBeanList() != null
						&& divideBean.getTeachMaterialBeanList().size() > 0) {
					activity.materials.add(divideBean);
				}
			}
			if (activity.materials != null && activity.materials.size() > 0)
				activity.handler.sendEmptyMessage(0);
			else
				activity.handler.sendEmptyMessage(1);
		} catch (Throwable e) {
			// Any failure is only printed, and no handler message is sent in that case.
			e.printStackTrace();
		}
	}

}
