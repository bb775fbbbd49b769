/*
 * Shows the album list. onAttach keeps the host activity as the toolbar updater, and onCreateView
 * inflates the layout and keeps its ListView. onActivityCreated, which runs after both, sets the
 * toolbar title and fills the list from AlbumDB.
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

import com.lantetra.raghavendraswamymatha.Adapters.AlbumAdapter;
import com.lantetra.raghavendraswamymatha.Database.AlbumDB;
import com.lantetra.raghavendraswamymatha.R;
import com.lantetra.raghavendraswamymatha.Utility.UIUpdateListner;

/**
 * Lists every album from AlbumDB. A tap on a name opens the album (see AlbumAdapter).
 */
public class GalleryFragment extends Fragment {

    ListView listView;

    UIUpdateListner uiUpdateListner;

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The host must implement UIUpdateListner, or this cast throws ClassCastException on
        // attach.
        uiUpdateListner = (UIUpdateListner) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery, container, false);
        this.listView = view.findViewById(R.id.listView_gallery);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        uiUpdateListner.updateToolBar(getString(R.string.mathaAddress));
        // listView was set in onCreateView, which runs before this, so it is not null here.
        AlbumAdapter albumAdapter = new AlbumAdapter(getContext(), new AlbumDB(getContext()).getAlbums());
        listView.setAdapter(albumAdapter);
    }
}
