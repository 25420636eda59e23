/*
 * Composable pieces for screens and sheets: a text-cursor drawing modifier, a navigation host
 * wrapper, a dropdown option list, a profile view, one child of an animated content transition, a
 * conversation input screen, a two-button bottom sheet and a form submit button. Most functions
 * only render the state they receive and pass user actions back through callbacks or event objects
 * such as ProfileEvent, ConversationEvent and FormEvent. The exceptions write shared state
 * directly: navigationContent stores into selectedState, and animatedContentItem updates the
 * transition's size map and its list of visible states. animatedContentItem must be called with a
 * receiver that is an AnimatedVisibilityScopeImpl, because it casts the receiver to read the
 * target size.
 */
package app.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentScopeImpl
import androidx.compose.animation.AnimatedContentTransitionScopeImpl
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.AnimatedVisibilityScopeImpl
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.CursorAnimationState
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalCursorBlinkEnabled
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import app.buttons.SecondaryButton
import app.common.PrimaryButton
import app.common.defaultUrl
import app.common.formatDate
import app.common.toUrl
import app.details.InfoRow
import app.details.ToggleIconButton
import app.generated.resources.Res
import app.generated.resources.bottom_sheet_left_button
import app.generated.resources.bottom_sheet_right_button
import app.generated.resources.button_contact
import app.generated.resources.button_edit
import app.generated.resources.button_share
import app.generated.resources.call_title
import app.generated.resources.count_few
import app.generated.resources.count_one
import app.generated.resources.label_about
import app.generated.resources.label_count
import app.generated.resources.label_date
import app.generated.resources.label_details
import app.generated.resources.not_specified
import app.generated.resources.profile_icon
import app.generated.resources.profile_icon_description
import app.generated.resources.selected_option
import app.generated.resources.submit
import app.input.MessageInput
import app.layout.SectionDivider
import app.media.PhotoGallery
import app.media.ProfileAvatar
import app.menu.DropdownItem
import app.model.ProfileDetails
import app.navigation.NavigationHost
import app.state.conversation.ConversationEvent
import app.state.conversation.ConversationState
import app.state.form.FormEvent
import app.state.form.FormState
import app.state.profile.ProfileEvent
import app.account.action.ProfileState
import app.state.settings.SettingsState
import app.style.AvatarStyle
import app.tags.TagList
import app.util.StatusBanner
import app.util.detailsText
import app.util.imageRequestOf
import app.util.outlined
import app.util.pluralForm
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import java.util.UUID

/** Draws the blinking text cursor while the window and the field are focused and nothing is selected. */
@Composable
internal fun Modifier.cursorContent(
    cursorBrush: SolidColor,
    state: LegacyTextFieldState,
    value: TextFieldValue,
    offsetMapping: OffsetMapping,
): Modifier {
    // The animation state is remembered with the blink setting as its key, so it is rebuilt when
    // that setting changes and an animation never keeps running in the old mode.
    val blinkEnabled = LocalCursorBlinkEnabled.current
    val cursorAnimation = remember(blinkEnabled) { CursorAnimationState(blinkEnabled) }
    // A brush whose colour is Color.Unspecified counts as having no cursor, and this flag feeds
    // the condition below.
    val isBrushSpecified = cursorBrush.value != Color.Unspecified
    // All four conditions must hold, or plain Modifier is returned and nothing is drawn. For
    // example, a selection from 2 to 5 is not collapsed, so no caret is shown while text is
    // highlighted.
    return if (LocalWindowInfo.current.isWindowFocused && state.hasFocus && value.selection.collapsed && isBrushSpecified) {
        // The effect is keyed on the text and the selection, so every edit or caret move restarts
        // the blink from fully visible. This keeps the caret steady while the user types.
        LaunchedEffect(value.annotatedString, value.selection) {
            cursorAnimation.snapToVisibleAndAnimate()
        }
        drawWithContent {
            // The content is drawn first so that the caret line is painted on top of the text.
            drawContent()
            val cursorAlpha = cursorAnimation.cursorAlpha
            // Nothing is drawn during the invisible phase of the blink.
            if (cursorAlpha != 0f) {
                // Selection offsets refer to the original text, while layout positions refer to
                // the displayed text. The mapping converts between them, which matters when a
                // visual transformation inserts or hides characters.
                val transformedOffset = offsetMapping.originalToTransformed(value.selection.start)
                // If there is no layout result yet, an empty rect at the origin is used, so the
                // line has zero length.
                val cursorRect = state.layoutResult?.value?.getCursorRect(transformedOffset)
                    ?: Rect(0f, 0f, 0f, 0f)
                // The caret is a vertical line through the centre of the cursor rect. It is 2 dp
                // wide, converted to pixels with the current density, and faded by the blink
                // alpha.
                drawLine(
                    cursorBrush,
                    cursorRect.topCenter,
                    cursorRect.bottomCenter,
                    strokeWidth = 2.dp.toPx(),
                    alpha = cursorAlpha,
                )
            }
        }
    } else {
        Modifier
    }
}

