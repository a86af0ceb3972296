/*
 * Decides whether a live topic falls under subscription criteria by comparing their
 * slash-separated levels in order, with topicPartIsMultiLevelWildCard checking each criteria
 * level.
 */
package com.quadarix.livesdk;

import android.text.TextUtils;

/**
 * Matches topics against criteria the way MQTT does: "+" stands for one level, a final "#" for
 * all remaining levels.
 */
final class LiveTopicUtils {

    private LiveTopicUtils() {
    }

    static boolean topicPartIsMultiLevelWildCard(String topicPart) {
        return "#".equals(topicPart);
    }

    static boolean isMatchingCriteria(LiveTopicCriteria criteria, LiveTopic topic) {
        String[] criteriaParts = TextUtils.split(criteria.topicString(), "/");
        String[] topicParts = TextUtils.split(topic.topicString(), "/");
        for (int i = 0; i < criteriaParts.length; i++) {
            // A "#" level ends the comparison as a match wherever it stands, so "a/#" matches
            // topic "a" as well as "a/b/c".
            if (topicPartIsMultiLevelWildCard(criteriaParts[i])) {
                return true;
            }
            if (i >= topicParts.length) {
                return false;
            }
            if (!"+".equals(criteriaParts[i]) && !criteriaParts[i].equals(topicParts[i])) {
                return false;
            }
        }
        // With no "#" reached, the level counts must agree, so "a/b" does not match "a/b/c".
        return criteriaParts.length == topicParts.length;
    }
}
