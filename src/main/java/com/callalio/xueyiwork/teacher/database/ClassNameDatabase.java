/*
 * Serves lookups over a prebuilt SQLite file that ships in assets as database1.db and is installed
 * as downclassname.db. onCreate and onUpgrade are empty, so initialize or createDatabase must run
 * before any query. Otherwise getWritableDatabase creates an empty file, the existence check then
 * passes, and the copy is skipped. Each query method opens the database, runs a parameterized
 * SELECT on one table, maps every row into a bean (most ID columns become strings), and closes the
 * cursor and the database. The shared database field therefore holds only the most recent
 * connection.
 */
package com.callalio.xueyiwork.teacher.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.callalio.xueyiwork.teacher.bean.ChapterBean;
import com.callalio.xueyiwork.teacher.bean.ClassNameInfo;
import com.callalio.xueyiwork.teacher.bean.Grade;
import com.callalio.xueyiwork.teacher.bean.NodeBean;
import com.callalio.xueyiwork.teacher.bean.SpecialBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 预置分类数据库(downclassname.db)的查询类
 */
public class ClassNameDatabase extends SQLiteOpenHelper {
    private final Context context;
    /**
     * Reassigned by every query method and closed before that method returns.
     */
    private SQLiteDatabase database;
    private static final String TABLE_CLASS = "Cl_Class";// 学科班级表
    private static final String TABLE_SPECIAL = "Cl_Special";// 特色班级

    private static final String TABLE_DEPARTMENT_GRADE = "ClD_Grade";// 学部年级关系表

    private static final String TABLE_CHAPTER = "XK_Chapter";// 章表
    private static final String TABLE_NODE = "XK_Node";

    /**
     * 检查系统中是否存在Database.由于此类会替换掉系统中已经存在的Database，因此要通过判断系统中是否
     * 存在此Database来决定要不要进行Database的拷贝操作。
     */
    private boolean isDatabaseCopied() {
        // Only the file's existence is checked, so a file with any content counts as already
        // copied.
        return context.getDatabasePath("downclassname.db").exists();
    }

    /**
     * 从assets复制Database到系统目录。
     */
    private void copyDatabaseFromAssets() throws IOException {
        InputStream myInput;
        // Copies in 1024-byte chunks until read returns -1, overwriting whatever file is at the
        // target path.
        myInput = context.getAssets().open("database1.db");
        String outFileName = context.getDatabasePath("downclassname.db").getPath();
        OutputStream myOutput = new FileOutputStream(outFileName);
        byte[] buffer = new byte[1024];
        int length;
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    public ClassNameDatabase(Context context) {
        super(context, "downclassname.db", null, 1);
        this.context = context;
    }

    /**
     * 执行数据库复制。会判断Database是否已经存在，存在则忽略
     */
    public void initialize() {
        try {
            // A second helper instance performs the check and the copy. Opening and closing a
            // writable database first makes the system create the databases directory and the
            // file, which the copy then overwrites. Failures are only logged.
            ClassNameDatabase myDbHelper = new ClassNameDatabase(context);
            if (!myDbHelper.isDatabaseCopied()) {
                database = myDbHelper.getWritableDatabase();
                database.close();
                myDbHelper.copyDatabaseFromAssets();
            }
        } catch (SQLException sqle) {
            Log.e("log_tag", "Can not open database");
        } catch (IOException ioe) {
            Log.e("log_tag", "Can not copy initial database");
        }

    }

    /**
     * 执行数据库复制，复制失败时抛出IOException
     */
    public void createDatabase() throws IOException {
        // Same steps as initialize, but an IOException from the copy propagates to the caller.
        if (!isDatabaseCopied()) {
            getWritableDatabase().close();
            copyDatabaseFromAssets();
        }
    }

    /**
     * 取出所有的班级
     */
    public List<ClassNameInfo> queryClasses(int parentID, int channelID) {
        // For example, queryClasses(0, 2) lists rows with channelid 2 and ParentID 0, ordered by
        // OrderID. Integer columns become strings through + "".
        database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_CLASS + " where "
                + "channelid=? and ParentID=?"
                + " order by OrderID", new String[]{channelID + "", parentID + ""});
        List<ClassNameInfo> infos = new ArrayList<ClassNameInfo>();
        while (cursor.moveToNext()) {
            ClassNameInfo info = new ClassNameInfo();
            info.setClassName(cursor.getString(cursor.getColumnIndex("ClassName")));
            info.setChannelID(cursor.getInt(cursor.getColumnIndex("ChannelID")) + "");
            info.setChild(cursor.getInt(cursor.getColumnIndex("Child")) + "");
            info.setClassID(cursor.getInt(cursor.getColumnIndex("ClassID")) + "");
            info.setOrderID(cursor.getInt(cursor.getColumnIndex("OrderID")) + "");
            info.setParentID(cursor.getInt(cursor.getColumnIndex("ParentID")) + "");
            infos.add(info);
        }
        cursor.close();
        database.close();
        return infos;
    }

