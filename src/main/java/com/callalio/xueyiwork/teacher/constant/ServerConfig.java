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

	static String getFallbackHost() {
		switch (environment) {
		default:
			return "main.example";
		}
	}
}
