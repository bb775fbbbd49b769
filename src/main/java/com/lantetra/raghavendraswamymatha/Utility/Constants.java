/*
 * Holds the app's shared constants: five integer job codes, the database name and version, the API
 * base address, a name ending in ".prf", and the table and column name strings for the seva,
 * festival, calendar, event and album tables. Each is a static final primitive or string set from
 * a literal, so it is a compile-time constant that the compiler copies into every class that reads
 * it. Changing a value therefore needs those classes to be recompiled as well.
 */
package com.lantetra.raghavendraswamymatha.Utility;

public class Constants {
    /**
     * The five job codes are distinct ints from 899 to 903, with EVENT_JOB at 899, below the other
     * four. Any new code should avoid these values.
     */
    public static final int SEVA_JOB = 900;
    public static final int CAL_JOB = 901;
    public static final int FEST_JOB = 902;
    public static final int ALBUM_JOB = 903;
    public static final int EVENT_JOB = 899;
    /**
     * DB_VERSION is the integer version that goes with the database named by DB_NAME.
     */
    public static final int DB_VERSION=1;
    public static final String DB_NAME="ShreeRagavendraswamyMatha";

    /**
     * The base address ends in a slash, so any path joined to it should not begin with one.
     */
    public static final String URL = "http://api-server.example/api/";
    public static final String SHARPRF_NAME ="ragavendraSwamiMath.prf" ;

    //Seva table
    public static final String SEVA_TABLE_NAME="Seva";
    /**
     * Seva column names are mixed case except SEVA_ITEMLIST, which is all lowercase "itemlist".
     * Queries must use these exact strings, so read them through the constants instead of retyping
     * them.
     */
    public static final String SEVA_ID ="sevaID" ;
    public static final String SEVA_NAME="sevaName";
    public static final String SEVA_CATEGORY="sevaCategory";
    public static final String SEVA_AMOUNT="sevaAmount";
    public static final String SEVA_PERSON_INCLUDED="personIncluded";
    public static final String SEVA_ITEMLIST="itemlist";

    /**
     * These two keys differ in casing, "lastUpdateTime" against "lastCalUpdatetime". Retyping
     * either by hand can easily go wrong.
     */
    public static final String LAST_UPDATE_TIME="lastUpdateTime";
    public static final String LAST_CAL_UPDATE_TIME="lastCalUpdatetime";

    /**
     * The festival block declares only the table, details and maasa names. FESTIVAL_ID,
     * FESTIVAL_NAME and FESTIVAL_DATE are declared in the calendar block below.
     */
    public static final String FESTIVAL_TABLE_NAME="festival";
    public static final String FESTIVAL_DETAILS="festivalDetails";
    public static final String FESTIVAL_MAASA="festivalMaasa";

    //calender table
    public  static final String CAL_TABLE_NAME="Panchanga";
    /**
     * CAL_ID through MATHA are eleven strings, and each one is spelled exactly like a field of
     * Panchanga, in the same order.
     */
    public  static final String CAL_ID="calID";
    public  static final String CAL_DATE="calDate";
    public  static final String CAL_DAY="calDay";
    public  static final String SAMVATSARA="samvatsara";
    public  static final String AYANA="ayana";
    public  static final String RUTHU="ruthu";
    public  static final String MAASA="maasa";
    public  static final String PAKSHA="paksha";
    public  static final String TITHI="tithi";
    public  static final String SHRADRATITHI="shradratithi";
    public  static final String MATHA="matha";
    public  static final String FESTIVAL_DATE="festivalDate";
    public  static final String FESTIVAL_ID="festivalID";
    public  static final String FESTIVAL_NAME="festivalName";

    //event table
    public static final String MATHA_EVENT_TABLE_NAME="MathaEvent";
    /**
     * These ten strings follow Event's fields in order. deliveredBy and sponsor appear here with
     * an "event" prefix: "eventDeliveredBy" and "eventSponsor".
     */
    public static final String EVENT_ID="eventID";
    public static final String EVENT_NAME="eventName";
    public static final String EVENT_START_DATE="eventStartDate";
    public static final String EVENT_END_DATE="eventEndDate";
    public static final String EVENT_START_TIME="eventStartTime";
    public static final String EVENT_END_TIME="eventEndTime";
    public static final String EVENT_DELIVERED_BY="eventDeliveredBy";
    public static final String EVENT_DETAILS="eventDetails";
    public static final String EVENT_SPONSOR="eventSponsor";
    public static final String EVENT_REMINDER="eventReminder";

    public static final String ALBUM_TABLE_NAME="album";
    public static final String ALBUM_NAME="albumName";
    public static final String ALBUM_URL="albumUrl";
    public static final String ALBUM_ID="albumID";

    /**
     * ID is a plain "id", unlike the prefixed identifier names above.
     */
    public static final String ID="id";

}
