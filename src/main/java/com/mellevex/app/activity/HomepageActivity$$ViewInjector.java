/*
 * Binds the home screen's views into HomepageActivity fields and releases them again. inject looks
 * up nineteen ids in source through the ButterKnife finder and casts each one to its field's type.
 * reset nulls those same fields, so it belongs after inject once the views are no longer needed.
 */
package com.mellevex.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellevex.app.R;

import main.view.MyAdGallery;

public class HomepageActivity$$ViewInjector {
  /**
   * findRequiredView throws when an id is missing, and the quoted field text names the field in
   * that error. Each cast throws ClassCastException if the layout gives the id a different view
   * type. Every field is assigned in this fixed order, and a failure part way leaves the earlier
   * fields set.
   */
  public static void inject(ButterKnife.Finder finder, final HomepageActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.homepage_iv_banner, "field 'mHomepage_iv_banner'");
    target.mHomepage_iv_banner = (ImageView) view;
    view = finder.findRequiredView(source, R.id.header_ll_back, "field 'mHeader_ll_back'");
    target.mHeader_ll_back = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.header_txt_title, "field 'mHeader_txt_title'");
    target.mHeader_txt_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.hp_ll_stocks, "field 'mHp_ll_stocks'");
    target.mHp_ll_stocks = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.hp_ll_shopping_cart, "field 'mHp_ll_shopping_cart'");
    target.mHp_ll_shopping_cart = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.hp_ll_order, "field 'mHp_ll_order'");
    target.mHp_ll_order = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.hp_ll_spot, "field 'mHp_ll_spot'");
    target.mHp_ll_spot = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.hp_ll_ordering, "field 'mHp_ll_ordering'");
    target.mHp_ll_ordering = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.hp_ll_customer_management, "field 'mHp_ll_customer_management'");
    target.mHp_ll_customer_management = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.hp_ll_customer_more, "field 'mHp_ll_customer_more'");
    target.mHp_ll_customer_more = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.hp_ll_team_about_me, "field 'mHp_ll_team_about_me'");
    target.mHp_ll_team_about_me = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.hp_ll_customer_about_me, "field 'mHp_ll_customer_about_me'");
    target.mHp_ll_customer_about_me = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.hp_ll_team_menu, "field 'mHp_ll_team_menu'");
    target.mHp_ll_team_menu = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.hp_ll_team_menu2, "field 'mHp_ll_team_menu2'");
    target.mHp_ll_team_menu2 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.hp_ll_menu_customer, "field 'mHp_ll_menu_customer'");
    target.mHp_ll_menu_customer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.header_iv_img, "field 'mHeaderIvImg'");
    target.mHeaderIvImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.homePage_banner_rl, "field 'homePage_banner_rl'");
    target.homePage_banner_rl = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ovalLayout, "field 'mOvalLayout'");
    target.mOvalLayout = (LinearLayout) view;
    // The id wellComeFragment_vp must hold a MyAdGallery, because HomepageActivity later calls
    // start on it with the ad URLs.
    view = finder.findRequiredView(source, R.id.wellComeFragment_vp, "field 'mGallery'");
    target.mGallery = (MyAdGallery) view;
  }

  /**
   * Clears every field that inject assigned, which drops the activity's references to its views.
   * The views themselves are left untouched.
   */
  public static void reset(HomepageActivity target) {
    target.mHomepage_iv_banner = null;
    target.mHeader_ll_back = null;
    target.mHeader_txt_title = null;
    target.mHp_ll_stocks = null;
    target.mHp_ll_shopping_cart = null;
    target.mHp_ll_order = null;
    target.mHp_ll_spot = null;
    target.mHp_ll_ordering = null;
    target.mHp_ll_customer_management = null;
    target.mHp_ll_customer_more = null;
    target.mHp_ll_team_about_me = null;
    target.mHp_ll_customer_about_me = null;
    target.mHp_ll_team_menu = null;
    target.mHp_ll_team_menu2 = null;
    target.mHp_ll_menu_customer = null;
    target.mHeaderIvImg = null;
    target.homePage_banner_rl = null;
    target.mOvalLayout = null;
    target.mGallery = null;
  }
}
