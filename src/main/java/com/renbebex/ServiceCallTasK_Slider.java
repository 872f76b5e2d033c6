/*
 * Background task that sends one query string to a named web service method. The reply is written
 * into a local table chosen by `tbl_name`, and then the matching screen is opened. doInBackground
 * only makes the call. onPostExecute parses the JSON "Data" array, and only if it has items, it
 * empties the target table, inserts every item using the field mapping for that kind, and starts
 * the activity for that kind. An empty array opens TimeLine instead. A parse failure only closes
 * the progress dialog.
 */
package com.renbebex;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.custom.control.GlobalVariables;
import com.belvirio.CallServices;
import com.belvirio.DBAdapter;
import com.belvirio.TimeLine;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceCallTasK_Slider extends AsyncTask<String,String,String>
{
	/**
	 * Created in the constructor, which must therefore run on a thread that can build UI; it is
	 * dismissed on every path through onPostExecute.
	 */
	private ProgressDialog Dialog;
	String method,query;
	Context context;
	String tbl_name,server_tbl_name,resultado;
    String flag="false",method_pass;
    /**
     * tbl_name picks the table, the field mapping and the next screen; method_pass is the service
     * method name; query is sent as the "query" parameter.
     */
    public ServiceCallTasK_Slider(String tbl_name,Context context,String method_pass,String query)
    {
        this.tbl_name=tbl_name;
        this.method_pass=method_pass;
        this.query=query;
        this.context=context;
        Dialog=new ProgressDialog(context);
    }
	@Override 
    protected void onPreExecute()
	{
    	SharedPreferences sp=context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        // The message comes from the "setting" preferences under "loadmsg", falling back to the
        // built-in text when that key is not set.
        Dialog.setMessage(sp.getString("loadmsg","Initializing Data, Its Depend On Your Internet Speed, Please Wait..."));        
        Dialog.setCancelable(false);            
        Dialog.show();	
    }
	@Override
    protected String doInBackground(String... urls)   
	{
        try
        {
        	 ArrayList<String> key=new ArrayList<String>();
        	 ArrayList<String> value=new ArrayList<String>();
        	 CallServices cs=new CallServices();
        	 this.method=method_pass;
        	 key.add("query");
 			 value.add(query);
 		     resultado=cs.CallServices(context,GlobalVariables.path,method, key, value);
        }
        catch(Exception e)
        {
            Log.e("NEW", "ERROR Dump : " + e.toString());
            // An empty string makes new JSONObject throw in onPostExecute, so a failed call ends
            // in the JSONException handler, which closes the dialog and opens no screen.
            resultado = "";
        }
       return resultado.toString();
    }
    @SuppressLint("NewApi")
	@Override    
    protected void onPostExecute(String result)
    {
    	super.onPostExecute(result);
    	try
    	{
    		JSONObject jsonobject= new JSONObject(result);
    		// Unlike optJSONArray, this throws JSONException when "Data" is missing, which leads
    		// to the same catch.
    		JSONArray jsonMainNode = jsonobject.getJSONArray("Data");
    		int lengthJsonArr = jsonMainNode.length(); 
    		if(lengthJsonArr > 0)
    		{
    			
    	           // Clearing happens only after a non-empty reply, so an empty reply keeps the
    	           // old rows. Every place kind from "hospital" to "baby" shares tbl_hospital and
    	           // replaces the others' rows; "gujcalendar" clears tbl_tv_channel.
    	           if(tbl_name.equals("city"))
    	           {
    	        	   DBAdapter.DeleteTables("tbl_city");
    	           }
    	           if(tbl_name.equals("type"))
    	           {
    	        	   DBAdapter.DeleteTables("tbl_type");
    	           }
    	           if(tbl_name.equals("hospital"))
    	           {
    	        	   DBAdapter.DeleteTables("tbl_hospital");
    	           }
    	           if(tbl_name.equals("policestation"))
    	           {
    	        	   DBAdapter.DeleteTables("tbl_hospital");
    	           }
    	           if(tbl_name.equals("bloodbank"))
    	           {
    	        	   DBAdapter.DeleteTables("tbl_hospital");
    	           }
    	           if(tbl_name.equals("bank_atm"))
    	           {
    	        	   DBAdapter.DeleteTables("tbl_hospital");
    	           }
    	           if(tbl_name.equals("petrolpump"))
    	           {
    	        	   DBAdapter.DeleteTables("tbl_hospital");
    	           }
    	           if(tbl_name.equals("hotel"))
    	           {
    	        	   DBAdapter.DeleteTables("tbl_hospital");
    	           }
    	           if(tbl_name.equals("samaj"))
    	           {
    	        	   DBAdapter.DeleteTables("tbl_hospital");
    	           }
                   if(tbl_name.equals("St_Inquiery"))
     	           {
     	        	   DBAdapter.DeleteTables("tbl_hospital");
     	           }
                   if(tbl_name.equals("baby"))
      	           {
      	        	   DBAdapter.DeleteTables("tbl_hospital");
      	           }
                   if(tbl_name.equals("gujcalendar"))	
                   {
                	   DBAdapter.DeleteTables("tbl_tv_channel");
                   }
    			   // Each item is stored in the same order as the reply; a missing field makes
    			   // getString throw JSONException, so items before it stay stored and no screen
    			   // opens.
    			   for(int i=0;i< lengthJsonArr; i++)
    			   {        
    				  JSONObject item = (JSONObject)jsonMainNode.get(i);
    				  if(tbl_name.equals("city"))
		               {
			              String server=item.getString("id");
	                      String name=item.getString("name");
	                      DBAdapter.Add_City(server, name);
		               }	
    				  if(tbl_name.equals("type"))
		               {
			              String server=item.getString("id");
	                      String name=item.getString("name");
	                      DBAdapter.Add_Type(server, name);
		               }	
    				  if(tbl_name.equals("hospital"))
		               {
    					  String server=item.getString("id");
                          String name=item.getString("name");
                          String address=item.getString("address");	
                          String contact_no1=item.getString("contact_no1");
                          String contact_no2=item.getString("contact_no2");
                          String email=item.getString("email");
                          String website=item.getString("website");
                          String latitude=item.getString("latitude");
                          String longitude=item.getString("longitude");
                          DBAdapter.Add_Hospital(server, name, address, contact_no1, contact_no2, email, website, latitude, longitude);
		               }	
    				  if(tbl_name.equals("policestation"))
		               {
    					  String server=item.getString("id");
                          String name=item.getString("name");
                          String address=item.getString("address");	
                          String contact_no1=item.getString("contact_no1");
                          String contact_no2=item.getString("contact_no2");
                          String email=item.getString("email");
                          String website=item.getString("website");
                          String latitude=item.getString("latitude");
                          String longitude=item.getString("longitude");
                          DBAdapter.Add_Hospital(server, name, address, contact_no1, contact_no2, email, website, latitude, longitude);
		               }	
    				  if(tbl_name.equals("bloodbank"))
		               {
    					  String server=item.getString("id");
                          String name=item.getString("name");
                          String address=item.getString("address");	
                          String contact_no1=item.getString("contact_no1");
                          String contact_no2=item.getString("contact_no2");
                          String email=item.getString("email");
                          String website=item.getString("website");
                          String latitude=item.getString("latitude");
                          String longitude=item.getString("longitude");
                          DBAdapter.Add_Hospital(server, name, address, contact_no1, contact_no2, email, website, latitude, longitude);
		               }	
    				  if(tbl_name.equals("bank_atm"))
		               {
    					  String server=item.getString("id");
                          String name=item.getString("name");
                          String address=item.getString("address");	
                          String latitude=item.getString("latitude");
                          String longitude=item.getString("longitude");
                          // ATM rows have no contacts, email or website: the contacts are stored
                          // as empty strings and email and website as "demo", so the nine-column
                          // row shape stays the same.
                          DBAdapter.Add_Hospital(server, name, address, "", "","demo","demo",latitude, longitude);
		               }	
    				  if(tbl_name.equals("petrolpump"))
		               {
    					  String server=item.getString("id");
                          String name=item.getString("name");
                          String address=item.getString("address");	
                          String contact_no1=item.getString("contact_no1");
                          String contact_no2=item.getString("contact_no2");
                          String latitude=item.getString("latitude");
                          String longitude=item.getString("longitude");
                          // Petrol pumps keep their contact numbers and store "demo" for email and
                          // website.
                          DBAdapter.Add_Hospital(server, name, address, contact_no1, contact_no2, "demo", "demo", latitude, longitude);
		               }
    				  if(tbl_name.equals("hotel"))
		               {
    					  String server=item.getString("id");
                          String name=item.getString("name");
                          String address=item.getString("address");	
                          String contact_no1=item.getString("contact_no1");
                          String contact_no2=item.getString("contact_no2");
                          String email=item.getString("email");
                          String website=item.getString("website");
                          String latitude=item.getString("latitude");
                          String longitude=item.getString("longitude");
                          DBAdapter.Add_Hospital(server, name, address, contact_no1, contact_no2, email, website, latitude, longitude);
		               }	
    				  if(tbl_name.equals("samaj"))
		               {
    					  String server=item.getString("id");
                          String name=item.getString("name");
                          String address=item.getString("address");	
                          String contact_no1=item.getString("contact_no1");
                          String contact_no2=item.getString("contact_no2");
                          String email=item.getString("email");
                          String website=item.getString("website");
                          String latitude=item.getString("latitude");
                          String longitude=item.getString("longitude");
                          DBAdapter.Add_Hospital(server, name, address, contact_no1, contact_no2, email, website, latitude, longitude);
		               }	
    				  if(tbl_name.equals("St_Inquiery"))
		               {
    					  String server=item.getString("id");
                          String name=item.getString("name");
                          String address=item.getString("address");	
                          String contact_no1=item.getString("contact_no1");
                          // Inquiry rows keep only id, name, address and one number; every other
                          // column, coordinates included, is "demo".
                          DBAdapter.Add_Hospital(server, name, address, contact_no1, "demo", "demo", "demo", "demo", "demo");
		               }
    				  if(tbl_name.equals("baby"))
		               {
    					  String server=item.getString("id");
                          String name=item.getString("name");
                          String address=item.getString("meaning");	
                          // Baby name rows put the "meaning" field in the address column.
                          DBAdapter.Add_Hospital(server, name, address, "demo", "demo", "demo", "demo", "demo", "demo");
		               }
    				  if(tbl_name.equals("gujcalendar"))
    				   {
    					   String server=item.getString("id");
                           String name=item.getString("name");
                           String up_pro_img=item.getString("up_pro_img");	
                           // Calendar entries go to tbl_tv_channel, with "demo" in the second
                           // argument and the name and image value after it.
                           DBAdapter.Add_tv_channel(server, "demo", name, up_pro_img);
    				   }
    			   }
    			   if(tbl_name.equals("city"))		
    			   {
	        			 // CitySelection picks the next screen after a city load: "double" opens
	        			 // Atm_First, "single" opens Hospital_First, "double_country" opens
	        			 // Samaj_First; any other value opens nothing, but the dialog is still
	        			 // closed.
	        			 if(GlobalVariables.CitySelection.equals("double"))
	        			 {
	        				 Intent i=new Intent(context,Atm_First.class);
		   		        	 context.startActivity(i);
	        			 }
	        			 else if(GlobalVariables.CitySelection.equals("single"))
	        			 {
	        				 Intent i=new Intent(context,Hospital_First.class);
		   		        	 context.startActivity(i);
	        			 }
	        			 else if(GlobalVariables.CitySelection.equals("double_country"))
	        			 {
	        				 Intent i=new Intent(context,Samaj_First.class);
		   		        	 context.startActivity(i);
	        			 }
    			   }
    			   if(tbl_name.equals("hospital"))		
    			   {
	        			 Intent i=new Intent(context,Hospital.class);
		   		         context.startActivity(i);
    			   }
    			   if(tbl_name.equals("policestation"))	
    			   {
	   		             Intent i=new Intent(context,Policestation.class);
	   		             context.startActivity(i);
    			   }
    			   if(tbl_name.equals("bloodbank"))	
    			   {
	   		             Intent i=new Intent(context,BloodBank.class);
	   		             context.startActivity(i);
    			   }
    			   if(tbl_name.equals("bank_atm"))	
    			   {
	   		             Intent i=new Intent(context,Atm.class);
	   		             context.startActivity(i);
    			   }
    			   if(tbl_name.equals("petrolpump"))	
    			   {
	   		             Intent i=new Intent(context,Petrolpump.class);
	   		             context.startActivity(i);
    			   }
    			   if(tbl_name.equals("hotel"))	
    			   {
	   		             // Hotels reuse the Hospital screen, since their rows are stored in the
	   		             // same table and shape.
	   		             Intent i=new Intent(context,Hospital.class);
	   		             context.startActivity(i);
    			   }
    			   if(tbl_name.equals("samaj"))	
    			   {
	   		             Intent i=new Intent(context,Samaj.class);
	   		             context.startActivity(i);
    			   }
                   if(tbl_name.equals("St_Inquiery"))	
    			   {
 	   		             Intent i=new Intent(context,St_Inquiery.class);
 	   		             context.startActivity(i);
    			   }
                   if(tbl_name.equals("baby"))	
    			   {
 	   		             Intent i=new Intent(context,BabyName.class);
 	   		             context.startActivity(i);
    			   }
                   if(tbl_name.equals("gujcalendar"))	
                   {
                      Intent i=new Intent(context,Calendar.class);
                      context.startActivity(i);
                   }
	   		       // Reached for every tbl_name, including unknown ones, which clear, insert and
	   		       // open nothing.
	   		       Dialog.dismiss();
    		}
    		else
    		{
        			 // An empty "Data" array leaves the tables as they are and returns to
        			 // TimeLine.
        			 Intent i=new Intent(context,TimeLine.class);
        			 context.startActivity(i);
        			 Dialog.dismiss();
    		}
		 }
		 catch(JSONException e)
		 { 
	            // Covers malformed or empty replies and missing fields; no screen is opened, so
	            // the user stays on the calling screen.
	            e.printStackTrace();
	            Dialog.dismiss();
	     }
     }
}
