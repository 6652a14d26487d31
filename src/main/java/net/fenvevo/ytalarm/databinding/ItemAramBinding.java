/*
 * Holds typed references to the views of the item_aram layout, so callers do not need to look each
 * one up by id. Both inflate overloads end in bind, which fetches seven child views in a fixed
 * order and stops at the first one that is absent. Because of that, any instance that gets built
 * has every field set. The layout root is cast to ConstraintLayout and returned by getRoot, and
 * the other views are public final fields that are fixed once the constructor runs.
 */
package net.fenvevo.ytalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.fenvevo.ytalarm.R;

public final class ItemAramBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which is what the ViewBinding contract asks for.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final TextView itemAramPlaylistName;

  @NonNull
  public final SwitchCompat itemAramSwitch;

  @NonNull
  public final TextView itemAramType;

  @NonNull
  public final ImageView itemPlaylistThumbnail;

  @NonNull
  public final TextView itemPlaylistTitle;

  @NonNull
  public final LinearLayout textDetail;

  /**
   * Private, so the only way to get an instance is through bind, after every argument has passed
   * its null check.
   */
  private ItemAramBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier bottomBarrier,
      @NonNull TextView itemAramPlaylistName, @NonNull SwitchCompat itemAramSwitch,
      @NonNull TextView itemAramType, @NonNull ImageView itemPlaylistThumbnail,
      @NonNull TextView itemPlaylistTitle, @NonNull LinearLayout textDetail) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.itemAramPlaylistName = itemAramPlaylistName;
    this.itemAramSwitch = itemAramSwitch;
    this.itemAramType = itemAramType;
    this.itemPlaylistThumbnail = itemPlaylistThumbnail;
    this.itemPlaylistTitle = itemPlaylistTitle;
    this.textDetail = textDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAramBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container until someone adds
    // it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, and bind
    // needs that root. The parent is still passed so the root gets layout params that suit it.
    View root = inflater.inflate(R.layout.item_aram, parent, false);
    // A true attachToParent needs a non-null parent, because parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAramBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Each break leaves the block with id set to the lookup that failed. For example, if
    // item_aram_switch is absent, the first two lookups succeed, id ends as R.id.item_aram_switch,
    // and the remaining four are never tried.
    missingId: {
      id = R.id.bottom_barrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.item_aram_playlist_name;
      TextView itemAramPlaylistName = ViewBindings.findChildViewById(rootView, id);
      if (itemAramPlaylistName == null) {
        break missingId;
      }

      id = R.id.item_aram_switch;
      SwitchCompat itemAramSwitch = ViewBindings.findChildViewById(rootView, id);
      if (itemAramSwitch == null) {
        break missingId;
      }

      id = R.id.item_aram_type;
      TextView itemAramType = ViewBindings.findChildViewById(rootView, id);
      if (itemAramType == null) {
        break missingId;
      }

      id = R.id.item_playlist_thumbnail;
      ImageView itemPlaylistThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (itemPlaylistThumbnail == null) {
        break missingId;
      }

      id = R.id.item_playlist_title;
      TextView itemPlaylistTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemPlaylistTitle == null) {
        break missingId;
      }

      id = R.id.text_detail;
      LinearLayout textDetail = ViewBindings.findChildViewById(rootView, id);
      if (textDetail == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a ConstraintLayout, even when
      // all seven children were found.
      return new ItemAramBinding((ConstraintLayout) rootView, bottomBarrier, itemAramPlaylistName,
          itemAramSwitch, itemAramType, itemPlaylistThumbnail, itemPlaylistTitle, textDetail);
    }
    // getResourceName turns the int id into its package:type/entry name, so the exception names
    // the view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
