/*
 * Binds each Event in the list to a row layout, keeping the row's views in a Holder stored as the
 * view's tag, so they are looked up only once per inflated row. The reminder check box is wired
 * again on every bind. A click asks EventDB to set the reminder, and only a true answer marks the
 * event object with "1" and locks the box. Because the event object itself changes, the row still
 * reads as set when it is rebound after scrolling.
 */
package com.lantetra.raghavendraswamymatha.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lantetra.raghavendraswamymatha.Database.EventDB;
import com.lantetra.raghavendraswamymatha.R;
import com.lantetra.raghavendraswamymatha.Utility.Event;

import java.util.ArrayList;

/**
 * Lists events with their dates, times, speaker, details and sponsor. Each row's check box sets
 * the event's reminder; a set reminder shows checked and can no longer be changed.
 */
public class EventsAdapter extends BaseAdapter {
	private Context ctx;
	private ArrayList<Event> eventList;
	private EventDB eventDB;

	public EventsAdapter(Context ctx, ArrayList<Event> eventList) {
		this.ctx = ctx;
		this.eventList = eventList;
		// One EventDB per adapter, shared by every row's click listener.
		this.eventDB = new EventDB(ctx);
	}

	@Override
	public int getCount() {
		return eventList.size();
	}

	@Override
	public Object getItem(int position) {
		return eventList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so it changes if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		// A null convertView means there is no row to reuse, so a new one is inflated and its
		// views cached; otherwise the cached Holder is read back from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(ctx).inflate(R.layout.events_layout, parent, false);
			holder = new Holder();
			holder.eventName = convertView.findViewById(R.id.textView_eventName);
			holder.eventDate = convertView.findViewById(R.id.textView_eventDate);
			holder.eventTime = convertView.findViewById(R.id.textView_eventTime);
			holder.deliveredBy = convertView.findViewById(R.id.textView_eventDeliveredBy);
			holder.eventDetails = convertView.findViewById(R.id.textView_eventDetails);
			holder.sponsor = convertView.findViewById(R.id.textView_eventSponsor);
			holder.reminder = convertView.findViewById(R.id.checkBox_eventReminder);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		final Event event = eventList.get(position);
		holder.eventName.setText(event.getEventName());
		holder.eventDate.setText(event.getEventStartDate() + " - " + event.getEventEndDate());
		holder.eventTime.setText(event.getEventStartTime() + " - " + event.getEventEndTime());
		holder.deliveredBy.setText(event.getDeliveredBy());
		holder.eventDetails.setText(event.getEventDetails());
		holder.sponsor.setText(event.getSponsor());
		// Calling "1".equals avoids a null check: a null or any value other than "1" counts as not
		// set.
		boolean reminderSet = "1".equals(event.getEventReminder());
		holder.reminder.setChecked(reminderSet);
		// Enabled is set on every bind because a recycled row may still be disabled from an event
		// whose reminder was set.
		holder.reminder.setEnabled(!reminderSet);
		holder.reminder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener captures this row's event; if setReminder returns false, the box is
				// unchecked again and stays clickable.
				boolean set = eventDB.setReminder(event);
				if (set) {
					event.setEventReminder("1");
				}
				((CheckBox) v).setChecked(set);
				v.setEnabled(!set);
			}
		});

		return convertView;
	}

	public class Holder {
		TextView eventName, eventDate, eventTime, deliveredBy, eventDetails, sponsor;
		CheckBox reminder;
	}
}
