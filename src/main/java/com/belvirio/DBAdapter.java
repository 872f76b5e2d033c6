/*
 * Keeps the app's local SQLite data as a static helper over a single database file with 24 tables.
 * init builds one shared SQLiteOpenHelper, and every other method calls open() to reach the
 * writable database. The Add_ methods insert one row of string values, the update and delete
 * methods match rows by a column value, and getData runs any SQL and hands back a Cursor. init
 * must run before any other call, because open() dereferences the shared helper. Raising the
 * version drops every table listed in ALL_TABLES and recreates the schema, so any stored rows are
 * lost.
 */
package com.belvirio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * All members are static, so every caller in the process shares the one helper and the same open
 * database.
 */
public class DBAdapter {

	public static final String LOG_TAG 			="DBAdapter";
	public static final String DATABASE_NAME 	="DB_gujarati_apps";
	/**
	 * Changing this number makes the helper call onUpgrade on the next open, and onUpgrade wipes
	 * all data.
	 */
	public static final int DATABASE_VERSION 	=3;
	public static final boolean DEBUG = true;
	/**
	 * Matches the "_id integer primary key autoincrement" column that every CREATE statement below
	 * declares.
	 */
	public static final String KEY_ID="_id";
	
	/**
	 * Inserts and deletes use these constants, but the CREATE strings spell the table names
	 * literally. Renaming one side without the other sends writes to a table that doesn't exist.
	 */
	public static final String TABLE_POST_CAT 	="tbl_post_cat";
	public static final String TABLE_POST 		="tbl_post";
	public static final String TABLE_NEWS_CAT 	="tbl_news_cat";
	public static final String TABLE_NEWS 		="tbl_news";
	public static final String TABLE_CONTEST 	="tbl_contest";
	public static final String TABLE_STATICPAGE ="tbl_staticpage";
	public static final String TABLE_APNUGUJARAT="tbl_apnugujarat";
	public static final String TABLE_BANNER 	="tbl_banner";
	public static final String TABLE_LIKE 	    ="tbl_like";
	public static final String TABLE_PROFILE 	="tbl_profile";
	public static final String TABLE_POST_GALLERY="tbl_post_gallery";
	public static final String TABLE_TOURISM 	="tbl_tourism";
	public static final String TABLE_CITY 		="tbl_city";
	public static final String TABLE_TYPE 		="tbl_type";
	public static final String TABLE_HOSPITAL 	="tbl_hospital";
	/**
	 * The stored name is tbl_add, which is the name CREATE_ADD_BACK uses, not one that follows the
	 * constant's name.
	 */
	public static final String TABLE_ADD_BACK 	="tbl_add";
	public static final String TABLE_MOVIE 	    ="tbl_movie";
	public static final String TABLE_MOVIE_SCREEN 	    ="tbl_movie_screen";
	public static final String TABLE_MOVIE_SHOW 	    ="tbl_movie_show";
	public static final String TABLE_TV_CHANNEL 	    ="tbl_tv_channel";
	public static final String TABLE_TV_CHANNEL_DATE 	    ="tbl_tv_channel_date";
	/**
	 * These last three table names have no "tbl_" prefix. Their CREATE strings use the same bare
	 * names.
	 */
	public static final String TABLE_TV_SCHEDULE 	    ="tv_channel_schedule";
	public static final String TABLE_TRAIN_DETAIL 	    ="train_detail";
	public static final String TABLE_TRAIN_DETAIL_TEMP 	    ="train_detail_temp";
	
	// data base;
	private static DataBaseHelper DBHelper = null;

	/**
	 * Protected and empty, since nothing here needs an instance.
	 */
	protected DBAdapter() {
		// Left blank, use as a companion class
	}

	/**
	 * Only the first call creates the helper. Later calls, even with a different context, are
	 * ignored. The null check is not synchronized, so init is expected to run once before other
	 * threads use the class.
	 */
	public static void init(Context context) {
		if (DBHelper == null) {
			Log.i(LOG_TAG, context.toString());
			DBHelper = new DataBaseHelper(context);
		}
	}

