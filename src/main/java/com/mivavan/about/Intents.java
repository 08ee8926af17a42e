package com.mivavan.about;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Intents that leave the app for the store or the browser.
 */
public class Intents {

    private static final String STORE_QUERY = "search?q=pub:MivaVan";

    /**
     * Opens the maker's page in the store app, or in the browser when no store app is installed.
     */
    public static void openMivaVanStore(Context context) {
        try {
            context.startActivity(viewIntent("market://" + STORE_QUERY));
        } catch (ActivityNotFoundException e) {
            openUrl(context, "https://play.google.com/store/" + STORE_QUERY);
        }
    }

    /**
     * Opens the address in whichever app handles it; nothing happens when none does.
     */
    public static void openUrl(Context context, String url) {
        try {
            context.startActivity(viewIntent(url));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private static Intent viewIntent(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets the intent start from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
