/*
 * Empty package-private class with no fields or methods.
 */
package com.callalio.xueyiwork.teacher.famouspaper;

class Placeholder {
}
