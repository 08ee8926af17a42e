package com.mivavan.widgets;

/**
 * Shared constants interface of the app. It holds no constants of its own.
 */
public interface CONST {
}
