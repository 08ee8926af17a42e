/*
 * Defaults shared by every action: execute does nothing, the icon is 0, the label null, the state
 * inactive and the action supported, so subclasses override only what they need. getDrawable
 * combines getIcon and isActive through the theme.
 */
package com.belrolia.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.belrolia.application.LibraryApplication;

/**
 * Base of every action: an id, an icon and label, a state read from the system and a run.
 */
public class SettingToggleAction {

    private int mIdAction;

    public SettingToggleAction(int idAction) {
        mIdAction = idAction;
    }

    public int getIdAction() {
        return mIdAction;
    }

    public void execute(Context context, int which) {
    }

    public int getIcon(Context context) {
        return 0;
    }

    public String getLabel(Context context) {
        return null;
    }

    public boolean isActive(Context context) {
        return false;
    }

    /**
     * Ignores the context; the answer comes from isSupportedEnabled alone.
     */
    public boolean isSupported(Context context) {
        return isSupportedEnabled();
    }

    protected boolean isSupportedEnabled() {
        return true;
    }

    public boolean isRoot(Context context) {
        return false;
    }

    public boolean needUpdateView() {
        return false;
    }

    public boolean needCloseActivity() {
        return false;
    }

    public Intent getConfigureIntent(Context context) {
        return null;
    }

    public Intent getIntent(Context context) {
        return null;
    }

    public int getShortcutId() {
        return 0;
    }

    public int getAppId() {
        return 0;
    }

    public Bitmap getShortcutIcon(Context context) {
        return null;
    }

    /**
     * Leaves the ImageView unchanged when getShortcutIcon returns null, which the base version
     * always does.
     */
    public void getShortcutIcon(Context context, ImageView imageView) {
        Bitmap bitmap = getShortcutIcon(context);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    public Drawable getDrawable(Context context, WidgetTheme theme) {
        return theme.getDrawableIcon(getIcon(context), isActive(context));
    }

    public void startSettingActivity(Context context, Intent intent) {
        // NEW_TASK lets a non-activity context, such as a widget provider or service, start the
        // activity. The flag is added to the caller's own Intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    protected static boolean hasFeature(String feature) {
        // A feature missing from FEATUREMAP, or mapped to null, counts as absent.
        return Boolean.TRUE.equals(LibraryApplication.FEATUREMAP.get(feature));
    }
}