@Composable
fun AnimatedVisibilityScope.navigationContent(
    navController: NavHostController,
    graph: NavGraph,
    settings: SettingsState,
    selectedState: MutableState<Boolean>,
) {
    // The host receives the settings.isEnabled flag, a callback that stores the Boolean it reports
    // into selectedState, and a back callback that pops the controller's back stack.
    NavigationHost(
        navController,
        graph,
        settings.isEnabled,
        { selectedState.value = it },
        { navController.popBackStack() },
    )
}

@Composable
fun ColumnScope.optionItems(
    options: List<String>,
    labels: List<StringResource>,
    onSelect: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // labels is read by the same index as options, so it needs at least as many entries as
    // options. Otherwise labels[index] throws IndexOutOfBoundsException.
    options.forEachIndexed { index, option ->
        // Divider between items, not above the first one
        if (index > 0) {
            HorizontalDivider(thickness = 1.dp, color = MaterialTheme.colorScheme.onSecondary)
        }
        val label = stringResource(labels[index])
        // An item is marked selected when its label's resolved text equals the resolved text of
        // Res.string.selected_option. The comparison uses display strings, not option values.
        val selected = stringResource(Res.string.selected_option) == stringResource(labels[index])
        // A click reports the raw option string first and only then dismisses, so onSelect runs
        // while the menu is still open.
        DropdownItem(
            text = label,
            selected = selected,
            onClick = {
                onSelect(option)
                onDismiss()
            },
        )
    }
}

