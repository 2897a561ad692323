/*
 * Describes a feed-based layout for the XML binding: several optional Boolean display flags, a
 * filter position, a list of feed filters, and separate component lists for the left and right
 * columns. The binder reads and writes fields directly in propOrder order. The three lists have
 * getters only and are created empty on first access, while the scalar options use getter/setter
 * pairs and stay null until set.
 */
package com.sforce.soap._2006._04.metadata;

import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FeedLayout", propOrder = {
    "autocollapsePublisher",
    "compactFeed",
    "feedFilterPosition",
    "feedFilters",
    "fullWidthFeed",
    "hideSidebar",
    "highlightExternalFeedItems",
    "leftComponents",
    "rightComponents"
})
public class FeedLayout {

    protected Boolean autocollapsePublisher;
    protected Boolean compactFeed;
    protected FeedLayoutFilterPosition feedFilterPosition;
    protected List<FeedLayoutFilter> feedFilters;
    protected Boolean fullWidthFeed;
    protected Boolean hideSidebar;
    protected Boolean highlightExternalFeedItems;
    protected List<FeedLayoutComponent> leftComponents;
    protected List<FeedLayoutComponent> rightComponents;

    // The Boolean getters here return the boxed value, so an unset flag yields null. Treat null as
    // absent rather than false before unboxing.
    public Boolean isAutocollapsePublisher() {
        return autocollapsePublisher;
    }

    public void setAutocollapsePublisher(Boolean value) {
        this.autocollapsePublisher = value;
    }

    public Boolean isCompactFeed() {
        return compactFeed;
    }

    public void setCompactFeed(Boolean value) {
        this.compactFeed = value;
    }

    public FeedLayoutFilterPosition getFeedFilterPosition() {
        return feedFilterPosition;
    }

    public void setFeedFilterPosition(FeedLayoutFilterPosition value) {
        this.feedFilterPosition = value;
    }

    // Returns the live filter list, creating it when null, so filters are added or reordered
    // through this list.
    public List<FeedLayoutFilter> getFeedFilters() {
        if (feedFilters == null) {
            feedFilters = new ArrayList<FeedLayoutFilter>();
        }
        return this.feedFilters;
    }

    public Boolean isFullWidthFeed() {
        return fullWidthFeed;
    }

    public void setFullWidthFeed(Boolean value) {
        this.fullWidthFeed = value;
    }

    public Boolean isHideSidebar() {
        return hideSidebar;
    }

    public void setHideSidebar(Boolean value) {
        this.hideSidebar = value;
    }

    public Boolean isHighlightExternalFeedItems() {
        return highlightExternalFeedItems;
    }

    public void setHighlightExternalFeedItems(Boolean value) {
        this.highlightExternalFeedItems = value;
    }

    // The left and right columns keep separate lists, so a component added to one does not appear
    // in the other.
    public List<FeedLayoutComponent> getLeftComponents() {
        if (leftComponents == null) {
            leftComponents = new ArrayList<FeedLayoutComponent>();
        }
        return this.leftComponents;
    }

    public List<FeedLayoutComponent> getRightComponents() {
        if (rightComponents == null) {
            rightComponents = new ArrayList<FeedLayoutComponent>();
        }
        return this.rightComponents;
    }

}
