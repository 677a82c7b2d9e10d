package com.callalio.xueyiwork.teacher.model;

import android.graphics.Rect;

public class LineBuffer {
	public int[] lineLengths;
	public char[][] chars;
	public Rect[][] bounds;
	public int[][] offsets;

	/**
	 * Shared by all instances. The constructor sizes every array from it.
	 */
	public static int lineCount = 12;
	public int startIndex;
	public int endIndex;
	/** 1 when the last recognition read a card (CGlobal.makeResultData). */
	public int recogOk;

	public LineBuffer() {
		lineLengths = null;
		chars = null;
		bounds = null;
		offsets = null;
		startIndex = 0;
		endIndex = 0;

		lineLengths = new int[lineCount];
		// Each line holds at most 1200 characters.
		chars = new char[lineCount][1200];
		bounds = new Rect[lineCount][1200];
		offsets = new int[lineCount][1200];

		for (int i = 0; i < lineCount; i++) {
			for (int j = 0; j < 1200; j++)
				bounds[i][j] = new Rect();
			lineLengths[i] = 0;
		}
	}

	/**
	 * Copies line into lineChars and writes '\0' after it, so lineChars needs room for the length
	 * plus one. Returns the length without the terminator.
	 */
	public int copyLine(char[] lineChars, int line) {
		int i = 0;
		while (i < lineLengths[line]) {
			lineChars[i] = chars[line][i];
			i++;
		}
		lineChars[i] = '\0';
		return i;
	}

	/**
	 * Only resets lengths and terminators. Bounds and offsets keep their old contents.
	 */
	public void clear() {
		for (int i = 0; i < lineCount; i++) {
			chars[i][0] = '\0';
			lineLengths[i] = 0;
		}
	}

	/**
	 * Empties every line, so a shorter line read next does not keep the tail of the one before.
	 */
	public void reset() {
		for (int i = 0; i < lineCount; i++) {
			java.util.Arrays.fill(chars[i], '\0');
			lineLengths[i] = 0;
		}
	}
}
