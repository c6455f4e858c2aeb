package app;

import app.resource.ResourceIds;

/** The view ids that app/binding reads as R.id; the values are those of ResourceIds. */
public final class R {
    public static final class id {
        public static final int carbon_itemIcon = ResourceIds.carbon_itemIcon;
        public static final int carbon_marker = ResourceIds.carbon_marker;
    }
}
