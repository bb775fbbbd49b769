/*
 * Shows festivals as date and name rows in a list view, reusing inflated rows through a Holder
 * kept in the view tag. Rows whose stored date begins with Utilities.getCurrentDate() are drawn in
 * light blue and all others in black, so today's festival stands out.
 */
package com.lantetra.raghavendraswamymatha.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lantetra.raghavendraswamymatha.R;
import com.lantetra.raghavendraswamymatha.Utility.Festival;
import com.lantetra.raghavendraswamymatha.Utility.Utilities;

import java.util.ArrayList;

@SuppressLint("InflateParams") public class FestivalAdapter extends BaseAdapter {
	private Context ctx;
	private ArrayList<Festival> festivalList;
	
	
	public FestivalAdapter(Context ctx,ArrayList<Festival> festivalList){
		this.ctx = ctx;
		this.festivalList = festivalList;
	}
	@Override
	public int getCount() {
		return festivalList.size();
	}

	@Override
	public Object getItem(int position) {
		return festivalList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position is used as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if(convertView==null){
			// Inflating against parent with attachToRoot false applies the layout's parameters
			// while leaving it to the list view to add the row.
			convertView = LayoutInflater.from(ctx).inflate(R.layout.festival_layout, parent,false);
			holder = new Holder();
			holder.festivalDate = convertView.findViewById(R.id.textView_festivalDate);
			holder.festivalDetails= convertView.findViewById(R.id.textView_festivalDetails);
			convertView.setTag(holder);
		}else{
			holder = (Holder)convertView.getTag();
		}
		Festival festival = festivalList.get(position);
		// Stored dates read "dd-MM-yyyy, DAY", so their date part is matched with
		// Utilities.getCurrentDate().
		if(festival.getFestivalDate().startsWith(Utilities.getCurrentDate())){
			holder.festivalDetails.setTextColor(ctx.getResources().getColor(android.R.color.holo_blue_light));
			holder.festivalDate.setTextColor(ctx.getResources().getColor(android.R.color.holo_blue_light));
		}else{
			holder.festivalDetails.setTextColor(ctx.getResources().getColor(android.R.color.black));
			holder.festivalDate.setTextColor(ctx.getResources().getColor(android.R.color.black));
			
		}
		// Concatenating with an empty string hands setText a String built from the stored value.
		holder.festivalDate.setText(""+festival.getFestivalDate());
		holder.festivalDetails.setText(""+festival.getFestivalName());
		
		return convertView;
	}

	private class Holder{
		TextView festivalDate,festivalDetails;
	}
}
