/*
 * Shows the stored contest quiz. On creation it reads the first row of tbl_contest from the local
 * database into the date, question, four radio options and an optional remote image. It also loads
 * the 'Contest Rules' static page into the rules text. A saved "contest" preference of "1" hides
 * the submit button, whose click handling is given this activity and the shared typeface. Banner
 * items from GetBanner("9") go to a task posted on a Handler, and Back always reopens MainMenu as
 * a new task.
 */
package com.belvirio;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.custom.control.GeneralCode;
import com.custom.control.GlobalVariables;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class Quize extends Activity {

	TextView question;

	Button submit;

	String message = "";
	RadioGroup radioopt;
	RadioButton opt1, opt2, opt3, opt4;
	ScrollView scrollView;
	String answer = "";
	GeneralCode dialogHelper;

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	String server = "", uploadedImage = "";
	ArrayList items;
	ImageView imageView, addQuize;

	/**
	 * Checks each of the four RadioButtons directly. It returns true as soon as any one is
	 * checked; otherwise it shows an alert and returns false.
	 */
	public boolean validateAnswer() {
		boolean flag = false;
		if (opt1.isChecked() || opt2.isChecked() || opt3.isChecked()
				|| opt4.isChecked()) {
			flag = true;
		} else {
			flag = false;
			dialogHelper.showMessage("Alert", "First select answer");
		}

		return flag;
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent(Quize.this, MainMenu.class);
		// NEW_TASK together with CLEAR_TASK removes the current task's activities, so MainMenu
		// becomes the root; finish() then closes this screen too.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		finish();
	}

	TextView justifyText1;

	/**
	 * Static, and reassigned by every onCreate, so all instances of this activity share the last
	 * preferences and editor opened.
	 */
	public static SharedPreferences settings;
	public static SharedPreferences.Editor settingsEditor;
	TextView txtDateMonth, txtDateDay, shareTextView;
	public DisplayImageOptions displayOptions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature only takes effect before setContentView, so this check must stay
		// above the layout call.
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}

		setContentView(R.layout.adapter_quiz);

		settings = getSharedPreferences("setting", MODE_PRIVATE);
		settingsEditor = settings.edit();

		dialogHelper = new GeneralCode(Quize.this, Quize.this);
		// The comparison is strictly greater, so a device at exactly the Honeycomb level gets
		// neither the title removal above nor this title image.
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.HONEYCOMB) {
			dialogHelper.setTitleImage(R.drawable.quiz_title);
		}
		// A missing preference defaults to "0", which leaves the submit button visible.
		String contest = settings.getString("contest", "0");
		scrollView = (ScrollView) findViewById(R.id.scrollView1);
		imageView = (ImageView) findViewById(R.id.img);
		addQuize = (ImageView) findViewById(R.id.img_add_quize);
		justifyText1 = (TextView) findViewById(R.id.justifyText1_quize);
		radioopt = (RadioGroup) findViewById(R.id.radioopt);
		submit = (Button) findViewById(R.id.btn_submit);
		question = (TextView) findViewById(R.id.question);
		txtDateDay = (TextView) findViewById(R.id.txt_date_day);
		txtDateMonth = (TextView) findViewById(R.id.txt_date_month);
		shareTextView = (TextView) findViewById(R.id.txt_quize_share);
		opt1 = (RadioButton) findViewById(R.id.opt1);
		opt2 = (RadioButton) findViewById(R.id.opt2);
		opt3 = (RadioButton) findViewById(R.id.opt3);
		opt4 = (RadioButton) findViewById(R.id.opt4);

		shareTextView.setOnClickListener(new ShareClickListener(this));
		// The submit button is hidden while the "contest" flag is set
		if (contest.equals("1")) {
			submit.setVisibility(View.GONE);
		} else {
			submit.setVisibility(View.VISIBLE);
		}
		Intent intent = getIntent();
		// The rules scroll view stays visible only when the launching intent's "type" extra is
		// "fill".
		if (!intent.getStringExtra("type").equals("fill"))
			scrollView.setVisibility(View.GONE);

		DBAdapter.init(Quize.this);

		Cursor cur = DBAdapter.getData("select * from tbl_contest");
		Cursor curs = DBAdapter
				.getData("select * from tbl_staticpage where name='Contest Rules'");
		Typeface typeface = Typeface.createFromAsset(getAssets(), "shruti.ttf");
		question.setTypeface(typeface);
		opt1.setTypeface(typeface);
		opt2.setTypeface(typeface);
		opt3.setTypeface(typeface);
		opt4.setTypeface(typeface);
		justifyText1.setTypeface(typeface);
		// Only the first contest row is used; with no rows, every field keeps its layout text and
		// uploadedImage stays "", so no image is loaded.
		if (cur.getCount() > 0) {
			cur.moveToFirst();
			String date = cur.getString(cur.getColumnIndex("pdate"));
			// pdate is expected in year-month-day form: the second part goes to GetMonthName and
			// the third is shown unchanged as the day.
			String[] splitDate = date.split("-");
			String monthSet = dialogHelper.GetMonthName(splitDate[1]);
			txtDateMonth.setText(monthSet);
			txtDateDay.setText(splitDate[2]);
			server = cur.getString(cur.getColumnIndex("server"));
			question.setText(cur.getString(cur.getColumnIndex("question")));
			opt1.setText(Html
					.fromHtml(cur.getString(cur.getColumnIndex("opt1"))));
			opt2.setText(Html
					.fromHtml(cur.getString(cur.getColumnIndex("opt2"))));
			opt3.setText(Html
					.fromHtml(cur.getString(cur.getColumnIndex("opt3"))));
			opt4.setText(Html
					.fromHtml(cur.getString(cur.getColumnIndex("opt4"))));
			uploadedImage = cur.getString(cur.getColumnIndex("up_pro_img"));
		}

		if (!uploadedImage.equals("")) {
			imageView.setVisibility(View.VISIBLE);
			// The full URL is the contest_img prefix joined directly with the stored file name,
			// with no separator added here.
			String imageUrl = GlobalVariables.contest_img + uploadedImage;
			imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
			// The same loader drawable covers loading, empty URI and failure; RGB_565 stores two
			// bytes per pixel instead of ARGB_8888's four.
			displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.loader_final)
					.showImageForEmptyUri(R.drawable.loader_final).showImageOnFail(R.drawable.loader_final)
					.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

			imageLoader.displayImage(imageUrl, imageView, displayOptions);
		}
		if (curs.getCount() > 0) {
			curs.moveToFirst();
			justifyText1.setText(Html.fromHtml(curs.getString(curs
					.getColumnIndex("desc"))));
		}

		submit.setOnClickListener(new SubmitClickListener(this, typeface));

		addQuize.setOnClickListener(new AdClickListener(this));

		items = new ArrayList();
		// The empty list made on the previous line is replaced by the GetBanner result.
		items = dialogHelper.GetBanner("9");
		if (items.size() > 0) {
			final Handler handler = new Handler();

			// A zero delay runs the task as soon as the main looper reaches it; the task also
			// receives the handler itself.
			handler.postDelayed(new AdDelayedTask(this, addQuize, items, handler), 0L);
		}
	}
}
