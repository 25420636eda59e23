/*
 * Implements one function type whose invoke runs one of sixteen bodies, chosen by the index fixed
 * at construction. Indices 0 to 14 each have their own body, and any other index runs the
 * multipart upload body. Each body casts the argument and the four captured values to the types it
 * expects, so pairing an index with values of the wrong kinds fails with ClassCastException at
 * call time. The bodies cover starting a text input session, building a text context menu,
 * querying completed statistics, registering navigation routes, driving animation frames and
 * scrolls, validating age on focus change, and filling an upload form. Several bodies write
 * results back through captured Ref objects or MutableState, so the caller must keep those same
 * objects to see the effects.
 */
package app.content

import account.FocusEffectResult
import account.validateAge
import app.account.action.AgeError
import app.account.action.ProfileState
import app.account.action.SetAgeErrorMessage
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import animation.Animatable
import animation.AnimationScope
import animation.AnimationState
import animation.InfiniteTransition
import animation.TransitionAnimationState
import animation.durationScale
import animation.updateState
import app.habit.db.HabitEntry
import components.HeaderContent
import composition.ComposableLambda
import contextmenu.ContextMenuScope
import contextmenu.TextSelectionController
import dao.StatisticsDaoImpl
import editor.EditorState
import editor.OptionChanged
import files.FileHelper
import focus.FocusRequester
import focus.FocusState
import gesture.ScrollScope
import gesture.isNearZero
import habitdetail.HabitViewModel
import habitdetail.StepChange
import habitlist.HabitItemContent
import habitlist.ListItemLambda
import habits.HabitOption
import habits.HabitUiState
import io.ktor.client.request.forms.FormBuilder
import io.ktor.http.Headers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lazy.LazyListScope
import list.ListFooter
import logging.Severity
import navhost.composable
import navigation.NavBackStackEntry
import app.navigation.NavController
import navigation.NavDestination
import navigation.NavGraphBuilder
import node.LayoutHandle
import profile.ProfileViewModel
import scroll.ScrollHandler
import selection.MenuAction
import selection.SelectionMenuState
import settings.AboutContent
import settings.FadeTransition
import settings.PersonalDataContent
import settings.ScreenContent
import settings.SlideTransition
import shared.EditCommandHandler
import shared.MenuLabel
import support.HostCallback
import textfield.EmptyEffectResult
import textfield.MenuItemsAvailability
import textfield.ScrollStopCheck
import textfield.TextContextMenuItems
import textfield.TextFieldState
import textinput.ImeOptions
import textinput.TextFieldValue
import textinput.TextInputService
import textinput.TextInputSession

