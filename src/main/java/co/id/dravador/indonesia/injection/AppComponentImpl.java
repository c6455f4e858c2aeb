/*
 * Startup goes builder().application(app).build(). The private constructor first creates the
 * shared providers in dependency order, then fills injectorFactories with one entry per injected
 * class. inject(App) hands App two dispatchers over that one map, plus a worker factory. When an
 * instance is injected, dagger-android looks up its exact class in the map. The factory there
 * returns a subcomponent whose inject is one of the private inject overloads below; it sets the
 * base-class fields, then builds a new presenter from the shared singletons. The providers and the
 * map are the component's whole state.
 */
package co.id.dravador.indonesia.injection;

import android.app.Application;
import android.content.Context;

import app.data.remote.ApiRepository;
import app.network.api.ApiClient;
import app.remote.usecase.RemoteUseCase;

import co.id.dravador.indonesia.data.local.AppDatabase;
import co.id.dravador.indonesia.data.local.apparel.ApparelRepository;
import co.id.dravador.indonesia.data.local.area.AreaRepository;
import co.id.dravador.indonesia.data.local.category.CategoryRepository;
import co.id.dravador.indonesia.data.local.city.CityRepository;
import co.id.dravador.indonesia.data.local.dao.motoryear.MotorYearRepository;
import co.id.dravador.indonesia.data.local.dao.profile.ProfileRepository;
import co.id.dravador.indonesia.data.local.dao.province.ProvinceRepository;
import co.id.dravador.indonesia.data.local.dao.provinceuser.ProvinceUserRepository;
import co.id.dravador.indonesia.data.local.dao.sparepart.SparePartRepository;
import co.id.dravador.indonesia.data.local.login.UserLoginRepository;
import co.id.dravador.indonesia.data.local.motor.MotorRepository;
import co.id.dravador.indonesia.data.local.motormodel.MotorModelRepository;
import co.id.dravador.indonesia.data.local.subcategory.SubCategoryRepository;
import co.id.dravador.indonesia.fcm.FcmServiceInjector;
import co.id.dravador.indonesia.fcm.FirebaseNotificationHandler;
import co.id.dravador.indonesia.ui.base.BaseActivity;
import co.id.dravador.indonesia.ui.base.BaseFragment;
import co.id.dravador.indonesia.ui.bookingservice.detail.BookingServiceDetailActivity;
import co.id.dravador.indonesia.ui.bookingservice.history.BookingServiceHistoryActivity;
import co.id.dravador.indonesia.ui.bookingservice.integration.detail.BookingServiceDetailIntegrationActivity;
import co.id.dravador.indonesia.ui.bookingservice.integration.history.BookingServiceHistoryIntegrationActivity;
import co.id.dravador.indonesia.ui.bookingservice.register.BookingServiceActivity;
import co.id.dravador.indonesia.ui.bookingservice.register.BookingServicePresenter;
import co.id.dravador.indonesia.ui.bookingservice.register.fragments.booking_date.*;
import co.id.dravador.indonesia.ui.bookingservice.register.fragments.booking_detail.BookingServiceDetail;
import co.id.dravador.indonesia.ui.bookingservice.register.fragments.booking_motor_selection.*;
import co.id.dravador.indonesia.ui.bookingservice.register.fragments.booking_time.*;
import co.id.dravador.indonesia.ui.bookingservice.register.fragments.booking_type.*;
import co.id.dravador.indonesia.ui.catalog.catalog_apparel.*;
import co.id.dravador.indonesia.ui.catalog.catalog_sparepart.*;
import co.id.dravador.indonesia.ui.catalog.catalog_sparepart_detail.*;
import co.id.dravador.indonesia.ui.commerce.*;
import co.id.dravador.indonesia.ui.contactus.*;
import co.id.dravador.indonesia.ui.dealer.dealer_detail.*;
import co.id.dravador.indonesia.ui.dealer.dealer_find.*;
import co.id.dravador.indonesia.ui.dialog.addresspopup.AddressDialogFragment;
import co.id.dravador.indonesia.ui.dialog.apparelpopup.ApparelPopupDialogFragment;
import co.id.dravador.indonesia.ui.dialog.cityselection.SelectCityDialogFragment;
import co.id.dravador.indonesia.ui.dialog.confirmdialog.ConfirmDialogFragment;
import co.id.dravador.indonesia.ui.dialog.confirmselectiondialog.ConfirmSelectionDialogFragment;
import co.id.dravador.indonesia.ui.dialog.motorselection.*;
import co.id.dravador.indonesia.ui.dialog.productfilter.category.ProductCategoryDialogFragment;
import co.id.dravador.indonesia.ui.dialog.productfilter.subcategory.ProductSubCategoryDialogFragment;
import co.id.dravador.indonesia.ui.dialog.successdialog.BookingSuccessDialogFragment;
import co.id.dravador.indonesia.ui.dialog.successdialog.SuccessDialogFragment;
import co.id.dravador.indonesia.ui.emergency.*;
import co.id.dravador.indonesia.ui.event.*;
import co.id.dravador.indonesia.ui.event.detail.*;
import co.id.dravador.indonesia.ui.firstpage.*;
import co.id.dravador.indonesia.ui.forgotpassword.*;
import co.id.dravador.indonesia.ui.home.*;
import co.id.dravador.indonesia.ui.login.*;
import co.id.dravador.indonesia.ui.membership.coupon_detail.*;
import co.id.dravador.indonesia.ui.membership.membership_detail.*;
import co.id.dravador.indonesia.ui.motor.motor_detail.*;
import co.id.dravador.indonesia.ui.motor.motor_list.*;
import co.id.dravador.indonesia.ui.news.news_detail.*;
import co.id.dravador.indonesia.ui.news.news_list.*;
import co.id.dravador.indonesia.ui.notification.*;
import co.id.dravador.indonesia.ui.point.history.*;
import co.id.dravador.indonesia.ui.profile.ProfileActivity;
import co.id.dravador.indonesia.ui.profile.ProfilePresenter;
import co.id.dravador.indonesia.ui.profile.profile_bike_add.*;
import co.id.dravador.indonesia.ui.profile.profile_bike_detail.*;
import co.id.dravador.indonesia.ui.profile.update.profile_update_address.*;
import co.id.dravador.indonesia.ui.profile.update.profile_update_info.*;
import co.id.dravador.indonesia.ui.profile.update.profile_update_list.*;
import co.id.dravador.indonesia.ui.profile.update.profile_update_password.*;
import co.id.dravador.indonesia.ui.promotion.promo_list.*;
import co.id.dravador.indonesia.ui.promotion.promo_scanner.*;
import co.id.dravador.indonesia.ui.register.*;
import co.id.dravador.indonesia.ui.register.fragments.bike_information.*;
import co.id.dravador.indonesia.ui.register.fragments.bike_register.*;
import co.id.dravador.indonesia.ui.register.fragments.complete.*;
import co.id.dravador.indonesia.ui.register.fragments.phone.*;
import co.id.dravador.indonesia.ui.register.fragments.phone_validate.*;
import co.id.dravador.indonesia.ui.register.fragments.user_detail.*;
import co.id.dravador.indonesia.ui.register.fragments.user_photo.*;
import co.id.dravador.indonesia.ui.splash.*;
import co.id.dravador.indonesia.utils.App;
import co.id.dravador.indonesia.utils.AppUtils;
import co.id.dravador.indonesia.utils.RateAppWorkerFactory;
import co.id.dravador.indonesia.utils.i.FileUtils;
import co.id.dravador.indonesia.utils.i.LocaleManager;
import co.id.dravador.indonesia.utils.preferences.PreferenceStore;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

