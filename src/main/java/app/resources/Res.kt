/*
 * Maps each resource key the screens use to a Compose Multiplatform resource descriptor. Res holds
 * four empty nested objects that act only as receivers, and each key is a top-level extension
 * property on one of them, so call sites read Res.string.logout or Res.drawable.plus. Each
 * property is delegated to lazy: its first read calls a supplier object in this package and stores
 * the result, and later reads return the stored object. No call order is needed, because each
 * property has its own Lazy holder and reading one never builds another.
 */
package app.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * The accessors of the generated resources, as the screens name them: Res.string.<key>, Res.array.<key>,
 * Res.drawable.<key> and Res.font.<key>. Each resource is built once, by the supplier of this package
 * that holds it.
 */
object Res {
    /**
     * The lower-case name makes each string path read Res.string.<key>. The object declares no
     * members, so a new string needs only a new extension property below with this receiver, and
     * that property's name cannot clash with a key of the same name on another receiver.
     */
    object string
    /**
     * Receiver for string-array keys. Three are declared below, each typed StringArrayResource,
     * which Compose resources resolves to a list of strings rather than one string.
     */
    object array
    /**
     * Receiver for images. Several names also exist as strings (minus, plus, profile, edit_habit);
     * the different receiver keeps them apart, so Res.drawable.plus and Res.string.plus are two
     * properties with their own Lazy holders and suppliers.
     */
    object drawable
    /**
     * Receiver for fonts. Both font keys come from ResourceEntryProvider, the supplier that also
     * opens the string list and closes the drawable list.
     */
    object font
}

/**
 * The first read runs the lambda once: it calls ResourceEntryProvider.ABOUT(), casts the result to
 * StringResource and stores it, and every later read returns that same object without calling the
 * supplier. The default lazy mode is synchronized, so two threads reading at once still cause one
 * call. If the call throws, nothing is stored and the next read tries again. Because of the as
 * cast, a wrong return type fails with ClassCastException at this first read, not at compile time.
 * CommonStrings.aboutTitle reads this key.
 */
val Res.string.about: StringResource by lazy { ResourceEntryProvider.ABOUT() as StringResource }
/**
 * A separate Lazy from about above. Reading one leaves the other unbuilt, though both call the
 * same supplier object, which the runtime initializes on the first access to any of its members.
 */
val Res.string.about_us: StringResource by lazy { ResourceEntryProvider.ABOUT_US() as StringResource }
val Res.string.account: StringResource by lazy { ResourceEntryProvider.ACCOUNT() as StringResource }
val Res.string.account_delete_error: StringResource by lazy { ResourceEntryProvider.ACCOUNT_DELETE_ERROR() as StringResource }
val Res.string.account_delete_warning: StringResource by lazy { ResourceEntryProvider.ACCOUNT_DELETE_WARNING() as StringResource }
/**
 * Each entry in this ResourceEntryProvider run follows the pattern of about: one upper-case
 * supplier method per key, called with no arguments, with its result cast to StringResource.
 */
val Res.string.achievements: StringResource by lazy { ResourceEntryProvider.ACHIEVEMENTS() as StringResource }
val Res.string.active_habits: StringResource by lazy { ResourceEntryProvider.ACTIVE_HABITS() as StringResource }
val Res.string.add_icon: StringResource by lazy { ResourceEntryProvider.ADD_ICON() as StringResource }
val Res.string.add_time: StringResource by lazy { ResourceEntryProvider.ADD_TIME() as StringResource }
val Res.string.add_to_archive: StringResource by lazy { ResourceEntryProvider.ADD_TO_ARCHIVE() as StringResource }
val Res.string.add_to_favorites: StringResource by lazy { ResourceEntryProvider.ADD_TO_FAVORITES() as StringResource }
val Res.string.after_month: StringResource by lazy { ResourceEntryProvider.AFTER_MONTH() as StringResource }
val Res.string.after_year: StringResource by lazy { ResourceEntryProvider.AFTER_YEAR() as StringResource }
val Res.string.again_en: StringResource by lazy { ResourceEntryProvider.AGAIN_EN() as StringResource }
val Res.string.age_validate_error: StringResource by lazy { ResourceEntryProvider.AGE_VALIDATE_ERROR() as StringResource }
val Res.string.all: StringResource by lazy { ResourceEntryProvider.ALL() as StringResource }
val Res.string.all_habits: StringResource by lazy { ResourceEntryProvider.ALL_HABITS() as StringResource }
val Res.string.all_my_habits: StringResource by lazy { ResourceEntryProvider.ALL_MY_HABITS() as StringResource }
val Res.string.app_name: StringResource by lazy { ResourceEntryProvider.APP_NAME() as StringResource }
val Res.string.apply: StringResource by lazy { ResourceEntryProvider.APPLY() as StringResource }
val Res.string.archive_confirmation: StringResource by lazy { ResourceEntryProvider.ARCHIVE_CONFIRMATION() as StringResource }
val Res.string.archive_date: StringResource by lazy { ResourceEntryProvider.ARCHIVE_DATE() as StringResource }
val Res.string.archive_habits: StringResource by lazy { ResourceEntryProvider.ARCHIVE_HABITS() as StringResource }
/**
 * Last key from ResourceEntryProvider in the string list; the next run switches supplier and drops
 * the cast.
 */
val Res.string.archive_info: StringResource by lazy { ResourceEntryProvider.ARCHIVE_INFO() as StringResource }
/**
 * Here the lambda has no as cast, so StringResourceLookup.authError() must be declared to return
 * StringResource or a subtype. A wrong type is then a compile error instead of a runtime
 * ClassCastException. Caching, locking and the retry after a throw work as in the cast entries
 * above.
 */
