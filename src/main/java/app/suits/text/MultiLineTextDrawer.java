/*
 * Empty class that declares no fields or methods beyond the default constructor.
 */
package app.suits.text;

public class MultiLineTextDrawer {
}