import ui.message.dialog.MessageDialog;

/**
 * The component Dagger would generate for AppComponent, written by hand: the app-wide singletons
 * (each in a DoubleCheck), one injector per screen (an implementation of its subcomponent), and
 * the map of those injectors behind the DispatchingAndroidInjectors that App hands out.
 */
public final class AppComponentImpl implements AppComponent {
  /**
   * This instance is passed to every AppModule-based factory below, so all of them work from one
   * module object per component.
   */
  private final AppModule appModule = new AppModule();

  /**
   * The one DatabaseModule that the database factory and all thirteen repository factories
   * receive.
   */
  private final DatabaseModule databaseModule = new DatabaseModule();

  /**
   * Holds the Application's context once resolved. The database, FileUtils, AppUtils and
   * PreferenceStore providers all read it.
   */
  private final Provider<Context> contextProvider;

  /**
   * Each of the thirteen repository providers below is built from this provider, so every
   * repository works on one database instance.
   */
  private final Provider<AppDatabase> appDatabaseProvider;

  /**
   * Every repository provider follows one pattern: a DatabaseModule factory fed the database
   * provider, wrapped in DoubleCheck. The first get() builds the repository, and later calls
   * return the same one.
   */
  private final Provider<ApparelRepository> apparelRepositoryProvider;

  private final Provider<AreaRepository> areaRepositoryProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private final Provider<CityRepository> cityRepositoryProvider;

  private final Provider<MotorRepository> motorRepositoryProvider;

  private final Provider<MotorModelRepository> motorModelRepositoryProvider;

  private final Provider<MotorYearRepository> motorYearRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<ProvinceRepository> provinceRepositoryProvider;

  private final Provider<ProvinceUserRepository> provinceUserRepositoryProvider;

  private final Provider<SparePartRepository> sparePartRepositoryProvider;

  private final Provider<SubCategoryRepository> subCategoryRepositoryProvider;

  private final Provider<UserLoginRepository> userLoginRepositoryProvider;

  /**
   * Read by the BookingService, Profile and Register presenters.
   */
  private final Provider<FileUtils> fileUtilsProvider;

  /**
   * Besides the presenters that take it, this provider supplies commonFunction to every
   * BaseActivity, BaseFragment and two dialog fragments.
   */
  private final Provider<AppUtils> appUtilsProvider;

  /**
   * Unscoped, as AppModule.provideDispatcher is: every presenter gets its own call.
   */
  private final Provider<CoroutineContext> coroutineContextProvider;

  /**
   * One PreferenceStore is shared by the base activity fields, the presenters, the notification
   * handler and the worker factory.
   */
  private final Provider<PreferenceStore> preferenceStoreProvider;

  /**
   * Built once, with a single ApiClient and so a single OkHttpClient for the whole component.
   */
  private final Provider<ApiRepository> apiRepositoryProvider;

  /**
   * Singleton: it keeps the CoroutineContext drawn at its own first creation. The catalogue
   * presenters that take coroutineContextProvider get contexts of their own.
   */
  private final Provider<RemoteUseCase> remoteUseCaseProvider;

  /**
   * One injector factory per injected class, keyed by that class, as dagger-android looks them up.
   */
  private final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories = new HashMap<>();

