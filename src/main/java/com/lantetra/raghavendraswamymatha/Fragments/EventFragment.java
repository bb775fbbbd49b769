/*
 * Shows the stored events in a list, or a "no event found" message when the database returns none.
 * The host activity is kept as a toolbar listener in onAttach, and the views are found in
 * onCreateView. The database read and adapter setup wait for onActivityCreated, when both the
 * activity and the views exist.
 */
package com.lantetra.raghavendraswamymatha.Fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lantetra.raghavendraswamymatha.Adapters.EventsAdapter;
import com.lantetra.raghavendraswamymatha.Database.EventDB;
import com.lantetra.raghavendraswamymatha.R;
import com.lantetra.raghavendraswamymatha.Utility.Event;
import com.lantetra.raghavendraswamymatha.Utility.UIUpdateListner;

import java.util.ArrayList;

public class EventFragment extends Fragment {

    private final String TAG = EventFragment.class.getName();

    ListView listView;
    TextView noEventFound;
    UIUpdateListner uiUpdateListner;

    private EventDB eventDb;

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The host activity must implement UIUpdateListner, or this cast throws ClassCastException
        // when the fragment is attached.
        uiUpdateListner = (UIUpdateListner) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event, null, false);
        this.listView = view.findViewById(R.id.listView_events);
        noEventFound = view.findViewById(R.id.textview_noeventfound);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The toolbar title is set before the read, whatever the number of events turns out to be.
        uiUpdateListner.updateToolBar(getString(R.string.mathaAddress));
        eventDb = new EventDB(getContext());
        ArrayList<Event> eventList = eventDb.getEvents();
        // An empty result only reveals the message, and the list view gets no adapter in that
        // case.
        if (eventList.size()==0){
            noEventFound.setVisibility(View.VISIBLE);
        }else {
            EventsAdapter eventsAdapter = new EventsAdapter(getContext(), eventList);
            listView.setAdapter(eventsAdapter);
        }


    }


}
