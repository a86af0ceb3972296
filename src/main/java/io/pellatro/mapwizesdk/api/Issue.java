/*
 * Holds a reported problem for a place in a venue: ids, reporter email, numeric status and
 * priority, summary, description and an issue type id. Every value is set once through the
 * constructor and is only read afterwards. Owner is the only field declared final.
 */
package io.pellatro.mapwizesdk.api;

public class Issue {
    private final String owner;
    private String id;
    private String venueId;
    private String placeId;
    private String reporterEmail;
    /**
     * The default of 1 for status and priority is always replaced by the constructor's arguments,
     * because the constructor is the only way to build an Issue.
     */
    private int status = 1;
    private int priority = 1;
    private String summary;
    private String description;
    private String issueTypeId;

    public Issue(String id, String venueId, String owner, String placeId, String reporterEmail, int status, int priority, String summary, String description, String issueTypeId) {
        this.id = id;
        this.venueId = venueId;
        this.owner = owner;
        this.placeId = placeId;
        this.reporterEmail = reporterEmail;
        this.status = status;
        this.priority = priority;
        this.summary = summary;
        this.description = description;
        this.issueTypeId = issueTypeId;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getIssueTypeId() {
        return issueTypeId;
    }

    public String getOwner() {
        return owner;
    }

    public String getPlaceId() {
        return placeId;
    }

    public int getPriority() {
        return priority;
    }

    public String getReporterEmail() {
        return reporterEmail;
    }

    public int getStatus() {
        return status;
    }

    public String getSummary() {
        return summary;
    }

    public String getVenueId() {
        return venueId;
    }

    /**
     * Lists every field, with the id written under the key _id. Status and priority are printed
     * unquoted, as numbers.
     */
    @Override
    public String toString() {
        return "Issue{" +
                "owner='" + owner + '\'' +
                ", _id='" + id + '\'' +
                ", venueId='" + venueId + '\'' +
                ", placeId='" + placeId + '\'' +
                ", reporerEmail='" + reporterEmail + '\'' +
                ", status=" + status +
                ", priority=" + priority +
                ", summary='" + summary + '\'' +
                ", description='" + description + '\'' +
                ", issueTypeId='" + issueTypeId + '\'' +
                '}';
    }
}
