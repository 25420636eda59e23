@file:OptIn(InternalComposeApi::class)

package app.ui.util

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import android.content.Context
import app.habit.iconModel
import app.habit.localizedName
import app.habit3.Icon as HabitIconData
import app.resources.AppDrawables
import app.resources.MoreStrings
import app.ui.compose
import app.ui.indicator.CircularIndicatorLambda
import app.ui.indicator.CircularProgressLambda
import app.ui.indicator.ProgressArcDrawer
import coil3.compose.AsyncImage
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

// ComposeUtils.HabitIcon and ComposeUtils.HabitProgressIcon with the IconActionButton that only the
// second calls, moved out of app/ui/util/ComposeUtils.kt (which stays out, see the README). The
// boxes that the compiler had inlined here (foundation's published-internal Box measure policy and
// the ComposeUiNode setters) and the library composables are composed through the composer bridge;
// material3's LocalColorScheme is internal, so the theme's colours are read through it too.

// The theme's colour scheme, as MaterialTheme gives it at this point of the composition.
private fun Composer.colorScheme(): ColorScheme {
    var scheme: ColorScheme? = null
    compose { scheme = MaterialTheme.colorScheme }
    return scheme!!
}

// Draws a clickable element of fixed size 40f around onClick. The size argument is not
// used for drawing, and the restart lambda captures whatever buttonSize holds at the end.
fun IconActionButton(modifier: Modifier, size: Float, onClick: () -> Unit, composer: Composer, changed: Int) {
    var buttonSize = size
    composer.startRestartGroup(712912619)
    // The size group is forced to 0x30, so size is never compared. Its value is also
    // replaced by 40f below.
    var dirty = (if ((changed and 6) == 0) (if (composer.changed(modifier)) 4 else 2) or changed else changed) or 0x30
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changedInstance(onClick)) 256 else 128)
    }
    // Skip test. 0x93 keeps bit 0 and the low bit of each argument group, so 146 = 2 + 16
    // + 128 means every argument reported its "2, 16, 128" value and bit 0 is clear.
    // composer.skipping must also agree before anything is skipped.
    if ((dirty and 0x93) == 146 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        buttonSize = 40f
        // The content is the close cross of IconActionButton's twin in app/util/UtilsKt.kt.
        composer.compose {
            Surface(
                onClick, modifier.size(buttonSize.dp), shape = CircleShape,
            ) {
                Icon(
                    painterResource(AppDrawables.actionIcon.value), stringResource(MoreStrings.actionDescription.value),
                    tint = MaterialTheme.colorScheme.background
                )
            }
        }
    }
    composer.endRestartGroup()?.updateScope { c, _ -> IconActionButton(modifier, buttonSize, onClick, c, changed or 1) }
}

// Draws a clipped box of size filled with background. It holds either the habit's image or
// a fallback icon, both sized resolvedIconSize.
fun HabitIcon(
    modifier: Modifier,
    habit: HabitIconData?,
    background: Long,
    iconSize: Float,
    size: Float,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    var resolvedIconSize = iconSize
    composer.startRestartGroup(1366459060)
    var dirty = if ((changed and 6) == 0) (if (composer.changed(modifier)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changedInstance(habit)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changed(background)) 256 else 128)
    }
    // Bit 8 of defaults means iconSize was omitted. Its group is then forced to 0xc00, and
    // 48f is used below.
    val iconSizeDefault = defaults and 8
    if (iconSizeDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.changed(iconSize)) 2048 else 1024)
    }
    if (((if ((changed and 0x6000) == 0) dirty or (if (composer.changed(size)) 16384 else 8192) else dirty) and 0x2493) == 9362 &&
        composer.skipping
    ) {
        composer.skipToGroupEnd()
    } else {
        composer.startDefaults()
        if ((changed and 1) != 0 && !composer.defaultsInvalid) {
            composer.skipToGroupEnd()
        } else if (iconSizeDefault != 0) {
            resolvedIconSize = 48f
        }
        composer.endDefaults()
        val context = composer.consume(LocalContext) as Context
        val backgroundModifier = modifier.size(size.dp).clip(CircleShape)
            .background(Color(background.toULong()), RectangleShape)
        composer.compose {
            Box(backgroundModifier, Alignment.Center) {
                val imagePath = habit?.image
                val base = Modifier
                // The image is used only when habit?.image is non-null and not blank; otherwise
                // the G5.e_2.d() icon is drawn.
                if (imagePath != null && !imagePath.isBlank()) {
                    composer.startReplaceGroup(1964878225)
                    val imageModifier = base.size(resolvedIconSize.dp)
                    composer.startReplaceGroup(655565057)
                    val habitChanged = composer.changed(habit)
                    var requestSlot = composer.rememberedValue()
                    // The image request is rebuilt only when habit changes.
                    if (habitChanged || requestSlot === Composer.Empty) {
                        requestSlot = iconModel(context, habit?.image)
                        composer.updateRememberedValue(requestSlot)
                    }
                    composer.endReplaceGroup()
                    AsyncImage(model = requestSlot, contentDescription = habit?.translations?.let { localizedName(it) }, modifier = imageModifier)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(1964663767)
                    val imageModifier = base.size(resolvedIconSize.dp)
                    Image(painterResource(G5.e_2.d()), "", imageModifier)
                    composer.endReplaceGroup()
                }
            }
        }
    }
    composer.endRestartGroup()?.let {
        // This receives resolvedIconSize, so a call that used the default is replayed with
        // 48f.
        it.updateScope(CircularProgressLambda(modifier, habit, background, resolvedIconSize, size, changed, defaults))
    }
}