val Res.string.auth_error: StringResource by lazy { StringResourceLookup.authError() }
/**
 * Read by SettingsStrings.signedOutMessage. That holder is itself a Lazy, so its first .value read
 * triggers this property's lazy as well, and both then keep the same StringResource object.
 */
val Res.string.auth_to_save: StringResource by lazy { StringResourceLookup.authToSave() }
val Res.string.back_previous: StringResource by lazy { StringResourceLookup.backPrevious() }
val Res.string.back_to_top: StringResource by lazy { StringResourceLookup.backToTop() }
val Res.string.balance: StringResource by lazy { StringResourceLookup.balance() }
val Res.string.before_creating: StringResource by lazy { StringResourceLookup.beforeCreating() }
/**
 * before_creating_en is a key separate from before_creating, with its own supplier call; which one
 * a screen shows is decided where the key is read, not here.
 */
val Res.string.before_creating_en: StringResource by lazy { StringResourceLookup.beforeCreatingEn() }
val Res.string.by_providing: StringResource by lazy { StringResourceLookup.byProviding() }
val Res.string.by_providing_email: StringResource by lazy { StringResourceLookup.byProvidingEmail() }
val Res.string.can_request_new_code: StringResource by lazy { StringResourceLookup.canRequestNewCode() }
val Res.string.can_tomorrow: StringResource by lazy { StringResourceLookup.canTomorrow() }
/**
 * cancel_def and cancel_verb are two keys with two supplier calls. Picking the wrong one still
 * compiles, since both are typed StringResource.
 */
val Res.string.cancel_def: StringResource by lazy { StringResourceLookup.cancelDef() }
val Res.string.cancel_verb: StringResource by lazy { StringResourceLookup.cancelVerb() }
val Res.string.cant_edit_inactive: StringResource by lazy { StringResourceLookup.cantEditInactive() }
val Res.string.cant_undone: StringResource by lazy { StringResourceLookup.cantUndone() }
val Res.string.certain_days: StringResource by lazy { StringResourceLookup.certainDays() }
val Res.string.check_as_completed: StringResource by lazy { StringResourceLookup.checkAsCompleted() }
val Res.string.choose_habit: StringResource by lazy { StringResourceLookup.chooseHabit() }
val Res.string.choose_icon: StringResource by lazy { StringResourceLookup.chooseIcon() }
val Res.string.collapse_list: StringResource by lazy { StringResourceLookup.collapseList() }
val Res.string.complete_account_deletion: StringResource by lazy { StringResourceLookup.completeAccountDeletion() }
val Res.string.completed: StringResource by lazy { StringResourceLookup.completed() }
val Res.string.confirm_delete: StringResource by lazy { StringResourceLookup.confirmDelete() }
val Res.string.confirm_merge: StringResource by lazy { StringResourceLookup.confirmMerge() }
val Res.string.confirm_pending_habits_merge: StringResource by lazy { StringResourceLookup.confirmPendingHabitsMerge() }
/**
 * Read by SettingsStrings.supportRow, so that row's text changes with this key alone.
 */
val Res.string.contact_developers: StringResource by lazy { StringResourceLookup.contactDevelopers() }
val Res.string.continue_text: StringResource by lazy { StringResourceLookup.continueText() }
val Res.string.continue_without_login: StringResource by lazy { StringResourceLookup.continueWithoutLogin() }
val Res.string.create_date: StringResource by lazy { StringResourceLookup.createDate() }
val Res.string.create_habit: StringResource by lazy { StringResourceLookup.createHabit() }
/**
 * From here to edit_habit the supplier is StringResourceProvider, again called without a cast, so
 * the compiler checks its declared return type.
 */
val Res.string.create_your_habit: StringResource by lazy { StringResourceProvider.createYourHabit() }
val Res.string.creating_habit: StringResource by lazy { StringResourceProvider.creatingHabit() }
val Res.string.data_saved: StringResource by lazy { StringResourceProvider.dataSaved() }
val Res.string.data_to_transfer: StringResource by lazy { StringResourceProvider.dataToTransfer() }
val Res.string.data_transferred_descr: StringResource by lazy { StringResourceProvider.dataTransferredDescr() }
val Res.string.data_transferred_title: StringResource by lazy { StringResourceProvider.dataTransferredTitle() }
/**
 * day, day_in_month, day_in_week, day_short, days and days_ago are all distinct keys. A Lazy is
 * built only for the keys a screen actually reads, so an unread key never calls its supplier.
 */
val Res.string.day: StringResource by lazy { StringResourceProvider.day() }
val Res.string.day_in_month: StringResource by lazy { StringResourceProvider.dayInMonth() }
val Res.string.day_in_week: StringResource by lazy { StringResourceProvider.dayInWeek() }
val Res.string.day_short: StringResource by lazy { StringResourceProvider.dayShort() }
val Res.string.days: StringResource by lazy { StringResourceProvider.days() }
val Res.string.days_ago: StringResource by lazy { StringResourceProvider.daysAgo() }
/**
 * This key is spelled declension and the one below declention. Each spelling is a separate
 * property, and a call site must use the exact one or it will not compile.
 */
