package com.amazonaws.mobileconnectors.amazonmobileanalytics;

import java.util.Map;
import java.util.TreeMap;

/** Stand-in for part of the AWS Mobile Analytics SDK (not served): it logs and sends nothing. */
public class AnalyticsEvent {
    private final String eventType;
    private final Map<String, String> attributes = new TreeMap<String, String>();

    AnalyticsEvent(String eventType) {
        this.eventType = eventType;
    }

    public AnalyticsEvent withAttribute(String name, String value) {
        attributes.put(name, value);
        return this;
    }

    @Override
    public String toString() {
        return eventType + " " + attributes;
    }
}
