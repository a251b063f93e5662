/*
 * A mutable holder for two string codes, first and second. Each is null until set, and no checks
 * are made on them.
 */
package co.belrario.play.domesticflight.model;

public class RouteCodes {
    private String firstCode;
    private String secondCode;

    public String getSecondCode() {
        return secondCode;
    }

    public void setSecondCode(String secondCode) {
        this.secondCode = secondCode;
    }

    public String getFirstCode() {
        return firstCode;
    }

    public void setFirstCode(String firstCode) {
        this.firstCode = firstCode;
    }
}