  /**
   * Builds every provider and then registers every injector factory. All of it finishes before
   * build() returns, so the dispatchers from inject(App) always see the full map.
   */
  private AppComponentImpl(Application application) {
    // The Application goes in as an InstanceFactory and, with appModule, through
    // ApplicationContextFactory; DoubleCheck keeps the first result.
    contextProvider = DoubleCheck.provider(ApplicationContextFactory.create(appModule, InstanceFactory.create(application)));
    // Order matters here: Java rejects reading a blank final field, even inside a lambda, before
    // it is assigned. So each provider is assigned after the ones it reads: context, then
    // database, then repositories.
    appDatabaseProvider = DoubleCheck.provider(AppDatabaseFactory.create(databaseModule, contextProvider));
    // DoubleCheck defers each factory until the first get(), so creating these providers builds no
    // repository yet.
    apparelRepositoryProvider = DoubleCheck.provider(DaoOneFactory.create(databaseModule, appDatabaseProvider));
    areaRepositoryProvider = DoubleCheck.provider(DaoTwoFactory.create(databaseModule, appDatabaseProvider));
    categoryRepositoryProvider = DoubleCheck.provider(BikeDaoFactory.create(databaseModule, appDatabaseProvider));
    cityRepositoryProvider = DoubleCheck.provider(ServiceDaoFactory.create(databaseModule, appDatabaseProvider));
    motorRepositoryProvider = DoubleCheck.provider(MaintenanceDaoFactory.create(databaseModule, appDatabaseProvider));
    motorModelRepositoryProvider = DoubleCheck.provider(BookingDaoFactory.create(databaseModule, appDatabaseProvider));
    motorYearRepositoryProvider = DoubleCheck.provider(RegisterDaoFactory.create(databaseModule, appDatabaseProvider));
    profileRepositoryProvider = DoubleCheck.provider(ProfileDaoFactory.create(databaseModule, appDatabaseProvider));
    provinceRepositoryProvider = DoubleCheck.provider(ProvinceRepositoryFactory.create(databaseModule, appDatabaseProvider));
    provinceUserRepositoryProvider = DoubleCheck.provider(ProvinceUserRepositoryFactory.create(databaseModule, appDatabaseProvider));
    sparePartRepositoryProvider = DoubleCheck.provider(SparePartRepositoryFactory.create(databaseModule, appDatabaseProvider));
    subCategoryRepositoryProvider = DoubleCheck.provider(SubCategoryRepositoryFactory.create(databaseModule, appDatabaseProvider));
    userLoginRepositoryProvider = DoubleCheck.provider(UserLoginRepositoryFactory.create(databaseModule, appDatabaseProvider));
    fileUtilsProvider = DoubleCheck.provider(UtilsHelperFactory.create(appModule, contextProvider));
    // Built by a lambda that reads the context on its first get(); DoubleCheck then keeps that one
    // AppUtils.
    appUtilsProvider = DoubleCheck.provider(() -> ContextHelperFactory.provideCommonFunction(appModule, contextProvider.get()));
    // Every get() runs this factory again. The CatalogApparel and CatalogSparepart presenters each
    // draw one, and RemoteUseCase draws one when it is first built.
    coroutineContextProvider = ModuleNonNullFactory.create(appModule);
    // The lambda reads the context only on first use; later calls return the same PreferenceStore.
    preferenceStoreProvider = DoubleCheck.provider(() -> new PreferenceStore(contextProvider.get()));
    // Reads appUtilsProvider, which is why AppUtils is assigned above it.
    apiRepositoryProvider = DoubleCheck.provider(() -> new ApiRepository(new ApiClient(), appUtilsProvider.get()));
    // Needs both apiRepositoryProvider and coroutineContextProvider, so it comes last among the
    // providers.
    remoteUseCaseProvider = DoubleCheck.provider(() -> new RemoteUseCase(apiRepositoryProvider.get(), coroutineContextProvider.get()));

    // The factory ignores its argument and returns a subcomponent whose inject is this::inject.
    // The cast to the subcomponent type fixes the instance type, and that type picks the matching
    // private inject overload. For example, this line binds
    // inject(BookingServiceDetailIntegrationActivity).
    put(BookingServiceDetailIntegrationActivity.class, (BookingServiceDetailIntegrationSubcomponent.Builder) a -> (BookingServiceDetailIntegrationSubcomponent) this::inject);
    put(BookingServiceDetailActivity.class, (BookingServiceDetailSubcomponent.Builder) a -> (BookingServiceDetailSubcomponent) this::inject);
    // Builder or Factory is only the nested interface each subcomponent declares. Both have a
    // single method, so a lambda serves either.
    put(BookingServiceHistoryIntegrationActivity.class, (BookingServiceHistoryIntegrationSubcomponent.Factory) a -> (BookingServiceHistoryIntegrationSubcomponent) this::inject);
    put(BookingServiceHistoryActivity.class, (BookingServiceHistorySubcomponent.Builder) a -> (BookingServiceHistorySubcomponent) this::inject);
    put(BookingServiceActivity.class, (BookingServiceSubcomponent.Builder) a -> (BookingServiceSubcomponent) this::inject);
    put(CatalogApparelActivity.class, (CatalogApparelSubcomponent.Factory) a -> (CatalogApparelSubcomponent) this::inject);
    put(CatalogSparepartDetailActivity.class, (CatalogSparepartDetailSubcomponent.Factory) a -> (CatalogSparepartDetailSubcomponent) this::inject);
    put(CatalogSparepartActivity.class, (CatalogSparepartSubcomponent.Factory) a -> (CatalogSparepartSubcomponent) this::inject);
    put(CommerceActivity.class, (CommerceSubcomponent.Factory) a -> (CommerceSubcomponent) this::inject);
    put(ContactUsActivity.class, (ContactUsSubcomponent.Builder) a -> (ContactUsSubcomponent) this::inject);
    put(CouponDetailActivity.class, (CouponDetailSubcomponent.Factory) a -> (CouponDetailSubcomponent) this::inject);
    put(DealerDetailActivity.class, (DealerDetailSubcomponent.Factory) a -> (DealerDetailSubcomponent) this::inject);
    put(DealerFindActivity.class, (DealerFindSubcomponent.Factory) a -> (DealerFindSubcomponent) this::inject);
    put(EmergencyActivity.class, (EmergencySubcomponent.Factory) a -> (EmergencySubcomponent) this::inject);
    put(EventDetailActivity.class, (EventDetailSubcomponent.Builder) a -> (EventDetailSubcomponent) this::inject);
    put(EventActivity.class, (EventSubcomponent.Factory) a -> (EventSubcomponent) this::inject);
    put(FirstPageActivity.class, (FirstPageSubcomponent.Factory) a -> (FirstPageSubcomponent) this::inject);
    put(ForgotPasswordActivity.class, (ForgotPasswordActivitySubcomponent.Factory) a -> (ForgotPasswordActivitySubcomponent) this::inject);
    put(HomeActivity.class, (HomeActivitySubcomponent.Factory) a -> (HomeActivitySubcomponent) this::inject);
    // Login's injector builds LoginPresenter with the PreferenceStore, the UserLoginRepository and
    // RemoteUseCase.
    put(LoginActivity.class, (LoginSubcomponent.Factory) a -> (LoginSubcomponent) this::inject);
    put(MembershipActivity.class, (MembershipActivitySubcomponent.Factory) a -> (MembershipActivitySubcomponent) this::inject);
    put(MotorDetailActivity.class, (MotorDetailActivitySubcomponent.Factory) a -> (MotorDetailActivitySubcomponent) this::inject);
    put(MotorListActivity.class, (MotorListActivitySubcomponent.Factory) a -> (MotorListActivitySubcomponent) this::inject);
    put(NewsDetailActivity.class, (NewsDetailActivitySubcomponent.Factory) a -> (NewsDetailActivitySubcomponent) this::inject);
    put(NewsListActivity.class, (NewsListActivitySubcomponent.Factory) a -> (NewsListActivitySubcomponent) this::inject);
    put(NotificationActivity.class, (NotificationActivitySubcomponent.Factory) a -> (NotificationActivitySubcomponent) this::inject);
    put(PointHistoryActivity.class, (PointHistoryActivitySubcomponent.Factory) a -> (PointHistoryActivitySubcomponent) this::inject);
    put(ProfileActivity.class, (ProfileActivitySubcomponent.Factory) a -> (ProfileActivitySubcomponent) this::inject);
    put(ProfileBikeAddActivity.class, (ProfileBikeAddSubcomponent.Builder) a -> (ProfileBikeAddSubcomponent) this::inject);
    put(ProfileBikeDetailActivity.class, (ProfileBikeDetailSubcomponent.Builder) a -> (ProfileBikeDetailSubcomponent) this::inject);
    put(ProfileUpdateAddressActivity.class, (ProfileUpdateAddressSubcomponent.Builder) a -> (ProfileUpdateAddressSubcomponent) this::inject);
    put(ProfileUpdateInfoActivity.class, (ProfileUpdateInfoSubcomponent.Builder) a -> (ProfileUpdateInfoSubcomponent) this::inject);
    put(ProfileUpdateListActivity.class, (ProfileUpdateListSubcomponent.Builder) a -> (ProfileUpdateListSubcomponent) this::inject);
    put(ProfileUpdatePasswordActivity.class, (ProfileUpdatePasswordSubcomponent.Factory) a -> (ProfileUpdatePasswordSubcomponent) this::inject);
    put(PromotionListActivity.class, (PromotionListSubcomponent.Factory) a -> (PromotionListSubcomponent) this::inject);
    put(PromotionScanActivity.class, (PromotionScanSubcomponent.Factory) a -> (PromotionScanSubcomponent) this::inject);
    put(RegisterActivity.class, (RegisterSubcomponent.Factory) a -> (RegisterSubcomponent) this::inject);
    // Splash is the last activity entry; activities and fragments share this one map.
    put(SplashActivity.class, (SplashSubcomponent.Factory) a -> (SplashSubcomponent) this::inject);

    // Fragments go in the same map. dagger-android looks up the instance's exact class, not a
    // superclass, so each injected subclass needs its own entry.
    put(BookingServiceDate.class, (BookingServiceDateSubcomponent.Factory) f -> (BookingServiceDateSubcomponent) this::inject);
    // The fragment BookingServiceDetail uses BookingServiceDetailSubcomponent2 because
    // BookingServiceDetailSubcomponent is already the activity's.
    put(BookingServiceDetail.class, (BookingServiceDetailSubcomponent2.Factory) f -> (BookingServiceDetailSubcomponent2) this::inject);
    put(BookingServiceMotorType.class, (BookingServiceMotorTypeSubcomponent.Factory) f -> (BookingServiceMotorTypeSubcomponent) this::inject);
    put(BookingServiceTime.class, (BookingServiceTimeSubcomponent.Factory) f -> (BookingServiceTimeSubcomponent) this::inject);
    put(BookingServiceType.class, (BookingServiceTypeSubcomponent.Builder) f -> (BookingServiceTypeSubcomponent) this::inject);
    put(RegisterBikeInfo.class, (RegisterBikeInfoSubcomponent.Builder) f -> (RegisterBikeInfoSubcomponent) this::inject);
    put(RegisterBike.class, (RegisterBikeSubcomponent.Builder) f -> (RegisterBikeSubcomponent) this::inject);
    put(RegisterComplete.class, (RegisterCompleteSubcomponent.Builder) f -> (RegisterCompleteSubcomponent) this::inject);
    put(RegisterPhone.class, (RegisterPhoneSubcomponent.Builder) f -> (RegisterPhoneSubcomponent) this::inject);
    put(RegisterPhoneValidate.class, (RegisterPhoneValidateSubcomponent.Factory) f -> (RegisterPhoneValidateSubcomponent) this::inject);
    put(RegisterUserDetail.class, (RegisterUserDetailSubcomponent.Factory) f -> (RegisterUserDetailSubcomponent) this::inject);
    put(RegisterUserPhoto.class, (RegisterUserPhotoSubcomponent.Factory) f -> (RegisterUserPhotoSubcomponent) this::inject);
    // The four dialog entries from here set only their own fields; their inject overloads skip
    // injectBase.
    put(AddressDialogFragment.class, (AddressDialogSubcomponent.Factory) f -> (AddressDialogSubcomponent) this::inject);
    put(ApparelPopupDialogFragment.class, (ApparelPopupDialogSubcomponent.Factory) f -> (ApparelPopupDialogSubcomponent) this::inject);
    put(MotorListDialogFragment.class, (MotorListDialogFragmentSubcomponent.Factory) f -> (MotorListDialogFragmentSubcomponent) this::inject);
    put(SelectCityDialogFragment.class, (SelectCityDialogFragmentSubcomponent.Factory) f -> (SelectCityDialogFragmentSubcomponent) this::inject);
    // These have no injected fields; their injectors do nothing.
    put(BookingSuccessDialogFragment.class, (BookingSuccessDialogFragmentSubcomponent.Factory) f -> (BookingSuccessDialogFragmentSubcomponent) instance -> {});
    // The entry is still needed, because dagger-android's dispatcher throws for a class it has no
    // factory for, even when there is nothing to set.
    put(ConfirmDialogFragment.class, (ConfirmDialogSubcomponent.Factory) f -> (ConfirmDialogSubcomponent) instance -> {});
    put(ConfirmSelectionDialogFragment.class, (ConfirmSelectionDialogSubcomponent.Factory) f -> (ConfirmSelectionDialogSubcomponent) instance -> {});
    put(ProductCategoryDialogFragment.class, (ProductCategoryDialogFragmentSubcomponent.Factory) f -> (ProductCategoryDialogFragmentSubcomponent) instance -> {});
    put(ProductSubCategoryDialogFragment.class, (ProductSubCategoryDialogFragmentSubcomponent.Factory) f -> (ProductSubCategoryDialogFragmentSubcomponent) instance -> {});
    put(SuccessDialogFragment.class, (SuccessDialogFragmentSubcomponent.Factory) f -> (SuccessDialogFragmentSubcomponent) instance -> {});
    // MessageDialog comes from the ui.message.dialog package yet resolves through the same map as
    // the app's screens.
    put(MessageDialog.class, (InjectableScreenSubcomponent.Factory) f -> (InjectableScreenSubcomponent) instance -> {});
    // Keys need not be activities or fragments: any instance handed to a dispatcher is looked up
    // by its class the same way.
    put(LocaleManager.class, (UtilsInjectorSubcomponent.Factory) l -> (UtilsInjectorSubcomponent) instance -> {});

    // preferenceStoreProvider.get() runs each time the handler is injected, not at registration.
    // Since it is a DoubleCheck, every handler still gets the one shared PreferenceStore.
    put(FirebaseNotificationHandler.class, (MessagingServiceSubcomponent.Factory) h -> (MessagingServiceSubcomponent)
        instance -> FcmServiceInjector.injectHelper(instance, preferenceStoreProvider.get()));
  }

