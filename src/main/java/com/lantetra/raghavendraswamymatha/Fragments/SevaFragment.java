/*
 * Shows the sevas read from SevaDB in a list and sets the toolbar title to the matha address. The
 * host activity is kept as the toolbar listener on attach, and the list view is found when the
 * view is created. Loading the data and setting the adapter wait for onActivityCreated, when both
 * exist.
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

import com.lantetra.raghavendraswamymatha.Adapters.SevaAdapter;
import com.lantetra.raghavendraswamymatha.Database.SevaDB;
import com.lantetra.raghavendraswamymatha.R;
import com.lantetra.raghavendraswamymatha.Utility.Seva;
import com.lantetra.raghavendraswamymatha.Utility.UIUpdateListner;

import java.util.ArrayList;

public class SevaFragment extends Fragment {

    ListView listView;

    private SevaDB sevaDB;

    UIUpdateListner uiUpdateListner;

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The host activity must implement UIUpdateListner, or this cast throws ClassCastException
        // on attach.
        uiUpdateListner = (UIUpdateListner) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_seva, null, false);
        this.listView = view.findViewById(R.id.listView_seva);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        uiUpdateListner.updateToolBar(getString(R.string.mathaAddress));
        sevaDB = new SevaDB(getContext());
        // There is no empty-list message here, so an empty result simply gives the adapter an
        // empty list.
        ArrayList<Seva> sevaList = sevaDB.getSevas();
        SevaAdapter sevaAdapter = new SevaAdapter(getContext(), sevaList);
        listView.setAdapter(sevaAdapter);

    }


}
