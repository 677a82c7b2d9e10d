/*
 * Keeps a local SQLite table of download records, one row per SoftID, recording name, state, file
 * path, size and catalogue details. Writers create or change rows (insertDown, addTask,
 * updateDown, updateState, updateSoftSize, updateSoftInfo), and readers turn rows back into
 * strings, numbers or a Soft object. Every public method is synchronized and does its own open,
 * work and close cycle on the db field. The State column ties the methods together:
 * getSoftIdsByState filters on it, and getSoft and addTask treat the value 5 specially.
 */
package com.callalio.xueyiwork.teacher.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.callalio.xueyiwork.teacher.bean.Soft;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载信息数据库操作类
 * （包含table：down，用于保存下载信息和状态信息）
 * 
 */
public class DownInfoDbHelper extends SQLiteOpenHelper{

	/**
	 * Schema version passed to SQLiteOpenHelper; raising it makes the framework call onUpgrade on
	 * databases created with a lower value.
	 */
	static final int VERSION = 1;
	static final String TABLE_NAME = "down";
	/**
	 * Handle for the current call only; it is reassigned on entry to each method and closed before
	 * that method returns, so it holds no state between calls.
	 */
	private SQLiteDatabase db;

	/***
	 * 构造函数
	 * 
	 * @param curContext
	 *            当前上下文
	 * @param dbName
	 *            数据库名（文件名）
	 */
	public DownInfoDbHelper(Context curContext, String dbName) {
		// The file name is derived from dbName, so "teacher" opens "teacher_database.db"; each
		// distinct dbName gets its own file and its own down table.
		super(curContext, dbName + "_database.db", null, VERSION);
	}