val Res.string.days_declension_a: StringResource by lazy { StringResourceProvider.daysDeclensionA() }
val Res.string.days_declention_ei: StringResource by lazy { StringResourceProvider.daysDeclentionEi() }
val Res.string.days_in_month_a: StringResource by lazy { StringResourceProvider.daysInMonthA() }
val Res.string.days_in_month_ei: StringResource by lazy { StringResourceProvider.daysInMonthEi() }
val Res.string.days_in_week_a: StringResource by lazy { StringResourceProvider.daysInWeekA() }
val Res.string.days_in_week_ei: StringResource by lazy { StringResourceProvider.daysInWeekEi() }
val Res.string.days_of_completion: StringResource by lazy { StringResourceProvider.daysOfCompletion() }
val Res.string.delete: StringResource by lazy { StringResourceProvider.delete() }
val Res.string.delete_account: StringResource by lazy { StringResourceProvider.deleteAccount() }
val Res.string.delete_assurance: StringResource by lazy { StringResourceProvider.deleteAssurance() }
val Res.string.delete_habit: StringResource by lazy { StringResourceProvider.deleteHabit() }
val Res.string.delete_text: StringResource by lazy { StringResourceProvider.deleteText() }
val Res.string.descr: StringResource by lazy { StringResourceProvider.descr() }
val Res.string.description: StringResource by lazy { StringResourceProvider.description() }
val Res.string.detailed: StringResource by lazy { StringResourceProvider.detailed() }
/**
 * Read by ProfileStrings.aboutSubtitle(), a plain function. Each call reads this property again,
 * but the lazy here means StringResourceProvider.developedBy() still runs only once.
 */
val Res.string.developed_by: StringResource by lazy { StringResourceProvider.developedBy() }
/**
 * Unlike its neighbours, the supplier method name does not mirror the key. This line alone fixes
 * the mapping, so searching the suppliers by the key name will not find the method.
 */
val Res.string.developed_by_humanitools: StringResource by lazy { StringResourceProvider.developedByCompany() }
val Res.string.edit_habit: StringResource by lazy { StringResourceProvider.editHabit() }
/**
 * StringResourceKey supplies this run, from editing_habit to find_icon, with typed calls and no
 * cast.
 */
val Res.string.editing_habit: StringResource by lazy { StringResourceKey.editingHabit() }
val Res.string.email: StringResource by lazy { StringResourceKey.email() }
val Res.string.email_already_linked_title: StringResource by lazy { StringResourceKey.emailAlreadyLinkedTitle() }
val Res.string.email_as_backup: StringResource by lazy { StringResourceKey.emailAsBackup() }
val Res.string.email_as_backup_login_method: StringResource by lazy { StringResourceKey.emailAsBackupLoginMethod() }
val Res.string.email_confirmation: StringResource by lazy { StringResourceKey.emailConfirmation() }
val Res.string.email_long: StringResource by lazy { StringResourceKey.emailLong() }
val Res.string.email_merge_result_descr: StringResource by lazy { StringResourceKey.emailMergeResultDescr() }
val Res.string.email_validate_error: StringResource by lazy { StringResourceKey.emailValidateError() }
val Res.string.empty_message: StringResource by lazy { StringResourceKey.emptyMessage() }
val Res.string.enable: StringResource by lazy { StringResourceKey.enable() }
val Res.string.english: StringResource by lazy { StringResourceKey.english() }
/**
 * enter_code, enter_sms_code and their correct-input variants are distinct keys, each resolved by
 * its own supplier call.
 */
val Res.string.enter_code: StringResource by lazy { StringResourceKey.enterCode() }
val Res.string.enter_correct_code: StringResource by lazy { StringResourceKey.enterCorrectCode() }
val Res.string.enter_correct_phone: StringResource by lazy { StringResourceKey.enterCorrectPhone() }
val Res.string.enter_correct_sms_code: StringResource by lazy { StringResourceKey.enterCorrectSmsCode() }
val Res.string.enter_email: StringResource by lazy { StringResourceKey.enterEmail() }
val Res.string.enter_incoming_call_digits: StringResource by lazy { StringResourceKey.enterIncomingCallDigits() }
val Res.string.enter_it: StringResource by lazy { StringResourceKey.enterIt() }
val Res.string.enter_name: StringResource by lazy { StringResourceKey.enterName() }
val Res.string.enter_phone: StringResource by lazy { StringResourceKey.enterPhone() }
val Res.string.enter_sms_code: StringResource by lazy { StringResourceKey.enterSmsCode() }
val Res.string.every: StringResource by lazy { StringResourceKey.every() }
val Res.string.every_day: StringResource by lazy { StringResourceKey.everyDay() }
val Res.string.every_decl: StringResource by lazy { StringResourceKey.everyDecl() }
val Res.string.feedback_email: StringResource by lazy { StringResourceKey.feedbackEmail() }
val Res.string.female: StringResource by lazy { StringResourceKey.female() }
val Res.string.filter: StringResource by lazy { StringResourceKey.filter() }
val Res.string.find_habit: StringResource by lazy { StringResourceKey.findHabit() }
val Res.string.find_icon: StringResource by lazy { StringResourceKey.findIcon() }
/**
 * StringResourceProvider2 supplies the run up to login. Its results are cast again, so a type
 * mismatch here surfaces only when the key is first read.
 */
val Res.string.for_current_habit: StringResource by lazy { StringResourceProvider2.forCurrentHabit() as StringResource }
val Res.string.formed_habits: StringResource by lazy { StringResourceProvider2.formedHabits() as StringResource }
val Res.string.freq: StringResource by lazy { StringResourceProvider2.freq() as StringResource }
val Res.string.frequency: StringResource by lazy { StringResourceProvider2.frequency() as StringResource }
/**
 * Read by CommonStrings.contactButton, so that button shows whatever this key resolves to.
 */
val Res.string.go_to_profile: StringResource by lazy { StringResourceProvider2.goToProfile() as StringResource }
val Res.string.go_to_update: StringResource by lazy { StringResourceProvider2.goToUpdate() as StringResource }
val Res.string.grant_permission: StringResource by lazy { StringResourceProvider2.grantPermission() as StringResource }
val Res.string.great: StringResource by lazy { StringResourceProvider2.great() as StringResource }
val Res.string.great_super: StringResource by lazy { StringResourceProvider2.greatSuper() as StringResource }
val Res.string.habit: StringResource by lazy { StringResourceProvider2.habit() as StringResource }
val Res.string.habit_category: StringResource by lazy { StringResourceProvider2.habitCategory() as StringResource }
/**
 * habit_decl_i and habits_decl_ek are separate keys for the same word, told apart only by their
 * suffix; a call site must name the exact one it needs.
 */
