/*
 * Long-click handler that returns true, so every long press is consumed and does nothing.
 */
package com.callalio.xueyiwork.teacher.famouspaper;

import android.view.View;

final class LongClickConsumer implements View.OnLongClickListener {
	@Override
	public boolean onLongClick(View v) {
		return true;
	}
}
