/*
 * Reads and writes the app's local SQLite file and maps its rows into beans: question banks and
 * question types, a category tree for chapters, scanned answer sheets, video download records and
 * queued video uploads. Every query opens the file at a fixed path. The video methods first check
 * whether the shared database field is still open and reuse it if so, which lets hasVideoChild run
 * on the connection that insertVideoChildren already holds inside its transaction. getTreeElements
 * is the largest path: it walks quescategorytree and then NodeCategory to build nested TreeElement
 * lists. Scanned answers move through insertScanAnswer, then repeated incrementUploadTimes calls,
 * and end with the row and its image file deleted.
 */
package com.callalio.xueyiwork.teacher.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.callalio.xueyiwork.teacher.bean.CategoryListBean;
import com.callalio.xueyiwork.teacher.bean.NodeCategory;
import com.callalio.xueyiwork.teacher.bean.QuesBanksBean;
import com.callalio.xueyiwork.teacher.bean.QuesCategoryBean;
import com.callalio.xueyiwork.teacher.bean.QuesType;
import com.callalio.xueyiwork.teacher.bean.ScanAnswer;
import com.callalio.xueyiwork.teacher.bean.ShiPinBean;
import com.callalio.xueyiwork.teacher.bean.TreeElement;
import com.callalio.xueyiwork.teacher.bean.UploadVideoBean;
import com.callalio.xueyiwork.teacher.constant.StoragePaths;
import com.callalio.xueyiwork.teacher.famouspaper.PaperMeta;
import com.callalio.xueyiwork.teacher.famouspaper.PaperInfo;
import com.callalio.xueyiwork.teacher.famouspaper.SplitUtil;
import com.callalio.xueyiwork.teacher.util.LogUtil;
import com.callalio.xueyiwork.teacher.video.VideoDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Single access point to the app's SQLite file. Most methods open the file, run their statements
 * and close it again. The database field holds whichever connection was opened last. Methods
 * marked synchronized serialize on this instance; the unmarked lookups do not take that lock and
 * are only called on the UI thread or on an instance of the caller's own.
 */
public class DatabaseManager {
    /**
     * Absolute path to the app's private database file. Every open call passes
     * NO_LOCALIZED_COLLATORS, so no localized collator is set up on the connection.
     */
    private final String dbPath = "/data/data/com.callalio.xueyiwork.teacher/databases/database.db";
    /**
     * Shared instance that getInstance creates on its first call.
     */
    private static DatabaseManager instance;
    /**
     * Last connection opened by any method. Most methods overwrite it unconditionally. The video
     * methods reuse it when it is non-null and still open.
     */
    private SQLiteDatabase database = null;
    private Context context;
    List<Integer> ids = null;
    /**
     * Folder prefix for scanned answer images. deleteImageFile appends ImgName to it with plain
     * string concatenation, so the prefix needs its own trailing separator.
     */
    private String imageDir = StoragePaths.imagesDir;

    public DatabaseManager(Context context) {
        this.context = context;
    }

