/*
 * Supplies a composition local for a view-model store owner. It also provides a lookup that
 * prefers the locally provided owner. When the local holds null, it falls back to M_2.f applied to
 * the current view read from the Android composition locals.
 */
package app.ui.lifecycle;

import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.M_2;
import androidx.lifecycle.a0_2;

import composition.ComposeContext;
import composition.DynamicLocal;
import providers.DefaultProvider;

public abstract class ViewModelStoreOwners {
  public static final DynamicLocal viewModelStoreLocal;

  static {
    viewModelStoreLocal = new DynamicLocal(new DefaultProvider(10));
  }

  public static a0_2 rememberViewModelStoreOwner(ComposeContext composer) {
    a0_2 viewModelStoreOwner = (a0_2) composer.consume(viewModelStoreLocal);
    if (viewModelStoreOwner == null) {
      // Each branch opens a group with its own key, so the composer can tell which path ran.
      composer.startGroup(1260197609);
      // Nothing provided locally: fall back to the owner attached to the current view.
      viewModelStoreOwner = M_2.f((View) composer.consume(AndroidCompositionLocals_androidKt.f));
    } else {
      composer.startGroup(1260196493);
    }
    // One endGroup closes whichever group was opened above, keeping start and end balanced.
    composer.endGroup(false);
    return viewModelStoreOwner;
  }
}
