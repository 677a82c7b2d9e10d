/*
 * A terminal alias callback that ignores its result, so AliasCallback's retry of setAlias does not
 * start another retry.
 */
package com.callalio.xueyiwork.teacher.constant;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class NoOpAliasCallback implements TagAliasCallback{
	final AliasCallback aliasCallback;
	
	NoOpAliasCallback(AliasCallback aliasCallback){
		this.aliasCallback = aliasCallback;
	}
	@Override
	public void gotResult(int responseCode, String alias, Set<String> tags) {
		
	}
}