	/**
	 * SQLiteOpenHelper caches the database it opens, so repeated calls return the same connection.
	 * The first call is the one that runs onCreate or onUpgrade. The database is never closed in
	 * this class.
	 */
	private static synchronized SQLiteDatabase open() throws SQLException {
		return DBHelper.getWritableDatabase();
	}

	// ---insert a Profile---
	public static void Add_Profile(String name,String mobile,String city,String bdate,String noti_news,String noti_quotes,String noti_health,String noti_ent,String regid) 
	{
		// SQLiteDatabase.insert catches SQL errors and returns -1 instead of throwing. Because
		// that result isn't returned, callers can't tell whether the row was written. The name
		// column is declared integer, so a numeric-looking string such as "123" is stored as the
		// integer 123 by SQLite affinity.
		SQLiteDatabase db = open();
		ContentValues cVal = new ContentValues();
		cVal.put("name", name);
		cVal.put("mobile", mobile);
		cVal.put("city", city);
		cVal.put("bdate", bdate);
		cVal.put("noti_news", noti_news);
		cVal.put("noti_quotes", noti_quotes);
		cVal.put("noti_health", noti_health);
		cVal.put("noti_ent", noti_ent);
		cVal.put("regid", regid);
		db.insert(TABLE_PROFILE,null, cVal);
	};
	
	/**
	 * Each call appends a new row, and a row with the same server value is not replaced.
	 * Refreshing the list without duplicates means clearing the table with DeleteTables first.
	 * Add_News and Add_Tourism write the same eleven columns to their own tables.
	 */
	public static void Add_Post(String server,String cid,String name,String desc,String up_pro_img,String pdate,String plike,String type,String video_url,String source,String noti) 
	{
		SQLiteDatabase db = open();
		ContentValues cVal = new ContentValues();
		cVal.put("server", server);
		cVal.put("cid", cid);
		cVal.put("name", name);
		cVal.put("desc", desc);
		cVal.put("up_pro_img", up_pro_img);
		cVal.put("pdate", pdate);
		cVal.put("plike", plike);
		cVal.put("type", type);
		cVal.put("video_url", video_url);
		cVal.put("source", source);
		cVal.put("noti", noti);
		
		db.insert(TABLE_POST,null, cVal);
	};
	/**
	 * tbl_post_cat declares name NOT NULL, so a null name makes the insert fail and return -1 with
	 * no row written. tbl_news_cat has the same rule.
	 */
	public static void Add_PostCat(String server,String name) 
	{
		SQLiteDatabase db = open();
		ContentValues cVal = new ContentValues();
		cVal.put("server", server);
		cVal.put("name", name);
		db.insert(TABLE_POST_CAT,null, cVal);
	};
	
	/**
	 * In tbl_add, name, website, up_pro_img and both exit-status columns are NOT NULL. A null for
	 * any one of them causes no row to be inserted.
	 */
	public static void Add_Add(String server,String name,String website,String up_pro_img,String main_exit_status,String detail_exit_status) 
	{
		SQLiteDatabase db = open();
		ContentValues cVal = new ContentValues();
		cVal.put("server", server);
		cVal.put("name", name);
		cVal.put("website", website);
		cVal.put("up_pro_img", up_pro_img);
		cVal.put("main_exit_status", main_exit_status);
		cVal.put("detail_exit_status", detail_exit_status);
		db.insert(TABLE_ADD_BACK,null, cVal);
	};
	
	public static void Add_Post_Gallery(String server,String up_pro_img) 
	{
		SQLiteDatabase db = open();
		ContentValues cVal = new ContentValues();
		cVal.put("server", server);
		cVal.put("up_pro_img", up_pro_img);
		db.insert(TABLE_POST_GALLERY,null, cVal);
	};
	
	public static void Add_NewsCat(String server,String name) 
	{
		SQLiteDatabase db = open();
		ContentValues cVal = new ContentValues();
		cVal.put("server", server);
		cVal.put("name", name);
		db.insert(TABLE_NEWS_CAT,null, cVal);
	};
	
