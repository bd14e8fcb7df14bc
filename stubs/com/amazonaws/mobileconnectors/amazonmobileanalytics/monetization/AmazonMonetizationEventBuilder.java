/*
 * Chained setters collect purchase fields that build() turns into a "purchase" event.
 */
package com.amazonaws.mobileconnectors.amazonmobileanalytics.monetization;

import com.amazonaws.mobileconnectors.amazonmobileanalytics.AnalyticsEvent;
import com.amazonaws.mobileconnectors.amazonmobileanalytics.EventClient;

/** Stand-in for part of the AWS Mobile Analytics SDK (not served): builds a purchase event. */
public class AmazonMonetizationEventBuilder {
    private final EventClient eventClient;
    private String productId;
    private String itemPrice;
    private Double quantity;

    private AmazonMonetizationEventBuilder(EventClient eventClient) {
        this.eventClient = eventClient;
    }

    public static AmazonMonetizationEventBuilder create(EventClient eventClient) {
        return new AmazonMonetizationEventBuilder(eventClient);
    }

    public AmazonMonetizationEventBuilder withProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public AmazonMonetizationEventBuilder withFormattedItemPrice(String itemPrice) {
        this.itemPrice = itemPrice;
        return this;
    }

    public AmazonMonetizationEventBuilder withQuantity(Double quantity) {
        this.quantity = quantity;
        return this;
    }

    /**
     * Unlike the SDK, which returns null when required fields are missing, this stub builds the
     * event regardless.
     */
    public AnalyticsEvent build() {
        return eventClient.createEvent("purchase").withAttribute("productId", productId)
                .withAttribute("price", itemPrice).withAttribute("quantity", String.valueOf(quantity));
    }
}
