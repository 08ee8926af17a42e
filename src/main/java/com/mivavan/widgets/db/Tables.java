/*
 * Defines the SQLite schema as constant column names plus one setup method per table, and each
 * method creates its table with CREATE TABLE IF NOT EXISTS, so calling it again leaves an existing
 * table untouched. The action table links to the other three through foreign keys on its parent,
 * shortcut and app columns. Those keys refer to the component, shortcut and app tables by the
 * names declared here. No COLUMNS array lists the _ID column; each gives the named columns in a
 * fixed order.
 */
package com.mivavan.widgets.db;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

public class Tables {

	public static class ActionInformation implements BaseColumns {
		public static String TableName = "ActionInformationDB";

		public static String ActionId = "_action_id";
		public static String ShortcutId = "_shortcut_id";
		public static String AppId = "_app_id";
		public static String Parent = "_parent";
		public static String Position = "_position";

		public static String[] COLUMNS = new String[] { ActionId, Parent, Position,
				ShortcutId, AppId };

		/**
		 * Builds the table with _ID as the autoincrement key and five integer columns. The format
		 * arguments must stay in placeholder order, because three triples of column, referenced
		 * table and referenced column fill the foreign key clauses.
		 */
		public static void setup(SQLiteDatabase db) {
			db.execSQL(String
					.format("CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY AUTOINCREMENT, %s INTEGER, %s INTEGER, %s INTEGER, %s INTEGER, %s INTEGER, FOREIGN KEY (%s) REFERENCES %s(%s), FOREIGN KEY (%s) REFERENCES %s(%s), FOREIGN KEY (%s) REFERENCES %s(%s))",
							TableName, _ID, ActionId, Parent, Position, ShortcutId,
							AppId, Parent, ComponentInfor.TableName,
							ComponentInfor.ComponentId, ShortcutId,
							ShortcutInfo.TableName, ShortcutInfo.ShortcutId, AppId,
							AppInfo.TableName, AppInfo.AppId));
		}
	}

	public static class ActionsCount implements BaseColumns {
		public static String TableName = "ActionCountTB";

		public static String ActionId = "_actionid";
		public static String Count = "_count";

		public static String[] COLUMNS = new String[] { ActionId, Count };

		public static void setup(SQLiteDatabase db) {
			db.execSQL(String
					.format("CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY AUTOINCREMENT, %s INTEGER, %s INTEGER)",
							TableName, _ID, ActionId, Count));
		}
	}

	/**
	 * Unlike the action and component tables, this table has no _ID column. The app id itself is
	 * the autoincrement primary key, and both text columns reject null.
	 */
	public static class AppInfo implements BaseColumns {
		public static String TableName = "AppInfoTB";

		public static String AppId = "_app_id";
		public static String AppName = "_app_name";
		public static String AppPackage = "_app_package";

		public static String[] COLUMNS = new String[] { AppId, AppName, AppPackage };

		public static void setup(SQLiteDatabase db) {
			db.execSQL(String
					.format("CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT NOT NULL, %s TEXT NOT NULL)",
							TableName, AppId, AppName, AppPackage));
		}
	}

	public static class ComponentInfor implements BaseColumns {
		public static String TableName = "RWComponentDB";

		public static String ComponentId = "_component_id";
		public static String Theme = "_theme";
		public static String ModeSelected = "_mode_selected";
		public static String TypeWidget = "_type_widget";
		public static String ComponentType = "_component_type";

		public static String[] COLUMNS = new String[] { ComponentId, Theme,
				ModeSelected, TypeWidget, ComponentType };

		public static void setup(SQLiteDatabase db) {
			// Here _ID is the primary key, and the component id is an ordinary integer column; the
			// action table's parent foreign key points at that column.
			db.execSQL(String
					.format("CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY AUTOINCREMENT, %s INTEGER, %s INTEGER, %s INTEGER,%s INTEGER, %s INTEGER)",
							TableName, _ID, ComponentId, Theme, ModeSelected,
							TypeWidget, ComponentType));
		}
	}

	public static class ShortcutInfo implements BaseColumns {
		public static String TableName = "ShortcutInfoTB";

		public static String ShortcutId = "_shortcut_id";
		public static String ShortcutName = "_shortcut_name";
		public static String ShortcutIcon = "_shortcut_icon";
		public static String ShortcutIntent = "_shortcut_intent";

		public static String[] COLUMNS = new String[] { ShortcutId, ShortcutName,
				ShortcutIcon, ShortcutIntent };

		public static void setup(SQLiteDatabase db) {
			db.execSQL(String
					.format("CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT NOT NULL, %s TEXT NOT NULL, %s TEXT NOT NULL)",
							TableName, ShortcutId, ShortcutName, ShortcutIcon,
							ShortcutIntent));
		}
	}
}
