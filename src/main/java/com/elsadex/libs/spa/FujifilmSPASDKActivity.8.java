package com.elsadex.libs.spa;

import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.braintreepayments.api.PayPalClient;

import app.gallery2.ActivityHost;
import app.gallery2.DialogHost;
import app.gallery2.PageEventListener;
import app.gallery2.SdkCallback;
import app.gallery2.ViewportListener;

import org.json.JSONArray;
import org.json.JSONObject;

public class FujifilmSPASDKActivity extends AppCompatActivity
        implements SdkCallback, DialogHost, ActivityHost, PageEventListener, ViewportListener,
        ToolbarManager.ToolbarHost {

    PayPalClient braintreeClient;

    private boolean awaitingHiResData = false;

    /**
     * Holds the "itemspurchased" value from the last "exit" event. It stays 0 until such an event
     * arrives.
     */
    private int retryCount = 0;
    private String exitPoint = "";
    private String promoCode2 = "";
    private String exitMethod = "";
    private String deliveryType = "";
    private String pickupLocation = "";
    private int addressValidationErrors = 0;

    public final class SpaJavascriptInterface {

        /**
         * Receives an analytics event from the web page and re-broadcasts it locally.
         * The attributes arrive as a JSON array of {"attribute": ..., "value": ...} objects.
         */
        @JavascriptInterface
        public void sendAnalytics(String eventName, String attributesJson) {
            // One try covers the whole event. A malformed array, a missing "attribute" or "value"
            // key, or a value that fails to parse aborts the event and sends no broadcast. In the
            // "exit" case, fields already assigned before the failure keep their new values.
            try {
                // The array is parsed before the event name is checked. Malformed JSON therefore
                // suppresses even "productEdited", which reads no attributes, and unknown event
                // names are only dropped after a successful parse.
                JSONArray attributes = new JSONArray(attributesJson);
                // Event names match case-sensitively, while attribute names below ignore case. A
                // null eventName throws NullPointerException from the String switch, and the catch
                // below absorbs it.
                switch (eventName) {
                    case "exit":
                        // Exit details are only stored; they are reported elsewhere.
                        for (int i = 0; i < attributes.length(); i++) {
                            JSONObject attribute = attributes.getJSONObject(i);
                            // Attribute names are lower-cased, so any casing matches the
                            // lower-case labels. Other attributes are ignored, and a repeated
                            // attribute overwrites the earlier one.
                            switch (attribute.getString("attribute").toLowerCase()) {
                                case "itemspurchased":
                                    // The value is read as a string and parsed as an int. A JSON
                                    // number such as 3 works, but a fractional value such as 2.5
                                    // or an empty string throws NumberFormatException and ends the
                                    // event.
                                    FujifilmSPASDKActivity.this.retryCount = Integer.parseInt(attribute.getString("value"));
                                    break;
                                case "exitpoint":
                                    FujifilmSPASDKActivity.this.exitPoint = attribute.getString("value");
                                    break;
                                case "promocode":
                                    FujifilmSPASDKActivity.this.promoCode2 = attribute.getString("value");
                                    break;
                                case "exitmethod":
                                    FujifilmSPASDKActivity.this.exitMethod = attribute.getString("value");
                                    break;
                                case "deliverytype":
                                    FujifilmSPASDKActivity.this.deliveryType = attribute.getString("value");
                                    break;
                                case "pickuplocation":
                                    FujifilmSPASDKActivity.this.pickupLocation = attribute.getString("value");
                                    break;
                                case "addressvalidationerrors":
                                    FujifilmSPASDKActivity.this.addressValidationErrors = Integer.parseInt(attribute.getString("value"));
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    case "photoEdited": {
                        // This event is always broadcast. A missing hasBeenEdited attribute is
                        // reported as false.
                        boolean hasBeenEdited = false;
                        for (int i = 0; i < attributes.length(); i++) {
                            JSONObject attribute = attributes.getJSONObject(i);
                            if (attribute.getString("attribute").equalsIgnoreCase("hasBeenEdited")) {
                                // getBoolean accepts a JSON boolean or the strings "true" and
                                // "false". Any other value throws and drops the event.
                                hasBeenEdited = attribute.getBoolean("value");
                            }
                        }
                        // Every analytics event uses this one action. Receivers must tell events
                        // apart by the FUJI_ANALYTICS_EVENT extra.
                        Intent intent = new Intent("com.elsadex.libs.spa.Analytics.Event");
                        intent.putExtra("FUJI_ANALYTICS_EVENT", "ACTION_PRINT_EDITED");
                        intent.putExtra("EXTRA_HAS_BEEN_EDITED", hasBeenEdited);
                        Log.d("fujifilm.spa.sdk", "Print Edited Broadcast Sent");
                        // LocalBroadcastManager delivers only to receivers registered in this
                        // process.
                        LocalBroadcastManager.getInstance(FujifilmSPASDKActivity.this.context).sendBroadcast(intent);
                        break;
                    }
                    case "continueShopping": {
                        String screen = "";
                        for (int i = 0; i < attributes.length(); i++) {
                            JSONObject attribute = attributes.getJSONObject(i);
                            if (attribute.getString("attribute").equalsIgnoreCase("screen")) {
                                screen = attribute.getString("value");
                            }
                        }
                        // Only broadcast when a non-empty screen was supplied. Otherwise the event
                        // is silently dropped.
                        if (!screen.isEmpty()) {
                            Intent intent = new Intent("com.elsadex.libs.spa.Analytics.Event");
                            intent.putExtra("FUJI_ANALYTICS_EVENT", "ACTION_CONTINUE_SHOPPING");
                            intent.putExtra("EXTRA_CONTINUE_SHOPPING_SCREEN", screen);
                            Log.d("fujifilm.spa.sdk", "Continue Shopping Broadcast Sent");
                            LocalBroadcastManager.getInstance(FujifilmSPASDKActivity.this.context).sendBroadcast(intent);
                        }
                        break;
                    }
                    case "addToCart": {
                        String status = "";
                        // -1 marks "duration not supplied", and the check below rejects it. A
                        // duration of 0 is accepted.
                        long duration = -1L;
                        String itemAdded = "";
                        String addedDelivery = "";
                        String addedPickup = "";
                        String addedProductCode = "";
                        String imageSource = "";
                        for (int i = 0; i < attributes.length(); i++) {
                            JSONObject attribute = attributes.getJSONObject(i);
                            if (attribute.getString("attribute").equalsIgnoreCase("status")) {
                                status = attribute.getString("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("duration")) {
                                duration = Long.parseLong(attribute.getString("value"));
                            } else if (attribute.getString("attribute").equalsIgnoreCase("itemAdded")) {
                                itemAdded = attribute.getString("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("addedDelivery")) {
                                addedDelivery = attribute.getString("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("addedPickup")) {
                                addedPickup = attribute.getString("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("addedProductCode")) {
                                addedProductCode = attribute.getString("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("imageSource")) {
                                imageSource = attribute.getString("value");
                            }
                        }
                        // status, duration, itemAdded, addedDelivery and addedPickup are required,
                        // and if any is missing nothing is broadcast. addedProductCode and
                        // imageSource are optional and are sent as "".
                        if (duration <= -1L || itemAdded.isEmpty() || addedDelivery.isEmpty()
                                || addedPickup.isEmpty() || status.isEmpty()) {
                            return;
                        }
                        Intent intent = new Intent("com.elsadex.libs.spa.Analytics.Event");
                        intent.putExtra("FUJI_ANALYTICS_EVENT", "ACTION_ITEM_ADDED_TO_CART");
                        intent.putExtra("EXTRA_ITEMS_ADDED_TO_CART_SUCCESS", status);
                        intent.putExtra("EXTRA_ITEMS_ADDED_TO_CART_DURATION", duration);
                        // itemAdded goes out as the product code, while addedProductCode goes out
                        // as the product id.
                        intent.putExtra("EXTRA_PRODUCT_CODE", itemAdded);
                        intent.putExtra("EXTRA_DELIVERY_TYPE", addedDelivery);
                        intent.putExtra("EXTRA_PICKUP_LOCATION", addedPickup);
                        intent.putExtra("EXTRA_PRODUCT_ID", addedProductCode);
                        intent.putExtra("EXTRA_SOURCE", imageSource);
                        Log.d("fujifilm.spa.sdk", "Add to Cart Broadcast Sent");
                        LocalBroadcastManager.getInstance(FujifilmSPASDKActivity.this.context).sendBroadcast(intent);
                        break;
                    }
                    case "itemComposed": {
                        String productComposed = "";
                        String composedSource = "";
                        String composedDelivery = "";
                        String composedPickup = "";
                        for (int i = 0; i < attributes.length(); i++) {
                            JSONObject attribute = attributes.getJSONObject(i);
                            if (attribute.getString("attribute").equalsIgnoreCase("productComposed")) {
                                productComposed = attribute.getString("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("composedSource")) {
                                composedSource = attribute.getString("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("composedDelivery")) {
                                composedDelivery = attribute.getString("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("composedPickup")) {
                                composedPickup = attribute.getString("value");
                            }
                        }
                        // All four attributes must be present and non-empty for the event to be
                        // sent.
                        if (!productComposed.isEmpty() && !composedSource.isEmpty()
                                && !composedDelivery.isEmpty() && !composedPickup.isEmpty()) {
                            Intent intent = new Intent("com.elsadex.libs.spa.Analytics.Event");
                            intent.putExtra("FUJI_ANALYTICS_EVENT", "ACTION_ITEM_COMPOSED");
                            intent.putExtra("EXTRA_PRODUCT_CODE", productComposed);
                            intent.putExtra("EXTRA_SOURCE", composedSource);
                            intent.putExtra("EXTRA_DELIVERY_TYPE", composedDelivery);
                            intent.putExtra("EXTRA_PICKUP_LOCATION", composedPickup);
                            Log.d("fujifilm.spa.sdk", "Item Composed Broadcast Sent");
                            LocalBroadcastManager.getInstance(FujifilmSPASDKActivity.this.context).sendBroadcast(intent);
                        }
                        break;
                    }
                    case "detailsViewed": {
                        String itemDetailsViewed = "";
                        String detailedSource = "";
                        String detailedDelivery = "";
                        String detailedPickup = "";
                        for (int i = 0; i < attributes.length(); i++) {
                            JSONObject attribute = attributes.getJSONObject(i);
                            if (attribute.getString("attribute").equalsIgnoreCase("itemDetailsViewed")) {
                                itemDetailsViewed = attribute.getString("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("detailedSource")) {
                                detailedSource = attribute.getString("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("detailedDelivery")) {
                                detailedDelivery = attribute.getString("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("detailedPickup")) {
                                detailedPickup = attribute.getString("value");
                            }
                        }
                        // All four attributes must be present and non-empty for the event to be
                        // sent.
                        if (!itemDetailsViewed.isEmpty() && !detailedSource.isEmpty()
                                && !detailedDelivery.isEmpty() && !detailedPickup.isEmpty()) {
                            Intent intent = new Intent("com.elsadex.libs.spa.Analytics.Event");
                            intent.putExtra("FUJI_ANALYTICS_EVENT", "ACTION_ITEM_DETAILS_VIEWED");
                            intent.putExtra("EXTRA_PRODUCT_CODE", itemDetailsViewed);
                            intent.putExtra("EXTRA_SOURCE", detailedSource);
                            intent.putExtra("EXTRA_DELIVERY_TYPE", detailedDelivery);
                            intent.putExtra("EXTRA_PICKUP_LOCATION", detailedPickup);
                            Log.d("fujifilm.spa.sdk", "Details Viewed Broadcast Sent");
                            LocalBroadcastManager.getInstance(FujifilmSPASDKActivity.this.context).sendBroadcast(intent);
                        }
                        break;
                    }
                    case "itemPurchased": {
                        int quantityPurchased = 0;
                        double unitPrice = 0.0;
                        String purchasedDelivery = "";
                        String purchasePickup = "";
                        String productCodePurchased = "";
                        String productPurchased = "";
                        String categoryName = "";
                        for (int i = 0; i < attributes.length(); i++) {
                            JSONObject attribute = attributes.getJSONObject(i);
                            if (attribute.getString("attribute").equalsIgnoreCase("productPurchased")) {
                                productPurchased = attribute.getString("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("quantityPurchased")) {
                                // Parsed from the string form, so a fractional quantity throws
                                // rather than rounding.
                                quantityPurchased = Integer.parseInt(attribute.getString("value"));
                            } else if (attribute.getString("attribute").equalsIgnoreCase("purchasedDelivery")) {
                                purchasedDelivery = attribute.getString("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("purchasePickup")) {
                                purchasePickup = attribute.getString("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("productCodePurchased")) {
                                productCodePurchased = attribute.getString("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("purchasedUnitPrice")) {
                                // getDouble accepts a JSON number or a numeric string.
                                unitPrice = attribute.getDouble("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("categoryName")) {
                                categoryName = attribute.getString("value");
                            }
                        }
                        // A purchase needs a product, a delivery type, a pickup location and a
                        // quantity of at least 1. productCodePurchased, categoryName and unitPrice
                        // are optional and are sent as "" or 0.0.
                        if (!productPurchased.isEmpty() && quantityPurchased > 0
                                && !purchasedDelivery.isEmpty() && !purchasePickup.isEmpty()) {
                            Intent intent = new Intent("com.elsadex.libs.spa.Analytics.Event");
                            intent.putExtra("FUJI_ANALYTICS_EVENT", "ACTION_ITEM_PURCHASED");
                            intent.putExtra("EXTRA_PRODUCT_CODE", productPurchased);
                            intent.putExtra("EXTRA_QTY_OF_ITEM_PURCHASED", quantityPurchased);
                            intent.putExtra("EXTRA_DELIVERY_TYPE", purchasedDelivery);
                            intent.putExtra("EXTRA_PICKUP_LOCATION", purchasePickup);
                            intent.putExtra("EXTRA_PRODUCT_ID", productCodePurchased);
                            intent.putExtra("EXTRA_PRODUCT_UNIT_PRICE", unitPrice);
                            intent.putExtra("EXTRA_PRODUCT_CATEGORY_NAME", categoryName);
                            Log.d("fujifilm.spa.sdk", "Item Purchased Broadcast Sent");
                            LocalBroadcastManager.getInstance(FujifilmSPASDKActivity.this.context).sendBroadcast(intent);
                        }
                        break;
                    }
                    case "orderComplete": {
                        int numberOfItems = 0;
                        int numberOfDistinctItems = 0;
                        double orderSubtotal = 0.0;
                        double orderTax = 0.0;
                        double orderDiscount = 0.0;
                        double orderTotal = 0.0;
                        String orderPaymentType = "";
                        String orderCurrencyType = "";
                        String orderRetailer = "";
                        String orderServiceType = "";
                        String orderDeliveryMethod = "";
                        String storeNumber = "";
                        double orderShipping = 0.0;
                        for (int i = 0; i < attributes.length(); i++) {
                            JSONObject attribute = attributes.getJSONObject(i);
                            if (attribute.getString("attribute").equalsIgnoreCase("numberOfItems")) {
                                // getInt reads the value directly, so a JSON number or a numeric
                                // string is accepted here, unlike the Integer.parseInt calls used
                                // by other events.
                                numberOfItems = attribute.getInt("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("numberOfDistinctItems")) {
                                numberOfDistinctItems = attribute.getInt("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("orderPaymentType")) {
                                orderPaymentType = attribute.getString("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("orderCurrencyType")) {
                                orderCurrencyType = attribute.getString("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("orderSubtotal")) {
                                orderSubtotal = attribute.getDouble("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("orderTax")) {
                                orderTax = attribute.getDouble("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("orderShipping")) {
                                orderShipping = attribute.getDouble("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("orderDiscount")) {
                                orderDiscount = attribute.getDouble("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("orderTotal")) {
                                orderTotal = attribute.getDouble("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("orderRetailer")) {
                                orderRetailer = attribute.getString("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("orderServiceType")) {
                                orderServiceType = attribute.getString("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("orderDeliveryMethod")) {
                                orderDeliveryMethod = attribute.getString("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("storeNumber")) {
                                storeNumber = attribute.getString("value");
                            }
                        }
                        // Sent unconditionally with no required attributes. A missing amount or
                        // count goes out as 0 or 0.0, and a missing text as "", so receivers
                        // cannot tell "absent" from zero.
                        Intent intent = new Intent("com.elsadex.libs.spa.Analytics.Event");
                        intent.putExtra("FUJI_ANALYTICS_EVENT", "ACTION_ORDER_COMPLETED");
                        intent.putExtra("EXTRA_NUMBER_OF_ITEMS_PURCHASED", numberOfItems);
                        intent.putExtra("EXTRA_NUMBER_OF_DISTINCT_ITEMS", numberOfDistinctItems);
                        intent.putExtra("EXTRA_ORDER_PAYMENT_TYPE", orderPaymentType);
                        intent.putExtra("EXTRA_ORDER_CURRENCY_TYPE", orderCurrencyType);
                        intent.putExtra("EXTRA_ORDER_SUBTOTAL", orderSubtotal);
                        intent.putExtra("EXTRA_ORDER_TAX", orderTax);
                        intent.putExtra("EXTRA_ORDER_SHIPPING", orderShipping);
                        intent.putExtra("EXTRA_ORDER_DISCOUNT", orderDiscount);
                        intent.putExtra("EXTRA_ORDER_TOTAL", orderTotal);
                        intent.putExtra("EXTRA_ORDER_RETAILER", orderRetailer);
                        intent.putExtra("EXTRA_ORDER_SERVICE_TYPE", orderServiceType);
                        intent.putExtra("EXTRA_ORDER_DELIVERY_METHOD", orderDeliveryMethod);
                        intent.putExtra("EXTRA_STORE_NUMBER", storeNumber);
                        Log.d("fujifilm.spa.sdk", "Order Complete Broadcast Sent");
                        LocalBroadcastManager.getInstance(FujifilmSPASDKActivity.this.context).sendBroadcast(intent);
                        break;
                    }
                    case "checkoutStarted": {
                        int numberOfItems = 0;
                        int numberOfDistinctItems = 0;
                        boolean isPreservedCart = false;
                        double orderSubtotal = 0.0;
                        String orderCurrencyType = "";
                        String storeNumber = "";
                        String orderRetailer = "";
                        String orderServiceType = "";
                        for (int i = 0; i < attributes.length(); i++) {
                            JSONObject attribute = attributes.getJSONObject(i);
                            if (attribute.getString("attribute").equalsIgnoreCase("numberOfItems")) {
                                numberOfItems = attribute.getInt("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("numberOfDistinctItems")) {
                                numberOfDistinctItems = attribute.getInt("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("orderCurrencyType")) {
                                orderCurrencyType = attribute.getString("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("orderSubtotal")) {
                                orderSubtotal = attribute.getDouble("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("isPreservedCart")) {
                                // getBoolean accepts a JSON boolean or the strings "true" and
                                // "false".
                                isPreservedCart = attribute.getBoolean("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("storeNumber")) {
                                storeNumber = attribute.getString("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("orderRetailer")) {
                                orderRetailer = attribute.getString("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("orderServiceType")) {
                                orderServiceType = attribute.getString("value");
                            }
                        }
                        // Sent unconditionally, like order completion. Absent values go out as 0,
                        // 0.0, false or "".
                        Intent intent = new Intent("com.elsadex.libs.spa.Analytics.Event");
                        intent.putExtra("FUJI_ANALYTICS_EVENT", "ACTION_CHECKOUT_STARTED");
                        intent.putExtra("EXTRA_NUMBER_OF_ITEMS_PURCHASED", numberOfItems);
                        intent.putExtra("EXTRA_NUMBER_OF_DISTINCT_ITEMS", numberOfDistinctItems);
                        intent.putExtra("EXTRA_ORDER_CURRENCY_TYPE", orderCurrencyType);
                        intent.putExtra("EXTRA_ORDER_SUBTOTAL", orderSubtotal);
                        intent.putExtra("EXTRA_IS_PRESERVED_CART", isPreservedCart);
                        intent.putExtra("EXTRA_STORE_NUMBER", storeNumber);
                        intent.putExtra("EXTRA_ORDER_RETAILER", orderRetailer);
                        intent.putExtra("EXTRA_ORDER_SERVICE_TYPE", orderServiceType);
                        Log.d("fujifilm.spa.sdk", "Checkout Started Broadcast Sent");
                        LocalBroadcastManager.getInstance(FujifilmSPASDKActivity.this.context).sendBroadcast(intent);
                        break;
                    }
                    case "storesSearched": {
                        int searchRadius = 0;
                        int searchResultsCount = 0;
                        String searchZip = "";
                        // Double.MIN_VALUE marks a coordinate that was not supplied
                        double searchLatitude = Double.MIN_VALUE;
                        double searchLongitude = Double.MIN_VALUE;
                        for (int i = 0; i < attributes.length(); i++) {
                            JSONObject attribute = attributes.getJSONObject(i);
                            if (attribute.getString("attribute").equalsIgnoreCase("searchLatitude")
                                    && !attribute.isNull("value")) {
                                searchLatitude = attribute.getDouble("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("searchLongitude")
                                    && !attribute.isNull("value")) {
                                searchLongitude = attribute.getDouble("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("searchZip")
                                    && !attribute.isNull("value")) {
                                searchZip = attribute.getString("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("searchRadius")) {
                                searchRadius = attribute.getInt("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("searchResultsCount")) {
                                searchResultsCount = attribute.getInt("value");
                            }
                        }
                        // Unlike most events, this one and the ones after it send no debug log
                        // line.
                        Intent intent = new Intent("com.elsadex.libs.spa.Analytics.Event");
                        intent.putExtra("FUJI_ANALYTICS_EVENT", "ACTION_STORE_SEARCHED");
                        // The coordinate extras are added only when supplied. Receivers must check
                        // for them rather than rely on a default. The longitude key spells
                        // "SEARCHED" where the latitude key spells "SEARCH", and receivers must
                        // use each name exactly.
                        if (searchLatitude != Double.MIN_VALUE) {
                            intent.putExtra("EXTRA_STORE_SEARCH_LATITUDE", searchLatitude);
                        }
                        if (searchLongitude != Double.MIN_VALUE) {
                            intent.putExtra("EXTRA_STORE_SEARCHED_LONGITUDE", searchLongitude);
                        }
                        intent.putExtra("EXTRA_STORE_SEARCH_RADIUS", searchRadius);
                        // searchZip is always sent, as "" when absent or null.
                        intent.putExtra("EXTRA_STORE_SEARCH_ZIP_CODE", searchZip);
                        intent.putExtra("EXTRA_STORE_SEARCH_RESULT_COUNT", searchResultsCount);
                        LocalBroadcastManager.getInstance(FujifilmSPASDKActivity.this.context).sendBroadcast(intent);
                        break;
                    }
                    case "removedFromCart": {
                        String productRemoved = "";
                        String productCodeRemoved = "";
                        for (int i = 0; i < attributes.length(); i++) {
                            JSONObject attribute = attributes.getJSONObject(i);
                            if (attribute.getString("attribute").equalsIgnoreCase("productRemoved")) {
                                productRemoved = attribute.getString("value");
                            } else if (attribute.getString("attribute").equalsIgnoreCase("productCodeRemoved")) {
                                productCodeRemoved = attribute.getString("value");
                            }
                        }
                        // Sent even when both product fields are empty.
                        Intent intent = new Intent("com.elsadex.libs.spa.Analytics.Event");
                        intent.putExtra("FUJI_ANALYTICS_EVENT", "ACTION_PRODUCT_REMOVED");
                        intent.putExtra("EXTRA_PRODUCT_CODE", productRemoved);
                        intent.putExtra("EXTRA_PRODUCT_ID", productCodeRemoved);
                        LocalBroadcastManager.getInstance(FujifilmSPASDKActivity.this.context).sendBroadcast(intent);
                        break;
                    }
                    case "productEdited": {
                        // Carries no attributes beyond the event type.
                        Intent intent = new Intent("com.elsadex.libs.spa.Analytics.Event");
                        intent.putExtra("FUJI_ANALYTICS_EVENT", "ACTION_PRODUCT_EDITED");
                        LocalBroadcastManager.getInstance(FujifilmSPASDKActivity.this.context).sendBroadcast(intent);
                        break;
                    }
                    case "storeFavorited": {
                        String favoritedStoreNumber = "";
                        for (int i = 0; i < attributes.length(); i++) {
                            JSONObject attribute = attributes.getJSONObject(i);
                            if (attribute.getString("attribute").equalsIgnoreCase("favoritedStoreNumber")) {
                                favoritedStoreNumber = attribute.getString("value");
                            }
                        }
                        // Sent even when no store number was supplied, with the number as "".
                        Intent intent = new Intent("com.elsadex.libs.spa.Analytics.Event");
                        intent.putExtra("FUJI_ANALYTICS_EVENT", "ACTION_STORE_FAVORITED");
                        intent.putExtra("EXTRA_FAVORITED_STORE_NUMBER", favoritedStoreNumber);
                        LocalBroadcastManager.getInstance(FujifilmSPASDKActivity.this.context).sendBroadcast(intent);
                        break;
                    }
                    // Unrecognised event names are ignored without logging.
                    default:
                        break;
                }
            } catch (Exception e) {
                // Errors are only logged. The method returns void, so the calling page gets no
                // signal that its event was dropped.
                e.printStackTrace();
                Log.e("fujifilm.spa.sdk", "Analytics Logging Error");
            }
        }
    }
}
