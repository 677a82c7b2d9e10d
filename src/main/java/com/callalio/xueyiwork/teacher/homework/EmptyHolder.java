/*
 * Class with no fields or behaviour beyond Object's.
 */
package com.callalio.xueyiwork.teacher.homework;

class EmptyHolder {

	EmptyHolder() {
		super();
	}

}