	/**
	 * Writes the same server and name pair as Add_Type, Add_Screen and Add_Movie. Only the target
	 * table differs, and none of those tables requires name.
	 */
	public static void Add_City(String server,String name) 
	{
		SQLiteDatabase db = open();
		ContentValues cVal = new ContentValues();
		cVal.put("server", server);
		cVal.put("name", name);
		db.insert(TABLE_CITY,null, cVal);
	};
	public static void Add_Type(String server,String name) 
	{
		SQLiteDatabase db = open();
		ContentValues cVal = new ContentValues();
		cVal.put("server", server);
		cVal.put("name", name);
		db.insert(TABLE_TYPE,null, cVal);
	};
	
	public static void Add_Screen(String server,String name) 
	{
		SQLiteDatabase db = open();
		ContentValues cVal = new ContentValues();
		cVal.put("server", server);
		cVal.put("name", name);
		db.insert(TABLE_MOVIE_SCREEN,null, cVal);
	};
	public static void Add_Movie(String server,String name) 
	{
		SQLiteDatabase db = open();
		ContentValues cVal = new ContentValues();
		cVal.put("server", server);
		cVal.put("name", name);
		db.insert(TABLE_MOVIE,null, cVal);
	};
	/**
	 * city, mid, cid and sid have integer affinity here. Numeric strings such as "3" are stored as
	 * integers, so they compare and sort as numbers.
	 */
	public static void Add_Movie_show(String server,String city,String mid,String cid,String sid,String show_time) 
	{
		SQLiteDatabase db = open();
		ContentValues cVal = new ContentValues();
		cVal.put("server", server);
		cVal.put("city", city);
		cVal.put("mid", mid);
		cVal.put("cid", cid);
		cVal.put("sid", sid);
		cVal.put("show_time", show_time);
		db.insert(TABLE_MOVIE_SHOW,null, cVal);
	};
    /**
     * dt_id and channel have integer affinity, while time and date are kept as the text given.
     */
    public static void Add_tv_channel_schedule(String server,String dt_id,String channel,String name,String type,String time,String date) 
	
	{
		SQLiteDatabase db = open();
		ContentValues cVal = new ContentValues();
		cVal.put("server", server);
		cVal.put("dt_id", dt_id);
		cVal.put("channel", channel);
		cVal.put("name", name);
		cVal.put("type", type);
		cVal.put("time", time);
		cVal.put("date", date);
		db.insert(TABLE_TV_SCHEDULE,null, cVal);
	}
	public static void Add_tv_channel(String server,String type,String name,String up_pro_img) 
	{
		SQLiteDatabase db = open();
		ContentValues cVal = new ContentValues();
		cVal.put("server", server);
		cVal.put("type", type);
		cVal.put("name", name);
		cVal.put("up_pro_img", up_pro_img);
		db.insert(TABLE_TV_CHANNEL,null, cVal);
	};
	
	/**
	 * Uses the same column layout as Add_tv_channel, but writes to tbl_tv_channel_date.
	 */
	public static void Add_tv_channel_date(String server,String type,String name,String up_pro_img) 
	{
		SQLiteDatabase db = open();
		ContentValues cVal = new ContentValues();
		cVal.put("server", server);
		cVal.put("type", type);
		cVal.put("name", name);
		cVal.put("up_pro_img", up_pro_img);
		db.insert(TABLE_TV_CHANNEL_DATE,null, cVal);
	};
	public static void Add_News(String server,String cid,String name,String desc,String up_pro_img,String pdate,String plike,String type,String video_url,String source,String noti) 
	{
		SQLiteDatabase db = open();
		ContentValues cVal = new ContentValues();
		cVal.put("server", server);
		cVal.put("cid", cid);
		cVal.put("name", name);
		cVal.put("desc", desc);
		cVal.put("up_pro_img", up_pro_img);
		cVal.put("pdate", pdate);
		cVal.put("plike", plike);
		cVal.put("type", type);
		cVal.put("video_url", video_url);
		cVal.put("source", source);
		cVal.put("noti", noti);
		
		db.insert(TABLE_NEWS,null, cVal);
	};
	/**
	 * Uses the same eleven columns as Add_Post, which is why addLike can update plike here by
	 * server as well.
	 */
	public static void Add_Tourism(String server,String cid,String name,String desc,String up_pro_img,String pdate,String plike,String type,String video_url,String source,String noti) 
	{
		SQLiteDatabase db = open();
		ContentValues cVal = new ContentValues();
		cVal.put("server", server);
		cVal.put("cid", cid);
		cVal.put("name", name);
		cVal.put("desc", desc);
		cVal.put("up_pro_img", up_pro_img);
		cVal.put("pdate", pdate);
		cVal.put("plike", plike);
		cVal.put("type", type);
		cVal.put("video_url", video_url);
		cVal.put("source", source);
		cVal.put("noti", noti);
		
		db.insert(TABLE_TOURISM,null, cVal);
	};
	
