package app;

/** Variable id of the app/binding layouts that bind a model or value. */
public class BindingIds {
    public static final int dataId = 1;
}
