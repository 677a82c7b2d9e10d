/*
 * Declares a package-private class carrying no fields, constructors or methods.
 */
package com.callalio.xueyiwork.teacher.adapter;

class StudentListMarker {
    // 空类
}
