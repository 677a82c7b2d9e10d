/*
 * Gson type token that captures the generic List<ScanAnswerBean> type, so buildAnswerString can
 * deserialize a JSON array.
 */
package com.callalio.xueyiwork.teacher.util;

import com.google.gson.reflect.TypeToken;
import com.callalio.xueyiwork.teacher.bean.ScanAnswerBean;

import java.util.List;

class ScanAnswerListType extends TypeToken<List<ScanAnswerBean>> {
    final ScanAnswerUploader owner;

    ScanAnswerListType(ScanAnswerUploader uploader) {
        owner = uploader;
    }
}
