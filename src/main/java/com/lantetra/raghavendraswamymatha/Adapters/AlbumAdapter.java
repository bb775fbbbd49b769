/*
 * Feeds a list view with one underlined row per Album showing its name, reusing inflated rows
 * through a Holder stored in the view tag. Tapping a name checks InternetConnectionReceiver at
 * that moment. When connected, it opens the album's URL with an ACTION_VIEW intent. Otherwise it
 * shows Utilities.showDialog. The adapter keeps the caller's list rather than a copy, so it always
 * reads the list's current contents.
 */
package com.lantetra.raghavendraswamymatha.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lantetra.raghavendraswamymatha.R;
import com.lantetra.raghavendraswamymatha.Utility.Album;
import com.lantetra.raghavendraswamymatha.Utility.InternetConnectionReceiver;
import com.lantetra.raghavendraswamymatha.Utility.Utilities;

import java.util.ArrayList;

public class AlbumAdapter extends BaseAdapter {
    private Context ctx;
    private ArrayList<Album> albumList;
    public AlbumAdapter(Context ctx,ArrayList<Album> albumList){
        this.ctx = ctx;
        this.albumList =albumList;

    }

    @Override
    public int getCount() {
        return albumList.size();
    }

    @Override
    public Object getItem(int position) {
        return albumList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so an id follows the row's place in the list rather
        // than the album in it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Only a fresh row is inflated and has its TextView looked up; a recycled row reuses the
        // Holder saved in its tag.
        if(convertView==null){
            convertView = LayoutInflater.from(ctx).inflate(R.layout.album_layout,parent,false);
            holder = new Holder();
            holder.albumName = convertView.findViewById(R.id.textview_albumName);
            convertView.setTag(holder);
        }else{
            holder = (Holder) convertView.getTag();
        }

        final  Album album = albumList.get(position);
        holder.albumName.setText(album.getPhotoName());
        // OR-ing in the underline flag keeps the other paint flags, and repeating it on a recycled
        // row changes nothing.
        holder.albumName.setPaintFlags(holder.albumName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // A new listener is set on every bind, so a recycled row opens the album now at its
        // position, not the one it showed before.
        holder.albumName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked at tap time, not when the row is drawn.
                boolean isConnected = InternetConnectionReceiver.isConnected();
                if(isConnected) {
                    Uri webpage = Uri.parse(album.getPhotoUrl());
                    Intent myIntent = new Intent(Intent.ACTION_VIEW, webpage);
                    ctx.startActivity(myIntent);
                }else{
                    Utilities.showDialog(ctx);
                }
            }
        });

        return convertView;
    }

    public class Holder{
        TextView albumName;
    }
}
