/*
 * Plain mutable holder pairing an int number with a string label, with no further behaviour.
 */
package com.callalio.xueyiwork.teacher.famouspaper;

public class PaperMeta {
	private int number;
	private String label;

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

}
