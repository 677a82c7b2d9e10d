/*
 * A global debug switch that starts off and, being public and non-final, can be changed by any
 * code.
 */
package com.callalio.xueyiwork.teacher.constant;

public final class AppFlags {

	public static boolean debugMode = false;
}
