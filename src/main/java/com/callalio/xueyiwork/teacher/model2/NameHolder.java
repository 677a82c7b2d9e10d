/*
 * An immutable holder of one name, set in the constructor and read through getName.
 */
package com.callalio.xueyiwork.teacher.model2;

public class NameHolder {
	
	private String name;
	
	public NameHolder(String name) {
		super();
		this.name = name;
	}

	public String getName() {
		return name;
	}
	
}