	/**
	 * The four options and the answer are stored as plain text. Nothing checks that the answer is
	 * one of the options.
	 */
	public static void Add_Contest(String server,String question,String opt1,String opt2,String opt3,String opt4,String answer,String pdate,String up_pro_img) 
	{
		SQLiteDatabase db = open();
		ContentValues cVal = new ContentValues();
		cVal.put("server", server);
		cVal.put("question", question);
		cVal.put("opt1", opt1);
		cVal.put("opt2", opt2);
		cVal.put("opt3", opt3);
		cVal.put("opt4", opt4);
		cVal.put("answer", answer);
		cVal.put("pdate", pdate);
		cVal.put("up_pro_img", up_pro_img);
		
		db.insert(TABLE_CONTEST,null, cVal);
	};
	
	public static void Add_Staticpage(String server,String name,String desc) 
	{
		SQLiteDatabase db = open();
		ContentValues cVal = new ContentValues();
		cVal.put("server", server);
		cVal.put("name", name);
		cVal.put("desc", desc);
		db.insert(TABLE_STATICPAGE,null, cVal);
	};
	
	/**
	 * rank has integer affinity, so "10" is stored as 10. Ordering by rank then puts it after 9
	 * instead of before 2, as a text sort would.
	 */
	public static void Add_ApnuGujarat(String server,String name,String desc,String rank) 
	{
		SQLiteDatabase db = open();
		ContentValues cVal = new ContentValues();
		cVal.put("server", server);
		cVal.put("name", name);
		cVal.put("desc", desc);
		cVal.put("rank", rank);
		db.insert(TABLE_APNUGUJARAT,null, cVal);
	};
	
	public static void Add_Banner(String server,String name,String up_pro_img,String website,String menu) 
	{
		SQLiteDatabase db = open();
		ContentValues cVal = new ContentValues();
		cVal.put("server", server);
		cVal.put("name", name);
		cVal.put("up_pro_img", up_pro_img);
		cVal.put("website", website);
		cVal.put("menu", menu);
		db.insert(TABLE_BANNER,null, cVal);
	};
	/**
	 * No unique constraint exists on postid and type, so calling this twice stores two rows.
	 * deleteLike removes all matching rows at once.
	 */
	public static void Add_Like(String postid,String type) 
	{
		SQLiteDatabase db = open();
		ContentValues cVal = new ContentValues();
		cVal.put("postid", postid);	
		cVal.put("type", type);	
		db.insert(TABLE_LIKE,null, cVal);
	};
	
	/**
	 * Latitude and longitude are kept as text columns. Any numeric use needs a cast or a parse by
	 * the reader.
	 */
	public static void Add_Hospital(String server,String name,String address,String contact_no1,String contact_no2,String email,String website,String latitude,String longitude) 
	{
		SQLiteDatabase db = open();
		ContentValues cVal = new ContentValues();
		cVal.put("server", server);
		cVal.put("name", name);
		cVal.put("address", address);
		cVal.put("contact_no1", contact_no1);
		cVal.put("contact_no2", contact_no2);
		cVal.put("email", email);
		cVal.put("website", website);
		cVal.put("latitude", latitude);
		cVal.put("longitude", longitude);
		db.insert(TABLE_HOSPITAL,null, cVal);
	};
	
