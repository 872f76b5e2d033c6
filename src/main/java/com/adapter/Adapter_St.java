/*
 * Lists records from a list of string lists, showing element 1 as a name and element 3 as a number
 * in each row, next to a per-row call button. Rows are recycled through convertView, and item ids
 * equal positions.
 */
package com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.belvirio.R;

import java.util.ArrayList;

public class Adapter_St extends BaseAdapter
{
	private Context mContext;
	
	/**
	 * Each inner list needs at least four elements, because indices 1 and 3 are read.
	 */
	ArrayList<ArrayList<String>> list;
	
	//Constructor Define
    public Adapter_St(Context context,ArrayList<ArrayList<String>> list) 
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
            // Inflating with a null parent means the root layout_ attributes of the layout are not
            // applied to the row.
            convertView = layoutInflater.inflate(R.layout.adapter_st_inquiery, null);
        }

        final TextView st_name = (TextView)convertView.findViewById(R.id.txt_name_st);
        final TextView st_no = (TextView)convertView.findViewById(R.id.txt_no_st);
        
        // The button's listener is replaced on every bind, so a recycled row never keeps an
        // earlier row's handler.
        Button btn_call=(Button)convertView.findViewById(R.id.btn_call_st);
        
       
        
        ArrayList<String> data=list.get(index);
        st_name.setText(data.get(1));
        st_no.setText(data.get(3));
        
      btn_call.setOnClickListener(new View.OnClickListener() 
        {
        	
        	
			@Override
			public void onClick(View v) 
			{
				
				
			}
		});
        
        return convertView;
    }
       
}
