/*
 * Row data for the recent-app list: label, package info, icon and selection flag.
 */
package com.mivavan.widgets.actions.clearrecentapp;

import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

class App {
    public String label;
    public ApplicationInfo ainfo;
    Drawable icon;
    public boolean isSelected;
}