val Res.string.habit_decl_i: StringResource by lazy { StringResourceProvider2.habitDeclI() as StringResource }
val Res.string.habit_ended: StringResource by lazy { StringResourceProvider2.habitEnded() as StringResource }
val Res.string.habit_formed: StringResource by lazy { StringResourceProvider2.habitFormed() as StringResource }
/**
 * Read by CommonStrings.switchTitle; changing the resource behind this key changes that title.
 */
val Res.string.habit_reminders: StringResource by lazy { StringResourceProvider2.habitReminders() as StringResource }
val Res.string.habits_decl_ek: StringResource by lazy { StringResourceProvider2.habitsDeclEk() as StringResource }
val Res.string.habits_done: StringResource by lazy { StringResourceProvider2.habitsDone() as StringResource }
val Res.string.habits_for_day: StringResource by lazy { StringResourceProvider2.habitsForDay() as StringResource }
val Res.string.habits_for_month: StringResource by lazy { StringResourceProvider2.habitsForMonth() as StringResource }
val Res.string.habits_sync: StringResource by lazy { StringResourceProvider2.habitsSync() as StringResource }
val Res.string.hide_attention: StringResource by lazy { StringResourceProvider2.hideAttention() as StringResource }
val Res.string.humanitool: StringResource by lazy { StringResourceProvider2.humanitool() as StringResource }
val Res.string.i_want: StringResource by lazy { StringResourceProvider2.iWant() as StringResource }
val Res.string.important_habit: StringResource by lazy { StringResourceProvider2.importantHabit() as StringResource }
val Res.string.interval: StringResource by lazy { StringResourceProvider2.interval() as StringResource }
/**
 * Read by ProfileStrings.optionRowTitle. selected_lang, russian and english are separate keys
 * elsewhere in the list.
 */
val Res.string.language: StringResource by lazy { StringResourceProvider2.language() as StringResource }
val Res.string.license_agreement: StringResource by lazy { StringResourceProvider2.licenseAgreement() as StringResource }
val Res.string.linked_to_account_descr: StringResource by lazy { StringResourceProvider2.linkedToAccountDescr() as StringResource }
val Res.string.linked_to_account_title: StringResource by lazy { StringResourceProvider2.linkedToAccountTitle() as StringResource }
/**
 * Read by CommonStrings.signInButton; this is the last entry from StringResourceProvider2.
 */
val Res.string.login: StringResource by lazy { StringResourceProvider2.login() as StringResource }
/**
 * StringResourceLoader is read through properties, not calls, and without a cast. The lazy reads
 * the property once and keeps that object, so if the loader's property computed a new value on
 * each get, these keys would still return the first one.
 */
val Res.string.login_by_email: StringResource by lazy { StringResourceLoader.loginByEmail }
val Res.string.login_by_phone: StringResource by lazy { StringResourceLoader.loginByPhone }
val Res.string.login_personal_data: StringResource by lazy { StringResourceLoader.loginPersonalData }
/**
 * Read by SettingsStrings.logoutLabel. Both that Lazy and this one cache, so the holder and the
 * key share one descriptor.
 */
val Res.string.logout: StringResource by lazy { StringResourceLoader.logout }
val Res.string.male: StringResource by lazy { StringResourceLoader.male }
val Res.string.marked_automatically: StringResource by lazy { StringResourceLoader.markedAutomatically }
/**
 * merge, merge_accounts_descr_1, merge_accounts_descr_2 and merge_disclaimer are four separate
 * keys. A screen that shows several of them triggers one loader read per key on first display.
 */
val Res.string.merge: StringResource by lazy { StringResourceLoader.merge }
val Res.string.merge_accounts_descr_1: StringResource by lazy { StringResourceLoader.mergeAccountsDescr1 }
val Res.string.merge_accounts_descr_2: StringResource by lazy { StringResourceLoader.mergeAccountsDescr2 }
val Res.string.merge_disclaimer: StringResource by lazy { StringResourceLoader.mergeDisclaimer }
val Res.string.message_error: StringResource by lazy { StringResourceLoader.messageError }
val Res.string.message_success: StringResource by lazy { StringResourceLoader.messageSuccess }
/**
 * Read by CommonStrings.supportHeader, while SettingsStrings.supportRow uses contact_developers,
 * so the two support texts come from different keys.
 */
val Res.string.message_to_dev: StringResource by lazy { StringResourceLoader.messageToDev }
val Res.string.minus: StringResource by lazy { StringResourceLoader.minus }
val Res.string.month_tab: StringResource by lazy { StringResourceLoader.monthTab }
val Res.string.months_3_tab: StringResource by lazy { StringResourceLoader.months3Tab }
val Res.string.name: StringResource by lazy { StringResourceLoader.name }
val Res.string.navigate_back: StringResource by lazy { StringResourceLoader.navigateBack }
val Res.string.need_to_start_performing: StringResource by lazy { StringResourceLoader.needToStartPerforming }
val Res.string.needs_access_alarms: StringResource by lazy { StringResourceLoader.needsAccessAlarms }
val Res.string.needs_alarms_perm: StringResource by lazy { StringResourceLoader.needsAlarmsPerm }
val Res.string.negative_age: StringResource by lazy { StringResourceLoader.negativeAge }
val Res.string.never: StringResource by lazy { StringResourceLoader.never }
val Res.string.new_habit: StringResource by lazy { StringResourceLoader.newHabit }
val Res.string.no: StringResource by lazy { StringResourceLoader.no }
val Res.string.no_archive_habits: StringResource by lazy { StringResourceLoader.noArchiveHabits }
val Res.string.no_current_habits: StringResource by lazy { StringResourceLoader.noCurrentHabits }
val Res.string.no_habits: StringResource by lazy { StringResourceLoader.noHabits }
val Res.string.no_need_to_mark: StringResource by lazy { StringResourceLoader.noNeedToMark }
val Res.string.no_results: StringResource by lazy { StringResourceLoader.noResults }
/**
 * StringResourceSupplier covers no_statistics through profile_name with typed calls and no cast,
 * the same compile-time checking as the Lookup, Provider and Key runs.
 */
