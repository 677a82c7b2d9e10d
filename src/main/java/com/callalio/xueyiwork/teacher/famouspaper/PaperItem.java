/*
 * Serializable question entry whose ordering depends only on type. Type 0 sorts before types 1 and
 * -1, and every other pair compares equal, so a stable sort moves type-0 entries ahead and keeps
 * the order within each group.
 */
package com.callalio.xueyiwork.teacher.famouspaper;

import java.io.Serializable;

public class PaperItem implements Serializable, Comparable<Object> {
    private String title;

    public int getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	private int index = -1;
    private boolean selected = false;
    private int count = 0;
    private int rank = -1;
    private int type = -1;

    private int level = 0;

    @Override
    public int compareTo(Object another) {
        int tar = ((PaperItem) another).getType();

        if (this.getType() == 0 && (tar == 1 || tar == -1)) {
            return -1;
        }
        if (tar == 0 && (this.getType() == 1 || this.getType() == -1)) {
            return 1;
        }
        return 0;
    }
}