    /**
     * Creates the shared instance lazily and keeps the Context from the first call. Later calls
     * ignore their argument. The constructor is public, so callers can also build separate
     * instances, and those lock only themselves in the synchronized methods.
     */
    public static synchronized DatabaseManager getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseManager(context);
        }
        return instance;
    }

    List<CategoryListBean> categories = null;
    Handler handler = null;
    boolean flag = false;



    /**
     * 根据试卷id获取 试卷的题库信息
     *
     * @param id
     */
    public synchronized QuesBanksBean getQuesBankById(int id) {
        // This bean is returned even when no row matches, with every field left at its default. If
        // several rows matched, the values from the last row are the ones kept.
        QuesBanksBean bean = new QuesBanksBean();
        database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);

        Cursor rCursor = database.rawQuery(
                "select quesBank, eductional, subject, includePaperType, " +
                        "includeQuesType, includeQuesAblityLevel, includeQuesCategoryTree," +
                        " orderIndex, isClose from quesbanks where id = ? ",
                new String[]{String.valueOf(id)});

        while (rCursor.moveToNext()) {
            String quesBank = rCursor.getString(rCursor.getColumnIndex("QuesBank"));
            int eductional = rCursor.getInt(rCursor.getColumnIndex("Eductional"));
            int subject = rCursor.getInt(rCursor.getColumnIndex("Subject"));
            String includePaperType = rCursor.getString(rCursor.getColumnIndex("includePaperType"));
            String includeQuesType = rCursor.getString(rCursor.getColumnIndex("includeQuesType"));
            String includeQuesAblityLevel = rCursor.getString(rCursor.getColumnIndex("includeQuesAblityLevel"));
            String includeQuesCategoryTree = rCursor.getString(rCursor.getColumnIndex("IncludeQuesCategoryTree"));
            int orderIndex = rCursor.getInt(rCursor.getColumnIndex("OrderIndex"));
            int isClose = rCursor.getInt(rCursor.getColumnIndex("IsClose"));


            // The id comes from the parameter rather than the row, and it is set only inside the
            // loop. An unknown id therefore leaves getId() at its default.
            bean.setId(id);
            bean.setQuesBank(quesBank);
            bean.setEducational(eductional);
            bean.setSubject(subject);
            bean.setIncludePaperType(includePaperType);
            bean.setIncludeQuesType(includeQuesType);
            bean.setIncludeQuesAbilityLevel(includeQuesAblityLevel);
            bean.setIncludeQuesCategoryTree(includeQuesCategoryTree);
            bean.setOrderIndex(orderIndex);
            bean.setIsClose(isClose);
        }
        rCursor.close();
        database.close();
        return bean;
    }

    /**
     * 获取试卷种类
     */
    public synchronized List<QuesCategoryBean> getQuesCategoryList() {
        List<QuesCategoryBean> list = new ArrayList<>();
        database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        // Only children of the two parent groups 999992 and 999993 are listed. Each child's name
        // is prefixed according to its group to form a bank name.
        Cursor rCursor = database.rawQuery(
                "select * from quescategorytree where parentid = ? or parentid = ? ",
                new String[]{"999992", "999993"});
        while (rCursor.moveToNext()) {
            QuesCategoryBean bean = new QuesCategoryBean();
            int id = rCursor.getInt(rCursor.getColumnIndex("ID"));
            String parentId = rCursor.getString(rCursor.getColumnIndex("ParentID"));
            String category = rCursor.getString(rCursor.getColumnIndex("Category"));
            int orderIndex = rCursor.getInt(rCursor.getColumnIndex("OrderIndex"));
            bean.setId(id);
            bean.setParentId(parentId);
            // For example, a child named "数学" under 999992 becomes "初中数学". That combined name is
            // what the QuesBanks lookup below matches against.
            if (parentId.equals("999992")) {
                category = "初中" + category;
            } else if (parentId.equals("999993")) {
                category = "高中" + category;
            }

            // This second cursor runs on the same connection while rCursor is still open. When
            // several banks share the name, the last one's ID wins. When none match, bankId stays
            // at its default.
            Cursor cursor = database.rawQuery(
                    "select * from QuesBanks where QuesBank = ?",
                    new String[]{category});
            while (cursor.moveToNext()) {
                bean.setBankId(cursor.getInt(cursor.getColumnIndex("ID")));
            }
            cursor.close();

            bean.setCategory(category);
            bean.setOrderIndex(orderIndex);
            list.add(bean);

        }
        rCursor.close();
        database.close();
        return list;
    }

    /**
     * 根据分类名称获取对应的id
     *
     * @param name
     */
    public int getCategoryIdByName(String name) {
        // -1 is returned when no category has this exact name. If several share it, the id of the
        // last row returned wins.
        int id = -1;
        database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        Cursor rCursor = database.rawQuery(
                "select id from quescategorytree where category = ?",
                new String[]{name});

        while (rCursor.moveToNext()) {
            id = rCursor.getInt(0);
        }
        rCursor.close();
        database.close();
        return id;
    }

    /**
     * 根据父级id，获取子id
     *
     * @param parentId
     * @param name
     */
    public String getCategoryIdByParent(int parentId, String name) {
        // Returns null when no child with this name exists under parentId. The id is turned into a
        // String before it is returned.
        String id = null;
        database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        Cursor rCursor = database.rawQuery(
                "select id from quescategorytree where parentId = ? and category = ?",
                new String[]{String.valueOf(parentId), name});

        while (rCursor.moveToNext()) {
            id = String.valueOf(rCursor.getInt(0));
        }
        rCursor.close();
        database.close();
        return id;
    }

    /***
     * 根据categoryId 返回categoryName
     * @param categoryId
     */
    public String getNodeCategoryName(String categoryId) {
        // Returns null when no row matches. If several rows match, the last row's name is
        // returned.
        String name = null;
        database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        Cursor rCursor = database.rawQuery(
                "select categoryname from nodecategory where categoryid = ?",
                new String[]{categoryId});

        while (rCursor.moveToNext()) {
            name = rCursor.getString(0);
        }
        rCursor.close();
        database.close();
        return name;
    }

    /**
     * 根据试卷中的questype id获取 questype
     *
     * @param id
     */
    public List<QuesType> getQuesTypesByIds(String[] id) {
        List<QuesType> list = new ArrayList<>();
        database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);

        // One QuesType is added per input id, in input order, even when no row exists for that id.
        // In that case the QuesType is empty rather than skipped, so the list size always equals
        // id.length.
        for (int i = 0; i < id.length; i++) {
            Cursor cursor = database.rawQuery(
                    "select * from questype where id = ?", new String[]{id[i]});
            QuesType questype = new QuesType();
            while (cursor.moveToNext()) {
                String id1 = cursor.getString(cursor.getColumnIndex("ID"));
                String questype1 = cursor.getString(cursor.getColumnIndex("QuesType"));
                String isSelectType = cursor.getString(cursor.getColumnIndex("IsSelectType"));
                String orderIndex = cursor.getString(cursor.getColumnIndex("OrderIndex"));
                String homeWorkQuesPoint = cursor.getString(cursor.getColumnIndex("HomeWorkQuesPoint"));

                questype.setId(id1);
                questype.setQuesTypeName(questype1);
                questype.setIsSelectType(isSelectType);
                questype.setOrderIndex(orderIndex);
                questype.setHomeworkQuesPoint(homeWorkQuesPoint);

            }
            list.add(questype);
            cursor.close();
        }
        database.close();
        return list;
    }

    /***
     * 获取章节目录树
     * @param keyId
     */
    public synchronized List<TreeElement> getTreeElements(int keyId) {
        List<TreeElement> treeElements = new ArrayList<>();//父级列表
        database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        // Top-level rows under keyId are sorted by OrderIndex ascending. Every deeper
        // quescategorytree and NodeCategory query sorts descending.
        Cursor cursor = database.rawQuery(
                "select * from quescategorytree where ParentID =? order by OrderIndex",
                new String[]{String.valueOf(keyId)});

        while (cursor.moveToNext()) {
            TreeElement parentTE = new TreeElement();
            parentTE.setCategoryId(cursor.getInt(cursor.getColumnIndex("ID")));//父级id
            // "&nbsp;" is stripped from names at every level. A NULL Category value would throw
            // here.
            parentTE.setCategoryName(cursor.getString(cursor.getColumnIndex("Category")).replace("&nbsp;", ""));//父级名称
            // parentLevel records depth. Categories at level 0 may have category children at 1 and
            // 2. NodeCategory rows then sit one or two levels below the deepest category found.
            parentTE.setParentLevel(0);
            parentTE.setHasChild(true);
            parentTE.setExpandAble(false);
            // The number of rows from this children query chooses the branch. With rows, the tree
            // goes down through category children. With none, NodeCategory rows hang directly
            // under this root.
            Cursor c = database.rawQuery(       //父级id获取下级列表
                    "select * from quescategorytree where " +
                            "ParentID =? order by OrderIndex desc",
                    new String[]{String.valueOf(parentTE.getCategoryId())});

            if (c.getCount() != 0) {
                ArrayList<TreeElement> childEs = new ArrayList<>();  //子级列表
                while (c.moveToNext()) {            //获取子级列表的子级
                    TreeElement childTE = new TreeElement();
                    childTE.setCategoryId(c.getInt(c.getColumnIndex("ID")));    //子级id
                    childTE.setCategoryName(c.getString(c.getColumnIndex("Category")).replace("&nbsp;", ""));//子级名称
                    // Every element below a root stores that root's id as chapterId, whatever its
                    // level.
                    childTE.setChapterId(parentTE.getCategoryId());
                    childTE.setParentLevel(1);
                    childTE.setHasChild(true);
                    childTE.setExpandAble(false);


                    // Same test one level down. When this child has its own category children,
                    // they become level 2 and their NodeCategory rows become level 3. Otherwise
                    // the NodeCategory rows become level 2 directly.
                    Cursor cc = database.rawQuery(      //子级id获取下级列表
                            "select * from quescategorytree where " +
                                    "ParentID =? order by OrderIndex desc",
                            new String[]{String.valueOf(childTE.getCategoryId())});
                    if (cc.getCount() != 0) {
                        ArrayList<TreeElement> ccEs = new ArrayList<>();       //子级的子级列表
                        while (cc.moveToNext()) {    //获取子级列表的子级
                            childTE.setHasChild(true);
                            TreeElement ccTE = new TreeElement();
                            ccTE.setCategoryId(cc.getInt(cc.getColumnIndex("ID")));    //子级id
                            ccTE.setCategoryName(cc.getString(cc.getColumnIndex("Category")).replace("&nbsp;", ""));//子级名称
                            ccTE.setParentLevel(2);
                            ccTE.setChapterId(parentTE.getCategoryId());
                            ccTE.setHasChild(true);
                            ccTE.setExpandAble(false);
                            //子级的子级id获取子级的子级列表
                            Cursor ccc = database.rawQuery(
                                    "select * from NodeCategory where " +
                                            "NodeId=? and (ParentCategoryID ='NULL'" +
                                            " or ParentCategoryID='0') order by OrderNumber desc", new String[]{String.valueOf(ccTE.getCategoryId())});
                            // The query above selects top-level NodeCategory rows for a category.
                            // It compares ParentCategoryID with the text values 'NULL' and '0', so
                            // a row whose column holds SQL NULL does not match.
                            ArrayList<TreeElement> cccEs = new ArrayList<>();
                            while (ccc.moveToNext()) {
                                TreeElement cccTE = new TreeElement();
                                cccTE.setChapterId(parentTE.getCategoryId());
                                cccTE.setCategoryId(ccc.getInt(ccc.getColumnIndex("CategoryID")));
                                cccTE.setCategoryName(ccc.getString(ccc.getColumnIndex("CategoryName")).replace("&nbsp;", ""));
                                cccTE.setNoteId(ccc.getInt(ccc.getColumnIndex("NodeID")));
                                cccTE.setNodeName(ccc.getString(ccc.getColumnIndex("NodeName")));
                                cccTE.setParentLevel(3);
                                ccTE.setHasChild(true);
                                cccTE.setExpandAble(false);
                                // Rows whose ParentCategoryID equals this node category's
                                // CategoryID. They only decide whether the node category is kept;
                                // they are linked to it through setParent and are not stored with
                                // setDataList.
                                Cursor cccc = database.rawQuery(
                                        "select * from NodeCategory where ParentCategoryID =? order by OrderNumber desc",
                                        new String[]{String.valueOf(cccTE.getCategoryId())});
                                List cccce = new ArrayList();
                                while (cccc.moveToNext()) {
                                    TreeElement cccceTE = new TreeElement();
                                    cccceTE.setChapterId(parentTE.getCategoryId());
                                    cccceTE.setCategoryId(cccc.getInt(cccc.getColumnIndex("CategoryID")));
                                    cccceTE.setCategoryName(cccc.getString(cccc.getColumnIndex("CategoryName")).replace("&nbsp;", ""));
                                    cccceTE.setNoteId(cccc.getInt(cccc.getColumnIndex("NodeID")));
                                    cccceTE.setNodeName(cccc.getString(cccc.getColumnIndex("NodeName")));
                                    cccceTE.setParentLevel(4);
                                    cccceTE.setExpandAble(false);
                                    cccTE.setHasChild(true);
                                    cccceTE.setParent(cccTE);
                                    cccce.add(cccceTE);
                                }
                                // A node category goes into cccEs only when it has at least one
                                // child row. It ends with hasChild false either way.
                                if (cccce == null || cccce.size() == 0) {
                                    cccTE.setHasChild(false);
                                } else {
                                    cccTE.setHasChild(false);
                                    cccTE.setParent(ccTE);
                                    cccEs.add(cccTE);
                                }
                                cccc.close();
                            }
                            if (cccEs == null || cccEs.size() == 0) {
                                ccTE.setHasChild(false);
                            } else {
                                // The last element of each list that is attached with setDataList
                                // gets isLastNode set. Lists that end up empty are never attached,
                                // and the owner's hasChild becomes false instead.
                                cccEs.get(cccEs.size() - 1).setIsLastNode(true);
                                ccTE.setDataList(cccEs);
                            }
                            ccc.close();

                            // Parent links point upward one level, so a leaf can be followed back
                            // to its root. Roots get a null parent at the end.
                            ccTE.setParent(childTE);
                            ccEs.add(ccTE);

                        }
                        if (ccEs == null || ccEs.size() == 0) {
                            childTE.setHasChild(false);
                        } else {
                            ccEs.get(ccEs.size() - 1).setIsLastNode(true);
                            childTE.setDataList(ccEs);
                        }
                        cc.close();
                    } else {
                        // cc is closed before the fallback NodeCategory query reuses the
                        // connection.
                        cc.close();
                        Cursor ccc = database.rawQuery(
                                "select * from NodeCategory where NodeID=? " +
                                        "and (ParentCategoryID ='NULL' or ParentCategoryID='0') order by OrderNumber desc", new String[]{String.valueOf(childTE.getCategoryId())});

                        ArrayList<TreeElement> cccEs = new ArrayList<>();
                        while (ccc.moveToNext()) {
                            TreeElement ccTE = new TreeElement();
                            ccTE.setChapterId(parentTE.getCategoryId());
                            ccTE.setCategoryId(ccc.getInt(ccc.getColumnIndex("CategoryID")));
                            ccTE.setCategoryName(ccc.getString(ccc.getColumnIndex("CategoryName")).replace("&nbsp;", ""));
                            ccTE.setNoteId(ccc.getInt(ccc.getColumnIndex("NodeID")));
                            ccTE.setNodeName(ccc.getString(ccc.getColumnIndex("NodeName")));
                            ccTE.setParentLevel(2);
                            ccTE.setExpandAble(false);
                            ccTE.setHasChild(true);
                            Cursor cccc = database.rawQuery(
                                    "select * from NodeCategory where ParentCategoryID =?" +
                                            " order by OrderNumber desc", new String[]{String.valueOf(ccTE.getCategoryId())});

                            List leafList = new ArrayList();
                            while (cccc.moveToNext()) {
                                TreeElement cccTE = new TreeElement();
                                cccTE.setChapterId(parentTE.getCategoryId());
                                cccTE.setCategoryId(cccc.getInt(cccc.getColumnIndex("CategoryID")));
                                cccTE.setCategoryName(cccc.getString(cccc.getColumnIndex("CategoryName")).replace("&nbsp;", ""));
                                cccTE.setNoteId(cccc.getInt(cccc.getColumnIndex("NodeID")));
                                cccTE.setNodeName(cccc.getString(cccc.getColumnIndex("NodeName")));

                                cccTE.setParentLevel(3);
                                cccTE.setExpandAble(false);
                                cccTE.setHasChild(false);
                                cccTE.setParent(ccTE);
                                leafList.add(cccTE);

                            }
                            // This set to true is overridden on both paths below. A kept node
                            // category ends with hasChild false, as in the deeper branch.
                            ccTE.setHasChild(true);
                            if (leafList == null || leafList.size() == 0) {
                                ccTE.setHasChild(false);
                            } else {
                                ccTE.setParent(childTE);
                                cccEs.add(ccTE);
                                ccTE.setHasChild(false);
                            }
                            cccc.close();



                        }
                        // Set to true and then cleared when no node category was kept. The overall
                        // result is that hasChild tracks whether cccEs is non-empty.
                        childTE.setHasChild(true);
                        if (cccEs == null || cccEs.size() == 0) {
                            childTE.setHasChild(false);
                        } else {
                            cccEs.get(cccEs.size() - 1).setIsLastNode(true);
                            childTE.setDataList(cccEs);
                        }

                        ccc.close();
                    }
                    // childTE is added even when it has no descendants. Only node categories are
                    // dropped when they are empty.
                    childTE.setParent(parentTE);
                    childEs.add(childTE);
                }
                if (childEs == null || childEs.size() == 0) {
                    parentTE.setHasChild(false);
                } else {
                    // Example: with three children, only the third (the last one returned in
                    // descending OrderIndex order) gets isLastNode true.
                    childEs.get(childEs.size() - 1).setIsLastNode(true);
                    parentTE.setDataList(childEs);

                }
                c.close();
            } else {
                // A root with no category children gets NodeCategory rows at level 1 and their
                // child rows at level 2.
                c.close();
                Cursor ccc = database.rawQuery(
                        "select * from NodeCategory where NodeID=? and (ParentCategoryID ='NULL'" +
                                " or ParentCategoryID='0') order by OrderNumber desc", new String[]{String.valueOf(parentTE.getCategoryId())});
                ArrayList<TreeElement> cccEs = new ArrayList<>();
                while (ccc.moveToNext()) {
                    TreeElement ccTE = new TreeElement();
                    ccTE.setChapterId(parentTE.getCategoryId());
                    ccTE.setCategoryId(ccc.getInt(ccc.getColumnIndex("CategoryID")));
                    ccTE.setCategoryName(ccc.getString(ccc.getColumnIndex("CategoryName")).replace("&nbsp;", ""));
                    ccTE.setNoteId(ccc.getInt(ccc.getColumnIndex("NodeID")));
                    ccTE.setNodeName(ccc.getString(ccc.getColumnIndex("NodeName")));
                    ccTE.setParentLevel(1);
                    ccTE.setExpandAble(false);
                    ccTE.setHasChild(true);
                    Cursor cccc = database.rawQuery(
                            "select * from NodeCategory where ParentCategoryID =? " +
                                    "order by OrderNumber desc", new String[]{String.valueOf(ccTE.getCategoryId())});
                    List ccce = new ArrayList();
                    while (cccc.moveToNext()) {
                        TreeElement cccTE = new TreeElement();
                        cccTE.setChapterId(parentTE.getCategoryId());
                        cccTE.setCategoryId(cccc.getInt(cccc.getColumnIndex("CategoryID")));
                        cccTE.setCategoryName(cccc.getString(cccc.getColumnIndex("CategoryName")).replace("&nbsp;", ""));
                        cccTE.setNoteId(cccc.getInt(cccc.getColumnIndex("NodeID")));
                        cccTE.setNodeName(cccc.getString(cccc.getColumnIndex("NodeName")));
                        cccTE.setParentLevel(2);
                        cccTE.setExpandAble(false);
                        cccTE.setHasChild(false);
                        cccTE.setParent(ccTE);
                        ccce.add(cccTE);
                    }
                    if (ccce == null || ccce.size() == 0) {
                        ccTE.setHasChild(false);
                    } else {
                        ccTE.setHasChild(false);
                        ccTE.setParent(parentTE);
                        cccEs.add(ccTE);


                    }

                    cccc.close();
                }
                if (cccEs == null || cccEs.size() == 0) {
                    parentTE.setHasChild(false);
                } else {
                    cccEs.get(cccEs.size() - 1).setIsLastNode(true);
                    parentTE.setDataList(cccEs);

                }
                ccc.close();
            }
            // Roots have no parent, and that null marks the top of the tree for code that walks
            // setParent links.
            parentTE.setParent(null);
            treeElements.add(parentTE);
        }
        cursor.close();
        // The connection is closed only after all nested cursors are closed, because every query
        // in the walk shares it.
        database.close();
        return treeElements;
    }

    /**
     * 获取所有答案对应表中所有的数据
     */
    public synchronized List<ScanAnswer> getAllScanAnswers() {
        // Returns every ScanAnswer row without a filter. An empty table gives an empty list.
        List<ScanAnswer> list = new ArrayList<>();
        database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        Cursor cursor = database.rawQuery("select * from ScanAnswer", null);
        while (cursor.moveToNext()) {
            ScanAnswer scanAnswer = new ScanAnswer();
            int id = cursor.getInt(cursor.getColumnIndex("ID"));
            String bankId = cursor.getString(cursor.getColumnIndex("BankID"));
            String classId = cursor.getString(cursor.getColumnIndex("ClassId"));
            String className = cursor.getString(cursor.getColumnIndex("ClassName"));
            String homeWorkId = cursor.getString(cursor.getColumnIndex("HomeWorkId"));
            String trHomeWorkId = cursor.getString(cursor.getColumnIndex("TrHomeworkId"));
            String trType = cursor.getString(cursor.getColumnIndex("TrType"));
            String studentNumber = cursor.getString(cursor.getColumnIndex("StudentNumber"));
            String studentName = cursor.getString(cursor.getColumnIndex("StudentName"));
            String answers = cursor.getString(cursor.getColumnIndex("Answers"));
            String flag = cursor.getString(cursor.getColumnIndex("Flag"));
            String imgName = cursor.getString(cursor.getColumnIndex("ImgName"));
            int uploadTimes = cursor.getInt(cursor.getColumnIndex("UploadTimes"));


            scanAnswer.setId(id);
            scanAnswer.setBankId(bankId);
            scanAnswer.setClassId(classId);
            scanAnswer.setClassName(className);
            scanAnswer.setHomeworkId(homeWorkId);
            scanAnswer.setTrHomeworkId(trHomeWorkId);
            scanAnswer.setTrType(trType);
            scanAnswer.setStudentNumber(studentNumber);
            scanAnswer.setStudentName(studentName);
            scanAnswer.setAnswers(answers);
            scanAnswer.setFlag(flag);
            scanAnswer.setImgName(imgName);
            scanAnswer.setUploadTimes(uploadTimes);
            list.add(scanAnswer);
        }
        cursor.close();
        database.close();
        return list;
    }

    /**
     * 根据作业id与班级id，获取扫描答案
     *
     * @param homeworkId
     * @param classId
     */
    public synchronized List<ScanAnswer> getScanAnswersByHomeworkAndClass(String homeworkId, String classId) {
        List<ScanAnswer> list = new ArrayList<>();
        database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        // Both homeworkId and classId must match exactly as text bound parameters. A null argument
        // is rejected by rawQuery's binding rather than matching NULL columns.
        Cursor cursor = database.rawQuery("select * from ScanAnswer where HomeWorkId = ? and ClassId = ?",
                new String[]{homeworkId, classId});
        while (cursor.moveToNext()) {
            ScanAnswer scanAnswer = new ScanAnswer();
            int id = cursor.getInt(cursor.getColumnIndex("ID"));
            String bankId = cursor.getString(cursor.getColumnIndex("BankID"));
            String classid = cursor.getString(cursor.getColumnIndex("ClassId"));
            String className = cursor.getString(cursor.getColumnIndex("ClassName"));
            String homeWorkId = cursor.getString(cursor.getColumnIndex("HomeWorkId"));
            String trHomeWorkId = cursor.getString(cursor.getColumnIndex("TrHomeworkId"));
            String trType = cursor.getString(cursor.getColumnIndex("TrType"));
            String studentNumber = cursor.getString(cursor.getColumnIndex("StudentNumber"));
            String studentName = cursor.getString(cursor.getColumnIndex("StudentName"));
            String answers = cursor.getString(cursor.getColumnIndex("Answers"));
            String flag = cursor.getString(cursor.getColumnIndex("Flag"));
            String imgName = cursor.getString(cursor.getColumnIndex("ImgName"));
            int uploadTimes = cursor.getInt(cursor.getColumnIndex("UploadTimes"));


            scanAnswer.setId(id);
            scanAnswer.setBankId(bankId);
            scanAnswer.setClassId(classid);
            scanAnswer.setClassName(className);
            scanAnswer.setHomeworkId(homeWorkId);
            scanAnswer.setTrHomeworkId(trHomeWorkId);
            scanAnswer.setTrType(trType);
            scanAnswer.setStudentNumber(studentNumber);
            scanAnswer.setStudentName(studentName);
            scanAnswer.setAnswers(answers);
            scanAnswer.setFlag(flag);
            scanAnswer.setImgName(imgName);
            scanAnswer.setUploadTimes(uploadTimes);
            list.add(scanAnswer);
        }
        cursor.close();
        database.close();
        return list;
    }

    /**
     * 插入数据
     */
    public synchronized boolean insertScanAnswer(ScanAnswer scanAnswer) {
        boolean flag = false;
        database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        // Flag is not written and ID is left for the table to assign, so a fresh row's Flag is
        // whatever the table default is.
        ContentValues values = new ContentValues();
        values.put("BankID", scanAnswer.getBankId());
        values.put("ClassId", scanAnswer.getClassId());
        values.put("ClassName", scanAnswer.getClassName());
        values.put("HomeWorkId", scanAnswer.getHomeworkId());
        values.put("TrHomeworkId", scanAnswer.getTrHomeworkId());
        values.put("TrType", scanAnswer.getTrType());
        values.put("StudentNumber", scanAnswer.getStudentNumber());
        values.put("StudentName", scanAnswer.getStudentName());
        values.put("Answers", scanAnswer.getAnswers());
        values.put("ImgName", scanAnswer.getImgName());
        values.put("UploadTimes", scanAnswer.getUploadTimes());

        // "RecNo" is the null-column hack SQLite needs if values were ever empty. insert reports
        // failure as -1 instead of throwing, which is what the check below relies on.
        long i = database.insert("ScanAnswer", "RecNo", values);
        database.close();
        if (i != -1) {
            flag = true;
        }
        return flag;
    }

    /**
     * 更新数据
     */
    public synchronized boolean updateScanAnswer(ScanAnswer scanAnswer) {
        // Only StudentNumber, StudentName and Answers are changed. The method returns true even if
        // no row has that ID. It returns false only on an exception, and in that case close is
        // skipped.
        boolean flag = true;
        try {
            database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
            ContentValues cv = new ContentValues();
            cv.put("StudentNumber", scanAnswer.getStudentNumber());
            cv.put("StudentName", scanAnswer.getStudentName());
            cv.put("Answers", scanAnswer.getAnswers());
            String[] whereClause = {scanAnswer.getId() + ""};
            database.update("ScanAnswer", cv, "ID = ?", whereClause);
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    /**
     * 删除表中指定id的行
     *
     * @param scanAnswer
     */

    public synchronized boolean deleteScanAnswer(ScanAnswer scanAnswer) {
        boolean flag = true;
        try {
            database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
            // The id is concatenated into the SQL as a number. Removing a row that does not exist
            // still returns true.
            String sql = "delete from ScanAnswer where ID= " + scanAnswer.getId();
            database.execSQL(sql);
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    /**
     * Counts upload attempts per scanned answer. Traced: UploadTimes 0 becomes 1, 1 becomes 2, and
     * at 2 the row and its image file are removed instead of incremented. Because the count is
     * read from the bean and not from the table, the caller's bean must hold the current stored
     * value.
     */
    public synchronized boolean incrementUploadTimes(ScanAnswer scanAnswer) {
        boolean flag = true;

        try {
            database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);

            if (scanAnswer.getUploadTimes() >= 2) {
                // The connection is closed here because deleteScanAnswer opens and closes its own
                // connection and overwrites the field. The image file is deleted only if the row
                // deletion reported success.
                database.close();
                if (deleteScanAnswer(scanAnswer)) {
                    deleteImageFile(scanAnswer.getImgName());
                }
            } else {
                ContentValues cv = new ContentValues();
                cv.put("UploadTimes", scanAnswer.getUploadTimes() + 1);
                String[] whereClause = {String.valueOf(scanAnswer.getId())};
                database.update("ScanAnswer", cv, "ID = ?", whereClause);
            }

            // On the delete path this closes the connection deleteScanAnswer already closed. On
            // the update path it closes the connection opened above.
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    private void deleteImageFile(String imgName) {
        // File.delete's result is ignored, so a file that cannot be removed leaves no trace in the
        // return value of incrementUploadTimes.
        File imgFile = new File(imageDir + imgName);
        if (imgFile.exists()) {
            imgFile.delete();
        }
    }

    /**
     * The caller supplies the ID, which is stored as text. getMaxQuesTypeId is a way to find the
     * highest one in use. An insert that conflicts, such as a duplicate key, makes insert return
     * -1, and the method returns false.
     */
    public synchronized boolean insertQuesType(QuesType questype) {
        database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        ContentValues contentValues = new ContentValues();
        contentValues.put("ID", questype.getId()+"");
        contentValues.put("QuesType", questype.getQuesTypeName());
        contentValues.put("IsSelectType", questype.getIsSelectType());
        contentValues.put("OrderIndex", questype.getOrderIndex());
        contentValues.put("HomeWorkQuesPoint", questype.getHomeworkQuesPoint());

        long id = database.insert("QuesType", "RecNo", contentValues);
        database.close();
        if (id != -1) {
            return true;
        }
        return false;
    }

    /**
     * 更新数据
     */
    public synchronized boolean updateQuesBank(QuesBanksBean quesBank) {
        // Only the QuesBank name and includeQuesType are written, keyed by the bean's ID. A
        // missing ID updates nothing and still returns true.
        boolean flag = true;
        try {
            database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
            ContentValues cv = new ContentValues();
            cv.put("QuesBank", quesBank.getQuesBank());
            cv.put("includeQuesType", quesBank.getIncludeQuesType());
            String[] whereClause = {quesBank.getId()+""};
            database.update("QuesBanks", cv, "ID = ?", whereClause);


        } catch (Exception e) {
            // This early return skips the close below, so the connection opened above stays open
            // in the database field.
            flag = false;
            e.printStackTrace();
            return flag;
        }
        try {
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * An aggregate without GROUP BY yields exactly one row, so moveToLast lands on it. The maximum
     * is returned as text.
     */
    public synchronized String getMaxQuesTypeId() {
        database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        Cursor cursor = database.rawQuery("select max(ID) from QuesType", null);
        cursor.moveToLast();
        String maxId = cursor.getInt(0) + "";
        cursor.close();
        database.close();
        return maxId;
    }

    /**
     * 保存章节目录树，type为"1"的写入，其余的删除
     *
     * @param categories
     */
    public synchronized boolean saveNodeCategories(List<NodeCategory> categories) {
        database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        try {
            // All replacements and deletions in the batch commit together. A failure on any item
            // rolls back the whole list.
            database.beginTransaction();
            for (NodeCategory category : categories) {
                // A null type throws here, is caught below and makes the whole batch fail with
                // false.
                if (category.getType().equals("1")) {
                    // REPLACE removes any row that conflicts on a unique key before inserting, so
                    // re-sending a category overwrites it instead of failing.
                    database.execSQL("REPLACE INTO NodeCategory(CategoryID,CategoryName,NodeID,NodeName" +
                                    ",ParentCategoryID,OrderNumber,TeachMaterialID,GradeID)" +
                                    "VALUES(?,?,?,?,?,?,?,?);",
                            new Object[]{category.getCategoryid(), category.getCategoryname(),
                                    category.getNodeid(), category.getNodename(),
                                    category.getParentcategoryid(),
                                    category.getOrdernumber(), category.getTeachmaterialid(),
                                    category.getGradeid()
                            });
                } else {
                    database.execSQL("delete from NodeCategory where CategoryID=?",
                            new Object[]{String.valueOf(category.getCategoryid())});
                }
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            // setTransactionSuccessful was not reached, so the endTransaction in finally rolls
            // back every statement in the batch before false is returned.
            return false;
        } finally {
            database.endTransaction();
            database.close();
        }
        return true;
    }
    /**
     * 根据给定的视频文件名判断该视频是否为本地视频
     *
     * @param videoName
     */
    public synchronized boolean isLocalVideoByName(String videoName) {
        boolean flag = false;

        // Reuses the shared connection if another method left it open. Every path below closes it,
        // so the next caller opens afresh.
        if (database == null || (!database.isOpen())) {
            database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        }
        Cursor cursor = database.rawQuery("select * from VideoData where VideoChileName = ?", new String[]{videoName});

        //判断有没有数据
        if (cursor.moveToFirst()) {//true 代表有数据,将游标移到第一行成功，表示有数据
            // The flag is stored as the text "true", and only the first matching row is examined.
            // A NULL or any other value counts as not local.
            if ("true".equals(cursor.getString(cursor.getColumnIndex("IsTFLocalVideo")))) {
                flag = true;
                cursor.close();
                database.close();
            } else {
                cursor.close();
                database.close();
            }
        } else {
            cursor.close();
            database.close();
        }
        return flag;
    }
    /**
     * 更新视频下载情况
     *
     * @param videoId
     * @param childId
     */
    public synchronized void updateVideoDownloadState(int videoId, int childId, boolean isDownloadSuccess) {
        if (database == null || (!database.isOpen())) {
            database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        }
        // The boolean is written as the text 'true' or 'false', the same form that getVideoBean
        // compares against.
        database.execSQL("update VideoData set IsdownLoadSuccess = '" + String.valueOf(isDownloadSuccess) + "' where VideoId = " + videoId + " and VideoChildId = " + childId);
        database.close();
    }

    /**
     * 根据给定的视频Id判断该视频是否为本地视频
     *
     * @param videoId
     */
    public synchronized boolean isLocalVideoById(int videoId) {
        boolean flag = false;

        if (database == null || (!database.isOpen())) {
            database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        }
        Cursor cursor = database.rawQuery("select * from VideoData where VideoId = " + videoId, null);

        //判断有没有数据
        if (cursor.moveToFirst()) {//true 代表有数据,将游标移到第一行成功，表示有数据
            if ("true".equals(cursor.getString(cursor.getColumnIndex("IsTFLocalVideo")))) {
                flag = true;
                cursor.close();
                database.close();
            } else {
                cursor.close();
                database.close();
            }
        } else {
            cursor.close();
            database.close();
        }
        return flag;
    }
    /**
     * Builds one ShiPinBean from the VideoData rows of a video, sorted by child id. The loop stops
     * at the first child not marked downloaded. Example: children 1, 2 and 3 with 2 not finished
     * give a bean holding only child 1, even though child 3 is done.
     */
    public synchronized ShiPinBean getVideoBean(int videoId) {
        if (database == null || (!database.isOpen())) {
            database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        }

        // The read runs inside a transaction. On the normal path it is marked successful and ended
        // before closing.
        database.beginTransaction();
        Cursor cursor = database.rawQuery("select * from VideoData where VideoId = " + videoId + " order by VideoChildId asc ", null);

        ShiPinBean bean = new ShiPinBean();
        bean.setChildvideo(new ArrayList<ShiPinBean.ChildvideoEntity>());
        bean.setVideoId(videoId);
        while (cursor.moveToNext()) {
            ShiPinBean.ChildvideoEntity childvideoEntity = new ShiPinBean.ChildvideoEntity();

            childvideoEntity.setId(cursor.getInt(cursor.getColumnIndex("VideoChildId")));

            // IsDownLoadSuccess is compared with the text "true". A NULL value throws here,
            // because equals is called on the result.
            childvideoEntity.setIsDownloadSuccess(cursor.getString(cursor.getColumnIndex("IsDownLoadSuccess")).equals("true"));
            if (!childvideoEntity.isDownloadSuccess()) {//如果当前Video没有下载完成，只返回之前已下载的部分
                break;
            }

            childvideoEntity.setWl(cursor.getInt(cursor.getColumnIndex("VideoTime")));
            //解析数据
            childvideoEntity.setVideoFileName(cursor.getString(cursor.getColumnIndex("VideoPath")) + "/" + cursor.getString(cursor.getColumnIndex("VideoFile")));

            // The bean-level fields are rewritten from every downloaded row, so the values from
            // the last included row remain.
            bean.setCount(cursor.getInt(cursor.getColumnIndex("VideoCount")));
            // VideoSumTime is stored as text and parsed here. A non-numeric value throws
            // NumberFormatException.
            bean.setWhenlong(Integer.parseInt(cursor.getString(cursor.getColumnIndex("VideoSumTime"))));
            bean.setSubjectId(cursor.getInt(cursor.getColumnIndex("subjectId")));

            bean.setVideoFile(cursor.getString(cursor.getColumnIndex("VideoFile")));
            bean.setVideoPath( cursor.getString(cursor.getColumnIndex("VideoPath")));
            bean.setIsTFLocalVideo("true".equals(cursor.getString(cursor.getColumnIndex("IsTFLocalVideo"))));

            bean.getChildvideo().add(childvideoEntity);

        }

        //关闭游标
        cursor.close();
        database.setTransactionSuccessful();
        database.endTransaction();
        database.close();
        return bean;
    }
    /**
     * Unlike the other video methods, this does not close the connection. insertVideoChildren
     * calls it once per child on the connection that holds its open transaction, and closing here
     * would end that connection mid-loop.
     */
    public synchronized boolean hasVideoChild(int videoId, int videoChildId) {
        if (database == null || (!database.isOpen())) {
            database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        }
        Cursor cursor = database.rawQuery("select * from VideoData where VideoId = " + videoId + " and VideoChildId = " + videoChildId, null);

        //判断有没有数据
        if (cursor.moveToFirst()) {//true 代表有数据
            //关闭游标
            cursor.close();
            return true;
        } else {    //false 代表没有数据
            cursor.close();
            return false;
        }
    }
    /**
     * Inserts the child videos of videos.get(position) that VideoData does not already hold,
     * matching on the pair of VideoId and VideoChildId. Running it twice therefore adds nothing
     * the second time.
     */
    public synchronized void insertVideoChildren(List<ShiPinBean> videos, int position) {
        if (database == null || (!database.isOpen())) {
            database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        }

        database.beginTransaction();
        List<ShiPinBean.ChildvideoEntity> childvideos = videos.get(position).getChildvideo();
        for (int i = 0; i < childvideos.size(); i++) {
            // The Java lock is reentrant, so this nested synchronized call proceeds. It finds the
            // connection already open and queries it inside the current transaction, so children
            // inserted earlier in this loop are seen too.
            boolean hasVideoChild = hasVideoChild(videos.get(position).getVideoId(), childvideos.get(i).getId());
            if (!hasVideoChild) {
                ContentValues values = new ContentValues();
                values.put("VideoId", videos.get(position).getVideoId());
                values.put("VideoChildId", childvideos.get(i).getId());
                values.put("VideoName", videos.get(position).getVideoName());
                values.put("VideoSumTime", videos.get(position).getWhenlong());
                values.put("VideoChileName", childvideos.get(i).getVideoChileName());
                values.put("VideoTime", childvideos.get(i).getWl());
                // Written as the text "true" or "false", matching how the readers compare this
                // column.
                values.put("IsDownLoadSuccess", childvideos.get(i).isDownloadSuccess() + "");
                values.put("VideoCount", videos.get(position).getCount());
                values.put("gradeId", videos.get(position).getGradeId());
                values.put("subjectId", videos.get(position).getSubjectId());

                // VideoPath, VideoFile and IsTFLocalVideo are not set here. getVideoBean reads
                // them from columns this insert leaves empty.
                database.insert("VideoData", null, values);
            }
        }
        // The transaction commits all inserted children at once.
        database.setTransactionSuccessful();
        database.endTransaction();
        database.close();
    }
    /**
     * 获取本地视频集合的所有数据，并获取所有视频的本地存储路径
     * @param videoId
     */
    public synchronized ShiPinBean getVideoBeanWithLocalPaths(int videoId) {
        if (database == null || (!database.isOpen())) {
            database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        }

        database.beginTransaction();
        // Uses the same row selection and stop-at-first-unfinished-child rule as getVideoBean. It
        // differs in how each child's file name is produced.
        Cursor cursor = database.rawQuery("select * from VideoData where VideoId = " + videoId + " order by VideoChildId asc ", null);

        ShiPinBean bean = new ShiPinBean();
        bean.setChildvideo(new ArrayList<ShiPinBean.ChildvideoEntity>());
        bean.setVideoId(videoId);
        while (cursor.moveToNext()) {
            ShiPinBean.ChildvideoEntity childvideoEntity = new ShiPinBean.ChildvideoEntity();

            childvideoEntity.setId(cursor.getInt(cursor.getColumnIndex("VideoChildId")));

            childvideoEntity.setIsDownloadSuccess(cursor.getString(cursor.getColumnIndex("IsDownLoadSuccess")).equals("true"));
            if (!childvideoEntity.isDownloadSuccess()) {//如果当前Video没有下载完成，只返回之前已下载的部分
                break;
            }

            childvideoEntity.setWl(cursor.getInt(cursor.getColumnIndex("VideoTime")));
            //解析数据
            childvideoEntity.setVideoFileName(VideoDownloader.getVideoFileName(childvideoEntity.getId(),videoId+""));

            bean.setCount(cursor.getInt(cursor.getColumnIndex("VideoCount")));
            bean.setWhenlong(Integer.parseInt(cursor.getString(cursor.getColumnIndex("VideoSumTime"))));
            bean.setSubjectId(cursor.getInt(cursor.getColumnIndex("subjectId")));
            bean.getChildvideo().add(childvideoEntity);

        }

        //关闭游标
        cursor.close();
        database.setTransactionSuccessful();
        database.endTransaction();
        database.close();
        return bean;
    }
    public synchronized List<UploadVideoBean> getUploadVideos(String userId){
        // Lists every upload row for the user, whatever its uploadstate.
        List<UploadVideoBean> list = new ArrayList<>();
        database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        Cursor cursor = database.rawQuery("select * from UploadVideo where userid = ?", new String[]{userId});
        while (cursor.moveToNext()){
            UploadVideoBean bean = new UploadVideoBean();
            bean.setId(cursor.getInt(cursor.getColumnIndex("ID")));
            bean.setSubjectId(cursor.getInt(cursor.getColumnIndex("subjectid")));
            bean.setUserId(cursor.getString(cursor.getColumnIndex("userid")));
            bean.setVideoTitle(cursor.getString(cursor.getColumnIndex("videotitle")));
            bean.setVideoInfo(cursor.getString(cursor.getColumnIndex("videoinfo")));
            bean.setFilePath(cursor.getString(cursor.getColumnIndex("filepath")));
            bean.setUploadSize(cursor.getInt(cursor.getColumnIndex("uploadsize")));
            bean.setFileSize(cursor.getInt(cursor.getColumnIndex("filesize")));
            bean.setFileMd5Hash(cursor.getString(cursor.getColumnIndex("filemd5hash")));
            bean.setUploadState(cursor.getInt(cursor.getColumnIndex("uploadstate")));
            list.add(bean);
        }
        cursor.close();
        database.close();
        return list;
    }
    public synchronized List<UploadVideoBean> getPendingUploadVideos(String userId){
        List<UploadVideoBean> list = new ArrayList<>();
        database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        // uploadstate is matched against the text "0", so only rows in that state are returned.
        Cursor cursor = database.rawQuery("select * from UploadVideo where userid = ? and uploadstate = ?", new String[]{userId,"0"});
        while (cursor.moveToNext()){
            UploadVideoBean bean = new UploadVideoBean();
            bean.setId(cursor.getInt(cursor.getColumnIndex("ID")));
            bean.setSubjectId(cursor.getInt(cursor.getColumnIndex("subjectid")));
            bean.setUserId(cursor.getString(cursor.getColumnIndex("userid")));
            bean.setVideoTitle(cursor.getString(cursor.getColumnIndex("videotitle")));
            bean.setVideoInfo(cursor.getString(cursor.getColumnIndex("videoinfo")));
            bean.setFilePath(cursor.getString(cursor.getColumnIndex("filepath")));
            bean.setUploadSize(cursor.getInt(cursor.getColumnIndex("uploadsize")));
            bean.setFileSize(cursor.getInt(cursor.getColumnIndex("filesize")));
            bean.setFileMd5Hash(cursor.getString(cursor.getColumnIndex("filemd5hash")));
            bean.setUploadState(cursor.getInt(cursor.getColumnIndex("uploadstate")));
            list.add(bean);
        }
        cursor.close();
        database.close();
        return list;
    }
    public synchronized boolean insertUploadVideo(UploadVideoBean bean) {
        boolean flag = false;
        // ID is left for the table to assign. A failed insert comes back as -1 and makes the
        // method return false.
        database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        ContentValues values = new ContentValues();
        values.put("filepath", bean.getFilePath());
        values.put("uploadsize", bean.getUploadSize());
        values.put("userid", bean.getUserId());
        values.put("subjectid", bean.getSubjectId());
        values.put("videotitle", bean.getVideoTitle());
        values.put("videoinfo", bean.getVideoInfo());
        values.put("filesize", bean.getFileSize());
        values.put("filemd5hash", bean.getFileMd5Hash());
        values.put("uploadstate", bean.getUploadState());

        long i = database.insert("UploadVideo", "RecNo", values);
        database.close();
        if (i != -1) {
            flag = true;
        }
        return flag;
    }
    public synchronized boolean updateUploadState(UploadVideoBean bean){
        boolean flag = true;
        try {
            // Only uploadstate changes, keyed by the bean's ID. The method returns true even when
            // no row has that ID.
            database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
            ContentValues cv = new ContentValues();
            cv.put("uploadstate", bean.getUploadState());
            String whereClause= bean.getId()+"";
            String[] whereArgs={whereClause};
            database.update("UploadVideo", cv, "ID = ?",whereArgs);
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }
    public synchronized boolean deleteUploadVideo(UploadVideoBean bean){
        boolean flag = true;
        try {
            database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
            // The id is concatenated into the SQL as a number. A missing row still returns true.
            String sql= "delete from UploadVideo where ID= "+ bean.getId();
            database.execSQL(sql);
            database.close();
        }catch (Exception e){
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }
    /**
     * 根据试卷paperTypeId集合，获取对应的试卷名称list
     *
     * @param paperTypeId
     */
    public synchronized List<PaperMeta> getPaperTypes(String paperTypeId) {
        Cursor c = null;
        List<PaperMeta> list = new ArrayList<>();
        database = SQLiteDatabase.openDatabase(dbPath,
                null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        // Each piece produced by SplitUtil.splitToList with the dollar-sign separator pattern is
        // looked up on its own. Example: for the pieces "3" and "5", each PaperType row found adds
        // a PaperMeta numbered 3 or 5, in that order.
        for (String typeId : SplitUtil.splitToList("\\$", paperTypeId)) {//遍历试卷id
            LogUtil.log("b---->" + typeId);
            // The previous piece's cursor is closed before the next query replaces c. The last
            // cursor is closed after the loop.
            if (c != null) {
                c.close();
            }
            c = database.rawQuery("SELECT PaperType FROM PaperType where ID = ?",
                    new String[]{typeId});//试卷名称
            while (c.moveToNext()) {
                PaperMeta paperMeta = new PaperMeta();
                paperMeta.setLabel(c.getString(c.getColumnIndex("PaperType")));
                // The number comes from the split piece, not from the row, and is parsed with
                // Integer.parseInt. A piece that matches a row but is not a decimal integer
                // throws.
                paperMeta.setNumber(Integer.parseInt(typeId));
                list.add(paperMeta);
                LogUtil.log("papertype-->" + c.getString(c.getColumnIndex("PaperType")));

            }
        }
        c.close();
        database.close();
        return list;
    }
    /*
    获取paperInfo
     */
    public synchronized List<PaperInfo> getQuesBanks() {
        List<PaperInfo> paperInfos = new ArrayList<>();
        database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        // All QuesBanks rows are read in ascending ID order. includePaperType appears twice in the
        // select list, which changes nothing about which value each name lookup finds.
        Cursor cursor = database.rawQuery(
                "select Eductional,ID,includePaperType,includeQuesAblityLevel," +
                        "IncludeQuesCategoryTree,includePaperType,IsClose,OrderIndex," +
                        "QuesBank,Subject from QuesBanks order by ID asc", null);
        while (cursor.moveToNext()) {
            PaperInfo paperInfo = new PaperInfo();
            // Each column goes into a PaperInfo field under a different name: Eductional into
            // count, includePaperType into both subject and stage, includeQuesAblityLevel into
            // grade, IncludeQuesCategoryTree into publisher, IsClose into version, OrderIndex into
            // pageCount and Subject into total. A caller reading PaperInfo needs this mapping to
            // know which column a getter returns.
            paperInfo.setCount(cursor.getInt(cursor.getColumnIndex("Eductional")));
            paperInfo.setId(cursor.getInt(cursor.getColumnIndex("ID")));
            paperInfo.setSubject(cursor.getString(cursor.getColumnIndex("includePaperType")));
            paperInfo.setGrade(cursor.getString(cursor.getColumnIndex("includeQuesAblityLevel")));
            paperInfo.setPublisher(cursor.getString(cursor.getColumnIndex("IncludeQuesCategoryTree")));
            paperInfo.setStage(cursor.getString(cursor.getColumnIndex("includePaperType")));
            paperInfo.setVersion(cursor.getInt(cursor.getColumnIndex("IsClose")));
            paperInfo.setPageCount(cursor.getInt(cursor.getColumnIndex("OrderIndex")));
            paperInfo.setName(cursor.getString(cursor.getColumnIndex("QuesBank")));
            paperInfo.setTotal(cursor.getInt(cursor.getColumnIndex("Subject")));
            paperInfos.add(paperInfo);
        }
        cursor.close();
        database.close();
        return paperInfos;
    }
}
