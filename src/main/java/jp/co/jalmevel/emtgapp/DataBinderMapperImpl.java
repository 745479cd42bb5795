/*
 * Maps Android layout resource ids to the binding classes that wrap their inflated views for the
 * data binding framework. A static block fills a SparseIntArray that turns each R.layout id into a
 * private number from 1 to 65. getDataBinder(component, view, layoutId) looks that number up,
 * checks the root view's tag against the exact string expected for that layout, and constructs the
 * matching binding. An unknown layout id yields null, a missing tag throws RuntimeException, and a
 * wrong tag throws IllegalArgumentException. collectDependencies supplies one extra mapper from
 * the androidx base adapters library, and the array overload of getDataBinder only validates its
 * input before returning null.
 */
package jp.co.jalmevel.emtgapp;

import app.databinding.ActivityMainBinding;
import app.databinding.WideOverLayerBinding;
import app.databinding.PhotoDetailFullscreenBinding;
import app.databinding.PlainFrameBinding;
import app.databinding.ActivityTicketModalBinding;
import app.databinding.BlogTitleBinding;
import app.databinding.NicknameDateBinding;
import app.databinding.BlogSortBinding;
import app.databinding.BlogSortCategoryItemBinding;
import app.databinding.SortCategoryBinding;
import app.databinding.SimpleRelativeLayoutBinding;
import app.databinding.HelperWebViewBinding;
import app.databinding.HomePagerBinding;
import app.databinding.SubContentsBinding;
import app.databinding.FragmentMemberBinding;
import app.databinding.FragmentMenuBinding;
import app.databinding.WebViewModalBinding;
import app.databinding.MovieFullscreenBinding;
import app.databinding.MypageWebviewBinding;
import app.databinding.QrScannerBinding;
import app.databinding.RecyclerSwipeBinding;
import app.databinding.SnsLogosBinding;
import app.databinding.WebViewWithToolbarBinding;
import app.databinding.SplashPlayerBinding;
import app.databinding.MovieWebViewBinding;
import app.databinding.SwipeWebViewBinding;
import app.databinding.ThumbnailContainerBinding;
import app.databinding.DummyContentPairBinding;
import app.databinding.HomeHeaderBinding;
import app.databinding.HomeMediumBannerContentLayoutBinding;
import app.databinding.HomeMovieContentLayoutBinding;
import app.databinding.HomeBannerItemBinding;
import app.databinding.EmptyFrameBinding;
import app.databinding.HomeItemIconBinding;
import app.databinding.HomeShowIconsBinding;
import app.databinding.ThumbnailDateTitleBinding;
import app.databinding.IconTitleBinding;
import app.databinding.SimpleLinearBinding;
import app.databinding.MenuListLinkItemLeftLayoutBinding;
import app.databinding.MenuListLinkItemRightLayoutBinding;
import app.databinding.MenuListContainerBinding;
import app.databinding.MenuListContainerAltBinding;
import app.databinding.MenuListMainItemBinding;
import app.databinding.MenuListOtherItemLeftLayoutBinding;
import app.databinding.MenuListOtherItemMiddleLayoutBinding;
import app.databinding.MenuListOtherItemRightLayoutBinding;
import app.databinding.EventItemBinding;
import app.databinding.PhotoContentDetailLayoutBinding;
import app.databinding.PhotoContentPrimaryLayoutBinding;
import app.databinding.PhotoContentSecondaryLayoutBinding;
import app.databinding.PhotoDetailBinding;
import app.databinding.PhotoPagerBinding;
import app.databinding.PhotoDetailImageBinding;
import app.databinding.PhotoDetailNormalContentBinding;
import app.databinding.ThumbnailBinding;
import app.databinding.StartTimeBinding;
import app.databinding.ProfileCardBinding;
import app.databinding.ShowsItemBinding;
import app.databinding.ThumbnailLayoutBinding;
import app.databinding.ThumbnailOverlayBinding;
import app.databinding.VideoItemBinding;
import app.databinding.ProgressLayoutBinding;
import app.databinding.IconButtonBinding;
import app.databinding.CloseButtonBinding;
import app.databinding.ToolBarBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.dish_web.fc.R;

import java.util.ArrayList;
import java.util.List;

import util.ConfigSource;

