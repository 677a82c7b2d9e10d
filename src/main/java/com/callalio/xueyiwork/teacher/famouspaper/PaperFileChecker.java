/*
 * Reports whether a downloaded paper exists at paperPathDir + stored user id +
 * "/dir{bankid}_{paperId}/{paperId}.xy"; for bank 3 and paper 12 that is .../dir3_12/12.xy. The
 * context argument is not used.
 */
package com.callalio.xueyiwork.teacher.famouspaper;

import android.content.Context;

import com.callalio.xueyiwork.teacher.constant.StoragePaths;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;

import java.io.File;

public class PaperFileChecker {
    public static boolean hasLocalPaper(Context context, String bankid, String paperId) {
        boolean exists = new File(StoragePaths.paperPathDir
                + PrefsHelper.getString2("xueyiteacher_userId") + "/dir" + bankid + "_" + paperId
                + "/" + paperId + ".xy").exists();
        return exists;
    }
}