  /**
   * The only public way in: builder().application(app).build().
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Both dispatcher fields read the same injectorFactories map, so one set of factories serves
   * activities and fragments alike.
   */
  @Override
  public void inject(App app) {
    app.activityDispatchingAndroidInjector = dispatchingAndroidInjector();
    app.fragmentDispatchingAndroidInjector = dispatchingAndroidInjector();
    // The worker factory is built here, per inject(App) call, around the shared PreferenceStore.
    app.workerFactory = new RateAppWorkerFactory(preferenceStoreProvider.get());
  }

  /**
   * The generic T ties the key class to the factory type, so the compiler rejects a factory
   * registered under the wrong class. A second put for one class replaces the first, as
   * HashMap.put does.
   */
  private <T> void put(Class<T> type, AndroidInjector.Factory<T> factory) {
    // The Provider returns the same factory object on every get().
    injectorFactories.put(type, () -> factory);
  }

  /**
   * Each call makes a new dispatcher over injectorFactories and an empty string-keyed map. App
   * gets two this way, and every fragment passed to injectBase gets one more.
   */
  private <T> DispatchingAndroidInjector<T> dispatchingAndroidInjector() {
    return DispatchingAndroidInjector_Factory.newInstance(injectorFactories, Collections.emptyMap());
  }

