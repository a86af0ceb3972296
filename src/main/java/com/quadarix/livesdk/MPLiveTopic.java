package com.quadarix.livesdk;

/**
 * A live-data topic: its path string, its domain type, and whether it ends in a multi-level
 * wildcard.
 */
public interface MPLiveTopic {
    String topicString();

    String getDomainType();

    boolean matchesCriteria(MPLiveTopic topic);

    boolean isMultiLevelWildcard();
}
