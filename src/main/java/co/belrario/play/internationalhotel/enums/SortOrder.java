/*
 * Sort choices for hotel results, each carrying a direction sign in order, a field name in nameEn
 * and a Persian label in nameFa.
 */
package co.belrario.play.internationalhotel.enums;

public enum SortOrder {

    MIN_PRICE(1,"minPrice", "کمترین قیمت"),
    MAX_PRICE(-1,"minPrice","بیشترین قیمت"),
    MAX_SCORE(-1,"score","بالاترین امتیاز");

    public final int order;
    public final String nameEn;
    public final String nameFa;

    SortOrder(int order, String nameEn, String nameFa) {
        this.order = order;
        this.nameEn = nameEn;
        this.nameFa = nameFa;
    }

    /**
     * Matches the label exactly, so null or any unmatched label falls back to MAX_SCORE, the same
     * result as a real MAX_SCORE match.
     */
    public static SortOrder findByNameFa(String nameFa) {
        if (MIN_PRICE.nameFa.equals(nameFa)) {
            return MIN_PRICE;
        } else if (MAX_PRICE.nameFa.equals(nameFa)) {
            return MAX_PRICE;
        } else if (MAX_SCORE.nameFa.equals(nameFa)) {
            return MAX_SCORE;
        }
        return MAX_SCORE;
    }

}
