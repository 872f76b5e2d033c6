/*
 * Shows a list of strings where each item holds several comma-separated meanings; each row splits
 * its string and adds one text view per meaning, in a font loaded from the app's assets, with
 * alternating background colours. Rows are reused through convertView when the list passes one
 * back.
 */
package com.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvirio.R;

import java.util.ArrayList;

public class Adapter_Dictionary_Second extends BaseAdapter
{
	private Context mContext;
	
	ArrayList<String> list;
	
	//Constructor Define
    public Adapter_Dictionary_Second(Context context,ArrayList<String> list) 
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
        // The position doubles as the row id, so ids follow list order.
        return position;
    }
    public View getView(final int index, View convertView, ViewGroup viewGroup) 
    {
        // Inflates a new row only when there is no recycled view to reuse.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.adapter_dictionary_second, null);
        }

        final LinearLayout d_main = (LinearLayout)convertView.findViewById(R.id.d_main);
        
        Typeface face1 = Typeface.createFromAsset(mContext.getAssets(),
				"shruti.ttf");
        
        String LessListdata=list.get(index);
        
        // For example, "a,b,c" gives three meanings, so three text views; trailing empty parts are
        // dropped by split.
        String allmean[]=LessListdata.split(",");
        
        // Every meaning line gets full width and a fixed height of 50 pixels.
        LinearLayout.LayoutParams lparams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,50);

        // a recycled row drops the meanings of the row it showed before
        d_main.removeAllViews();
        for(int i=0;i<allmean.length;i++)
        {
        	TextView cn = new TextView(mContext);
        	cn.setTypeface(face1);
        	cn.setPadding(10, 5, 10, 5);
        	cn.setTextColor(Color.parseColor("#000000"));
        	cn.setText(Html.fromHtml(allmean[i]));
        	cn.setLayoutParams(lparams1);
        	d_main.addView(cn);
        	// Meanings at even indexes, starting with the first (index 0), get the cream colour,
        	// and odd ones get white.
        	if(i%2==0)
    			{
        		cn.setBackgroundColor(Color.parseColor("#fdf6e6"));
    			}
    			else
    			{
    				cn.setBackgroundColor(Color.parseColor("#ffffff"));

    			}
        }
        
        return convertView;
    }
       
}