val Res.string.no_statistics: StringResource by lazy { StringResourceSupplier.noStatistics() }
val Res.string.not_completed: StringResource by lazy { StringResourceSupplier.notCompleted() }
/**
 * Read by CommonStrings.fallbackLabel(), a function rather than a Lazy. Each call reads this
 * property, but after the first the supplier is not called again: three calls make one
 * notSpecified() call.
 */
val Res.string.not_specified: StringResource by lazy { StringResourceSupplier.notSpecified() }
val Res.string.not_transfer: StringResource by lazy { StringResourceSupplier.notTransfer() }
val Res.string.number_confirmation: StringResource by lazy { StringResourceSupplier.numberConfirmation() }
/**
 * on_weekdays and on_weekend are separate keys with separate supplier calls and separate Lazy
 * holders.
 */
val Res.string.on_weekdays: StringResource by lazy { StringResourceSupplier.onWeekdays() }
val Res.string.on_weekend: StringResource by lazy { StringResourceSupplier.onWeekend() }
val Res.string.once_every: StringResource by lazy { StringResourceSupplier.onceEvery() }
val Res.string.open: StringResource by lazy { StringResourceSupplier.open() }
val Res.string.or: StringResource by lazy { StringResourceSupplier.or() }
val Res.string.other_day: StringResource by lazy { StringResourceSupplier.otherDay() }
val Res.string.permanently_declined: StringResource by lazy { StringResourceSupplier.permanentlyDeclined() }
val Res.string.permission_required: StringResource by lazy { StringResourceSupplier.permissionRequired() }
val Res.string.personal_data: StringResource by lazy { StringResourceSupplier.personalData() }
val Res.string.phone_already_linked_title: StringResource by lazy { StringResourceSupplier.phoneAlreadyLinkedTitle() }
val Res.string.phone_as_backup: StringResource by lazy { StringResourceSupplier.phoneAsBackup() }
val Res.string.phone_as_backup_login_method: StringResource by lazy { StringResourceSupplier.phoneAsBackupLoginMethod() }
val Res.string.phone_long: StringResource by lazy { StringResourceSupplier.phoneLong() }
val Res.string.phone_merge_result_descr: StringResource by lazy { StringResourceSupplier.phoneMergeResultDescr() }
val Res.string.phone_number: StringResource by lazy { StringResourceSupplier.phoneNumber() }
val Res.string.please_update: StringResource by lazy { StringResourceSupplier.pleaseUpdate() }
val Res.string.plus: StringResource by lazy { StringResourceSupplier.plus() }
val Res.string.press_back: StringResource by lazy { StringResourceSupplier.pressBack() }
val Res.string.press_forward: StringResource by lazy { StringResourceSupplier.pressForward() }
val Res.string.press_to_create: StringResource by lazy { StringResourceSupplier.pressToCreate() }
val Res.string.productivity: StringResource by lazy { StringResourceSupplier.productivity() }
/**
 * Read by CommonStrings.profileHeader. Res.drawable.profile is a different property with a
 * different supplier, so changing one leaves the other as it is.
 */
val Res.string.profile: StringResource by lazy { StringResourceSupplier.profile() }
val Res.string.profile_age: StringResource by lazy { StringResourceSupplier.profileAge() }
val Res.string.profile_image: StringResource by lazy { StringResourceSupplier.profileImage() }
/**
 * Read by ProfileStrings.nameFieldLabel; this is the last key from StringResourceSupplier.
 */
val Res.string.profile_name: StringResource by lazy { StringResourceSupplier.profileName() }
/**
 * ResourceEntrySupplier supplies profile_sex through size_limit_exceeded, with each result cast to
 * StringResource as in the first run.
 */
val Res.string.profile_sex: StringResource by lazy { ResourceEntrySupplier.profileSex() as StringResource }
val Res.string.programs: StringResource by lazy { ResourceEntrySupplier.programs() as StringResource }
val Res.string.question_if_apply_to_current_day: StringResource by lazy { ResourceEntrySupplier.questionIfApplyToCurrentDay() as StringResource }
/**
 * Read by SettingsStrings.feedbackRow, so that row shows this key's text.
 */
val Res.string.rate_app: StringResource by lazy { ResourceEntrySupplier.rateApp() as StringResource }
val Res.string.receive_call: StringResource by lazy { ResourceEntrySupplier.receiveCall() as StringResource }
val Res.string.reminder_by_time: StringResource by lazy { ResourceEntrySupplier.reminderByTime() as StringResource }
val Res.string.repetitions: StringResource by lazy { ResourceEntrySupplier.repetitions() as StringResource }
val Res.string.request_error: StringResource by lazy { ResourceEntrySupplier.requestError() as StringResource }
val Res.string.request_new_code: StringResource by lazy { ResourceEntrySupplier.requestNewCode() as StringResource }
val Res.string.requires_habits: StringResource by lazy { ResourceEntrySupplier.requiresHabits() as StringResource }
val Res.string.reset_icon_selection: StringResource by lazy { ResourceEntrySupplier.resetIconSelection() as StringResource }
val Res.string.resume: StringResource by lazy { ResourceEntrySupplier.resume() as StringResource }
val Res.string.resume_confirmation: StringResource by lazy { ResourceEntrySupplier.resumeConfirmation() as StringResource }
val Res.string.resume_edit_confirmation: StringResource by lazy { ResourceEntrySupplier.resumeEditConfirmation() as StringResource }
val Res.string.return_to_list: StringResource by lazy { ResourceEntrySupplier.returnToList() as StringResource }
/**
 * Read by SettingsStrings.footerText, so the footer shows this key's text.
 */
