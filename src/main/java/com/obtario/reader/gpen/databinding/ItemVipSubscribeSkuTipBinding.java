/*
 * Binds the item_vip_subscribe_sku_tip layout to typed fields. inflate builds the view tree from
 * that layout and hands it to bind, which looks up the one required TextView under the root and
 * wraps both views in an immutable holder. Callers can also skip inflate and call bind on a tree
 * they inflated themselves.
 */
package com.obtario.reader.gpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtario.reader.gpen.R;

public final class ItemVipSubscribeSkuTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSubscribeSkuTip;

  private ItemVipSubscribeSkuTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvSubscribeSkuTip) {
    this.rootView = rootView;
    this.tvSubscribeSkuTip = tvSubscribeSkuTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipSubscribeSkuTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipSubscribeSkuTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it, but attachToRoot is false, so
    // nothing is attached yet. Attaching is done by addView below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_vip_subscribe_sku_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipSubscribeSkuTipBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the shared error path, with id still
    // holding the id of the missing view.
    missingId: {
      id = R.id.tv_subscribe_sku_tip;
      TextView tvSubscribeSkuTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeSkuTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemVipSubscribeSkuTipBinding((ConstraintLayout) rootView, tvSubscribeSkuTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
