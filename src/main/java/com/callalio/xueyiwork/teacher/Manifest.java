/*
 * Holds one app-scoped custom permission name as a string constant.
 */
package com.callalio.xueyiwork.teacher;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.callalio.xueyiwork.teacher.permission.JPUSH_MESSAGE";
    }
}
