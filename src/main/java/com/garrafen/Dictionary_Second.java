/*
 * Lists dictionary words page by page. A background task asks a remote service for one page of
 * rows and stores them in the local tbl_tv_channel table. FillData then reads the same page back
 * into the shared data list and refreshes the list. The static count is the page offset for both
 * queries and advances after each page, and reaching the end of the list starts the next fetch.
 * Typing in the search box instead queries the local table by name and swaps in a separate adapter
 * built from the matches.
 */
package com.garrafen;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.adapter.Adapter_Dictionary;
import com.custom.control.GeneralCode;
import com.custom.control.GlobalVariables;
import com.belvirio.CallServices;
import com.belvirio.DBAdapter;
import com.belvirio.R;
import com.navdrawer.SimpleSideDrawer;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Dictionary_Second extends FragmentActivity {
	GeneralCode gcode;
	EditText searchview;
	/**
	 * Offset of the next page for both the remote and the local query. It is static, so it
	 * outlives this activity, which is why onCreate resets it.
	 */
	public static int count;
	/**
	 * List length at which the last load was triggered; it stops repeat fetches while the length
	 * is unchanged.
	 */
	protected int m_PreviousTotalCount;
	ListView l_dictionary;
	/**
	 * Every row loaded so far, each a two-item list of server then name; pages are appended to it.
	 */
	ArrayList<ArrayList<String>> data = new ArrayList<ArrayList<String>>();
	Adapter_Dictionary adapter;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_dictionary__second);
		gcode = new GeneralCode(getApplicationContext(), Dictionary_Second.this);
		gcode.DisplayBanner("7");
		SimpleSideDrawer slide_me = new SimpleSideDrawer(Dictionary_Second.this);
		gcode.setSideBarConfig(slide_me, "ઇંગ્લીશ ડીક્ષનરી");

		searchview = (EditText) findViewById(R.id.search_dictionary);
		l_dictionary = (ListView) findViewById(R.id.l_dictinary);
		l_dictionary.setDivider(null);
		count = 0;
		searchview.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				if (!searchview.getText().equals("")) {
					// Escape quotes so typed text cannot break the SQL literal
					Cursor c = DBAdapter
							.getData("select server,name from tbl_tv_channel where name like '%"
									+ searchview.getText().toString().replace("'", "''") + "%'");
					// Only local rows are searched, so matches are limited to pages already
					// fetched; no match clears the list.
					if (c.getCount() > 0) {
						ArrayList<ArrayList<String>> data1 = new ArrayList<ArrayList<String>>();
						c.moveToFirst();
						do {
							ArrayList<String> tdata1 = new ArrayList<String>();
							tdata1.add(c.getString(c.getColumnIndex("server")));
							tdata1.add(c.getString(c.getColumnIndex("name")));

							data1.add(tdata1);
						} while (c.moveToNext());
						adapter = new Adapter_Dictionary(Dictionary_Second.this,
								data1);
						l_dictionary.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					} else {
						l_dictionary.setAdapter(null);
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// Emptying the table first keeps local row positions aligned with the remote offset, so
		// LIMIT count in FillData reads back the rows the task just inserted.
		DBAdapter.DeleteTables("tbl_tv_channel");
		new dictionary_second().execute();

		l_dictionary.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Load the next page once the end of the list is reached
				boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount;
				if (totalItemCount != 0) {
					if (adapter != null) {
						// Example: with 20 items and 12 visible from position 8, 8+12 >= 20, so a
						// fetch starts and 20 is recorded. Further scroll events at 20 items do
						// nothing until the list grows.
						if (m_PreviousTotalCount != totalItemCount) {
							if (loadMore) {
								m_PreviousTotalCount = totalItemCount;
								new dictionary_second().execute();
							}

						}
					}
				}

			}
		});

	}

	/**
	 * Runs after a successful fetch. It reads up to GlobalVariables.dictionary_end rows from
	 * offset count and appends them to data. It then attaches a new adapter on the first page or
	 * notifies the existing one. Example: count 20 with 20 rows read becomes 40.
	 */
	public void FillData() {
		Cursor c = DBAdapter.getData("select server,name from tbl_tv_channel LIMIT '" + count + "',"
				+ GlobalVariables.dictionary_end);
		if (c.getCount() > 0) {
			c.moveToFirst();
			do {
				ArrayList<String> tdata = new ArrayList<String>();
				tdata.add(c.getString(c.getColumnIndex("server")));
				tdata.add(c.getString(c.getColumnIndex("name")));

				data.add(tdata);
			} while (c.moveToNext());

		}
		if (count == 0) {
			showToastFromBackground();
		} else {
			showToastFromBackground_second();
		}
		if (c.getColumnCount() == 0) {
			count = 0;
		}
		else {
			count = count + c.getCount();
		}
	}

	class dictionary_second extends AsyncTask<String, String, String> {

		private ProgressDialog Dialog;

		@Override
		protected void onPreExecute() {
			Dialog = new ProgressDialog(Dictionary_Second.this);
			Dialog.setMessage("Initializing Data, Its Depend On Your Internet Speed, Please Wait...");
			Dialog.setCancelable(false);
			Dialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {
			try {
				ArrayList<String> key = new ArrayList<String>();
				ArrayList<String> value = new ArrayList<String>();
				CallServices cs = new CallServices();
				key.add("tbl_name");
				value.add("dictionary");
				key.add("query");
				// Keeps names starting with GlobalVariables.sp_city and pages with the same count
				// offset as FillData.
				value.add("SELECT * FROM dictionary where name like '" + GlobalVariables.sp_city + "%' LIMIT "
						+ count + "," + GlobalVariables.dictionary_end + " ");

				String ans = cs.CallServices(Dictionary_Second.this,
						GlobalVariables.path, "GetCity", key, value);

				JSONObject jsonObject = new JSONObject(ans);
				JSONArray jsonMainNode = jsonObject.optJSONArray("Data");

				// A missing "Data" array makes this throw, and the catch turns that into a null
				// result.
				int lengthJsonArr = jsonMainNode.length();

				if (lengthJsonArr > 0) {

					for (int i = 0; i < lengthJsonArr; i++) {
						JSONObject item = (JSONObject) jsonMainNode.get(i);

						String server = item.getString("id");
						String name = item.getString("name");
						String up_pro_img = item.getString("meaning");
						DBAdapter.Add_tv_channel(server, "demo", name,
								up_pro_img);
					}
					// A non-null result means at least one row was stored; an empty page or an
					// exception returns null.
					return "abc";
				}
			} catch (Exception e) {
				Log.e("NEW", "ERROR Dump : " + e.toString());
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			Dialog.dismiss();
			// The offset only advances inside FillData, so a failed fetch leaves count unchanged.
			if (result != null) {
				Dictionary_Second.this.FillData();
			}
		}
	}

	public void showToastFromBackground() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The adapter wraps the shared data list, so later pages only need a notify.
				adapter = new Adapter_Dictionary(Dictionary_Second.this, data);
				l_dictionary.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			}
		});
	}

	public void showToastFromBackground_second() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adapter.notifyDataSetChanged();
			}
		});
	}
}
