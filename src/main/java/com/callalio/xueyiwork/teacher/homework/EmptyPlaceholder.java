package com.callalio.xueyiwork.teacher.homework;

/**
 * 占位类（不执行任何操作）
 */

class EmptyPlaceholder {
}