  /**
   * The fields every BaseActivity declares.
   */
  private void injectBase(BaseActivity instance) {
    // Both values come from DoubleCheck providers, so every activity shares one PreferenceStore
    // and one AppUtils.
    instance.preferenceUtils = preferenceStoreProvider.get();
    instance.commonFunction = appUtilsProvider.get();
  }

  /**
   * The fields every BaseFragment declares, and DaggerFragment's injector for its child fragments.
   */
  private void injectBase(BaseFragment instance) {
    // Gives the fragment its own dispatcher over the same map, so its child fragments are injected
    // through these factories. Fragments get commonFunction here but no preferenceUtils.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
    instance.commonFunction = appUtilsProvider.get();
  }

  /**
   * Each screen injector sets the base fields first, then builds a new presenter. Every injection
   * therefore gets a fresh presenter, while its arguments are the shared singletons.
   */
  private void inject(BookingServiceDetailIntegrationActivity instance) {
    injectBase(instance);
    // Named in full because this component builds three BookingServiceDetailPresenter classes from
    // different packages. Both ProfileRepository arguments are the same singleton instance.
    instance.bookingServiceDetailPresenter = new co.id.dravador.indonesia.ui.bookingservice.integration.detail.BookingServiceDetailPresenter(
        preferenceStoreProvider.get(), remoteUseCaseProvider.get(), profileRepositoryProvider.get(), profileRepositoryProvider.get());
  }

  private void inject(BookingServiceDetailActivity instance) {
    injectBase(instance);
    // The presenter from the detail package, with the same four arguments in the same order.
    instance.bookingServiceDetailPresenter = new co.id.dravador.indonesia.ui.bookingservice.detail.BookingServiceDetailPresenter(
        preferenceStoreProvider.get(), remoteUseCaseProvider.get(), profileRepositoryProvider.get(), profileRepositoryProvider.get());
  }

