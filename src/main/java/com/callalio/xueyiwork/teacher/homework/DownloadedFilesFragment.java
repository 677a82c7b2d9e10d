/*
 * Lists the files whose download records have state 4 in the per-user DownInfoDbHelper database,
 * kept in the files list that FileListAdapter renders. Tapping a row opens an options dialog, and
 * the chosen option reaches handleOption, which previews, opens or deletes the file and sets
 * openState to record which view is now shown. DownloadReceiver is registered in onCreateView and
 * unregistered in onDestroyView; it later reads openState to close that view and reloads the list.
 * The listener classes read and write this fragment's package-private fields, which onCreateView
 * sets up.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.activity.ScanDecompressFile;
import com.callalio.xueyiwork.teacher.activity.ViewDownedFile;
import com.callalio.xueyiwork.teacher.activity.ViewSoft;
import com.callalio.xueyiwork.teacher.bean.DataModel;
import com.callalio.xueyiwork.teacher.constant.StoragePaths;
import com.callalio.xueyiwork.teacher.database.DownInfoDbHelper;
import com.callalio.xueyiwork.teacher.util.FileIconMapper;
import com.callalio.xueyiwork.teacher.util.FileOpener;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadedFilesFragment extends Fragment {
    Context context;
    RelativeLayout listContainer;
    ListView listView;
    List<DataModel> files;
    FileListAdapter adapter;
    private String downloadDir;
    DownInfoDbHelper downloadDb;
    private String userId;
    private DownloadReceiver receiver;
    private View listRoot;
    View softView;
    View archiveView;
    View officeView;
    View pageView;
    private LinearLayout emptyContainer;
    /**
     * 0 means nothing is open. handleOption sets 1 for preview and 2 or 3 for opened files, and
     * DownloadReceiver maps each value, plus 5, to the view it removes.
     */
    int openState = 0;
    private AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for the whole attachment; the receiver, dialogs and intents all use it, so
        // onCreateView relies on onAttach having run first.
        context = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = inflater.inflate(R.layout.new_all_soft_fragment, null);
        receiver = new DownloadReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.DOWNED_GROUP");
        context.registerReceiver(receiver, intentFilter);
        listContainer = (RelativeLayout) inflate.findViewById(R.id.list_container);
        emptyContainer = (LinearLayout) inflate.findViewById(R.id.empty_text);
        listView = new ListView(context);
        listView.setDrawSelectorOnTop(false);
        listView.setCacheColorHint(-1);
        listView.setBackgroundColor(-1);
        listView.setDivider(getResources().getDrawable(R.drawable.list_divider_line));
        userId = PrefsHelper.getString2("xueyiteacher_userId");
        // The user id is joined directly to "downfile/", so user 7 gives
        // <root>/xueyi_work_teacher/7downfile/. DownloadReceiver builds the same path on its own.
        downloadDir = StoragePaths.externalStorageRoot + "/xueyi_work_teacher/" + this.userId + "downfile/";
        downloadDb = new DownInfoDbHelper(context, userId);
        files = new ArrayList<>();
        // Must run after files exists and before the adapter is built, because it clears and fills
        // that list.
        loadFiles();
        adapter = new FileListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        // Clears the container so the list becomes child 0, the child DownloadReceiver makes
        // visible again after closing a view.
        listContainer.removeAllViews();
        listContainer.addView(listView, 0);
        listRoot = listView;
        return inflate;
    }

    /**
     * Rebuilds files from getSoftIdsByState(4) and reopens the helper for the current user id each
     * time. For example, "12|Unit3|x|4|doc" yields id 12, title Unit3, state 4 and form doc, with
     * the icon chosen from the form.
     */
    final void loadFiles() {
        files.clear();
        downloadDb = new DownInfoDbHelper(this.context, PrefsHelper.getString2("xueyiteacher_userId"));
        List softIdsByState = downloadDb.getSoftIdsByState(4);
        for (int i = 0; i < softIdsByState.size(); i++) {
            DataModel dataModel = new DataModel();
            // Entries are "id|title|...|state|form"
            String[] split = ((String) softIdsByState.get(i)).split("\\|");
            int length = split.length;
            dataModel.setId(split[0]);
            dataModel.setForm(split[length - 1]);
            dataModel.setIcon(FileIconMapper.getFileIconRes(split[length - 1], 0));
            dataModel.setState(Integer.parseInt(split[length - 2]));
            dataModel.setProgress(0);
            dataModel.setTitle(split[1]);
            files.add(dataModel);
        }
    }

    /**
     * Arguments are title, id and form. Both candidate names, <title>.<form> and <id>.<form>, are
     * deleted because handleOption may have found either; a missing file is skipped.
     */
    final void deleteFiles(String str, String str2, String str3) {
        File file = new File(downloadDir + str + "." + str3);
        if (file.exists()) {
            file.delete();
        }
        file = new File(downloadDir + str2 + "." + str3);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * The tapped item's index, 0 to 4 in array order, reaches handleOption through
     * OptionClickListener together with the row position.
     */
    final void showOptionsDialog(int i) {
        new AlertDialog.Builder(context).setItems(new String[]{getString(R.string.preview), getString(R.string.open), getString(R.string.bookmark), getString(R.string.delete_single), getString(R.string.delete_all)}, new OptionClickListener(this, i)).create().show();
    }

    final void handleOption(int i, int i2) {
        switch (i2) {
            case 0:
                String id = ((DataModel) files.get(i)).getId();
                Intent intent = new Intent(context, ViewSoft.class);
                intent.putExtra("id", id);
                intent.putExtra("type", true);
                intent.addFlags(67108864);
                startActivity(intent);
                openState = 1;
                return;
            case 1:
                // Prefers <id>.<form> and falls back to <title>.<form>; the folder follows the
                // same choice. For example, id 12, title Unit3 and form zip give 12.zip and 12/ if
                // 12.zip exists, otherwise Unit3.zip and Unit3/.
                String str = downloadDir + ((DataModel) files.get(i)).getId() + "." + ((DataModel) files.get(i)).getForm();
                String str2 = downloadDir + ((DataModel) files.get(i)).getId() + "/";
                if (!new File(str).exists()) {
                    str = downloadDir + ((DataModel) files.get(i)).getTitle() + "." + ((DataModel) files.get(i)).getForm();
                    str2 = downloadDir + ((DataModel) files.get(i)).getTitle() + "/";
                }
                String form = ((DataModel) files.get(i)).getForm();
                // Archives go to ScanDecompressFile with type 3. ppt and doc go to ViewDownedFile
                // with type 1 or 2 and fromFlag 0. Any other form does nothing.
                if (form.equals("zip") || form.equals("rar")) {
                    Intent intent2 = new Intent(context, ScanDecompressFile.class);
                    intent2.putExtra("destPath", str2);
                    intent2.putExtra("sourcePath", str);
                    intent2.putExtra("form", form);
                    intent2.putExtra("type", 3);
                    intent2.addFlags(67108864);
                    startActivity(intent2);
                    openState = 2;
                    return;
                } else if (form.equals("ppt") || form.equals("doc")) {
                    Intent intent3 = new Intent(context, ViewDownedFile.class);
                    if (form.equals("ppt")) {
                        intent3.putExtra("type", 1);
                    } else if (form.equals("doc")) {
                        intent3.putExtra("type", 2);
                    }
                    intent3.putExtra("fromFlag", 0);
                    intent3.putExtra("sourcePath", str);
                    intent3.addFlags(67108864);
                    startActivity(intent3);
                    openState = 2;
                    return;
                } else if (form.equals("doc")) {
                    Intent intent4 = new Intent(context, ViewDownedFile.class);
                    intent4.putExtra("sourcePath", str);
                    intent4.putExtra("type", 2);
                    intent4.addFlags(67108864);
                    startActivity(intent4);
                    openState = 3;
                    return;
                } else {
                    return;
                }
            case 2:
                // Uses the same id-then-title lookup as case 1 and leaves openState unchanged.
                String str3 = downloadDir + ((DataModel) files.get(i)).getId() + "." + ((DataModel) files.get(i)).getForm();
                if (!new File(str3).exists()) {
                    str3 = downloadDir + ((DataModel) files.get(i)).getTitle() + "." + ((DataModel) files.get(i)).getForm();
                }
                new FileOpener(context, str3).open();
                return;
            case 3:
                new AlertDialog.Builder(context).setTitle(getString(R.string.delete)).setMessage(getString(R.string.delete_confirm)).setPositiveButton(getString(R.string.sure), new DeleteConfirmListener(this, i)).setNegativeButton(R.string.cancel, null).create().show();
                return;
            case 4:
                // The clear-all dialog acts on every row, not only the tapped one.
                new AlertDialog.Builder(context).setTitle(getString(2131230834)).setMessage(getString(R.string.delete_all_confirm)).setPositiveButton(getString(R.string.sure), new ClearAllListener(this, i)).setNegativeButton(getString(R.string.cancel), null).create().show();
            default:
                return;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        context.unregisterReceiver(receiver);
    }
}