	/**
	 * 创建表
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

		System.out.println("创建数据库--DownInfoDBHelper-->");


		// SoftID is the not-null primary key, so a second insert with an existing SoftID fails
		// instead of adding a row; most other columns accept any type under SQLite's column
		// affinity.
		db.execSQL("CREATE TABLE IF NOT EXISTS down(" + "ID varchar(10), "
				+ "SoftID varchar(20) not null primary key, "
				+ "CollectID varchar(10), " 
				+ "ChannelID varchar(10),"
				+ "ChannelDir varchar(50), " 
				+ "ClassID varchar(10), "
				+ "ChapterID varchar(20), "
				+ "NodeID varchar(10),"
				+ "ModuleID varchar(10), "
				+ "SpecialID varchar(20), "
				+ "SoftName varchar(100), " 
				+ "FontColor varchar(20),"
				+ "FontType varchar(20), "
				+ "Prefixion varchar(50), "
				+ "SoftVersion varchar(100)," 
				+ "Author varchar(100), "
				+ "AuthorID varchar(20), "
				+ "AreaID varchar(10), "
				+ "DemoUrl varchar(50)," 
				+ "Keyword varchar(100), "
				+ "UpdateTime varchar(20),"
				+ "Editor varchar(50), "
				+ "Hits int, " 
				+ "DayHits varchar(10),"
				+ "WeekHits varchar(10),"
				+ "MonthHits varchar(10), "
				+ "SoftSize varchar(20), " 
				+ "Operating varchar(50),"
				+ "SoftType varchar(50), "
				+ "SoftLanguage varchar(20), "
				+ "CopyrightType varchar(10), " 
				+ "RegUrl varchar(20),"
				+ "OnTop int, "
				+ "Hot int, "
				+ "Elite int, "
				+ "Passed int, "
				+ "SoftIntro text," 
				+ "SoftPicUrl varchar(50),"
				+ "DownLoadUrl varchar(50), "
				+ "SoftLevel varchar(20), "
				+ "SoftPoint int, "
				+ "SoftMoney int, " 
				+ "Deleted int,"
				+ "Stars int, "
				+ "DecompressPassword varchar(50), "
				+ "LastHitTime varchar(20), "
				+ "IsHtml int,"
				+ "htmlFileUrl text, " 
				+ "UploadFiles varchar(10),"
				+ "NoPass int, "
				+ "NoPassNum int, "
				+ "NoPasstxt varchar(20), "
				+ "Censor text, " 
				+ "CensorTime varchar(20),"
				+ "UseServer int, "
				+ "FileAddress text, "
				+ "BackPoint int, "
				+ "BackPointRate int, " 
				+ "BackMoney int,"
				+ "BackMoneyRate int,"
				+ "IsAward int, "
				+ "SelfElite int, "
				+ "SelfPoint int, "
				+ "SelfTime varchar(20), " 
				+ "Path text,"
				+ "State int, "
				+ "User text, "
				+ "Url text, "
				+ "Pos int)");

	}

	/**
	 * 更新数据库使用
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The rename has to come before onCreate, because onCreate uses CREATE TABLE IF NOT EXISTS
		// and would skip creating the table while the old down table still had that name.
		db.execSQL("ALTER TABLE down RENAME TO tempdown");
		onCreate(db);

		// Copies every row by naming each column in schema order, so the select list must match
		// the new table's column order one for one.
		db.execSQL("INSERT INTO down SELECT "
				+ "ID, "
				+ "SoftID, "
				+ "CollectID, " 
				+ "ChannelID, "
				+ "ChannelDir, " 
				+ "ClassID, "
				+ "ChapterID, "
				+ "NodeID, "
				+ "ModuleID, "
				+ "SpecialID, "
				+ "SoftName, " 
				+ "FontColor, "
				+ "FontType, "
				+ "Prefixion, "
				+ "SoftVersion, " 
				+ "Author, "
				+ "AuthorID, "
				+ "AreaID, "
				+ "DemoUrl, " 
				+ "Keyword, "
				+ "UpdateTime, "
				+ "Editor, "
				+ "Hits, " 
				+ "DayHits, "
				+ "WeekHits, "
				+ "MonthHits, "
				+ "SoftSize, " 
				+ "Operating, "
				+ "SoftType, "
				+ "SoftLanguage, "
				+ "CopyrightType, " 
				+ "RegUrl, "
				+ "OnTop, "
				+ "Hot, "
				+ "Elite, "
				+ "Passed, "
				+ "SoftIntro, " 
				+ "SoftPicUrl, "
				+ "DownLoadUrl, "
				+ "SoftLevel, "
				+ "SoftPoint, "
				+ "SoftMoney, " 
				+ "Deleted, "
				+ "Stars, "
				+ "DecompressPassword, "
				+ "LastHitTime, "
				+ "IsHtml, "
				+ "htmlFileUrl, "
				+ "UploadFiles, "
				+ "NoPass, "
				+ "NoPassNum, "
				+ "NoPasstxt, "
				+ "Censor, " 
				+ "CensorTime, "
				+ "UseServer, "
				+ "FileAddress, "
				+ "BackPoint, "
				+ "BackPointRate, " 
				+ "BackMoney, "
				+ "BackMoneyRate, "
				+ "IsAward, "
				+ "SelfElite, "
				+ "SelfPoint, "
				+ "SelfTime, " 
				+ "Path, "
				+ "State, "
				+ "User, "
				+ "Url, "
				+ "Pos FROM tempdown");
				
	
		
		// Dropped only after the copy, so the old rows stay in tempdown until they have been moved
		// into the new down table.
		db.execSQL("DROP TABLE tempdown");
		
	}

	/**
	 * 插入一条纪录
	 * 
	 * @param softID
	 *            下载编号
	 * @param softName
	 *            下载名
	 * @param state
	 *            下载状态
	 * @param str
	 *            下载路径
	 * @param softIntro
	 *            简介
	 * @return true if success; false if fail.
	 */
	public synchronized boolean insertDown(String softID, String softName, int state, String str, String softIntro) {

		// Every method opens the database into the shared db field and closes it before returning.
		// The methods are synchronized, so a call waits until another has closed the handle.
		db = getWritableDatabase();
		// 要写入数据库的数据
		ContentValues newRow = new ContentValues();

		// Only these five columns are set; all other columns of the new row stay NULL until
		// updateSoftInfo or updateSoftSize fills them.
		newRow.put("SoftID", softID);
		newRow.put("SoftName", softName);
		newRow.put("State", state);
		newRow.put("Path", str);
		newRow.put("SoftIntro", softIntro);

		// insert returns the new row id, or -1 on failure, such as when a row with this SoftID
		// already exists.
		long i = db.insert("down", null, newRow);
		System.out.println("插入位置--->" + (i - 1));
		// A row id of 0 or less counts as failure, so the -1 from a rejected insert gives false.
		boolean result = i > 0;
		db.close();
		return result;
	}