	/**
	 * There is one text column per weekday, followed by the route. train_no and train_name have
	 * integer affinity, so a numeric train number is stored as an integer while a non-numeric name
	 * stays text.
	 */
	public static void Add_train_detail(String server,String train_no,String train_name,String dep_time,String arr_time,String mon,String tue,
			                String wed,String thu,String fri,String sat,String sun,String route) 
	{
		SQLiteDatabase db = open();
		ContentValues cVal = new ContentValues();
		cVal.put("server", server);
		cVal.put("train_no", train_no);
		cVal.put("train_name", train_name);
		cVal.put("dep_time", dep_time);
		cVal.put("arr_time", arr_time);
		cVal.put("mon", mon);
		cVal.put("tue", tue);
		cVal.put("wed", wed);
		cVal.put("thu", thu);
		cVal.put("fri", fri);
		cVal.put("sat", sat);
		cVal.put("sun", sun);
		cVal.put("route", route);
		db.insert(TABLE_TRAIN_DETAIL,null, cVal);
	};
	

	/**
	 * Writes the same thirteen columns as Add_train_detail, but into train_detail_temp.
	 * Delete_train_detail_fev removes these rows by server.
	 */
	public static void Add_train_detail_fev(String server,String train_no,String train_name,String dep_time,String arr_time,String mon,String tue,
            String wed,String thu,String fri,String sat,String sun,String route) 
     {
			SQLiteDatabase db = open();
			ContentValues cVal = new ContentValues();
			cVal.put("server", server);
			cVal.put("train_no", train_no);
			cVal.put("train_name", train_name);
			cVal.put("dep_time", dep_time);
			cVal.put("arr_time", arr_time);
			cVal.put("mon", mon);
			cVal.put("tue", tue);
			cVal.put("wed", wed);
			cVal.put("thu", thu);
			cVal.put("fri", fri);
			cVal.put("sat", sat);
			cVal.put("sun", sun);
			cVal.put("route", route);
			db.insert(TABLE_TRAIN_DETAIL_TEMP,null, cVal);
	};
	
	
	
	
	/**
	 * The table name goes straight to delete, and the null where clause removes every row. The
	 * table itself and its schema stay in place.
	 */
	public static void DeleteTables(String tbl_name)
	{
		SQLiteDatabase db = open();
		db.delete(tbl_name,null,null);
	}
	
	
	
	/**
	 * Any exception is swallowed and null is returned, so callers must check for null before
	 * reading. A returned Cursor belongs to the caller, who has to close it.
	 */
	public static Cursor getData(String query) {
		Cursor cursor=null;
		try {
			 cursor = open().rawQuery(query, null);
		} catch (Exception e) {
			Log.d("", "");
		}
		return cursor;
	}
	public static void Delete_train_detail_fev(String server)
	{
		 SQLiteDatabase db = open();
		 // delete returns the number of rows removed. A server value with no match simply deletes
		 // nothing.
		 long l=db.delete(TABLE_TRAIN_DETAIL_TEMP,"server" + "=?",new String[]{server});
	}
	
	public static void deleteLike(String postid,String type)
	{
		SQLiteDatabase db = open();
		 // Both postid and type must match, so a like stored under another type is left alone.
		 long l=db.delete(TABLE_LIKE,"postid" + "=? AND "+"type"+"=?",new String[]{postid,type});
	}
	
	
	 /**
	  * Despite the name, this adds no row. It overwrites the plike column with ans on every row of
	  * tbl_name whose server equals the argument. Only tables with both server and plike columns
	  * work here, such as tbl_post, tbl_news and tbl_tourism. For example,
	  * addLike("42","tbl_post","7") sets plike to "7" on post rows with server 42. The text "42"
	  * still matches because that server column has integer affinity.
	  */
	 public static void  addLike(String server,String tbl_name,String ans)
	 {
		 SQLiteDatabase db = open();
		 ContentValues cVal = new ContentValues();
		 cVal.put("plike",ans);
		 db.update(tbl_name,cVal,"server" + "=?",new String[]{server});
	 }
	
