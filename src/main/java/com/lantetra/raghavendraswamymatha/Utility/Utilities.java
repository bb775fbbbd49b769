/*
 * Static helpers for date and time text, plus the dialog shown when there is no internet
 * connection. Each date helper makes its own SimpleDateFormat, so no formatter is ever shared
 * between calls or threads. getDateAndTime combines substring slicing with
 * convertDateTo_dd_MM_yyyy and convertTimeTo_12Hr to turn stored start and end timestamps into
 * display strings. wasItBefore reads text in the dd-MM-yyyy form that getCurrentDate and
 * convertDateTo_dd_MM_yyyy produce.
 */
package com.lantetra.raghavendraswamymatha.Utility;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.lantetra.raghavendraswamymatha.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Utilities {

    /**
     * Parses yyyy-MM-dd text. A parse failure is thrown to the caller as ParseException.
     */
    public static String getDay(String date) throws ParseException {
        SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd");
        Date dt = simpledateformat.parse(date);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dt);

        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. The empty entry at index
        // 0 lets that value index the array directly, so 1 gives "SUN".
        String[] days= new String[] { "", "SUN", "MON", "TUE", "WED",
                "THU", "FRI", "SAT" };

        int day = calendar.get(Calendar.DAY_OF_WEEK);

        return days[day];
    }



    public static ArrayList<String> getDateAndTime(String startDate,String endDate,String startTime,String endTime)
    {
        ArrayList<String> dateTime=new ArrayList<>();
        // Keeps the first ten characters, the yyyy-MM-dd part. A string shorter than ten
        // characters throws StringIndexOutOfBoundsException, which the catch below does not
        // handle.
        startDate = startDate.substring(0, 10);
        endDate = endDate.substring(0, 10);
        try
        {
            // Both dates are converted before anything is added to the list. A ParseException from
            // either one therefore leaves the list empty, so callers should check its size before
            // reading the four entries.
            startDate=Utilities.convertDateTo_dd_MM_yyyy(startDate);
            endDate=Utilities.convertDateTo_dd_MM_yyyy(endDate);
            dateTime.add(startDate);
            dateTime.add(endDate);
            // Takes everything from index 11 onward, the text after a ten-character date and one
            // separator. A time string whose text from index 11 reads "14:30:00" becomes "2:30
            // pm".
            dateTime.add(Utilities.convertTimeTo_12Hr(startTime.substring(11, startTime.length())));
            dateTime.add(Utilities.convertTimeTo_12Hr(endTime.substring(11, endTime.length())));

        }
        catch (ParseException e) {
            e.printStackTrace();
        }

        return dateTime;
    }

    /**
     * Turns yyyy-MM-dd into dd-MM-yyyy; for example, year-month-day text comes back as
     * day-month-year with the same numbers.
     */
    public static String convertDateTo_dd_MM_yyyy(String date) throws ParseException {
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat outputDateFormat = new SimpleDateFormat("dd-MM-yyyy");

        Date input_date = inputDateFormat.parse(date);
        return outputDateFormat.format(input_date);
    }

    private static String convertTimeTo_12Hr(String time){

        // Only the hour and the minute text are used; the seconds are dropped. Hours 13 to 23 lose
        // 12 and become pm, 12 stays as pm, 0 becomes 12 am, and 1 to 11 are am. The hour is not
        // padded, so "09:15" becomes "9:15 am" and "00:05" becomes "12:05 am".
        String times[]=time.split(":");
        int hr=Integer.parseInt(times[0]);

        if(hr>12) {
            hr=hr-12;
            time = hr + ":" + times[1] + " pm";
        }   else if(hr==12) {
            time = hr + ":" + times[1] + " pm";
        }   else if(hr==0) {
            time=12+":"+times[1]+" am";
        }   else {
            time = hr + ":" + times[1] + " am";
        }

        return time;
    }



    /**
     * Returns today's date in dd-MM-yyyy, the same form wasItBefore accepts.
     */
    public static String getCurrentDate(){
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        String currentDate = formatter.format(Calendar.getInstance().getTime());
        return currentDate;
    }

    /**
     * Input is dd-MM-yyyy and parses to midnight of that day. It is then compared with today's
     * midnight, so only days before today yield true.
     */
    public static boolean wasItBefore(String date){
        boolean bool;
        try {
            SimpleDateFormat formatter1 = new SimpleDateFormat("dd-MM-yyyy");
            Date Date1 = formatter1.parse(date); // convert into date format
            SimpleDateFormat sdf = new
                    SimpleDateFormat("E MMM dd HH:mm:ss z yyyy", Locale.ENGLISH);
            // Turns the current time into text with Date.toString, whose English layout this
            // pattern matches, and parses it back. Formatting that result as dd-MM-yyyy and
            // parsing it again drops the time of day.
            Date currentDate = sdf.parse(String.valueOf(Calendar.getInstance().getTime())); // convert into date format
            String currentDateInString=formatter1.format(currentDate); // convert current date into string
            Date todayDate=formatter1.parse(currentDateInString); // convert back into data format
            bool = Date1.before(todayDate);
        } catch (ParseException e) {
            e.printStackTrace();
            // When parsing fails, including for input that is not dd-MM-yyyy, the method returns
            // true, so bad text is treated as a past day.
            return true;
        }
        return bool;
    }

    public static void showDialog(final Context ctx){

        // Builds a two-button dialog. "Yes" opens the system settings screen, and "No" only closes
        // the dialog.
        AlertDialog.Builder builder=new AlertDialog.Builder(ctx);

        builder.setTitle("Internet not available");
        builder.setMessage("Do you like to turn on Internet");

        builder.setIcon(R.drawable.ic_launcher);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent dialogIntent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                // FLAG_ACTIVITY_NEW_TASK allows startActivity to work when ctx is not an Activity.
                dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(dialogIntent);
                dialog.cancel();

            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();
            }
        });

        builder.create();
        // show() both builds and displays the dialog, so each call opens a new dialog.
        builder.show();
    }




}
