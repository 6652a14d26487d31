/*
 * Binds the four child views of the item_dialog_choice_video layout (a barrier, a check box, a
 * thumbnail image and a title) to public final fields. The inflate overloads build the layout and
 * then hand its root to bind. bind looks up each id beneath that root in a set order, and it
 * either returns a fully populated instance or throws a NullPointerException naming the first id
 * it could not find.
 */
package net.fenvevo.ytalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.fenvevo.ytalarm.R;

public final class ItemDialogChoiceVideoBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed as ConstraintLayout, because bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final CheckBox itemDialogChoiceVideoCheckBox;

  @NonNull
  public final ImageView itemDialogChoiceVideoThumbnail;

  @NonNull
  public final TextView itemDialogChoiceVideoTitle;

  /**
   * Private constructor, so every instance comes from bind with all four views already checked.
   */
  private ItemDialogChoiceVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier bottomBarrier, @NonNull CheckBox itemDialogChoiceVideoCheckBox,
      @NonNull ImageView itemDialogChoiceVideoThumbnail,
      @NonNull TextView itemDialogChoiceVideoTitle) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.itemDialogChoiceVideoCheckBox = itemDialogChoiceVideoCheckBox;
    this.itemDialogChoiceVideoThumbnail = itemDialogChoiceVideoThumbnail;
    this.itemDialogChoiceVideoTitle = itemDialogChoiceVideoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogChoiceVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller has to add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogChoiceVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params. The false flag keeps the
    // returned view as the layout root.
    View root = inflater.inflate(R.layout.item_dialog_choice_video, parent, false);
    // parent must be non-null when this branch runs, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogChoiceVideoBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // A missing view breaks out with id still holding its value. For example, a missing checkbox
    // leaves id as R.id.item_dialog_choice_video_checkBox, and the thumbnail and title are never
    // looked up.
    missingId: {
      id = R.id.bottom_barrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.item_dialog_choice_video_checkBox;
      CheckBox itemDialogChoiceVideoCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (itemDialogChoiceVideoCheckBox == null) {
        break missingId;
      }

      id = R.id.item_dialog_choice_video_thumbnail;
      ImageView itemDialogChoiceVideoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (itemDialogChoiceVideoThumbnail == null) {
        break missingId;
      }

      id = R.id.item_dialog_choice_video_title;
      TextView itemDialogChoiceVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemDialogChoiceVideoTitle == null) {
        break missingId;
      }

      // All four lookups succeeded. A root that is not a ConstraintLayout still fails at this
      // cast.
      return new ItemDialogChoiceVideoBinding((ConstraintLayout) rootView, bottomBarrier,
          itemDialogChoiceVideoCheckBox, itemDialogChoiceVideoThumbnail, itemDialogChoiceVideoTitle);
    }
    // Turns the failing int id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
