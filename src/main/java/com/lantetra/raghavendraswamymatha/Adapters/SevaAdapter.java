/*
 * Lists sevas as rows of serial number, name, persons included and amount, reusing inflated rows
 * through a Holder stored in the view tag.
 */
package com.lantetra.raghavendraswamymatha.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lantetra.raghavendraswamymatha.R;
import com.lantetra.raghavendraswamymatha.Utility.Seva;

import java.util.ArrayList;

public class SevaAdapter extends BaseAdapter{
	private Context ctx;
	private ArrayList<Seva> sevaList;
	public SevaAdapter(Context ctx,ArrayList<Seva> sevaList){
		this.ctx = ctx;
		this.sevaList = sevaList;
	}
	@Override
	public int getCount() {
		return sevaList.size();
	}

	@Override
	public Object getItem(int position) {
		return sevaList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		// Only a fresh row is inflated and has its four TextViews looked up; a recycled row brings
		// its Holder back through getTag.
		if(convertView==null){
			convertView =LayoutInflater.from(ctx).inflate(R.layout.seva_layout, parent, false);
			holder = new Holder();
			holder.sevaSlNo = convertView.findViewById(R.id.textView_sevaSl);
			holder.sevaName = convertView.findViewById(R.id.textView_sevaName);
			holder.sevaTP = convertView.findViewById(R.id.textView_sevaTP);
			holder.sevaAmount = convertView.findViewById(R.id.textView_sevaAmount);
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
			
		}
		Seva seva = sevaList.get(position);
		
		// The serial is position plus one, so the first row shows "1". Building a String keeps
		// setText from reading the int as a resource id.
		holder.sevaSlNo.setText(""+(position+1));
		holder.sevaName.setText(seva.getSevaName());
		holder.sevaTP.setText(seva.getSevaPersonIncluded());
		holder.sevaAmount.setText(seva.getSevaAmount());
		
		return convertView;
	}
	public class Holder{
		TextView sevaSlNo,sevaName,sevaTP,sevaAmount;
	}

}
