/*
 * Shows a paged feed of posts with a category filter and a rotating banner. The timeline task asks
 * the server for one page, using the offset count and the category id cid. It stores the returned
 * posts, gallery images and categories in local tables. FillData then reads that page back into
 * data and attaches or refreshes the list adapter. Spinner changes reset count, cid and
 * m_PreviousTotalCount and reload, and reaching the end of the list loads the next page. Side
 * tasks check the app version, fetch the share text and cache the exit-ad rows that the back-press
 * dialog reads.
 */
package com.belvirio;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.custom.control.GeneralCode;
import com.custom.control.GlobalVariables;
import com.navdrawer.SimpleSideDrawer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TimeLine extends FragmentActivity{
	Adapter_TimeLine adapter;
	ListView l_timeline;
	GeneralCode gcode;
	/**
	 * Number of posts already loaded. It is sent as "cnt" and used as the LIMIT offset. Because it
	 * is static it outlives an instance, so onCreate and every category change reset it to 0.
	 */
	public static int count=0;
	/**
	 * Server id of the selected category. Zero means all categories, which picks GetCatPost.php
	 * and the unfiltered local query.
	 */
	public static int cid=0;
	ImageView img_add;
	Spinner sp_category;
	/**
	 * Item count at the last page request; the scroll listener ignores the end of the list until
	 * the count grows past this, so one visible end triggers one request.
	 */
	protected int m_PreviousTotalCount = 0;
	public DisplayImageOptions options;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	ArrayList<String> bannerlist;
	/**
	 * Link of the banner currently shown; it stays empty until a banner with a link has been
	 * displayed, and the tap handler ignores empty values.
	 */
	String website="";
	float lastX=3;
	/**
	 * Stays false until the first selection callback, which the spinner fires when an adapter is
	 * set, so that callback does not start a reload.
	 */
	boolean spinnercall=false;
	ArrayList<String> arr_cat=new ArrayList<String>();
	public URL textUrl;
	public String stringurl = "http://app-content.example/app/VersionInfo.txt";
	public String stringurlmsg = "http://app-content.example/share/share_link.txt";
	public String stringText = "";
	/**
	 * Rows shown by Adapter_TimeLine, each a list of twelve strings in the order FillData adds
	 * them; the adapter is built over this list, so it is cleared rather than replaced.
	 */
	ArrayList<ArrayList<String>> data=new ArrayList<ArrayList<String>>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT<Build.VERSION_CODES.HONEYCOMB) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		setContentView(R.layout.activity_time_line);
		GlobalVariables.checkpath="timeline";
		gcode = new GeneralCode(this, TimeLine.this);
		// Version check and share text run in the background, independent of the feed load.
		new getTimeLineText().execute();
		SimpleSideDrawer slide_me = new SimpleSideDrawer(this);
		gcode.setSideBarConfig(slide_me, "ટાઇમલાઈન");
		img_add=(ImageView)findViewById(R.id.img_add_timeline);
		l_timeline=(ListView)findViewById(R.id.l_timeline);
		sp_category=(Spinner)findViewById(R.id.sp_category);
		l_timeline.setDivider(null);
		DBAdapter.init(TimeLine.this);
		new GetAddBack().execute();
		// Wiping the post tables keeps the local cache to rows fetched in this session, so the
		// LIMIT offset in FillData lines up with count.
		DBAdapter.DeleteTables("tbl_post");
		DBAdapter.DeleteTables("tbl_post_gallery");
		bannerlist=new ArrayList<String>();
		bannerlist=gcode.GetBanner("2");
		// Reset the static paging state left by any earlier instance before the first page
		// request.
		count=0;
		cid=0;
		m_PreviousTotalCount=0;
		new timeline().execute();
		sp_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The first callback only arms the flag; later ones reload the feed for the chosen
				// entry.
				if(spinnercall)
				{
					TextView txt=(TextView)view.findViewById(R.id.textView1);
					// "Select Category" is the first entry added to arr_cat and returns the feed
					// to all posts.
					if(txt.getText().toString().equals("Select Category"))
					{
						DBAdapter.DeleteTables("tbl_post");
						DBAdapter.DeleteTables("tbl_post_gallery");
						data.clear();
						cid=0;
						count=0;
						m_PreviousTotalCount = 0;	
						// Clearing the flag makes the next selection callback only re-arm it
						// instead of loading, for example the one fired when the reload sets a new
						// category adapter.
						spinnercall=false;
						new timeline().execute();
					}
					else
					{
						DBAdapter.DeleteTables("tbl_post");
						DBAdapter.DeleteTables("tbl_post_gallery");
						data.clear();
						// escape quotes so the category name stays a literal
						Cursor c=DBAdapter.getData("select server from tbl_post_cat where name='"+txt.getText().toString().replace("'", "''")+"'");
						// The chosen name is mapped to its server id through tbl_post_cat, which
						// the timeline task fills from the Data array; a non-zero cid routes the
						// next request to GetPostByCat.php.
						c.moveToFirst();
						cid=Integer.parseInt(c.getString(c.getColumnIndex("server")));
						count=0;
						m_PreviousTotalCount = 0;
						new timeline().execute();
					}
				}
				else 
				{
					spinnercall=true;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		img_add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (website != null && !website.equals(""))
				{
				Intent i = new Intent(android.content.Intent.ACTION_VIEW);
				i.setData(Uri.parse(website));
				startActivity(i);
				}
			}
		});

		// Rotation starts only if banners exist when the activity is created.
		if(bannerlist.size()>0)
		{
			final Handler handler = new Handler();
			final Runnable runnable = new Runnable() {
				public void run() {
					// The runnable re-posts itself, so this check ends the loop once the activity
					// is gone.
					if (isDestroyed()) return;
					ArrayList<String> newdata=new ArrayList<String>();
					String imgpath=GlobalVariables.banner_img;
					if(bannerlist.size()>0)
					{
						// Getrandom's result holds the image name at index 0, appended to the
						// banner_img base path, and the link at index 1.
						newdata=gcode.Getrandom(bannerlist);
						website=newdata.get(1);
						imgpath+=newdata.get(0);
					}
					imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
					options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.addloading)
					.showImageForEmptyUri(R.drawable.addloading)
					.showImageOnFail(R.drawable.addloading)
					.cacheOnDisk(true).considerExifParams(true)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
					imageLoader.displayImage(imgpath, img_add, options);
					// Reschedules itself every GlobalVariables.addtime milliseconds; the first run
					// is posted with no delay below.
					handler.postDelayed(this,GlobalVariables.addtime);
				}
			};
			handler.postDelayed(runnable,0);
		}

		l_timeline.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Skip while the list is empty, before the first page has created the adapter, or
				// while no new rows have arrived since the last request.
				if (totalItemCount == 0) {
					return;
				}
				if (adapter == null)
					return;
				if (m_PreviousTotalCount == totalItemCount) {
					return;
				}
				// load the next page once the end of the list is visible
				boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount;
				if (!loadMore)
					return;
				// Example: first visible 5, visible 5, total 10 gives 10 >= 10, so a load starts
				// and 10 is recorded; further scroll events with total 10 return early until the
				// page adds rows.
				m_PreviousTotalCount = totalItemCount;
				new timeline().execute();
			}
		});

	}
	/**
	 * Runs the query on the local database, appends each row to data, then either attaches a new
	 * adapter or refreshes the existing one, and finally advances count by the rows read. It is
	 * called from the timeline task's onPostExecute.
	 */
	public void FillData(String query)
	{

		Cursor c = DBAdapter.getData(query);
		if(c.getCount()>0)
		{

			c.moveToFirst();
			do
			{
				// Field order is what Adapter_TimeLine reads by index; the server column is stored
				// at both index 5 and index 9.
				ArrayList<String> onedata=new ArrayList<String>();
				onedata.add(c.getString(c.getColumnIndex("name")));
				onedata.add(c.getString(c.getColumnIndex("desc")));
				onedata.add(c.getString(c.getColumnIndex("up_pro_img")));
				onedata.add(c.getString(c.getColumnIndex("pdate")));
				onedata.add(c.getString(c.getColumnIndex("plike")));
				onedata.add(c.getString(c.getColumnIndex("server")));		
				onedata.add(c.getString(c.getColumnIndex("type")));
				onedata.add(c.getString(c.getColumnIndex("video_url")));
				onedata.add(c.getString(c.getColumnIndex("source")));
				onedata.add(c.getString(c.getColumnIndex("server")));
				onedata.add(c.getString(c.getColumnIndex("noti")));
				onedata.add(c.getString(c.getColumnIndex("cid")));
				data.add(onedata);
			}while(c.moveToNext());
		}
		// count is still 0 only for the first page, which needs a new adapter; later pages just
		// notify the existing one.
		if(count==0)
		{
			showToastFromBackground();
		}
		else
		{
			showToastFromBackground_second();
		}

		if(c.getColumnCount()==0)
		{
			count=0;
		}
		else
		{
			// Example: count 0 and a page of 10 rows gives count 10, so the next request sends
			// cnt=10 and reads LIMIT '10', end.
			count+=c.getCount();	
		}
	}

	/**
	 * Builds an adapter over the shared data list and attaches it on the UI thread.
	 */
	public void showToastFromBackground(){
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adapter=new Adapter_TimeLine(data, TimeLine.this);
				l_timeline.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * Only notifies, relying on the adapter created for the first page.
	 */
	public void showToastFromBackground_second(){
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adapter. notifyDataSetChanged();
			}
		});
	}

	@Override
	public void onBackPressed() {
		AlertDialog.Builder ai = new AlertDialog.Builder(TimeLine.this);
		ai.setMessage("Are you sure to exit this application?");
		ai.setTitle("Confirmation");
		ai.setIcon(android.R.drawable.ic_dialog_alert);
		ai.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int which) {
						try
						{
							// Rows with main_exit_status=1 come from GetAddBack; if any exist, the
							// ad screen is opened as a fresh task before this activity finishes,
							// otherwise it just finishes.
							Cursor cbi=DBAdapter.getData("select * from tbl_add where main_exit_status=1");
							if(cbi.getCount()>0)
							{
								Intent i=new Intent(TimeLine.this,AddActivity.class);
								i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
								i.putExtra("addpage", "timeline");
								startActivity(i);
								finish();
							}
							else
							{
								finish();
							}
						}catch(Exception e){}
					}
				});
		ai.setNegativeButton("No",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int which) {
					}
				});
		ai.show();
	}

	/**
	 * Clears tbl_add, calls the GetBackAdd service in the background, then inserts every row of
	 * the response's Data array with both exit-status flags. The table is cleared before the call,
	 * so a failed call leaves it empty and back press exits directly.
	 */
	class GetAddBack extends AsyncTask<String, String,String>
	{
		String ans;
		private ProgressDialog Dialog;
		@Override
		protected void onPreExecute() {
		}
		@Override
		protected String doInBackground(String... f_url) {		
			try{
				CallServices cs =new CallServices();
				ArrayList<String> key=new ArrayList<String>();
				ArrayList<String> value=new ArrayList<String>();				
				DBAdapter.DeleteTables("tbl_add");
				ans=cs.CallServices(TimeLine.this, GlobalVariables.path_new+"GetBackAdd.php","GetBackAdd", key, value);
			}catch(Exception e)
			{
				Log.e("NEW", "ERROR Dump : "+e.toString());
			}
			return ans;
		}
		@Override
		protected void onPostExecute(String result) {
			try{
				// Parses the field ans, which holds the same value as result.
				JSONObject jsonobject = new JSONObject(ans);				
				String success=jsonobject.getString("Success");
				String Message=jsonobject.getString("Message");
				JSONArray jsonMainNode = jsonobject.optJSONArray("Data");  				
				// A response without a Data array throws here and is caught below, leaving tbl_add
				// empty.
				if(jsonMainNode.length()>0)
				{
					for (int i = 0; i < jsonMainNode.length(); i++) {

						JSONObject item = (JSONObject) jsonMainNode.get(i);						
						String server= item.getString("id");
						String name=item.getString("name");
						String website=item.getString("website");
						String up_pro_img=item.getString("up_pro_img");
						String main_exit_status=item.getString("main_exit_status");
						String detail_exit_status=item.getString("detail_exit_status");
						DBAdapter.Add_Add(server, name, website, up_pro_img, main_exit_status, detail_exit_status);
					}
				}			
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Downloads two text files one after the other on the background thread. The first is compared
	 * with the installed versionName, and any mismatch opens the update dialog. The second becomes
	 * the global share message. Each download has its own try block, so a failure in the first
	 * does not stop the second.
	 */
	class getTimeLineText extends AsyncTask<String, String,String>
	{
		String ans = "";

		@Override
		protected void onPreExecute() {
		}
		@Override
		protected String doInBackground(String... f_url) {		
			try {
				textUrl = new URL(stringurl);

				BufferedReader bufferReader = new BufferedReader(
						new InputStreamReader(textUrl.openStream()));

				String StringBuffer;
				// Lines are joined without separators, so the comparison below only matches when
				// the file holds exactly the version name, whitespace included.
				while ((StringBuffer = bufferReader.readLine()) != null) {
					stringText += StringBuffer;
				}
				bufferReader.close();

				PackageManager packmgr = getPackageManager();
				PackageInfo pkginfo = null;
				try {
					pkginfo = packmgr.getPackageInfo(getPackageName(), 0);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				String version = pkginfo.versionName;

				if (!version.equals(stringText)) {
					gcode.UpdateAlertDialog();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				// stringText still holds the version text from the first download and must be
				// emptied before reuse.
				stringText="";
				textUrl = new URL(stringurlmsg);
				BufferedReader bufferReader = new BufferedReader(
						new InputStreamReader(textUrl.openStream()));

				String StringBuffer;
				while ((StringBuffer = bufferReader.readLine()) != null) {
					stringText += StringBuffer;
				}
				bufferReader.close();
				if(stringText.equals(""))
				{
					GlobalVariables.share_message="";
				}
				else
				{
					GlobalVariables.share_message=stringText;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return stringText;	
		} 

		@Override
		protected void onPostExecute(String result) {
		}
	}

	/**
	 * Loads one page. onPreExecute shows a non-cancelable progress dialog, using the message saved
	 * under "loadmsg" in the "setting" preferences if present. doInBackground posts cnt and catid
	 * to the server. onPostExecute stores posts, gallery images and categories, then lets FillData
	 * read the page.
	 */
	class timeline extends AsyncTask<String, String,String>
	{
		String ans;
		private ProgressDialog Dialog;
		@Override
		protected void onPreExecute() {
			Dialog = new ProgressDialog(TimeLine.this);
			SharedPreferences preferences=getSharedPreferences("setting",MODE_PRIVATE);
			Dialog.setMessage(preferences.getString("loadmsg","Initializing Data, Its Depend On Your Internet Speed, Please Wait..."));
			Dialog.setCancelable(false);
			Dialog.show(); 
		}
		@Override
		protected String doInBackground(String... f_url) {		
			try
			{
				ArrayList<String> key=new ArrayList<String>();
				ArrayList<String> value=new ArrayList<String>();
				CallServices cs=new CallServices();
				// Both endpoints receive the same two keys; only the service differs by whether a
				// category is chosen.
				if(cid==0)
				{
					key.add("cnt");
					value.add(""+count);
					key.add("catid");
					value.add(""+cid);
					ans = cs.CallServices(TimeLine.this, GlobalVariables.path_new+"GetCatPost.php","GetCatPost", key, value);
				}
				else
				{
					key.add("cnt");
					value.add(""+count);
					key.add("catid");
					value.add(""+cid);
					ans = cs.CallServices(TimeLine.this, GlobalVariables.path_new+"GetPostByCat.php","GetPostByCat", key, value);
				}
			}catch(Exception e)
			{
				Log.e("NEW", "ERROR Dump : "+e.toString());
			}
			return ans;
		}
		@Override
		protected void onPostExecute(String result) {
			try{
				JSONObject jsonobject = new JSONObject(ans);				
				String success=jsonobject.getString("Success");
				String Message=jsonobject.getString("Message");
				JSONArray jsonMainNode = jsonobject.optJSONArray("Data");  
				JSONArray jsonMainNode1 = jsonobject.optJSONArray("Data1"); 
				JSONArray jsonMainNode2 = jsonobject.optJSONArray("Data2");
				// Data1 holds the posts; "description" is stored as desc and "courtesy_by" as
				// source.
				if(jsonMainNode1.length()>0)
				{
					for (int i = 0; i < jsonMainNode1.length(); i++) {

						JSONObject item = (JSONObject) jsonMainNode1.get(i);						
						String server= item.getString("id");
						String name=item.getString("name");
						String cid=item.getString("cid");
						String desc=item.getString("description");
						String up_pro_img=item.getString("up_pro_img");
						String pdate=item.getString("pdate");
						String plike=item.getString("plike");
						String type=item.getString("type");
						String video_url=item.getString("video_url");
						String source=item.getString("courtesy_by");
						String noti=item.getString("noti");
						DBAdapter.Add_Post(server, cid, name, desc, up_pro_img, pdate, plike, type, video_url, source, noti);

					}				
				}
				// Data2 holds gallery images keyed by the post id pid.
				if(jsonMainNode2.length()>0)
				{
					for (int i = 0; i < jsonMainNode2.length(); i++) {
						JSONObject item = (JSONObject) jsonMainNode2.get(i);						
						String server= item.getString("pid");
						String up_pro_img=item.getString("up_pro_img");
						DBAdapter.Add_Post_Gallery(server,up_pro_img);
					}
				}
				// Categories replace tbl_post_cat and arr_cat only when Data is non-empty. "Select
				// Category" goes first, and setting the adapter fires the selection callback
				// handled through spinnercall.
				if(jsonMainNode.length()>0)
				{
					arr_cat.clear();
					DBAdapter.DeleteTables("tbl_post_cat");	
					arr_cat.add("Select Category");
					for (int i = 0; i < jsonMainNode.length(); i++) {
						//******************tbl_post_category***********************************
						JSONObject item = (JSONObject) jsonMainNode.get(i);						
						String server= item.getString("id");
						String name=item.getString("name");
						arr_cat.add(name);
						DBAdapter.Add_PostCat(server, name);
						//******************tbl_post_category***********************************
					}
					ArrayAdapter<String> cat_adapter = new ArrayAdapter<String>(TimeLine.this, R.layout.spinner_item, arr_cat);
					sp_category.setAdapter(cat_adapter);
				}				
				// result is null when the service call failed; no rows are read and count stays
				// unchanged.
				if(result!=null)
				{
					DBAdapter.init(TimeLine.this);
					if(cid==0)
					{
						// Reads up to GlobalVariables.end rows starting at offset count; for
						// example, count 20 skips the 20 rows already shown.
						FillData("select * from tbl_post LIMIT '"+count+"','"+GlobalVariables.end+"'");						
					}
					else
					{
						FillData("select * from tbl_post where cid='"+cid+"' LIMIT '"+count+"','"+GlobalVariables.end+"'");
					}					
				}
			}catch(Exception e){}
			// The dialog is dismissed even after a parse error, because the catch above ignores
			// it.
			Dialog.dismiss();
		}
	}
}