	 // regid identifies the profile row and is not itself updated
	 public static void  UpdateProfile(String name,String mobile,String city,String bdate,String noti_news,String noti_quotes,String noti_health,String noti_ent,String regid)
	 {
		 SQLiteDatabase db = open();
		 ContentValues cVal = new ContentValues();
		 cVal.put("name", name);
		 cVal.put("mobile", mobile);
			cVal.put("city", city);
			cVal.put("bdate", bdate);
			cVal.put("noti_news", noti_news);
			cVal.put("noti_quotes", noti_quotes);
			cVal.put("noti_health", noti_health);
			cVal.put("noti_ent", noti_ent);
		 db.update(TABLE_PROFILE,cVal,"regid" + "=?",new String[]{regid});
	 }
	 
	
	/**
	 * "if not exists" lets onCreate run again after onUpgrade has dropped tables without failing
	 * on a table that survived. server is integer here but text in several other tables, so
	 * comparisons against it follow different affinity rules per table.
	 */
	private static final String CREATE_POST ="create table if not exists tbl_post(" +
			"_id integer primary key autoincrement," +
			"server integer null," +
			"cid text null ," +
			"name text null," +
			"desc text null," +
			"up_pro_img text null," +
			"pdate text null," +
			"plike text null," +
			"type text null," +
			"video_url text null," +
			"source text null," +
			"noti text null" +
			");";
	
	/**
	 * Its NOT NULL columns are why Add_Add rejects null arguments. In the other tables most
	 * columns accept null.
	 */
	private static final String CREATE_ADD_BACK ="create table if not exists tbl_add(" +
			"_id integer primary key autoincrement," +
			"server text null," +
			"name text not null," +
			"website text not null," +
			"up_pro_img text not null," +
			"main_exit_status text not null," +
			"detail_exit_status text not null" +
			");";
	private static final String CREATE_POST_CAT ="create table if not exists tbl_post_cat(" +
			"_id integer primary key autoincrement," +
			"server text null," +
			"name text not null" +
			");";
	
	private static final String CREATE_NEWS ="create table if not exists tbl_news(" +
			"_id integer primary key autoincrement," +
			"server integer null," +
			"cid text null ," +
			"name text null," +
			"desc text null," +
			"up_pro_img text null," +
			"pdate text null," +
			"plike text null," +
			"type text null," +
			"video_url text null," +
			"source text null," +
			"noti text null" +
			");";
	
	private static final String CREATE_NEWS_CAT ="create table if not exists tbl_news_cat(" +
			"_id integer primary key autoincrement," +
			"server text null," +
			"name text not null" +
			");";
	
	private static final String CREATE_CONTEST ="create table if not exists tbl_contest(" +
			"_id integer primary key autoincrement," +
			"server text null," +
			"question text null," +
			"opt1 text null," +
			"opt2 text null," +
			"opt3 text null," +
			"opt4 text null," +
			"answer text null," +
			"pdate text null," +
			"up_pro_img text null" +
			");";
	
	private static final String CREATE_STATICPAGE="create table if not exists tbl_staticpage(" +
			"_id integer primary key autoincrement," +
			"server text null," +
			"name text null ," +
			"desc text null" +
			");";
	
