/*
 * Activity that shows a grid of e-paper issues loaded page by page from a web service, and opens
 * or shares each issue's PDF. onCreate starts one Epaper task, and the grid's scroll listener
 * starts another whenever the user reaches the end of a list that has grown. Each task appends
 * rows to the shared data list, and count becomes the offset sent with the next request. Tapping a
 * cover or a share label builds the PDF URL and reuses a copy already on external storage, or else
 * runs DownloadPDFTask, whose onPostExecute reads the shared type field to choose between viewing
 * and sharing. A banner above the grid is redrawn on a Handler loop.
 */
package com.belvirio;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.custom.control.GeneralCode;
import com.custom.control.GlobalVariables;
import com.navdrawer.SimpleSideDrawer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class EPaper  extends FragmentActivity
{
	
	public DisplayImageOptions options;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	GeneralCode gcode;
	/**
	 * Both are static, so they outlive this activity, and onCreate resets them before the first
	 * request. count holds how many rows have been loaded and is sent as the "cnt" parameter.
	 */
	public static int cid = 0,count=0;
	ArrayList<String> bannerlist;
	/**
	 * Link of the banner currently shown; while it is empty, tapping the banner does nothing.
	 */
	String website="";
	GridView l_epaper;
	ImageView img_add;
	TextView tv_loading;
	Adapter_Epaper adapter;
	float lastX=3;
	 /**
	  * Total item count at which the last page request was started; onScroll ignores calls with
	  * the same total, so reaching the end once starts only one request.
	  */
	 protected int m_PreviousTotalCount = 0;
	 /**
	  * Each row holds five strings in this order: name, fd_name, up_pro_img, mobile_img, pdf; the
	  * adapter reads indices 0, 3 and 4.
	  */
	 ArrayList<ArrayList<String>> data = new ArrayList<ArrayList<String>>();
	 /**
	  * A cover tap sets this to "view" and a share tap sets it to "share" before a download
	  * starts; DownloadPDFTask opens the file for "view" and shares it for anything else.
	  */
	 String type="view";

	@Override
    protected void onCreate(Bundle savedInstanceState) 
	{
	    super.onCreate(savedInstanceState);
	    // requestWindowFeature must run before setContentView, which is why the title bar is
	    // removed here first on pre-Honeycomb devices.
	    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB)
	    {
	       requestWindowFeature(Window.FEATURE_NO_TITLE);
	    }
	    setContentView(R.layout.activity_epaper);
	    gcode=new GeneralCode(this, EPaper.this);
	
		  SimpleSideDrawer slide_me = new SimpleSideDrawer(this);
		  gcode.setSideBarConfig(slide_me, "ઈ-પેપર");
		  
		  img_add=(ImageView)findViewById(R.id.img_add_timeline);
		  l_epaper=(GridView)findViewById(R.id.l_epaper);
		  DBAdapter.init(this);
		  
		   bannerlist=new ArrayList<String>();
		   bannerlist=gcode.GetBanner("2");
		   
		   // Resetting these makes the first Epaper task treat its result as the first page, so it
		   // creates the adapter instead of only refreshing it.
		   count=0;
		   cid=0;
		    m_PreviousTotalCount=0;
		    new Epaper().execute();
		    
		    img_add.setOnClickListener(new View.OnClickListener() {
		    	 
				public void onClick(View arg0) 
				{
					if (website != null && !website.equals(""))
					{
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(website));
					startActivity(i);
					}
					
				}
			});
		    
		    
		 // The banner loop starts only when banners exist; otherwise website stays empty and
		 // banner taps do nothing.
		 if(bannerlist.size()>0)   
		   {
		   final Handler handler = new Handler();
		   // shows a random banner and reschedules itself
		   final Runnable runnable = new Runnable() {
		@Override
		public void run() 
		{
		// Stops the loop once the activity is destroyed, since the runnable otherwise re-posts
		// itself forever.
		if (isDestroyed()) return;
		String imgpath=GlobalVariables.banner_img;
		if(bannerlist.size()>0)
		{
			ArrayList<String> str_data;
			// The returned list is read as image name at index 0 and link at index 1.
			str_data=gcode.Getrandom(bannerlist);
			
			website=str_data.get(1);
			imgpath=GlobalVariables.banner_img+str_data.get(0);
		}
		
		  // The loader is re-initialised and the options rebuilt on every tick before the banner
		  // is displayed.
		  ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(getApplicationContext());  
		  imageLoader.init(config);
		  options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.addloading)
			.showImageForEmptyUri(R.drawable.addloading)
			.showImageOnFail(R.drawable.addloading)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
		    
		  imageLoader.displayImage(imgpath, img_add, options);
		
		// Re-posts this runnable after GlobalVariables.addtime milliseconds, so a new random
		// banner appears at that interval; the first post, with delay 0, shows one at once.
		handler.postDelayed(this, GlobalVariables.addtime);
		}
		   };
		   handler.postDelayed(runnable, 0);
		   }
		    
	
		    l_epaper.setOnScrollListener(new AbsListView.OnScrollListener()
	     {
	     @Override
	     public void onScrollStateChanged(AbsListView view, int scrollState) 
	     {
	    	// not implements
	     }
	     @Override
	     public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	     {
	     // These early returns cover an empty grid, scrolling before the first page has set the
	     // adapter, and totals that have already started a request.
	     if (totalItemCount == 0) 
	      return;
	     if(adapter==null)
	    	 return;
	     if ((m_PreviousTotalCount == totalItemCount)) 
	      return;

	     // Example: firstVisibleItem 6 and visibleItemCount 4 with totalItemCount 10 gives 10 >=
	     // 10, so m_PreviousTotalCount becomes 10 and the next page is requested. Further scrolls
	     // return early until new rows change the total.
	     boolean isLastScrollIndex = (firstVisibleItem + visibleItemCount >= totalItemCount);
	     if (isLastScrollIndex) 
	     {
	      m_PreviousTotalCount = totalItemCount;
	      
	      new Epaper().execute();
	      
	     }
	     
	     }
	});
	    
	}
	

	/**
	 * Runs on the UI thread and binds a new adapter over the shared data list; it is used for the
	 * first page.
	 */
	public void showToastFromBackground() 
	{           
	   runOnUiThread(new Runnable() 
	   {
	      public void run() 
	      {
	    	  adapter = new Adapter_Epaper(EPaper.this, data);
	    	  l_epaper.setAdapter(adapter);
	          adapter.notifyDataSetChanged();
	      }
	   });
	}


	/**
	 * Used for later pages: the adapter already wraps data, so notifying it shows the appended
	 * rows. It relies on an adapter set by an earlier first page.
	 */
	public void showToastFromBackground_second() 
	{           
	   runOnUiThread(new Runnable() 
	   {
	      public void run() 
	      {
	    	  adapter.notifyDataSetChanged();
	      }
	   });
	}
	
	/**
	 * Downloads one PDF URL into a folder on external storage behind a dialog that cannot be
	 * cancelled. It returns 0 on success and 1 on any exception.
	 */
	public class DownloadPDFTask extends AsyncTask<String, Void, Integer> 
	{
	    ProgressDialog dialog;
	    int downloadedSize = 0,totalsize;
	    File file=null;
	    float per = 0;
	    String filename[];
	    
	    @Override
	    protected void onPreExecute() 
	    {
	        dialog = new ProgressDialog(EPaper.this);
	        // Dialog text comes from the "loadmsg" preference in "setting", with the built-in
	        // message as the default.
	        SharedPreferences sp = getSharedPreferences("setting",MODE_PRIVATE); 
	        String loadingstring=sp.getString("loadmsg", "Initializing Data, Its Depend On Your Internet Speed, Please Wait...");
	        dialog.setMessage(loadingstring);
	        dialog.setCancelable(false);
	        dialog.show();
	    }

	    @Override
	    protected Integer doInBackground(String... urls) 
	    {
	        try 
	        {
	             // The last path segment of the URL becomes the local file name, and onPostExecute
	             // reuses the same split for the share text.
	             filename=urls[0].split("/");
	             URL url = new URL(urls[0]);
	             HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
	             urlConnection.setRequestMethod("GET");
	             urlConnection.setDoOutput(false);
	            // connect
	             urlConnection.connect();
	             // set the path where we want to save the file
	             File SDCardRoot = Environment.getExternalStorageDirectory();
	             file = new File(SDCardRoot,"/BelviRio/" + filename[filename.length-1]);
	             // mkdir creates only that one folder directly under the external storage root.
	             file.getParentFile().mkdir();
	            // create a new file, to save the downloaded file
	             FileOutputStream fileOutput = new FileOutputStream(file);
	             // Stream used for reading the data from the internet
	             InputStream inputStream = urlConnection.getInputStream();
	             totalsize = urlConnection.getContentLength();
	             byte[] buffer = new byte[4096576];
	             int bufferLength = 0;  
	                // read returns -1 at the end of the stream, which ends the loop.
	                while ((bufferLength = inputStream.read(buffer)) > 0)
	                {
	                   fileOutput.write(buffer, 0, bufferLength);
	                   downloadedSize += bufferLength;
	                   per = (float)downloadedSize/totalsize * 100;
					}
	                fileOutput.close();
	        } 
	        catch (final Exception e) 
	        {
	            e.printStackTrace();
	            // no partial file is left to be taken for the PDF later
	            if (file != null)
	            	file.delete();
	            return 1;
	        }
	        return 0;
	    }

	    @Override
	    protected void onPostExecute(Integer result) 
	    {   
	        // The dialog is closed before the result is checked, so it closes on both success and
	        // failure.
	        dialog.cancel();
	        if(result!=0)
	        {
	        	Toast.makeText(EPaper.this, "Sorry, please try again..", Toast.LENGTH_SHORT).show();
	        	return;
	        }
	        if(type.equals("view"))
	        {
	        Uri path = Uri.fromFile(file);
		    try
		    {
						Intent intent = new Intent(Intent.ACTION_VIEW);
					    intent.setDataAndType(path, "application/pdf");
					    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					    startActivity(intent);
		    }
		    catch (ActivityNotFoundException e) 
		    {
		    	Toast.makeText(EPaper.this, "PDF Reader application is not installed in your device", Toast.LENGTH_SHORT).show();
		    }
	        }
	        else
	        {
	        	Intent sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.setType("application/pdf");
	            // The file name goes out as text next to the file URI stream.
	            sendIntent.putExtra(Intent.EXTRA_TEXT,filename[filename.length-1]);
					Uri path = Uri.fromFile(file);
					sendIntent.putExtra(Intent.EXTRA_STREAM,path);
					try
					{
					 startActivity(Intent.createChooser(sendIntent,"Share PDF file"));
					}
					catch(Exception ex)
					{
						
					}
	        }
	    }
	}

	/**
	 * Fetches one page of issues from the "GetCatPost" service, sending count as "cnt", and
	 * appends the parsed rows to data in onPostExecute.
	 */
	class Epaper extends AsyncTask<String, String, String>
	{
	private ProgressDialog Dialog;
	String  ans;
	    
	@Override
	  protected void onPreExecute()
	  {
		    Dialog = new ProgressDialog(EPaper.this);
		    SharedPreferences sp = getSharedPreferences("setting",MODE_PRIVATE); 
		    String loadingstring=sp.getString("loadmsg", "Initializing Data, Its Depend On Your Internet Speed, Please Wait...");
		    Dialog.setMessage(loadingstring);
		    Dialog.setCancelable(false);
		    Dialog.show();
	  }

	@Override
	  protected String doInBackground(String... params) 
	  {
			  try 
			  {
				  ArrayList<String> key = new ArrayList<String>();
				  ArrayList<String> value = new ArrayList<String>();
				  CallServices cs=new CallServices();
				  key.add("cnt");
				  value.add(count+"");
				  
				   ans=cs.CallServices(EPaper.this, GlobalVariables.path_epaper, "GetCatPost", key, value);
		       } 
			   catch (Exception e) 
			   {
		           // If the call throws, ans keeps its earlier value, which is null for a new
		           // task, and onPostExecute then fails inside its try.
		           Log.e("NEW","ERROR Dump : " + e.toString());
		       }

			   return ans;
	  
	  }


	@Override
	protected void onPostExecute(String result)
	{
			
			try 
			{
				
				JSONObject jsonResponse=new JSONObject(ans);
	        	JSONArray jsonMainNode = jsonResponse.optJSONArray("Data");
	        	
	        	// optJSONArray gives null when "Data" is missing or is not an array; length() then
	        	// throws into the catch below, so the page adds nothing.
	        	if(jsonMainNode.length()>0)
	        	{
						for(int i=0;i<jsonMainNode.length();i++)
						{
								JSONObject item = (JSONObject)jsonMainNode.get(i);
								ArrayList<String> singledata=new ArrayList<String>();
								// getString throws on any missing key; this abandons the rest of
								// the page and the refresh below, but rows already added stay in
								// data.
								singledata.add(item.getString("name"));
								singledata.add(item.getString("fd_name"));
								singledata.add(item.getString("up_pro_img"));
								singledata.add(item.getString("mobile_img"));
								singledata.add(item.getString("pdf"));
								
								data.add(singledata);
								
						}
				 }
				
				
				// count is 0 only until some page has produced rows, so the first such page builds
				// the adapter and later pages only notify it.
				if(count==0)
				showToastFromBackground();
				else
				showToastFromBackground_second();
				
				
				// Example: a first page of 10 rows leaves count at 10, which is sent as cnt next
				// time; a second page of 10 makes it 20.
				if(data.size()==0)
				count=0;
				else
				count=data.size();
				
			 
			} 
			catch (Exception e1) 
			{

			}
			
			// Sits outside the try, so the dialog closes whether or not parsing succeeded.
			Dialog.dismiss();
	}
	}

	@Override
	 public void onBackPressed() 
	 {
	       finish();
	 }
	
	
		/**
		 * Grid adapter over the shared rows. Each cell shows a cover image and a name, and gets
		 * tap handlers that view or share that issue's PDF.
		 */
		public class Adapter_Epaper extends BaseAdapter
		{
		
		private Context mContext;
		ArrayList<ArrayList<String>> list;
	
		

		public Adapter_Epaper(Context context, ArrayList<ArrayList<String>> list)
		{
        mContext = context;
        this.list=list;
		 
		 
		}

		public int getCount()
		{
		 return list.size();
		}

		
		public Object getItem(int position)
		{
		
		 return list.get(position);
		}

		
		public long getItemId(int position)
		{
			
		 return position;
		}

		
		public View getView(final int index, View convertView, ViewGroup viewGroup)
		{
			
			       
			
					// A recycled cell keeps its inflated layout; only its contents and listeners
					// are reset below.
					if (convertView == null) 
					{
					
					 LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					
					convertView=inflater.inflate(R.layout.adapter_epaper, null);
					}
					
				// This local hides the activity's data field and holds the single row for this
				// cell.
				final	ArrayList<String> data=list.get(index);
					
					ImageView epaper_img=(ImageView)convertView.findViewById(R.id.img_epaper);
					TextView epaper_name=(TextView)convertView.findViewById(R.id.txt_epaper_name);
					TextView epaper_share=(TextView)convertView.findViewById(R.id.txt_epaper_share);
					
					epaper_name.setText(data.get(0));
					
					
					// The cover image URL is built from column 3, mobile_img.
					String imgpath=GlobalVariables.pathimg+"epaper_mobile_img/"+data.get(3);
					
					ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(EPaper.this);  
					 
					options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.loader_final)
					.showImageForEmptyUri(R.drawable.loader_final)
					.showImageOnFail(R.drawable.loader_final)
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.considerExifParams(true)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.build();
					    
					// The loader is re-initialised with a default configuration for every cell
					// before the display call.
					imageLoader.init(config);
					imageLoader.displayImage(imgpath, epaper_img, options);
					    
					
					epaper_share.setOnClickListener(new View.OnClickListener() 
					{
						public void onClick(View arg0) 
						{
							type="share";
							// Spaces in the pdf name become %20 for the URL, and the file on disk
							// takes the last URL segment, so it keeps them. Example: "issue 5.pdf"
							// is requested as ".../epaper_pdf/issue%205.pdf" and stored as
							// "issue%205.pdf".
							String doc=GlobalVariables.pathimg+"epaper_pdf/"+data.get(4).replace(" ", "%20");
				            String[] filename=doc.split("/");
							
					        File SDCardRoot = Environment.getExternalStorageDirectory();
					    	final File file = new File(SDCardRoot,"/BelviRio/" +filename[filename.length-1] );
					    	// DownloadPDFTask writes to this same path, so a copy downloaded
					    	// earlier is shared at once with no new download.
					    	if(file.exists())
					    	{
					    	    Intent sendIntent = new Intent(Intent.ACTION_SEND);
								sendIntent.setType("application/pdf");
					            sendIntent.putExtra(Intent.EXTRA_TEXT,filename[filename.length-1]);
							   	Uri path = Uri.fromFile(file);
							    sendIntent.putExtra(Intent.EXTRA_STREAM,path);
								try
								{
								 startActivity(Intent.createChooser(sendIntent,"Share PDF file"));
								}
								catch(Exception ex)
								{
									
								}
							}
							else
							{
							 // type is already "share", so the task shares the file once it has
							 // downloaded.
							 new DownloadPDFTask().execute(doc);
							}
							
						}
					});
					    
					
					
					epaper_img.setOnClickListener(new View.OnClickListener() 
					{
									
							public void onClick(View v) 
							{
								// Set before the download starts, so DownloadPDFTask opens the
								// file in a viewer when it finishes.
								type="view";
								String doc=GlobalVariables.pathimg+"epaper_pdf/"+data.get(4).replace(" ", "%20");
					            String[] filename=doc.split("/");
								
						        File SDCardRoot = Environment.getExternalStorageDirectory();
						    	final File file = new File(SDCardRoot,"/BelviRio/" +filename[filename.length-1] );
						    	if(file.exists())
						    	{
									Uri path = Uri.fromFile(file);
									try
									{
												Intent intent = new Intent(Intent.ACTION_VIEW);
											    intent.setDataAndType(path, "application/pdf");
											    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
											    startActivity(intent);
									}
									catch (ActivityNotFoundException e) 
									{
										Toast.makeText(EPaper.this, "PDF Reader application is not installed in your device", Toast.LENGTH_SHORT).show();
									}
						    	}
						    	else
						    		new DownloadPDFTask().execute(doc);
						 	   
								
							}
						});
					
				return convertView;
				}
		
		}

}