	/**
	 * 更新数据库
	 * 
	 * @param softID
	 * @param softName
	 * @param state
	 * @param str
	 * @param softIntro
	 * @return 更新的行数，出错时为-1
	 */
	public synchronized int updateDown(String softID, String softName, int state, String str,
			String softIntro) {

		// SoftID is only used to find the row and is never changed here; when no row matches,
		// update returns 0, not -1.
		db = getWritableDatabase();
		// 要写入数据库的数据
		ContentValues newRow = new ContentValues();
		// Stays -1 only if an exception is thrown before update returns, so callers can tell an
		// error apart from "no matching row" (0).
		int result = -1;

		try {
			newRow.put("SoftName", softName);
			newRow.put("State", state);
			newRow.put("Path", str);
			newRow.put("SoftIntro", softIntro);

			result = db.update(TABLE_NAME, newRow, "SoftID = ?",
					new String[] { softID });

		} catch (Exception e) {

		}

		System.out.println(result + "swsss");

		db.close();

		return result;
	}
	
	/**
	 * 获得指定状态的下载记录
	 * @param state 下载的状态
	 * 
	 * @return "编号|名称|状态|扩展名"形式的字符串列表
	 */
	public synchronized List<String> getSoftIdsByState(int state){
		
		this.db = getWritableDatabase();
		// Returns one string per row in the given state; with no matching rows the list is empty
		// but not null.
		Cursor c = db.rawQuery("SELECT * FROM down where State=?",
				new String[] { String.valueOf(state) });
		List<String> list = new ArrayList<String>();
		while (c.moveToNext()) {
			String softID = c.getString(c.getColumnIndex("SoftID"));
			String softName = c.getString(c.getColumnIndex("SoftName"));
			String softState = "" + c.getInt(c.getColumnIndex("State"));
			String str = c.getString(c.getColumnIndex("Path"));
			// Takes the text after the last dot as the extension only when the dot is not the
			// first character, so "Lesson.doc" with ID 12 and state 3 gives "12|Lesson|3|doc".
			if(str!=null&&str.lastIndexOf(".")>0){
				str = softID + "|" + softName + "|" + softState + "|"+ str.substring(str.lastIndexOf(".")+1);
				list.add(str);
			}else{
				// A null Path, a Path without a dot, or one whose only dot is first (".doc") falls
				// back to the extension "d".
				String path = softID + "|" + softName + "|" + softState + "|"+ "d";
				list.add(path);
			}
			
			System.out.println("s2--------------------->" + softName);
		}
		c.close();
		db.close();
		
		return list;
	}
	
	/**
	 * 依据softId判断下载记录是否存在
	 * 
	 * @param softId
	 * 
	 * @return 是否存在
	 */
	public synchronized boolean hasSoft(String softId) {
		// Checks only whether the query returns any row, so the answer is true whenever a record
		// with this SoftID exists, whatever its state.
		boolean result = false;
		this.db = getWritableDatabase();
		Cursor c = db.rawQuery("select * from down where SoftID = ?",
				new String[] { softId });
		if (c.moveToNext()) {

			System.out.println("下载数据库--->" + c.getCount());

			c.close();
			db.close();
			result =  true;
		} else {
			System.out.println("下载数据库--->" + c.getCount());

			c.close();
			db.close();
			result = false;
		}
		
		return result;
	}
	
