/*
 * Parses one in-app product listing from its JSON text, keeping the raw string and the item type
 * alongside the extracted fields. toString returns the raw JSON.
 */
package com.Quatero.ChessClock.Free;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents an in-app product's listing details.
 */
public final class SkuDetails {

	String itemType;
	String productId;
    String type;
    String price;
    String title;
    String description;
    String json;
    
    public SkuDetails(String itemType, String jsonSkuDetails) throws JSONException {
        this.itemType = itemType;
        json = jsonSkuDetails;
        // Malformed JSON throws JSONException out of the constructor.
        JSONObject o = new JSONObject(jsonSkuDetails);
        // optString gives a default for a missing key instead of throwing.
        productId = o.optString("productId");
        type = o.optString("type");
        price = o.optString("price");
        title = o.optString("title");
        description = o.optString("description");
    }
    
    @Override
    public final String toString() {
        return "SkuDetails:" + json;
    }
}