@Composable
fun profileContent(
    padding: PaddingValues,
    state: ProfileState,
    onEvent: (ProfileEvent) -> Unit,
    onRemove: (UUID) -> Unit,
    id: UUID,
) {
    // The outer column scrolls vertically and takes only the top inset from padding. The bottom
    // and side values of padding are not applied here.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState(), true)
            .padding(top = padding.calculateTopPadding()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // animateContentSize smooths changes in height, for example when the about row appears or
        // disappears as profile data changes.
        Column(
            modifier = Modifier
                .animateContentSize()
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.onSecondary.copy(alpha = 0.3f), RectangleShape),
        ) {
            // The header row holds the favourite toggle, the avatar and the removal icon. When
            // isOwn is true, an empty 40 dp box takes the icon's place.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp, bottom = 20.dp)
                    .padding(horizontal = 20.dp),
            ) {
                val profile = state.profile
                Box {
                    // This translucent gradient circle, shifted 5 dp down and rotated 3 degrees
                    // behind the button, acts as a soft drop shadow.
                    Box(
                        modifier = Modifier
                            .width(38.dp)
                            .height(40.dp)
                            .align(Alignment.Center)
                            .offset(y = 5.dp)
                            .rotate(3f)
                            .background(
                                Brush.verticalGradient(listOf(Color.Black.copy(alpha = 0.5f), Color.Transparent)),
                                CircleShape,
                            ),
                    )
                    // ToggleFavorite carries the whole current state. With no profile loaded, the
                    // toggle shows as not selected.
                    ToggleIconButton(
                        onClick = { onEvent(ProfileEvent.ToggleFavorite(state)) },
                        modifier = Modifier
                            .align(Alignment.Center)
                            .outlined(2.dp, CircleShape),
                        selected = profile?.isFavorite ?: false,
                    )
                }
                // A null profile passes null for both the avatar and the level.
                ProfileAvatar(
                    Modifier.padding(top = 32.dp),
                    profile?.avatar,
                    false,
                    backgroundColor = MaterialTheme.colorScheme.background,
                    level = profile?.level,
                    style = AvatarStyle.Large,
                    isOwn = state.isOwn,
                )
                // The fixed 40 dp box keeps its space even when the icon is hidden, so the row's
                // content widths are the same for own and other profiles.
                Box(modifier = Modifier.size(40.dp)) {
                    // Only other people's profiles can be removed
                    if (!state.isOwn) {
                        Box(
                            modifier = Modifier
                                .width(38.dp)
                                .height(40.dp)
                                .align(Alignment.Center)
                                .offset(y = 5.dp)
                                .rotate(3f)
                                .background(
                                    Brush.verticalGradient(listOf(Color.Black.copy(alpha = 0.5f), Color.Transparent)),
                                    CircleShape,
                                ),
                        )
                        // The removal callback receives the id parameter of this function, not an
                        // id taken from state.
                        Icon(
                            painter = painterResource(Res.drawable.profile_icon),
                            contentDescription = stringResource(Res.string.profile_icon_description),
                            modifier = Modifier
                                .size(40.dp)
                                .align(Alignment.Center)
                                .outlined(2.dp, CircleShape)
                                .clickable { onRemove(id) },
                            tint = Color.White,
                        )
                    }
                }
            }
            TagList(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 20.dp),
                state.tags,
            )
            val profile = state.profile
            // The gallery is shown only when photoUrl is non-null. The photo URL is converted with
            // toUrl before the image request is built.
            state.photoUrl?.let { photoUrl ->
                val link = if (state.isOwn) {
                    // For an own profile with a photo but no website set, defaultUrl() is used.
                    profile?.website?.url?.let { toUrl(it) } ?: defaultUrl()
                } else {
                    // Other people's profiles always link to defaultUrl(), whatever website their
                    // profile holds.
                    defaultUrl()
                }
                PhotoGallery(imageRequestOf(toUrl(photoUrl)), link, state.photos)
            }
            SectionDivider(Modifier.padding(bottom = 8.dp))
            // isNullOrEmpty is true for a null profile too, so inside this branch profile cannot
            // be null and the !! below cannot throw.
            if (!profile?.about.isNullOrEmpty()) {
                InfoRow(stringResource(Res.string.label_about), profile!!.about)
            }
            InfoRow(
                stringResource(Res.string.label_details),
                detailsText(profile?.details ?: ProfileDetails()),
            )
            // When there is no count, 1 is passed only to choose a word form. The row below then
            // shows the not_specified text and does not use that word.
            val countWord = pluralForm(
                profile?.count ?: 1,
                stringResource(Res.string.count_one),
                stringResource(Res.string.count_few),
                stringResource(Res.string.count_one),
            )
            // For a count of 3, the row reads "3 " followed by whichever of the three strings
            // pluralForm returns for 3.
            InfoRow(stringResource(Res.string.label_count), profile?.count?.let { "$it $countWord" } ?: stringResource(Res.string.not_specified))
            // formatDate is called only when the date is non-null. A missing date shows the
            // not_specified text instead.
            val date = profile?.date?.let { formatDate(it) }
            InfoRow(stringResource(Res.string.label_date), date ?: stringResource(Res.string.not_specified))
            Spacer(Modifier.padding(top = 40.dp))
        }
        // The action buttons sit outside the tinted column, so they are drawn on the page
        // background.
        Column {
            Spacer(Modifier.height(12.dp))
            // For other people's profiles the buttons are Contact then Share. For an own profile
            // they are Share then Edit.
            if (!state.isOwn) {
                SecondaryButton(
                    Modifier
                        .padding(horizontal = 20.dp)
                        .padding(bottom = 8.dp),
                    stringResource(Res.string.button_contact),
                    color = MaterialTheme.colorScheme.onBackground,
                    onClick = { onEvent(ProfileEvent.Contact) },
                )
            }
            // Share gets 8 dp of bottom padding when Edit follows it, and 16 dp when it is the
            // last button.
            SecondaryButton(
                Modifier
                    .padding(horizontal = 20.dp)
                    .padding(bottom = if (state.isOwn) 8.dp else 16.dp),
                stringResource(Res.string.button_share),
                onClick = { onEvent(ProfileEvent.Share) },
            )
            if (state.isOwn) {
                PrimaryButton(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp)
                        .padding(bottom = 16.dp),
                    text = stringResource(Res.string.button_edit),
                    onClick = { onEvent(ProfileEvent.Edit) },
                )
            }
        }
    }
}

