/*
 * Holds one static, mutable list of Question objects that is shared across the whole process.
 */
package com.callalio.xueyiwork.teacher.famouspaper;

import java.util.ArrayList;
import java.util.List;

public class ExamListHolder {
    /**
     * The list is created once when the class loads and is never replaced here, so every caller
     * works on the same instance.
     */
    public static List<Question> exams = new ArrayList<Question>();
}
