/*
 * Connects thirty-eight views in the home screen layout to HomeActivity's single onClick method
 * through Butter Knife. The constructor looks up each view by resource id, keeps it in a field and
 * attaches a debouncing listener that forwards the clicked view, so HomeActivity has to tell the
 * views apart itself, for example by id. unbind reverses all of this exactly once: it detaches
 * every listener and drops every reference, and a second call throws.
 */
package co.id.dravador.indonesia.ui.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.id.dravador.indonesia.R;

public final class HomeActivity_ViewBinding implements Unbinder {
    /**
     * The activity that receives clicks. The constructor sets it once and unbind clears it, and
     * unbind uses null here as its already-unbound marker.
     */
    private HomeActivity target;

    /**
     * Each View field holds one bound view from construction until unbind, so that unbind can
     * detach its listener; no field is reassigned in between.
     */
    private View viewDrawerLayout;

    /**
     * Bound from coordinatorLayout; like viewDrawerLayout, it is a container that also forwards
     * its own clicks.
     */
    private View viewCoordinatorLayout;

    private View viewSideProfile;

    private View viewSideNotification;

    private View viewSideBookService;

    private View viewSideBookServiceHistory;

    /**
     * viewMenuBookService and viewMenuServiceHistory come from ll_menu_ ids, separate from the
     * ll_side_ book service entries above them, though all four reach the same onClick.
     */
    private View viewMenuBookService;

    private View viewMenuServiceHistory;

    private View viewSideContactUs;

    private View viewSideEmergency;

    private View viewSideHelp;

    private View viewSidePolicy;

    /**
     * Bound from ic_notification, which is separate from the drawer's ll_side_notification entry;
     * both views still route to the same onClick.
     */
    private View viewNotification;

    private View viewSideClose;

    private View viewSideLogout;

    private View viewMenuDrawer;

    /**
     * The ll_menu_ fields from here on are looked up after the drawer and notification views.
     */
    private View viewMenuFindDealer;

    private View viewMenuApparel;

    private View viewMenuPromoList;

    private View viewMenuPromoScan;

    private View viewMenuSparepart;

    private View viewMenuNews;

    private View viewMenuEmergency;

    private View viewMenuTokopedia;

    private View viewMenuShopee;

    private View viewContactUsEvents;

    /**
     * The four product button fields from here on are bound from btn_product_ ids.
     */
    private View viewProductNinja;

    private View viewProductKlx;

    private View viewProductW800;

    private View viewProductOthers;

    private View viewProfileStatus;

    /**
     * The social link fields from here on hold ll_social_ containers.
     */
    private View viewSocialInstagram;

    private View viewSocialFacebook;

    private View viewSocialYoutube;

    private View viewSocialTwitter;

    private View viewSocialTiktok;

    private View viewMenuCommerceLink;

    /**
     * Bound to btn_easter, which is the last lookup in the constructor and the last view released
     * in unbind.
     */
    private View viewEaster;

