/*
 * A read-only holder of the add-point answer, since returnCode and point have getters only.
 */
package jp.co.jalmevel.emtgapp.api.entities;

/**
 * The answer to an add-point call: returnCode "1" when the points were added.
 */
public class EmtgAddPointResponse {

    private String returnCode;
    private int point;

    public String getReturnCode() { return returnCode; }
    public int getPoint() { return point; }
}