val Res.string.rights_reserved: StringResource by lazy { ResourceEntrySupplier.rightsReserved() as StringResource }
val Res.string.russian: StringResource by lazy { ResourceEntrySupplier.russian() as StringResource }
val Res.string.save: StringResource by lazy { ResourceEntrySupplier.save() as StringResource }
/**
 * save_for_current_and_next and save_for_next_only are two distinct keys for two choices; each
 * resolves on its own first read.
 */
val Res.string.save_for_current_and_next: StringResource by lazy { ResourceEntrySupplier.saveForCurrentAndNext() as StringResource }
val Res.string.save_for_next_only: StringResource by lazy { ResourceEntrySupplier.saveForNextOnly() as StringResource }
val Res.string.saving_data_error: StringResource by lazy { ResourceEntrySupplier.savingDataError() as StringResource }
val Res.string.select_category: StringResource by lazy { ResourceEntrySupplier.selectCategory() as StringResource }
val Res.string.select_date: StringResource by lazy { ResourceEntrySupplier.selectDate() as StringResource }
val Res.string.selected_lang: StringResource by lazy { ResourceEntrySupplier.selectedLang() as StringResource }
val Res.string.send: StringResource by lazy { ResourceEntrySupplier.send() as StringResource }
val Res.string.sent_code: StringResource by lazy { ResourceEntrySupplier.sentCode() as StringResource }
/**
 * Shared by SettingsStrings.screenTitle and ProfileStrings.preferencesHeader. Whichever holder
 * reads first makes the single settings() call, and the other gets the stored object, so both hold
 * the identical StringResource and a change to this key changes both titles.
 */
val Res.string.settings: StringResource by lazy { ResourceEntrySupplier.settings() as StringResource }
val Res.string.share_app: StringResource by lazy { ResourceEntrySupplier.shareApp() as StringResource }
val Res.string.show_list: StringResource by lazy { ResourceEntrySupplier.showList() as StringResource }
val Res.string.size_limit_exceeded: StringResource by lazy { ResourceEntrySupplier.sizeLimitExceeded() as StringResource }
/**
 * StringResourceFactoryA supplies skipped through will_end_in, with each result cast to
 * StringResource.
 */
val Res.string.skipped: StringResource by lazy { StringResourceFactoryA.skipped() as StringResource }
val Res.string.starting: StringResource by lazy { StringResourceFactoryA.starting() as StringResource }
val Res.string.stats: StringResource by lazy { StringResourceFactoryA.stats() as StringResource }
val Res.string.streak: StringResource by lazy { StringResourceFactoryA.streak() as StringResource }
val Res.string.sync: StringResource by lazy { StringResourceFactoryA.sync() as StringResource }
val Res.string.terms_privacy: StringResource by lazy { StringResourceFactoryA.termsPrivacy() as StringResource }
val Res.string.time: StringResource by lazy { StringResourceFactoryA.time() as StringResource }
/**
 * times_a_day_1 and times_a_day_a are separate keys told apart only by their suffix, each with its
 * own supplier method.
 */
val Res.string.times_a_day_1: StringResource by lazy { StringResourceFactoryA.timesADay1() as StringResource }
val Res.string.times_a_day_a: StringResource by lazy { StringResourceFactoryA.timesADayA() as StringResource }
val Res.string.to_current_week: StringResource by lazy { StringResourceFactoryA.toCurrentWeek() as StringResource }
val Res.string.to_login_or_register: StringResource by lazy { StringResourceFactoryA.toLoginOrRegister() as StringResource }
val Res.string.today: StringResource by lazy { StringResourceFactoryA.today() as StringResource }
val Res.string.too_many_requests: StringResource by lazy { StringResourceFactoryA.tooManyRequests() as StringResource }
val Res.string.transfer: StringResource by lazy { StringResourceFactoryA.transfer() as StringResource }
val Res.string.uncheck: StringResource by lazy { StringResourceFactoryA.uncheck() as StringResource }
val Res.string.uncompleted: StringResource by lazy { StringResourceFactoryA.uncompleted() as StringResource }
val Res.string.understand: StringResource by lazy { StringResourceFactoryA.understand() as StringResource }
/**
 * update_available, update_notifications, update_now, update_ready and updating are five distinct
 * keys; none of them shares a Lazy with another.
 */
val Res.string.update_available: StringResource by lazy { StringResourceFactoryA.updateAvailable() as StringResource }
val Res.string.update_notifications: StringResource by lazy { StringResourceFactoryA.updateNotifications() as StringResource }
val Res.string.update_now: StringResource by lazy { StringResourceFactoryA.updateNow() as StringResource }
val Res.string.update_ready: StringResource by lazy { StringResourceFactoryA.updateReady() as StringResource }
val Res.string.updating: StringResource by lazy { StringResourceFactoryA.updating() as StringResource }
val Res.string.upload_image: StringResource by lazy { StringResourceFactoryA.uploadImage() as StringResource }
/**
 * Read by ProfileStrings.description, which wraps this property in a second Lazy; both resolve
 * only once.
 */
val Res.string.using_for_personalized: StringResource by lazy { StringResourceFactoryA.usingForPersonalized() as StringResource }
val Res.string.vampire_age: StringResource by lazy { StringResourceFactoryA.vampireAge() as StringResource }
val Res.string.week_tab: StringResource by lazy { StringResourceFactoryA.weekTab() as StringResource }
val Res.string.what_it_means: StringResource by lazy { StringResourceFactoryA.whatItMeans() as StringResource }
val Res.string.will_be_created: StringResource by lazy { StringResourceFactoryA.willBeCreated() as StringResource }
val Res.string.will_end: StringResource by lazy { StringResourceFactoryA.willEnd() as StringResource }
val Res.string.will_end_in: StringResource by lazy { StringResourceFactoryA.willEndIn() as StringResource }
/**
 * StringResourceFactoryB supplies the last four string keys, again with a cast.
 */
