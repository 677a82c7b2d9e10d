/*
 * Handles a failed Volley request for ReadListFragment's reader list. It calls j() on refreshList,
 * as the success path also does, hides the loading layout and shows the empty layout. It then
 * shows a long toast made by joining two string resources.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

class ReaderListErrorListener implements Response.ErrorListener {
  final ReadListFragment outer;

  ReaderListErrorListener(ReadListFragment outer){
    this.outer=outer;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    outer.refreshList.j();
    outer.loadingLayout.setVisibility(View.GONE);
    outer.emptyLayout.setVisibility(View.VISIBLE);
    ToastUtil.show(
        outer.context,
        outer.context.getString(R.string.load)
        + outer.context.getString(R.string.data_fail2),
        Toast.LENGTH_LONG);
  }
}
