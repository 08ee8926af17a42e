package com.mivavan.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Applies the language chosen in the settings' language list. The stored value is a language code
 * ("en") or a language and country ("pt_BR"); an empty value keeps the system language.
 */
public class LocaleUtil {

    /**
     * Key of the language list preference in preferences.xml.
     */
    public static final String LANGUAGE = "language";

    /**
     * Puts the stored language into the context's resources, so strings loaded afterwards use it.
     */
    @SuppressWarnings("deprecation")
    public static void setLocale(Context context) {
        String language = PreferenceManager.getDefaultSharedPreferences(context).getString(LANGUAGE, "");
        Locale locale = TextUtils.isEmpty(language) ? Resources.getSystem().getConfiguration().locale
                : toLocale(language);
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.locale = locale;
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * Applies the stored language to the fragment's activity.
     */
    public static void locale(PreferenceFragment fragment) {
        setLocale(fragment.getActivity());
    }

    private static Locale toLocale(String language) {
        String[] parts = language.split("_");
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }
}