/**
 * Each layout handled here needs three matching edits: a LAYOUT_ constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, and a case in the single-view getDataBinder switch. Without the
 * constant the class fails to compile. Without the put or the case, that layout silently resolves
 * to null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 rather than 0 because SparseIntArray.get returns 0 for an absent key, and
   * getDataBinder treats only values above 0 as a hit.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ACTIVITYMOVIEFULLSCREEN = 2;

  private static final int LAYOUT_ACTIVITYPHOTODETAILFULLSCREEN = 3;

  private static final int LAYOUT_ACTIVITYSHOWPUSHNOTIFICATION = 4;

  private static final int LAYOUT_ACTIVITYTICKETMODAL = 5;

  /**
   * Values 6 to 10 cover the blog layouts. The numbers only need to be distinct and positive,
   * since nothing outside this class sees them.
   */
  private static final int LAYOUT_BLOGCONTENTHEADERLAYOUT = 6;

  private static final int LAYOUT_BLOGCONTENTLAYOUT = 7;

  private static final int LAYOUT_BLOGHEADERLAYOUT = 8;

  private static final int LAYOUT_BLOGHEADERSORTCATEGORYLISTITEM = 9;

  private static final int LAYOUT_BLOGHEADERSORTCATEGORYLISTLAYOUT = 10;

  private static final int LAYOUT_DUMMYCONTENTLAYOUT = 11;

  /**
   * Values 12 to 26 are fragment layouts. The constants are private, so renumbering them is
   * harmless as long as the constant, its lookup entry and its case stay in step.
   */
  private static final int LAYOUT_FRAGMENTEMTGWEBVIEW = 12;

  private static final int LAYOUT_FRAGMENTLOOPVIEWPAGE = 13;

  private static final int LAYOUT_FRAGMENTMAINCONTAINER = 14;

  private static final int LAYOUT_FRAGMENTMEMBER = 15;

  private static final int LAYOUT_FRAGMENTMENU = 16;

  private static final int LAYOUT_FRAGMENTMODALTICKETWEBVIEW = 17;

  private static final int LAYOUT_FRAGMENTMOVIEFULLSCREEN = 18;

  private static final int LAYOUT_FRAGMENTMYPAGE = 19;

  private static final int LAYOUT_FRAGMENTQRLAYOUT = 20;

  private static final int LAYOUT_FRAGMENTRECYCLERBASELAYOUT = 21;

  private static final int LAYOUT_FRAGMENTRECYCLERMENULIST = 22;

  private static final int LAYOUT_FRAGMENTREDIRECTWEBVIEW = 23;

  private static final int LAYOUT_FRAGMENTSPLASH = 24;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 25;

  private static final int LAYOUT_FRAGMENTWEBVIEWDISHROOM = 26;

  /**
   * Values 27 to 35 are home screen layouts. Each constant follows the layout file name, not the
   * binding class returned for it; for example LAYOUT_HOMEVERTICALCONTENTLAYOUT yields
   * HomeShowIconsBinding.
   */
  private static final int LAYOUT_HOMECONTENTLAYOUT = 27;

  private static final int LAYOUT_HOMEDUMMYVERTICALCONTENTLAYOUT = 28;

  private static final int LAYOUT_HOMEHEADERLAYOUT = 29;

  private static final int LAYOUT_HOMEMEDIUMBANNERCONTENTLAYOUT = 30;

  private static final int LAYOUT_HOMEMOVIECONTENTLAYOUT = 31;

  private static final int LAYOUT_HOMENEXTLIVEBANNERCONTENTLAYOUT = 32;

  private static final int LAYOUT_HOMESAMPLECONTENTLAYOUT = 33;

  private static final int LAYOUT_HOMESHOWICONCONTENTLAYOUT = 34;

  private static final int LAYOUT_HOMEVERTICALCONTENTLAYOUT = 35;

  private static final int LAYOUT_MEDIACONTENTLAYOUT = 36;

  /**
   * Values 37 to 46 cover menu layouts. They include left, middle and right variants of the
   * other-item row and left and right variants of the link and main items, each paired with its
   * own binding class.
   */
  private static final int LAYOUT_MENUHEADERITEMVIEW = 37;

  private static final int LAYOUT_MENULISTDIVIDERLAYOUT = 38;

  private static final int LAYOUT_MENULISTLINKITEMLEFTLAYOUT = 39;

  private static final int LAYOUT_MENULISTLINKITEMRIGHTLAYOUT = 40;

  private static final int LAYOUT_MENULISTMAINITEMLEFTLAYOUT = 41;

  private static final int LAYOUT_MENULISTMAINITEMRIGHTLAYOUT = 42;

  private static final int LAYOUT_MENULISTMAINITEMVIEW = 43;

  private static final int LAYOUT_MENULISTOTHERITEMLEFTLAYOUT = 44;

  private static final int LAYOUT_MENULISTOTHERITEMMIDDLELAYOUT = 45;

  private static final int LAYOUT_MENULISTOTHERITEMRIGHTLAYOUT = 46;

  private static final int LAYOUT_NEWSCONTENTLAYOUT = 47;

  /**
   * Values 48 to 55 are photo layouts. Four of them share the photo_detail prefix yet return four
   * different binding classes, so check the switch before assuming a class from a name.
   */
  private static final int LAYOUT_PHOTOCONTENTDETAILLAYOUT = 48;

  private static final int LAYOUT_PHOTOCONTENTPRIMARYLAYOUT = 49;

  private static final int LAYOUT_PHOTOCONTENTSECONDARYLAYOUT = 50;

  private static final int LAYOUT_PHOTODETAILFULLSCREENCONTENT = 51;

  private static final int LAYOUT_PHOTODETAILFULLSCREENLAYOUT = 52;

  private static final int LAYOUT_PHOTODETAILNORMALCONTENTLAYOUT = 53;

  private static final int LAYOUT_PHOTODETAILVERTICALCONTENTLAYOUT = 54;

  private static final int LAYOUT_PHOTOTHUMBNAILLAYOUT = 55;

  /**
   * Values 56 to 61 are the remaining content and thumbnail layouts, each paired one-to-one with a
   * binding class in the switch below.
   */
  private static final int LAYOUT_RADIOCONTENTLAYOUT = 56;

  private static final int LAYOUT_SHITSUMONSCONTENTLAYOUT = 57;

  private static final int LAYOUT_SHOWSCONTENTLAYOUT = 58;

  private static final int LAYOUT_THUMBNAILLAYOUT = 59;

  private static final int LAYOUT_THUMBNAILLAYOUTHOME = 60;

  private static final int LAYOUT_VIDEOSCONTENTLAYOUT = 61;

  /**
   * Values 62 to 65 are small reusable views: a progress indicator, a button and two toolbars. 65
   * is the highest id and equals the capacity given to the lookup array.
   */
  private static final int LAYOUT_VIEWCIRCLEPROGRESS = 62;

  private static final int LAYOUT_VIEWCUSTOMBUTTON = 63;

  private static final int LAYOUT_VIEWMOVIEFRAGMENTTOOLBAR = 64;

  private static final int LAYOUT_VIEWWEBFRAGMENTTOOLBAR = 65;

  /**
   * Keyed by R.layout resource id and valued by the LAYOUT_ constants above. The initial capacity
   * of 65 equals the number of entries put below, so the array is sized once. Class initialisation
   * finishes this static block before any instance method can read it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(65);

  static {
    // Each put links one R.layout id to one local constant. If a layout file is renamed, three
    // things must change together: its R.layout reference here, the tag literal in its switch
    // case, and the layout name in that case's exception text.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        // activity_movie_full_screen here and fragment_movie_full_screen further down are separate
        // layouts. They have separate constants, 2 and 18, and separate binding classes,
        // WideOverLayerBinding and MovieFullscreenBinding.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_movie_full_screen, LAYOUT_ACTIVITYMOVIEFULLSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_detail_fullscreen, LAYOUT_ACTIVITYPHOTODETAILFULLSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_show_push_notification, LAYOUT_ACTIVITYSHOWPUSHNOTIFICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ticket_modal, LAYOUT_ACTIVITYTICKETMODAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.blog_content_header_layout, LAYOUT_BLOGCONTENTHEADERLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.blog_content_layout, LAYOUT_BLOGCONTENTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.blog_header_layout, LAYOUT_BLOGHEADERLAYOUT);
        // The list item and the list layout for the sort categories are two entries, 9 and 10.
        // They resolve to BlogSortCategoryItemBinding and SortCategoryBinding respectively.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.blog_header_sort_category_list_item, LAYOUT_BLOGHEADERSORTCATEGORYLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.blog_header_sort_category_list_layout, LAYOUT_BLOGHEADERSORTCATEGORYLISTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dummy_content_layout, LAYOUT_DUMMYCONTENTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_emtg_web_view, LAYOUT_FRAGMENTEMTGWEBVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loop_view_page, LAYOUT_FRAGMENTLOOPVIEWPAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_container, LAYOUT_FRAGMENTMAINCONTAINER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_member, LAYOUT_FRAGMENTMEMBER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_menu, LAYOUT_FRAGMENTMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_modal_ticket_web_view, LAYOUT_FRAGMENTMODALTICKETWEBVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_movie_full_screen, LAYOUT_FRAGMENTMOVIEFULLSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_page, LAYOUT_FRAGMENTMYPAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_qr_layout, LAYOUT_FRAGMENTQRLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recycler_base_layout, LAYOUT_FRAGMENTRECYCLERBASELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recycler_menu_list, LAYOUT_FRAGMENTRECYCLERMENULIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_redirect_web_view, LAYOUT_FRAGMENTREDIRECTWEBVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
        // fragment_web_view and fragment_emtg_web_view are distinct keys. They resolve to
        // MovieWebViewBinding and HelperWebViewBinding, so changes to one web view layout do not
        // affect the other's binding.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web_view, LAYOUT_FRAGMENTWEBVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web_view_dish_room, LAYOUT_FRAGMENTWEBVIEWDISHROOM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_content_layout, LAYOUT_HOMECONTENTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_dummy_vertical_content_layout, LAYOUT_HOMEDUMMYVERTICALCONTENTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_header_layout, LAYOUT_HOMEHEADERLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_medium_banner_content_layout, LAYOUT_HOMEMEDIUMBANNERCONTENTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_movie_content_layout, LAYOUT_HOMEMOVIECONTENTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_next_live_banner_content_layout, LAYOUT_HOMENEXTLIVEBANNERCONTENTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_sample_content_layout, LAYOUT_HOMESAMPLECONTENTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_show_icon_content_layout, LAYOUT_HOMESHOWICONCONTENTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_vertical_content_layout, LAYOUT_HOMEVERTICALCONTENTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.media_content_layout, LAYOUT_MEDIACONTENTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_header_item_view, LAYOUT_MENUHEADERITEMVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_list_divider_layout, LAYOUT_MENULISTDIVIDERLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_list_link_item_left_layout, LAYOUT_MENULISTLINKITEMLEFTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_list_link_item_right_layout, LAYOUT_MENULISTLINKITEMRIGHTLAYOUT);
        // The main-item left and right layouts map to 41 and 42. In the switch they become
        // MenuListContainerBinding and MenuListContainerAltBinding, not classes named after the
        // layouts.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_list_main_item_left_layout, LAYOUT_MENULISTMAINITEMLEFTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_list_main_item_right_layout, LAYOUT_MENULISTMAINITEMRIGHTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_list_main_item_view, LAYOUT_MENULISTMAINITEMVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_list_other_item_left_layout, LAYOUT_MENULISTOTHERITEMLEFTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_list_other_item_middle_layout, LAYOUT_MENULISTOTHERITEMMIDDLELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_list_other_item_right_layout, LAYOUT_MENULISTOTHERITEMRIGHTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_content_layout, LAYOUT_NEWSCONTENTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.photo_content_detail_layout, LAYOUT_PHOTOCONTENTDETAILLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.photo_content_primary_layout, LAYOUT_PHOTOCONTENTPRIMARYLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.photo_content_secondary_layout, LAYOUT_PHOTOCONTENTSECONDARYLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.photo_detail_fullscreen_content, LAYOUT_PHOTODETAILFULLSCREENCONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.photo_detail_fullscreen_layout, LAYOUT_PHOTODETAILFULLSCREENLAYOUT);
        // photo_detail_normal_content_layout and photo_detail_vertical_content_layout map to 53
        // and 54. They resolve to PhotoDetailImageBinding and PhotoDetailNormalContentBinding
        // respectively.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.photo_detail_normal_content_layout, LAYOUT_PHOTODETAILNORMALCONTENTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.photo_detail_vertical_content_layout, LAYOUT_PHOTODETAILVERTICALCONTENTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.photo_thumbnail_layout, LAYOUT_PHOTOTHUMBNAILLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.radio_content_layout, LAYOUT_RADIOCONTENTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shitsumons_content_layout, LAYOUT_SHITSUMONSCONTENTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shows_content_layout, LAYOUT_SHOWSCONTENTLAYOUT);
        // thumbnail_layout and thumbnail_layout_home are separate entries, 59 and 60. The second
        // resolves to ThumbnailOverlayBinding.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.thumbnail_layout, LAYOUT_THUMBNAILLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.thumbnail_layout_home, LAYOUT_THUMBNAILLAYOUTHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.videos_content_layout, LAYOUT_VIDEOSCONTENTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_circle_progress, LAYOUT_VIEWCIRCLEPROGRESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_custom_button, LAYOUT_VIEWCUSTOMBUTTON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_movie_fragment_tool_bar, LAYOUT_VIEWMOVIEFRAGMENTTOOLBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_web_fragment_tool_bar, LAYOUT_VIEWWEBFRAGMENTTOOLBAR);
      }

  /**
   * Resolves a binding for a single root view. Worked case: layoutId R.layout.fragment_menu looks
   * up 16, the view's tag must equal "layout/fragment_menu_0", and a new
   * FragmentMenuBinding(component, view) is returned. The same layoutId with any other tag throws
   * IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for any id not put in the static block, which sends control
    // straight to the final return null without reading the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The switch below has a case for every value from 1 to 65, and each case either returns or
    // throws, so entering this branch never reaches the closing return null.
    if(localizedLayoutId > 0) {
      // The tag is read from the root view passed in; no child view is inspected here.
      final Object tag = view.getTag();
      // A null tag is rejected once, before the switch, so no case has to guard against null. The
      // check applies only to layouts this mapper knows; unknown ids return null even for untagged
      // views.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on the string literal, so a tag that is not a String simply fails
      // the comparison and reaches that case's throw.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // The expected tag is "layout/", then the layout file name, then "_0", and it must match
          // exactly. The component argument is passed unchanged to every binding constructor.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBinding(component, view);
          }
          // The received tag is handed to ConfigSource.concat along with fixed text naming the
          // layout to build the exception message. Each case below repeats this pattern with its
          // own layout name.
          throw new IllegalArgumentException(ConfigSource.concat("The tag for activity_main is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYMOVIEFULLSCREEN: {
          if ("layout/activity_movie_full_screen_0".equals(tag)) {
            // The movie full-screen activity layout is paired with WideOverLayerBinding; the
            // fragment layout of similar name, further down, gets MovieFullscreenBinding instead.
            return new WideOverLayerBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for activity_movie_full_screen is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYPHOTODETAILFULLSCREEN: {
          if ("layout/activity_photo_detail_fullscreen_0".equals(tag)) {
            return new PhotoDetailFullscreenBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for activity_photo_detail_fullscreen is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYSHOWPUSHNOTIFICATION: {
          if ("layout/activity_show_push_notification_0".equals(tag)) {
            // The push notification activity layout is bound through PlainFrameBinding; the
            // binding class name says nothing about which layout it serves.
            return new PlainFrameBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for activity_show_push_notification is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYTICKETMODAL: {
          if ("layout/activity_ticket_modal_0".equals(tag)) {
            return new ActivityTicketModalBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for activity_ticket_modal is invalid. Received: ", tag));
        }
        case  LAYOUT_BLOGCONTENTHEADERLAYOUT: {
          if ("layout/blog_content_header_layout_0".equals(tag)) {
            // The blog content header layout resolves to BlogTitleBinding, and the blog content
            // layout in the next case resolves to NicknameDateBinding.
            return new BlogTitleBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for blog_content_header_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_BLOGCONTENTLAYOUT: {
          if ("layout/blog_content_layout_0".equals(tag)) {
            return new NicknameDateBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for blog_content_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_BLOGHEADERLAYOUT: {
          if ("layout/blog_header_layout_0".equals(tag)) {
            // The blog header layout resolves to BlogSortBinding, which is distinct from the two
            // sort-category bindings in the next two cases.
            return new BlogSortBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for blog_header_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_BLOGHEADERSORTCATEGORYLISTITEM: {
          if ("layout/blog_header_sort_category_list_item_0".equals(tag)) {
            return new BlogSortCategoryItemBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for blog_header_sort_category_list_item is invalid. Received: ", tag));
        }
        case  LAYOUT_BLOGHEADERSORTCATEGORYLISTLAYOUT: {
          if ("layout/blog_header_sort_category_list_layout_0".equals(tag)) {
            return new SortCategoryBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for blog_header_sort_category_list_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_DUMMYCONTENTLAYOUT: {
          if ("layout/dummy_content_layout_0".equals(tag)) {
            // The dummy content layout uses SimpleRelativeLayoutBinding. The home dummy vertical
            // layout, further down, uses DummyContentPairBinding, so the two dummy layouts are not
            // interchangeable.
            return new SimpleRelativeLayoutBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for dummy_content_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTEMTGWEBVIEW: {
          if ("layout/fragment_emtg_web_view_0".equals(tag)) {
            return new HelperWebViewBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for fragment_emtg_web_view is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTLOOPVIEWPAGE: {
          if ("layout/fragment_loop_view_page_0".equals(tag)) {
            // The loop view page fragment layout resolves to HomePagerBinding.
            return new HomePagerBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for fragment_loop_view_page is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTMAINCONTAINER: {
          if ("layout/fragment_main_container_0".equals(tag)) {
            // The main container fragment layout resolves to SubContentsBinding.
            return new SubContentsBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for fragment_main_container is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTMEMBER: {
          if ("layout/fragment_member_0".equals(tag)) {
            return new FragmentMemberBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for fragment_member is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTMENU: {
          if ("layout/fragment_menu_0".equals(tag)) {
            return new FragmentMenuBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for fragment_menu is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTMODALTICKETWEBVIEW: {
          if ("layout/fragment_modal_ticket_web_view_0".equals(tag)) {
            // The modal ticket web view fragment resolves to WebViewModalBinding. The ticket modal
            // activity, at local id 5, resolves to ActivityTicketModalBinding.
            return new WebViewModalBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for fragment_modal_ticket_web_view is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTMOVIEFULLSCREEN: {
          if ("layout/fragment_movie_full_screen_0".equals(tag)) {
            return new MovieFullscreenBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for fragment_movie_full_screen is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTMYPAGE: {
          if ("layout/fragment_my_page_0".equals(tag)) {
            // The my page fragment layout resolves to MypageWebviewBinding.
            return new MypageWebviewBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for fragment_my_page is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTQRLAYOUT: {
          if ("layout/fragment_qr_layout_0".equals(tag)) {
            return new QrScannerBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for fragment_qr_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTRECYCLERBASELAYOUT: {
          if ("layout/fragment_recycler_base_layout_0".equals(tag)) {
            // The recycler base fragment layout resolves to RecyclerSwipeBinding, while the
            // recycler menu list fragment in the next case resolves to SnsLogosBinding.
            return new RecyclerSwipeBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for fragment_recycler_base_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTRECYCLERMENULIST: {
          if ("layout/fragment_recycler_menu_list_0".equals(tag)) {
            return new SnsLogosBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for fragment_recycler_menu_list is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTREDIRECTWEBVIEW: {
          if ("layout/fragment_redirect_web_view_0".equals(tag)) {
            // The redirect web view fragment resolves to WebViewWithToolbarBinding.
            return new WebViewWithToolbarBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for fragment_redirect_web_view is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTSPLASH: {
          if ("layout/fragment_splash_0".equals(tag)) {
            // The splash fragment layout resolves to SplashPlayerBinding.
            return new SplashPlayerBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for fragment_splash is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTWEBVIEW: {
          if ("layout/fragment_web_view_0".equals(tag)) {
            return new MovieWebViewBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for fragment_web_view is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTWEBVIEWDISHROOM: {
          if ("layout/fragment_web_view_dish_room_0".equals(tag)) {
            // This fragment web view variant resolves to SwipeWebViewBinding, a different class
            // from the MovieWebViewBinding returned for fragment_web_view just above.
            return new SwipeWebViewBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for fragment_web_view_dish_room is invalid. Received: ", tag));
        }
        case  LAYOUT_HOMECONTENTLAYOUT: {
          if ("layout/home_content_layout_0".equals(tag)) {
            // The home content layout resolves to ThumbnailContainerBinding.
            return new ThumbnailContainerBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for home_content_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_HOMEDUMMYVERTICALCONTENTLAYOUT: {
          if ("layout/home_dummy_vertical_content_layout_0".equals(tag)) {
            return new DummyContentPairBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for home_dummy_vertical_content_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_HOMEHEADERLAYOUT: {
          if ("layout/home_header_layout_0".equals(tag)) {
            return new HomeHeaderBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for home_header_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_HOMEMEDIUMBANNERCONTENTLAYOUT: {
          if ("layout/home_medium_banner_content_layout_0".equals(tag)) {
            return new HomeMediumBannerContentLayoutBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for home_medium_banner_content_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_HOMEMOVIECONTENTLAYOUT: {
          if ("layout/home_movie_content_layout_0".equals(tag)) {
            return new HomeMovieContentLayoutBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for home_movie_content_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_HOMENEXTLIVEBANNERCONTENTLAYOUT: {
          if ("layout/home_next_live_banner_content_layout_0".equals(tag)) {
            // The next-live banner layout resolves to HomeBannerItemBinding, separate from the
            // HomeMediumBannerContentLayoutBinding used for the medium banner two cases above.
            return new HomeBannerItemBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for home_next_live_banner_content_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_HOMESAMPLECONTENTLAYOUT: {
          if ("layout/home_sample_content_layout_0".equals(tag)) {
            // The home sample content layout resolves to EmptyFrameBinding.
            return new EmptyFrameBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for home_sample_content_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_HOMESHOWICONCONTENTLAYOUT: {
          if ("layout/home_show_icon_content_layout_0".equals(tag)) {
            // The show-icon layout yields HomeItemIconBinding, while the vertical content layout
            // in the next case yields HomeShowIconsBinding. Their class names are easy to swap by
            // mistake.
            return new HomeItemIconBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for home_show_icon_content_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_HOMEVERTICALCONTENTLAYOUT: {
          if ("layout/home_vertical_content_layout_0".equals(tag)) {
            return new HomeShowIconsBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for home_vertical_content_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_MEDIACONTENTLAYOUT: {
          if ("layout/media_content_layout_0".equals(tag)) {
            // The media content layout resolves to ThumbnailDateTitleBinding.
            return new ThumbnailDateTitleBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for media_content_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_MENUHEADERITEMVIEW: {
          if ("layout/menu_header_item_view_0".equals(tag)) {
            // The menu header item view resolves to IconTitleBinding, and the divider layout in
            // the next case resolves to SimpleLinearBinding.
            return new IconTitleBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for menu_header_item_view is invalid. Received: ", tag));
        }
        case  LAYOUT_MENULISTDIVIDERLAYOUT: {
          if ("layout/menu_list_divider_layout_0".equals(tag)) {
            return new SimpleLinearBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for menu_list_divider_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_MENULISTLINKITEMLEFTLAYOUT: {
          if ("layout/menu_list_link_item_left_layout_0".equals(tag)) {
            return new MenuListLinkItemLeftLayoutBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for menu_list_link_item_left_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_MENULISTLINKITEMRIGHTLAYOUT: {
          if ("layout/menu_list_link_item_right_layout_0".equals(tag)) {
            return new MenuListLinkItemRightLayoutBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for menu_list_link_item_right_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_MENULISTMAINITEMLEFTLAYOUT: {
          if ("layout/menu_list_main_item_left_layout_0".equals(tag)) {
            return new MenuListContainerBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for menu_list_main_item_left_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_MENULISTMAINITEMRIGHTLAYOUT: {
          if ("layout/menu_list_main_item_right_layout_0".equals(tag)) {
            return new MenuListContainerAltBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for menu_list_main_item_right_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_MENULISTMAINITEMVIEW: {
          if ("layout/menu_list_main_item_view_0".equals(tag)) {
            // The main item view layout has its own MenuListMainItemBinding, separate from the
            // container bindings used for its left and right layouts in the two cases above.
            return new MenuListMainItemBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for menu_list_main_item_view is invalid. Received: ", tag));
        }
        case  LAYOUT_MENULISTOTHERITEMLEFTLAYOUT: {
          if ("layout/menu_list_other_item_left_layout_0".equals(tag)) {
            return new MenuListOtherItemLeftLayoutBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for menu_list_other_item_left_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_MENULISTOTHERITEMMIDDLELAYOUT: {
          if ("layout/menu_list_other_item_middle_layout_0".equals(tag)) {
            return new MenuListOtherItemMiddleLayoutBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for menu_list_other_item_middle_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_MENULISTOTHERITEMRIGHTLAYOUT: {
          if ("layout/menu_list_other_item_right_layout_0".equals(tag)) {
            return new MenuListOtherItemRightLayoutBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for menu_list_other_item_right_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_NEWSCONTENTLAYOUT: {
          if ("layout/news_content_layout_0".equals(tag)) {
            // The news content layout resolves to EventItemBinding.
            return new EventItemBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for news_content_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_PHOTOCONTENTDETAILLAYOUT: {
          if ("layout/photo_content_detail_layout_0".equals(tag)) {
            // photo_content_detail_layout uses PhotoContentDetailLayoutBinding. This is a different class from
            // PhotoDetailBinding, which belongs to photo_detail_fullscreen_content further down.
            return new PhotoContentDetailLayoutBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for photo_content_detail_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_PHOTOCONTENTPRIMARYLAYOUT: {
          if ("layout/photo_content_primary_layout_0".equals(tag)) {
            return new PhotoContentPrimaryLayoutBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for photo_content_primary_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_PHOTOCONTENTSECONDARYLAYOUT: {
          if ("layout/photo_content_secondary_layout_0".equals(tag)) {
            return new PhotoContentSecondaryLayoutBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for photo_content_secondary_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_PHOTODETAILFULLSCREENCONTENT: {
          if ("layout/photo_detail_fullscreen_content_0".equals(tag)) {
            // The full-screen photo content layout resolves to PhotoDetailBinding, and the
            // full-screen photo layout in the next case resolves to PhotoPagerBinding.
            return new PhotoDetailBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for photo_detail_fullscreen_content is invalid. Received: ", tag));
        }
        case  LAYOUT_PHOTODETAILFULLSCREENLAYOUT: {
          if ("layout/photo_detail_fullscreen_layout_0".equals(tag)) {
            return new PhotoPagerBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for photo_detail_fullscreen_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_PHOTODETAILNORMALCONTENTLAYOUT: {
          if ("layout/photo_detail_normal_content_layout_0".equals(tag)) {
            // The normal content layout resolves to PhotoDetailImageBinding, and the vertical
            // content layout in the next case resolves to PhotoDetailNormalContentBinding. Do not
            // infer the class from the word "normal".
            return new PhotoDetailImageBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for photo_detail_normal_content_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_PHOTODETAILVERTICALCONTENTLAYOUT: {
          if ("layout/photo_detail_vertical_content_layout_0".equals(tag)) {
            return new PhotoDetailNormalContentBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for photo_detail_vertical_content_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_PHOTOTHUMBNAILLAYOUT: {
          if ("layout/photo_thumbnail_layout_0".equals(tag)) {
            // The photo thumbnail layout owns ThumbnailBinding, as distinct from the
            // ThumbnailLayoutBinding returned for thumbnail_layout further down.
            return new ThumbnailBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for photo_thumbnail_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_RADIOCONTENTLAYOUT: {
          if ("layout/radio_content_layout_0".equals(tag)) {
            // The radio content layout resolves to StartTimeBinding.
            return new StartTimeBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for radio_content_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_SHITSUMONSCONTENTLAYOUT: {
          if ("layout/shitsumons_content_layout_0".equals(tag)) {
            // The shitsumons content layout resolves to ProfileCardBinding.
            return new ProfileCardBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for shitsumons_content_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_SHOWSCONTENTLAYOUT: {
          if ("layout/shows_content_layout_0".equals(tag)) {
            // The shows content layout resolves to ShowsItemBinding.
            return new ShowsItemBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for shows_content_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_THUMBNAILLAYOUT: {
          if ("layout/thumbnail_layout_0".equals(tag)) {
            // thumbnail_layout uses ThumbnailLayoutBinding, while ThumbnailBinding belongs to
            // photo_thumbnail_layout. Keep the two apart when editing either thumbnail layout.
            return new ThumbnailLayoutBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for thumbnail_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_THUMBNAILLAYOUTHOME: {
          if ("layout/thumbnail_layout_home_0".equals(tag)) {
            // The home variant of the thumbnail layout resolves to ThumbnailOverlayBinding.
            return new ThumbnailOverlayBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for thumbnail_layout_home is invalid. Received: ", tag));
        }
        case  LAYOUT_VIDEOSCONTENTLAYOUT: {
          if ("layout/videos_content_layout_0".equals(tag)) {
            // The videos content layout resolves to VideoItemBinding.
            return new VideoItemBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for videos_content_layout is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWCIRCLEPROGRESS: {
          if ("layout/view_circle_progress_0".equals(tag)) {
            // The circle progress view resolves to ProgressLayoutBinding, and the custom button
            // view in the next case resolves to IconButtonBinding.
            return new ProgressLayoutBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for view_circle_progress is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWCUSTOMBUTTON: {
          if ("layout/view_custom_button_0".equals(tag)) {
            return new IconButtonBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for view_custom_button is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWMOVIEFRAGMENTTOOLBAR: {
          if ("layout/view_movie_fragment_tool_bar_0".equals(tag)) {
            // The movie fragment toolbar resolves to CloseButtonBinding, while the web fragment
            // toolbar in the last case resolves to ToolBarBinding.
            return new CloseButtonBinding(component, view);
          }
          throw new IllegalArgumentException(ConfigSource.concat("The tag for view_movie_fragment_tool_bar is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWWEBFRAGMENTTOOLBAR: {
          if ("layout/view_web_fragment_tool_bar_0".equals(tag)) {
            return new ToolBarBinding(component, view);
          }
          // This is the last case, for local id 65. Adding a layout means adding a new constant
          // above 65, a matching put in the static block, and a case in this switch.
          throw new IllegalArgumentException(ConfigSource.concat("The tag for view_web_fragment_tool_bar is invalid. Received: ", tag));
        }
      }
    }
    // Reached only when layoutId has no entry in INTERNAL_LAYOUT_ID_LOOKUP. Null tells the caller
    // that this mapper has no binding for the id.
    return null;
  }

  /**
   * Returns a new list on each call, sized for exactly one element. It holds a fresh instance of
   * the androidx base adapters mapper, which the data binding framework can consult alongside this
   * one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is required because this class is also named DataBinderMapperImpl,
    // so a plain import of the library class would clash with it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Overload taking several root views. It returns null for a null or empty array before touching
   * the lookup. For known layouts it only checks that the first view carries a tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload: a result of 0 means the id is not one of the 65
    // layouts listed here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is examined; no other element of the array is read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A known layout whose first view has no tag throws here, with the same message as the
        // single-view overload.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, so this overload returns null for every input,
    // including layouts that the single-view overload maps to a binding.
    return null;
  }
}