  private void inject(BookingServiceHistoryIntegrationActivity instance) {
    injectBase(instance);
    // The integration history presenter takes only the PreferenceStore and RemoteUseCase, as does
    // the plain history presenter below.
    instance.bookingServiceHistoryPresenter = new co.id.dravador.indonesia.ui.bookingservice.integration.history.BookingServiceHistoryPresenter(
        preferenceStoreProvider.get(), remoteUseCaseProvider.get());
  }

  private void inject(BookingServiceHistoryActivity instance) {
    injectBase(instance);
    instance.bookingServiceHistoryPresenter = new co.id.dravador.indonesia.ui.bookingservice.history.BookingServiceHistoryPresenter(
        preferenceStoreProvider.get(), remoteUseCaseProvider.get());
  }

  private void inject(BookingServiceActivity instance) {
    injectBase(instance);
    // Takes the same nine arguments as RegisterPresenter below, in the same order, plus the
    // ProfileRepository at the end.
    instance.bookingServicePresenter = new BookingServicePresenter(preferenceStoreProvider.get(), userLoginRepositoryProvider.get(),
        remoteUseCaseProvider.get(), provinceRepositoryProvider.get(), areaRepositoryProvider.get(), motorRepositoryProvider.get(),
        motorModelRepositoryProvider.get(), provinceUserRepositoryProvider.get(), fileUtilsProvider.get(), profileRepositoryProvider.get());
  }

  private void inject(CatalogApparelActivity instance) {
    injectBase(instance);
    // Draws a new CoroutineContext from the unscoped provider, separate from the one held inside
    // RemoteUseCase.
    CatalogApparelActivityInjector.injectDataSource(instance, new CatalogApparelPresenter(remoteUseCaseProvider.get(),
        apparelRepositoryProvider.get(), categoryRepositoryProvider.get(), subCategoryRepositoryProvider.get(),
        appUtilsProvider.get(), coroutineContextProvider.get()));
  }

  private void inject(CatalogSparepartDetailActivity instance) {
    injectBase(instance);
    // The spare-part detail presenter needs only RemoteUseCase.
    CatalogSparepartDetailActivityInjector.injectDataSource(instance, new CatalogSparepartDetailPresenter(remoteUseCaseProvider.get()));
  }

  private void inject(CatalogSparepartActivity instance) {
    injectBase(instance);
    // Like the apparel catalogue, this presenter gets its own CoroutineContext, passed as the last
    // argument.
    CatalogSparepartActivityInjector.injectDataSource(instance, new CatalogSparepartPresenter(motorRepositoryProvider.get(),
        remoteUseCaseProvider.get(), appUtilsProvider.get(), sparePartRepositoryProvider.get(), motorYearRepositoryProvider.get(),
        coroutineContextProvider.get()));
  }

  private void inject(CommerceActivity instance) {
    injectBase(instance);
    // CommercePresenter takes RemoteUseCase alone and is handed over through
    // CommerceActivityInjector.injectDependency.
    CommerceActivityInjector.injectDependency(instance, new CommercePresenter(remoteUseCaseProvider.get()));
  }

  private void inject(ContactUsActivity instance) {
    injectBase(instance);
    instance.contactUsPresenter = new ContactUsPresenter(remoteUseCaseProvider.get());
  }

  private void inject(CouponDetailActivity instance) {
    injectBase(instance);
    // The coupon detail presenter takes RemoteUseCase, the PreferenceStore and the
    // ProfileRepository, in that order.
    CouponDetailActivityInjector.inject(instance, new CouponDetailPresenter(remoteUseCaseProvider.get(), preferenceStoreProvider.get(),
        profileRepositoryProvider.get()));
  }

  private void inject(DealerDetailActivity instance) {
    injectBase(instance);
    // The dealer screens assign their presenter fields directly instead of going through an
    // injector helper.
    instance.presenter = new DealerDetailPresenter(remoteUseCaseProvider.get());
  }

  private void inject(DealerFindActivity instance) {
    injectBase(instance);
    instance.dealerFindPresenter = new DealerFindPresenter(remoteUseCaseProvider.get());
  }

  private void inject(EmergencyActivity instance) {
    injectBase(instance);
    // The emergency, event, event detail, news and forgot-password presenters below take
    // RemoteUseCase, plus the PreferenceStore for the news list.
    EmergencyActivityInjector.setPresenter(instance, new EmergencyPresenter(remoteUseCaseProvider.get()));
  }

  private void inject(EventDetailActivity instance) {
    injectBase(instance);
    EventDetailActivityInjector.inject(instance, new EventDetailPresenter(remoteUseCaseProvider.get()));
  }

  private void inject(EventActivity instance) {
    injectBase(instance);
    EventActivityInjector.inject(instance, new EventListPresenter(remoteUseCaseProvider.get()));
  }

  private void inject(FirstPageActivity instance) {
    injectBase(instance);
    // FirstPagePresenter takes the UserLoginRepository, the PreferenceStore and RemoteUseCase, in
    // that order.
    FirstPageActivityInjector.inject(instance, new FirstPagePresenter(userLoginRepositoryProvider.get(), preferenceStoreProvider.get(),
        remoteUseCaseProvider.get()));
  }

  private void inject(ForgotPasswordActivity instance) {
    injectBase(instance);
    ForgotPasswordActivityInjector.inject(instance, new ForgotPasswordPresenter(remoteUseCaseProvider.get()));
  }

