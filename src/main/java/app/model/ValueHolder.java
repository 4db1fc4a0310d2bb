/*
 * Mutable holder for a single String value, null until set.
 */
package app.model;

public class ValueHolder {

    public String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
