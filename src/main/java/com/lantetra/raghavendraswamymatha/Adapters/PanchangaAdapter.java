/*
 * Binds calendar entries to list rows showing date, day, tithi and shradha tithi, reusing inflated
 * rows through a Holder in the view tag. Two independent styles are chosen per row. Text turns
 * light blue when the entry's date equals Utilities.getCurrentDate() exactly. The row background
 * turns secondary_text_dark when the tithi is Ekadashi.
 */
package com.lantetra.raghavendraswamymatha.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantetra.raghavendraswamymatha.R;
import com.lantetra.raghavendraswamymatha.Utility.Panchanga;
import com.lantetra.raghavendraswamymatha.Utility.Utilities;

import java.util.ArrayList;

@SuppressLint("InflateParams") public class PanchangaAdapter extends BaseAdapter {
	private Context ctx;
	private ArrayList<Panchanga> panchangaList;
	public PanchangaAdapter(Context ctx,ArrayList<Panchanga> panchangaList){
		this.ctx = ctx;
		this.panchangaList = panchangaList;
	}
	@Override
	public int getCount() {
		return panchangaList.size();
	}

	@Override
	public Object getItem(int position) {
		return panchangaList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if(convertView==null){
			convertView =LayoutInflater.from(ctx).inflate(R.layout.panchanga_layout, parent, false);
			holder = new Holder();
			holder.panchangaLinearLayout = convertView.findViewById(R.id.panchangaLinear);
			holder.panDate = convertView.findViewById(R.id.textView_panDate);
			holder.panDay = convertView.findViewById(R.id.textView_panDay);
			holder.panTithi= convertView.findViewById(R.id.textView_panTithi);
			holder.panShradha = convertView.findViewById(R.id.textView_panshradha);
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}
		
		Panchanga panchanga = panchangaList.get(position);
		// Unlike the prefix match in FestivalAdapter, the whole stored date must equal the current
		// date string, so any text after the date stops the highlight.
		if(panchanga.getCalDate().equals(Utilities.getCurrentDate())){
			holder.panDate.setTextColor(ctx.getResources().getColor(android.R.color.holo_blue_light));
			holder.panDay.setTextColor(ctx.getResources().getColor(android.R.color.holo_blue_light));
			holder.panTithi.setTextColor(ctx.getResources().getColor(android.R.color.holo_blue_light));
			holder.panShradha.setTextColor(ctx.getResources().getColor(android.R.color.holo_blue_light));
		}else{
			holder.panDate.setTextColor(ctx.getResources().getColor(android.R.color.black));
			holder.panDay.setTextColor(ctx.getResources().getColor(android.R.color.black));
			holder.panTithi.setTextColor(ctx.getResources().getColor(android.R.color.black));
			holder.panShradha.setTextColor(ctx.getResources().getColor(android.R.color.black));
		}
		// Trimming and ignoring case lets a value such as " ekadashi " match, while any other
		// spelling falls to the white background.
		if(panchanga.getTithi().trim().equalsIgnoreCase("Ekadashi")){
			holder.panchangaLinearLayout.setBackgroundColor(ctx.getResources().getColor(android.R.color.secondary_text_dark));
		}else{
			// Resetting to white keeps an Ekadashi background from staying on a recycled row.
			holder.panchangaLinearLayout.setBackgroundColor(ctx.getResources().getColor(android.R.color.white));
		}
		
		holder.panDate.setText(panchanga.getCalDate());
		holder.panDay.setText(panchanga.getCalDay());
		holder.panTithi.setText(panchanga.getTithi());
		holder.panShradha.setText(panchanga.getShradratithi());
		
		return convertView;
	}
	
	public class Holder{
		TextView panDate,panDay,panTithi,panShradha;
		LinearLayout panchangaLinearLayout;
	}

}
