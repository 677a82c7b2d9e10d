/*
 * Loads a category list on a worker thread and chooses the source by type: a category tree for
 * "TEACH_MATERIAL", or the categories of a book and version for "TR_BOOK". It then signals the
 * activity's handler.
 */
package com.callalio.xueyiwork.teacher.activity;

import com.callalio.xueyiwork.teacher.util.TeacherApiClient;

// 加载题库/教材版本线程
class LoadMaterialThread extends Thread {
	
	String materialId;
	String type;
	String bookId;
	String versionId;
	AddTeachMaterialVersion activity;
	
	LoadMaterialThread(AddTeachMaterialVersion activity, String type, String materialId, String bookId, String versionId) {
		this.activity = activity;
		this.type = type;
		this.materialId = materialId;
		this.bookId = bookId;
		this.versionId = versionId;
	}

	@Override
	public void run() {
		super.run();
		
		// Any other type leaves categories as they were, so the message sent below reflects
		// whatever list was stored before.
		if (type.equals("TEACH_MATERIAL")) {
    		activity.categories = 
    				new TeacherApiClient(activity.context).getCategoryTree(materialId, "0");
		} else if (type.equals("TR_BOOK")) {
    		activity.categories = 
    				new TeacherApiClient(activity.context).getCategoriesByBank(bookId, versionId);
		}
		
		// 0 means a non-empty list; 1 means null or empty.
		if (activity.categories != null && activity.categories.size() > 0) {
			activity.handler.sendEmptyMessage(0);
		} else {
			activity.handler.sendEmptyMessage(1);
		}
	}
}
