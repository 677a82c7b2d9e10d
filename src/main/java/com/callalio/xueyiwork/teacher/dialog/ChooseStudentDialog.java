/*
 * Student picker shown as an activity. It reads a cached student list saved as JSON in
 * preferences, gives each student an initial letter from the pinyin of their name, sorts the list
 * and shows it through SortAdapter. A letter side bar jumps the list to a letter, and a search box
 * narrows it to matching students. Tapping a student returns that student's number and name to the
 * caller. The helper listeners reach into the package-visible adapter and listView fields, so both
 * must be set in initViews before the user can touch anything.
 */
package com.callalio.xueyiwork.teacher.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.ClassStudentBean.Student;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.view.sidebar.CharacterParser;
import com.callalio.xueyiwork.teacher.view.sidebar.ClearEditText;
import com.callalio.xueyiwork.teacher.view.sidebar.PinyinComparator;
import com.callalio.xueyiwork.teacher.view.sidebar.SideBar;
import com.callalio.xueyiwork.teacher.view.sidebar.SortAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ChooseStudentDialog extends Activity {
    /**
     * Holds whatever list is currently shown, full or filtered; the side bar and item clicks both
     * read positions from it.
     */
    SortAdapter adapter;
    ListView listView;
    /**
     * Full cached list, kept unfiltered so that each search starts again from every student.
     */
    private List<Student> students;
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2130903091);
        initViews();
    }

    private void initViews() {
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();

        SideBar sidebar = (SideBar) findViewById(R.id.sidrbar);
        sidebar.setTextView((TextView)findViewById(R.id.dialog));
        sidebar.setOnTouchingLetterChangedListener(new LetterSelectListener(this));
        listView = (ListView) findViewById(R.id.country_lvcountry);
        listView.setOnItemClickListener(new StudentItemClickListener(this));
        // Loading only tags each student with a sort letter, so the sort on the next line is what
        // puts the list into letter order.
        students = loadSortedStudents();
        Collections.sort(students, pinyinComparator);
        adapter = new SortAdapter(this, students);
        listView.setAdapter(adapter);
        ((ClearEditText) findViewById(R.id.filter_edit)).addTextChangedListener(new SearchTextWatcher(this));
    }

    /**
     * Sets each student's sort letter to the upper-cased first character of the name's pinyin if
     * it is A to Z, else "#"; for example, a pinyin starting "z" gives "Z" and one starting with a
     * digit gives "#".
     */
    private List<Student> loadSortedStudents() {
        List<Student> students = readCachedStudents();
        java.lang.String sortString;
        Student student;
        for (Iterator<Student> iterator = students.iterator(); iterator.hasNext(); ) {
            student = iterator.next();
            String studentName = student.getStudentName();
            sortString = characterParser.getPinyin(studentName).substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                student.setSortLetters(sortString.toUpperCase());
            } else {
                student.setSortLetters("#");
            }
        }
        return students;
    }

    /**
     * Called with the full search text on every edit. Empty text shows the full list again, and
     * that list is sorted in place. Otherwise it keeps the students whose name contains the text
     * or whose pinyin starts with it, both checked case-sensitively.
     */
    final void filterStudents(String s) {
        List<Student> list = new ArrayList<Student>();
        if (TextUtils.isEmpty(s)) {
            list = students;
        } else {
            list.clear();
            Student student;
            for (Iterator<Student> iterator = students.iterator(); iterator.hasNext(); ) {
                student = iterator.next();
                String name = student.getStudentName();
                if (name.indexOf(s.toString()) != -1 || characterParser.getPinyin(name).startsWith(s.toString())) {
                    list.add(student);
                }
            }
        }
        Collections.sort(list, pinyinComparator);
        adapter.updateList(list);
    }

    /**
     * An empty preference string gives an empty list, so the picker opens with no rows instead of
     * parsing.
     */
    private List<Student> readCachedStudents() {
        List<Student> list = new ArrayList<Student>();
        String s = PrefsHelper.getString2("xueyiteacher_correctStudentList");
        if (!s.equals("")) {
            Gson gson = new Gson();
            // The TypeToken subclass carries the List<Student> element type, so Gson builds
            // Student objects.
            list = gson.fromJson(s, new StudentListTypeToken(this).getType());
        }
        return list;
    }
}
