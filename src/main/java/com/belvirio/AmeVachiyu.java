/*
 * Shows a news list read from the local database for one of three categories, chosen by the global
 * GlobalVariables.NotificationTab, and highlights the matching tab button. onCreate must call
 * DBAdapter.init before loadNews runs a query. loadNews turns each cursor row into a list of
 * strings and hands all rows to Adapter_EventNews. The screen also fetches a banner list through
 * GeneralCode.GetBanner and, when it has entries, posts an AdDelayedTask to a main-thread Handler.
 * Pressing back restarts MainMenu as the only activity in the task.
 */
package com.belvirio;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.custom.control.GlobalVariables;

import java.util.ArrayList;

public class AmeVachiyu extends Activity 
{
	ListView listView;
	public DisplayImageOptions options;
	String category="";
	ArrayList items;
	com.custom.control.GeneralCode appHelper;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	ImageView addImage;
	Button guajaratButton;
	Button deshButton;
	Button videshButton;
	/**
	 * Runs the given query and replaces the list's adapter. Each row becomes an ArrayList of
	 * eleven strings in the order of the add calls below, and "server" is added twice, at
	 * positions 5 and 9. If there are no rows, the adapter still gets an empty list, so the view
	 * shows nothing.
	 */
	public void loadNews(String sql)
	{
		ArrayList arrayList=new ArrayList();
		Cursor rs=DBAdapter.getData(sql);
		// Sets the shared checkpath flag to "ame" on every load, including loads that return no
		// rows.
		GlobalVariables.checkpath="ame";
		// The guard is needed because the do-while body runs once before it tests moveToNext, so
		// without it an empty cursor would be read.
		if((rs.getCount())>0)
		{
			rs.moveToFirst();
			do
			{
			ArrayList map = new ArrayList();
					map.add(rs.getString(rs.getColumnIndex("name")));
					map.add(rs.getString(rs.getColumnIndex("desc")));
					map.add(rs.getString(rs.getColumnIndex("up_pro_img")));
					map.add(rs.getString(rs.getColumnIndex("pdate")));
					map.add(rs.getString(rs.getColumnIndex("plike")));
					map.add(rs.getString(rs.getColumnIndex("server")));
					map.add(rs.getString(rs.getColumnIndex("type")));
					map.add(rs.getString(rs.getColumnIndex("video_url")));
					map.add(rs.getString(rs.getColumnIndex("source")));
					map.add(rs.getString(rs.getColumnIndex("server")));
					map.add(rs.getString(rs.getColumnIndex("noti")));
				arrayList.add(map);
			}
			while(rs.moveToNext());
		}
		Adapter_EventNews listAdapter=new Adapter_EventNews(arrayList,this);
		listView.setAdapter(listAdapter);
	}
	float ratio=3;
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
    	// requestWindowFeature has to come before setContentView. Only pre-Honeycomb devices hide
    	// the title bar here.
    	if(Build.VERSION.SDK_INT<Build.VERSION_CODES.HONEYCOMB)
    	{
            requestWindowFeature(Window.FEATURE_NO_TITLE);
    	}
        setContentView(R.layout.activity_amevachiyu);
        
        appHelper=new com.custom.control.GeneralCode(this, this);
        // The test is strictly greater, so on Honeycomb itself the title bar is neither hidden nor
        // given a title image.
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.HONEYCOMB)
		{
        	appHelper.setTitleImage(R.drawable.news_title);
		}
        addImage=(ImageView)findViewById(R.id.img_add_amevachiyu);
        listView = (ListView) findViewById(R.id.l_amevachiyu);
        guajaratButton = (Button) findViewById(R.id.btn_guajart);
        deshButton = (Button) findViewById(R.id.btn_desh);
        videshButton = (Button) findViewById(R.id.btn_videsh);
        
        listView.setDivider(null);
        // The database has to be initialised before any of the loadNews calls below.
        DBAdapter.init(this);
        // The tab name picks the button art, banner key and category id together. For example,
        // "National" fills the desh button, loads banner "6" and queries cid '2'.
        if(GlobalVariables.NotificationTab.equals("Gujarat"))
		{
        	guajaratButton.setBackgroundResource(R.drawable.gujaratfill);
        	deshButton.setBackgroundResource(R.drawable.desh);
        	videshButton.setBackgroundResource(R.drawable.videsh);
        	
        	items=new ArrayList();
        	// The new list from the line above is replaced at once by GetBanner's result.
        	items=appHelper.GetBanner("5");
        	loadNews("select * from tbl_news where cid='1' order by server desc");
		}
        else if(GlobalVariables.NotificationTab.equals("National"))
		{
        	guajaratButton.setBackgroundResource(R.drawable.gujarat);
        	deshButton.setBackgroundResource(R.drawable.deshfill);
        	videshButton.setBackgroundResource(R.drawable.videsh);
        
        	items=new ArrayList();
        	items=appHelper.GetBanner("6");
        	loadNews("select * from tbl_news where cid='2' order by server desc");
		}
        else if(GlobalVariables.NotificationTab.equals("International"))
		{
        	guajaratButton.setBackgroundResource(R.drawable.gujarat);
        	deshButton.setBackgroundResource(R.drawable.desh);
        	videshButton.setBackgroundResource(R.drawable.videshfill);
          
        	items=new ArrayList();
        	items=appHelper.GetBanner("7");
        	loadNews("select * from tbl_news where cid='3' order by server desc");
		}
        else
		{
        	// An unknown tab name falls back to the Gujarat query but leaves every button's art as
        	// the layout set it and loads no banner here.
        	loadNews("select * from tbl_news where cid='1' order by server desc");
		}
        
        // This catches the fallback branch, where items is still null, and also a null result from
        // GetBanner; both cases get banner "5".
        if(items==null)
        {
        items=new ArrayList();
    	items=appHelper.GetBanner("5");
        }
        
    	
        guajaratButton.setOnClickListener(new GujaratClickListener(this));
        deshButton.setOnClickListener(new DeshClickListener(this));
        videshButton.setOnClickListener(new VideshClickListener(this));
        addImage.setOnClickListener(new AdClickListener(this));
        
        // The ad task is posted only when at least one banner exists. A delay of 0 makes it run on
        // a later pass of the main loop, after onCreate returns.
        if(items.size()>0)
  		{
  			final Handler handler = new Handler();
  			handler.postDelayed(new AdDelayedTask(this,addImage,items,handler), 0);
  		}
    }
    
    @Override
	public void onBackPressed()
	{
		// NEW_TASK together with CLEAR_TASK empties the back stack, so MainMenu becomes the only
		// activity and this one is finished.
		Intent i=new Intent(this,MainMenu.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(i);
		this.finish();
	}
}