	/**
	 * 依据softId获得下载状态
	 * @param softId
	 * @return 下载状态，无记录时为0
	 */
	public synchronized int getState(String softId) {
		// A missing record and a record stored with State 0 both give 0, so callers cannot tell
		// the two apart from the return value.
		int state = 0;
		this.db = getWritableDatabase();
		Cursor c = db.rawQuery("select * from down where SoftID = ?",
				new String[] { softId });
		if (c.getCount() == 0) {
			c.close();
			db.close();
			state = 0;
		} else {

			c.moveToNext();
			state = c.getInt(c.getColumnIndex("State"));
			c.close();
			db.close();
		}
		return state;
	}
	
	/**
	 * 获得一个下载的对象
	 * @param softId
	 * @return 下载的对象
	 */
	public synchronized Soft getSoft(String softId){
		
		this.db = getWritableDatabase();
		Cursor c = db.rawQuery("SELECT * FROM down where SoftID=?", 
				new String[]{softId});
		// When no row matches, the new Soft is returned with whatever default field values the
		// Soft class gives it.
		Soft soft = new Soft();
		// SoftID is the primary key, so this loop runs at most once.
		while(c.moveToNext()){
			soft.softTitle = c.getString(c.getColumnIndex("SoftName"));
			soft.softVersion = c.getString(c.getColumnIndex("SoftVersion"));
			soft.softType = c.getString(c.getColumnIndex("SoftType"));
			soft.softLanguage = c.getString(c.getColumnIndex("SoftLanguage"));
			soft.softIntro = c.getString(c.getColumnIndex("SoftIntro"));

			// For state 5 SoftSize is returned as stored; otherwise it is divided by 1024 with
			// integer division, so 2048000 becomes "2000". getInt converts the text written by
			// updateSoftSize into a number.
			if(c.getInt(c.getColumnIndex("State"))==5){
				soft.softsize = c.getInt(c.getColumnIndex("SoftSize")) +"";
			}
			else{
				soft.softsize = c.getInt(c.getColumnIndex("SoftSize")) /1024 +"" ;
			}
			// softPay is left unset when Passed is NULL; otherwise the text "true" gives "u", then
			// SoftMoney 8 gives "$8", then SoftPoint 3 gives "p3", and anything else gives "f".
			if(c.getString(c.getColumnIndex("Passed"))!=null){
				if (c.getString(c.getColumnIndex("Passed")).equals("true")) {
					soft.softPay = "u";
				} else if (c.getInt(c.getColumnIndex("SoftMoney")) > 0) {
					soft.softPay = "$" + c.getInt(c.getColumnIndex("SoftMoney"));
				} else if (c.getInt(c.getColumnIndex("SoftPoint")) > 0) {
					soft.softPay = "p" + c.getInt(c.getColumnIndex("SoftPoint"));
				} else {
					soft.softPay = "f";
				}
			}
		}
		c.close();
		db.close();
		return soft;
	}
	
	/**
	 * 更新下载状态
	 * @param SoftID
	 * @param state
	 */
	public synchronized void updateState(String SoftID, int state) {

		this.db = getWritableDatabase();
		ContentValues updateRow = new ContentValues();
		updateRow.put("State", state);
		db.update(TABLE_NAME, updateRow, "SoftID = ?",
				new String[] { SoftID });
		db.close();

	}

	/**
	 * 保存被删除的下载任务：记录标为状态5（可重新下载）
	 * @param softId
	 * @param softName
	 * @param fileExt 扩展名
	 */
	public synchronized void addTask(String softId, String softName, String fileExt) {
		this.db = getWritableDatabase();
		ContentValues row = new ContentValues();
		row.put("SoftName", softName);
		row.put("State", 5);
		// Tries an update first and inserts only when no row had this SoftID, so calling it twice
		// for one ID keeps one row and sets it back to state 5.
		if (db.update(TABLE_NAME, row, "SoftID = ?", new String[] { softId }) == 0) {
			row.put("SoftID", softId);
			// Path is built only for new rows, so getSoftIdsByState later gets fileExt back as the
			// extension: softName "Lesson" with fileExt "doc" is stored as "Lesson.doc".
			row.put("Path", softName + "." + fileExt);
			db.insert(TABLE_NAME, null, row);
		}
		db.close();
	}
	
