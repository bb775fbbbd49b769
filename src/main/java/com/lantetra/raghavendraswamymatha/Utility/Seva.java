/*
 * Holds one seva as six strings, set through the full constructor or setters and kept as given.
 * The amount is text, so it is compared as a string: "100" and "100.00" differ. Equality and
 * hashing leave out sevaID, so two sevas with the same other five fields are equal whatever their
 * IDs.
 */
package com.lantetra.raghavendraswamymatha.Utility;

public class Seva {

    private String sevaID;
    private String sevaName;
    /**
     * The field, its getter and its setter are spelled sevaCatogory, while the matching column
     * constant is SEVA_CATEGORY, whose value is "sevaCategory".
     */
    private String sevaCatogory;
    private String sevaAmount;
    private String sevaPersonIncluded;
    private String sevaItemsList;

    public Seva(){}
    /**
     * The parameters run ID, name, category, amount, person-included, item list. All are Strings,
     * so arguments in the wrong order compile without error.
     */
    public Seva(String sevaID,String sevaName,String sevaCatogory,String sevaAmount,
                String sevaPersonIncluded,String sevaItemsList){
        this.sevaID=sevaID;
        this.sevaName=sevaName;
        this.sevaCatogory=sevaCatogory;
        this.sevaAmount=sevaAmount;
        this.sevaPersonIncluded=sevaPersonIncluded;
        this.sevaItemsList=sevaItemsList;

    }

    public String getSevaID() {
        return sevaID;
    }

    public void setSevaID(String sevaID) {
        this.sevaID = sevaID;
    }

    public String getSevaName() {
        return sevaName;
    }

    public void setSevaName(String sevaName) {
        this.sevaName = sevaName;
    }

    public String getSevaCatogory() {
        return sevaCatogory;
    }

    public void setSevaCatogory(String sevaCatogory) {
        this.sevaCatogory = sevaCatogory;
    }

    public String getSevaAmount() {
        return sevaAmount;
    }

    public void setSevaAmount(String sevaAmount) {
        this.sevaAmount = sevaAmount;
    }

    public String getSevaPersonIncluded() {
        return sevaPersonIncluded;
    }

    public void setSevaPersonIncluded(String sevaPersonIncluded) {
        this.sevaPersonIncluded = sevaPersonIncluded;
    }

    public String getSevaItemsList() {
        return sevaItemsList;
    }

    public void setSevaItemsList(String sevaItemsList) {
        this.sevaItemsList = sevaItemsList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass equality means a subclass instance is never equal to a Seva.
        if (o == null || getClass() != o.getClass()) return false;

        Seva seva = (Seva) o;

        // Null-safe: two null values match, and a null on only one side returns false.
        if (sevaName != null ? !sevaName.equals(seva.sevaName) : seva.sevaName != null)
            return false;
        if (sevaCatogory != null ? !sevaCatogory.equals(seva.sevaCatogory) : seva.sevaCatogory != null)
            return false;
        if (sevaAmount != null ? !sevaAmount.equals(seva.sevaAmount) : seva.sevaAmount != null)
            return false;
        if (sevaPersonIncluded != null ? !sevaPersonIncluded.equals(seva.sevaPersonIncluded) : seva.sevaPersonIncluded != null)
            return false;
        return sevaItemsList != null ? sevaItemsList.equals(seva.sevaItemsList) : seva.sevaItemsList == null;

    }

    @Override
    public int hashCode() {
        // Hashes the same five fields, in the same order, as equals; sevaID is left out of both.
        // Each step multiplies by 31 and null adds 0, so a Seva with all five of these fields null
        // hashes to 0.
        int result = sevaName != null ? sevaName.hashCode() : 0;
        result = 31 * result + (sevaCatogory != null ? sevaCatogory.hashCode() : 0);
        result = 31 * result + (sevaAmount != null ? sevaAmount.hashCode() : 0);
        result = 31 * result + (sevaPersonIncluded != null ? sevaPersonIncluded.hashCode() : 0);
        result = 31 * result + (sevaItemsList != null ? sevaItemsList.hashCode() : 0);
        return result;
    }
}