val Res.string.with_zero_progress: StringResource by lazy { StringResourceFactoryB.withZeroProgress() as StringResource }
val Res.string.yes: StringResource by lazy { StringResourceFactoryB.yes() as StringResource }
val Res.string.yesterday: StringResource by lazy { StringResourceFactoryB.yesterday() as StringResource }
/**
 * This ends the string keys. The array, drawable and font keys follow with the same lazy pattern
 * but a different type in the cast.
 */
val Res.string.your_interval: StringResource by lazy { StringResourceFactoryB.yourInterval() as StringResource }

/**
 * The arrays come from CommonResourceSupplier and are cast to StringArrayResource, so a result of
 * another resource type fails here at first read.
 */
val Res.array.month_names: StringArrayResource by lazy { CommonResourceSupplier.monthNames() as StringArrayResource }
/**
 * month_names and month_names_decl are two separate arrays with separate Lazy holders and separate
 * supplier calls.
 */
val Res.array.month_names_decl: StringArrayResource by lazy { CommonResourceSupplier.monthNamesDecl() as StringArrayResource }
val Res.array.weekdays_short: StringArrayResource by lazy { CommonResourceSupplier.weekdaysShort() as StringArrayResource }

/**
 * The drawables up to the launcher icons also come from CommonResourceSupplier, so that one object
 * serves both arrays and images; whichever is read first initializes it.
 */
val Res.drawable.adaptation_check: DrawableResource by lazy { CommonResourceSupplier.adaptationCheck() as DrawableResource }
val Res.drawable.add_dots: DrawableResource by lazy { CommonResourceSupplier.addDots() as DrawableResource }
val Res.drawable.animated_logo: DrawableResource by lazy { CommonResourceSupplier.animatedLogo() as DrawableResource }
val Res.drawable.arrow_down: DrawableResource by lazy { CommonResourceSupplier.arrowDown() as DrawableResource }
val Res.drawable.arrow_top: DrawableResource by lazy { CommonResourceSupplier.arrowTop() as DrawableResource }
val Res.drawable.back_arrow: DrawableResource by lazy { CommonResourceSupplier.backArrow() as DrawableResource }
val Res.drawable.clip: DrawableResource by lazy { CommonResourceSupplier.clip() as DrawableResource }
val Res.drawable.close_cross: DrawableResource by lazy { CommonResourceSupplier.closeCross() as DrawableResource }
/**
 * completed_checkmark, main_check and adaptation_check are three distinct images, each cast to
 * DrawableResource on its own first read.
 */
val Res.drawable.completed_checkmark: DrawableResource by lazy { CommonResourceSupplier.completedCheckmark() as DrawableResource }
val Res.drawable.confetti: DrawableResource by lazy { CommonResourceSupplier.confetti() as DrawableResource }
val Res.drawable.create_double_check: DrawableResource by lazy { CommonResourceSupplier.createDoubleCheck() as DrawableResource }
val Res.drawable.create_plus: DrawableResource by lazy { CommonResourceSupplier.createPlus() as DrawableResource }
val Res.drawable.default_icon: DrawableResource by lazy { CommonResourceSupplier.defaultIcon() as DrawableResource }
val Res.drawable.delete_icon: DrawableResource by lazy { CommonResourceSupplier.deleteIcon() as DrawableResource }
val Res.drawable.double_arrow: DrawableResource by lazy { CommonResourceSupplier.doubleArrow() as DrawableResource }
val Res.drawable.edit_big: DrawableResource by lazy { CommonResourceSupplier.editBig() as DrawableResource }
val Res.drawable.edit_habit: DrawableResource by lazy { CommonResourceSupplier.editHabit() as DrawableResource }
val Res.drawable.edit_icon: DrawableResource by lazy { CommonResourceSupplier.editIcon() as DrawableResource }
/**
 * empty_completed_image, empty_list_image and empty_statistics_image are three separate
 * empty-state images; each screen must read its own key.
 */
val Res.drawable.empty_completed_image: DrawableResource by lazy { CommonResourceSupplier.emptyCompletedImage() as DrawableResource }
val Res.drawable.empty_list_image: DrawableResource by lazy { CommonResourceSupplier.emptyListImage() as DrawableResource }
val Res.drawable.empty_statistics_image: DrawableResource by lazy { CommonResourceSupplier.emptyStatisticsImage() as DrawableResource }
val Res.drawable.fail_icon: DrawableResource by lazy { CommonResourceSupplier.failIcon() as DrawableResource }
val Res.drawable.forward_arrow: DrawableResource by lazy { CommonResourceSupplier.forwardArrow() as DrawableResource }
val Res.drawable.half_arrow_forward: DrawableResource by lazy { CommonResourceSupplier.halfArrowForward() as DrawableResource }
val Res.drawable.humanitool_logo: DrawableResource by lazy { CommonResourceSupplier.humanitoolLogo() as DrawableResource }
val Res.drawable.humanitool_logo_line: DrawableResource by lazy { CommonResourceSupplier.humanitoolLogoLine() as DrawableResource }
val Res.drawable.humanitool_logo_text: DrawableResource by lazy { CommonResourceSupplier.humanitoolLogoText() as DrawableResource }
/**
 * DrawableResourceSupplier starts with the launcher icons. Here the supplier method names reorder
 * the key's words, so the key, not the method name, is what call sites use.
 */
