/*
 * Shows each row of a list of string lists as a headline in the shruti.ttf font (element 1) over a
 * second line (element 0), both parsed as HTML. getView reuses convertView when it can, tints rows
 * by position and sets a tap on the headline to open DictionaryThird. The displayed texts are
 * passed to that screen as the extras "name" and "server".
 */
package com.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvirio.R;
import com.garrafen.DictionaryThird;

import java.util.ArrayList;

public class Adapter_Dictionary extends BaseAdapter
{
	private Context mContext;
	
	/**
	 * Each inner list needs at least two elements, because getView reads indices 0 and 1 by
	 * position.
	 */
	ArrayList<ArrayList<String>> list;
	
	//Constructor Define
    public Adapter_Dictionary(Context context,ArrayList<ArrayList<String>> list) 
    {
        mContext = context;
        this.list=list;
    }    
    public int getCount() {
        return list.size();
    }
     
    public Object getItem(int position) {
        return list.get(position);
    }
 
    public long getItemId(int position) {
        return position;
    }
    public View getView(final int index, View convertView, ViewGroup viewGroup) 
    {
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.adapter_dictionary, null);
        }

        final TextView st_name = (TextView)convertView.findViewById(R.id.txt_dictionary_adapter);
        final TextView st_server = (TextView)convertView.findViewById(R.id.txt_dictionary_adapter_server);
        
        Typeface face1 = Typeface.createFromAsset(mContext.getAssets(),
				"shruti.ttf");
        
        st_name.setTypeface(face1);
        
        ArrayList<String> data=list.get(index);
         
        
        // A null row leaves both texts and the background untouched.
        if(data!=null)
        {
        	
        		st_name.setText(Html.fromHtml(data.get(1)));
            	st_server.setText(Html.fromHtml(data.get(0)));
            	
            	
            	// Even positions get the cream tint and odd ones white, so rows 0 and 2 are tinted
            	// and row 1 is plain.
            	if(index%2==0)
    			{
            		st_name.setBackgroundColor(Color.parseColor("#fdf6e6"));
    			}
    			else
    			{
    				st_name.setBackgroundColor(Color.parseColor("#ffffff"));

    			}
		}
      
      
        st_name.setOnClickListener(new View.OnClickListener() 
        {
			@Override
			public void onClick(View v) 
			{
				Intent i=new Intent(mContext,DictionaryThird.class);
				// The extras carry the rendered text, with markup already handled by
				// Html.fromHtml, not the raw strings from the list.
				i.putExtra("name", st_name.getText().toString());
				i.putExtra("server", st_server.getText().toString());
				// mContext has to be able to start an activity without a new-task flag, which an
				// Activity context can.
				mContext.startActivity(i);
			}
		});
        
        return convertView;
    }
       
}
