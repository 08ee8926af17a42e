/*
 * Static helpers that turn action ids into SettingToggleAction objects and back, seed the database
 * with the default action list, and route per-widget-type checks and messages to the 4x1, 1x1 and
 * 2x1 widget classes. They also read or flip radio states. Conversions build actions through
 * RootWidgetActionFactory, or load shortcuts (id 44) and apps (id 45) from DbHelper, and keep only
 * those that are non-null and report isSupported. Widget types are the codes 41, 11 and 21; other
 * codes fall to a default branch. Several methods catch every Throwable and then return false or
 * do nothing.
 */
package com.mivavan.widgets.util;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.mivavan.widgets.CONST;
import com.mivavan.widgets.R;
import com.mivavan.widgets.actions.ApplicationAction;
import com.mivavan.widgets.actions.RootWidgetActionFactory;
import com.mivavan.widgets.actions.ShortcutAction;
import com.mivavan.widgets.db.DbHelper;
import com.mivavan.widgets.model.ActionInfor;
import com.mivavan.widgets.model.RWComponentInfor;
import com.mivavan.widgets.widget.RWActionWidget1x1;
import com.mivavan.widgets.widget.RWActionWidget2x1;
import com.mivavan.widgets.widget.RWActionWidget4x1;
import com.belrolia.model.SettingToggleAction;
import com.belrolia.util.NetworkUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class ActionUtil implements CONST {

    // Action ids of the main actions component, in display order
    private static int[] IDS = {
            7, 5, 3, 12, 11, 6, 8, 10, 2, 1,
            30, 31, 32, 33, 34, 35, 36, 9, 38, 39,
            37, 40, 41, 43, 4, 46, 47, 48};

    /**
     * Collapses the status bar panel by reflection on the statusbar system service: up to API 16
     * the method is collapse, and later it is collapsePanels. Any failure, such as a missing
     * method or a denied call, is swallowed.
     */
    public static void collapseNotificationPanel(Context context) {
        try {
            /* Statusbar object */
            Object sb = context.getSystemService("statusbar");

            /* Statusbar class */
            Class<?> statusbarClass = Class.forName("android.app.StatusBarManager");

            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                Method collapse = statusbarClass
                        .getMethod("collapse");
                collapse.setAccessible(true);
                collapse.invoke(sb);
            } else {
                Method collapsePanels = statusbarClass
                        .getMethod("collapsePanels");
                collapsePanels.setAccessible(true);
                collapsePanels.invoke(sb);
            }

        } catch (Throwable e) {

        }
    }

    /**
     * Stores the fixed component behind the main actions screen: id -98, theme 1, mode 1, widget
     * type -98 and component type 2. It adds one action row per IDS entry, with parent -98 and
     * position equal to its index, so action 7 is at position 0 and action 48 at position 27.
     */
    public static void createDataMainActionActivity(Context context) {
        RWComponentInfor mComponentInfor = new RWComponentInfor();
        mComponentInfor
                .setId(-98);
        mComponentInfor.setTheme(1);
        mComponentInfor
                .setModeSelected(1);
        mComponentInfor
                .setTypeWidget(-98);
        mComponentInfor
                .setComponentType(2);
        ArrayList<ActionInfor> mActions = new ArrayList<ActionInfor>();
        int position = 0;
        for (int id : IDS) {
            ActionInfor action = new ActionInfor();
            action.setIdAction(id);
            action.setParent(-98);
            action.setPosition(position);
            position++;
            mActions.add(action);
        }
        DbHelper.getInstance(context).insertComponent(mComponentInfor, mActions);
    }

    /**
     * Walks the automatic action ids in the order the database returns them and keeps up to total
     * actions that the factory can build and that are supported; skipped ids do not count. For
     * example, total 3 with ids a, b, c, d, where b is unsupported, yields a, c, d.
     */
    public static ArrayList getArrayAuto(Context context,
                                         final int total) {

        ArrayList<Integer> mArrayListId = DbHelper.getInstance(context).getListAutoActions();
        // Get Array Action
        ArrayList<SettingToggleAction> mListAction = new ArrayList<SettingToggleAction>();
        int count = 0;
        RootWidgetActionFactory actionFactory = new RootWidgetActionFactory();
        for (Integer id : mArrayListId) {
            SettingToggleAction action = actionFactory.create(id);
            if (action != null && action.isSupported(context)) {
                mListAction.add(action);
                count++;
            }
            if (count == total) {
                break;
            }
        }
        return mListAction;
    }

    /**
     * All supported actions from IDS, in IDS order, with no limit.
     */
    public static ArrayList getBasicSupportAcion(Context context) {
        ArrayList<SettingToggleAction> list = new ArrayList<SettingToggleAction>();
        RootWidgetActionFactory actionFactory = new RootWidgetActionFactory();
        for (int id : IDS) {
            SettingToggleAction action = actionFactory.create(id);
            if (action != null && action.isSupported(context)) {
                list.add(action);
            }
        }
        return list;
    }

    /**
     * The main-screen error text, formatted with 1 as its argument.
     */
    public static String getErrorMsg(Context context) {
        return context.getString(R.string.error_msg_main, 1);
    }

    /**
     * Unknown widget types get the 1x1 message.
     */
    public static String getErrorMsgWidget(final int typeWidget, Context context) {
        if (typeWidget == 41) {
            return RWActionWidget4x1.getErrorMsg(context);
        } else if (typeWidget == 11) {
            return RWActionWidget1x1.getErrorMsg(context);
        } else if (typeWidget == 21) {
            return RWActionWidget2x1.getErrorMsg(context);
        } else {
            return RWActionWidget1x1.getErrorMsg(context);
        }
    }

    /**
     * Action 44 is loaded as a ShortcutAction by its shortcut id and action 45 as an
     * ApplicationAction by its app id; every other id goes through the factory. Entries that are
     * null or unsupported are skipped, so the result may be shorter than the input and its indexes
     * need not match the input positions.
     */
    public static ArrayList getFromArrayActionInfor(
            Context context, ArrayList<ActionInfor> arrActionInfor) {
        ArrayList<SettingToggleAction> arrSetting = new ArrayList<SettingToggleAction>();
        RootWidgetActionFactory actionFactory = new RootWidgetActionFactory();
        for (ActionInfor infor : arrActionInfor) {
            // 44 is a shortcut, 45 an application
            if (infor.getIdAction() == 44
                    || infor.getIdAction() == 45) {
                if (infor.getIdAction() == 44) {
                    int id = infor.getShortcutId();
                    ShortcutAction action = DbHelper.getInstance(context).getShortcutInfoById(id);
                    if (action != null && action.isSupported(context)) {
                        arrSetting.add(action);
                    }
                } else if (infor.getIdAction() == 45) {
                    int id = infor.getAppId();
                    ApplicationAction action = DbHelper.getInstance(context).getAppInfoById(id);
                    if (action != null && action.isSupported(context)) {
                        arrSetting.add(action);
                    }
                }
            } else {
                SettingToggleAction action = actionFactory.create(infor.getIdAction());
                if (action != null && action.isSupported(context)) {
                    arrSetting.add(action);
                }
            }
        }
        return arrSetting;
    }

    /**
     * Inverse of getFromArrayActionInfor: each action becomes a row with parent keyFromWidget and
     * position equal to its index, carrying its shortcut and app ids along. An empty list gives an
     * empty list.
     */
    public static ArrayList getFromArraySetting(
            ArrayList<SettingToggleAction> arrSetting, int keyFromWidget) {
        ArrayList<ActionInfor> arrInfors = new ArrayList<ActionInfor>();
        ActionInfor infor;
        int i = 0;
        while (i < arrSetting.size()) {
            infor = new ActionInfor();
            infor.setIdAction(arrSetting.get(i).getIdAction());
            infor.setParent(keyFromWidget);
            infor.setPosition(i);
            infor.setShortcutId(arrSetting.get(i).getShortcutId());
            infor.setAppId(arrSetting.get(i).getAppId());
            i++;
            arrInfors.add(infor);
        }
        return arrInfors;
    }

    /**
     * Parse array contains list action into arraylist SettingToggleAction
     */
    public static ArrayList<SettingToggleAction> getFromStringActions(Context context, String strActions) {
        ArrayList<SettingToggleAction> actions = new ArrayList<SettingToggleAction>();

        // Null or empty input gives an empty list.
        if (!TextUtils.isEmpty(strActions)) {

            RootWidgetActionFactory factory = new RootWidgetActionFactory();
            // Each part goes through Integer.parseInt, so a part that is not a plain integer, such
            // as one with a space after the comma, throws NumberFormatException out of the method.
            String[] parts = strActions.split(",");

            for (String actionId : parts) {
                SettingToggleAction action = factory.create(Integer.parseInt(actionId));
                if (action != null && action.isSupported(context)) {
                    actions.add(action);
                }
            }
        }

        return actions;
    }

    /**
     * An adapter that is turning on counts as enabled; a device with no default adapter reports
     * false.
     */
    public static boolean isBluetoothEnable(Context context) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            switch (bluetoothAdapter.getState()) {
                case BluetoothAdapter.STATE_ON:
                case BluetoothAdapter.STATE_TURNING_ON:
                    return true;
            }
        }
        return false;
    }

    /**
     * Any count of 1 or more is valid.
     */
    public static boolean isValidNumberInMainActivity(int number) {
        if (number >= 1) {
            return true;
        }
        return false;
    }

    /**
     * Enabling counts as enabled; any exception, including one from a null service, gives false.
     */
    public static boolean isWiFiEnable(Context context) {
        WifiManager wm;
        try {
            wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            switch (wm.getWifiState()) {
                case WifiManager.WIFI_STATE_ENABLING:
                case WifiManager.WIFI_STATE_ENABLED:
                    return true;
            }
            return false;
        } catch (Throwable e) {
            return false;

        }
    }

    /**
     * Dispatches on widget type; unknown types are never valid.
     */
    public static boolean isWidgetValidNumber(final int typeWidget, final int number) {
        if (typeWidget == 41) {
            return RWActionWidget4x1.isValidNumberActions(number);
        } else if (typeWidget == 11) {
            return RWActionWidget1x1.isValidNumberActions(number);
        } else if (typeWidget == 21) {
            return RWActionWidget2x1.isValidNumberActions(number);
        }
        return false;
    }

    /**
     * Dispatches on widget type; unknown types return false.
     */
    public static boolean restrictWidgetAction(final int typeWidget, final int number) {
        if (typeWidget == 41) {
            return (RWActionWidget4x1.restrictNumberAction(number));
        } else if (typeWidget == 11) {
            return RWActionWidget1x1.restrictNumberAction(number);
        } else if (typeWidget == 21) {
            return RWActionWidget2x1.restrictNumberAction(number);
        } else {
            return false;
        }
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Treats Wi-Fi and mobile data as one switch: if both are off, both are turned on, and if
     * either is on, both are turned off. For example, Wi-Fi on with data off turns Wi-Fi off as
     * well. Errors are ignored.
     */
    public static void toggleWiFi_Mobile(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            boolean isWifi = ActionUtil
                    .isWiFiEnable(context);
            boolean isMobileData = NetworkUtil
                    .isMobileDataEnabled(context);
            if (!isWifi && !isMobileData) {
                wifiManager.setWifiEnabled(true);
                NetworkUtil
                        .setMobileDataEnable(context,
                                true);
            } else {
                wifiManager.setWifiEnabled(false);
                NetworkUtil.setMobileDataEnable(
                        context, false);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Same rule with Bluetooth added: all three are turned on only when all three are off. Calls
     * run in the order Wi-Fi, data, Bluetooth, so if the Bluetooth call throws, for example with
     * no adapter, the first two changes have already been made.
     */
    public static void toggleWiFi_Mobile_Bluetooth(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter
                    .getDefaultAdapter();
            boolean isWifi = ActionUtil
                    .isWiFiEnable(context);
            boolean isMobileData = NetworkUtil
                    .isMobileDataEnabled(context);
            boolean isBluetooth = ActionUtil
                    .isBluetoothEnable(context);
            if (!isWifi && !isMobileData && !isBluetooth) {
                wifiManager.setWifiEnabled(true);
                NetworkUtil
                        .setMobileDataEnable(context,
                                true);
                bluetoothAdapter.enable();
            } else {
                wifiManager.setWifiEnabled(false);
                NetworkUtil.setMobileDataEnable(
                        context, false);
                bluetoothAdapter.disable();
            }
        } catch (Throwable e) {
        }
    }

}
