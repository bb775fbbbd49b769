/*
 * Hosts the main screen: a fragment container and five tab-like buttons, where clicking a button
 * highlights it and swaps a new fragment into R.id.mainFragment. onCreate shows the events
 * fragment first. onStart looks the buttons up and wires their clicks each time the activity
 * starts. onResume then reapplies the last clicked highlight, because init() has just marked the
 * events button selected again. While resumed, the activity puts a NoInternetAlertDialog into
 * InternetConnectionReceiver's static listener and clears it in onPause, and updateToolBar lets
 * UIUpdateListner callers set the toolbar title.
 */
package com.lantetra.raghavendraswamymatha.UIScreens;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lantetra.raghavendraswamymatha.Fragments.EventFragment;
import com.lantetra.raghavendraswamymatha.Fragments.FestivalFragment;
import com.lantetra.raghavendraswamymatha.Fragments.GalleryFragment;
import com.lantetra.raghavendraswamymatha.Fragments.PanchangaFragment;
import com.lantetra.raghavendraswamymatha.Fragments.SevaFragment;
import com.lantetra.raghavendraswamymatha.R;
import com.lantetra.raghavendraswamymatha.Utility.InternetConnectionReceiver;
import com.lantetra.raghavendraswamymatha.Utility.NoInternetAlertDialog;
import com.lantetra.raghavendraswamymatha.Utility.UIUpdateListner;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, UIUpdateListner {
    private static final String TAG = MainActivity.class.getName();
    /**
     * Assigned in init(), so they are null until onStart has run; onClick, resetLableColor and
     * onResume all rely on that having happened.
     */
    Button mEvents, mSeva, mPanchanga, mGallery, mFestival;
    TextView toolbar_text;
    /**
     * View id of the last clicked button; 0 means nothing has been clicked yet, so the events
     * highlight that init() sets is left alone.
     */
    int selectedId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar_text = findViewById(R.id.toolbar_textView);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The initial fragment matches the events button that init() highlights; on recreation
        // this runs again and replaces whatever fragment the manager restored.
        transaction.replace(R.id.mainFragment,new EventFragment());
        transaction.commit();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only the first, so buttons are looked up and listeners set
        // again after each return from the background; OR-ing the underline flag is idempotent, so
        // repeats do not stack.
        init();
        initOnClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The static listener points at this activity only between onResume and onPause.
        InternetConnectionReceiver.networkChangeListner = new NoInternetAlertDialog(this);
        // init() in onStart has just coloured events as selected; for example after clicking Seva
        // and coming back, selectedId is button_seva, so all labels are reset and Seva is coloured
        // again.
        if(selectedId!=0){
            resetLableColor();
           ((Button) findViewById(selectedId)).setTextColor(getResources().getColor(R.color.colorSelected));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        InternetConnectionReceiver.networkChangeListner = null;
    }

    public void init() {
        mEvents = findViewById(R.id.button_events);
        mSeva = findViewById(R.id.button_seva);
        mPanchanga = findViewById(R.id.button_panchanga);
        mGallery = findViewById(R.id.button_gallery);
        mFestival = findViewById(R.id.button_festival);
        mEvents.setTextColor(getResources().getColor(R.color.colorSelected));
        mEvents.setPaintFlags(mEvents.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        mSeva.setPaintFlags(mSeva.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        mPanchanga.setPaintFlags(mPanchanga.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        mGallery.setPaintFlags(mGallery.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        mFestival.setPaintFlags(mFestival.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    public void initOnClick() {
        mEvents.setOnClickListener(this);
        mSeva.setOnClickListener(this);
        mPanchanga.setOnClickListener(this);
        mGallery.setOnClickListener(this);
        mFestival.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Stored before the switch so onResume can restore this highlight after the activity is
        // stopped and started again.
        selectedId = v.getId();
        switch (v.getId()) {
            case R.id.button_events: {
                // Every case follows the same order: clear all five labels, colour the clicked
                // one, then replace the container with a fresh fragment instance, with no back
                // stack entry, so the previous fragment is dropped.
                resetLableColor();
                mEvents.setTextColor(getResources().getColor(R.color.colorSelected));
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.mainFragment,new EventFragment());
                transaction.commit();
                break;
            }
            case R.id.button_seva: {
                resetLableColor();
                mSeva.setTextColor(getResources().getColor(R.color.colorSelected));
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.mainFragment,new SevaFragment());
                transaction.commit();
                break;
            }
            case R.id.button_panchanga: {
                resetLableColor();
                mPanchanga.setTextColor(getResources().getColor(R.color.colorSelected));
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.mainFragment,new PanchangaFragment());
                transaction.commit();
                break;
            }
            case R.id.button_gallery: {
                resetLableColor();
                mGallery.setTextColor(getResources().getColor(R.color.colorSelected));
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.mainFragment,new GalleryFragment());
                transaction.commit();
                break;
            }
            case R.id.button_festival: {
                resetLableColor();
                mFestival.setTextColor(getResources().getColor(R.color.colorSelected));
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.mainFragment,new FestivalFragment());
                transaction.commit();

                break;
            }
            default:
                break;
        }
    }

    /**
     * Sets all five buttons to the unselected colour; callers then colour exactly one button,
     * which keeps a single highlight.
     */
    private void resetLableColor() {

         mEvents.setTextColor(getResources().getColor(R.color.colorNotSelected));
         mSeva.setTextColor(getResources().getColor(R.color.colorNotSelected));
         mPanchanga.setTextColor(getResources().getColor(R.color.colorNotSelected));
         mGallery.setTextColor(getResources().getColor(R.color.colorNotSelected));
         mFestival.setTextColor(getResources().getColor(R.color.colorNotSelected));
    }

    @Override
    public void updateToolBar(String value) {
        toolbar_text.setText(value);
    }




}
