/*
 * Lists a homework's question categories. onCreateView binds the views, reads the ids and the
 * other-homework flag from the host activity's intent extras, and starts CategoryLoadThread when
 * the network is available. CategoryHandler later attaches the adapter or shows the empty text.
 * Fields are package-private so that the thread, handler, adapter and click listeners read and
 * write them directly.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.CategoryBean;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

import java.util.List;

public class QuestionCategoryFragment extends Fragment {

    ListView listView;
    int homeworkId, homeworkAssignId, classId;
    LinearLayout loadingLayout;
    TextView emptyText;

    /**
     * Written by CategoryLoadThread on its own thread; read by the handler and the adapter only
     * after message 1.
     */
    List<CategoryBean> categories = null;
    boolean isOtherHomework = false;
    private final int msgSuccess = 1;
    private final int msgEmpty = 2;
    Context context;

    /**
     * Created with Handler's no-argument constructor, so messages run on the Looper of the thread
     * that constructs the fragment.
     */
    Handler handler = new CategoryHandler(this);

    public QuestionCategoryFragment() {

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = getActivity();
        // Inflated with a null root, so the layout params of the XML root element are not applied.
        View view = inflater.inflate(R.layout.fragment_question_category,
                null);
        initViews(view);
        loadHomeworkInfo();

        return view;
    }

    private void initViews(View v) {
        listView = (ListView) v.findViewById(R.id.lv_categories);
        loadingLayout = (LinearLayout) v.findViewById(R.id.load_layout);
        emptyText = (TextView) v.findViewById(R.id.category_empty);
    }



    private void loadHomeworkInfo() {
        // The extras must be non-null or this throws. Missing keys read as false or 0.
        Bundle bundle = getActivity().getIntent().getExtras();
        isOtherHomework = bundle.getBoolean("IS_OTHER_HOMEWORK");
        homeworkId = bundle.getInt("HOMEWORK_ID");
        homeworkAssignId = bundle.getInt("HOMEWORK_ASSIGN_ID");
        classId = bundle.getInt("CLASS_ID");
        // With no network, only a toast is shown: no thread starts and the loading layout stays
        // visible.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtil.show(getActivity(), getActivity().getString(R.string.network_unvalible), Toast.LENGTH_SHORT);
        }
        else{
            new CategoryLoadThread(this).start();
        }
    }

    /**
     * Assigned by CategoryHandler; the click listeners reach the fragment through
     * adapter.fragment.
     */
    public QuestionCategoryAdapter adapter = null;
}
