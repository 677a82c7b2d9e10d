/*
 * Plain data holders for one teacher class and its roster. The outer bean carries the class id and
 * its grade, class and number labels, and its students list holds Student objects. Student is a
 * non-static inner class, so each Student must be created through an enclosing instance, as
 * outer.new Student(), and keeps a hidden reference to it. Neither class validates or copies
 * anything: each setter stores the value or reference it is given.
 */
package com.callalio.xueyiwork.teacher.bean;

import java.util.ArrayList;

/**
 * One class of the teacher with its students.
 */
public class ClassStudentBean {
    private int classId;
    private String gradeName;
    private String className;
    private String classNumber;
    /**
     * The list is stored and returned by reference, so edits made through getStudents are seen by
     * every other holder of this bean. It is null until setStudents is called.
     */
    private ArrayList<Student> students;

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassNumber() {
        return classNumber;
    }

    public void setClassNumber(String classNumber) {
        this.classNumber = classNumber;
    }

    public ArrayList<Student> getStudents() {
        return students;
    }

    public void setStudents(ArrayList<Student> students) {
        this.students = students;
    }

    /**
     * A student of the class. sortLetters is the first letter of the name's pinyin, for sorting.
     */
    public class Student {
        private int studentId;
        private String studentName;
        private String studentNumber;
        /**
         * Kept as plain text; nothing here derives it from studentName, so whoever fills the bean
         * must keep the two in step when a name changes.
         */
        private String sortLetters;

        public void setStudentId(int studentId) {
            this.studentId = studentId;
        }

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public String getStudentNumber() {
            return studentNumber;
        }

        public void setStudentNumber(String studentNumber) {
            this.studentNumber = studentNumber;
        }

        public String getSortLetters() {
            return sortLetters;
        }

        public void setSortLetters(String sortLetters) {
            this.sortLetters = sortLetters;
        }
    }
}
