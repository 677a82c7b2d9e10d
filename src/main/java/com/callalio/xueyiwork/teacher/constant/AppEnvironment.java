/*
 * The two build targets ServerConfig switches on to choose its API host.
 */
package com.callalio.xueyiwork.teacher.constant;

public enum  AppEnvironment {
	Debug,
	Release
}
