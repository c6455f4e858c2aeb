package app;

import app.resource.ResourceIds;

/** The view ids that app/binding reads; the values are those of ResourceIds. */
public final class ViewIds {
    public static final int carbon_itemIcon = ResourceIds.carbon_itemIcon;
    public static final int carbon_marker = ResourceIds.carbon_marker;
    public static final int carbon_marker2 = ResourceIds.carbon_marker2;
    public static final int carbon_marker3 = ResourceIds.carbon_marker3;
}
