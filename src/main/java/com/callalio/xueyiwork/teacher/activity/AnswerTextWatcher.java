/*
 * Keeps the student-name label of ScanResultActivity in step with its student-number field. After
 * each edit it looks up the name for the trimmed number and shows it, coloured according to
 * whether the lookup returned one particular string resource.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.text.Editable;
import android.text.TextWatcher;

    class AnswerTextWatcher implements TextWatcher{

        final ScanResultActivity host;

        AnswerTextWatcher(ScanResultActivity scanresultactivity) {
            host = scanresultactivity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String number = host.studentNumberInput.getText().toString().trim();
            String name = host.getStudentName(number);
            // The colour depends on an exact match with a fixed string resource, so getStudentName
            // must return that string itself for the first colour to apply.
            if (name.equals(host.getString(0x7f080135))) {
                host.studentNameText.setTextColor(host.getResources().getColor(0x7f0b005d));
            } else {
                host.studentNameText.setTextColor(host.getResources().getColor(0x7f0b0012));
            }
            host.studentNameText.setText(name);
        }
    }
