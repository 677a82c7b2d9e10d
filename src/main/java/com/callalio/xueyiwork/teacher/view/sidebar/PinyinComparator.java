/*
 * Sorts students for the letter index, using plain string order except that "#" goes last.
 */
package com.callalio.xueyiwork.teacher.view.sidebar;

import com.callalio.xueyiwork.teacher.bean.ClassStudentBean.Student;

import java.util.Comparator;

/**
 * Orders students by their sort letter, with "#" after every letter.
 */
public class PinyinComparator implements Comparator<Student> {

	public int compare(Student o1, Student o2) {
		// Checking equality first makes two "#" students tie, rather than each sorting after the
		// other.
		if (o1.getSortLetters().equals(o2.getSortLetters())) {
			return 0;
		} else if (o1.getSortLetters().equals("#")) {
			return 1;
		} else if (o2.getSortLetters().equals("#")) {
			return -1;
		}
		// For single capital letters this is alphabetical, e.g. "B" against "D" is negative.
		return o1.getSortLetters().compareTo(o2.getSortLetters());
	}
}
