/*
 * Holds app-wide state in public static fields that any screen can read or overwrite, such as the
 * current page, selected tab, city, exam choices, news text and a gallery image list, alongside
 * base server and image-folder URLs. Two static helpers round it out: one reports whether any
 * network is connected, the other shows a dialog asking the user to check their internet
 * connection.
 */
package com.custom.control;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

/**
 * Every member is static, so callers use them through the class name without needing the
 * Application instance, and values last as long as the process.
 */
public class GlobalVariables extends Application {

	

	public static int currPage=0;
	public static int selTab=0;
	public static int addtime=10000;
	public static int NotificationCount=1;
	public static String newsheader="",newsdesc="";
	public static String pagename="";
	public static String NotificationTab="default";
	public static String SliderType="hospital";
	public static String CitySelection="single";
	public static String CityID="1";
	public static String TourisamID="1";
	public static String PlaceLink="";
	public static String MusicType="";
	public static String exam_type="1";
	public static String exam_topic="";
	public static String exam_name="";
	public static String temp="";
	public static String checkpath="timeline";
	/**
	 * A single list instance shared by every caller; entries added by one screen remain visible to
	 * the others until someone clears it.
	 */
	public static ArrayList<String> GalleryImages = new ArrayList<String>();
	public static int end=10,dictionary_end=100;
	public static String sp_city="";
	
	public static String pathimg="http://portal.example/";
	public static String path="http://portal.example/mwsgujarati/index_gujarati.php";
	public static String path_new="http://portal.example/iphonemwsgujarati/";
	/**
	 * Built once when the class is initialized, so reassigning path_new later does not change this
	 * value.
	 */
	public static String path_epaper=path_new+"GetEpaper.php";
	public static String contest_img="http://portal.example/contest_img/";
	public static String timeline_img="http://portal.example/post_img/";
	public static String news_img="http://portal.example/news_img/";
	public static String tourism_img="http://portal.example/tourism_img/";
	public static String banner_img="http://portal.example/banner_img/";
	
	public static String train_from="",train_to="";
	
	public static String music_mp3="http://portal.example/music_mp3/";
	public static String places_img="http://portal.example/places_img/";
	public static String recipes_img="http://portal.example/recipes_img/";
	public static String tv_channel_img="http://portal.example/tv_channel_img/";
	public static String railway_coach_img="http://portal.example/railway_coach_img/";
	public static String calendor_img="http://portal.example/gujarati_calendar_img/";
	public static String exam_img="http://portal.example/gk_img/";
	public static String events_img="http://portal.example/events_img/";
	
	public static String share_message="";
	
	/**
	 * The context must be able to host a window, such as an Activity, for show() to display the
	 * dialog.
	 */
	public static void showDialog(Context context)
	{
		 AlertDialog alertDialog = new AlertDialog.Builder(
                 context).create();

	        // Setting Dialog Title
	        alertDialog.setTitle("Internet Connection");

	        // Setting Dialog Message
	        alertDialog.setMessage("Please check your internet connection .." );


	        // Setting OK Button
	        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
	                // Left empty because an AlertDialog button dismisses the dialog on its own
	                // after the click.
	                public void onClick(DialogInterface dialog, int which) {
	                }
	        });

	        // Showing Alert Message
	        alertDialog.show();
	}
	
	/**
	 * Returns true as soon as any listed network reports CONNECTED; for example, with Wi-Fi
	 * disconnected and mobile connected, the loop returns true on the mobile entry.
	 */
	public static boolean isConnectingToInternet(Context context){
        ConnectivityManager connectivity = 
                             (ConnectivityManager) context.
                                      getSystemService(Context.CONNECTIVITY_SERVICE);
          // The service lookup can return null, so it is checked before use.
          if (connectivity != null) 
          {
              NetworkInfo[] info = connectivity.getAllNetworkInfo();
              if (info != null) 
                  for (int i = 0; i < info.length; i++) 
                      if (info[i].getState() == NetworkInfo.State.CONNECTED)
                      {
                          return true;
                      }
          }
          // Reached when the service or network list is null or no entry is connected.
          return false;
    }
}
