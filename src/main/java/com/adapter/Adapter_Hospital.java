/*
 * Builds a detail card for each record in a list of string lists, showing a name, an address, two
 * phone numbers joined into one line, an email and a website. A fresh row is inflated on every
 * getView call. The non-empty phone numbers drive a call icon that either dials directly or offers
 * a choice between two numbers. Which fields are checked or hidden depends on the shared
 * GlobalVariables.SliderType value, and CheckData hides any checked field whose text holds
 * nothing.
 */
package com.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.custom.control.GlobalVariables;
import com.belvirio.R;

import java.util.ArrayList;

public class Adapter_Hospital extends BaseAdapter
{
	private Context mContext;

	/**
	 * Each inner list must hold at least seven elements: 1 name, 2 address, 3 and 4 phone numbers,
	 * 5 email and 6 website.
	 */
	ArrayList<ArrayList<String>> list;

	// Constructor Define
	public Adapter_Hospital(Context context, ArrayList<ArrayList<String>> list)
	{
		mContext = context;
		this.list = list;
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
	/**
	 * Returning false for every position makes the rows non-selectable, so only the call icon
	 * inside a row reacts to taps.
	 */
	public boolean isEnabled(int position) 
	{
	    return false;
	}

	public View getView(final int index, View convertView, ViewGroup viewGroup)
	{
		// convertView is not reused and a new row is inflated each time, so the holder set as the
		// tag is attached but never read back here.
		ViewHolder holder = new ViewHolder();
		LayoutInflater layoutInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing the parent with attachToRoot false applies the layout's root layout parameters
		// without adding the view to the list.
		convertView = layoutInflater.inflate(R.layout.adapter_hospital_detail,
				viewGroup, false);
		holder.hospital_header = (TextView) convertView.findViewById(R.id.txt_header);
		holder.hospital_address = (TextView) convertView.findViewById(R.id.txt_address);
		holder.hospital_contact = (TextView) convertView.findViewById(R.id.txt_contact);
		holder.hospital_email = (TextView) convertView.findViewById(R.id.txt_email);
		holder.hospital_web = (TextView) convertView.findViewById(R.id.txt_website);
		holder.hospital_address_img = (ImageView) convertView.findViewById(R.id.img_address);
		holder.hospital_contact_img = (ImageView) convertView.findViewById(R.id.img_contact);
		holder.hospital_email_img = (ImageView) convertView.findViewById(R.id.img_email);
		holder.hospital_web_img = (ImageView) convertView.findViewById(R.id.img_website);
		holder.call = (ImageView) convertView.findViewById(R.id.img_call_hospital_detail);
		convertView.setTag(holder);
		ArrayList<String> data = list.get(index);

		holder.hospital_header.setText(data.get(1));
		holder.hospital_address.setText(data.get(2));
		// Both numbers are always joined, so two empty numbers give ", " and one empty number
		// gives, for example, "123, ".
		holder.hospital_contact.setText(data.get(3) + ", " + data.get(4));
		String getcontact=holder.hospital_contact.getText().toString();
		holder.hospital_email.setText((data.get(5)));
		holder.hospital_web.setText(data.get(6));
		try
		{
			final ArrayList<String> arr = new ArrayList<String>();
			// Only non-empty numbers are kept, so arr ends with zero, one or two entries in list
			// order.
			if (data.get(3) != null && !data.get(3).equals(""))
			{
				arr.add(data.get(3));
			}
			if (data.get(4) != null && !data.get(4).equals(""))
			{
				arr.add(data.get(4));
			}
			// With no number the call icon is removed; its listener is still set, but a gone view
			// cannot be tapped.
			if (arr.size() == 0)
			{
				holder.call.setVisibility(View.GONE);
			}
			holder.call.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v)
				{

					// A single number is dialled straight away, while two numbers open the
					// chooser; ACTION_CALL needs the CALL_PHONE permission.
					if (arr.size() == 1)
					{
						Intent callIntent = new Intent(
								Intent.ACTION_CALL);
						callIntent.setData(Uri.parse("tel:"
								+ arr.get(0)));
						mContext.startActivity(callIntent);
					} else
					{
						Dialog dialog = new Dialog(mContext);
						dialog.setContentView(R.layout.cusom_dialog);
						dialog.setTitle("Select any one phone no");
						dialog.setCancelable(true);
						final RadioButton rd1 = (RadioButton) dialog
								.findViewById(R.id.rd_1);
						rd1.setText(arr.get(0));
						final RadioButton rd2 = (RadioButton) dialog
								.findViewById(R.id.rd_2);
						rd2.setText(arr.get(1));
						Button ok = (Button) dialog
								.findViewById(R.id.btn_call_dialog);

						ok.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v)
							{
								// If neither radio button is checked, pressing the button starts
								// no call.
								if (rd1.isChecked())
								{
									Intent callIntent = new Intent(
											Intent.ACTION_CALL);
									callIntent.setData(Uri
											.parse("tel:" + arr.get(0)));
									mContext.startActivity(callIntent);
								} else if (rd2.isChecked())
								{
									Intent callIntent = new Intent(
											Intent.ACTION_CALL);
									callIntent.setData(Uri
											.parse("tel:" + arr.get(1)));
									mContext.startActivity(callIntent);
								}

							}
						});
						dialog.show();
					}

				}
			});
		} catch (Exception e)
		{
			e.toString();
		}
		
		// SliderType must be non-null or this equals call throws. hotel, hospital, blood and samaj
		// check all four fields. police and petrol check address and contact and hide email and
		// website. atm keeps only the address. Any other value hides nothing.
		if (GlobalVariables.SliderType.equals("hotel"))
		{
			CheckData(holder.hospital_address, holder.hospital_address_img);
			CheckData(holder.hospital_contact, holder.hospital_contact_img);
			CheckData(holder.hospital_email, holder.hospital_email_img);
			CheckData(holder.hospital_web, holder.hospital_web_img);
		}else if (GlobalVariables.SliderType.equals("hospital"))
		{
			CheckData(holder.hospital_address, holder.hospital_address_img);
			CheckData(holder.hospital_contact, holder.hospital_contact_img);
			CheckData(holder.hospital_email, holder.hospital_email_img);
			CheckData(holder.hospital_web, holder.hospital_web_img);
		}
		else if (GlobalVariables.SliderType.equals("police"))
		{
			CheckData(holder.hospital_address, holder.hospital_address_img);
			CheckData(holder.hospital_contact, holder.hospital_contact_img);
			holder.hospital_email.setVisibility(View.GONE);
			holder.hospital_web.setVisibility(View.GONE);
			holder.hospital_web_img.setVisibility(View.GONE);
			holder.hospital_email_img.setVisibility(View.GONE);
		}
		else if (GlobalVariables.SliderType.equals("blood"))
		{
			CheckData(holder.hospital_address, holder.hospital_address_img);
			CheckData(holder.hospital_contact, holder.hospital_contact_img);
			CheckData(holder.hospital_email, holder.hospital_email_img);
			CheckData(holder.hospital_web, holder.hospital_web_img);
		}
		else if (GlobalVariables.SliderType.equals("atm"))
		{
			CheckData(holder.hospital_address, holder.hospital_address_img);
			holder.hospital_contact.setVisibility(View.GONE);
			holder.hospital_contact_img.setVisibility(View.GONE);
			holder.hospital_email.setVisibility(View.GONE);
			holder.hospital_web.setVisibility(View.GONE);
			holder.hospital_web_img.setVisibility(View.GONE);
			holder.hospital_email_img.setVisibility(View.GONE);
		}
		else if (GlobalVariables.SliderType.equals("petrol"))
		{
			CheckData(holder.hospital_address, holder.hospital_address_img);
			CheckData(holder.hospital_contact, holder.hospital_contact_img);
			holder.hospital_email.setVisibility(View.GONE);
			holder.hospital_web.setVisibility(View.GONE);
			holder.hospital_web_img.setVisibility(View.GONE);
			holder.hospital_email_img.setVisibility(View.GONE);
		}
		else if (GlobalVariables.SliderType.equals("samaj"))
		{
			CheckData(holder.hospital_address, holder.hospital_address_img);
			CheckData(holder.hospital_contact, holder.hospital_contact_img);
			CheckData(holder.hospital_email, holder.hospital_email_img);
			CheckData(holder.hospital_web, holder.hospital_web_img);
		}
	

		return convertView;
	}
	// hides the field and its icon when there is nothing to show
	void CheckData(TextView tv,ImageView img)
	{
		// The ", " case catches a contact line built from two empty numbers; a single empty number
		// leaves a trailing comma, and that field stays visible.
		if (tv.getText().toString().equals("") || tv.getText().toString().equals(", "))
		{
			tv.setVisibility(View.GONE);
			img.setVisibility(View.GONE);
		}
		
	}
	/**
	 * Bundles the looked-up views of one row so that getView can fill and hide them without
	 * repeating findViewById.
	 */
	static class ViewHolder
	{
		public ImageView call;
		public TextView hospital_header;
		public TextView hospital_address;
		public TextView hospital_contact;
		public TextView hospital_email;
		public TextView hospital_web;
		ImageView hospital_address_img;
		ImageView hospital_contact_img;
		ImageView hospital_email_img;
		ImageView hospital_web_img;

	}

}
