/*
 * Loads a category tree on a background thread for AddTeachMaterialBook. It writes the result into
 * activity.categories before messaging the activity's handler, so the handler can read it there.
 * Message 0 means a non-empty list arrived; message 1 means null or empty.
 */
package com.callalio.xueyiwork.teacher.activity;

import com.callalio.xueyiwork.teacher.util.TeacherApiClient;

/**
 * @类名 BookLoadThread
 * @描述 加载教材或教辅目录
 */
class BookLoadThread extends Thread {
    final AddTeachMaterialBook activity;
    final String type;
    final String first;
    final String second;

    BookLoadThread(AddTeachMaterialBook aty, String type, String first, String second) {
        this.activity = aty;
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        super.run();
        // TEACH_MATERIAL asks for the tree under root "0" with first, and TR_BOOK passes first and
        // second. Any other type fetches nothing, and the check below sees whatever categories
        // already held.
        if (type.equals("TEACH_MATERIAL")) { //教材
            activity.categories = new TeacherApiClient(activity.context).getCategoryTree("0", first);
        } else if (type.equals("TR_BOOK")) { //教辅
            activity.categories = new TeacherApiClient(activity.context).getCategoriesByTeachMaterial(first, second);
        }

        if (activity.categories != null && activity.categories.size() > 0) {
            activity.handler.sendEmptyMessage(0);
        } else {
            activity.handler.sendEmptyMessage(1);
        }
    }
}
