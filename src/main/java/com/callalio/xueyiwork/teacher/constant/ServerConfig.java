/*
 * Chooses server hosts from a fixed environment constant. Release is set, so getServerHost returns
 * its Release host, and the other branches run only if that constant changes.
 */
package com.callalio.xueyiwork.teacher.constant;

public final class ServerConfig {

	public static final AppEnvironment environment = AppEnvironment.Release;

	static String getServerHost() {
		switch (environment) {
		case Debug:
			return "10.1.1.49:8014";
		case Release:
			return "api.example";
		default:
			return "default.example";
		}
	}

	/**
	 * Has only a default branch, so it returns one host for every environment.
	 */
	static String getFallbackHost() {
		switch (environment) {
		default:
			return "main.example";
		}
	}

	/** Where banner pictures are served; the system property xueyi.banner.host points it elsewhere. */
	public static String getBannerHost() {
		return System.getProperty("xueyi.banner.host", "203.0.113.49:8015");
	}
}
