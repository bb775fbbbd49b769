/*
 * Holds one calendar row as eleven strings, from id and date through samvatsara to matha, filled
 * by the full constructor or setters and stored without parsing. Equality and hashing ignore
 * calID, calDate and calDay and compare only the other eight fields. Two rows for different dates
 * with the same remaining values are therefore equal and count as one key in a HashSet or HashMap.
 */
package com.lantetra.raghavendraswamymatha.Utility;

public class Panchanga {

    /**
     * Field names match the CAL_ID through MATHA column strings in Constants, and so do their
     * order and spelling.
     */
    private String calID;
    private String calDate;
    private String calDay;
    private String samvatsara;
    private String ayana;
    private String ruthu;
    private String maasa;
    private String paksha;
    private String tithi;
    private String shradratithi;
    private String matha;

    /**
     * Leaves all eleven fields null. equals and hashCode check each field for null, so an empty
     * instance is still safe to compare and hash.
     */
    public Panchanga(){
    }
    /**
     * The eleven String parameters are in field order. Because their types are all the same,
     * swapped arguments compile and end up in the wrong fields without any error.
     */
    public Panchanga(String calID,String calDate,String calDay,String samvatsara,String ayana,
                     String ruthu,String maasa,String paksha,String tithi,String shradratithi,String matha){

        this.calID=calID;
        this.calDate=calDate;
        this.calDay=calDay;
        this.samvatsara=samvatsara;
        this.ayana=ayana;
        this.ruthu=ruthu;
        this.maasa=maasa;
        this.paksha=paksha;
        this.tithi=tithi;
        this.shradratithi=shradratithi;
        this.matha=matha;

    }

    public String getCalID() {
        return calID;
    }

    public void setCalID(String calID) {
        this.calID = calID;
    }

    public String getCalDate() {
        return calDate;
    }

    public void setCalDate(String calDate) {
        this.calDate = calDate;
    }

    public String getCalDay() {
        return calDay;
    }

    public void setCalDay(String calDay) {
        this.calDay = calDay;
    }

    public String getSamvatsara() {
        return samvatsara;
    }

    public void setSamvatsara(String samvatsara) {
        this.samvatsara = samvatsara;
    }

    public String getAyana() {
        return ayana;
    }

    /**
     * The parameter is named ayyana, and its value goes into the ayana field, which getAyana,
     * equals and hashCode all read.
     */
    public void setAyana(String ayyana) {
        this.ayana = ayyana;
    }

    public String getRuthu() {
        return ruthu;
    }

    public void setRuthu(String ruthu) {
        this.ruthu = ruthu;
    }

    public String getMaasa() {
        return maasa;
    }

    public void setMaasa(String maasa) {
        this.maasa = maasa;
    }

    public String getPaksha() {
        return paksha;
    }

    public void setPaksha(String paksha) {
        this.paksha = paksha;
    }

    public String getTithi() {
        return tithi;
    }

    public void setTithi(String tithi) {
        this.tithi = tithi;
    }

    public String getShradratithi() {
        return shradratithi;
    }

    public void setShradratithi(String shradratithi) {
        this.shradratithi = shradratithi;
    }

    public String getMatha() {
        return matha;
    }

    public void setMatha(String matha) {
        this.matha = matha;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a Panchanga.
        if (o == null || getClass() != o.getClass()) return false;

        Panchanga panchanga = (Panchanga) o;

        // Each of the eight compared fields is checked for null: two nulls match, and a null on
        // just one side fails. Leaving out calID, calDate and calDay here is what makes rows for
        // different days compare equal.
        if (samvatsara != null ? !samvatsara.equals(panchanga.samvatsara) : panchanga.samvatsara != null)
            return false;
        if (ayana != null ? !ayana.equals(panchanga.ayana) : panchanga.ayana != null) return false;
        if (ruthu != null ? !ruthu.equals(panchanga.ruthu) : panchanga.ruthu != null) return false;
        if (maasa != null ? !maasa.equals(panchanga.maasa) : panchanga.maasa != null)
            return false;
        if (paksha != null ? !paksha.equals(panchanga.paksha) : panchanga.paksha != null)
            return false;
        if (tithi != null ? !tithi.equals(panchanga.tithi) : panchanga.tithi != null) return false;
        if (shradratithi != null ? !shradratithi.equals(panchanga.shradratithi) : panchanga.shradratithi != null)
            return false;
        // The comparison of matha is returned directly, so getting here means the first seven
        // fields already matched.
        return matha != null ? matha.equals(panchanga.matha) : panchanga.matha == null;

    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields in the same order as equals, multiplying by 31 each step. A
        // field added to equals must also be added here, or equal rows could hash differently.
        // When all eight fields are null the result is 0.
        int result = samvatsara != null ? samvatsara.hashCode() : 0;
        result = 31 * result + (ayana != null ? ayana.hashCode() : 0);
        result = 31 * result + (ruthu != null ? ruthu.hashCode() : 0);
        result = 31 * result + (maasa != null ? maasa.hashCode() : 0);
        result = 31 * result + (paksha != null ? paksha.hashCode() : 0);
        result = 31 * result + (tithi != null ? tithi.hashCode() : 0);
        result = 31 * result + (shradratithi != null ? shradratithi.hashCode() : 0);
        result = 31 * result + (matha != null ? matha.hashCode() : 0);
        return result;
    }
}
