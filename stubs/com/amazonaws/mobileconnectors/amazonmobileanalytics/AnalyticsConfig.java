package com.amazonaws.mobileconnectors.amazonmobileanalytics;

/** Stand-in for part of the AWS Mobile Analytics SDK (not served): it logs and sends nothing. */
public class AnalyticsConfig {
}
