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

import com.c.a.b.d_2;
import com.c.a.b.g_2;
import com.common.util.AppGlobals;

import java.util.ArrayList;

public class AmeVachiyu extends Activity 
{
	ListView listView;
	public d_2 imageLoader;
	String category="";
	ArrayList items;
	com.common.util.AppHelper appHelper;
	protected g_2 settings = g_2.a();
	ImageView addImage;
	Button guajaratButton;
	Button deshButton;
	Button videshButton;
	public void loadNews(String sql)
	{
		ArrayList arrayList=new ArrayList();
		Cursor rs=Database.query(sql);
		AppGlobals.sourceScreen="ame";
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
		NewsRowAdapter listAdapter=new NewsRowAdapter(arrayList,this);
		listView.setAdapter(listAdapter);
	}
	float ratio=3;
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
    	if(Build.VERSION.SDK_INT<11)
    	{
            requestWindowFeature(Window.FEATURE_NO_TITLE);
    	}
        setContentView(R.layout.activity_amevachiyu);
        
        appHelper=new com.common.util.AppHelper(this, this);
        if(Build.VERSION.SDK_INT>11)
		{
        	appHelper.setTitleImage(R.drawable.news_title);
		}
        addImage=(ImageView)findViewById(R.id.img_add_amevachiyu);
        listView = (ListView) findViewById(R.id.l_amevachiyu);
        guajaratButton = (Button) findViewById(R.id.btn_guajart);
        deshButton = (Button) findViewById(R.id.btn_desh);
        videshButton = (Button) findViewById(R.id.btn_videsh);
        
        listView.setDivider(null);
        Database.open(this);
        if(AppGlobals.newsCategory.equals("Gujarat"))
		{
        	guajaratButton.setBackgroundResource(R.drawable.gujaratfill);
        	deshButton.setBackgroundResource(R.drawable.desh);
        	videshButton.setBackgroundResource(R.drawable.videsh);
        	
        	items=new ArrayList();
        	items=appHelper.getAds("5");
        	loadNews("select * from tbl_news where cid='1' order by server desc");
		}
        else if(AppGlobals.newsCategory.equals("National"))
		{
        	guajaratButton.setBackgroundResource(R.drawable.gujarat);
        	deshButton.setBackgroundResource(R.drawable.deshfill);
        	videshButton.setBackgroundResource(R.drawable.videsh);
        
        	items=new ArrayList();
        	items=appHelper.getAds("6");
        	loadNews("select * from tbl_news where cid='2' order by server desc");
		}
        else if(AppGlobals.newsCategory.equals("International"))
		{
        	guajaratButton.setBackgroundResource(R.drawable.gujarat);
        	deshButton.setBackgroundResource(R.drawable.desh);
        	videshButton.setBackgroundResource(R.drawable.videshfill);
          
        	items=new ArrayList();
        	items=appHelper.getAds("7");
        	loadNews("select * from tbl_news where cid='3' order by server desc");
		}
        else
		{
        	loadNews("select * from tbl_news where cid='1' order by server desc");
		}
        
        items=new ArrayList();
    	items=appHelper.getAds("5");
        
    	
        guajaratButton.setOnClickListener(new GujaratClickListener(this));
        deshButton.setOnClickListener(new DeshClickListener(this));
        videshButton.setOnClickListener(new VideshClickListener(this));
        addImage.setOnClickListener(new AmeVachiyuAddClickListener(this));
        
        if(items.size()>0)
  		{
  			final Handler handler = new Handler();
  			handler.postDelayed(new NewsDelayedTask(this,handler), 0);
  		}
    }
    
    @Override
	public void onBackPressed()
	{
		Intent i=new Intent(this,MainMenu.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(i);
		this.finish();
	}
}
