/*
 * Holds one festival as five strings (id, name, maasa, date and details), filled by the full
 * constructor or by setters and stored without parsing. Unlike the other data holders here,
 * equality and hashing cover every field including the id. Two festivals with the same content but
 * different ids are therefore unequal.
 */
package com.lantetra.raghavendraswamymatha.Utility;

public class Festival {

    /**
     * The fields have package access, so any class in this package can read or write them directly
     * without going through the setters.
     */
    String id;
    String festivalName;
    String festivalMaasa;
    String festivalDate;
    String festivalDetails;

    public Festival(){ }
    /**
     * The parameters run id, name, maasa, date, details. All are Strings, so arguments given in
     * the wrong order still compile.
     */
    public Festival(String id,String festivalName,String festivalMaasa,String festivalDate,
                    String festivalDetails){

        this.id=id;
        this.festivalName=festivalName;
        this.festivalMaasa=festivalMaasa;
        this.festivalDate=festivalDate;
        this.festivalDetails=festivalDetails;
    }

    public String getId(){
        return id;
    }
    public void setId(String id){
        this.id=id;
    }

    public String getFestivalName() {
        return festivalName;
    }

    public void setFestivalName(String festivalName) {
        this.festivalName = festivalName;
    }

    public String getFestivalMaasa() {
        return festivalMaasa;
    }

    public void setFestivalMaasa(String festivalMaasa) {
        this.festivalMaasa = festivalMaasa;
    }

    public String getFestivalDate() {
        return festivalDate;
    }

    public void setFestivalDate(String festivalDate) {
        this.festivalDate = festivalDate;
    }

    public String getFestivalDetails() {
        return festivalDetails;
    }

    public void setFestivalDetails(String festivalDetails) {
        this.festivalDetails = festivalDetails;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing with getClass means no subclass instance is ever equal to a Festival.
        if (o == null || getClass() != o.getClass()) return false;

        Festival festival = (Festival) o;

        // Null-safe comparison: both null counts as equal, and a null on just one side returns
        // false at once.
        if (id != null ? !id.equals(festival.id) : festival.id != null) return false;
        if (festivalName != null ? !festivalName.equals(festival.festivalName) : festival.festivalName != null)
            return false;
        if (festivalMaasa != null ? !festivalMaasa.equals(festival.festivalMaasa) : festival.festivalMaasa != null)
            return false;
        if (festivalDate != null ? !festivalDate.equals(festival.festivalDate) : festival.festivalDate != null)
            return false;
        return festivalDetails != null ? festivalDetails.equals(festival.festivalDetails) : festival.festivalDetails == null;

    }

    @Override
    public int hashCode() {
        // Hashes the same five fields in the same order as equals, multiplying by 31 at each step.
        // Null fields add 0, so a Festival with every field null hashes to 0.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (festivalName != null ? festivalName.hashCode() : 0);
        result = 31 * result + (festivalMaasa != null ? festivalMaasa.hashCode() : 0);
        result = 31 * result + (festivalDate != null ? festivalDate.hashCode() : 0);
        result = 31 * result + (festivalDetails != null ? festivalDetails.hashCode() : 0);
        return result;
    }
}
