/*
 * Lists the 29 feed item kinds of the schema as constants, each paired with its schema string, and
 * converts between the constant and the string in both directions.
 */
package com.sforce.soap._2006._04.metadata;

import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlEnum;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlEnumValue;
import com.albelix.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlType(name = "FeedItemType")
@XmlEnum
public enum FeedItemType {

    /**
     * Each annotation string must equal the constructor argument beside it. The binding uses the
     * annotation, while value and fromValue use the stored field, so a new constant needs the same
     * string written twice.
     */
    @XmlEnumValue("ActivityEvent")
    ACTIVITY_EVENT("ActivityEvent"),
    @XmlEnumValue("AdvancedTextPost")
    ADVANCED_TEXT_POST("AdvancedTextPost"),
    @XmlEnumValue("AnnouncementPost")
    ANNOUNCEMENT_POST("AnnouncementPost"),
    @XmlEnumValue("ApprovalPost")
    APPROVAL_POST("ApprovalPost"),
    @XmlEnumValue("BasicTemplateFeedItem")
    BASIC_TEMPLATE_FEED_ITEM("BasicTemplateFeedItem"),
    @XmlEnumValue("CallLogPost")
    CALL_LOG_POST("CallLogPost"),
    @XmlEnumValue("CanvasPost")
    CANVAS_POST("CanvasPost"),
    @XmlEnumValue("CaseCommentPost")
    CASE_COMMENT_POST("CaseCommentPost"),
    @XmlEnumValue("ChangeStatusPost")
    CHANGE_STATUS_POST("ChangeStatusPost"),
    @XmlEnumValue("ChatTranscriptPost")
    CHAT_TRANSCRIPT_POST("ChatTranscriptPost"),
    @XmlEnumValue("CollaborationGroupCreated")
    COLLABORATION_GROUP_CREATED("CollaborationGroupCreated"),
    @XmlEnumValue("CollaborationGroupUnarchived")
    COLLABORATION_GROUP_UNARCHIVED("CollaborationGroupUnarchived"),
    @XmlEnumValue("ContentPost")
    CONTENT_POST("ContentPost"),
    @XmlEnumValue("CreateRecordEvent")
    CREATE_RECORD_EVENT("CreateRecordEvent"),
    @XmlEnumValue("DashboardComponentAlert")
    DASHBOARD_COMPONENT_ALERT("DashboardComponentAlert"),
    @XmlEnumValue("DashboardComponentSnapshot")
    DASHBOARD_COMPONENT_SNAPSHOT("DashboardComponentSnapshot"),
    @XmlEnumValue("EmailMessageEvent")
    EMAIL_MESSAGE_EVENT("EmailMessageEvent"),
    @XmlEnumValue("FacebookPost")
    FACEBOOK_POST("FacebookPost"),
    @XmlEnumValue("LinkPost")
    LINK_POST("LinkPost"),
    @XmlEnumValue("MilestoneEvent")
    MILESTONE_EVENT("MilestoneEvent"),
    @XmlEnumValue("PollPost")
    POLL_POST("PollPost"),
    @XmlEnumValue("ProfileSkillPost")
    PROFILE_SKILL_POST("ProfileSkillPost"),
    @XmlEnumValue("QuestionPost")
    QUESTION_POST("QuestionPost"),
    @XmlEnumValue("ReplyPost")
    REPLY_POST("ReplyPost"),
    @XmlEnumValue("RypplePost")
    RYPPLE_POST("RypplePost"),
    @XmlEnumValue("SocialPost")
    SOCIAL_POST("SocialPost"),
    @XmlEnumValue("TextPost")
    TEXT_POST("TextPost"),
    @XmlEnumValue("TrackedChange")
    TRACKED_CHANGE("TrackedChange"),
    @XmlEnumValue("UserStatus")
    USER_STATUS("UserStatus");
    /**
     * Schema string for the constant, set once in the constructor and never changed.
     */
    private final String value;

    FeedItemType(String v) {
        value = v;
    }

    /**
     * Returns the stored string, so fromValue(x.value()) yields x for every constant, since all 29
     * strings differ.
     */
    public String value() {
        return value;
    }

    /**
     * Walks values(), which returns a fresh array on each call, and compares each stored string
     * exactly and case-sensitively. "TextPost" takes 27 comparisons before TEXT_POST, the 27th
     * constant, is returned. An unknown string such as "textpost", or null, is checked against all
     * 29 constants and then throws IllegalArgumentException, whose message is the input.
     */
    public static FeedItemType fromValue(String v) {
        for (FeedItemType c: FeedItemType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
