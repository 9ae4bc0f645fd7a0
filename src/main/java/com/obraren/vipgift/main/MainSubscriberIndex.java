/*
 * Gives EventBus a ready-made table of which methods on which app classes receive which event
 * types, so those classes need not be scanned reflectively when they register. A static
 * initializer builds one SimpleSubscriberInfo per subscriber class and stores it in a shared map
 * keyed by that class. getSubscriberInfo then only reads the map. Each SubscriberMethodInfo pairs
 * a method name with its single event parameter type, a thread mode and, in some entries, a
 * priority and sticky flag. The table must match the subscriber classes exactly, because names and
 * parameter types are resolved when an object of that class registers.
 */
package com.obraren.vipgift.main;

import com.obraren.vipgift.business.account.AccountMessage;
import com.obraren.vipgift.business.message.BusinessEvent;
import com.obraren.vipgift.business.message.EmptyEvent;
import com.obraren.vipgift.business.message.MallEvent;
import com.obraren.vipgift.business.message.GuideTaskEvent;
import com.obraren.vipgift.business.message.OverlayAdEvent;
import com.obraren.vipgift.business.message.SwitchEvent;
import com.obraren.vipgift.business.message.TabEvent;
import com.obraren.vipgift.business.message.TabLayoutEvent;
import com.obraren.vipgift.business.utils.PersonalEvent;
import com.obraren.vipgift.business.utils.config.TwoLevelConfig.TwoLevelConfigRefreshEvent;
import com.obraren.vipgift.main.event.CategoryEvent;
import com.obraren.vipgift.main.event.CollectionChangedEvent;
import com.obraren.vipgift.main.base.topic.AbstractBaseTopicFragment;
import com.obraren.vipgift.main.buying.LinkageFragment;
import com.obraren.vipgift.main.buying.PanicBuyingViewActivity;
import com.obraren.vipgift.main.buying.event.PanicBuyingEvent;
import com.obraren.vipgift.main.category.CategoryFragment;
import com.obraren.vipgift.main.categoryRanking.CategoryRankingActivity;
import com.obraren.vipgift.main.categoryRanking.CategoryRankingPageFragment;
import com.obraren.vipgift.main.categoryRanking.event.CategoryRankingEvent;
import com.obraren.vipgift.main.categorytopic.CategoryTopicRankingActivity;
import com.obraren.vipgift.main.classify.ClassifyFragment;
import com.obraren.vipgift.main.classify.ClassifyPageFragment;
import com.obraren.vipgift.main.classify.ClassifySecondPageFragment;
import com.obraren.vipgift.main.classify.event.ClassifyEvent;
import com.obraren.vipgift.main.classify.view.ClassifyRelativeLayout;
import com.obraren.vipgift.main.collectCenter.CollectCenterFragment;
import com.obraren.vipgift.main.task.event.TaskEvent;
import com.obraren.vipgift.main.fakePage.FakeFeatureFragment;
import com.obraren.vipgift.main.financing.DefaultFragment;
import com.obraren.vipgift.main.home.adapter.HomeRecycleAdapter;
import com.obraren.vipgift.main.home.event.ArticleEvent;
import com.obraren.vipgift.main.home.event.HomeMessage;
import com.obraren.vipgift.main.home.event.SendRedEnvelopeEvent;
import com.obraren.vipgift.main.home.event.SendRedEnvelopeToBalanceEvent;
import com.obraren.vipgift.main.home.holder.HomeBannerCoverFlowHolder;
import com.obraren.vipgift.main.home.holder.HomeBannerCoverFlowSmallHolder;
import com.obraren.vipgift.main.home.holder.HomeScareBuyingV2Holder;
import com.obraren.vipgift.main.home.view.ArticleTagBar;
import com.obraren.vipgift.main.home.view.ArticleTagLayer;
import com.obraren.vipgift.main.legendary.LegendaryCouponFragment;
import com.obraren.vipgift.main.legendary.loader.LegendaryLoader;
import com.obraren.vipgift.main.legendary.view.TagTabLayout;
import com.obraren.vipgift.main.legendary.view.cashwithdrawalpage.CashWithdrawalPageView;
import com.obraren.vipgift.main.main.CoverLayerManager.MainStateEvent;
import com.obraren.vipgift.main.main.MainActivity;
import com.obraren.vipgift.main.main.event.MainRefreshEvent;
import com.obraren.vipgift.main.main.event.MainTabEvent;
import com.obraren.vipgift.main.main.event.SignModalEvent;
import com.obraren.vipgift.main.main.view.MainAuthoAdDialog;
import com.obraren.vipgift.main.main.view.MainAuthoDialog;
import com.obraren.vipgift.main.main.view.SplashScreen;
import com.obraren.vipgift.main.mall.CommonMallJumpActivity;
import com.obraren.vipgift.main.mall.OpenRedpacketActivity;
import com.obraren.vipgift.main.mall.OrderRedpacketRebateActivity.OrderRedpacketRebateEvent;
import com.obraren.vipgift.main.mall.OrderSuccessActivity;
import com.obraren.vipgift.main.mall.ProductDetailActivity;
import com.obraren.vipgift.main.mall.detail.ProductDetailPageMessage;
import com.obraren.vipgift.main.mall.self.SelfProductDetailActivity;
import com.obraren.vipgift.main.mall.taobao.TaobaoEvent;
import com.obraren.vipgift.main.mall.taobao.TaobaoMallFragment;
import com.obraren.vipgift.main.mall.view.ProductMediaView;
import com.obraren.vipgift.main.mine.MineFragment;
import com.obraren.vipgift.main.mine.event.SignUpTreasureBoxEvent;
import com.obraren.vipgift.main.mine.view.SignUpTreasureBoxView;
import com.obraren.vipgift.main.mycarts.SaveMoneyShoppingCartFragment;
import com.obraren.vipgift.main.mycarts.TaobaoShoppingCartFragment;
import com.obraren.vipgift.main.mycarts.event.CartRefreshEvent;
import com.obraren.vipgift.main.mycarts.event.ProductIndex;
import com.obraren.vipgift.main.mycarts.event.SaveMoneyTopDataEvent;
import com.obraren.vipgift.main.mycarts.savemoneyshopping.BaseSaveMoneyShoppingCarFragment;
import com.obraren.vipgift.main.red.RedEvent;
import com.obraren.vipgift.main.red.RedTabParam;
import com.obraren.vipgift.main.red.RedpackManager;
import com.obraren.vipgift.main.search.SearchActivity;
import com.obraren.vipgift.main.search.SearchResultFragment;
import com.obraren.vipgift.main.search.event.SearchEvent;
import com.obraren.vipgift.main.search.view.SearchKeyLayout;
import com.obraren.vipgift.main.search.view.SearchResultLayout;
import com.obraren.vipgift.main.setting.PersonalProfileActivity;
import com.obraren.vipgift.main.setting.SettingActivity;
import com.obraren.vipgift.main.view.MoreOperateLayer;
import com.obraren.vipgift.main.viewRecord.ViewRecordListView;
import com.obraren.vipgift.main.viewRecord.ViewRecordMessage;
import com.obraren.vipgift.main.youzanyun.YouzanActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/** EventBus subscriber index: maps each subscriber class to its subscriber methods. */
public class MainSubscriberIndex implements SubscriberInfoIndex {
  /**
   * Keyed by the exact subscriber class. It is filled only inside the static initializer below,
   * through putSubscriberInfo, and no write happens after class initialization. Because class
   * initialization completes before getSubscriberInfo can run, every later read sees all fifty
   * entries.
   */
  private static final Map<Class<?>, SubscriberInfo> subscriberInfos =
      new HashMap<>();

