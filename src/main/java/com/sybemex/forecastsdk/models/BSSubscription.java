package com.sybemex.forecastsdk.models;

/**
 * One alert type a place can be subscribed to, as the alerts server lists it.
 */
public class BSSubscription {
    private String uuid;
    private String category;
    private String alertTitle;
    private String description;
    /**
     * Only the uuids of subscribed types are sent when the place is registered or updated.
     */
    private boolean subscribed;

    /**
     * When built from a server record, missing fields arrive as empty strings and subscribed as
     * false.
     */
    public BSSubscription(String uuid, String category, String alertTitle, String description, boolean subscribed) {
        this.uuid = uuid;
        this.category = category;
        this.alertTitle = alertTitle;
        this.description = description;
        this.subscribed = subscribed;
    }

    public String getUuid() {
        return uuid;
    }

    public String getCategory() {
        return category;
    }

    public String getAlertTitle() {
        return alertTitle;
    }

    public String getDescription() {
        return description;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    /** The user's choice on the add-location screens. */
    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }
}
