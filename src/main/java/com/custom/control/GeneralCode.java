/*
 * Screen helpers shared by the app's activities, all bound to the one activity given at
 * construction. setSideBarConfig fills the action bar and the drawer, and list picks go to
 * OpenSection, which sets static GlobalVariables fields before starting a section's task or
 * screen. DisplayBanner reads a menu's banner ids from tbl_banner and reposts itself on a Handler,
 * so ShowBanner keeps swapping a random banner into img_add. The remaining methods show dialogs,
 * load images through the shared Universal Image Loader, or format small values.
 */
package com.custom.control;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvirio.AdClickListener;
import com.belvirio.DBAdapter;
import com.belvirio.EPaper;
import com.belvirio.R;
import com.belvirio.ServiceCallTask;
import com.belvirio.Share;
import com.belvirio.TimeLine;
import com.garrafen.Dictionary_First;
import com.garrafen.Ricipi;
import com.garrafen.ServiceCallTasK_Main;
import com.navdrawer.SimpleSideDrawer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.renbebex.BabyName_First;
import com.renbebex.Contact;
import com.renbebex.ServiceCallTasK_Slider;

import java.util.ArrayList;
import java.util.Random;

public class GeneralCode {
	Activity activity;
	/**
	 * The library's process-wide singleton; LoadImage initializes it on first use.
	 */
	ImageLoader imageLoader = ImageLoader.getInstance();

	public GeneralCode(Context context, Activity activity)
	{
		this.activity = activity;
	}

