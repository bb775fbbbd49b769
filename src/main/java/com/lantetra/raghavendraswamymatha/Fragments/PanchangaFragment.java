/*
 * Shows panchanga rows for the samvatsara that holds today's date, one maasa at a time, with
 * headers for samvatsara, ruthu and the matching English month span. onActivityCreated builds the
 * maasa-to-month map and loads the whole samvatsara into the list. It then fills the maasa spinner
 * and selects the first entry. The spinner listener from init reloads the rows for the chosen
 * maasa, scrolls to today's row if it is there, and refreshes the headers and toolbar title.
 * panchangaList is shared by that listener and onResume.
 */
package com.lantetra.raghavendraswamymatha.Fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatSpinner;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lantetra.raghavendraswamymatha.Adapters.PanchangaAdapter;
import com.lantetra.raghavendraswamymatha.Database.PanchangaDB;
import com.lantetra.raghavendraswamymatha.R;
import com.lantetra.raghavendraswamymatha.Utility.Panchanga;
import com.lantetra.raghavendraswamymatha.Utility.UIUpdateListner;
import com.lantetra.raghavendraswamymatha.Utility.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PanchangaFragment extends Fragment {

    public static final String TAG = PanchangaFragment.class.getName();
    PanchangaAdapter panchangaAdapter;
    ListView panchangaListView;
    ArrayList<Panchanga> panchangaList;
    PanchangaDB panchangaDB;
    int currentMaasa;
    AppCompatSpinner mMaasaSpinner;
    String msamvatsara;
    TextView mSamvatsara;
    TextView mMonth;
    TextView mRuthu;
    int currentDatePosition;
    UIUpdateListner uiUpdateListner;


    ArrayList<String> maasaList;

    Activity activity;

    Map<String, String> maasaToEnglishYear;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement UIUpdateListner, or this cast throws ClassCastException
        // on attach.
        uiUpdateListner = (UIUpdateListner) activity;
        this.activity = activity;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_panchanga, container, false);

        panchangaListView = view.findViewById(R.id.listView_panchanga);
        init(view);
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        panchangaDB = new PanchangaDB(getContext());
        // The map must exist before the spinner gets its adapter below, because the selection
        // listener reads it for the month header.
        englishCal();

        msamvatsara = panchangaDB.getCurrentSamvatsara(Utilities.getCurrentDate());
        // This whole-samvatsara list stays on screen until the spinner's first selection replaces
        // it with the rows of one maasa.
        panchangaList = panchangaDB.getPanchanga(msamvatsara);

        panchangaAdapter = new PanchangaAdapter(getContext(), panchangaList);
        panchangaListView.setAdapter(panchangaAdapter);

        maasaList = panchangaDB.getMaasa(msamvatsara);
        ArrayAdapter maasaListAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_dropdown_item, maasaList);
        mMaasaSpinner.setAdapter(maasaListAdapter);
        mMaasaSpinner.setSelection(0);
    }

    private void init(View view) {
        mSamvatsara = view.findViewById(R.id.samvatsaraTextView);
        mMonth = view.findViewById(R.id.monthTextView);
        mRuthu = view.findViewById(R.id.ruthuTextView);

        mMaasaSpinner = view.findViewById(R.id.spinner_maasa);
        mMaasaSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Both arguments become Strings by concatenation. The samvatsara is the one found
                // in onActivityCreated, so only that year's maasa rows are fetched.
                panchangaList = panchangaDB.getPanchangaForMaasa("" + msamvatsara, "" + parent.getItemAtPosition(position));
                panchangaAdapter = new PanchangaAdapter(getContext(), panchangaList);
                panchangaListView.setAdapter(panchangaAdapter);

                currentDatePosition = getPositionOfDate(panchangaList, Utilities.getCurrentDate());
                Log.d(TAG, "onActivityCreated:current position " + currentDatePosition);
                if (currentDatePosition != -1) {
                    panchangaListView.smoothScrollToPosition(currentDatePosition);
                    panchangaListView.setSelection(currentDatePosition);
                }

                // The ruthu header is taken from the first row of the selected maasa.
                mRuthu.setText(panchangaList.get(0).getRuthu());
                // Labels are upper-cased to match the map keys, so "Chaitra" becomes "CHAITRA" and
                // shows "MAR-APR". A name that is not in the map gets null from get.
                mMonth.setText(maasaToEnglishYear.get(("" + parent.getItemAtPosition(position)).toUpperCase()));
                mSamvatsara.setText(msamvatsara.toUpperCase());
                uiUpdateListner.updateToolBar(msamvatsara.toUpperCase());

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Searches whatever panchangaList holds at this moment, which is either the whole
        // samvatsara or the rows of the selected maasa.
        currentDatePosition = getPositionOfDate(panchangaList, Utilities.getCurrentDate());
        Log.d(TAG, "onActivityCreated:current position " + currentDatePosition);
        panchangaListView.smoothScrollToPosition(currentDatePosition);
        panchangaListView.setSelection(currentDatePosition);

    }

    private void englishCal() {
        // Keys are upper-case maasa names, and each value is the span of English months shown in
        // the month header for that maasa.
        maasaToEnglishYear = new HashMap<>();
        maasaToEnglishYear.put("CHAITRA", "MAR-APR");
        maasaToEnglishYear.put("VAISHAKHA", "APR-MAY");
        maasaToEnglishYear.put("JYESHTA", "MAY–JUNE");
        maasaToEnglishYear.put("ASHADA", "JUNE–JULY");
        maasaToEnglishYear.put("SHRAVANA", "JULY-AUG");
        maasaToEnglishYear.put("BHADRAPADA", "AUG-SEPT");
        maasaToEnglishYear.put("AASHVINA", "SEPT-OCT");
        maasaToEnglishYear.put("KARTHIKA", "OCT-NOV");
        maasaToEnglishYear.put("MARGASHIRA", "NOV-DEC");
        maasaToEnglishYear.put("POUSHA", "DEC-JAN");
        maasaToEnglishYear.put("MAGHA", "JAN-FEB");
        maasaToEnglishYear.put("PHALGUNA", "FEB-MAR");
    }

    public int getPositionOfDate(ArrayList<Panchanga> panchangaList, String date) {
        for (int i = 0; i < panchangaList.size(); i++) {
            Panchanga panchanga = panchangaList.get(i);
            // Needs an exact match with the row's calendar date, unlike the prefix test in
            // FestivalFragment. The first equal row wins, and -1 means no row matched.
            if (panchanga.getCalDate().equals(date)) {
                return i;
            }
        }
        return -1;
    }
}
