/*
 * Stand-in for the payment SDK's result reader (not served by any registry): splits the result
 * string "resultStatus={..};memo={..};result={..}" that a_2 posts; a is the status.
 */
package com.alipay.sdk.g;

public class d {
	public String a;

	public d(String result) {
		if (result == null) {
			return;
		}
		for (String part : result.split(";")) {
			if (part.startsWith("resultStatus=")) {
				a = part.substring("resultStatus=".length()).replace("{", "").replace("}", "");
			}
		}
	}
}