	// header in the action bar (menu button and title) and the side menu in the drawer
	public void setSideBarConfig(final SimpleSideDrawer slide_me, String title)
	{
		// The header is inflated without a parent and replaces the action bar's title as its
		// custom view.
		View header = activity.getLayoutInflater().inflate(R.layout.actionbar_header, null);
		((TextView) header.findViewById(R.id.txt_header_title)).setText(title);
		header.findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				slide_me.toggleLeftDrawer();
			}
		});
		setActionBarView(header);

		View menu = slide_me.setLeftBehindContentView(R.layout.side_menu);
		ListView l_menu = (ListView) menu.findViewById(R.id.l_side_menu);
		l_menu.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
				activity.getResources().getStringArray(R.array.side_menu)));
		// position is the index into R.array.side_menu, so the array's order must match
		// OpenSection's cases.
		l_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				slide_me.toggleLeftDrawer();
				OpenSection(position);
			}
		});
	}

	// the image as the action bar's title
	public void setTitleImage(int res)
	{
		ImageView img = new ImageView(activity);
		img.setImageResource(res);
		setActionBarView(img);
	}

	private void setActionBarView(View view)
	{
		// getActionBar() gives null when the activity's theme has no action bar, and the next call
		// would then throw.
		ActionBar actionBar = activity.getActionBar();
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setCustomView(view);
	}

	// sets what each section's flow reads, then starts it (items in R.array.side_menu)
	void OpenSection(int position)
	{
		// DBAdapter is set up for this activity before any case, as the other menu actions do
		// before starting a task.
		DBAdapter.init(activity);
		String city = "SELECT id,name FROM city";
		// A position outside 0..20 matches no case and does nothing.
		switch (position)
		{
		case 0: Open(TimeLine.class); break;
		case 1: new ServiceCallTask("apnu_gujarat", activity, "", "", "apnu_gujarat").execute(); break;
		case 2: Open(EPaper.class); break;
		case 3: Slider("hospital", "single", "city", city); break;
		case 4: Slider("police", "single", "city", city); break;
		case 5: Slider("blood", "single", "city", city); break;
		// ATM and samaj start two tasks: first the type list (banks or countries), then cities,
		// both under the same SliderType and CitySelection.
		case 6:
			Slider("atm", "double", "type", "SELECT id,name FROM bank");
			Slider("atm", "double", "city", city);
			break;
		case 7: Slider("petrol", "double", "city", city); break;
		case 8: Slider("hotel", "double", "city", city); break;
		case 9:
			Slider("samaj", "double_country", "type", "SELECT id,name FROM country");
			Slider("samaj", "double_country", "city", city);
			break;
		// Cases 10 and 12 call ServiceCallTasK_Slider directly, so SliderType and CitySelection
		// keep whatever the last section set.
		case 10: new ServiceCallTasK_Slider("St_Inquiery", activity, "GetCity", "SELECT id,name,address,contact_no1 FROM st_inquiry").execute(); break;
		case 11: Open(BabyName_First.class); break;
		case 12: new ServiceCallTasK_Slider("gujcalendar", activity, "GetCity", "SELECT id,name,up_pro_img FROM gujarati_calendar").execute(); break;
		case 13: Main("tv", "type", "SELECT id,name FROM tv_channel_type"); break;
		case 14: Main("cinema", "city", city); break;
		case 15: Main("tourisam_botton", "city", city); break;
		case 16: Main("music_cat", "city", "SELECT id,name FROM music_category"); break;
		case 17: Open(Dictionary_First.class); break;
		case 18: Open(Ricipi.class); break;
		case 19: Open(Contact.class); break;
		case 20: Open(Share.class); break;
		}
	}

	private void Open(Class<?> screen)
	{
		activity.startActivity(new Intent(activity, screen));
	}

	/**
	 * Both static fields are set before execute; e.g. case 3 gives SliderType hospital,
	 * CitySelection single and table city.
	 */
	private void Slider(String type, String selection, String tbl_name, String query)
	{
		GlobalVariables.SliderType = type;
		GlobalVariables.CitySelection = selection;
		new ServiceCallTasK_Slider(tbl_name, activity, "GetCity", query).execute();
	}

	/**
	 * Like Slider but for ServiceCallTasK_Main; only SliderType is set, so CitySelection keeps its
	 * last value.
	 */
	private void Main(String type, String tbl_name, String query)
	{
		GlobalVariables.SliderType = type;
		new ServiceCallTasK_Main(tbl_name, activity, "GetCity", query).execute();
	}

	// server ids of the banners of one menu
	public ArrayList<String> GetBanner(String menu)
	{
		ArrayList<String> list = new ArrayList<String>();
		Cursor c = DBAdapter.getData("select server from tbl_banner where menu='" + menu + "'");
		// An unknown menu gives an empty list, which DisplayBanner treats as having no banners.
		while (c.moveToNext())
		{
			list.add(c.getString(c.getColumnIndex("server")));
		}
		c.close();
		return list;
	}

	// one banner of the list at random: [up_pro_img, website]
	public ArrayList<String> Getrandom(ArrayList<String> list)
	{
		ArrayList<String> banner = new ArrayList<String>();
		// list must not be empty, since nextInt(0) throws; with three ids, nextInt(3) picks index
		// 0, 1 or 2.
		String server = list.get(new Random().nextInt(list.size()));
		Cursor c = DBAdapter.getData("select up_pro_img,website from tbl_banner where server='" + server + "'");
		// Only the first matching row is used; an id with no row gives an empty list.
		if (c.moveToFirst())
		{
			banner.add(c.getString(c.getColumnIndex("up_pro_img")));
			banner.add(c.getString(c.getColumnIndex("website")));
		}
		c.close();
		return banner;
	}

	// rotates a random banner of the menu on R.id.img_add every GlobalVariables.addtime ms
	public void DisplayBanner(String menu)
	{
		final ImageView img_add = (ImageView) activity.findViewById(R.id.img_add);
		final ArrayList<String> bannerlist = GetBanner(menu);
		// The listener is set even with no banners; while the tag is null a click does nothing.
		img_add.setOnClickListener(new AdClickListener(activity));
		if (bannerlist.size() > 0)
		{
			final Handler handler = new Handler();
			// The first banner shows at once (delay 0), and each run reposts itself after addtime.
			// The chain ends at the first run after the activity is destroyed.
			handler.postDelayed(new Runnable() {
				public void run() {
					if (activity.isDestroyed()) return;
					ShowBanner(img_add, bannerlist);
					handler.postDelayed(this, GlobalVariables.addtime);
				}
			}, 0);
		}
	}

	// one random banner of the list on the view, its website in the view's tag
	public void ShowBanner(ImageView view, ArrayList<String> bannerlist)
	{
		ArrayList<String> newdata = Getrandom(bannerlist);
		// The picked id needs a tbl_banner row, or the empty list from Getrandom makes get(1)
		// throw.
		view.setTag(newdata.get(1));
		// The loading image also stands in for an empty url and a failed load; RGB_565 uses 2
		// bytes per pixel instead of ARGB_8888's 4.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.addloading)
				.showImageForEmptyUri(R.drawable.addloading)
				.showImageOnFail(R.drawable.addloading)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		LoadImage(GlobalVariables.banner_img + newdata.get(0), view, options);
	}

	private void LoadImage(String url, ImageView view, DisplayImageOptions options)
	{
		// displayImage needs an initialized loader, so the first load anywhere sets it up with the
		// default configuration.
		if (!imageLoader.isInited())
		{
			imageLoader.init(ImageLoaderConfiguration.createDefault(activity.getApplicationContext()));
		}
		imageLoader.displayImage(url, view, options);
	}

	public void showMessage(String title, String msg)
	{
		new AlertDialog.Builder(activity).setTitle(title).setMessage(msg)
				.setPositiveButton("OK", null).show();
	}

	// "new version" alert leading to the app's store page; may be called off the UI thread
	public void UpdateAlertDialog()
	{
		// The dialog is built on the UI thread, so a background task may call this.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				new AlertDialog.Builder(activity).setTitle("Update")
						.setMessage("A new version of this app is available.")
						.setPositiveButton("Update", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								activity.startActivity(new Intent(Intent.ACTION_VIEW,
										Uri.parse("market://details?id=" + activity.getPackageName())));
							}
						}).show();
			}
		});
	}

	// "01".."12" to "Jan".."Dec"
	public String GetMonthName(String month)
	{
		String[] names = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
		// E.g. "03" parses to 3 and gives names[2], Mar; a value outside 1..12 throws, and a
		// non-number throws NumberFormatException.
		return names[Integer.parseInt(month) - 1];
	}

	// a short click animation
	public void Animation(View view, boolean repeat)
	{
		// Fades to 40% opacity over 150 ms and back once (one repeat, REVERSE), 300 ms in all.
		AlphaAnimation animation = new AlphaAnimation(1f, 0.4f);
		animation.setDuration(150);
		animation.setRepeatCount(1);
		animation.setRepeatMode(android.view.animation.Animation.REVERSE);
		view.startAnimation(animation);
	}

	public void OpenDescription(String text)
	{
		new AlertDialog.Builder(activity).setMessage(text).setPositiveButton("OK", null).show();
	}

	public void OpenDescription_st(String address)
	{
		new AlertDialog.Builder(activity).setTitle("Address").setMessage(address)
				.setPositiveButton("OK", null).show();
	}

	public void OpenImage(String url)
	{
		ImageView image = new ImageView(activity);
		usingSimpleImage(image);
		LoadImage(url, image, new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loader_final).cacheOnDisk(true).build());
		// The dialog shows straight away with loader_final in place, and the loader fills in the
		// image when its download ends.
		new AlertDialog.Builder(activity).setView(image).setPositiveButton("OK", null).show();
	}

	// shows the whole image
	public void usingSimpleImage(ImageView image)
	{
		image.setAdjustViewBounds(true);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
	}
}