	private static final String CREATE_APNUGUJARAT="create table if not exists tbl_apnugujarat(" +
			"_id integer primary key autoincrement," +
			"server integer null," +
			"name text null ," +
			"desc text null," +
			"rank integer null" +
			");";
	private static final String CREATE_BANNER="create table if not exists tbl_banner(" +
			"_id integer primary key autoincrement," +
			"server text null ," +
			"name text null," +
			"up_pro_img text null," +
			"website text null," +
			"menu text null" +
			");";
	private static final String CREATE_LIKE="create table if not exists tbl_like(" +
			"_id integer primary key autoincrement," +
			"postid text null," +
			"type text null" +
			");";
	/**
	 * name is declared integer here, although Add_Profile passes it as a string. A non-numeric
	 * name is still stored as text.
	 */
	private static final String CREATE_PROFILE="create table if not exists tbl_profile(" +
			"_id integer primary key autoincrement," +
			"name integer null," +
			"mobile text null ," +
			"city text null," +
			"bdate text null," +
			"noti_news text null," +
			"noti_quotes text null," +
			"noti_health text null," +
			"noti_ent text null," +
			"regid text null" +
			");";
	private static final String CREATE_POST_GALLARY ="create table if not exists tbl_post_gallery(" +
			"_id integer primary key autoincrement," +
			"server integer null," +
			"up_pro_img text null" +
			");";
	
	private static final String CREATE_TOURISM ="create table if not exists tbl_tourism(" +
			"_id integer primary key autoincrement," +
			"server integer null," +
			"cid text null ," +
			"name text null," +
			"desc text null," +
			"up_pro_img text null," +
			"pdate text null," +
			"plike text null," +
			"type text null," +
			"video_url text null," +
			"source text null," +
			"noti text null" +
			");";
	
	private static final String CREATE_CITY ="create table if not exists tbl_city(" +
			"_id integer primary key autoincrement," +
			"server integer null," +
			"name text null" +
			");";
	private static final String CREATE_TYPE ="create table if not exists tbl_type(" +
			"_id integer primary key autoincrement," +
			"server integer null," +
			"name text null" +
			");";
	private static final String CREATE_HOSPITAL="create table if not exists tbl_hospital(" +
			"_id integer primary key autoincrement," +
			"server integer null," +
			"name text null ," +
			"address text null," +
			"contact_no1 text null," +
			"contact_no2 text null," +
			"email text null," +
			"website text null," +
			"latitude text null," +
			"longitude text null" +
			");";
	private static final String CREATE_MOVIE_SCREEN="create table if not exists tbl_movie_screen(" +
			"_id integer primary key autoincrement," +
			"server integer null," +
			"name text null" +
			");";
	private static final String CREATE_MOVIE="create table if not exists tbl_movie(" +
			"_id integer primary key autoincrement," +
			"server integer null," +
			"name text null" +
			");";
	private static final String CREATE_MOVIE_SHOW="create table if not exists tbl_movie_show(" +
			"_id integer primary key autoincrement," +
			"server integer null," +
			"city integer null," +
			"mid integer null," +
			"cid integer null," +
			"sid integer null," +
			"show_time text null" +
			");";
	
	private static final String CREATE_TC_CHANNEL="create table if not exists tbl_tv_channel(" +
			"_id integer primary key autoincrement," +
			"server integer null," +
			"type integer null," +
			"name text null," +
			"up_pro_img text null" +
			");";
	
	private static final String CREATE_TC_CHANNEL_DATE="create table if not exists tbl_tv_channel_date(" +
			"_id integer primary key autoincrement," +
			"server integer null," +
			"type integer null," +
			"name text null," +
			"up_pro_img text null" +
			");";
	
	private static final String CREATE_TV_SCHEDULE="create table if not exists tv_channel_schedule(" +
			"_id integer primary key autoincrement," +
			"server integer null," +
			"dt_id integer null," +
			"channel integer null," +
			"name text null," +
			"type text null," +
			"time text null," +
			"date text null" +
			");";
	
	
	

	/**
	 * The train_detail_temp schema below must stay identical to this one, because both
	 * Add_train_detail methods write the same columns.
	 */
	private static final String CREATE_TRAIN_DETAIL ="create table if not exists train_detail(" +
			"_id integer primary key autoincrement," +
			"server integer null," +
			"train_no integer null," +
			"train_name integer null," +
			"dep_time text null," +
			"arr_time text null," +
			"mon text null," +
			"tue text null," +
			"wed text null," +
			"thu text null," +
			"fri text null," +
			"sat text null," +
			"sun text null," +
			"route text null" +
			");";
	
