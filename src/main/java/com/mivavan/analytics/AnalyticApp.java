package com.mivavan.analytics;

import android.app.Application;

/**
 * Stand-in for the analytics service's Application base class, which can't be had here. It is a
 * plain Application: it sends nothing and adds no members.
 */
public class AnalyticApp extends Application {
}
