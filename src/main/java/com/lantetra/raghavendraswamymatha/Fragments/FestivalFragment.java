/*
 * Lists the festivals of one maasa of the current samvatsara, chosen from a spinner, and scrolls
 * to today's festival when that maasa has one. onCreateView installs the spinner listener through
 * init. onActivityCreated finds the samvatsara that holds today's date, fills the spinner with its
 * maasa names and selects the first. Each selection, the first one included, reloads the festival
 * list from FestivalDB, replaces the list adapter and searches the new list for today's date. The
 * host activity receives toolbar updates through UIUpdateListner.
 */
package com.lantetra.raghavendraswamymatha.Fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.lantetra.raghavendraswamymatha.Adapters.FestivalAdapter;
import com.lantetra.raghavendraswamymatha.Database.FestivalDB;
import com.lantetra.raghavendraswamymatha.Database.PanchangaDB;
import com.lantetra.raghavendraswamymatha.R;
import com.lantetra.raghavendraswamymatha.Utility.Festival;
import com.lantetra.raghavendraswamymatha.Utility.UIUpdateListner;
import com.lantetra.raghavendraswamymatha.Utility.Utilities;

import java.util.ArrayList;

public class FestivalFragment extends Fragment {

    private static final String TAG = FestivalFragment.class.getName();
    private ArrayList<Festival> festivalList;
    private FestivalAdapter festivalAdapter;
    private FestivalDB festivalDb;
    private ListView festivalListView;
    private int currentMaasa;
    private Spinner maasaSpinner;
    private PanchangaDB panchangaDB;

    String msamvatsara;
    ArrayList<String> maasaList;
    int currentDatePosition;

    UIUpdateListner uiUpdateListner;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement UIUpdateListner, or this cast throws ClassCastException
        // on attach.
        uiUpdateListner = (UIUpdateListner) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_festival, container, false);
        init(view);
        return view;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        festivalDb = new FestivalDB(getContext());
        panchangaDB = new PanchangaDB(getContext());

        uiUpdateListner.updateToolBar(getString(R.string.mathaAddress));

        // Today's date picks the samvatsara. Its maasa names become the spinner entries, in the
        // order PanchangaDB returns them.
        msamvatsara = panchangaDB.getCurrentSamvatsara(Utilities.getCurrentDate());
        maasaList = panchangaDB.getMaasa(msamvatsara);
        ArrayAdapter maasaListAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_dropdown_item, maasaList);
        maasaSpinner.setAdapter(maasaListAdapter);
        // Setting the adapter and selecting position 0 makes the spinner report that selection to
        // the listener from init, which loads the first maasa's festivals. No separate first load
        // is made here.
        maasaSpinner.setSelection(0);
    }

    private void init(View view) {
        festivalDb = new FestivalDB(getContext());
        festivalListView = view.findViewById(R.id.listview_festival);
        maasaSpinner = view.findViewById(R.id.spinner_maasafest);
        maasaSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected item becomes a String by concatenation, so the spinner label itself
                // is the key for the FestivalDB lookup.
                festivalList = festivalDb.getFestival("" + parent.getItemAtPosition(position));
                festivalAdapter = new FestivalAdapter(getContext(), festivalList);
                festivalListView.setAdapter(festivalAdapter);
                // Stored dates read "dd-MM-yyyy, DAY"; their date part is matched with
                // Utilities.getCurrentDate.
                currentDatePosition =getPositionOfDate(festivalList, Utilities.getCurrentDate());
                Log.d(TAG, "onActivityCreated:current position "+currentDatePosition);
                // A result of -1 means today has no festival in this maasa, so the list stays at
                // its top.
                if (currentDatePosition != -1) {
                    festivalListView.smoothScrollToPosition(currentDatePosition);
                    festivalListView.setSelection(currentDatePosition);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Returns the index of the first festival whose date starts with the given date. It returns -1 when
     * there is no match or the list is empty. If dates repeat, the earliest index wins.
     */
    public int getPositionOfDate(ArrayList<Festival> festivalList, String date) {
        // A prefix test lets a bare date match a stored value that carries extra text after the
        // date.
        for (int i = 0; i < festivalList.size(); i++) {
            Festival festival = festivalList.get(i);
            if (festival.getFestivalDate().startsWith(date)){
                return i;
            }
        }
        return -1;
    }
}
