/*
 * Wraps the nine child views of the item_video_list layout in one object with public final fields.
 * The views are two barriers, a check box, two image buttons, a thumbnail, two text views and a
 * linear layout. The inflate overloads build the layout and forward its root to bind, and bind may
 * also be used directly on a root built elsewhere. bind searches beneath the root for each id in a
 * fixed order and throws on the first miss, so callers either receive every view or get an
 * exception. getRoot returns that root as a ConstraintLayout.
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

public final class ItemVideoListBinding implements ViewBinding {
  /**
   * Private and reached only via getRoot, while the nine child views are public.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final CheckBox itemVideoCheckbox;

  @NonNull
  public final TextView itemVideoDomainOrSize;

  /**
   * One of two image buttons here. It is found by the item_video_download_button id, not the
   * option button's.
   */
  @NonNull
  public final ImageButton itemVideoDownloadButton;

  @NonNull
  public final ImageView itemVideoListThumbnail;

  @NonNull
  public final TextView itemVideoListTitle;

  @NonNull
  public final ImageButton itemVideoOptionButton;

  /**
   * Looked up by the text_barrier id and held apart from bottomBarrier.
   */
  @NonNull
  public final Barrier textBarrier;

  @NonNull
  public final LinearLayout textDetail;

  /**
   * Private, so instances exist only after bind has found all nine views.
   */
  private ItemVideoListBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier bottomBarrier,
      @NonNull CheckBox itemVideoCheckbox, @NonNull TextView itemVideoDomainOrSize,
      @NonNull ImageButton itemVideoDownloadButton, @NonNull ImageView itemVideoListThumbnail,
      @NonNull TextView itemVideoListTitle, @NonNull ImageButton itemVideoOptionButton,
      @NonNull Barrier textBarrier, @NonNull LinearLayout textDetail) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.itemVideoCheckbox = itemVideoCheckbox;
    this.itemVideoDomainOrSize = itemVideoDomainOrSize;
    this.itemVideoDownloadButton = itemVideoDownloadButton;
    this.itemVideoListThumbnail = itemVideoListThumbnail;
    this.itemVideoListTitle = itemVideoListTitle;
    this.itemVideoOptionButton = itemVideoOptionButton;
    this.textBarrier = textBarrier;
    this.textDetail = textDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root stays detached until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the inflater hands back the layout root rather than the parent. The
    // parent only lends layout params.
    View root = inflater.inflate(R.layout.item_video_list, parent, false);
    // Attaching happens by hand after inflating, which requires parent to be non-null when this
    // flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoListBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // The lookups run in declaration order. If item_video_download_button is missing, three
    // lookups succeed, id holds R.id.item_video_download_button when the break fires, and the
    // remaining five are not searched.
    missingId: {
      id = R.id.bottom_barrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.item_video_checkbox;
      CheckBox itemVideoCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (itemVideoCheckbox == null) {
        break missingId;
      }

      id = R.id.item_video_domain_or_size;
      TextView itemVideoDomainOrSize = ViewBindings.findChildViewById(rootView, id);
      if (itemVideoDomainOrSize == null) {
        break missingId;
      }

      id = R.id.item_video_download_button;
      ImageButton itemVideoDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (itemVideoDownloadButton == null) {
        break missingId;
      }

      id = R.id.item_video_list_thumbnail;
      ImageView itemVideoListThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (itemVideoListThumbnail == null) {
        break missingId;
      }

      id = R.id.item_video_list_title;
      TextView itemVideoListTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemVideoListTitle == null) {
        break missingId;
      }

      id = R.id.item_video_option_button;
      ImageButton itemVideoOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (itemVideoOptionButton == null) {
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

      // Reached only once all nine views are found. The root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new ItemVideoListBinding((ConstraintLayout) rootView, bottomBarrier, itemVideoCheckbox,
          itemVideoDomainOrSize, itemVideoDownloadButton, itemVideoListThumbnail, itemVideoListTitle,
          itemVideoOptionButton, textBarrier, textDetail);
    }
    // Only a break reaches this line. getResourceName converts the failing id to its
    // package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
