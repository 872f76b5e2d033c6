/*
 * Handles Google Cloud Messaging callbacks for the app and turns incoming push messages into
 * system notifications. On registration it hands the static profile fields held in RegistrationGCM
 * to the application's Controller; on a message it reads the "belvirio" extra, initialises
 * DBAdapter and posts a notification whose text and target screen come from a "text##type"
 * payload. Each callback casts the application context to Controller on first use, so the app's
 * Application class must be Controller.
 */
package com.belvirio;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.widget.ListView;

import com.custom.control.GlobalVariables;
import com.google.android.gcm.GCMBaseIntentService;

public class GCMIntentService extends GCMBaseIntentService 
{
   
    @SuppressWarnings("hiding")
    private static final String TAG = "GCMIntentService";
  
    /**
     * Filled lazily by each callback from the application context; the cast throws
     * ClassCastException if the Application is not a Controller.
     */
    private Controller aController = null;
    private String msg_server_id = null;
    
    static int count = 0;
    private static ListView lv;

    public GCMIntentService() 
    {
        // The base class registers against the sender id passed here.
        super("YOUR_GCM_SENDER_ID");
    }


    protected void onRegistered(Context context, String registrationId) 
    {
    	 if(aController==null){
             aController = (Controller) getApplicationContext();
         }
         Log.i(TAG, "---------- onRegistered -------------");
         Log.i(TAG, "Device registered: regId = " + registrationId);
         // The id sent on is the static RegistrationGCM.regId, while the registrationId argument
         // is only logged.
         aController.register(context, RegistrationGCM.name, RegistrationGCM.contact_no, RegistrationGCM.city, RegistrationGCM.bdate,  RegistrationGCM.regId, RegistrationGCM.noti_news,  RegistrationGCM.noti_quotes,  RegistrationGCM.noti_health, RegistrationGCM.noti_ent);
    	
    }

    
    protected void onMessage(Context context, Intent intent) 
    {
        	
    	if(aController==null)
    	{
            aController = (Controller) getApplicationContext();
        }
      
    	
        Log.i(TAG, "---------- onMessage -------------");
       
        // A payload without the "belvirio" key gives null and is ignored; an empty string still
        // initialises DBAdapter but shows nothing.
        String message = intent.getExtras().getString("belvirio");
        if (message != null) 
        {
        	Log.i("GCM", "message : " + message);
        	
        	DBAdapter.init(context);
			
			if (!message.equals("")) 
			{
				generateNotification(context, message);
			}  
        }
    
        
    }

    
    protected void onDeletedMessages(Context context, int total) 
    {
        
    	if(aController==null){
            aController = (Controller) getApplicationContext();
        }
        
        Log.i(TAG, "---------- onDeletedMessages -------------");
        
    }
    

    public void onError(Context context, String errorId) 
    {
        
    	if(aController==null)
    	{
            aController = (Controller) getApplicationContext();
        }
        
        Log.i(TAG, "---------- onError -------------");
        
        Log.i(TAG, "Received error: " + errorId);
        
    }
 

    protected boolean onRecoverableError(Context context, String errorId) 
    {
        
    	if(aController==null)
    	{
            aController = (Controller) getApplicationContext();
        }
        Log.i(TAG, "---------- onRecoverableError -------------");
        Log.i(TAG, "Received recoverable error: " + errorId);
       
        // The base class decides whether registration is retried.
        return super.onRecoverableError(context, errorId);
        
    }


	
	
	 private static void generateNotification(Context context, String message) 
	 {

		    int icon = R.drawable.notiicon;
	        long when = System.currentTimeMillis();
	       
	        // message format: text##type
	        String data[]=message.split("##");
         	   
	        NotificationManager notificationManager = (NotificationManager)
	                context.getSystemService(Context.NOTIFICATION_SERVICE);
	        Notification notification=new Notification(icon, "Ha Ame Gujarati", when);  
	        
	        
	        // The badge count is read from GlobalVariables and not changed here.
	        notification.number =GlobalVariables.NotificationCount;
	       
	        
	        Intent notificationIntent;
	        // Only the type "notes" opens NotificationDisplay; every other type opens
	        // NotificationTemp.
	        if(data[1].equals("notes"))
	        notificationIntent = new Intent(context, NotificationDisplay.class);
	        else
	        notificationIntent = new Intent(context, NotificationTemp.class);
	        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
	                Intent.FLAG_ACTIVITY_SINGLE_TOP);
	        // The whole raw payload, type suffix included, is passed to the opened screen.
	        notificationIntent.putExtra("name",message);
	        // A fixed id means each new notification replaces the previous one.
	        int id = 1;
	       
	        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, overwriting its
	        // extras with the latest message.
	        PendingIntent intent =
	                PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

	       
	        // Only the text part is shown, parsed as HTML.
	        notification.setLatestEventInfo(context, "Ha Ame Gujarati", Html.fromHtml(data[0]), intent);
	        notification.flags |= Notification.FLAG_AUTO_CANCEL;
	        
	       
	        notification.defaults |= Notification.DEFAULT_SOUND;		
	        notification.defaults |= Notification.DEFAULT_VIBRATE;
	        notificationManager.notify(id, notification);
	       
	    }
	
	
	/**
	 * Unregistration is acknowledged without any action.
	 */
	@Override
	protected void onUnregistered(Context arg0, String arg1) {
		
	}
}
