/*
 * Handles the JPush result of binding an alias and, when the binding fails, binds the same alias
 * once more.
 */
package com.callalio.xueyiwork.teacher.constant;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class AliasCallback implements TagAliasCallback{
	final XyApplication application;
	final String alias;
	AliasCallback(final XyApplication application, final String alias) {
		this.application = application;
		this.alias = alias;
	}
	@Override
	public void gotResult(int responseCode, String message, Set<String> tags) {
		// Zero means success. Any other code retries with NoOpAliasCallback, which ignores its
		// result, so the retrying stops after that one attempt.
		if (responseCode != 0){
			JPushInterface.setAlias(application, alias, new NoOpAliasCallback(this));
		}
	}
}
