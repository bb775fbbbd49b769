/*
 * Holds one event as ten strings, set all at once by the full constructor or one by one through
 * setters on an empty instance. Values are stored exactly as given, without parsing or checking,
 * so dates and times keep whatever text form the source supplied. Equality and hashing use only
 * six fields: name, start and end date, deliveredBy, details and sponsor. Two events that differ
 * only in ID, start or end time, or reminder are therefore equal and hash alike.
 */
package com.lantetra.raghavendraswamymatha.Utility;

public class Event {

    /**
     * Every field stays null until a constructor argument or setter supplies a value, and null is
     * allowed for each of them.
     */
    private String eventID;
    private String eventName;
    private String eventStartDate;
    private String eventEndDate;
    private String eventStartTime;
    private String eventEndTime;
    private String deliveredBy;
    private String eventDetails;
    private String sponsor;
    private String eventReminder;

    /**
     * The empty constructor leaves all ten fields null. equals and hashCode accept that, because
     * every comparison checks for null first.
     */
    public Event(){}
    /**
     * All ten parameters are Strings, in field order, so passing two arguments in swapped
     * positions still compiles and silently stores them in the wrong fields.
     */
    public Event( String eventID ,String eventName ,String eventStartDate, String eventEndDate,
                  String eventStartTime, String eventEndTime, String deliveredBy, String eventDetails,
                  String sponsor, String eventReminder){

        this.eventID=eventID;
        this.eventName=eventName;
        this.eventStartDate=eventStartDate;
        this.eventEndDate=eventEndDate;
        this.eventStartTime=eventStartTime;
        this.eventEndTime=eventEndTime;
        this.deliveredBy=deliveredBy;
        this.eventDetails=eventDetails;
        this.sponsor=sponsor;
        this.eventReminder=eventReminder;

    }

    public String getEventID() {
        return eventID;
    }

    public void setEventID(String eventID) {
        this.eventID = eventID;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventStartDate() {
        return eventStartDate;
    }

    public void setEventStartDate(String eventStartDate) {
        this.eventStartDate = eventStartDate;
    }

    public String getEventEndDate() {
        return eventEndDate;
    }

    public void setEventEndDate(String eventEndDate) {
        this.eventEndDate = eventEndDate;
    }

    public String getEventStartTime() {
        return eventStartTime;
    }

    public void setEventStartTime(String eventStartTime) {
        this.eventStartTime = eventStartTime;
    }

    public String getEventEndTime() {
        return eventEndTime;
    }

    public void setEventEndTime(String eventEndTime) {
        this.eventEndTime = eventEndTime;
    }

    public String getDeliveredBy() {
        return deliveredBy;
    }

    public void setDeliveredBy(String deliveredBy) {
        this.deliveredBy = deliveredBy;
    }

    public String getEventDetails() {
        return eventDetails;
    }

    public void setEventDetails(String eventDetails) {
        this.eventDetails = eventDetails;
    }

    public String getSponsor() {
        return sponsor;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }

    public String getEventReminder() {
        return eventReminder;
    }

    public void setEventReminder(String eventReminder) {
        this.eventReminder = eventReminder;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared instead of using instanceof, so an instance of a subclass is never
        // equal to a plain Event.
        if (o == null || getClass() != o.getClass()) return false;

        Event event = (Event) o;

        // Each field is compared with a null check: two nulls match, while a null on only one side
        // returns false.
        if (eventName != null ? !eventName.equals(event.eventName) : event.eventName != null)
            return false;
        if (eventStartDate != null ? !eventStartDate.equals(event.eventStartDate) : event.eventStartDate != null)
            return false;
        if (eventEndDate != null ? !eventEndDate.equals(event.eventEndDate) : event.eventEndDate != null)
            return false;
        if (deliveredBy != null ? !deliveredBy.equals(event.deliveredBy) : event.deliveredBy != null)
            return false;
        if (eventDetails != null ? !eventDetails.equals(event.eventDetails) : event.eventDetails != null)
            return false;
        // The last field's comparison is returned directly, so reaching it means the first five
        // fields already matched.
        return sponsor != null ? sponsor.equals(event.sponsor) : event.sponsor == null;

    }

    @Override
    public int hashCode() {
        // Each step multiplies the running result by 31 and adds the next field's hash, or 0 for
        // null. With all six fields null the result stays 0. int overflow simply wraps, which does
        // no harm to a hash.
        int result = eventName != null ? eventName.hashCode() : 0;
        result = 31 * result + (eventStartDate != null ? eventStartDate.hashCode() : 0);
        result = 31 * result + (eventEndDate != null ? eventEndDate.hashCode() : 0);
        result = 31 * result + (deliveredBy != null ? deliveredBy.hashCode() : 0);
        result = 31 * result + (eventDetails != null ? eventDetails.hashCode() : 0);
        result = 31 * result + (sponsor != null ? sponsor.hashCode() : 0);
        return result;
    }
}
