/*
 * Contract for turning an integer action id into its SettingToggleAction.
 */
package com.belrolia.model;

public interface ActionFactory {
    SettingToggleAction create(int id);
}