  private void inject(HomeActivity instance) {
    injectBase(instance);
    // HomePresenter takes eleven arguments in its constructor's order. The eight repositories are
    // the same singletons every other screen receives.
    HomeActivityInjector.inject(instance, new HomePresenter(sparePartRepositoryProvider.get(), profileRepositoryProvider.get(),
        cityRepositoryProvider.get(), provinceRepositoryProvider.get(), motorRepositoryProvider.get(), motorModelRepositoryProvider.get(),
        areaRepositoryProvider.get(), provinceUserRepositoryProvider.get(), preferenceStoreProvider.get(), remoteUseCaseProvider.get(),
        appUtilsProvider.get()));
  }

  private void inject(LoginActivity instance) {
    injectBase(instance);
    LoginActivityInjector.inject(instance, new LoginPresenter(preferenceStoreProvider.get(), userLoginRepositoryProvider.get(),
        remoteUseCaseProvider.get()));
  }

  private void inject(MembershipActivity instance) {
    injectBase(instance);
    // MembershipPresenter reads the ProfileRepository and AppUtils alongside RemoteUseCase.
    MembershipActivityInjector.inject(instance, new MembershipPresenter(profileRepositoryProvider.get(), remoteUseCaseProvider.get(),
        appUtilsProvider.get()));
  }

  private void inject(MotorDetailActivity instance) {
    injectBase(instance);
    // MotorDetailPresenter needs the PreferenceStore besides RemoteUseCase; MotorListPresenter
    // below needs only RemoteUseCase.
    MotorDetailActivityInjector.inject(instance, new MotorDetailPresenter(preferenceStoreProvider.get(), remoteUseCaseProvider.get()));
  }

  private void inject(MotorListActivity instance) {
    injectBase(instance);
    MotorListActivityInjector.inject(instance, new MotorListPresenter(remoteUseCaseProvider.get()));
  }

  private void inject(NewsDetailActivity instance) {
    injectBase(instance);
    NewsDetailActivityInjector.inject(instance, new NewsDetailPresenter(remoteUseCaseProvider.get()));
  }

  private void inject(NewsListActivity instance) {
    injectBase(instance);
    NewsListActivityInjector.inject(instance, new NewsListPresenter(preferenceStoreProvider.get(), remoteUseCaseProvider.get()));
  }

  private void inject(NotificationActivity instance) {
    injectBase(instance);
    // The notification presenter takes the PreferenceStore and RemoteUseCase, as does
    // PointHistoryPresenter below.
    NotificationActivityInjector.inject(instance, new NotificationPresenter(preferenceStoreProvider.get(), remoteUseCaseProvider.get()));
  }

  private void inject(PointHistoryActivity instance) {
    injectBase(instance);
    instance.pointHistoryPresenter = new PointHistoryPresenter(preferenceStoreProvider.get(), remoteUseCaseProvider.get());
  }

  private void inject(ProfileActivity instance) {
    injectBase(instance);
    // The ProfileRepository goes in both first and third place; both are the one singleton.
    instance.profilePresenter = new ProfilePresenter(profileRepositoryProvider.get(), remoteUseCaseProvider.get(),
        profileRepositoryProvider.get(), preferenceStoreProvider.get(), fileUtilsProvider.get());
  }

  private void inject(ProfileBikeAddActivity instance) {
    injectBase(instance);
    // Takes the PreferenceStore, RemoteUseCase, both motor repositories and AppUtils;
    // RegisterBikePresenter below takes the same minus the PreferenceStore.
    instance.profileBikeAddPresenter = new ProfileBikeAddPresenter(preferenceStoreProvider.get(), remoteUseCaseProvider.get(),
        motorModelRepositoryProvider.get(), motorRepositoryProvider.get(), appUtilsProvider.get());
  }

  private void inject(ProfileBikeDetailActivity instance) {
    injectBase(instance);
    instance.profileBikeDetailPresenter = new ProfileBikeDetailPresenter(remoteUseCaseProvider.get(), preferenceStoreProvider.get());
  }

  private void inject(ProfileUpdateAddressActivity instance) {
    injectBase(instance);
    instance.profileUpdateAddressPresenter = new ProfileUpdateAddressPresenter(remoteUseCaseProvider.get(), preferenceStoreProvider.get());
  }

  private void inject(ProfileUpdateInfoActivity instance) {
    injectBase(instance);
    // Gets the three location repositories, area, province and province-user, along with the
    // profile repository, PreferenceStore, RemoteUseCase and AppUtils.
    instance.profileUpdateInfoPresenter = new ProfileUpdateInfoPresenter(profileRepositoryProvider.get(), areaRepositoryProvider.get(),
        preferenceStoreProvider.get(), remoteUseCaseProvider.get(), provinceRepositoryProvider.get(),
        provinceUserRepositoryProvider.get(), appUtilsProvider.get());
  }

  private void inject(ProfileUpdateListActivity instance) {
    injectBase(instance);
    instance.profileUpdateListPresenter = new ProfileUpdateListPresenter(preferenceStoreProvider.get(), remoteUseCaseProvider.get());
  }

  private void inject(ProfileUpdatePasswordActivity instance) {
    injectBase(instance);
    // Like the other password and promotion screens, this one hands its presenter over through an
    // injector helper rather than a field.
    ProfileUpdatePasswordInjector.injectDependency(instance, new ProfileUpdatePasswordPresenter(preferenceStoreProvider.get(),
        remoteUseCaseProvider.get()));
  }

  private void inject(PromotionListActivity instance) {
    injectBase(instance);
    PromotionListInjector.injectDependency(instance, new PromotionListPresenter(remoteUseCaseProvider.get()));
  }

  private void inject(PromotionScanActivity instance) {
    injectBase(instance);
    // PromotionScanPresenter takes the ProfileRepository, RemoteUseCase and the PreferenceStore,
    // in that order.
    PromotionScanInjector.injectDependency(instance, new PromotionScanPresenter(profileRepositoryProvider.get(),
        remoteUseCaseProvider.get(), preferenceStoreProvider.get()));
  }