    /**
     * 取出所有的教课版本
     */
    public List<SpecialBean> querySpecialsByDepartment(int channeId, int parentId, int deptId) {
        database = this.getWritableDatabase();
        // All three values must match. There is no ORDER BY, so rows come back in whatever order
        // SQLite returns them.
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_SPECIAL + " where "
                + "channelid=? and ParentID"
                + "=? and departmentid=?",
                new String[]{channeId + "", parentId + "", deptId + ""});
        List<SpecialBean> infos = new ArrayList<SpecialBean>();
        while (cursor.moveToNext()) {
            SpecialBean info = new SpecialBean();
            info.setSpecialID(cursor.getInt(cursor.getColumnIndex("SpecialID")) + "");
            info.setSpecialName(cursor.getString(cursor.getColumnIndex("SpecialName")));
            info.setChannelId(cursor.getInt(cursor.getColumnIndex("ChannelID")) + "");
            info.setDepartmentID(cursor.getInt(cursor.getColumnIndex("DepartmentID")) + "");
            infos.add(info);
        }
        cursor.close();
        database.close();
        return infos;
    }

    /**
     * 根据父ID取出所有的教课版本
     */
    public List<SpecialBean> querySpecialsByParent(String parentID) {
        database = this.getWritableDatabase();
        // parentID is bound as given; a null argument becomes the text "null" through + "".
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_SPECIAL + " where "
                + "ParentID=?", new String[]{parentID + ""});
        List<SpecialBean> infos = new ArrayList<SpecialBean>();
        while (cursor.moveToNext()) {
            SpecialBean info = new SpecialBean();
            info.setSpecialID(cursor.getInt(cursor
                    .getColumnIndex("SpecialID")) + "");
            info.setSpecialName(cursor.getString(cursor
                    .getColumnIndex("SpecialName")));
            info.setChannelId(cursor.getInt(cursor
                    .getColumnIndex("ChannelID")) + "");
            info.setDepartmentID(cursor.getInt(cursor
                    .getColumnIndex("DepartmentID")) + "");
            infos.add(info);
        }
        cursor.close();
        database.close();
        return infos;
    }

    /**
     * 取出所有的年级数据
     */
    public List<Grade> queryGrades(int departmentID) {
        database = this.getWritableDatabase();
        // SQLite column names are case-insensitive, so DepartMentID matches the DepartmentID
        // column.
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_DEPARTMENT_GRADE + " where "
                + "DepartMentID=?", new String[]{departmentID + ""});
        List<Grade> grades = new ArrayList<Grade>();
        while (cursor.moveToNext()) {
            Grade grade = new Grade();
            grade.setGradeid(cursor.getInt(cursor.getColumnIndex("GradeID")) + "");
            grade.setGradename(cursor.getString(cursor.getColumnIndex("GradeName")));
            grades.add(grade);
        }
        cursor.close();
        database.close();
        return grades;
    }

    /**
     * 取ChapterDeatil
     */
    public List<ChapterBean> queryChapters(int classid, int channel_id) {
        database = this.getWritableDatabase();
        // In each bean, ChannelID and ClassID come from the arguments rather than the row; the
        // rows are ordered by OrderID.
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_CHAPTER + " where "
                + "ChannelID=? and "
                + "ClassID=? order by OrderID", new String[]{
                channel_id + "", classid + ""});
        List<ChapterBean> infos = new ArrayList<ChapterBean>();
        while (cursor.moveToNext()) {
            ChapterBean info = new ChapterBean();
            info.setChannelID(channel_id);
            info.setChapterID(cursor.getInt(cursor.getColumnIndex("ChapterID")));
            info.setChapterName(cursor.getString(cursor.getColumnIndex("ChapterName")));
            info.setClassID(classid);
            info.setNodeCount(cursor.getInt(cursor.getColumnIndex("NodeCount")));
            info.setOrderID(cursor.getInt(cursor.getColumnIndex("OrderID")));
            infos.add(info);
        }
        cursor.close();
        database.close();
        return infos;
    }

    /**
     * 取NodeDeatil
     */
    public List<NodeBean> queryNodes(int chapterid, int channel_id) {
        database = this.getWritableDatabase();
        // ChannelID and ChapterID come from the arguments; ClassID, NodeID, NodeName and OrderID
        // come from each row.
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_NODE + " where "
                + "ChannelID=? and "
                + "ChapterID=? order by OrderID", new String[]{
                channel_id + "", chapterid + ""});
        List<NodeBean> infos = new ArrayList<NodeBean>();
        while (cursor.moveToNext()) {
            NodeBean info = new NodeBean();
            info.setChannelID(channel_id);
            info.setChapterID(chapterid);
            info.setClassID(cursor.getInt(cursor.getColumnIndex("ClassID")));
            info.setNodeID(cursor.getInt(cursor.getColumnIndex("NodeID")));
            info.setNodeName(cursor.getString(cursor.getColumnIndex("NodeName")));
            info.setOrderID(cursor.getInt(cursor.getColumnIndex("OrderID")));
            infos.add(info);
        }
        cursor.close();
        database.close();
        return infos;
    }

    /**
     * Empty because the schema and data come from the copied asset file.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    /**
     * 取出所有的班级
     */
    public List<ClassNameInfo> queryClassesByDepartment(int parentID, int channeID, int deptID) {
        database = this.getWritableDatabase();
        // Rows with DepartmentID 0 are included for every department. For example, deptID 3
        // returns rows with DepartmentID 3 or 0, ordered by OrderID.
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_CLASS + " where "
                + "channelid=? and "
                + "ParentID=? and ("
                + "DepartmentID=? or "
                + "DepartmentID=?) order by OrderID", new String[]{
                channeID + "", parentID + "", deptID + "", 0 + ""});
        List<ClassNameInfo> infos = new ArrayList<ClassNameInfo>();
        while (cursor.moveToNext()) {
            ClassNameInfo info = new ClassNameInfo();
            info.setClassName(cursor.getString(cursor.getColumnIndex("ClassName")));
            info.setChannelID(cursor.getInt(cursor.getColumnIndex("ChannelID")) + "");
            info.setChild(cursor.getInt(cursor.getColumnIndex("Child")) + "");
            info.setClassID(cursor.getInt(cursor.getColumnIndex("ClassID")) + "");
            info.setOrderID(cursor.getInt(cursor.getColumnIndex("OrderID")) + "");
            info.setParentID(cursor.getInt(cursor.getColumnIndex("ParentID")) + "");
            info.setDepartmentID(cursor.getInt(cursor.getColumnIndex("DepartmentID")) + "");
            infos.add(info);
        }
        cursor.close();
        database.close();
        return infos;
    }

    public int queryClassId(String classname, int channelid) {
        int classid = 0;
        database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery("SELECT * FROM " + TABLE_CLASS + " where "
                + "classname=? and "
                + "channelid=? ", new String[]{classname, channelid + ""});
        // Each matching row overwrites classid, so the last row in cursor order wins; the result
        // is 0 when nothing matches.
        while (cursor.moveToNext()) {
            classid = cursor.getInt(cursor.getColumnIndex("ClassID"));
        }
        cursor.close();
        database.close();
        return classid;
    }

    public int queryChannelId(String channelName) {
        int channel_id = 0;
        database = this.getWritableDatabase();
        // Cl_Channel is read by its literal name; the last matching row wins, and 0 is returned
        // when the name is absent.
        String sql = "select * from Cl_Channel where ChannelName = ?";
        Cursor cursor = database.rawQuery(sql, new String[]{channelName});
        while (cursor.moveToNext()) {
            channel_id = cursor.getInt(cursor.getColumnIndex("ChannelID"));
        }
        cursor.close();
        database.close();
        return channel_id;
    }

}