  static {
    // Each entry has the same shape: the subscriber class, true for SimpleSubscriberInfo's
    // check-superclass flag, then the method list. ThreadMode.MAIN makes the method run on the
    // Android main thread. It is called directly when the post happens on that thread, and
    // otherwise queued to the main looper, so such handlers may touch views.
    putSubscriberInfo(
        new SimpleSubscriberInfo(
            CategoryTopicRankingActivity.class,
            true,
            new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("handleRebateRedpackEvent",RedEvent.class, ThreadMode.MAIN),
            }));

    // handleAccountEvent appears twice with different event types. Lookup is
    // getDeclaredMethod(name, eventType), so this class must itself declare two overloads, one
    // taking AccountMessage and one taking CategoryEvent. A method only inherited from a
    // superclass is not found by that call, and registration then throws an EventBusException.
    putSubscriberInfo(
        new SimpleSubscriberInfo(
            BaseSaveMoneyShoppingCarFragment.class,
            true,
            new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("handleAccountEvent",AccountMessage.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("handleAccountEvent",CategoryEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("handleEvent",RedEvent.class, ThreadMode.MAIN),
            }));

    // Each registered holder instance receives every HomeMessage posted while it stays registered,
    // not only the one currently on screen.
    putSubscriberInfo(
        new SimpleSubscriberInfo(
            HomeBannerCoverFlowSmallHolder.class,
            true,
            new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("handleHomeEvent",HomeMessage.class, ThreadMode.MAIN),
            }));