    /**
     * source is the root that every id is searched under, and target receives every click. Lookups
     * run in field order. If an id is absent, findRequiredView throws, which leaves the views
     * found earlier with live listeners and no binding object to unbind them.
     */
    public HomeActivity_ViewBinding(final HomeActivity target, View source) {
        // The field is kept only for unbind's guard. The listeners below capture the final
        // parameter instead, so clearing this field alone would not stop clicks from reaching the
        // activity.
        this.target = target;

        // One reusable local holds each looked-up view briefly, until it is copied to its field
        // and given a listener.
        View view;
        // The container layouts get a listener too, so a tap on any part of them that no clickable
        // child takes also reaches onClick, with that container as the argument.
        view = Utils.findRequiredView(source, R.id.drawer_layout, "method 'onClick'");
        viewDrawerLayout = view;
        // DebouncingOnClickListener calls doClick only when no earlier debounced click is still
        // pending, so a fast double tap, even across two different views, produces one onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed through unchanged, so onClick has to branch on it,
                // for example on v.getId().
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.coordinatorLayout, "method 'onClick'");
        viewCoordinatorLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The drawer entries with ll_side_ ids follow. Each block repeats the lookup, store and
        // listener steps, and the order of the blocks matches the order of the fields and of
        // unbind's releases.
        view = Utils.findRequiredView(source, R.id.ll_side_profile, "method 'onClick'");
        viewSideProfile = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_side_notification, "method 'onClick'");
        viewSideNotification = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_side_book_service, "method 'onClick'");
        viewSideBookService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_side_book_service_history, "method 'onClick'");
        viewSideBookServiceHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // ll_menu_book_service and ll_menu_service_history sit between drawer entries here; their
        // position affects only the lookup order, not how clicks are routed.
        view = Utils.findRequiredView(source, R.id.ll_menu_book_service, "method 'onClick'");
        viewMenuBookService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_menu_service_history, "method 'onClick'");
        viewMenuServiceHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_side_contact_us, "method 'onClick'");
        viewSideContactUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_side_emergency, "method 'onClick'");
        viewSideEmergency = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_side_help, "method 'onClick'");
        viewSideHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_side_policy, "method 'onClick'");
        viewSidePolicy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Found by an ic_ id rather than an ll_ container; findRequiredView returns a plain View,
        // so any view type with this id in the layout works.
        view = Utils.findRequiredView(source, R.id.ic_notification, "method 'onClick'");
        viewNotification = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The close and logout entries go through the same onClick as every other view; nothing in
        // this binding distinguishes them.
        view = Utils.findRequiredView(source, R.id.ll_side_close, "method 'onClick'");
        viewSideClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_side_logout, "method 'onClick'");
        viewSideLogout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The ll_menu_ group starts here and runs through to the commerce link entry, interrupted
        // by the events, product, profile and social blocks below.
        view = Utils.findRequiredView(source, R.id.ll_menu_drawer, "method 'onClick'");
        viewMenuDrawer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_menu_find_dealer, "method 'onClick'");
        viewMenuFindDealer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_menu_apparel, "method 'onClick'");
        viewMenuApparel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_menu_promo_list, "method 'onClick'");
        viewMenuPromoList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_menu_promo_scan, "method 'onClick'");
        viewMenuPromoScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_menu_sparepart, "method 'onClick'");
        viewMenuSparepart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_menu_news, "method 'onClick'");
        viewMenuNews = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_menu_emergency, "method 'onClick'");
        viewMenuEmergency = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The two marketplace entries are wired exactly like the other menu items; any difference
        // in behaviour lives in onClick.
        view = Utils.findRequiredView(source, R.id.ll_menu_tokopedia, "method 'onClick'");
        viewMenuTokopedia = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_menu_shopee, "method 'onClick'");
        viewMenuShopee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // ll_contact_us_events is bound between the menu and product blocks and forwards its own
        // container view on a click.
        view = Utils.findRequiredView(source, R.id.ll_contact_us_events, "method 'onClick'");
        viewContactUsEvents = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The product buttons use btn_ ids. Each gets its own listener, so onClick can tell the
        // four apart only by the view it receives.
        view = Utils.findRequiredView(source, R.id.btn_product_ninja, "method 'onClick'");
        viewProductNinja = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_product_klx, "method 'onClick'");
        viewProductKlx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_product_w800, "method 'onClick'");
        viewProductW800 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_product_others, "method 'onClick'");
        viewProductOthers = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // ll_profile_status is bound like the others; its listener forwards the container, not any
        // child inside it.
        view = Utils.findRequiredView(source, R.id.ll_profile_status, "method 'onClick'");
        viewProfileStatus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The social link containers follow in five blocks with identical wiring.
        view = Utils.findRequiredView(source, R.id.ll_social_instagram, "method 'onClick'");
        viewSocialInstagram = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_social_facebook, "method 'onClick'");
        viewSocialFacebook = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_social_youtube, "method 'onClick'");
        viewSocialYoutube = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_social_twitter, "method 'onClick'");
        viewSocialTwitter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_social_tiktok, "method 'onClick'");
        viewSocialTiktok = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // ll_menu_commerce_link comes after the social blocks, although its field name groups it
        // with the other menu entries.
        view = Utils.findRequiredView(source, R.id.ll_menu_commerce_link, "method 'onClick'");
        viewMenuCommerceLink = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This is the last lookup; if only this id is missing, all thirty-seven earlier views
        // already have listeners when the exception is thrown.
        view = Utils.findRequiredView(source, R.id.btn_easter, "method 'onClick'");
        viewEaster = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * unbind may run only once. The first call clears target and every view field, and the second
     * finds target null and throws before touching the now-null fields, which would otherwise
     * raise NullPointerException.
     */
    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the releases marks the binding as spent before any view is
        // touched.
        target = null;

        // Removing the listener is what actually stops clicks from reaching the activity, because
        // each listener keeps its own reference to it; nulling the field then drops this object's
        // hold on the view.
        viewDrawerLayout.setOnClickListener(null);
        viewDrawerLayout = null;
        viewCoordinatorLayout.setOnClickListener(null);
        viewCoordinatorLayout = null;
        viewSideProfile.setOnClickListener(null);
        viewSideProfile = null;
        viewSideNotification.setOnClickListener(null);
        viewSideNotification = null;
        viewSideBookService.setOnClickListener(null);
        viewSideBookService = null;
        viewSideBookServiceHistory.setOnClickListener(null);
        viewSideBookServiceHistory = null;
        viewMenuBookService.setOnClickListener(null);
        viewMenuBookService = null;
        viewMenuServiceHistory.setOnClickListener(null);
        viewMenuServiceHistory = null;
        viewSideContactUs.setOnClickListener(null);
        viewSideContactUs = null;
        viewSideEmergency.setOnClickListener(null);
        viewSideEmergency = null;
        viewSideHelp.setOnClickListener(null);
        viewSideHelp = null;
        viewSidePolicy.setOnClickListener(null);
        viewSidePolicy = null;
        viewNotification.setOnClickListener(null);
        viewNotification = null;
        viewSideClose.setOnClickListener(null);
        viewSideClose = null;
        viewSideLogout.setOnClickListener(null);
        viewSideLogout = null;
        // The release order mirrors the constructor's lookup order. Adding a view means adding a
        // field, a lookup block and a release pair like these; otherwise the new listener outlives
        // unbind.
        viewMenuDrawer.setOnClickListener(null);
        viewMenuDrawer = null;
        viewMenuFindDealer.setOnClickListener(null);
        viewMenuFindDealer = null;
        viewMenuApparel.setOnClickListener(null);
        viewMenuApparel = null;
        viewMenuPromoList.setOnClickListener(null);
        viewMenuPromoList = null;
        viewMenuPromoScan.setOnClickListener(null);
        viewMenuPromoScan = null;
        viewMenuSparepart.setOnClickListener(null);
        viewMenuSparepart = null;
        viewMenuNews.setOnClickListener(null);
        viewMenuNews = null;
        viewMenuEmergency.setOnClickListener(null);
        viewMenuEmergency = null;
        viewMenuTokopedia.setOnClickListener(null);
        viewMenuTokopedia = null;
        viewMenuShopee.setOnClickListener(null);
        viewMenuShopee = null;
        viewContactUsEvents.setOnClickListener(null);
        viewContactUsEvents = null;
        // The product button releases follow the same detach-then-null pair as every other view.
        viewProductNinja.setOnClickListener(null);
        viewProductNinja = null;
        viewProductKlx.setOnClickListener(null);
        viewProductKlx = null;
        viewProductW800.setOnClickListener(null);
        viewProductW800 = null;
        viewProductOthers.setOnClickListener(null);
        viewProductOthers = null;
        viewProfileStatus.setOnClickListener(null);
        viewProfileStatus = null;
        viewSocialInstagram.setOnClickListener(null);
        viewSocialInstagram = null;
        viewSocialFacebook.setOnClickListener(null);
        viewSocialFacebook = null;
        viewSocialYoutube.setOnClickListener(null);
        viewSocialYoutube = null;
        viewSocialTwitter.setOnClickListener(null);
        viewSocialTwitter = null;
        viewSocialTiktok.setOnClickListener(null);
        viewSocialTiktok = null;
        viewMenuCommerceLink.setOnClickListener(null);
        viewMenuCommerceLink = null;
        // This is the last release. After it, this object holds no views and no activity, and all
        // a further unbind call can do is throw.
        viewEaster.setOnClickListener(null);
        viewEaster = null;
    }
}
