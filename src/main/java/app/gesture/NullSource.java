package app.gesture;

// Marker type used only to select the extra inner-class constructors.
public class NullSource {
}