	/***
	 * 删除下载记录
	 * 
	 * @param softId
	 * @return 删除的行数
	 */
	public synchronized int deleteSoft(String softId, String path, String url) {
		this.db = getWritableDatabase();
		// Matches on SoftID alone; the return value is the number of rows removed, which is 0 or 1
		// because SoftID is the primary key.
		int result = db.delete("down", "SoftID=?", new String[] { softId });
		db.close();
		return result;
	}
	
	/**
	 * 更新下载文件的实际大小
	 * @param SoftID
	 * @param size
	 */
	public synchronized void updateSoftSize(String SoftID, long size) {

		this.db = getWritableDatabase();
		ContentValues updateRow = new ContentValues();
		// The long is stored as its decimal text, such as "2048", which getSoftSize later reads
		// back as a string.
		updateRow.put("SoftSize", size+"");
		db.update(TABLE_NAME, updateRow, "SoftID = ?",
				new String[] { SoftID });
		db.close();
	}
	
	/**
	 *  获取下载文件大小
	 * @param id
	 * @return 下载文件大小，无记录时为0
	 */
	public synchronized long getSoftSize(String id) {

		// Returns early without opening the database, so a null or empty id never runs a query.
		if (id == null || id.equals("")) {
			return 0;
		}

		// 等待其他操作关闭数据库: synchronized, like every method that opens db
		this.db = getWritableDatabase();
		// This first query only checks that the table has any row; when it is empty, softSize
		// keeps "0" and the second query is never run.
		Cursor c = db
				.rawQuery("SELECT * FROM " + TABLE_NAME, null);
		String softSize = "0";
		if (c.moveToFirst()) {
			c.close();
			c = db.rawQuery("SELECT * FROM down where SoftID=?",
					new String[] { id });

			// Reads at most one row and breaks either way; a NULL SoftSize leaves the default "0".
			while (true) {
				if (c.moveToNext()) {
					if (c.getString(c.getColumnIndex("SoftSize")) != null) {
						softSize = c.getString(c.getColumnIndex("SoftSize"));
					}
					break;
				} else
					break;
			}
		}

		c.close();
		db.close();
		// Parses the stored text, so "2048" gives 2048 and an empty table or missing record gives
		// 0.
		return Integer.parseInt(softSize);

	}
	
