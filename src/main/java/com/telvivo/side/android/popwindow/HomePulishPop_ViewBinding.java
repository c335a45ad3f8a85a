/*
 * Connects a HomePulishPop to its inflated layout. The constructor looks up the four required
 * views by id, assigns them to the popup's fields, and gives the back icon a debounced click
 * listener that calls toolbar_image_back. unbind reverses this once; the popup reaches it through
 * the Unbinder it stores in onCreateContentView.
 */
package com.telvivo.side.android.popwindow;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvivo.side.android.R;

public class HomePulishPop_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the bindings as already cleared.
   */
  private HomePulishPop target;

  private View toolbarImageBackView;

  public HomePulishPop_ViewBinding(HomePulishPop target, View source) {
    this.target = target;

    // Throws if the id is absent from the layout or the view has another type; the quoted text
    // names the field in that message.
    target.normal_sort_recycle = Utils.findRequiredViewAsType(source, R.id.normal_sort_recycle, "field 'normal_sort_recycle'", RecyclerView.class);
    target.features_sort_recycle = Utils.findRequiredViewAsType(source, R.id.features_sort_recycle, "field 'features_sort_recycle'", RecyclerView.class);
    target.first_title = Utils.findRequiredViewAsType(source, R.id.first_title, "field 'first_title'", TextView.class);
    target.second_title = Utils.findRequiredViewAsType(source, R.id.second_title, "field 'second_title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_image_back, "method 'toolbar_image_back'");
    toolbarImageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toolbar_image_back();
      }
    });
  }

  @Override
  public void unbind() {
    HomePulishPop target = this.target;
    // A second unbind call fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.normal_sort_recycle = null;
    target.features_sort_recycle = null;
    target.first_title = null;
    target.second_title = null;

    toolbarImageBackView.setOnClickListener(null);
    toolbarImageBackView = null;
  }
}
