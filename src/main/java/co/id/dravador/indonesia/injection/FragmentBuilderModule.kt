/*
 * Declares the Dagger subcomponents for the fragment and dialog screens. Any component that
 * installs this module becomes their parent, so each subcomponent can use the parent's bindings,
 * and the parent can hand out the subcomponent's builder or factory.
 */
package co.id.dravador.indonesia.injection

import dagger.Module

/**
 * The injectors of the fragments and dialogs. AppComponentImpl implements each subcomponent named
 * here.
 */
@Module(
    subcomponents = [AddressDialogSubcomponent::class, ApparelPopupDialogSubcomponent::class,
        BookingServiceDateSubcomponent::class, BookingServiceDetailSubcomponent2::class,
        BookingServiceMotorTypeSubcomponent::class, BookingServiceTimeSubcomponent::class,
        BookingServiceTypeSubcomponent::class, BookingSuccessDialogFragmentSubcomponent::class,
        ConfirmDialogSubcomponent::class, ConfirmSelectionDialogSubcomponent::class, InjectableScreenSubcomponent::class,
        MotorListDialogFragmentSubcomponent::class, ProductCategoryDialogFragmentSubcomponent::class,
        ProductSubCategoryDialogFragmentSubcomponent::class, RegisterBikeInfoSubcomponent::class,
        RegisterBikeSubcomponent::class, RegisterCompleteSubcomponent::class, RegisterPhoneSubcomponent::class,
        RegisterPhoneValidateSubcomponent::class, RegisterUserDetailSubcomponent::class,
        RegisterUserPhotoSubcomponent::class, SelectCityDialogFragmentSubcomponent::class,
        SuccessDialogFragmentSubcomponent::class]
)
/**
 * It is abstract and has no body because Dagger reads only the annotation, so nothing ever creates
 * an instance of it.
 */
abstract class FragmentBuilderModule