	/**
	 * 更新下载的软件的信息
	 * @param postStrings
	 * @return 更新的行数，出错时为-1
	 */
	public synchronized int updateSoftInfo(String[] postStrings) {
		db = getWritableDatabase();
		// 要写入数据库的数据
		ContentValues newRow = new ContentValues();
		// Any exception inside the try, such as a non-numeric field or a too-short array, skips
		// the update and leaves -1.
		int result = -1;

		try {

			// Fields are read by position starting at index 1, and the row is matched with the raw
			// postStrings[1] text while SoftID is written as its parsed int.
			newRow.put("SoftID", Integer.parseInt(postStrings[1]));
			newRow.put("CollectID", Integer.parseInt(postStrings[2]));
			newRow.put("ChannelID", Integer.parseInt(postStrings[3]));
			newRow.put("ChannelDir", postStrings[4]);
			newRow.put("ClassID", Integer.parseInt(postStrings[5]));
			newRow.put("ChapterID", Integer.parseInt(postStrings[6]));
			newRow.put("NodeID", Integer.parseInt(postStrings[7]));
			// An empty string at index 8 or 9 leaves ModuleID or SpecialID unchanged instead of
			// failing in Integer.parseInt.
			if(!postStrings[8].equals(""))
				newRow.put("ModuleID", Integer.parseInt(postStrings[8]));
			if(!postStrings[9].equals(""))
				newRow.put("SpecialID", Integer.parseInt(postStrings[9]));
            newRow.put("SoftName", postStrings[10]);
            newRow.put("FontColor", postStrings[11]);
            newRow.put("FontType", Integer.parseInt(postStrings[12]));
            newRow.put("Prefixion", postStrings[13]);
            newRow.put("SoftVersion", postStrings[14]);
            newRow.put("Author", postStrings[15]);
            newRow.put("AuthorID", Integer.parseInt(postStrings[16]));
            newRow.put("AreaID", Integer.parseInt(postStrings[17]));
            newRow.put("DemoUrl", postStrings[18]);
            newRow.put("Keyword", postStrings[19]);
            newRow.put("UpdateTime", postStrings[20]);
            newRow.put("Editor", postStrings[21]);
            newRow.put("Hits", Integer.parseInt(postStrings[22]));
            newRow.put("DayHits", Integer.parseInt(postStrings[23]));
            newRow.put("WeekHits", Integer.parseInt(postStrings[24]));
            newRow.put("MonthHits", Integer.parseInt(postStrings[25]));
            newRow.put("SoftSize", Integer.parseInt(postStrings[26]));
            newRow.put("Operating", postStrings[27]);
            newRow.put("SoftType", postStrings[28]);
            newRow.put("SoftLanguage", postStrings[29]);
            newRow.put("CopyrightType", postStrings[30]);
            newRow.put("RegUrl", postStrings[31]);
            // Boolean.parseBoolean gives true only for "true" in any letter case and false for
            // anything else, including null, so these flags never throw.
            newRow.put("OnTop", Boolean.parseBoolean(postStrings[32]));
            newRow.put("Hot", Boolean.parseBoolean(postStrings[33]));
            newRow.put("Elite", Boolean.parseBoolean(postStrings[34]));
            // Passed is stored as the raw string, which is what getSoft compares with "true" to
            // choose the "u" pay mark.
            newRow.put("Passed", postStrings[35]);
            newRow.put("SoftPicUrl", postStrings[37]);
            newRow.put("DownLoadUrl", postStrings[38]);
            newRow.put("SoftLevel", postStrings[39]);
            newRow.put("SoftPoint",Integer.parseInt(postStrings[40]));
            newRow.put("SoftMoney", Integer.parseInt(postStrings[41]));
            newRow.put("Deleted", Boolean.parseBoolean(postStrings[42]));
            newRow.put("Stars", Integer.parseInt(postStrings[43]));
            newRow.put("DecompressPassword", postStrings[44]);
            newRow.put("LastHitTime", postStrings[45]);
            newRow.put("IsHtml", Boolean.parseBoolean(postStrings[46]));
            newRow.put("HtmlFileUrl", postStrings[47]);
            newRow.put("UploadFiles", postStrings[48]);
            newRow.put("NoPass", Boolean.parseBoolean(postStrings[49]));
            newRow.put("NoPassNum", Integer.parseInt(postStrings[50]));
            newRow.put("NoPasstxt", postStrings[51]);
            newRow.put("Censor", postStrings[52]);
            newRow.put("CensorTime", postStrings[53]);
            newRow.put("UseServer", Boolean.parseBoolean(postStrings[54]));
            newRow.put("FileAddress", postStrings[55]);
            newRow.put("BackPoint", Integer.parseInt(postStrings[56]));
            newRow.put("BackPointRate", Integer.parseInt(postStrings[57]));
            newRow.put("BackMoney", Integer.parseInt(postStrings[58]));
            newRow.put("BackMoneyRate", Integer.parseInt(postStrings[59]));
            newRow.put("IsAward", Integer.parseInt(postStrings[60]));
            newRow.put("SelfElite", Boolean.parseBoolean(postStrings[61]));
            newRow.put("SelfPoint", Integer.parseInt(postStrings[62]));
            newRow.put("SelfTime", postStrings[63]);
			// Returns the number of rows changed, or 0 when no record has this SoftID; the row
			// must already exist, because nothing is inserted here.
			result = db.update(TABLE_NAME, newRow, "SoftID = ?",
					new String[] { postStrings[1] });

		} catch (Exception e) {

		}

		System.out.println(result + "swsss");
		// These logs run outside the try, so postStrings must have at least 37 entries, or the
		// exception reaches the caller before db.close runs.
		Log.i("softIntro[36]---->", postStrings[36]);
		Log.i("softIntro[10]---->", postStrings[10]);
		db.close();

		return result;

	}
	
}
