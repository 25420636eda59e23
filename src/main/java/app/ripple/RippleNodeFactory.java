/*
 * Creates and remembers a ripple indication for an interaction source during composition.
 * rememberRipple takes the color from the factory's own state or from the ripple configuration,
 * and passes color and alpha on as state holders. It finds the enclosing ViewGroup and remembers
 * an AndroidRipple that is rebuilt whenever the source, this factory or that view group changes. A
 * remembered RippleEffect is then launched as an effect keyed by the ripple and the source.
 */
package app.ripple;

import app.runtime.ComposerDefaults;
import app.runtime.ComposerEmpty;
import app.runtime.ComposerHelpers;
import app.runtime.ComposerStateHolder;
import app.runtime.ComposerStateValue;
import app.runtime.Composer;

import app.util.HashCodes;

import app.functions.Function2;

import app.util.ScreenHelpers;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.graphics.ColorValue;

import app.indication.IndicationFactory;
import app.indication.IndicationInstance;

import app.interaction.InteractionSource;

import app.unit.Dp;

public final class RippleNodeFactory implements IndicationFactory {
    public final boolean bounded;
    public final float radius;
    public final ComposerStateHolder color;

    public RippleNodeFactory(boolean bounded, float radius, ComposerStateHolder color) {
        this.bounded = bounded;
        this.radius = radius;
        this.color = color;
    }

    @Override
    public final boolean equals(Object other) {
        if(this != other) {
            // Radius equality goes through Dp.areEqual rather than ==; bounded and color must also
            // match.
            return other instanceof RippleNodeFactory ? this.bounded == ((RippleNodeFactory)other).bounded && Dp.areEqual(this.radius, ((RippleNodeFactory)other).radius) && this.color.equals(((RippleNodeFactory)other).color) : false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds in bounded, then radius, with multiplier 31 and adds the color hash, covering the
        // same fields equals compares.
        return this.color.hashCode() + HashCodes.hashFloat(this.radius, Boolean.hashCode(this.bounded) * 0x1F, 0x1F);
    }

    @Override
    public final IndicationInstance rememberRipple(InteractionSource interactionSource, Composer composer) {
        composer.startGroup(988743187);
        RippleConfiguration rippleConfiguration = (RippleConfiguration)composer.consume(RippleTheme.defaultConfiguration);
        ComposerStateValue colorState = this.color;
        long colorValue;
        // Any held value other than 16 is used as is; 16 makes the configuration supply the color.
        // Each branch opens its own group key, so the composer can tell which one ran.
        if(((ColorValue)colorState.getValue()).value != 16L) {
            composer.startGroup(-303557454);
            composer.endGroup(false);
            colorValue = ((ColorValue)colorState.getValue()).value;
        }
        else {
            composer.startGroup(-303499670);
            colorValue = rippleConfiguration.rippleColor(composer);
            composer.endGroup(false);
        }
        // Color and alpha go to the ripple as state holders, and AndroidRipple reads their current
        // values on each draw.
        ComposerStateHolder colorHolder = ComposerHelpers.rememberUpdatedState(new ColorValue(colorValue), composer);
        ComposerStateHolder alphaHolder = ComposerHelpers.rememberUpdatedState(rippleConfiguration.rippleAlpha(composer), composer);
        composer.startGroup(331259447);
        View view = (View)composer.consume(AndroidCompositionLocals_androidKt.getLocalView());
        ViewGroup viewGroup = ScreenHelpers.findViewGroupAncestor(view);
        // Bitwise | runs all three changed checks every time instead of stopping at the first true
        // one.
        boolean changed = composer.changed(interactionSource) | composer.changed(this) | composer.changed(viewGroup);
        Object remembered = composer.rememberedValue();
        ComposerEmpty empty = ComposerDefaults.EMPTY;
        // EMPTY marks that nothing has been remembered yet, so the first composition always builds
        // a ripple.
        if(changed || remembered == empty) {
            remembered = new AndroidRipple(this.bounded, this.radius, colorHolder, alphaHolder, viewGroup);
            composer.updateRememberedValue(remembered);
        }
        AndroidRipple androidRipple = (AndroidRipple)remembered;
        composer.endGroup(false);
        // The effect is rebuilt when the source changes or a different ripple instance is
        // remembered.
        boolean effectChanged = composer.changed(interactionSource) | composer.changedInstance(androidRipple);
        Object effect = composer.rememberedValue();
        if(effectChanged || effect == empty) {
            effect = new RippleEffect(interactionSource, androidRipple, null);
            composer.updateRememberedValue(effect);
        }
        ComposerHelpers.launchedEffect(androidRipple, interactionSource, (Function2)effect, composer);
        composer.endGroup(false);
        return androidRipple;
    }
}
