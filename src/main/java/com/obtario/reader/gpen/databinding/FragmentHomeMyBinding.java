/*
 * Turns the fragment_home_my layout into an object that holds its root ConstraintLayout and 26
 * child views as final fields. Control runs from either inflate overload to bind, which looks up
 * every child by id and hands them all to the private constructor in one call, so an instance
 * exists only when every lookup succeeded. bind can also be called alone on a view tree that was
 * inflated elsewhere. Nothing is reassigned after construction: the class only stores references
 * and never changes the views themselves.
 */
package com.obtario.reader.gpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtario.reader.gpen.R;
import com.obtario.reader.gpen.mvvm.view.widget.ImmersiveLayout2;
import com.obtario.reader.gpen.mvvm.view.widget.MultiGradientTextView;
import com.obtario.reader.gpen.mvvm.view.widget.indicator.IndicatorDotView;
import com.melvitix.tools.widget.RoundImageView;
import com.melvitix.tools.widget.RoundLayout;
import com.melvitix.tools.widget.banner.Banner;
import com.melvitix.tools.widget.nestedscrolling.SpringLayout;

public final class FragmentHomeMyBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same object that was passed to bind, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout clOpenVip;

  @NonNull
  public final ConstraintLayout clSvip;

  @NonNull
  public final ConstraintLayout clVip;

  @NonNull
  public final IndicatorDotView idDot;

  @NonNull
  public final ImmersiveLayout2 ilUser;

  @NonNull
  public final ImageView ivArrowShowMore;

  @NonNull
  public final RoundImageView ivAvatar;

  @NonNull
  public final ImageView ivEnter;

  @NonNull
  public final ImageView ivSvipLogo;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final ImageView ivVipTag;

  @NonNull
  public final RoundLayout rlSvip;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvRights;

  @NonNull
  public final SpringLayout sl;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final MultiGradientTextView tvNickName;

  @NonNull
  public final TextView tvSvipDesc;

  @NonNull
  public final TextView tvTimeOrTip;

  @NonNull
  public final TextView tvToRenew;

  @NonNull
  public final View vTopSvipBg;

  @NonNull
  public final View verLine;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null; the
   * constructor only stores each reference.
   */
  private FragmentHomeMyBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull ConstraintLayout clOpenVip, @NonNull ConstraintLayout clSvip,
      @NonNull ConstraintLayout clVip, @NonNull IndicatorDotView idDot,
      @NonNull ImmersiveLayout2 ilUser, @NonNull ImageView ivArrowShowMore,
      @NonNull RoundImageView ivAvatar, @NonNull ImageView ivEnter, @NonNull ImageView ivSvipLogo,
      @NonNull ImageView ivTip, @NonNull ImageView ivTopBg, @NonNull ImageView ivVipIcon,
      @NonNull ImageView ivVipTag, @NonNull RoundLayout rlSvip, @NonNull RecyclerView rv,
      @NonNull RecyclerView rvRights, @NonNull SpringLayout sl, @NonNull TextView tvId,
      @NonNull TextView tvLogin, @NonNull MultiGradientTextView tvNickName,
      @NonNull TextView tvSvipDesc, @NonNull TextView tvTimeOrTip, @NonNull TextView tvToRenew,
      @NonNull View vTopSvipBg, @NonNull View verLine) {
    this.rootView = rootView;
    this.banner = banner;
    this.clOpenVip = clOpenVip;
    this.clSvip = clSvip;
    this.clVip = clVip;
    this.idDot = idDot;
    this.ilUser = ilUser;
    this.ivArrowShowMore = ivArrowShowMore;
    this.ivAvatar = ivAvatar;
    this.ivEnter = ivEnter;
    this.ivSvipLogo = ivSvipLogo;
    this.ivTip = ivTip;
    this.ivTopBg = ivTopBg;
    this.ivVipIcon = ivVipIcon;
    this.ivVipTag = ivVipTag;
    this.rlSvip = rlSvip;
    this.rv = rv;
    this.rvRights = rvRights;
    this.sl = sl;
    this.tvId = tvId;
    this.tvLogin = tvLogin;
    this.tvNickName = tvNickName;
    this.tvSvipDesc = tvSvipDesc;
    this.tvTimeOrTip = tvTimeOrTip;
    this.tvToRenew = tvToRenew;
    this.vTopSvipBg = vTopSvipBg;
    this.verLine = verLine;
  }

  /**
   * Satisfies ViewBinding; every other field refers to a view found below this one.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root gets no layout params from a container; use the
   * three-argument form when the view will go into a known ViewGroup.
   */
  @NonNull
  public static FragmentHomeMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because addView is called
   * on it; with attachToParent false, parent may be null and only affects the layout params.
   */
  @NonNull
  public static FragmentHomeMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself rather
    // than the parent, which is the view bind has to search and cast.
    View root = inflater.inflate(R.layout.fragment_home_my, parent, false);
    // Attaching is done by hand after inflation, so the view is already in parent when bind runs;
    // if bind then throws, the view stays attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree already contains these ids, not only on one produced by inflate.
   * It fails with NullPointerException for the first missing id, or with ClassCastException if a
   * found view is not the declared type or rootView is not a ConstraintLayout.
   */
  @NonNull
  public static FragmentHomeMyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with break, while
    // the single id variable keeps the id of the lookup that failed.
    missingId: {
      // id is set before every lookup rather than after, so at a break it names the view that was
      // not found; the lookups run in a fixed order, and only the first missing one is reported.
      id = R.id.banner;
      // findChildViewById searches the children of rootView and their descendants and returns null
      // when none has the id; the result is cast to Banner at this assignment.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.cl_open_vip;
      ConstraintLayout clOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (clOpenVip == null) {
        break missingId;
      }

      id = R.id.cl_svip;
      ConstraintLayout clSvip = ViewBindings.findChildViewById(rootView, id);
      if (clSvip == null) {
        break missingId;
      }

      id = R.id.cl_vip;
      ConstraintLayout clVip = ViewBindings.findChildViewById(rootView, id);
      if (clVip == null) {
        break missingId;
      }

      id = R.id.id_dot;
      IndicatorDotView idDot = ViewBindings.findChildViewById(rootView, id);
      if (idDot == null) {
        break missingId;
      }

      id = R.id.il_user;
      ImmersiveLayout2 ilUser = ViewBindings.findChildViewById(rootView, id);
      if (ilUser == null) {
        break missingId;
      }

      id = R.id.iv_arrow_show_more;
      ImageView ivArrowShowMore = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowShowMore == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_enter;
      ImageView ivEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivEnter == null) {
        break missingId;
      }

      id = R.id.iv_svip_logo;
      ImageView ivSvipLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSvipLogo == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.iv_vip_icon;
      ImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.iv_vip_tag;
      ImageView ivVipTag = ViewBindings.findChildViewById(rootView, id);
      if (ivVipTag == null) {
        break missingId;
      }

      id = R.id.rl_svip;
      RoundLayout rlSvip = ViewBindings.findChildViewById(rootView, id);
      if (rlSvip == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rv_rights;
      RecyclerView rvRights = ViewBindings.findChildViewById(rootView, id);
      if (rvRights == null) {
        break missingId;
      }

      id = R.id.sl;
      SpringLayout sl = ViewBindings.findChildViewById(rootView, id);
      if (sl == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      MultiGradientTextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_svip_desc;
      TextView tvSvipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSvipDesc == null) {
        break missingId;
      }

      id = R.id.tv_time_or_tip;
      TextView tvTimeOrTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeOrTip == null) {
        break missingId;
      }

      id = R.id.tv_to_renew;
      TextView tvToRenew = ViewBindings.findChildViewById(rootView, id);
      if (tvToRenew == null) {
        break missingId;
      }

      id = R.id.v_top_svip_bg;
      View vTopSvipBg = ViewBindings.findChildViewById(rootView, id);
      if (vTopSvipBg == null) {
        break missingId;
      }

      id = R.id.ver_line;
      View verLine = ViewBindings.findChildViewById(rootView, id);
      if (verLine == null) {
        break missingId;
      }

      // Reached only when all 26 lookups found a view; the cast of rootView is the one step that
      // can still fail here, with ClassCastException if the layout root is some other view type.
      return new FragmentHomeMyBinding((ConstraintLayout) rootView, banner, clOpenVip, clSvip,
          clVip, idDot, ilUser, ivArrowShowMore, ivAvatar, ivEnter, ivSvipLogo, ivTip, ivTopBg,
          ivVipIcon, ivVipTag, rlSvip, rv, rvRights, sl, tvId, tvLogin, tvNickName, tvSvipDesc,
          tvTimeOrTip, tvToRenew, vTopSvipBg, verLine);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry; for example,
    // a missing iv_tip yields a name ending in id/iv_tip, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a binding with an absent
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
