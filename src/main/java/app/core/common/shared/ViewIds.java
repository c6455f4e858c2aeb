package app.core.common.shared;

import app.resource.ResourceIds;

/** The view ids of the event calendar's day and month header; the values are those of ResourceIds. */
public final class ViewIds {
    public static final int exThreeDayText = ResourceIds.exThreeDayText;
    public static final int exThreeDotView = ResourceIds.exThreeDotView;
    public static final int legendLayout = ResourceIds.legendLayout;
}
