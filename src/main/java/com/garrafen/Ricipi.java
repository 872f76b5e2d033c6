/*
 * Shows a paged list of recipes with a rotating banner above it. On start it empties the local
 * tbl_news table and resets the shared count. Each ricip task then fetches the next batch from the
 * Get_Table1 service, using count as the offset, and stores it in tbl_news; FillData reads the
 * same offset range back into data. The first batch creates the Adapter_Receipe, and later
 * batches, triggered by scrolling to the end of the list, only notify it. The banner image and its
 * link change every GlobalVariables.addtime milliseconds while the activity lives.
 */
package com.garrafen;

import android.app.ProgressDialog;
import android.content.Intent;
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.custom.control.GeneralCode;
import com.custom.control.GlobalVariables;
import com.belvirio.Adapter_Receipe;
import com.belvirio.CallServices;
import com.belvirio.DBAdapter;
import com.belvirio.R;
import com.belvirio.TimeLine;
import com.navdrawer.SimpleSideDrawer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Ricipi extends FragmentActivity {
	/**
	 * Number of rows already loaded. It is static, so onCreate resets it before the first fetch.
	 * It serves both as the server offset and as the local LIMIT offset.
	 */
	public static int count = 0;
	
	GeneralCode gcode;
	ImageView img_add;
	ArrayList<String> bannerlist;
	ListView l_amevachiyu;
	/**
	 * Link of the banner currently shown. It is empty until the first rotation, and taps on the
	 * banner do nothing while it is empty.
	 */
	String website = "";
	private ProgressDialog Dialog;
	public DisplayImageOptions options;
	
	Adapter_Receipe adapter;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * List size at the last triggered load, used to fire at most one load per list size.
	 */
	protected int m_PreviousTotalCount;
	float lastX = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ricepe);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		gcode = new GeneralCode(this, Ricipi.this);
		SimpleSideDrawer slide_me = new SimpleSideDrawer(this);
		gcode.setSideBarConfig(slide_me, "");

		img_add = (ImageView) findViewById(R.id.img_add_amevachiyu);
		
		l_amevachiyu = (ListView) findViewById(R.id.l_recep);
		l_amevachiyu.setDivider(null);

		bannerlist = new ArrayList<String>();
		bannerlist = gcode.GetBanner("6");


		img_add.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (website != null && !website.equals("")) {
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(website));

					startActivity(i);
				}

			}
		});

		if (bannerlist.size() > 0) {
			final Handler handler = new Handler();
			// Rotates a random banner, rescheduling itself every GlobalVariables.addtime ms until the screen is destroyed
			Runnable runnable = new Runnable() {

				@Override
				public void run() {
					if (isDestroyed()) return;

					ArrayList<String> abc = new ArrayList<String>();

					String imgpath = GlobalVariables.banner_img;

					if (bannerlist.size() > 0) {

						// Getrandom returns a pair. Its first item is the image file name,
						// appended to banner_img, and its second is the link stored in website for
						// the click handler.
						abc = gcode.Getrandom(bannerlist);
						website = abc.get(1);
						imgpath = GlobalVariables.banner_img + abc.get(0);

					}

					
					imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
					options = new DisplayImageOptions.Builder()
							.showImageOnLoading(R.drawable.addloading) 
							.showImageForEmptyUri(R.drawable.addloading).showImageOnFail(R.drawable.addloading).cacheInMemory(true)
							.cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
				
					imageLoader.displayImage(imgpath, img_add, options);

				
					handler.postDelayed(this, GlobalVariables.addtime);

				}
			};
			// A delay of 0 shows the first banner as soon as the handler runs it, instead of
			// waiting a full interval.
			handler.postDelayed(runnable, 0);
		}
		
		// Clearing tbl_news first keeps the local offsets in line with the batches fetched during
		// this session.
		DBAdapter.DeleteTables("tbl_news");
		count = 0;
		new ricip().execute();
		
		// Loads the next page once the list is scrolled to its end
		l_amevachiyu.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,

			int totalItemCount) {

				if (totalItemCount == 0)
					return;

				// Loads only after the first batch has built the adapter, only when the last item
				// is visible, and only once per list size. For example, with 10 rows the first
				// scroll event that reaches 10 records 10 and fetches; later events at 10 do
				// nothing. A batch that adds no rows leaves the size unchanged, so nothing more is
				// requested.
				if ((adapter != null) && (m_PreviousTotalCount != totalItemCount) && (firstVisibleItem + visibleItemCount >= totalItemCount)) {
					m_PreviousTotalCount = totalItemCount;
					new ricip().execute();
				}

			}
		});


		
	}
	
	ArrayList<ArrayList<String>> data = new ArrayList<ArrayList<String>>();
	/**
	 * Runs from onPostExecute on the UI thread. It appends one list per cursor row to data, then
	 * shows or refreshes the list and advances count.
	 */
	public void FillData(String query) {
		
		Cursor c = DBAdapter.getData(query);
		GlobalVariables.checkpath = "ame";
	
		if (c.getCount() > 0) {
			c.moveToFirst();
			
					do {
						// Field positions matter: name, desc, up_pro_img, pdate, plike, server,
						// type, video_url, source, server again, then noti, in that order.
						ArrayList<String> onedata = new ArrayList<String>();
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


			
						data.add(onedata);

						
						
						  } while (c.moveToNext());
					
					
				// count is still 0 only for the first batch, which needs the adapter created.
				// Later batches reuse that adapter.
				if(count==0){
					showToastFromBackground();
				}else{

					showToastFromBackground_second();
				}
				if (c.getColumnCount() == 0) {
					count = 0;
				} else {
					// Example: after a first batch of 10 rows, count becomes 10, so the next
					// request and the next LIMIT both start at row 10.
					count = count + c.getCount();
				}
				
				
			}

	}


	class ricip extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			// The dialog cannot be cancelled, so the list cannot be used while a batch is loading.
			Dialog = new ProgressDialog(Ricipi.this);
			Dialog.setMessage("Initializing Data, Its Depend On Your Internet Speed, Please Wait...");
			Dialog.setCancelable(false);
			Dialog.show();

		}

		@Override
		protected String doInBackground(String... args) {
			try {
				ArrayList<String> key = new ArrayList<String>();
				ArrayList<String> value = new ArrayList<String>();
				CallServices cs = new CallServices();
				key.add("tbl_name");
				value.add("recipes");
				key.add("count");
				value.add("" + count + "");
				// Requests the recipes table starting at the current count.
				String ans = cs.CallServices(Ricipi.this, GlobalVariables.path, "Get_Table1", key, value);
				JSONObject jsonobject = new JSONObject(ans);
				JSONArray jsonMainNode = jsonobject.optJSONArray("Data");
				int lengthJsonArr = jsonMainNode.length();
				if (lengthJsonArr > 0) {

					for (int i = 0; i < lengthJsonArr; i++) {

						JSONObject item = (JSONObject) jsonMainNode.get(i);
						String server = item.getString("id");
				
						String name = item.getString("name");
						
						String cid = item.getString("ingredients");
						
						String desc = item.getString("description");
					
						String up_pro_img = item.getString("up_pro_img");
						
						String pdate = item.getString("pdate");

						String plike = item.getString("courtesy_by");
						
						// Maps the service fields onto Add_News: id becomes server, ingredients
						// the second argument and courtesy_by plike. The last four arguments are
						// the fixed string demo.
						DBAdapter.Add_News(
					server,
								cid,
								name,
								desc,
							
								up_pro_img,
								pdate,

								plike,
								"demo",
								"demo",
								"demo",			
								"demo"
									
							
								);
						   				
					}
				
					// The result is non-null only when at least one row was stored. An empty Data
					// array, a missing one (its length call throws) or any other exception yields
					// null, and onPostExecute then skips FillData.
					return "abc";
				}

			} catch (Exception e) {

				Log.e("NEW", "ERROR Dump : " + e.toString());
				return null;
			}
			return null;

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			Dialog.dismiss();
			if (result != null) {
				DBAdapter.init(Ricipi.this);
			
				// SQLite reads LIMIT a, b as offset a and at most b rows, so this returns the rows
				// that follow those already shown.
				FillData("select * from tbl_news  LIMIT '" + count + "','" + GlobalVariables.end + "'");

			}

		}

	}

	public void showToastFromBackground() {
		runOnUiThread(new Runnable() {
			public void run() {

				// Builds the adapter over data. Later batches add rows to data and only call
				// notifyDataSetChanged.
				adapter = new Adapter_Receipe(data, Ricipi.this);
				l_amevachiyu.setAdapter(adapter);
				adapter.notifyDataSetChanged();

			}
		});
	}

	public void showToastFromBackground_second() {

		runOnUiThread(new Runnable() {

			public void run() {

				adapter.notifyDataSetChanged();

			}
		});

	}
	
	@Override
	public void onBackPressed() {
		Intent i = new Intent(Ricipi.this, TimeLine.class);
		// NEW_TASK combined with CLEAR_TASK drops every activity in the task. TimeLine is left as
		// the only screen, so pressing back there does not return here.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(i);
		finish();
	}

}
