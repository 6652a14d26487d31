/*
 * Gives direct access to the eight child views of the item_playlist layout: two barriers, a check
 * box, an option image button, a thumbnail, two text views and a linear layout. Both inflate
 * overloads create the layout and pass its root to bind. bind can also be called on its own with a
 * root that already exists. It looks up every id beneath the root in a fixed order, stops at the
 * first missing one and throws, so a returned binding never has a null view. The root itself is
 * exposed through getRoot as a ConstraintLayout.
 */
package net.fenvevo.ytalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.fenvevo.ytalarm.R;

public final class ItemPlaylistBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. The child views are exposed as public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final CheckBox itemPlaylistCheckbox;

  @NonNull
  public final ImageButton itemPlaylistOptionButton;

  @NonNull
  public final ImageView itemPlaylistThumbnail;

  @NonNull
  public final TextView itemPlaylistTitle;

  @NonNull
  public final TextView itemPlaylistVideoCount;

  /**
   * A second barrier, found by the text_barrier id, separate from bottomBarrier.
   */
  @NonNull
  public final Barrier textBarrier;

  @NonNull
  public final LinearLayout textDetail;

  /**
   * Only bind calls this, and only once all eight lookups have returned non-null views.
   */
  private ItemPlaylistBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier bottomBarrier,
      @NonNull CheckBox itemPlaylistCheckbox, @NonNull ImageButton itemPlaylistOptionButton,
      @NonNull ImageView itemPlaylistThumbnail, @NonNull TextView itemPlaylistTitle,
      @NonNull TextView itemPlaylistVideoCount, @NonNull Barrier textBarrier,
      @NonNull LinearLayout textDetail) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.itemPlaylistCheckbox = itemPlaylistCheckbox;
    this.itemPlaylistOptionButton = itemPlaylistOptionButton;
    this.itemPlaylistThumbnail = itemPlaylistThumbnail;
    this.itemPlaylistTitle = itemPlaylistTitle;
    this.itemPlaylistVideoCount = itemPlaylistVideoCount;
    this.textBarrier = textBarrier;
    this.textDetail = textDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root is unattached and carries no parent-specific
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the inflater return the layout root itself, which is what bind expects.
    // The parent, if any, is used only for layout params.
    View root = inflater.inflate(R.layout.item_playlist, parent, false);
    // Adding the root manually needs a non-null parent. A null parent with attachToParent true
    // throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaylistBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Each lookup overwrites id before searching, so a break leaves id on the view that failed.
    // For instance, if item_playlist_video_count is missing, five lookups succeed, id is
    // R.id.item_playlist_video_count, and text_barrier and text_detail are skipped.
    missingId: {
      id = R.id.bottom_barrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.item_playlist_checkbox;
      CheckBox itemPlaylistCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (itemPlaylistCheckbox == null) {
        break missingId;
      }

      id = R.id.item_playlist_option_button;
      ImageButton itemPlaylistOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (itemPlaylistOptionButton == null) {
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

      id = R.id.item_playlist_video_count;
      TextView itemPlaylistVideoCount = ViewBindings.findChildViewById(rootView, id);
      if (itemPlaylistVideoCount == null) {
        break missingId;
      }

      id = R.id.text_barrier;
      Barrier textBarrier = ViewBindings.findChildViewById(rootView, id);
      if (textBarrier == null) {
        break missingId;
      }

      id = R.id.text_detail;
      LinearLayout textDetail = ViewBindings.findChildViewById(rootView, id);
      if (textDetail == null) {
        break missingId;
      }

      // Reached only after all eight lookups. The cast fails with ClassCastException if the root
      // is not a ConstraintLayout.
      return new ItemPlaylistBinding((ConstraintLayout) rootView, bottomBarrier, itemPlaylistCheckbox,
          itemPlaylistOptionButton, itemPlaylistThumbnail, itemPlaylistTitle, itemPlaylistVideoCount,
          textBarrier, textDetail);
    }
    // Reached only through a break. The int id is resolved to its resource name so the message
    // shows which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
