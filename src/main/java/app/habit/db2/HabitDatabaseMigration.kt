/*
 * Applies one of several schema upgrades to the habit SQLite database, with the block chosen by
 * index rather than by the version numbers. Some blocks only add columns. Others rebuild a table,
 * which Room-style migrations do because SQLite's ALTER TABLE cannot change an existing column's
 * definition. A rebuild creates a `_new_` table, copies the shared columns, drops the old table
 * and renames the new one, and those steps must run in that order.
 */
package app.habit.db2

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/** Schema migration; [index] selects which set of statements runs. */
internal class HabitDatabaseMigration(startVersion: Int, endVersion: Int, val index: Int) :
	Migration(startVersion = startVersion, endVersion = endVersion) {

	/**
	 * The no-argument form fixes the 3→4 upgrade to run block 2.
	 */
	constructor() : this(startVersion = 3, endVersion = 4, index = 2)

	override fun migrate(connection: SQLiteConnection) {
		// Index 0–7 picks a block, and any other index, for example 8 or −1, runs the else branch.
		when (index) {
			0 -> {
				// Existing rows get false for the new NOT NULL column, because NOT NULL without a
				// default would fail on a table that already has rows.
				connection.execSQL(sql = """ALTER TABLE `UserData` ADD COLUMN `isTrusted` INTEGER NOT NULL DEFAULT false""")
			}

			1 -> {
				connection.execSQL(
					sql = """ALTER TABLE `Habit` ADD COLUMN `adaptationProgress` INTEGER NOT NULL DEFAULT 0"""
				)
				connection.execSQL(sql = """ALTER TABLE `Habit` ADD COLUMN `zeroDate` TEXT NOT NULL DEFAULT ''""")
			}

			// Block 2 first adds the two flag columns and then rebuilds Statistics and Habit so
			// that their stored definitions match the target schema.
			2 -> {
				connection.execSQL(
					sql = """ALTER TABLE `Habit` ADD COLUMN `isImportance` INTEGER NOT NULL DEFAULT false"""
				)
				connection.execSQL(
					sql = """ALTER TABLE `Statistics` ADD COLUMN `undoneByHand` INTEGER NOT NULL DEFAULT false"""
				)
				connection.execSQL(
					sql = """CREATE TABLE IF NOT EXISTS `_new_Statistics` (`id` TEXT NOT NULL, `habitId` TEXT, `count` INTEGER NOT NULL, `maxCount` INTEGER NOT NULL, `createDate` TEXT NOT NULL, `updateDate` TEXT, `undoneByHand` INTEGER NOT NULL DEFAULT false, PRIMARY KEY(`id`))"""
				)
				// The copy leaves out undoneByHand, so every copied row takes that column's
				// default in the new table.
				connection.execSQL(
					sql = """INSERT INTO `_new_Statistics` (`id`,`habitId`,`count`,`maxCount`,`createDate`,`updateDate`) SELECT `id`,`habitId`,`count`,`maxCount`,`createDate`,`updateDate` FROM `Statistics`"""
				)
				// The drop must come after the copy, or the rows are lost. The rename must come
				// after the drop, because otherwise the name `Statistics` is still taken.
				connection.execSQL(
					sql = """DROP TABLE `Statistics`"""
				)
				connection.execSQL(
					sql = """ALTER TABLE `_new_Statistics` RENAME TO `Statistics`"""
				)

				connection.execSQL(
					sql = """CREATE TABLE IF NOT EXISTS `_new_Habit` (`id` TEXT NOT NULL, `parentId` TEXT, `category` TEXT DEFAULT '', `icon` TEXT, `title` TEXT NOT NULL, `specification` TEXT NOT NULL DEFAULT '', `schedule` TEXT NOT NULL DEFAULT '', `finishDate` TEXT NOT NULL DEFAULT '', `maxCount` INTEGER NOT NULL DEFAULT 1, `startDate` TEXT DEFAULT '', `lastShowDate` TEXT NOT NULL DEFAULT '', `delete` INTEGER NOT NULL, `createDate` TEXT NOT NULL DEFAULT '', `updateDate` TEXT DEFAULT '', `isNotifications` INTEGER NOT NULL DEFAULT false, `notificationsTime` TEXT DEFAULT '', `synced` INTEGER NOT NULL DEFAULT false, `adaptationProgress` INTEGER NOT NULL DEFAULT 0, `isImportance` INTEGER NOT NULL DEFAULT false, PRIMARY KEY(`id`))"""
				)
				// The copy leaves out isImportance, so copied habits get its default of false. The
				// source Habit table must already have adaptationProgress, which block 1 adds.
				connection.execSQL(
					sql = """INSERT INTO `_new_Habit` (`id`,`parentId`,`category`,`icon`,`title`,`specification`,`schedule`,`finishDate`,`maxCount`,`startDate`,`lastShowDate`,`delete`,`createDate`,`updateDate`,`isNotifications`,`notificationsTime`,`synced`,`adaptationProgress`) SELECT `id`,`parentId`,`category`,`icon`,`title`,`specification`,`schedule`,`finishDate`,`maxCount`,`startDate`,`lastShowDate`,`delete`,`createDate`,`updateDate`,`isNotifications`,`notificationsTime`,`synced`,`adaptationProgress` FROM `Habit`"""
				)
				connection.execSQL(
					sql = """DROP TABLE `Habit`"""
				)
				connection.execSQL(
					sql = """ALTER TABLE `_new_Habit` RENAME TO `Habit`"""
				)
			}

			3 -> {
				// No schema changes for this step.
			}

			4 -> {
				connection.execSQL(sql = """ALTER TABLE `UserData` ADD COLUMN `avatar` TEXT DEFAULT NULL""")
				connection.execSQL(sql = """ALTER TABLE `UserData` ADD COLUMN `email` TEXT DEFAULT NULL""")
				connection.execSQL(sql = """ALTER TABLE `UserData` ADD COLUMN `age` INTEGER DEFAULT NULL""")
				connection.execSQL(sql = """ALTER TABLE `UserData` ADD COLUMN `gender` TEXT DEFAULT NULL""")
			}

			// Rebuilds UserData to add currentXp, which the copy leaves out, so existing users
			// start at 0. The SELECT fails unless the columns added by blocks 0 and 4 already
			// exist.
			5 -> {
				connection.execSQL(
					sql = """CREATE TABLE IF NOT EXISTS `_new_UserData` (`fieldId` INTEGER NOT NULL, `userId` TEXT NOT NULL, `avatar` TEXT, `name` TEXT, `email` TEXT, `age` INTEGER, `gender` TEXT, `phone` TEXT, `userPicUri` TEXT, `codeDevice` TEXT, `countryCode` TEXT NOT NULL, `isHabitReminder` INTEGER NOT NULL, `isAppUpdateNotification` INTEGER NOT NULL, `isUserAgreement` INTEGER NOT NULL, `allSynced` INTEGER NOT NULL, `isTrusted` INTEGER NOT NULL DEFAULT false, `currentXp` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`fieldId`))"""
				)
				connection.execSQL(
					sql = """INSERT INTO `_new_UserData` (`fieldId`,`userId`,`avatar`,`name`,`email`,`age`,`gender`,`phone`,`userPicUri`,`codeDevice`,`countryCode`,`isHabitReminder`,`isAppUpdateNotification`,`isUserAgreement`,`allSynced`,`isTrusted`) SELECT `fieldId`,`userId`,`avatar`,`name`,`email`,`age`,`gender`,`phone`,`userPicUri`,`codeDevice`,`countryCode`,`isHabitReminder`,`isAppUpdateNotification`,`isUserAgreement`,`allSynced`,`isTrusted` FROM `UserData`"""
				)
				connection.execSQL(sql = """DROP TABLE `UserData`""")
				connection.execSQL(sql = """ALTER TABLE `_new_UserData` RENAME TO `UserData`""")
			}

			6 -> {
				// No schema changes for this step.
			}

			7 -> {
				connection.execSQL(
					sql = """ALTER TABLE `Statistics` ADD COLUMN `synced` INTEGER NOT NULL DEFAULT false"""
				)
			}

			else -> {
				// This is the fallback for any unmatched index, and it adds stepIndex with 0 for
				// existing rows.
				connection.execSQL(
					sql = """ALTER TABLE `Statistics` ADD COLUMN `stepIndex` INTEGER NOT NULL DEFAULT 0"""
				)
			}
		}
	}
}
