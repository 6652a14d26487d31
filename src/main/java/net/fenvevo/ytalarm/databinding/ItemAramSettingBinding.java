/*
 * Gives typed access to the six child views of the item_aram_setting layout: a barrier, two text
 * views, a linear layout, a seek bar and a material switch. Callers either inflate the layout
 * through one of the two inflate overloads or pass an existing root to bind, and both routes end
 * in the same checks. bind resolves each id beneath the root in a fixed order and throws on the
 * first one it cannot find, so no half-filled instance is ever returned.
 */
package net.fenvevo.ytalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import net.fenvevo.ytalarm.R;

public final class ItemAramSettingBinding implements ViewBinding {
  /**
   * Exposed only via getRoot. The child views are public because callers read them directly.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final TextView itemAramSetiingDescription;

  @NonNull
  public final LinearLayout itemAramSettingDataLayout;

  @NonNull
  public final TextView itemAramSettingName;

  @NonNull
  public final SeekBar itemAramSettingSeekbar;

  @NonNull
  public final SwitchMaterial itemAramSettingSwitch;

  /**
   * Only bind calls this, once all six views have been found, so each field here is non-null.
   */
  private ItemAramSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier bottomBarrier, @NonNull TextView itemAramSetiingDescription,
      @NonNull LinearLayout itemAramSettingDataLayout, @NonNull TextView itemAramSettingName,
      @NonNull SeekBar itemAramSettingSeekbar, @NonNull SwitchMaterial itemAramSettingSwitch) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.itemAramSetiingDescription = itemAramSetiingDescription;
    this.itemAramSettingDataLayout = itemAramSettingDataLayout;
    this.itemAramSettingName = itemAramSettingName;
    this.itemAramSettingSeekbar = itemAramSettingSeekbar;
    this.itemAramSettingSwitch = itemAramSettingSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAramSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, which leaves the root detached and
    // without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAramSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the call returns the inflated root and not the parent. The
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_aram_setting, parent, false);
    // The root is added by hand after inflating. With attachToParent true a null parent fails here
    // with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAramSettingBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // The lookups run top to bottom. If item_aram_setting_seekbar is missing, four lookups succeed
    // first, id holds R.id.item_aram_setting_seekbar when the break fires, and the switch lookup
    // never runs.
    missingId: {
      id = R.id.bottom_barrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.item_aram_setiing_description;
      TextView itemAramSetiingDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemAramSetiingDescription == null) {
        break missingId;
      }

      id = R.id.item_aram_setting_data_layout;
      LinearLayout itemAramSettingDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemAramSettingDataLayout == null) {
        break missingId;
      }

      id = R.id.item_aram_setting_name;
      TextView itemAramSettingName = ViewBindings.findChildViewById(rootView, id);
      if (itemAramSettingName == null) {
        break missingId;
      }

      id = R.id.item_aram_setting_seekbar;
      SeekBar itemAramSettingSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (itemAramSettingSeekbar == null) {
        break missingId;
      }

      id = R.id.item_aram_setting_switch;
      SwitchMaterial itemAramSettingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (itemAramSettingSwitch == null) {
        break missingId;
      }

      // Reached only when no break fired. The root must really be a ConstraintLayout or this cast
      // fails.
      return new ItemAramSettingBinding((ConstraintLayout) rootView, bottomBarrier,
          itemAramSetiingDescription, itemAramSettingDataLayout, itemAramSettingName,
          itemAramSettingSeekbar, itemAramSettingSwitch);
    }
    // Runs only after a break. The name comes from the app's resources and is appended to the
    // fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
