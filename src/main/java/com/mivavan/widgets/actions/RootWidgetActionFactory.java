/*
 * Maps numeric action ids to this app's action classes and falls back to SharedActionFactory for
 * any other id. Each call builds a new instance. For example, 43 builds BatterySaverAction, whose
 * constructor also passes 43. Application and shortcut actions come back in their empty form, with
 * no database lookup.
 */
package com.mivavan.widgets.actions;

import com.mivavan.widgets.CONST;
import com.belrolia.model.SettingToggleAction;
import com.belrolia.model.SharedActionFactory;
import com.belrolia.model.SyncNowAction;

public class RootWidgetActionFactory extends SharedActionFactory implements CONST {
	@Override
	public SettingToggleAction create(int id) {
		SettingToggleAction action;
		switch (id) {
		case 1:
			action = new RWWiFiAction();
			break;
		case 38:
			action = new WiFiTetheringAction();
			break;
		case 5:
			action = new RWBluetoothAction();
			break;
		case 7:
			action = new RWAutoSyncAction();
			break;
		case 9:
			action = new RWAirPlaneAction();
			break;
		case 4:
			// Id 4 uses the library SyncNowAction directly, with no subclass for its icon.
			action = new SyncNowAction();
			break;
        case 12:
            action = new RWFlashLightAction();
            break;
        case 39:
            action = new UsbTetheringAction();
            break;
        case 45:
            action = new ApplicationAction();
            break;
        case 44:
            action = new ShortcutAction();
            break;
        case 31:
            action = new ClearRecentApps();
            break;
        case 32:
            action = new FastRebootAction();
            break;
        case 33:
            action = new RebootAction();
            break;
        case 34:
            action = new PowerOffAction();
            break;
        case 35:
            action = new RebootRecoveryAction();
            break;
        case 36:
            action = new RamBoostAction();
            break;
        case 37:
            action = new BlueToothTetheringAction();
            break;
        case 30:
            action = new GpsAction();
            break;
        case 40:
            action = new WirelessAdbAction();
            break;
        case 43:
            action = new BatterySaverAction();
            break;
        case 41:
            action = new NotificationCleaner();
            break;
		default:
			// Ids not listed above, including unknown ones, are resolved by the shared factory.
			action = super.create(id);
		}

		return action;
	}

}
