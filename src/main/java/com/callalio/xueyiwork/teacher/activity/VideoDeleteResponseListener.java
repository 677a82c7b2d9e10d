/*
 * Parses the reply to a video delete request and reports success or failure to MyVideoActivity,
 * carrying along the list entry being deleted.
 */
package com.callalio.xueyiwork.teacher.activity;

import com.android.volley.Response;
import com.callalio.xueyiwork.teacher.bean.ResponseBean;
import com.callalio.xueyiwork.teacher.bean.SchoolVideoListRequest.Success_responseEntity;
import com.callalio.xueyiwork.teacher.util.GsonUtil;

class VideoDeleteResponseListener implements Response.Listener<String> {

    final MyVideoActivity activity;
    final Success_responseEntity entity;

    VideoDeleteResponseListener(MyVideoActivity activity, Success_responseEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onResponse(String response) {
        handleDeleteResult(response);
    }

    public void handleDeleteResult(String response) {
        ResponseBean bean = GsonUtil.fromJson2(response, ResponseBean.class);
        // Success needs three things: the JSON parsed, success_response is present, and its result
        // is true. Every other case goes to onDeleteError.
        if (bean != null) {
            ResponseBean.Success_responseEntity entity = bean.getSuccess_response();
            if (entity != null && entity.isResult()) {
                // this.entity is the list entry given at construction; the local entity above is
                // the parsed reply and shadows the field.
                activity.onDeleteSuccess(this.entity);
            } else {
                activity.onDeleteError();
            }
        } else {
            activity.onDeleteError();
        }
    }

}
