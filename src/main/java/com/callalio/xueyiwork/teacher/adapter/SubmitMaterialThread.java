/*
 * Adds a teaching material on a background thread. The user id, bank id, material id, material
 * name and trType are read from preferences and sent with the given type and text. The adapter's
 * handler gets 0 on "true", and 1 on null or "false".
 */
package com.callalio.xueyiwork.teacher.adapter;

import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.util.TeacherApiClient;

class SubmitMaterialThread extends Thread
{
	final CategoryListAdapter owner;
	final String materialType;
	final String materialText;
	
	SubmitMaterialThread(CategoryListAdapter owner, String materialType, String materialText)
	{
		this.owner = owner;
		this.materialType = materialType;
		this.materialText = materialText;
	}
	
	@Override
	public void run()
	{
		super.run();
		
		// CategoryClickListener's bank and version taps write bankId, teachmaterialId and
		// teachmaterialName, so these hold the last choices made.
		String userID = PrefsHelper.getString2("xueyiteacher_userId");
		String bankID = PrefsHelper.getString2("xueyiteacher_bankId");
		String materialID = PrefsHelper.getString2("xueyiteacher_teachmaterialId");
		String materialName = PrefsHelper.getString2("xueyiteacher_teachmaterialName");
		String trType = PrefsHelper.getString2("xueyiteacher_trType");
		
		TeacherApiClient cli = new TeacherApiClient(owner.context);
		String result = cli.addTeachMaterial(userID, bankID, materialID,
				materialName, materialType, materialText, trType);
		// Replies other than these send no message to the handler.
		if (result == null || result.equals("false"))
			owner.handler.sendEmptyMessage(1);
		else if (result.equals("true"))
			owner.handler.sendEmptyMessage(0);
	}
}