    // Plain main-thread AccountMessage handler with default priority and no sticky flag, so it
    // sees only messages posted after it registers.
    putSubscriberInfo(
        new SimpleSubscriberInfo(
            CashWithdrawalPageView.class,
            true,
            new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("handleAccountEvent",AccountMessage.class, ThreadMode.MAIN),
            }));

    // The method name must match the declared method character for character, including the
    // doubled Event in the first name; otherwise registration fails.
    putSubscriberInfo(
        new SimpleSubscriberInfo(
            SignUpTreasureBoxView.class,
            true,
            new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("handleTreasureBoxEventEvent",SignUpTreasureBoxEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("handleHomeEvent",HomeMessage.class, ThreadMode.MAIN),
            }));

    // The five-argument form sets priority 0 and sticky true. On registration EventBus immediately
    // delivers the last OverlayAdEvent sent with postSticky, if one exists, and later posts arrive
    // as usual. A splash screen that registers after the event was posted therefore still receives
    // it.
    putSubscriberInfo(
        new SimpleSubscriberInfo(
            SplashScreen.class,
            true,
            new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("overlayAd",OverlayAdEvent.class, ThreadMode.MAIN, 0, true),
            }));

    putSubscriberInfo(
        new SimpleSubscriberInfo(
            HomeRecycleAdapter.class,
            true,
            new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("handleSendRedEnvelopeToBalanceEvent",SendRedEnvelopeToBalanceEvent.class, ThreadMode.MAIN),
            }));

    // ClassifyEvent is also taken by ClassifyFragment, ClassifySecondPageFragment,
    // FakeFeatureFragment, LegendaryCouponFragment and ClassifyRelativeLayout, so one post reaches
    // every one of them that is registered at the time.
    putSubscriberInfo(
        new SimpleSubscriberInfo(
            ClassifyPageFragment.class,
            true,
            new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("handleClassifyTabEvent",ClassifyEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("handleEvent",RedEvent.class, ThreadMode.MAIN),
            }));

    // Sticky like SplashScreen, so a dialog created after an EmptyEvent was sent with postSticky
    // still gets it when it registers.
    putSubscriberInfo(
        new SimpleSubscriberInfo(
            MainAuthoAdDialog.class,
            true,
            new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("newUserGoldCount",EmptyEvent.class, ThreadMode.MAIN, 0, true),
            }));

    // Same pair of handlers as ArticleTagBar and LegendaryLoader: ArticleEvent and HomeMessage,
    // both on the main thread.
    putSubscriberInfo(
        new SimpleSubscriberInfo(
            TagTabLayout.class,
            true,
            new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("handleArticleEvent",ArticleEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("handleHomeEvent",HomeMessage.class, ThreadMode.MAIN),
            }));

    // The method resolved here is handleHomeEvent with an AccountMessage parameter. Renaming the
    // method or changing its parameter without editing this entry makes registration throw.
    putSubscriberInfo(
        new SimpleSubscriberInfo(
            CommonMallJumpActivity.class,
            true,
            new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("handleHomeEvent",AccountMessage.class, ThreadMode.MAIN),
            }));

    // Two overload groups: handEvent takes SaveMoneyTopDataEvent or ProductIndex, and
    // handleAccountEvent takes AccountMessage, CartRefreshEvent or CategoryEvent. Only the
    // ProductIndex variant is sticky. A ProductIndex sent with postSticky before this fragment
    // registers is therefore replayed to it, while the other four handlers see only later posts.
    putSubscriberInfo(
        new SimpleSubscriberInfo(
            SaveMoneyShoppingCartFragment.class,
            true,
            new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("handEvent",SaveMoneyTopDataEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("handEvent",ProductIndex.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo("handleAccountEvent",AccountMessage.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("handleAccountEvent",CartRefreshEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("handleAccountEvent",CategoryEvent.class, ThreadMode.MAIN),
            }));

    putSubscriberInfo(
        new SimpleSubscriberInfo(
            ArticleTagBar.class,
            true,
            new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("handleArticleEvent",ArticleEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("handleHomeEvent",HomeMessage.class, ThreadMode.MAIN),
            }));

    // The same login and MallEvent handler list appears for ProductDetailActivity further down.
    putSubscriberInfo(
        new SimpleSubscriberInfo(
            SelfProductDetailActivity.class,
            true,
            new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("handleLoginEvent",AccountMessage.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("handleMallEvent",MallEvent.class, ThreadMode.MAIN),
            }));

    putSubscriberInfo(
        new SimpleSubscriberInfo(
            SearchActivity.class,
            true,
            new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("handleEvent",RedEvent.class, ThreadMode.MAIN),
            }));

    // Both handlers share the name handleEvent and differ only by parameter type, so each lookup
    // needs its own overload in this activity.
    putSubscriberInfo(
        new SimpleSubscriberInfo(
            OpenRedpacketActivity.class,
            true,
            new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("handleEvent",AccountMessage.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("handleEvent",MallEvent.class, ThreadMode.MAIN),
            }));

    putSubscriberInfo(
        new SimpleSubscriberInfo(
            CollectCenterFragment.class,
            true,
            new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("handleLoginEvent",AccountMessage.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("handleProductCollectEvent",CollectionChangedEvent.class, ThreadMode.MAIN),
            }));

    // OrderSuccessActivity and YouzanActivity subscribe the same method name to
    // OrderRedpacketRebateEvent. While both are registered, a single post invokes both.
    putSubscriberInfo(
        new SimpleSubscriberInfo(
            OrderSuccessActivity.class,
            true,
            new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("needShowOrderSuccessPage",OrderRedpacketRebateEvent.class, ThreadMode.MAIN),
            }));

    // Ten handlers, the largest list here. handleAccountEvent uses priority 1 with sticky false.
    // EventBus keeps each event type's subscribers sorted by descending priority, so for a posted
    // AccountMessage this handler is called or queued ahead of the priority-0 AccountMessage
    // handlers listed elsewhere. handleSendRedEnvelopeToBalanceEvent here takes
    // SendRedEnvelopeEvent, a different type from the one HomeRecycleAdapter's same-named method
    // takes.
    putSubscriberInfo(
        new SimpleSubscriberInfo(
            LegendaryCouponFragment.class,
            true,
            new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("handleEvent",RedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("handleEvent",RedTabParam.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("handleHomeEvent",HomeMessage.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("handleClassifyTabEvent",ClassifyEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("handleMallEvent",MallEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("handlePersonalEvent",PersonalEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("handlePushEvent",BusinessEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("handleAccountEvent",AccountMessage.class, ThreadMode.MAIN, 1, false),
                new SubscriberMethodInfo("handleSendRedEnvelopeToBalanceEvent",SendRedEnvelopeEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("handleTaskEvent",TaskEvent.class, ThreadMode.MAIN),
            }));

    // Mirrors ClassifyPageFragment's two handlers: ClassifyEvent and RedEvent on the main thread.
    putSubscriberInfo(
        new SimpleSubscriberInfo(
            FakeFeatureFragment.class,
            true,
            new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("handleClassifyTabEvent",ClassifyEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("handleEvent",RedEvent.class, ThreadMode.MAIN),
            }));

    // ViewRecordMessage has this view as its only subscriber in the table.
    putSubscriberInfo(
        new SimpleSubscriberInfo(
            ViewRecordListView.class,
            true,
            new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("handleEvent",ViewRecordMessage.class, ThreadMode.MAIN),
            }));

    putSubscriberInfo(
        new SimpleSubscriberInfo(
            YouzanActivity.class,
            true,
            new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("needShowOrderSuccessPage",OrderRedpacketRebateEvent.class, ThreadMode.MAIN),
            }));

    // Nine handlers. The last uses the two-argument form, which leaves the thread mode at POSTING.
    // handleFakePageJumpEvent therefore runs synchronously on whatever thread posts the TabEvent,
    // unlike every other method in this entry. handleHomeEvent is sticky, so a HomeMessage sent
    // earlier with postSticky reaches the fragment as it registers.
    putSubscriberInfo(
        new SimpleSubscriberInfo(
            ClassifyFragment.class,
            true,
            new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("handleEvent",MainStateEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("handleEvent",MainRefreshEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("handleTwoLevelConfigRefreshEvent",TwoLevelConfigRefreshEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("handleClassifyTabEvent",ClassifyEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("handlePersonalEvent",PersonalEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("handleMallEvent",MallEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("handleHomeEvent",HomeMessage.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo("handleAccountEvent",AccountMessage.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("handleFakePageJumpEvent",TabEvent.class),
            }));

    putSubscriberInfo(
        new SimpleSubscriberInfo(
            HomeBannerCoverFlowHolder.class,
            true,
            new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("handleHomeEvent",HomeMessage.class, ThreadMode.MAIN),
            }));

    // Only ClassifyEvent here, on the main thread.
    putSubscriberInfo(
        new SimpleSubscriberInfo(
            ClassifySecondPageFragment.class,
            true,
            new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("handleClassifyTabEvent",ClassifyEvent.class, ThreadMode.MAIN),
            }));

    // The activity handles CategoryRankingEvent and RedEvent. CategoryRankingPageFragment at the
    // end handles CategoryRankingEvent only, so one post reaches both when both are registered.
    putSubscriberInfo(
        new SimpleSubscriberInfo(
            CategoryRankingActivity.class,
            true,
            new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("handleCategoryRankingEvent",CategoryRankingEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("handleEvent",RedEvent.class, ThreadMode.MAIN),
            }));

    putSubscriberInfo(
        new SimpleSubscriberInfo(
            CategoryFragment.class,
            true,
            new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("handlePersonalEvent",PersonalEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("handleEvent",RedEvent.class, ThreadMode.MAIN),
            }));

    // Among the AccountMessage subscribers listed here, only this dialog is sticky. It also
    // receives the last AccountMessage sent with postSticky at the moment it registers.
    putSubscriberInfo(
        new SimpleSubscriberInfo(
            MainAuthoDialog.class,
            true,
            new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("handleLoginEvent",AccountMessage.class, ThreadMode.MAIN, 0, true),
            }));

    // Same two handleAccountEvent overloads as BaseSaveMoneyShoppingCarFragment, for
    // AccountMessage and CategoryEvent.
    putSubscriberInfo(
        new SimpleSubscriberInfo(
            TaobaoShoppingCartFragment.class,
            true,
            new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("handleAccountEvent",AccountMessage.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("handleAccountEvent",CategoryEvent.class, ThreadMode.MAIN),
            }));

    // SearchEvent goes to this layout and to SearchResultLayout, both on the main thread.
    putSubscriberInfo(
        new SimpleSubscriberInfo(
            SearchKeyLayout.class,
            true,
            new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("handleSearchEvent",SearchEvent.class, ThreadMode.MAIN),
            }));

    // An abstract class can be a key. When EventBus walks up from a registered subclass and
    // reaches this class, it reads this entry instead of scanning the class.
    putSubscriberInfo(
        new SimpleSubscriberInfo(
            AbstractBaseTopicFragment.class,
            true,
            new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("handleRebateRedpackEvent",RedEvent.class, ThreadMode.MAIN),
            }));

    putSubscriberInfo(
        new SimpleSubscriberInfo(
            ProductDetailActivity.class,
            true,
            new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("handleLoginEvent",AccountMessage.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("handleMallEvent",MallEvent.class, ThreadMode.MAIN),
            }));

    // handleHomeEvent is sticky, as in ClassifyFragment, so a HomeMessage sent earlier with
    // postSticky is delivered at registration. The other two handlers see only later posts.
    putSubscriberInfo(
        new SimpleSubscriberInfo(
            DefaultFragment.class,
            true,
            new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("handleLoginEvent",AccountMessage.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("handleHomeEvent",HomeMessage.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo("signModalShowEvent",SignModalEvent.class, ThreadMode.MAIN),
            }));

    // Both methods use the two-argument form, so they run with ThreadMode.POSTING, synchronously
    // inside post on the posting thread. A slow handler here delays the poster, and neither
    // handler can assume it is on the main thread.
    putSubscriberInfo(
        new SimpleSubscriberInfo(
            RedpackManager.class,
            true,
            new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("handleLoginEvent",AccountMessage.class),
                new SubscriberMethodInfo("handlePushEvent",BusinessEvent.class),
            }));

    // Also POSTING. The handler named handleLoginEvent takes TaobaoEvent, and that exact
    // name-and-type pair is what registration resolves.
    putSubscriberInfo(
        new SimpleSubscriberInfo(
            TaobaoMallFragment.class,
            true,
            new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("handleLoginEvent",TaobaoEvent.class),
            }));

    putSubscriberInfo(
        new SimpleSubscriberInfo(
            SearchResultFragment.class,
            true,
            new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("handleEvent",RedEvent.class, ThreadMode.MAIN),
            }));

    putSubscriberInfo(
        new SimpleSubscriberInfo(
            LegendaryLoader.class,
            true,
            new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("handleArticleEvent",ArticleEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("handleHomeEvent",HomeMessage.class, ThreadMode.MAIN),
            }));

    // CategoryEvent reaches this layer's handleGlobalEvent and the same-named methods of
    // MainActivity and MineFragment. It also reaches the CategoryEvent overloads of the three cart
    // fragments.
    putSubscriberInfo(
        new SimpleSubscriberInfo(
            MoreOperateLayer.class,
            true,
            new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("handleGlobalEvent",CategoryEvent.class, ThreadMode.MAIN),
            }));

    putSubscriberInfo(
        new SimpleSubscriberInfo(
            ClassifyRelativeLayout.class,
            true,
            new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("handleClassifyTabEvent",ClassifyEvent.class, ThreadMode.MAIN),
            }));

    // ProductDetailPageMessage has only this subscriber among the classes listed here.
    putSubscriberInfo(
        new SimpleSubscriberInfo(
            ProductMediaView.class,
            true,
            new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("handleProductDetailEvent",ProductDetailPageMessage.class, ThreadMode.MAIN),
            }));

    putSubscriberInfo(
        new SimpleSubscriberInfo(
            PersonalProfileActivity.class,
            true,
            new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("handleLoginEvent",AccountMessage.class, ThreadMode.MAIN),
            }));

    // PanicBuyingEvent goes to this activity and to LinkageFragment, both under
    // handlePanicBuyingEvent.
    putSubscriberInfo(
        new SimpleSubscriberInfo(
            PanicBuyingViewActivity.class,
            true,
            new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("handlePanicBuyingEvent",PanicBuyingEvent.class, ThreadMode.MAIN),
            }));

    // Ten classes here subscribe to HomeMessage. This holder does so under the name handleEvent,
    // so the index must keep that name.
    putSubscriberInfo(
        new SimpleSubscriberInfo(
            HomeScareBuyingV2Holder.class,
            true,
            new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("handleEvent",HomeMessage.class, ThreadMode.MAIN),
            }));

    // Seven handlers, each for a different event type, all on the main thread. SwitchEvent is also
    // handled by MineFragment under the same name handleCheckingSwitchEvent.
    putSubscriberInfo(
        new SimpleSubscriberInfo(
            MainActivity.class,
            true,
            new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("handleLoginEvent",AccountMessage.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("handleGlobalEvent",CategoryEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("handleMainEvent",MainTabEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("handleMallEvent",MallEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("handlePushEvent",BusinessEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("handleCheckingSwitchEvent",SwitchEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("handleTabLayoutEvent",TabLayoutEvent.class, ThreadMode.MAIN),
            }));

    // Nine handlers. handleTaskEvent for TaskEvent is shared with LegendaryCouponFragment.
    // GuideTaskEvent has no subscriber listed here other than handleMePageEvent.
    putSubscriberInfo(
        new SimpleSubscriberInfo(
            MineFragment.class,
            true,
            new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("handleLoginEvent",AccountMessage.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("handleTaskEvent",TaskEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("handlePushEvent",BusinessEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("handleMePageEvent",GuideTaskEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("handleGlobalEvent",CategoryEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("handlePersonalEvent",PersonalEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("handleEvent",RedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("handleMallEvent",MallEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("handleCheckingSwitchEvent",SwitchEvent.class, ThreadMode.MAIN),
            }));

    putSubscriberInfo(
        new SimpleSubscriberInfo(
            SearchResultLayout.class,
            true,
            new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("handleSearchEvent",SearchEvent.class, ThreadMode.MAIN),
            }));

    putSubscriberInfo(
        new SimpleSubscriberInfo(
            LinkageFragment.class,
            true,
            new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("handlePanicBuyingEvent",PanicBuyingEvent.class, ThreadMode.MAIN),
            }));

    // Login and PersonalEvent handlers, both on the main thread.
    putSubscriberInfo(
        new SimpleSubscriberInfo(
            SettingActivity.class,
            true,
            new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("handleLoginEvent",AccountMessage.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("handlePersonalEvent",PersonalEvent.class, ThreadMode.MAIN),
            }));

    putSubscriberInfo(
        new SimpleSubscriberInfo(
            ArticleTagLayer.class,
            true,
            new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("handleArticleEvent",ArticleEvent.class, ThreadMode.MAIN),
            }));

    // Last of fifty puts, each for a distinct class, so no entry overwrites another. A second
    // entry for an existing class would silently replace the first, since HashMap.put keeps only
    // the newest value per key.
    putSubscriberInfo(
        new SimpleSubscriberInfo(
            CategoryRankingPageFragment.class,
            true,
            new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("handleCategoryRankingEvent",CategoryRankingEvent.class, ThreadMode.MAIN),
            }));

  }

  /**
   * Keys the map by getSubscriberClass(), the class given as the first SimpleSubscriberInfo
   * argument. Private, and called only from the static initializer.
   */
  private static void putSubscriberInfo(SubscriberInfo subscriberInfo) {
    subscriberInfos.put(subscriberInfo.getSubscriberClass(), subscriberInfo);
  }

  /**
   * EventBus calls this for each class it examines while registering a subscriber, starting at the
   * object's own class and moving up its superclasses. For a listed class it uses the returned
   * method infos instead of reflection.
   */
  @Override
  public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
    // Exact-class lookup: a subclass of a listed class gets null for its own level, even though
    // its superclass is listed.
    SubscriberInfo info = subscriberInfos.get(subscriberClass);
    // Both branches return the map value. A null result makes EventBus scan that one class
    // reflectively for @Subscribe methods before moving on to its superclass.
    if (info != null) {
      return info;
    } else {
      return null;
    }
  }
}
