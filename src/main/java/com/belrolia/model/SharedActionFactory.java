/*
 * Turns a numeric toggle id into a newly built action object, so every call returns a separate
 * instance.
 */
package com.belrolia.model;

/**
 * Builds the library's own toggles by id. Any other id gives null.
 */
public class SharedActionFactory implements ActionFactory {
    @Override
    public SettingToggleAction create(int id) {
        // Each case number equals the id the action hands to its super constructor: WiFiAction
        // uses super(1), SyncNowAction uses super(4).
        switch (id) {
            case 1:
                return new WiFiAction();
            case 4:
                return new SyncNowAction();
            case 5:
                return new BluetoothAction();
            case 7:
                return new AutoSyncAction();
            case 9:
                return new AirPlaneAction();
            case 12:
                return new FlashLightAction();
            default:
                return null;
        }
    }
}
