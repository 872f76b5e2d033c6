/*
 * Downloads one file, named by the first task argument, from a folder on an FTP server into
 * /sdcard/gujarati, then offers it through a share chooser as a JPEG image. The progress dialog is
 * shown in onPreExecute on the UI thread before the background work starts. doInBackground
 * dismisses it whether the download succeeds or throws. The filename field is the hand-off to
 * onPostExecute: the share step runs only when that field was set.
 */
package com.belvirio;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.StrictMode;
import android.widget.Toast;

import it.sauronsoftware.ftp4j.FTPClient;

import java.io.File;

/**
 * The first argument to execute is used both as the remote file name inside img_folder and as the
 * local file name.
 */
public class LongOperation extends AsyncTask<String, Void, Void>{
	private ProgressDialog dialog;
	String img_folder="";
	Context context;
	private String filename;
	public LongOperation(Context context,String folder) {
		this.context=context;
		img_folder=folder;
		// The dialog is created here with the caller's context so that onPreExecute can show it.
		dialog = new ProgressDialog(context);
	}
	@Override
	protected void onPreExecute() {
		dialog.setMessage("please wait..");
		dialog.setCancelable(false);
		dialog.show();
		super.onPreExecute();
	}
	@Override
	protected Void doInBackground(String... args) {
		// The permit-all policy applies only to the worker thread that runs this method.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        FTPClient client;
		try{
			client = new FTPClient();
		    if (!client.isConnected()) {
				client.connect("content-host.example", 21);
				client.login("ftp-user@content-host.example", "FTP_PASSWORD");
			    client.setType(FTPClient.TYPE_BINARY); 
			    client.changeDirectory(img_folder);	    
			    // For example, args[0] "a.jpg" gives /sdcard/gujarati/a.jpg. createNewFile makes
			    // an empty file if none exists, and download then writes into it.
			    File file = new File("/sdcard/gujarati/"+args[0]);
			    file.createNewFile(); 
			    client.download(args[0], file);
			    // This is set only after download returns without throwing, so a failed transfer
			    // leaves it null. The else branch never sets it.
			    filename=args[0];
			    dialog.setTitle("Image Successfully Dowanload");
			}
		    else{
			    File file = new File("/sdcard/gujarati/"+args[0]);
			    file.createNewFile(); 	 
			    client.changeDirectory(img_folder);
			    client.download(args[0], file);
			    dialog.setTitle("Image Successfully dowanload");
				}
		    if (dialog.isShowing()) {
				dialog.dismiss();
				}	    
		}catch(Exception e) {
			if (dialog.isShowing()) {
                dialog.dismiss();
            }
		}
		return null;
	}
	@Override
    protected void onPostExecute(Void result){
        // A null filename means no completed download in the first branch, so no chooser opens.
        if (filename != null)
            initShareIntent(filename);
        super.onPostExecute(result);
    }
	private void initShareIntent(String fileName) {	    
	       try{
		       File filePath = new File("/sdcard/gujarati/"+fileName);
		       Intent share = new Intent();
		       share.setAction(Intent.ACTION_SEND);
		       share.putExtra(Intent.EXTRA_SUBJECT,"Ha Ame Gujarati");
		       // The URI points at the same path the download wrote to.
		       share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(filePath));
		       share.setType("image/jpeg");
		       share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

		       context.startActivity(Intent.createChooser(share, "send"));
	       }catch(Exception e){
	    	   Toast.makeText(context, "Sorry please try again..", Toast.LENGTH_SHORT).show();
	       }
	}
}