// One function object for several lambdas; [index] selects the body, the four captured values differ per case.
class SwitchLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val index: Int) : (Any?) -> Any? {
  /**
   * The casts to generic types such as State<MenuItemsAvailability> or List<String> are unchecked,
   * because type arguments are erased; element types are only checked when the values are used.
   */
  @Suppress("UNCHECKED_CAST")
  override operator fun invoke(arg: Any?): Any? {
    // The index never changes after construction, so a given instance always runs the same body,
    // and the meaning of first to fourth depends entirely on it.
    return when(index) {
      0 -> {
          val host = first as CallbackHost
          // Replaces any callback already on the host, then hands the host back inside the result
          // object.
          host.callback = HostCallback(second as HostOwner, third as LayoutHandle, fourth as HostConfig, 2)
          HostEffectResult(1, host)
      }
      1 -> {
          val state = first as TextFieldState
          // Without focus no session is started and nothing is changed, but an empty result is
          // still returned so the caller always gets an effect result.
          if(state.hasFocus()) {
              val inputService = second as TextInputService
              val value = third as TextFieldValue
              val processor = state.processor
              val imeOptions = fourth as ImeOptions
              val onValueChange = state.onValueChange
              val onImeActionPerformed = state.onImeActionPerformed
              // The edit command handler must exist before startInput is called, yet the session
              // is only built afterwards, so the handler receives this empty reference and the
              // session is stored into it further down.
              val sessionRef = Ref.ObjectRef<TextInputSession>()
              val onEditCommand = EditCommandHandler(processor, onValueChange, sessionRef, 5)
              val platformService = inputService.platformService
              platformService.startInput(value, imeOptions, onEditCommand, onImeActionPerformed)
              val session = TextInputSession(inputService, platformService)
              // The session is stored in three places, the service, the handler's reference and
              // the field state, and all three hold the same object.
              inputService.currentSession.set(session)
              sessionRef.element = session
              state.inputSession = session
          }
          EmptyEffectResult()
      }
      2 -> {
          val menuScope = arg as ContextMenuScope
          // Availability bits: copy 1, paste 2, cut 4, select all 8, autofill 16
          val flags: Int = (first as State<MenuItemsAvailability>).value.value
          val selectionController = second as TextSelectionController
          // Items are added in a fixed order, cut, copy, paste, select all, then autofill, and
          // each is added only when its bit is set; for example flags 5 (4 plus 1) add only cut
          // and copy.
          val cut = TextContextMenuItems.Cut
          val canCut = (flags and 4) == 4
          val onItemClicked = third as (Any?, Any?) -> Unit
          val menuState = fourth as SelectionMenuState
          if(canCut) {
              menuScope.item(MenuLabel(8, cut), MenuAction(selectionController, onItemClicked, menuState, 0))
          }
          val copy = TextContextMenuItems.Copy
          if((flags and 1) == 1) {
              menuScope.item(MenuLabel(8, copy), MenuAction(selectionController, onItemClicked, menuState, 1))
          }
          val paste = TextContextMenuItems.Paste
          if((flags and 2) == 2) {
              menuScope.item(MenuLabel(8, paste), MenuAction(selectionController, onItemClicked, menuState, 2))
          }
          val selectAll = TextContextMenuItems.SelectAll
          if((flags and 8) == 8) {
              menuScope.item(MenuLabel(8, selectAll), MenuAction(selectionController, onItemClicked, menuState, 3))
          }
          // Autofill is offered only from API level 26 (Android O) upward, even when bit 16 is
          // set.
          if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
              val autofill = TextContextMenuItems.Autofill
              if((flags and 16) == 16) {
                  menuScope.item(MenuLabel(8, autofill), MenuAction(selectionController, onItemClicked, menuState, 4))
              }
          }
          Unit
      }
      3 -> {
          val connection = arg as SQLiteConnection
          val fromDate = first as String
          val toDate = second as String
          val dao = third as StatisticsDaoImpl
          val habitId = fourth as UUID?
          val statement = connection.prepare("SELECT * FROM statistics INNER JOIN habit ON habitId = habit.id\n            WHERE statistics.createDate >= ?\n            AND statistics.createDate <= ?\n            AND statistics.count = statistics.maxCount\n            AND habitId LIKE ?\n            AND habit.`delete` LIKE 0")
          try {
              statement.bindText(1, fromDate)
              statement.bindText(2, toDate)
              val converters = dao.converters
              val _tmp = converters.fromUuid(habitId)
              // When the converter yields null, the third parameter is bound to NULL, and in SQL
              // habitId LIKE NULL is never true, so such a query returns an empty list.
              if(_tmp == null) {
                  statement.bindNull(3)
              } else {
                  statement.bindText(3, _tmp)
              }
              // The column indices are looked up once before the loop and throw if a name is
              // missing from the result, so a change to the tables surfaces here before any row is
              // read.
              val _columnIndexOfId = getColumnIndexOrThrow(statement, "id")
              val _columnIndexOfHabitId = getColumnIndexOrThrow(statement, "habitId")
              val _columnIndexOfCount = getColumnIndexOrThrow(statement, "count")
              val _columnIndexOfMaxCount = getColumnIndexOrThrow(statement, "maxCount")
              val _columnIndexOfCreateDate = getColumnIndexOrThrow(statement, "createDate")
              val _columnIndexOfUpdateDate = getColumnIndexOrThrow(statement, "updateDate")
              val _columnIndexOfUndoneByHand = getColumnIndexOrThrow(statement, "undoneByHand")
              val _columnIndexOfSynced = getColumnIndexOrThrow(statement, "synced")
              val _columnIndexOfStepIndex = getColumnIndexOrThrow(statement, "stepIndex")
              val _result = mutableListOf<HabitEntry>()
              while (statement.step()) {
                  val _item: HabitEntry
                  val _tmpId: UUID
                  // A NULL or unconvertible id stops the whole query with an error, while a NULL
                  // habitId is allowed and kept as null.
                  _tmpId = converters.toUuid(if (statement.isNull(_columnIndexOfId)) null else statement.getText(_columnIndexOfId))
                          ?: error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
                  val _tmpHabitId: UUID?
                  _tmpHabitId = converters.toUuid(if (statement.isNull(_columnIndexOfHabitId)) null else statement.getText(_columnIndexOfHabitId))
                  val _tmpCount: Int
                  _tmpCount = statement.getLong(_columnIndexOfCount).toInt()
                  val _tmpMaxCount: Int
                  _tmpMaxCount = statement.getLong(_columnIndexOfMaxCount).toInt()
                  val _tmpCreateDate: String
                  _tmpCreateDate = statement.getText(_columnIndexOfCreateDate)
                  val _tmpUpdateDate: String?
                  _tmpUpdateDate = if (statement.isNull(_columnIndexOfUpdateDate)) {
                      null
                  } else {
                      statement.getText(_columnIndexOfUpdateDate)
                  }
                  val _tmpUndoneByHand: Boolean
                  val _tmp_1: Int
                  _tmp_1 = statement.getLong(_columnIndexOfUndoneByHand).toInt()
                  // Flags are stored as integers, and any nonzero value reads as true, so 1 and 2
                  // both give true.
                  _tmpUndoneByHand = _tmp_1 != 0
                  val _tmpSynced: Boolean
                  val _tmp_2: Int
                  _tmp_2 = statement.getLong(_columnIndexOfSynced).toInt()
                  _tmpSynced = _tmp_2 != 0
                  val _tmpStepIndex: Int
                  _tmpStepIndex = statement.getLong(_columnIndexOfStepIndex).toInt()
                  _item = HabitEntry(_tmpId,_tmpHabitId,_tmpCount,_tmpMaxCount,_tmpCreateDate,_tmpUpdateDate,_tmpUndoneByHand,_tmpSynced,_tmpStepIndex)
                  _result.add(_item)
              }
              _result
          } finally {
              // The statement is closed in finally, so it is released even when a row fails to
              // convert and the error propagates.
              statement.close()
          }
      }
      4 -> {
          val signInLauncher = arg as NavBackStackEntry
          val isInitializeSearch = first as Ref.BooleanRef
          val navigateToAuth = second as NavController
          val navigateToProfile = third as NavDestination
          val signOut = fourth as Bundle?
          isInitializeSearch.element = true
          // The back stack entry, destination and optional bundle are passed straight through,
          // together with an empty list.
          navigateToAuth.addEntryToBackStack(navigateToProfile, signOut, signInLauncher, emptyList())
          Unit
      }
      5 -> {
          val navGraph = arg as NavGraphBuilder
          val profileViewModel = first as ProfileViewModel
          val onEvent = second as (Any?) -> Unit
          val uiController = third as UiController
          val navController = fourth as NavController
          // Profile content and settings content are built from the same four captured objects in
          // a different order.
          val profileContent = ScreenContent(profileViewModel, onEvent, uiController, navController)
          // The profile route is registered without enter or exit transitions, while the other
          // three routes each get their own pair.
          navGraph.composable("profile_screen", content = ComposableLambda(1139734048, profileContent, true))
          val settingsEnter = SlideTransition(1, 28)
          val settingsExit = SlideTransition(1, 29)
          val settingsContent = ScreenContent(navController, onEvent, uiController, profileViewModel)
          navGraph.composable("settings_screen", enterTransition = settingsEnter, exitTransition = settingsExit,
                  content = ComposableLambda(886535689, settingsContent, true))
          val aboutEnter = FadeTransition(1, 0)
          val aboutExit = FadeTransition(1, 1)
          val aboutContent = AboutContent(navController, 1)
          navGraph.composable("about_screen", enterTransition = aboutEnter, exitTransition = aboutExit,
                  content = ComposableLambda(459265960, aboutContent, true))
          val personalDataEnter = FadeTransition(1, 2)
          val personalDataExit = FadeTransition(1, 3)
          val personalDataContent = PersonalDataContent(uiController, 0, navController)
          navGraph.composable("personal_data_screen", enterTransition = personalDataEnter, exitTransition = personalDataExit,
                  content = ComposableLambda(31996231, personalDataContent, true))
          Unit
      }
      6 -> {
          val step = (arg as Number).toInt()
          (first as CoroutineScope).launch(
                  block = StepChange(second as HabitViewModel, third as UUID?, fourth as (Any?) -> Unit, step, null))
          Unit
      }
      7 -> {
          val scope = arg as LazyListScope
          val habits = first as List<*>
          val onClick = second as (Any?) -> Unit
          val habitState = third as HabitUiState
          val onLongClick = fourth as (Any?) -> Unit
          val size = habits.size
          val contentType = ListItemLambda(0, habits)
          val itemContent = HabitItemContent(habitState, onClick, onLongClick, habits)
          // Items are added without keys, so rows are identified by position; the count comes from
          // the list size read once in this call.
          scope.items(size, null, contentType, ComposableLambda(-632812321, itemContent, true))
          Unit
      }
      8 -> {
          val checked = arg as Boolean
          val editorState = second as EditorState
          val primary = editorState.primary
          val text = primary.value
          (first as (Any?) -> Unit).invoke(OptionChanged(HabitOption(17, primary.name, text,
                  if(text.length > 0) editorState.secondary.label else editorState.primary.label), checked))
          (third as () -> Unit).invoke()
          (fourth as MutableState<Boolean>).value = false
          Unit
      }
      9 -> {
          val scope = arg as LazyListScope
          val title = second as String
          val habits = first as List<*>
          // A header, one item per habit and a footer are added in that order, so the list holds
          // habits.size plus two entries.
          scope.item(content = ComposableLambda(1132524825, HeaderContent(title, 9, habits), true))
          val onClick = third as (Any?) -> Unit
          val onLongClick = fourth as (Any?) -> Unit
          val size = habits.size
          val key = ListItemLambda(1, habits)
          val contentType = ListItemLambda(2, habits)
          val itemContent = HabitItemContent(onClick, onLongClick, title, habits)
          scope.items(size, key, contentType, ComposableLambda(-1091073711, itemContent, true))
          scope.item(content = ListFooter.content)
          Unit
      }
      10 -> {
          val animationScope = arg as AnimationScope
          val onSelect = third as ((Any?) -> Unit)?
          val animatable = first as Animatable
          // The scope's frame values are copied into the animatable's internal state before
          // clamping, so the animatable follows every frame.
          animationScope.updateState(animatable.internalState)
          // For bounds 0 to 100, a frame value of 120 becomes 100, which differs from the frame
          // value, so the clamped branch runs; a value of 60 stays 60 and only the callback runs.
          val newValue = animatable.clampToBounds(animationScope.value)
          // A value outside the bounds is pinned to them and the animation stops
          if(newValue != animationScope.value) {
              animatable.internalState.value = newValue
              (second as AnimationState).value = newValue
              // In the clamped branch the callback runs after the clamped value is stored, so it
              // sees the bound rather than the overshoot.
              onSelect?.invoke(animatable)
              animationScope.cancelAnimation()
              (fourth as Ref.BooleanRef).element = true
          } else {
              onSelect?.invoke(animatable)
          }
          Unit
      }
      11 -> {
          val virtualCursorRawRelative = (arg as Number).toLong()
          val virtualDragOffset = fourth as CoroutineScope
          val fpPerInchProvider = third as Ref.FloatRef
          val motionDispatcher = second as InfiniteTransition
          val currentVirtualRawOptional = (first as MutableState<State<Long>?>).value
          val currentVirtualRaw: Long =
              if(currentVirtualRawOptional != null) {
                  currentVirtualRawOptional.value
              } else {
                  virtualCursorRawRelative
              }
          val anchors = motionDispatcher.animations
          // The clock restarts when no start time is set yet (Long.MIN_VALUE) or when the duration
          // scale has changed since the last frame; every animation is then marked to restart, and
          // the new scale is remembered.
          if(motionDispatcher.startTimeNanos == Long.MIN_VALUE || fpPerInchProvider.element != virtualDragOffset.coroutineContext.durationScale) {
              motionDispatcher.startTimeNanos = virtualCursorRawRelative
              for(i in 0 until anchors.size) {
                  (anchors.content[i] as TransitionAnimationState).startOnTheNextFrame = true
              }
              fpPerInchProvider.element = virtualDragOffset.coroutineContext.durationScale
          }
          // A duration scale of zero jumps every animation to its target
          if(fpPerInchProvider.element == 0f) {
              for(i in 0 until anchors.size) {
                  val anchor = anchors.content[i] as TransitionAnimationState
                  anchor.value = anchor.animation.targetValue
                  anchor.startOnTheNextFrame = true
              }
          } else {
              // Elapsed time is divided by the duration scale, so 1,000,000 ns since the start at
              // scale 2 gives 500,000 ns of animation time.
              val _simulationTime = ((currentVirtualRaw - motionDispatcher.startTimeNanos) / fpPerInchProvider.element).toLong()
              var allSettled = true
              for(i in 0 until anchors.size) {
                  val anchor = anchors.content[i] as TransitionAnimationState
                  if(!anchor.isFinished) {
                      anchor.transition.refreshChildNeeded = false
                      if(anchor.startOnTheNextFrame) {
                          anchor.startOnTheNextFrame = false
                          // An animation that is about to start records the current time as its
                          // offset, so its own elapsed time starts at zero.
                          anchor.playTimeNanosOffset = _simulationTime
                      }
                      val elapsedTime = _simulationTime - anchor.playTimeNanosOffset
                      anchor.value = anchor.animation.getValueFromNanos(elapsedTime)
                      anchor.isFinished = anchor.animation.isFinishedFromNanos(elapsedTime)
                  }
                  // Every animation is checked here, including those already finished before this
                  // frame, so one unfinished animation keeps the transition running.
                  if(!anchor.isFinished) {
                      allSettled = false
                  }
              }
              motionDispatcher.isRunning = !allSettled
          }
          Unit
      }
      12 -> {
          val entry = first as ProfileState
          val onValueChange = second as (Any?) -> Unit
          val isRequestAccount = third as MutableState<Boolean>
          val requestAccountFocused = arg as FocusState
          // Gaining focus sets the flag, and losing focus never clears it here, so it stays true
          // after the first focus.
          if(requestAccountFocused.isFocused) {
              isRequestAccount.value = true
          }
          // Validation runs on every focus change, not only on focus loss, using the captured map
          // of messages.
          val result = validateAge(entry.age, fourth as Map<String, String>)
          val hasError = result.first
          val errorMessage = result.second
          // The error state is always sent, so a valid age clears an earlier error; the message is
          // sent only when there is an error.
          onValueChange.invoke(AgeError(hasError))
          if(hasError) {
              onValueChange.invoke(SetAgeErrorMessage(errorMessage))
          }
          Unit
      }
      13 -> {
          FocusEffectResult(first as ProfileState, second as (Any?) -> Unit, third as FocusRequester, fourth as UiController)
      }
      14 -> {
          val animatedVelocity = arg as AnimationScope
          val currentValue = (animatedVelocity.value as Number).toFloat()
          val velocityState = first as Ref.FloatRef
          // Only the part of the animated value not yet applied is scrolled; with a value of 30
          // and 10 already applied, the delta is 20.
          val rawDelta = currentValue - velocityState.element
          if(!isNearZero(rawDelta)) {
              val damping = second as ScrollHandler
              val desiredAnimatedVelocityProvider = third as ScrollScope
              val smoothedDelta = damping.scrollBy(desiredAnimatedVelocityProvider, rawDelta)
              // Stop when the scroll could not consume the whole delta
              if(!isNearZero(rawDelta - smoothedDelta)) {
                  animatedVelocity.cancelAnimation()
                  return Unit
              }
              velocityState.element += rawDelta
          }
          // The stop check receives the total applied so far and cancels the animation when it
          // returns true.
          if((fourth as ScrollStopCheck).invoke(velocityState.element) as Boolean) {
              animatedVelocity.cancelAnimation()
          }
          Unit
      }
      else -> {
          val formBuilder = arg as FormBuilder
          // The message and email fields are appended before any file, so they come first in the
          // form.
          formBuilder.append("message", first as String)
          formBuilder.append("email", second as String)
          val paths = third as List<String>
          val fileHelper = fourth as FileHelper
          // Each file key uses the index of its path in the list, so when the second of three
          // paths fails the form holds files[0] and files[2].
          paths.forEachIndexed { index, path ->
              val uri = Uri.parse(path)
              val logger = fileHelper.logger
              if(logger.config.minSeverity <= Severity.Debug) {
                  logger.log(Severity.Debug, logger.tag, "Starting fun uriToFile()", null)
              }
              // Copies the content behind the URI into a file in the cache directory
              val file: File? = try {
                  // A null stream, a missing extension or a missing last path segment each give a
                  // null file, and every branch that opened the stream closes it first.
                  val stream = fileHelper.context.contentResolver.openInputStream(uri)
                  if(stream == null) {
                      if(logger.config.minSeverity <= Severity.Error) {
                          logger.log(Severity.Error, logger.tag, "Input stream is null for URI: $uri", null)
                      }
                      null
                  } else {
                      val extension = fileHelper.getFileExtension(uri)
                      if(extension == null) {
                          stream.close()
                          null
                      } else {
                          val lastPathSegment = uri.lastPathSegment
                          if(lastPathSegment == null) {
                              stream.close()
                              null
                          } else {
                              val cacheDir = fileHelper.context.cacheDir
                              // The cached file is named from the last path segment plus the
                              // extension, so a segment photo with extension jpg gives photo.jpg
                              // in the cache directory, replacing any file already there.
                              val created = File(cacheDir, "$lastPathSegment.$extension")
                              // The canonical path must lie inside the cache directory; a segment
                              // such as ../x resolves above it, so the file is rejected and
                              // nothing is written.
                              if(!created.canonicalPath.startsWith(cacheDir.canonicalPath + File.separator)) {
                                  stream.close()
                                  if(logger.config.minSeverity <= Severity.Error) {
                                      logger.log(Severity.Error, logger.tag, "File name outside cache directory for URI: $uri", null)
                                  }
                                  null
                              } else {
                                  if(logger.config.minSeverity <= Severity.Debug) {
                                      logger.log(Severity.Debug, logger.tag, "In fun uriToFile() created file: $created", null)
                                  }
                                  // Both streams are closed by use even when copying fails, and an
                                  // IOException during the copy is caught below and gives a null
                                  // file.
                                  stream.use { input ->
                                      val output = FileOutputStream(created)
                                      output.use { input.copyTo(it) }
                                  }
                                  created
                              }
                          }
                      }
                  }
              } catch(e: IOException) {
                  if(logger.config.minSeverity <= Severity.Error) {
                      logger.log(Severity.Error, logger.tag, "IOException in uriToFile(): ${e.message}", null)
                  }
                  e.printStackTrace()
                  null
              }
              if(file != null) {
                  val key = "files[$index]"
                  // The whole file is read into memory before it is appended; this read is outside
                  // the try, so an IOException here is not caught by this body.
                  val bytes = file.readBytes()
                  formBuilder.append(key, bytes, Headers.build {
                      // The part's Content-Disposition carries only the file name built above.
                      append("Content-Disposition", "filename=${file.name}")
                  })
              } else {
                  // A path whose file could not be created is logged and skipped, and the form
                  // goes on with the remaining paths.
                  if(logger.config.minSeverity <= Severity.Error) {
                      logger.log(Severity.Error, logger.tag, "Failed to process image at path: $path", null)
                  }
              }
          }
          Unit
      }
    }
  }
}