	private static final String CREATE_TRAIN_DETAIL_TEMP ="create table if not exists train_detail_temp(" +
			"_id integer primary key autoincrement," +
			"server integer null," +
			"train_no integer null," +
			"train_name integer null," +
			"dep_time text null," +
			"arr_time text null," +
			"mon text null," +
			"tue text null," +
			"wed text null," +
			"thu text null," +
			"fri text null," +
			"sat text null," +
			"sun text null," +
			"route text null" +
			");";
	
	/**
	 * Used only through the shared static instance. SQLiteOpenHelper calls onCreate on a fresh
	 * file and onUpgrade when the stored version is lower than DATABASE_VERSION.
	 */
	private static class DataBaseHelper extends SQLiteOpenHelper {

		

		public DataBaseHelper(Context context) {
			// Passing null for the cursor factory gives the default Cursor type.
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			Log.i(LOG_TAG, "new create");
			// Any failing statement stops the ones after it, and the catch swallows the error. The
			// helper then records the database as created at the current version, so the missing
			// tables stay missing until the version is raised.
			try {
				
				db.execSQL("PRAGMA encoding = \"UTF-16\"");
				
				db.execSQL(CREATE_POST);
				db.execSQL(CREATE_ADD_BACK);
				db.execSQL(CREATE_POST_CAT);
				db.execSQL(CREATE_NEWS);
				db.execSQL(CREATE_NEWS_CAT);
				db.execSQL(CREATE_CONTEST);
				db.execSQL(CREATE_STATICPAGE);
				db.execSQL(CREATE_APNUGUJARAT);
				db.execSQL(CREATE_BANNER);
				db.execSQL(CREATE_LIKE);
				db.execSQL(CREATE_PROFILE);
				db.execSQL(CREATE_POST_GALLARY);
				db.execSQL(CREATE_TOURISM);
				db.execSQL(CREATE_CITY);
				db.execSQL(CREATE_TYPE);
				db.execSQL(CREATE_HOSPITAL);
				db.execSQL(CREATE_MOVIE_SCREEN);
				db.execSQL(CREATE_MOVIE);
				db.execSQL(CREATE_MOVIE_SHOW);
				db.execSQL(CREATE_TC_CHANNEL);
				db.execSQL(CREATE_TC_CHANNEL_DATE);
				db.execSQL(CREATE_TV_SCHEDULE);
				db.execSQL(CREATE_TRAIN_DETAIL);
				db.execSQL(CREATE_TRAIN_DETAIL_TEMP);
				
				
				
				
			} catch (Exception e) {
				Log.i(LOG_TAG, "Exception onCreate() exception");
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w(LOG_TAG, "Upgrading database from version" + oldVersion
					+ "to" + newVersion + "...");
			// Tables are dropped by name from ALL_TABLES, and then the full schema is rebuilt.
			// Profile rows, likes and all downloaded content are removed.
			for(String table: ALL_TABLES){
				db.execSQL("DROP TABLE IF EXISTS " +table);
			}
			onCreate(db);
		}
	}

	/**
	 * Every table must appear here. One left out would survive an upgrade with its old columns,
	 * because the recreate step skips tables that already exist.
	 */
	private static final String[] ALL_TABLES={
		TABLE_POST_CAT,TABLE_POST,TABLE_NEWS_CAT,TABLE_NEWS,TABLE_CONTEST,TABLE_STATICPAGE,TABLE_BANNER,TABLE_LIKE,TABLE_PROFILE,
		TABLE_POST_GALLERY,TABLE_TOURISM,TABLE_CITY,TABLE_HOSPITAL,TABLE_TYPE,TABLE_MOVIE,TABLE_MOVIE_SCREEN,TABLE_MOVIE_SHOW,
		TABLE_TV_CHANNEL,TABLE_TV_SCHEDULE,TABLE_TRAIN_DETAIL,TABLE_TRAIN_DETAIL_TEMP,TABLE_TV_CHANNEL_DATE,TABLE_ADD_BACK,TABLE_APNUGUJARAT
		
		};

}