/** Content of one target state inside an animated content transition. */
@Composable
internal fun <S> AnimatedVisibilityScope.animatedContentItem(
    currentlyVisible: SnapshotStateList<S>,
    stateForContent: S,
    rootScope: AnimatedContentTransitionScopeImpl<S>,
    content: @Composable AnimatedContentScope.(targetState: S) -> Unit,
) {
    // The effect is keyed on this scope. When this child leaves composition, its state is removed
    // from both the visible list and the size map, so stale entries do not affect later
    // transitions.
    DisposableEffect(this) {
        onDispose {
            currentlyVisible.remove(stateForContent)
            rootScope.targetSizeMap.remove(stateForContent)
        }
    }
    // The size is written on every recomposition, so the root scope always sees this child's
    // current target size. The cast throws ClassCastException if the receiver is any other
    // AnimatedVisibilityScope implementation.
    rootScope.targetSizeMap[stateForContent] = (this as AnimatedVisibilityScopeImpl).targetSize
    // remember has no keys here, so one content scope is kept for this child's whole lifetime.
    val contentScope = remember { AnimatedContentScopeImpl() }
    content(contentScope, stateForContent)
}

@Composable
fun conversationContent(
    padding: PaddingValues,
    state: ConversationState,
    onEvent: (ConversationEvent) -> Unit,
    onNavigate: (String) -> Unit,
    onClose: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .verticalScroll(rememberScrollState(), true),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // LaunchedEffect(Unit) runs once on first composition, so the input is asked for focus
        // when the screen opens and not on every recomposition.
        val focusRequester = remember { FocusRequester() }
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
        // The title appears only when state.type equals "call". In that case the input's top
        // padding drops from 48 dp to 12 dp so it sits closer under the title.
        if (state.type == "call") {
            Text(
                text = stringResource(Res.string.call_title),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 48.dp)
                    .padding(horizontal = 40.dp),
                color = MaterialTheme.colorScheme.onPrimary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium,
            )
        }
        // Leave is sent once, when this content leaves composition, and not on recomposition.
        DisposableEffect(Unit) {
            onDispose { onEvent(ConversationEvent.Leave) }
        }
        val topPadding = if (state.type == "call") 12.dp else 48.dp
        // Send carries onNavigate and onClose so its handler can navigate or close after sending.
        // Action carries the state as it was at this composition.
        MessageInput(
            Modifier.padding(top = topPadding),
            state.text,
            { onEvent(ConversationEvent.TextChanged(it)) },
            state.inputEnabled,
            focusRequester,
            { onEvent(ConversationEvent.Send(onNavigate, onClose)) },
            { onEvent(ConversationEvent.Action(state)) },
            state.attachments,
        )
    }
    // The banner is placed after the scrolling column, outside it, so it does not scroll with the
    // content.
    StatusBanner(state.message)
}

@Composable
fun ColumnScope.bottomSheetContent(
    title: AnnotatedString,
    message: String,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
) {
    // The title and the message are stacked, each with 12 dp of space above it.
    Column(modifier = Modifier.padding(horizontal = 20.dp)) {
        Text(
            text = title,
            modifier = Modifier.padding(top = 12.dp),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.labelMedium,
        )
        Text(
            text = message,
            modifier = Modifier.padding(top = 12.dp),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.labelMedium,
        )
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 24.dp, bottom = 16.dp),
    ) {
        // The left button calls onConfirm and the right button calls onCancel. Each takes half the
        // row through weight(1f), with an 8 dp gap coming from the right button's start padding.
        SecondaryButton(
            Modifier.weight(1f),
            stringResource(Res.string.bottom_sheet_left_button),
            onClick = onConfirm,
        )
        PrimaryButton(
            Modifier
                .weight(1f)
                .padding(start = 8.dp),
            text = stringResource(Res.string.bottom_sheet_right_button),
            onClick = onCancel,
        )
    }
}

@Composable
fun AnimatedVisibilityScope.submitButton(
    state: FormState,
    onEvent: (FormEvent) -> Unit,
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
) {
    // On click, focus is cleared and the keyboard hidden before Submit is sent. If
    // keyboardController is null, only focus is cleared. Submit carries the state captured in this
    // composition.
    PrimaryButton(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .padding(bottom = 20.dp),
        loading = state.isLoading,
        text = stringResource(Res.string.submit),
        onClick = {
            focusManager.clearFocus()
            keyboardController?.hide()
            onEvent(FormEvent.Submit(state))
        },
    )
}
