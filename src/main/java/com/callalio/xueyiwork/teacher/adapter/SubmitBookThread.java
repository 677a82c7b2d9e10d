/*
 * Submits the given material name with the user, bank and material ids stored in preferences, on
 * its own thread. It sends 0 to the adapter's handler when the reply is "true", and 1 when it is
 * null or "false".
 */
package com.callalio.xueyiwork.teacher.adapter;

import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.util.TeacherApiClient;

class SubmitBookThread extends Thread
{
	final CategoryListAdapter owner;
	final String materialName;

	SubmitBookThread(CategoryListAdapter owner, String materialName)
	{
		this.owner = owner;
		this.materialName = materialName;
	}

	@Override
	public void run()
	{
		super.run();
		
		String userID = PrefsHelper.getString2("xueyiteacher_userId");
		String bankID = PrefsHelper.getString2("xueyiteacher_bankId");
		String materialID = PrefsHelper.getString2("xueyiteacher_teachmaterialId");
		TeacherApiClient cli = new TeacherApiClient(owner.context);
		String result = cli.getQuestionBankId(userID, bankID, materialID,
				materialName, "0");
		
		// Any other reply sends no message, so MaterialHandler never runs for it.
		if (result == null || result.equals("false"))
			owner.handler.sendEmptyMessage(1);
		else if (result.equals("true"))
			owner.handler.sendEmptyMessage(0);
	}
}
