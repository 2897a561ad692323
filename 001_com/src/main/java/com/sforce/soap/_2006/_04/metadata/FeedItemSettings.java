/*
 * Holds the display settings for one feed item type in the XML binding: an optional character
 * limit, a collapse-thread flag, a display format, and the feed item type the settings apply to.
 * Fields are bound directly in propOrder order and have no defaults, so unset values stay null.
 */
package com.sforce.soap._2006._04.metadata;

import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FeedItemSettings", propOrder = {
    "characterLimit",
    "collapseThread",
    "displayFormat",
    "feedItemType"
})
public class FeedItemSettings {

    protected Integer characterLimit;
    protected Boolean collapseThread;
    protected FeedItemDisplayFormat displayFormat;
    // Required in the schema, so the binder expects this element, yet the setter does not reject
    // null.
    @XmlElement(required = true)
    protected FeedItemType feedItemType;

    public Integer getCharacterLimit() {
        return characterLimit;
    }

    public void setCharacterLimit(Integer value) {
        this.characterLimit = value;
    }

    public Boolean isCollapseThread() {
        return collapseThread;
    }

    public void setCollapseThread(Boolean value) {
        this.collapseThread = value;
    }

    public FeedItemDisplayFormat getDisplayFormat() {
        return displayFormat;
    }

    public void setDisplayFormat(FeedItemDisplayFormat value) {
        this.displayFormat = value;
    }

    public FeedItemType getFeedItemType() {
        return feedItemType;
    }

    public void setFeedItemType(FeedItemType value) {
        this.feedItemType = value;
    }

}
