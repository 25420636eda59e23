package app.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * The accessors of the generated resources, as the screens name them: Res.string.<key>, Res.array,
 * Res.drawable and Res.font. Each resource is built once, by the supplier of this package that holds it.
 */
@Suppress("ClassName")
object Res {
    object string {
        val about: StringResource by lazy { ResourceEntryProvider.ABOUT() as StringResource }
        val about_us: StringResource by lazy { ResourceEntryProvider.ABOUT_US() as StringResource }
        val account: StringResource by lazy { ResourceEntryProvider.ACCOUNT() as StringResource }
        val account_delete_error: StringResource by lazy { ResourceEntryProvider.ACCOUNT_DELETE_ERROR() as StringResource }
        val account_delete_warning: StringResource by lazy { ResourceEntryProvider.ACCOUNT_DELETE_WARNING() as StringResource }
        val achievements: StringResource by lazy { ResourceEntryProvider.ACHIEVEMENTS() as StringResource }
        val active_habits: StringResource by lazy { ResourceEntryProvider.ACTIVE_HABITS() as StringResource }
        val add_icon: StringResource by lazy { ResourceEntryProvider.ADD_ICON() as StringResource }
        val add_time: StringResource by lazy { ResourceEntryProvider.ADD_TIME() as StringResource }
        val add_to_archive: StringResource by lazy { ResourceEntryProvider.ADD_TO_ARCHIVE() as StringResource }
        val add_to_favorites: StringResource by lazy { ResourceEntryProvider.ADD_TO_FAVORITES() as StringResource }
        val after_month: StringResource by lazy { ResourceEntryProvider.AFTER_MONTH() as StringResource }
        val after_year: StringResource by lazy { ResourceEntryProvider.AFTER_YEAR() as StringResource }
        val again_en: StringResource by lazy { ResourceEntryProvider.AGAIN_EN() as StringResource }
        val age_validate_error: StringResource by lazy { ResourceEntryProvider.AGE_VALIDATE_ERROR() as StringResource }
        val all: StringResource by lazy { ResourceEntryProvider.ALL() as StringResource }
        val all_habits: StringResource by lazy { ResourceEntryProvider.ALL_HABITS() as StringResource }
        val all_my_habits: StringResource by lazy { ResourceEntryProvider.ALL_MY_HABITS() as StringResource }
        val app_name: StringResource by lazy { ResourceEntryProvider.APP_NAME() as StringResource }
        val apply: StringResource by lazy { ResourceEntryProvider.APPLY() as StringResource }
        val archive_confirmation: StringResource by lazy { ResourceEntryProvider.ARCHIVE_CONFIRMATION() as StringResource }
        val archive_date: StringResource by lazy { ResourceEntryProvider.ARCHIVE_DATE() as StringResource }
        val archive_habits: StringResource by lazy { ResourceEntryProvider.ARCHIVE_HABITS() as StringResource }
        val archive_info: StringResource by lazy { ResourceEntryProvider.ARCHIVE_INFO() as StringResource }
        val auth_error: StringResource by lazy { StringResourceLookup.authError() }
        val auth_to_save: StringResource by lazy { StringResourceLookup.authToSave() }
        val back_previous: StringResource by lazy { StringResourceLookup.backPrevious() }
        val back_to_top: StringResource by lazy { StringResourceLookup.backToTop() }
        val balance: StringResource by lazy { StringResourceLookup.balance() }
        val before_creating: StringResource by lazy { StringResourceLookup.beforeCreating() }
        val before_creating_en: StringResource by lazy { StringResourceLookup.beforeCreatingEn() }
        val by_providing: StringResource by lazy { StringResourceLookup.byProviding() }
        val by_providing_email: StringResource by lazy { StringResourceLookup.byProvidingEmail() }
        val can_request_new_code: StringResource by lazy { StringResourceLookup.canRequestNewCode() }
        val can_tomorrow: StringResource by lazy { StringResourceLookup.canTomorrow() }
        val cancel_def: StringResource by lazy { StringResourceLookup.cancelDef() }
        val cancel_verb: StringResource by lazy { StringResourceLookup.cancelVerb() }
        val cant_edit_inactive: StringResource by lazy { StringResourceLookup.cantEditInactive() }
        val cant_undone: StringResource by lazy { StringResourceLookup.cantUndone() }
        val certain_days: StringResource by lazy { StringResourceLookup.certainDays() }
        val check_as_completed: StringResource by lazy { StringResourceLookup.checkAsCompleted() }
        val choose_habit: StringResource by lazy { StringResourceLookup.chooseHabit() }
        val choose_icon: StringResource by lazy { StringResourceLookup.chooseIcon() }
        val collapse_list: StringResource by lazy { StringResourceLookup.collapseList() }
        val complete_account_deletion: StringResource by lazy { StringResourceLookup.completeAccountDeletion() }
        val completed: StringResource by lazy { StringResourceLookup.completed() }
        val confirm_delete: StringResource by lazy { StringResourceLookup.confirmDelete() }
        val confirm_merge: StringResource by lazy { StringResourceLookup.confirmMerge() }
        val confirm_pending_habits_merge: StringResource by lazy { StringResourceLookup.confirmPendingHabitsMerge() }
        val contact_developers: StringResource by lazy { StringResourceLookup.contactDevelopers() }
        val continue_text: StringResource by lazy { StringResourceLookup.continueText() }
        val continue_without_login: StringResource by lazy { StringResourceLookup.continueWithoutLogin() }
        val create_date: StringResource by lazy { StringResourceLookup.createDate() }
        val create_habit: StringResource by lazy { StringResourceLookup.createHabit() }
        val create_your_habit: StringResource by lazy { StringResourceProvider.createYourHabit() }
        val creating_habit: StringResource by lazy { StringResourceProvider.creatingHabit() }
        val data_saved: StringResource by lazy { StringResourceProvider.dataSaved() }
        val data_to_transfer: StringResource by lazy { StringResourceProvider.dataToTransfer() }
        val data_transferred_descr: StringResource by lazy { StringResourceProvider.dataTransferredDescr() }
        val data_transferred_title: StringResource by lazy { StringResourceProvider.dataTransferredTitle() }
        val day: StringResource by lazy { StringResourceProvider.day() }
        val day_in_month: StringResource by lazy { StringResourceProvider.dayInMonth() }
        val day_in_week: StringResource by lazy { StringResourceProvider.dayInWeek() }
        val day_short: StringResource by lazy { StringResourceProvider.dayShort() }
        val days: StringResource by lazy { StringResourceProvider.days() }
        val days_ago: StringResource by lazy { StringResourceProvider.daysAgo() }
        val days_declension_a: StringResource by lazy { StringResourceProvider.daysDeclensionA() }
        val days_declention_ei: StringResource by lazy { StringResourceProvider.daysDeclentionEi() }
        val days_in_month_a: StringResource by lazy { StringResourceProvider.daysInMonthA() }
        val days_in_month_ei: StringResource by lazy { StringResourceProvider.daysInMonthEi() }
        val days_in_week_a: StringResource by lazy { StringResourceProvider.daysInWeekA() }
        val days_in_week_ei: StringResource by lazy { StringResourceProvider.daysInWeekEi() }
        val days_of_completion: StringResource by lazy { StringResourceProvider.daysOfCompletion() }
        val delete: StringResource by lazy { StringResourceProvider.delete() }
        val delete_account: StringResource by lazy { StringResourceProvider.deleteAccount() }
        val delete_assurance: StringResource by lazy { StringResourceProvider.deleteAssurance() }
        val delete_habit: StringResource by lazy { StringResourceProvider.deleteHabit() }
        val delete_text: StringResource by lazy { StringResourceProvider.deleteText() }
        val descr: StringResource by lazy { StringResourceProvider.descr() }
        val description: StringResource by lazy { StringResourceProvider.description() }
        val detailed: StringResource by lazy { StringResourceProvider.detailed() }
        val developed_by: StringResource by lazy { StringResourceProvider.developedBy() }
        val developed_by_humanitools: StringResource by lazy { StringResourceProvider.developedByCompany() }
        val edit_habit: StringResource by lazy { StringResourceProvider.editHabit() }
        val editing_habit: StringResource by lazy { StringResourceKey.editingHabit() }
        val email: StringResource by lazy { StringResourceKey.email() }
        val email_already_linked_title: StringResource by lazy { StringResourceKey.emailAlreadyLinkedTitle() }
        val email_as_backup: StringResource by lazy { StringResourceKey.emailAsBackup() }
        val email_as_backup_login_method: StringResource by lazy { StringResourceKey.emailAsBackupLoginMethod() }
        val email_confirmation: StringResource by lazy { StringResourceKey.emailConfirmation() }
        val email_long: StringResource by lazy { StringResourceKey.emailLong() }
        val email_merge_result_descr: StringResource by lazy { StringResourceKey.emailMergeResultDescr() }
        val email_validate_error: StringResource by lazy { StringResourceKey.emailValidateError() }
        val empty_message: StringResource by lazy { StringResourceKey.emptyMessage() }
        val enable: StringResource by lazy { StringResourceKey.enable() }
        val english: StringResource by lazy { StringResourceKey.english() }
        val enter_code: StringResource by lazy { StringResourceKey.enterCode() }
        val enter_correct_code: StringResource by lazy { StringResourceKey.enterCorrectCode() }
        val enter_correct_phone: StringResource by lazy { StringResourceKey.enterCorrectPhone() }
        val enter_correct_sms_code: StringResource by lazy { StringResourceKey.enterCorrectSmsCode() }
        val enter_email: StringResource by lazy { StringResourceKey.enterEmail() }
        val enter_incoming_call_digits: StringResource by lazy { StringResourceKey.enterIncomingCallDigits() }
        val enter_it: StringResource by lazy { StringResourceKey.enterIt() }
        val enter_name: StringResource by lazy { StringResourceKey.enterName() }
        val enter_phone: StringResource by lazy { StringResourceKey.enterPhone() }
        val enter_sms_code: StringResource by lazy { StringResourceKey.enterSmsCode() }
        val every: StringResource by lazy { StringResourceKey.every() }
        val every_day: StringResource by lazy { StringResourceKey.everyDay() }
        val every_decl: StringResource by lazy { StringResourceKey.everyDecl() }
        val feedback_email: StringResource by lazy { StringResourceKey.feedbackEmail() }
        val female: StringResource by lazy { StringResourceKey.female() }
        val filter: StringResource by lazy { StringResourceKey.filter() }
        val find_habit: StringResource by lazy { StringResourceKey.findHabit() }
        val find_icon: StringResource by lazy { StringResourceKey.findIcon() }
        val for_current_habit: StringResource by lazy { StringResourceProvider2.forCurrentHabit() as StringResource }
        val formed_habits: StringResource by lazy { StringResourceProvider2.formedHabits() as StringResource }
        val freq: StringResource by lazy { StringResourceProvider2.freq() as StringResource }
        val frequency: StringResource by lazy { StringResourceProvider2.frequency() as StringResource }
        val go_to_profile: StringResource by lazy { StringResourceProvider2.goToProfile() as StringResource }
        val go_to_update: StringResource by lazy { StringResourceProvider2.goToUpdate() as StringResource }
        val grant_permission: StringResource by lazy { StringResourceProvider2.grantPermission() as StringResource }
        val great: StringResource by lazy { StringResourceProvider2.great() as StringResource }
        val great_super: StringResource by lazy { StringResourceProvider2.greatSuper() as StringResource }
        val habit: StringResource by lazy { StringResourceProvider2.habit() as StringResource }
        val habit_category: StringResource by lazy { StringResourceProvider2.habitCategory() as StringResource }
        val habit_decl_i: StringResource by lazy { StringResourceProvider2.habitDeclI() as StringResource }
        val habit_ended: StringResource by lazy { StringResourceProvider2.habitEnded() as StringResource }
        val habit_formed: StringResource by lazy { StringResourceProvider2.habitFormed() as StringResource }
        val habit_reminders: StringResource by lazy { StringResourceProvider2.habitReminders() as StringResource }
        val habits_decl_ek: StringResource by lazy { StringResourceProvider2.habitsDeclEk() as StringResource }
        val habits_done: StringResource by lazy { StringResourceProvider2.habitsDone() as StringResource }
        val habits_for_day: StringResource by lazy { StringResourceProvider2.habitsForDay() as StringResource }
        val habits_for_month: StringResource by lazy { StringResourceProvider2.habitsForMonth() as StringResource }
        val habits_sync: StringResource by lazy { StringResourceProvider2.habitsSync() as StringResource }
        val hide_attention: StringResource by lazy { StringResourceProvider2.hideAttention() as StringResource }
        val humanitool: StringResource by lazy { StringResourceProvider2.humanitool() as StringResource }
        val i_want: StringResource by lazy { StringResourceProvider2.iWant() as StringResource }
        val important_habit: StringResource by lazy { StringResourceProvider2.importantHabit() as StringResource }
        val interval: StringResource by lazy { StringResourceProvider2.interval() as StringResource }
        val language: StringResource by lazy { StringResourceProvider2.language() as StringResource }
        val license_agreement: StringResource by lazy { StringResourceProvider2.licenseAgreement() as StringResource }
        val linked_to_account_descr: StringResource by lazy { StringResourceProvider2.linkedToAccountDescr() as StringResource }
        val linked_to_account_title: StringResource by lazy { StringResourceProvider2.linkedToAccountTitle() as StringResource }
        val login: StringResource by lazy { StringResourceProvider2.login() as StringResource }
        val login_by_email: StringResource by lazy { StringResourceLoader.loginByEmail }
        val login_by_phone: StringResource by lazy { StringResourceLoader.loginByPhone }
        val login_personal_data: StringResource by lazy { StringResourceLoader.loginPersonalData }
        val logout: StringResource by lazy { StringResourceLoader.logout }
        val male: StringResource by lazy { StringResourceLoader.male }
        val marked_automatically: StringResource by lazy { StringResourceLoader.markedAutomatically }
        val merge: StringResource by lazy { StringResourceLoader.merge }
        val merge_accounts_descr_1: StringResource by lazy { StringResourceLoader.mergeAccountsDescr1 }
        val merge_accounts_descr_2: StringResource by lazy { StringResourceLoader.mergeAccountsDescr2 }
        val merge_disclaimer: StringResource by lazy { StringResourceLoader.mergeDisclaimer }
        val message_error: StringResource by lazy { StringResourceLoader.messageError }
        val message_success: StringResource by lazy { StringResourceLoader.messageSuccess }
        val message_to_dev: StringResource by lazy { StringResourceLoader.messageToDev }
        val minus: StringResource by lazy { StringResourceLoader.minus }
        val month_tab: StringResource by lazy { StringResourceLoader.monthTab }
        val months_3_tab: StringResource by lazy { StringResourceLoader.months3Tab }
        val name: StringResource by lazy { StringResourceLoader.name }
        val navigate_back: StringResource by lazy { StringResourceLoader.navigateBack }
        val need_to_start_performing: StringResource by lazy { StringResourceLoader.needToStartPerforming }
        val needs_access_alarms: StringResource by lazy { StringResourceLoader.needsAccessAlarms }
        val needs_alarms_perm: StringResource by lazy { StringResourceLoader.needsAlarmsPerm }
        val negative_age: StringResource by lazy { StringResourceLoader.negativeAge }
        val never: StringResource by lazy { StringResourceLoader.never }
        val new_habit: StringResource by lazy { StringResourceLoader.newHabit }
        val no: StringResource by lazy { StringResourceLoader.no }
        val no_archive_habits: StringResource by lazy { StringResourceLoader.noArchiveHabits }
        val no_current_habits: StringResource by lazy { StringResourceLoader.noCurrentHabits }
        val no_habits: StringResource by lazy { StringResourceLoader.noHabits }
        val no_need_to_mark: StringResource by lazy { StringResourceLoader.noNeedToMark }
        val no_results: StringResource by lazy { StringResourceLoader.noResults }
        val no_statistics: StringResource by lazy { StringResourceSupplier.noStatistics() }
        val not_completed: StringResource by lazy { StringResourceSupplier.notCompleted() }
        val not_specified: StringResource by lazy { StringResourceSupplier.notSpecified() }
        val not_transfer: StringResource by lazy { StringResourceSupplier.notTransfer() }
        val number_confirmation: StringResource by lazy { StringResourceSupplier.numberConfirmation() }
        val on_weekdays: StringResource by lazy { StringResourceSupplier.onWeekdays() }
        val on_weekend: StringResource by lazy { StringResourceSupplier.onWeekend() }
        val once_every: StringResource by lazy { StringResourceSupplier.onceEvery() }
        val open: StringResource by lazy { StringResourceSupplier.open() }
        val or: StringResource by lazy { StringResourceSupplier.or() }
        val other_day: StringResource by lazy { StringResourceSupplier.otherDay() }
        val permanently_declined: StringResource by lazy { StringResourceSupplier.permanentlyDeclined() }
        val permission_required: StringResource by lazy { StringResourceSupplier.permissionRequired() }
        val personal_data: StringResource by lazy { StringResourceSupplier.personalData() }
        val phone_already_linked_title: StringResource by lazy { StringResourceSupplier.phoneAlreadyLinkedTitle() }
        val phone_as_backup: StringResource by lazy { StringResourceSupplier.phoneAsBackup() }
        val phone_as_backup_login_method: StringResource by lazy { StringResourceSupplier.phoneAsBackupLoginMethod() }
        val phone_long: StringResource by lazy { StringResourceSupplier.phoneLong() }
        val phone_merge_result_descr: StringResource by lazy { StringResourceSupplier.phoneMergeResultDescr() }
        val phone_number: StringResource by lazy { StringResourceSupplier.phoneNumber() }
        val please_update: StringResource by lazy { StringResourceSupplier.pleaseUpdate() }
        val plus: StringResource by lazy { StringResourceSupplier.plus() }
        val press_back: StringResource by lazy { StringResourceSupplier.pressBack() }
        val press_forward: StringResource by lazy { StringResourceSupplier.pressForward() }
        val press_to_create: StringResource by lazy { StringResourceSupplier.pressToCreate() }
        val productivity: StringResource by lazy { StringResourceSupplier.productivity() }
        val profile: StringResource by lazy { StringResourceSupplier.profile() }
        val profile_age: StringResource by lazy { StringResourceSupplier.profileAge() }
        val profile_image: StringResource by lazy { StringResourceSupplier.profileImage() }
        val profile_name: StringResource by lazy { StringResourceSupplier.profileName() }
        val profile_sex: StringResource by lazy { ResourceEntrySupplier.profileSex() as StringResource }
        val programs: StringResource by lazy { ResourceEntrySupplier.programs() as StringResource }
        val question_if_apply_to_current_day: StringResource by lazy { ResourceEntrySupplier.questionIfApplyToCurrentDay() as StringResource }
        val rate_app: StringResource by lazy { ResourceEntrySupplier.rateApp() as StringResource }
        val receive_call: StringResource by lazy { ResourceEntrySupplier.receiveCall() as StringResource }
        val reminder_by_time: StringResource by lazy { ResourceEntrySupplier.reminderByTime() as StringResource }
        val repetitions: StringResource by lazy { ResourceEntrySupplier.repetitions() as StringResource }
        val request_error: StringResource by lazy { ResourceEntrySupplier.requestError() as StringResource }
        val request_new_code: StringResource by lazy { ResourceEntrySupplier.requestNewCode() as StringResource }
        val requires_habits: StringResource by lazy { ResourceEntrySupplier.requiresHabits() as StringResource }
        val reset_icon_selection: StringResource by lazy { ResourceEntrySupplier.resetIconSelection() as StringResource }
        val resume: StringResource by lazy { ResourceEntrySupplier.resume() as StringResource }
        val resume_confirmation: StringResource by lazy { ResourceEntrySupplier.resumeConfirmation() as StringResource }
        val resume_edit_confirmation: StringResource by lazy { ResourceEntrySupplier.resumeEditConfirmation() as StringResource }
        val return_to_list: StringResource by lazy { ResourceEntrySupplier.returnToList() as StringResource }
        val rights_reserved: StringResource by lazy { ResourceEntrySupplier.rightsReserved() as StringResource }
        val russian: StringResource by lazy { ResourceEntrySupplier.russian() as StringResource }
        val save: StringResource by lazy { ResourceEntrySupplier.save() as StringResource }
        val save_for_current_and_next: StringResource by lazy { ResourceEntrySupplier.saveForCurrentAndNext() as StringResource }
        val save_for_next_only: StringResource by lazy { ResourceEntrySupplier.saveForNextOnly() as StringResource }
        val saving_data_error: StringResource by lazy { ResourceEntrySupplier.savingDataError() as StringResource }
        val select_category: StringResource by lazy { ResourceEntrySupplier.selectCategory() as StringResource }
        val select_date: StringResource by lazy { ResourceEntrySupplier.selectDate() as StringResource }
        val selected_lang: StringResource by lazy { ResourceEntrySupplier.selectedLang() as StringResource }
        val send: StringResource by lazy { ResourceEntrySupplier.send() as StringResource }
        val sent_code: StringResource by lazy { ResourceEntrySupplier.sentCode() as StringResource }
        val settings: StringResource by lazy { ResourceEntrySupplier.settings() as StringResource }
        val share_app: StringResource by lazy { ResourceEntrySupplier.shareApp() as StringResource }
        val show_list: StringResource by lazy { ResourceEntrySupplier.showList() as StringResource }
        val size_limit_exceeded: StringResource by lazy { ResourceEntrySupplier.sizeLimitExceeded() as StringResource }
        val skipped: StringResource by lazy { StringResourceFactoryA.skipped() as StringResource }
        val starting: StringResource by lazy { StringResourceFactoryA.starting() as StringResource }
        val stats: StringResource by lazy { StringResourceFactoryA.stats() as StringResource }
        val streak: StringResource by lazy { StringResourceFactoryA.streak() as StringResource }
        val sync: StringResource by lazy { StringResourceFactoryA.sync() as StringResource }
        val terms_privacy: StringResource by lazy { StringResourceFactoryA.termsPrivacy() as StringResource }
        val time: StringResource by lazy { StringResourceFactoryA.time() as StringResource }
        val times_a_day_1: StringResource by lazy { StringResourceFactoryA.timesADay1() as StringResource }
        val times_a_day_a: StringResource by lazy { StringResourceFactoryA.timesADayA() as StringResource }
        val to_current_week: StringResource by lazy { StringResourceFactoryA.toCurrentWeek() as StringResource }
        val to_login_or_register: StringResource by lazy { StringResourceFactoryA.toLoginOrRegister() as StringResource }
        val today: StringResource by lazy { StringResourceFactoryA.today() as StringResource }
        val too_many_requests: StringResource by lazy { StringResourceFactoryA.tooManyRequests() as StringResource }
        val transfer: StringResource by lazy { StringResourceFactoryA.transfer() as StringResource }
        val uncheck: StringResource by lazy { StringResourceFactoryA.uncheck() as StringResource }
        val uncompleted: StringResource by lazy { StringResourceFactoryA.uncompleted() as StringResource }
        val understand: StringResource by lazy { StringResourceFactoryA.understand() as StringResource }
        val update_available: StringResource by lazy { StringResourceFactoryA.updateAvailable() as StringResource }
        val update_notifications: StringResource by lazy { StringResourceFactoryA.updateNotifications() as StringResource }
        val update_now: StringResource by lazy { StringResourceFactoryA.updateNow() as StringResource }
        val update_ready: StringResource by lazy { StringResourceFactoryA.updateReady() as StringResource }
        val updating: StringResource by lazy { StringResourceFactoryA.updating() as StringResource }
        val upload_image: StringResource by lazy { StringResourceFactoryA.uploadImage() as StringResource }
        val using_for_personalized: StringResource by lazy { StringResourceFactoryA.usingForPersonalized() as StringResource }
        val vampire_age: StringResource by lazy { StringResourceFactoryA.vampireAge() as StringResource }
        val week_tab: StringResource by lazy { StringResourceFactoryA.weekTab() as StringResource }
        val what_it_means: StringResource by lazy { StringResourceFactoryA.whatItMeans() as StringResource }
        val will_be_created: StringResource by lazy { StringResourceFactoryA.willBeCreated() as StringResource }
        val will_end: StringResource by lazy { StringResourceFactoryA.willEnd() as StringResource }
        val will_end_in: StringResource by lazy { StringResourceFactoryA.willEndIn() as StringResource }
        val with_zero_progress: StringResource by lazy { StringResourceFactoryB.withZeroProgress() as StringResource }
        val yes: StringResource by lazy { StringResourceFactoryB.yes() as StringResource }
        val yesterday: StringResource by lazy { StringResourceFactoryB.yesterday() as StringResource }
        val your_interval: StringResource by lazy { StringResourceFactoryB.yourInterval() as StringResource }
    }
    object array {
        val month_names: StringArrayResource by lazy { CommonResourceSupplier.monthNames() as StringArrayResource }
        val month_names_decl: StringArrayResource by lazy { CommonResourceSupplier.monthNamesDecl() as StringArrayResource }
        val weekdays_short: StringArrayResource by lazy { CommonResourceSupplier.weekdaysShort() as StringArrayResource }
    }
    object drawable {
        val adaptation_check: DrawableResource by lazy { CommonResourceSupplier.adaptationCheck() as DrawableResource }
        val add_dots: DrawableResource by lazy { CommonResourceSupplier.addDots() as DrawableResource }
        val animated_logo: DrawableResource by lazy { CommonResourceSupplier.animatedLogo() as DrawableResource }
        val arrow_down: DrawableResource by lazy { CommonResourceSupplier.arrowDown() as DrawableResource }
        val arrow_top: DrawableResource by lazy { CommonResourceSupplier.arrowTop() as DrawableResource }
        val back_arrow: DrawableResource by lazy { CommonResourceSupplier.backArrow() as DrawableResource }
        val clip: DrawableResource by lazy { CommonResourceSupplier.clip() as DrawableResource }
        val close_cross: DrawableResource by lazy { CommonResourceSupplier.closeCross() as DrawableResource }
        val completed_checkmark: DrawableResource by lazy { CommonResourceSupplier.completedCheckmark() as DrawableResource }
        val confetti: DrawableResource by lazy { CommonResourceSupplier.confetti() as DrawableResource }
        val create_double_check: DrawableResource by lazy { CommonResourceSupplier.createDoubleCheck() as DrawableResource }
        val create_plus: DrawableResource by lazy { CommonResourceSupplier.createPlus() as DrawableResource }
        val default_icon: DrawableResource by lazy { CommonResourceSupplier.defaultIcon() as DrawableResource }
        val delete_icon: DrawableResource by lazy { CommonResourceSupplier.deleteIcon() as DrawableResource }
        val double_arrow: DrawableResource by lazy { CommonResourceSupplier.doubleArrow() as DrawableResource }
        val edit_big: DrawableResource by lazy { CommonResourceSupplier.editBig() as DrawableResource }
        val edit_habit: DrawableResource by lazy { CommonResourceSupplier.editHabit() as DrawableResource }
        val edit_icon: DrawableResource by lazy { CommonResourceSupplier.editIcon() as DrawableResource }
        val empty_completed_image: DrawableResource by lazy { CommonResourceSupplier.emptyCompletedImage() as DrawableResource }
        val empty_list_image: DrawableResource by lazy { CommonResourceSupplier.emptyListImage() as DrawableResource }
        val empty_statistics_image: DrawableResource by lazy { CommonResourceSupplier.emptyStatisticsImage() as DrawableResource }
        val fail_icon: DrawableResource by lazy { CommonResourceSupplier.failIcon() as DrawableResource }
        val forward_arrow: DrawableResource by lazy { CommonResourceSupplier.forwardArrow() as DrawableResource }
        val half_arrow_forward: DrawableResource by lazy { CommonResourceSupplier.halfArrowForward() as DrawableResource }
        val humanitool_logo: DrawableResource by lazy { CommonResourceSupplier.humanitoolLogo() as DrawableResource }
        val humanitool_logo_line: DrawableResource by lazy { CommonResourceSupplier.humanitoolLogoLine() as DrawableResource }
        val humanitool_logo_text: DrawableResource by lazy { CommonResourceSupplier.humanitoolLogoText() as DrawableResource }
        val ic_launcher_background: DrawableResource by lazy { DrawableResourceSupplier.launcherBackgroundIcon() as DrawableResource }
        val ic_launcher_foreground: DrawableResource by lazy { DrawableResourceSupplier.launcherForegroundIcon() as DrawableResource }
        val item_forward: DrawableResource by lazy { DrawableResourceSupplier.itemForward() as DrawableResource }
        val library_bottom_icon: DrawableResource by lazy { DrawableResourceSupplier.libraryBottomIcon() as DrawableResource }
        val list_icon: DrawableResource by lazy { DrawableResourceSupplier.listIcon() as DrawableResource }
        val login_email: DrawableResource by lazy { DrawableResourceSupplier.loginEmail() as DrawableResource }
        val login_phone: DrawableResource by lazy { DrawableResourceSupplier.loginPhone() as DrawableResource }
        val logo_for_notification: DrawableResource by lazy { DrawableResourceSupplier.logoForNotification() as DrawableResource }
        val main_check: DrawableResource by lazy { DrawableResourceSupplier.mainCheck() as DrawableResource }
        val minus: DrawableResource by lazy { DrawableResourceSupplier.minus() as DrawableResource }
        val navbar_create_plus: DrawableResource by lazy { DrawableResourceSupplier.navbarCreatePlus() as DrawableResource }
        val pencil_icon: DrawableResource by lazy { DrawableResourceSupplier.pencilIcon() as DrawableResource }
        val plus: DrawableResource by lazy { DrawableResourceSupplier.plus() as DrawableResource }
        val plus_time: DrawableResource by lazy { DrawableResourceSupplier.plusTime() as DrawableResource }
        val profile: DrawableResource by lazy { DrawableResourceSupplier.profile() as DrawableResource }
        val profile_bottom_icon: DrawableResource by lazy { DrawableResourceSupplier.profileBottomIcon() as DrawableResource }
        val profile_image_placeholder: DrawableResource by lazy { DrawableResourceSupplier.profileImagePlaceholder() as DrawableResource }
        val programs_icon: DrawableResource by lazy { DrawableResourceSupplier.programsIcon() as DrawableResource }
        val reset_icon: DrawableResource by lazy { DrawableResourceSupplier.resetIcon() as DrawableResource }
        val search_icon: DrawableResource by lazy { DrawableResourceSupplier.searchIcon() as DrawableResource }
        val star: DrawableResource by lazy { DrawableResourceSupplier.star() as DrawableResource }
        val star_checked_detail: DrawableResource by lazy { DrawableResourceSupplier.starCheckedDetail() as DrawableResource }
        val star_checked_on_detail: DrawableResource by lazy { DrawableResourceSupplier.starCheckedOnDetail() as DrawableResource }
        val star_favorites_checked: DrawableResource by lazy { DrawableResourceSupplier.starFavoritesChecked() as DrawableResource }
        val star_favorites_unchecked: DrawableResource by lazy { DrawableResourceSupplier.starFavoritesUnchecked() as DrawableResource }
        val star_outlined: DrawableResource by lazy { DrawableResourceSupplier.starOutlined() as DrawableResource }
        val star_unchecked_detail: DrawableResource by lazy { DrawableResourceSupplier.starUncheckedDetail() as DrawableResource }
        val star_unchecked_on_detailed: DrawableResource by lazy { DrawableResourceSupplier.starUncheckedOnDetailed() as DrawableResource }
        val stats_bottom_icon: DrawableResource by lazy { DrawableResourceSupplier.statsBottomIcon() as DrawableResource }
        val stats_icon: DrawableResource by lazy { DrawableResourceSupplier.statsIcon() as DrawableResource }
        val textfield_delete_icon: DrawableResource by lazy { ResourceEntryProvider.TEXTFIELD_DELETE_ICON() as DrawableResource }
        val today_bottom_icon: DrawableResource by lazy { ResourceEntryProvider.TODAY_BOTTOM_ICON() as DrawableResource }
        val transparent_logo: DrawableResource by lazy { ResourceEntryProvider.TRANSPARENT_LOGO() as DrawableResource }
        val uncheck_x: DrawableResource by lazy { ResourceEntryProvider.UNCHECK_X() as DrawableResource }
    }
    object font {
        val inter: FontResource by lazy { ResourceEntryProvider.FONT_INTER() as FontResource }
        val oswald: FontResource by lazy { ResourceEntryProvider.FONT_OSWALD() as FontResource }
    }
}
