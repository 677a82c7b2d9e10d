/*
 * Opens a per-user SQLite file at schema version 1. onCreate builds five tables for articles,
 * questions, downloads and two browsing histories. onUpgrade keeps the rows of four of those
 * tables by renaming them, recreating them through onCreate, and copying the data back.
 */
package com.callalio.xueyiwork.teacher.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ArticleTopicDatabaseHelper extends SQLiteOpenHelper {

	public ArticleTopicDatabaseHelper(Context context, String userCode) {
		// The file name is built from userCode; for example, "t100" gives "t100_database.db", so
		// each user's data lives in a separate file.
		super(context, userCode + "_database.db", null, 1);

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		System.out.println("创建数据库----------->");
		// IF NOT EXISTS lets onUpgrade call this while down still exists, so only the renamed
		// tables are recreated. ArticleID and ID are primary keys, so inserting a duplicate
		// conflicts. The history tables have no primary key, so repeated views are stored as
		// separate rows.
		db.execSQL("CREATE TABLE IF NOT EXISTS article(ChannelID int, ClassID int,"
				+ "ArticleID int not null primary key, Title varchar(20) not null, "
				+ "ClassName varchar(20),Intro Text, Content TEXT, AddTime varchar(20),  Hits varchar(10))");
		db.execSQL("CREATE TABLE IF NOT EXISTS topic(" + "BankID int, ID int not null primary key, "
				+ "QuesTitle varchar(100) not null ," + "QuesType int, QuesDiffGrade int, "
				+ "AddTimeOn datetime, QuesBody text, QuesAnswer text, QuesParse text)");
		db.execSQL("CREATE TABLE IF NOT EXISTS down(ID int, SoftID int not null primary key, "
				+ "CollectID int, ChannelID int,ChannelDir varchar(50), ClassID int, ChapterID int, NodeID int,"
				+ "ModuleID int, SpecialID int,"
				+ " SoftName varchar(100), FontColor varchar(20),FontType int, "
				+ "Prefixion varchar(50), "
				+ "SoftVersion varchar(100),Author varchar(100), AuthorID int, AreaID int, DemoUrl varchar(50),"
				+ "Keyword varchar(100), UpdateTime text,Editor varchar(50), Hits int, DayHits int,"
				+ "WeekHits int,MonthHits int, SoftSize int, Operating varchar(50),"
				+ "SoftType varchar(50), SoftLanguage varchar(20), CopyrightType varchar(10), RegUrl text,"
				+ "OnTop int, Hot int, Elite int, Passed verchar(10), SoftIntro text,"
				+ "SoftPicUrl varchar(50),DownLoadUrl varchar(50), SoftLevel varchar(20), SoftPoint int, SoftMoney int, "
				+ "Deleted int,Stars int, DecompressPassword varchar(50), "
				+ "LastHitTime text, IsHtml int, htmlFileUrl text,"
				+ "UploadFiles varchar(10),NoPass int, NoPassNum int, NoPasstxt varchar(20), Censor text, CensorTime text,"
				+ "UseServer int, FileAddress text, BackPoint int, BackPointRate int, BackMoney int,"
				+ "BackMoneyRate int,IsAward int, SelfElite int, SelfPoint int, SelfTime text, Path text,"
				+ "State int, User text, Url text, Pos int)");
		db.execSQL("CREATE TABLE IF NOT EXISTS history_article(ChannelID varchar(10), ClassID varchar(10),"
				+ "ArticleID varchar(10) not null, Title varchar(20) not null, "
				+ "ClassName varchar(20),Intro Text,Content text, ScanTime text ,AddTime text)");
		db.execSQL("CREATE TABLE IF NOT EXISTS history_topic(" + "BankID int, ID int not null, "
				+ "QuesTitle varchar(100) not null , QuesType int,"
				+ "QuesDiffGrade text, AddTime text , QuesBody text,QuesAnswer text, QuesParse text, ScanTime text )");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// This runs only when the version passed to super exceeds the stored version. Renaming
		// first frees the original names for onCreate. down is not renamed, so it is kept as it
		// is.
		db.execSQL("ALTER TABLE article RENAME TO temparticle");
		db.execSQL("ALTER TABLE topic RENAME TO temptopic");
		db.execSQL("ALTER TABLE history_article RENAME TO historyarticle");
		db.execSQL("ALTER TABLE history_topic RENAME TO historytopic");
		onCreate(db);
		// INSERT ... SELECT matches columns by position, not by name, so each select list must
		// follow the new table's column order. For example, history_article takes ScanTime before
		// AddTime because the table declares them in that order.
		db.execSQL("INSERT INTO article SELECT ChannelID, ClassID,"
				+ "ArticleID, Title, "
				+ "ClassName, Intro, Content, AddTime, Hits FROM temparticle");
		db.execSQL("INSERT INTO topic SELECT BankID, ID, "
				+ "QuesTitle, " + "QuesType, QuesDiffGrade, "
				+ "AddTimeOn, QuesBody, QuesAnswer, QuesParse FROM temptopic");
		db.execSQL("INSERT INTO history_article SELECT ChannelID, ClassID,"
				+ "ArticleID, Title, "
				+ "ClassName, Intro, Content, ScanTime, AddTime FROM historyarticle");
		db.execSQL("INSERT INTO history_topic SELECT BankID, ID, "
				+ "QuesTitle, " + "QuesType, QuesDiffGrade, "
				+ "AddTime, QuesBody, QuesAnswer, QuesParse, ScanTime "
				+ "FROM historytopic");
		// The temporary tables are dropped only after all four copies succeed; a failing statement
		// throws before reaching the drops.
		db.execSQL("DROP TABLE temparticle");
		db.execSQL("DROP TABLE temptopic");
		db.execSQL("DROP TABLE historyarticle");
		db.execSQL("DROP TABLE historytopic");

	}

}
