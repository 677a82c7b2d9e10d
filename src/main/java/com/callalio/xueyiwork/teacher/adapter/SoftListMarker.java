/*
 * Declares an empty package-private class without any fields, constructors or methods.
 */
package com.callalio.xueyiwork.teacher.adapter;

class SoftListMarker {
}
