/*
 * Handles a tap on a SoftListAdapter row's action button. It records the item in the download
 * database, and when the file is not yet on disk it starts DownloadService. It reads the adapter's
 * softs list, download directory and downloadDao directly, and marks the item downed. The saved
 * path is the directory plus the filtered title, a dot and the item's form. The existence check
 * uses only the directory and the filtered title. A record in state 5 can be retried, and any
 * other stored state only shows a toast.
 */
package com.callalio.xueyiwork.teacher.adapter;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.activity.DownloadService;
import com.callalio.xueyiwork.teacher.util.FileUtil;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

class DownloadClickListener implements View.OnClickListener {
    /**
     * Index into owner.softs, fixed when getView builds this listener; the list must still hold
     * that index when the tap arrives.
     */
    private int position = 0;
    final SoftListAdapter owner;

    public DownloadClickListener(SoftListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Nothing is recorded or started without mounted external storage, because the download
        // directory is built under the external storage root.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(owner.context, "SD卡不存在或未挂载!不能下载!", Toast.LENGTH_SHORT).show();
        } else {
            // hasSoft chooses between a first-time insert and handling an existing record by its
            // stored state.
            if (!owner.downloadDao.hasSoft(owner.softs.get(position).getId())) {
                // 如果文件已经存在，直接入库，否则启动下载
                if (FileUtil.fileExists(owner.downloadDir, FileUtil.filterString(owner.softs.get(position).getTitle()))) {
                    // The file is already present, so the record goes in with state 4 and no
                    // service starts; SoftListAdapter labels state 4 as downloaded.
                    owner.downloadDao.insertDown(owner.softs.get(position).getId(),
                            FileUtil.filterString(owner.softs.get(position).getTitle()),
                            4,
                            owner.downloadDir + FileUtil.filterString(owner.softs.get(position)
                                    .getTitle())
                                    + "."
                                    + owner.softs.get(position).getForm(), owner.softs.get(position).getBrief());
                    owner.softs.get(position).setDowned(1);
                    ((Button) v.findViewById(R.id.action_button)).setText("已下载");
                } else {
                    // The record is inserted with state 1, and the service starts only if
                    // insertDown reports success; otherwise the button stays as it was.
                    if (owner.downloadDao.insertDown(owner.softs.get(position).getId(),
                            FileUtil.filterString(owner.softs.get(position).getTitle()),
                            1,
                            owner.downloadDir + FileUtil.filterString(owner.softs.get(position)
                                    .getTitle())
                                    + "."
                                    + owner.softs.get(position).getForm(), owner.softs.get(position).getBrief())) {
                        Intent intent = new Intent();
                        intent.putExtra("conFlag", 1);
                        intent.setClass(owner.context, DownloadService.class);
                        // If DownloadService is already running, startService delivers this intent
                        // to that instance instead of creating a second one.
                        owner.context.startService(intent);
                        owner.softs.get(position).setDowned(1);
                        ((Button) v.findViewById(R.id.action_button)).setText("正在下载");
                        // The button stays disabled until the row is rebound; getView re-enables
                        // it and then applies the state from the database.
                        v.findViewById(R.id.action_button).setEnabled(false);
                    }
                }
            } else {
                // 该条目已在下载列表中
                int state = owner.downloadDao.getState(owner.softs.get(position).getId());
                // Only state 5 is retried; SoftListAdapter gives state 5 the same label as an item
                // with no record.
                if (state == 5) {
                    if (FileUtil.fileExists(
                            owner.downloadDir, FileUtil.filterString(owner.softs.get(position).getTitle()))) {
                        // 如果存在，直接把状态改为已下载
                        owner.downloadDao.updateDown(owner.softs.get(position).getId(),
                                FileUtil.filterString(owner.softs.get(position).getTitle()),
                                4,
                                owner.downloadDir + FileUtil.filterString(owner.softs.get(position).getTitle())
                                        + "." + owner.softs.get(position).getForm(),
                                owner.softs.get(position).getBrief());
                        owner.softs.get(position).setDowned(1);
                        ((Button) v.findViewById(R.id.action_button)).setText("已下载");
                    } else {
                        // 如果该文件已被删除，则重新下载
                        int saveResult = owner.downloadDao.updateDown(owner.softs.get(position).getId(),
                                FileUtil.filterString(owner.softs.get(position).getTitle()),
                                1,
                                owner.downloadDir + FileUtil.filterString(owner.softs.get(position).getTitle())
                                        + "." + owner.softs.get(position).getForm(), owner.softs.get(
                                        position).getBrief());
                        // Any result from 0 upward counts as saved.
                        if (saveResult >= 0) {
                            Intent intent = new Intent();
                            intent.putExtra("conFlag", 1);
                            intent.setClass(owner.context, DownloadService.class);
                            owner.context.startService(intent);
                            owner.softs.get(position).setDowned(1);
                            ((Button) v.findViewById(R.id.action_button)).setText("正在下载");
                        }
                    }
                } else {
                    // Any state other than 5 means the record already exists, so only a message is
                    // shown.
                    ToastUtil.show(owner.context, "数据已下载或正在下载", Toast.LENGTH_LONG);
                }
            }
        }

    }

}
