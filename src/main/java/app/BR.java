package app;

/** Variable ids of the app/binding layouts that bind an `item` (what data binding generates as BR). */
public class BR {
    public static final int item = 1;
}