val Res.drawable.ic_launcher_background: DrawableResource by lazy { DrawableResourceSupplier.launcherBackgroundIcon() as DrawableResource }
val Res.drawable.ic_launcher_foreground: DrawableResource by lazy { DrawableResourceSupplier.launcherForegroundIcon() as DrawableResource }
val Res.drawable.item_forward: DrawableResource by lazy { DrawableResourceSupplier.itemForward() as DrawableResource }
val Res.drawable.library_bottom_icon: DrawableResource by lazy { DrawableResourceSupplier.libraryBottomIcon() as DrawableResource }
val Res.drawable.list_icon: DrawableResource by lazy { DrawableResourceSupplier.listIcon() as DrawableResource }
val Res.drawable.login_email: DrawableResource by lazy { DrawableResourceSupplier.loginEmail() as DrawableResource }
val Res.drawable.login_phone: DrawableResource by lazy { DrawableResourceSupplier.loginPhone() as DrawableResource }
val Res.drawable.logo_for_notification: DrawableResource by lazy { DrawableResourceSupplier.logoForNotification() as DrawableResource }
val Res.drawable.main_check: DrawableResource by lazy { DrawableResourceSupplier.mainCheck() as DrawableResource }
/**
 * Res.drawable.minus is separate from the Res.string.minus text; both can exist because their
 * receivers differ.
 */
val Res.drawable.minus: DrawableResource by lazy { DrawableResourceSupplier.minus() as DrawableResource }
val Res.drawable.navbar_create_plus: DrawableResource by lazy { DrawableResourceSupplier.navbarCreatePlus() as DrawableResource }
val Res.drawable.pencil_icon: DrawableResource by lazy { DrawableResourceSupplier.pencilIcon() as DrawableResource }
/**
 * Res.drawable.plus is separate from the text key of the same name and from plus_time below.
 */
val Res.drawable.plus: DrawableResource by lazy { DrawableResourceSupplier.plus() as DrawableResource }
val Res.drawable.plus_time: DrawableResource by lazy { DrawableResourceSupplier.plusTime() as DrawableResource }
val Res.drawable.profile: DrawableResource by lazy { DrawableResourceSupplier.profile() as DrawableResource }
val Res.drawable.profile_bottom_icon: DrawableResource by lazy { DrawableResourceSupplier.profileBottomIcon() as DrawableResource }
/**
 * Image placeholder key; Res.string.profile_image is a different property with a different
 * supplier.
 */
val Res.drawable.profile_image_placeholder: DrawableResource by lazy { DrawableResourceSupplier.profileImagePlaceholder() as DrawableResource }
val Res.drawable.programs_icon: DrawableResource by lazy { DrawableResourceSupplier.programsIcon() as DrawableResource }
val Res.drawable.reset_icon: DrawableResource by lazy { DrawableResourceSupplier.resetIcon() as DrawableResource }
val Res.drawable.search_icon: DrawableResource by lazy { DrawableResourceSupplier.searchIcon() as DrawableResource }
/**
 * The star keys are near-identical names for different images. star_unchecked_on_detailed and
 * star_checked_on_detail differ in spelling as well as state, and only the exact spelling
 * compiles.
 */
val Res.drawable.star: DrawableResource by lazy { DrawableResourceSupplier.star() as DrawableResource }
val Res.drawable.star_checked_detail: DrawableResource by lazy { DrawableResourceSupplier.starCheckedDetail() as DrawableResource }
val Res.drawable.star_checked_on_detail: DrawableResource by lazy { DrawableResourceSupplier.starCheckedOnDetail() as DrawableResource }
val Res.drawable.star_favorites_checked: DrawableResource by lazy { DrawableResourceSupplier.starFavoritesChecked() as DrawableResource }
val Res.drawable.star_favorites_unchecked: DrawableResource by lazy { DrawableResourceSupplier.starFavoritesUnchecked() as DrawableResource }
val Res.drawable.star_outlined: DrawableResource by lazy { DrawableResourceSupplier.starOutlined() as DrawableResource }
val Res.drawable.star_unchecked_detail: DrawableResource by lazy { DrawableResourceSupplier.starUncheckedDetail() as DrawableResource }
val Res.drawable.star_unchecked_on_detailed: DrawableResource by lazy { DrawableResourceSupplier.starUncheckedOnDetailed() as DrawableResource }
val Res.drawable.stats_bottom_icon: DrawableResource by lazy { DrawableResourceSupplier.statsBottomIcon() as DrawableResource }
/**
 * Last key from DrawableResourceSupplier; the final drawables come from ResourceEntryProvider
 * again.
 */
val Res.drawable.stats_icon: DrawableResource by lazy { DrawableResourceSupplier.statsIcon() as DrawableResource }
/**
 * ResourceEntryProvider again, now cast to DrawableResource. It is the same object used for the
 * first strings, so a string read may already have initialized it.
 */
val Res.drawable.textfield_delete_icon: DrawableResource by lazy { ResourceEntryProvider.TEXTFIELD_DELETE_ICON() as DrawableResource }
val Res.drawable.today_bottom_icon: DrawableResource by lazy { ResourceEntryProvider.TODAY_BOTTOM_ICON() as DrawableResource }
val Res.drawable.transparent_logo: DrawableResource by lazy { ResourceEntryProvider.TRANSPARENT_LOGO() as DrawableResource }
val Res.drawable.uncheck_x: DrawableResource by lazy { ResourceEntryProvider.UNCHECK_X() as DrawableResource }

/**
 * Fonts are cast to FontResource, which Compose resources turns into a Font for a FontFamily; a
 * wrong type fails at first read.
 */
val Res.font.inter: FontResource by lazy { ResourceEntryProvider.FONT_INTER() as FontResource }
/**
 * A separate Lazy from inter, so using one font never builds the other's descriptor.
 */
val Res.font.oswald: FontResource by lazy { ResourceEntryProvider.FONT_OSWALD() as FontResource }