// Draws the habit icon inside a ring drawn by ProgressArcDrawer. It adds an optional border, a
// percent label when progress is non-null, and an optional IconActionButton.
fun HabitProgressIcon(
    modifier: Modifier,
    habit: HabitIconData?,
    showButton: Boolean,
    showBorder: Boolean,
    background: Long,
    accent: Long,
    progress: Int?,
    size: Float,
    borderWidth: Float,
    onClick: () -> Unit,
    highlightDone: Boolean,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    var withButton = showButton
    var withBorder = showBorder
    var accentColor = accent
    var iconSize = size
    var strokeWidth = borderWidth
    var doneHighlight = highlightDone
    composer.startRestartGroup(1979380768)
    var dirty = (if ((changed and 6) == 0) (if (composer.changed(modifier)) 4 else 2) or changed else changed) or
        (if (composer.changedInstance(habit)) 32 else 16)
    // Meaning of the defaults bits: 4 is showButton (default true), 8 is showBorder
    // (default false), 0x40 is progress (default null) and 0x400 is highlightDone (default
    // false).
    val buttonDefault = defaults and 4
    if (buttonDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changed(showButton)) 256 else 128)
    }
    val borderDefault = defaults and 8
    if (borderDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.changed(showBorder)) 2048 else 1024)
    }
    val withBackground = dirty or (if (composer.changed(background)) 16384 else 8192)
    val progressDefault = defaults and 0x40
    // Bits 0x10000 and 0x6c00000 mark accent, size and borderWidth as fixed, so none of
    // them is compared. The 0x70000 group is cleared again below.
    var dirtyAll = (if (progressDefault != 0) {
        withBackground or 0x190000
    } else {
        0x10000 or withBackground or (if (composer.changed(progress)) 1048576 else 524288)
    }) or 0x6c00000
    if ((changed and 0x30000000) == 0) {
        dirtyAll = dirtyAll or (if (composer.changedInstance(onClick)) 536870912 else 268435456)
    }
    val doneDefault = defaults and 0x400
    val dirtyExtra = if (doneDefault != 0) 6 else if (composer.changed(highlightDone)) 4 else 2
    var resolvedProgress: Int?
    if ((dirtyAll and 0x12492493) == 306783378 && (dirtyExtra and 3) == 2 && composer.skipping) {
        composer.skipToGroupEnd()
        resolvedProgress = progress
    } else {
        composer.startDefaults()
        val resolvedDirty: Int
        if ((changed and 1) != 0 && !composer.defaultsInvalid) {
            composer.skipToGroupEnd()
            resolvedProgress = progress
            resolvedDirty = dirtyAll and 0x70000.inv()
        } else {
            if (buttonDefault != 0) {
                withButton = true
            }
            if (borderDefault != 0) {
                withBorder = false
            }
            // On this path the accent, size and borderWidth arguments are always replaced:
            // accent by a colour derived from onSurfaceVariant, size by 100f and borderWidth by
            // 4f. The restart lambda later captures these replaced values.
            accentColor = composer.colorScheme().onSurfaceVariant.copy(alpha = 0.5f).value.toLong()
            resolvedDirty = dirtyAll and 0x70000.inv()
            resolvedProgress = if (progressDefault != 0) null else progress
            iconSize = 100f
            strokeWidth = 4f
            if (doneDefault != 0) {
                doneHighlight = false
            }
        }
        composer.endDefaults()
        // The alpha of the copy is 0.0f only when progress is exactly 100, and 1.0f
        // otherwise, including when progress is null.
        val trackColor = composer.colorScheme().onSecondary.copy(
            alpha = if (resolvedProgress == null || resolvedProgress != 100) 1.0f else 0.0f
        ).value.toLong()
        val ringColor: Long
        // Taken together, these branches make ringColor equal accentColor whenever
        // doneHighlight is true, and the theme's primary colour otherwise.
        if (resolvedProgress == null || resolvedProgress != 100 || !doneHighlight) {
            if (!doneHighlight) {
                if (resolvedProgress == null || resolvedProgress != 100) {
                    composer.startReplaceGroup(-485570489)
                    ringColor = composer.colorScheme().primary.value.toLong()
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-485571641)
                    ringColor = composer.colorScheme().primary.value.toLong()
                    composer.endReplaceGroup()
                }
            } else {
                composer.startReplaceGroup(-485573300)
                composer.endReplaceGroup()
                ringColor = accentColor
            }
        } else {
            composer.startReplaceGroup(-485574452)
            composer.endReplaceGroup()
            ringColor = accentColor
        }
        composer.startReplaceGroup(-485569682)
        if (!doneHighlight || resolvedProgress == null || resolvedProgress != 100) {
            composer.colorScheme()
        }
        composer.endReplaceGroup()
        val strokePx = with(composer.consume(LocalDensity)) { strokeWidth.dp.toPx() }
        composer.compose {
            Box(modifier, Alignment.TopEnd) {
                val base = Modifier
                val sizeModifier = base.size(iconSize.dp)
                composer.startReplaceGroup(1763099184)
                // (resolvedDirty and 0x380000) == 1048576 holds when composer.changed(progress)
                // returned true. drawRing is also rebuilt when strokePx or either colour changes.
                val drawChanged = ((resolvedDirty and 0x380000) == 1048576) or composer.changed(strokePx) or
                    composer.changed(trackColor) or composer.changed(ringColor)
                var drawSlot = composer.rememberedValue()
                if (drawChanged || drawSlot === Composer.Empty) {
                    drawSlot = ProgressArcDrawer(resolvedProgress, strokePx, trackColor, ringColor)
                    composer.updateRememberedValue(drawSlot)
                }
                val drawRing = drawSlot as ProgressArcDrawer
                composer.endReplaceGroup()
                val ringModifier = sizeModifier.drawWithContent(drawRing)
                    .then(if (withBorder) base.border(strokeWidth.dp, Color(trackColor.toULong()), CircleShape) else base)
                Box(ringModifier, Alignment.Center) {
                    // iconSize 0.0f together with defaults 8 makes HabitIcon use its own 48f default.
                    // In the flags, habit's bits pass through, 6 fixes modifier, background's bits
                    // move from 0xe000 down to 0x380 through shr 6, and 0x6000 fixes size.
                    HabitIcon(
                        base, habit, background, 0.0f, iconSize, composer,
                        (resolvedDirty and 0x70) or 6 or ((resolvedDirty shr 6) and 0x380) or 0x6000, 8
                    )
                    composer.startReplaceGroup(-1064020785)
                    if (resolvedProgress != null) {
                        // Example: progress 75 shows "75%". One padding value is iconSize / 11, which
                        // is about 9.1 for 100f.
                        val percentText = "$resolvedProgress%"
                        val percentStyle = MaterialTheme.typography.titleSmall
                        val percentAlignment = Alignment.BottomCenter
                        Text(
                            percentText,
                            base.align(percentAlignment)
                                .padding(bottom = (iconSize / 11).dp)
                                .padding(start = strokeWidth.dp),
                            style = percentStyle
                        )
                    }
                    composer.endReplaceGroup()
                }
                composer.startReplaceGroup(17409221)
                if (withButton) {
                    // (resolvedDirty shr 21) and 0x380 moves onClick's 0x30000000 group into
                    // IconActionButton's third group. For example, 0x20000000 becomes 256.
                    IconActionButton(
                        base.offset(y = (-8).dp), 0.0f, onClick, composer,
                        ((resolvedDirty shr 21) and 0x380) or 6
                    )
                }
                composer.endReplaceGroup()
            }
        }
    }
    composer.endRestartGroup()?.let {
        it.updateScope(
            CircularIndicatorLambda(
                modifier, habit, withButton, withBorder, background, accentColor, resolvedProgress, iconSize,
                strokeWidth, onClick, doneHighlight, changed, defaults
            )
        )
    }
}
