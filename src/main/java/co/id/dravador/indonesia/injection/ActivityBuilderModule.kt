/*
 * Dagger module with no bindings; its annotation names the subcomponent types whose Builder and
 * Factory interfaces AppComponentImpl fills with lambdas in its injector map. The list holds the
 * activity subcomponents plus MessagingServiceSubcomponent and UtilsInjectorSubcomponent. The
 * fragment and dialog subcomponents that AppComponentImpl also registers are not named in it.
 */
package co.id.dravador.indonesia.injection

import dagger.Module

/**
 * The injectors of the activities, plus the two for plain classes (the notification handler and
 * LocaleManager). AppComponentImpl implements each subcomponent named here.
 */
@Module(
    subcomponents = [BookingServiceDetailIntegrationSubcomponent::class, BookingServiceDetailSubcomponent::class,
        BookingServiceHistoryIntegrationSubcomponent::class, BookingServiceHistorySubcomponent::class,
        BookingServiceSubcomponent::class, CatalogApparelSubcomponent::class, CatalogSparepartDetailSubcomponent::class,
        CatalogSparepartSubcomponent::class, CommerceSubcomponent::class, ContactUsSubcomponent::class,
        CouponDetailSubcomponent::class, DealerDetailSubcomponent::class, DealerFindSubcomponent::class,
        EmergencySubcomponent::class, EventDetailSubcomponent::class, EventSubcomponent::class,
        FirstPageSubcomponent::class, ForgotPasswordActivitySubcomponent::class, HomeActivitySubcomponent::class,
        LoginSubcomponent::class, MembershipActivitySubcomponent::class, MotorDetailActivitySubcomponent::class,
        MotorListActivitySubcomponent::class, NewsDetailActivitySubcomponent::class, NewsListActivitySubcomponent::class,
        NotificationActivitySubcomponent::class, PointHistoryActivitySubcomponent::class,
        ProfileActivitySubcomponent::class, ProfileBikeAddSubcomponent::class, ProfileBikeDetailSubcomponent::class,
        ProfileUpdateAddressSubcomponent::class, ProfileUpdateInfoSubcomponent::class,
        ProfileUpdateListSubcomponent::class, ProfileUpdatePasswordSubcomponent::class,
        PromotionListSubcomponent::class, PromotionScanSubcomponent::class, RegisterSubcomponent::class,
        SplashSubcomponent::class, MessagingServiceSubcomponent::class, UtilsInjectorSubcomponent::class]
)
/**
 * Abstract and empty, so it cannot be instantiated; the subcomponents list above is its whole
 * content.
 */
abstract class ActivityBuilderModule