  private void inject(RegisterActivity instance) {
    injectBase(instance);
    // Nine arguments: the same as BookingServicePresenter's without the trailing
    // ProfileRepository.
    RegisterInjector.injectDependency(instance, new RegisterPresenter(preferenceStoreProvider.get(), userLoginRepositoryProvider.get(),
        remoteUseCaseProvider.get(), provinceRepositoryProvider.get(), areaRepositoryProvider.get(), motorRepositoryProvider.get(),
        motorModelRepositoryProvider.get(), provinceUserRepositoryProvider.get(), fileUtilsProvider.get()));
  }

  private void inject(SplashActivity instance) {
    injectBase(instance);
    // SplashPresenter takes no dependencies, so the base fields are all this screen receives from
    // the component.
    instance.splashPresenter = new SplashPresenter();
  }

  private void inject(BookingServiceDate instance) {
    injectBase(instance);
    // The date step's presenter takes no dependencies.
    instance.bookingServiceDatePresenter = new BookingServiceDatePresenter();
  }

  private void inject(BookingServiceDetail instance) {
    injectBase(instance);
    // The booking_detail presenter is given only AppUtils and the ProfileRepository, with no
    // RemoteUseCase.
    instance.bookingServiceDatePresenter = new co.id.dravador.indonesia.ui.bookingservice.register.fragments.booking_detail.BookingServiceDetailPresenter(
        appUtilsProvider.get(), profileRepositoryProvider.get());
  }

  private void inject(BookingServiceMotorType instance) {
    injectBase(instance);
    // The motor selection and time steps take the same four arguments: PreferenceStore,
    // UserLoginRepository, ProfileRepository, RemoteUseCase.
    instance.bookingServicePresenter = new BookingServiceMotorPresenter(preferenceStoreProvider.get(), userLoginRepositoryProvider.get(),
        profileRepositoryProvider.get(), remoteUseCaseProvider.get());
  }

  private void inject(BookingServiceTime instance) {
    injectBase(instance);
    BookingServiceTimeInjector.injectPresenter(instance, new BookingServiceTimePresenter(preferenceStoreProvider.get(),
        userLoginRepositoryProvider.get(), profileRepositoryProvider.get(), remoteUseCaseProvider.get()));
  }

  private void inject(BookingServiceType instance) {
    injectBase(instance);
    // The type, bike info and complete steps get presenters without arguments.
    BookingServiceTypeInjector.injectPresenter(instance, new BookingServiceTypePresenter());
  }

  private void inject(RegisterBikeInfo instance) {
    injectBase(instance);
    RegisterBikeInfoInjector.injectDependency(instance, new BikeInfoPresenter());
  }

  private void inject(RegisterBike instance) {
    injectBase(instance);
    // RemoteUseCase, both motor repositories and AppUtils.
    RegisterBikeInjector.injectDependency(instance, new RegisterBikePresenter(remoteUseCaseProvider.get(),
        motorModelRepositoryProvider.get(), motorRepositoryProvider.get(), appUtilsProvider.get()));
  }

  private void inject(RegisterComplete instance) {
    injectBase(instance);
    RegisterCompleteInjector.injectDependency(instance, new RegisterCompletePresenter());
  }

  private void inject(RegisterPhone instance) {
    injectBase(instance);
    // The phone step needs only RemoteUseCase; the validation step below also takes the
    // PreferenceStore and AppUtils.
    RegisterPhoneInjector.injectDependency(instance, new PhonePresenter(remoteUseCaseProvider.get()));
  }

  private void inject(RegisterPhoneValidate instance) {
    injectBase(instance);
    RegisterPhoneValidateInjector.injectDependency(instance, new PhoneValidatePresenter(preferenceStoreProvider.get(),
        remoteUseCaseProvider.get(), appUtilsProvider.get()));
  }

  private void inject(RegisterUserDetail instance) {
    injectBase(instance);
    // This presenter is given no RemoteUseCase; it gets only the three location repositories and
    // AppUtils.
    instance.registerUserDetailPresenter = new RegisterUserDetailPresenter(areaRepositoryProvider.get(), provinceRepositoryProvider.get(),
        provinceUserRepositoryProvider.get(), appUtilsProvider.get());
  }

  private void inject(RegisterUserPhoto instance) {
    injectBase(instance);
    instance.registerUserPhotoPresenter = new RegisterUserPhotoPresenter();
  }

  /**
   * Dialog injectors set only their own fields; none of them calls injectBase.
   */
  private void inject(AddressDialogFragment instance) {
    instance.iProvinceUserDataRepo = provinceUserRepositoryProvider.get();
  }

  private void inject(ApparelPopupDialogFragment instance) {
    // The apparel popup receives the city repository as its dataRepository, plus AppUtils.
    instance.dataRepository = cityRepositoryProvider.get();
    instance.commonFunction = appUtilsProvider.get();
  }

  private void inject(MotorListDialogFragment instance) {
    // The motor list dialog gets the MotorRepository through
    // MotorListDialogFragmentInjector.setDataSource.
    MotorListDialogFragmentInjector.setDataSource(instance, motorRepositoryProvider.get());
  }

  private void inject(SelectCityDialogFragment instance) {
    instance.iCityDataRepo = cityRepositoryProvider.get();
    instance.commonFunction = appUtilsProvider.get();
  }

  /**
   * Collects the Application; build() is the only path to the private constructor.
   */
  private static final class Builder implements AppComponent.Builder {
    private Application application;

    @Override
    public Builder application(Application application) {
      // checkNotNull throws at once on null, so the failure points at this call rather than at
      // build().
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException when application() was never called.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // Each build() makes a new component with its own providers, so the singletons are single
      // only within one component.
      return new AppComponentImpl(application);
    }
  }
}
