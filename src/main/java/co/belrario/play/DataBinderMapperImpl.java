/*
 * Maps Android layout resource ids to the binding classes that wrap views inflated from those
 * layouts. A static table turns each R.layout id into an internal id from 1 to 227. getDataBinder
 * looks that id up and sends it to one of five helper methods, each covering up to 50 ids, and the
 * helper checks the view's tag against the expected tag string before constructing the binding. A
 * layout missing from the table yields null, while a known layout whose root has a null or
 * unexpected tag throws. collectDependencies hands back two further mappers from libraries the app
 * uses.
 */
package co.belrario.play;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.databinding.AcceptRulesBindingImpl;
import co.belrario.play.databinding.ActivityAfterBankBinding2;
import co.belrario.play.databinding.ActivityAirportListBinding;
import co.belrario.play.databinding.AirportTimetableBinding2;
import co.belrario.play.databinding.ActivityAuthenticatorBindingImpl;
import co.belrario.play.databinding.ChargeActivityBinding2;
import co.belrario.play.databinding.DomesticBusInfoBindingImpl;
import co.belrario.play.databinding.NavigationBinding;
import co.belrario.play.databinding.HotelDetailBinding;
import co.belrario.play.databinding.OrderDetailBinding2;
import co.belrario.play.databinding.LinearLayoutBinding;
import co.belrario.play.databinding.OrderErrorBinding;
import co.belrario.play.databinding.OrderPaymentBinding;
import co.belrario.play.databinding.FragmentContainerBinding;
import co.belrario.play.databinding.SignupFormImplBinding;
import co.belrario.play.databinding.SplashScreenBinding;
import co.belrario.play.databinding.WebViewScreenBinding;
import co.belrario.play.databinding.ActionCardItemImplBinding;
import co.belrario.play.databinding.FlightInfoBinding;
import co.belrario.play.databinding.BannerCollectionBinding;
import co.belrario.play.databinding.BannerItem1Binding;
import co.belrario.play.databinding.BannerItem2Binding;
import co.belrario.play.databinding.BusTripListBinding;
import co.belrario.play.databinding.BusinessChipsItemImplBinding;
import co.belrario.play.databinding.PolicyIconBinding;
import co.belrario.play.databinding.PolicyDetailBindingImpl;
import co.belrario.play.databinding.CardCollectionBindingImpl;
import co.belrario.play.databinding.CardItemBindingImpl;
import co.belrario.play.databinding.CityHeaderBindingImpl;
import co.belrario.play.databinding.CityItemBindingImpl;
import co.belrario.play.databinding.FlightItemBindingImpl;
import co.belrario.play.databinding.BusDetailItemBindingImpl;
import co.belrario.play.databinding.DomesticFlightDetailItemBindingImpl;
import co.belrario.play.databinding.InternationalFlightDetailItemBindingImpl;
import co.belrario.play.databinding.InternationalHotelDetailItemBindingImpl;
import co.belrario.play.databinding.TrainDetailItemBindingImpl;
import co.belrario.play.databinding.TrainPackageDetailItemBindingImpl;
import co.belrario.play.databinding.IconItemBinding;
import co.belrario.play.databinding.FlightCardBinding;
import co.belrario.play.databinding.DomesticFlightTripAdapterBindingImpl;
import co.belrario.play.databinding.FloatingProductBindingImpl;
import co.belrario.play.databinding.GridCollectionBindingImpl;
import co.belrario.play.databinding.GridItemBindingImpl;
import co.belrario.play.databinding.HotelActionBindingImpl;
import co.belrario.play.databinding.HotelRoomListBinding;
import co.belrario.play.databinding.HotelRoomItemBindingImpl;
import co.belrario.play.databinding.IntHotelFacilityItemBindingImpl;
import co.belrario.play.databinding.IntHotelPackageRoomItemBindingImpl;
import co.belrario.play.databinding.IntHotelRoomItemBindingImpl;
import co.belrario.play.databinding.IntlFlightAirportItemBindingImpl;
import co.belrario.play.databinding.IntlFlightCityItemBindingImpl;
import co.belrario.play.databinding.IntlFlightCountryItemBindingImpl;
import co.belrario.play.databinding.AdapterInternationalFlightLegListItemBinding;
import co.belrario.play.databinding.AdapterInternationalFlightLegTitleItemBinding2;
import co.belrario.play.databinding.AdapterInternationalFlightPopularCityItemBinding;
import co.belrario.play.databinding.AdapterInternationalFlightRecentCityItemBinding2;
import co.belrario.play.databinding.AdapterInternationalFlightTripItemBinding2;
import co.belrario.play.databinding.AdapterInternationalHotelItemBinding2;
import co.belrario.play.databinding.InternationalHotelItemBinding;
import co.belrario.play.databinding.InternationalHotelPopularItemBindingImpl;
import co.belrario.play.databinding.InternationalHotelTripItemBindingImpl;
import co.belrario.play.databinding.InvoiceDomesticBusPaxItemBindingImpl;
import co.belrario.play.databinding.InvoiceDomesticFlightPaxItemBindingImpl;
import co.belrario.play.databinding.InvoiceIntFlightPaxItemBindingImpl;
import co.belrario.play.databinding.InvoiceIntHotelPaxBindingImpl;
import co.belrario.play.databinding.InvoiceTrainPaxBindingImpl;
import co.belrario.play.databinding.MainProductBindingImpl;
import co.belrario.play.databinding.ModalTripBindingImpl;
import co.belrario.play.databinding.NearbyAirportBindingImpl;
import co.belrario.play.databinding.OtpEmailBindingImpl;
import co.belrario.play.databinding.OtpEmailNoLineBindingImpl;
import co.belrario.play.databinding.AdapterPaymentOtherItemBinding;
import co.belrario.play.databinding.AdapterPaymentTotalPayItemBinding;
import co.belrario.play.databinding.AdapterPriceDetailItemBinding2;
import co.belrario.play.databinding.AdapterProfileListCardItemBinding2;
import co.belrario.play.databinding.AdapterProfileListItemBinding2;
import co.belrario.play.databinding.AdapterProfileTextItemBinding2;
import co.belrario.play.databinding.AdapterRefundRuleItemBinding2;
import co.belrario.play.databinding.AdapterRoomPaxIntHotelItemBinding;
import co.belrario.play.databinding.AdapterRoomServiceBinding;
import co.belrario.play.databinding.SecondaryProductItemBinding;
import co.belrario.play.databinding.LandingSkeletonListBinding;
import co.belrario.play.databinding.SliderItemBinding;
import co.belrario.play.databinding.ImageTitleItemBinding;
import co.belrario.play.databinding.TripCardBinding;
import co.belrario.play.databinding.SearchCardBinding;
import co.belrario.play.databinding.TrainChipSeatItemBindingImpl;
import co.belrario.play.databinding.TrainPackageTripItemBindingImpl;
import co.belrario.play.databinding.TrainStationItemBindingImpl;
import co.belrario.play.databinding.TrainTripDashBindingImpl;
import co.belrario.play.databinding.AdapterTripDetailDropdownAdapterBindingImpl;
import co.belrario.play.databinding.AdapterTripDetailPaxListItemBindingImpl;
import co.belrario.play.databinding.AdapterTripPaxItemBindingImpl;
import co.belrario.play.databinding.AdapterTripRefundItemBindingImpl;
import co.belrario.play.databinding.AdapterTripRoutDetailBindingImpl;
import co.belrario.play.databinding.AdapterTripSupportItemBindingImpl;
import co.belrario.play.databinding.UspItemBindingImpl;
import co.belrario.play.databinding.BottomSheetBaseConfirmationOtpBindingImpl;
import co.belrario.play.databinding.BottomSheetBasePassengerKindBindingImpl;
import co.belrario.play.databinding.BottomSheetEditEmailBindingImpl;
import co.belrario.play.databinding.BottomSheetForgotPasswordBindingImpl;
import co.belrario.play.databinding.BottomSheetHotelPassengerKindBindingImpl;
import co.belrario.play.databinding.BottomSheetOtpEmailBindingImpl;
import co.belrario.play.databinding.BottomSheetOtpLoginBindingImpl;
import co.belrario.play.databinding.PasswordLoginBottomSheetBinding;
import co.belrario.play.databinding.PriceAlertBottomSheetBindingImpl;
import co.belrario.play.databinding.HotelPriceAlertBottomSheetBindingImpl;
import co.belrario.play.databinding.PhoneNumberSheetBinding;
import co.belrario.play.databinding.PriceAlertItemBinding;
import co.belrario.play.databinding.SignupSheetBindingImpl;
import co.belrario.play.databinding.TripItemBinding;
import co.belrario.play.databinding.BusTripSheetBindingImpl;
import co.belrario.play.databinding.OrderCardBinding;
import co.belrario.play.databinding.LoadingButtonBindingImpl;
import co.belrario.play.databinding.CheapestCalendarBinding;
import co.belrario.play.databinding.DepartureInfoBinding;
import co.belrario.play.databinding.LoadingDialogBinding;
import co.belrario.play.databinding.EmailInputBinding;
import co.belrario.play.databinding.OtpButtonsBinding;
import co.belrario.play.databinding.AnimationTitleBinding;
import co.belrario.play.databinding.GiftCodeBinding;
import co.belrario.play.databinding.DomesticFlightTripBottomSheetBindingImpl;
import co.belrario.play.databinding.OrderItemBindingImpl;
import co.belrario.play.databinding.TripItemBindingImpl;
import co.belrario.play.databinding.EmptyCtaBindingImpl;
import co.belrario.play.databinding.EmptyCtaAltBindingImpl;
import co.belrario.play.databinding.ErrorStateBindingImpl;
import co.belrario.play.databinding.ExtraFeeBindingImpl;
import co.belrario.play.databinding.FilterBarBindingImpl;
import co.belrario.play.databinding.FilterBarWithDisableBindingImpl;
import co.belrario.play.databinding.ArrivalTimetableBindingImpl;
import co.belrario.play.databinding.BusAvailableBindingImpl;
import co.belrario.play.databinding.FragmentBaseSearchBindingImpl;
import co.belrario.play.databinding.FragmentBusSearchBindingImpl;
import co.belrario.play.databinding.ChangePasswordBinding;
import co.belrario.play.databinding.ContactBinding;
import co.belrario.play.databinding.WebViewBinding2;
import co.belrario.play.databinding.DepartureTimetableBinding;
import co.belrario.play.databinding.FlightAvailableBindingImpl;
import co.belrario.play.databinding.FlightDetailBindingImpl;
import co.belrario.play.databinding.DomesticFlightFilterBindingImpl;
import co.belrario.play.databinding.BusFilterBindingImpl;
import co.belrario.play.databinding.FragmentFlightSearchBindingImpl;
import co.belrario.play.databinding.ImageTitleBindingImpl;
import co.belrario.play.databinding.EmailLoadingBindingImpl;
import co.belrario.play.databinding.FragmentHotelSearchBindingImpl;
import co.belrario.play.databinding.FlightCancellationPolicyBinding;
import co.belrario.play.databinding.InternationalFlightAvailableBindingImpl;
import co.belrario.play.databinding.HotelMapBindingImpl;
import co.belrario.play.databinding.HotelDetailInfoBindingImpl;
import co.belrario.play.databinding.InternationalHotelRoomBindingImpl;
import co.belrario.play.databinding.PriceDetailsBindingImpl;
import co.belrario.play.databinding.HomepageBindingImpl;
import co.belrario.play.databinding.LoyaltyBindingImpl;
import co.belrario.play.databinding.MyTripsBindingImpl;
import co.belrario.play.databinding.OtpConfirmEmailBindingImpl;
import co.belrario.play.databinding.OtpEnterMobileContentBinding;
import co.belrario.play.databinding.OtpNewPasswordContentBinding;
import co.belrario.play.databinding.OtpRegisterContentBinding;
import co.belrario.play.databinding.OtpResetPasswordContentBinding;
import co.belrario.play.databinding.OtpShowEmailsContentBinding;
import co.belrario.play.databinding.OtpSucceedRegisterFragmentBindingImpl;
import co.belrario.play.databinding.OtpVerifyCodeBindingImpl;
import co.belrario.play.databinding.ProfileFragmentBindingImpl;
import co.belrario.play.databinding.CityListBindingImpl;
import co.belrario.play.databinding.SelectResetPasswordTypeBindingImpl;
import co.belrario.play.databinding.TourMainFragmentBinding2;
import co.belrario.play.databinding.StationListBinding;
import co.belrario.play.databinding.SearchResultBinding;
import co.belrario.play.databinding.TrainSearchFragmentBinding;
import co.belrario.play.databinding.TransactionListBinding;
import co.belrario.play.databinding.TransactionItemBinding;
import co.belrario.play.databinding.TripDetailBindingImpl;
import co.belrario.play.databinding.TripListFragmentBindingImpl;
import co.belrario.play.databinding.UserProfileFragmentBindingImpl;
import co.belrario.play.databinding.WebViewFragmentBindingImpl;
import co.belrario.play.databinding.HeaderHotelInfoBindingImpl;
import co.belrario.play.databinding.TotalPriceBindingImpl;
import co.belrario.play.databinding.ProviderItemBindingImpl;
import co.belrario.play.databinding.ProviderItemSecondBindingImpl;
import co.belrario.play.databinding.ProviderItemThirdBindingImpl;
import co.belrario.play.databinding.HotelItemBindingImpl;
import co.belrario.play.databinding.ProviderItemFourthBindingImpl;
import co.belrario.play.databinding.HotelCardBinding;
import co.belrario.play.databinding.HotelDetailsBinding;
import co.belrario.play.databinding.NoStayPriceBinding;
import co.belrario.play.databinding.StarRatingBinding;
import co.belrario.play.databinding.ImportantNoteContentBinding;
import co.belrario.play.databinding.HotelCancellationContentBinding;
import co.belrario.play.databinding.FlightLegDetailsBinding;
import co.belrario.play.databinding.FlightSummaryBinding;
import co.belrario.play.databinding.InternationalFlightTripBottomSheetContentBinding;
import co.belrario.play.databinding.RefundedTripItemBinding;
import co.belrario.play.databinding.InternationalHotelTripBinding;
import co.belrario.play.databinding.IntroBinding;
import co.belrario.play.databinding.ErrorBinding;
import co.belrario.play.databinding.HybridPayBinding;
import co.belrario.play.databinding.ProgressBinding;
import co.belrario.play.databinding.ButtonBinding;
import co.belrario.play.databinding.LoyaltyFragmentBinding;
import co.belrario.play.databinding.CloseMessageBinding;
import co.belrario.play.databinding.ActionUpdateBinding;
import co.belrario.play.databinding.ErrorMessageBinding;
import co.belrario.play.databinding.InvoiceStepperBinding;
import co.belrario.play.databinding.RefundStatusBinding;
import co.belrario.play.databinding.PriceChangeBinding;
import co.belrario.play.databinding.StopPointBinding;
import co.belrario.play.databinding.SimpleRelativeBinding;
import co.belrario.play.databinding.SendToOthersBinding;
import co.belrario.play.databinding.RetryRequestBindingImpl;
import co.belrario.play.databinding.ProviderLogoBindingImpl;
import co.belrario.play.databinding.ShimmerTripDetailBindingImpl;
import co.belrario.play.databinding.SkeletonTripDetailOrderItemBindingImpl;
import co.belrario.play.databinding.SkeletonTripHeaderItemBindingImpl;
import co.belrario.play.databinding.ShimmerTripListBindingImpl;
import co.belrario.play.databinding.SkeletonTripListItemBindingImpl;
import co.belrario.play.databinding.FlightSuggestionsBindingImpl;
import co.belrario.play.databinding.FlightSuggestionBindingImpl;
import co.belrario.play.databinding.TouchBackBindingImpl;
import co.belrario.play.databinding.TripSummaryBinding;
import co.belrario.play.databinding.TripItemBinding3;
import co.belrario.play.databinding.OrderDetailBinding;
import co.belrario.play.databinding.TrainPackageTripSheetBinding;
import co.belrario.play.databinding.TrainTripSheetBinding;
import co.belrario.play.databinding.ProductCardBinding;
import co.belrario.play.databinding.TransactionListItemBinding;
import co.belrario.play.databinding.SpeechSearchBinding;
import co.belrario.play.databinding.TouchBackBinding2;

import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keyed by R.layout id, valued by internal id. SparseIntArray.get returns 0 for an absent key,
   * which is why numbering starts at 1 and why getDataBinder treats 0 as a layout this mapper does
   * not handle. The capacity of 227 matches the number of put calls below, so filling the table
   * never grows it.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(227);
  static {
    // Runs once, when the class is initialized, so the table is complete before any getDataBinder
    // call. Each value here must equal the case label that builds the matching binding. The helper
    // that handles an id is (id - 1) / 50, so renumbering an entry can also move it to another
    // helper.
    layoutIds.put(co.belrario.play.R.layout.accept_rule_layout, 1);
    layoutIds.put(co.belrario.play.R.layout.activity_after_bank, 2);
    layoutIds.put(co.belrario.play.R.layout.activity_airport_list, 3);
    layoutIds.put(co.belrario.play.R.layout.activity_airport_time_table, 4);
    layoutIds.put(co.belrario.play.R.layout.activity_authenticator, 5);
    layoutIds.put(co.belrario.play.R.layout.activity_charge, 6);
    layoutIds.put(co.belrario.play.R.layout.activity_domestic_bus_info, 7);
    layoutIds.put(co.belrario.play.R.layout.activity_home_page, 8);
    layoutIds.put(co.belrario.play.R.layout.activity_hotel_detail, 9);
    layoutIds.put(co.belrario.play.R.layout.activity_intro, 10);
    layoutIds.put(co.belrario.play.R.layout.activity_invoice, 11);
    layoutIds.put(co.belrario.play.R.layout.activity_main_product_layout, 12);
    layoutIds.put(co.belrario.play.R.layout.activity_order_error, 13);
    layoutIds.put(co.belrario.play.R.layout.activity_payment, 14);
    layoutIds.put(co.belrario.play.R.layout.activity_reset_password, 15);
    layoutIds.put(co.belrario.play.R.layout.activity_signup, 16);
    layoutIds.put(co.belrario.play.R.layout.activity_splash, 17);
    layoutIds.put(co.belrario.play.R.layout.activity_webview, 18);
    layoutIds.put(co.belrario.play.R.layout.adapter_action_card_item, 19);
    layoutIds.put(co.belrario.play.R.layout.adapter_arrival_timetable_item, 20);
    layoutIds.put(co.belrario.play.R.layout.adapter_banner_collection_header, 21);
    layoutIds.put(co.belrario.play.R.layout.adapter_banner_item_1, 22);
    layoutIds.put(co.belrario.play.R.layout.adapter_banner_item_2, 23);
    layoutIds.put(co.belrario.play.R.layout.adapter_bus_trip_item, 24);
    layoutIds.put(co.belrario.play.R.layout.adapter_business_chips_item, 25);
    layoutIds.put(co.belrario.play.R.layout.adapter_cancellation_policy_item, 26);
    layoutIds.put(co.belrario.play.R.layout.adapter_cancellation_policy_list_item, 27);
    layoutIds.put(co.belrario.play.R.layout.adapter_card_collection, 28);
    layoutIds.put(co.belrario.play.R.layout.adapter_card_item, 29);
    layoutIds.put(co.belrario.play.R.layout.adapter_city_header_item, 30);
    layoutIds.put(co.belrario.play.R.layout.adapter_city_item, 31);
    layoutIds.put(co.belrario.play.R.layout.adapter_departure_time_table_item, 32);
    layoutIds.put(co.belrario.play.R.layout.adapter_detail_bus_item, 33);
    layoutIds.put(co.belrario.play.R.layout.adapter_detail_domestic_flight_item, 34);
    layoutIds.put(co.belrario.play.R.layout.adapter_detail_international_flight_item, 35);
    layoutIds.put(co.belrario.play.R.layout.adapter_detail_international_hotel_item, 36);
    layoutIds.put(co.belrario.play.R.layout.adapter_detail_train_item, 37);
    layoutIds.put(co.belrario.play.R.layout.adapter_detail_train_package_item, 38);
    layoutIds.put(co.belrario.play.R.layout.adapter_domestic_airport_list_item, 39);
    layoutIds.put(co.belrario.play.R.layout.adapter_domestic_flight_crcn, 40);
    layoutIds.put(co.belrario.play.R.layout.adapter_domestic_flight_trip_item, 41);
    layoutIds.put(co.belrario.play.R.layout.adapter_floating_product_adapter, 42);
    layoutIds.put(co.belrario.play.R.layout.adapter_grid_collection_item, 43);
    layoutIds.put(co.belrario.play.R.layout.adapter_grid_item, 44);
    layoutIds.put(co.belrario.play.R.layout.adapter_hotel_header_item, 45);
    layoutIds.put(co.belrario.play.R.layout.adapter_hotel_room_detail_item, 46);
    layoutIds.put(co.belrario.play.R.layout.adapter_hotel_room_item, 47);
    layoutIds.put(co.belrario.play.R.layout.adapter_int_hotel_facility_item, 48);
    layoutIds.put(co.belrario.play.R.layout.adapter_int_hotel_package_room_item, 49);
    // Id 50 is the last id of the first block: (50 - 1) / 50 = 0, so it is still handled by
    // createBindingRange1.
    layoutIds.put(co.belrario.play.R.layout.adapter_int_hotel_room_item, 50);
    // Id 51 opens the second block: (51 - 1) / 50 = 1, so it is handled by createBindingRange2.
    layoutIds.put(co.belrario.play.R.layout.adapter_international_flight_airport_item, 51);
    layoutIds.put(co.belrario.play.R.layout.adapter_international_flight_city_item, 52);
    layoutIds.put(co.belrario.play.R.layout.adapter_international_flight_country_item, 53);
    layoutIds.put(co.belrario.play.R.layout.adapter_international_flight_leg_list_item, 54);
    layoutIds.put(co.belrario.play.R.layout.adapter_international_flight_leg_title_item, 55);
    layoutIds.put(co.belrario.play.R.layout.adapter_international_flight_popular_city_item, 56);
    layoutIds.put(co.belrario.play.R.layout.adapter_international_flight_recent_city_item, 57);
    layoutIds.put(co.belrario.play.R.layout.adapter_international_flight_trip_item, 58);
    layoutIds.put(co.belrario.play.R.layout.adapter_international_hotel_item, 59);
    layoutIds.put(co.belrario.play.R.layout.adapter_international_hotel_list_item, 60);
    layoutIds.put(co.belrario.play.R.layout.adapter_international_hotel_popular_item, 61);
    layoutIds.put(co.belrario.play.R.layout.adapter_international_hotel_trip_item, 62);
    layoutIds.put(co.belrario.play.R.layout.adapter_invoice_domestic_bus_pax_item, 63);
    layoutIds.put(co.belrario.play.R.layout.adapter_invoice_domestic_flight_pax_item, 64);
    layoutIds.put(co.belrario.play.R.layout.adapter_invoice_int_flight_pax_item, 65);
    layoutIds.put(co.belrario.play.R.layout.adapter_invoice_int_hotel_pax_item, 66);
    layoutIds.put(co.belrario.play.R.layout.adapter_invoice_train_pax_item, 67);
    layoutIds.put(co.belrario.play.R.layout.adapter_main_product_item, 68);
    layoutIds.put(co.belrario.play.R.layout.adapter_modal_trip_item, 69);
    layoutIds.put(co.belrario.play.R.layout.adapter_nearby_airport_item, 70);
    // This one layout id can produce two different binding classes; case 71 picks between them by
    // tag.
    layoutIds.put(co.belrario.play.R.layout.adapter_otp_email_item, 71);
    layoutIds.put(co.belrario.play.R.layout.adapter_payment_other_item, 72);
    layoutIds.put(co.belrario.play.R.layout.adapter_payment_total_pay_item, 73);
    layoutIds.put(co.belrario.play.R.layout.adapter_price_detail_item, 74);
    layoutIds.put(co.belrario.play.R.layout.adapter_profile_list_card_item, 75);
    layoutIds.put(co.belrario.play.R.layout.adapter_profile_list_item, 76);
    layoutIds.put(co.belrario.play.R.layout.adapter_profile_text_item, 77);
    layoutIds.put(co.belrario.play.R.layout.adapter_refund_rule_item, 78);
    layoutIds.put(co.belrario.play.R.layout.adapter_room_pax_int_hotel_item, 79);
    layoutIds.put(co.belrario.play.R.layout.adapter_room_service, 80);
    layoutIds.put(co.belrario.play.R.layout.adapter_secondary_product_item, 81);
    layoutIds.put(co.belrario.play.R.layout.adapter_skeleton_landing_item, 82);
    layoutIds.put(co.belrario.play.R.layout.adapter_slider_item, 83);
    layoutIds.put(co.belrario.play.R.layout.adapter_tour_city_item, 84);
    layoutIds.put(co.belrario.play.R.layout.adapter_tour_city_list_item, 85);
    layoutIds.put(co.belrario.play.R.layout.adapter_tour_offer_search_item, 86);
    layoutIds.put(co.belrario.play.R.layout.adapter_train_chip_seat_item, 87);
    layoutIds.put(co.belrario.play.R.layout.adapter_train_package_trip_item, 88);
    layoutIds.put(co.belrario.play.R.layout.adapter_train_station_list_tem, 89);
    layoutIds.put(co.belrario.play.R.layout.adapter_train_trip_item, 90);
    layoutIds.put(co.belrario.play.R.layout.adapter_trip_detail_dropdown_adapter, 91);
    layoutIds.put(co.belrario.play.R.layout.adapter_trip_detail_pax_list_item, 92);
    layoutIds.put(co.belrario.play.R.layout.adapter_trip_pax_item, 93);
    layoutIds.put(co.belrario.play.R.layout.adapter_trip_refund_item, 94);
    layoutIds.put(co.belrario.play.R.layout.adapter_trip_rout_detail, 95);
    layoutIds.put(co.belrario.play.R.layout.adapter_trip_support_item, 96);
    layoutIds.put(co.belrario.play.R.layout.adapter_usp_item, 97);
    layoutIds.put(co.belrario.play.R.layout.bottom_sheet_base_confirmation_otp, 98);
    layoutIds.put(co.belrario.play.R.layout.bottom_sheet_base_passenger_kind, 99);
    // Id 100 closes the second block: (100 - 1) / 50 = 1.
    layoutIds.put(co.belrario.play.R.layout.bottom_sheet_edit_email, 100);
    // Id 101 opens the third block: (101 - 1) / 50 = 2.
    layoutIds.put(co.belrario.play.R.layout.bottom_sheet_forgot_password, 101);
    layoutIds.put(co.belrario.play.R.layout.bottom_sheet_hotel_passenger_kind, 102);
    layoutIds.put(co.belrario.play.R.layout.bottom_sheet_otp_email, 103);
    layoutIds.put(co.belrario.play.R.layout.bottom_sheet_otp_login, 104);
    layoutIds.put(co.belrario.play.R.layout.bottom_sheet_otp_password, 105);
    layoutIds.put(co.belrario.play.R.layout.bottom_sheet_price_alert, 106);
    layoutIds.put(co.belrario.play.R.layout.bottom_sheet_price_alert_hotel, 107);
    layoutIds.put(co.belrario.play.R.layout.bottom_sheet_price_alert_mobile_otp, 108);
    layoutIds.put(co.belrario.play.R.layout.bottom_sheet_price_alert_success, 109);
    layoutIds.put(co.belrario.play.R.layout.bottom_sheet_signup, 110);
    layoutIds.put(co.belrario.play.R.layout.bus_order_section_item, 111);
    layoutIds.put(co.belrario.play.R.layout.bus_trip_bottom_sheet, 112);
    layoutIds.put(co.belrario.play.R.layout.bus_trip_item, 113);
    layoutIds.put(co.belrario.play.R.layout.button_full_width, 114);
    layoutIds.put(co.belrario.play.R.layout.cheapest_calendar_layout, 115);
    layoutIds.put(co.belrario.play.R.layout.departure_flight_info_layout, 116);
    layoutIds.put(co.belrario.play.R.layout.dialog_check_order_status, 117);
    layoutIds.put(co.belrario.play.R.layout.dialog_enter_email, 118);
    layoutIds.put(co.belrario.play.R.layout.dialog_exit_register_flow, 119);
    layoutIds.put(co.belrario.play.R.layout.dialog_loading, 120);
    layoutIds.put(co.belrario.play.R.layout.discount_layout, 121);
    layoutIds.put(co.belrario.play.R.layout.domestic_flight_order_section_item, 122);
    layoutIds.put(co.belrario.play.R.layout.domestic_flight_trip_bottom_sheet, 123);
    layoutIds.put(co.belrario.play.R.layout.domestic_flight_trip_item, 124);
    layoutIds.put(co.belrario.play.R.layout.empty_state_global, 125);
    layoutIds.put(co.belrario.play.R.layout.empty_state_trip, 126);
    layoutIds.put(co.belrario.play.R.layout.error_layout, 127);
    layoutIds.put(co.belrario.play.R.layout.extra_fee_layout, 128);
    layoutIds.put(co.belrario.play.R.layout.filter_sort_layout, 129);
    // This layout has its own id, 130, separate from filter_sort_layout at 129, and each id has
    // its own case and binding class.
    layoutIds.put(co.belrario.play.R.layout.filter_sort_layout_binding, 130);
    layoutIds.put(co.belrario.play.R.layout.fragment_arrival_time_table, 131);
    layoutIds.put(co.belrario.play.R.layout.fragment_available_bus, 132);
    layoutIds.put(co.belrario.play.R.layout.fragment_base_search, 133);
    layoutIds.put(co.belrario.play.R.layout.fragment_bus_search, 134);
    layoutIds.put(co.belrario.play.R.layout.fragment_change_password, 135);
    layoutIds.put(co.belrario.play.R.layout.fragment_contact_us, 136);
    // fragment_contact_with_us (137) and fragment_contact_us (136) are separate entries with
    // unrelated binding classes.
    layoutIds.put(co.belrario.play.R.layout.fragment_contact_with_us, 137);
    layoutIds.put(co.belrario.play.R.layout.fragment_departure_time_table, 138);
    layoutIds.put(co.belrario.play.R.layout.fragment_domestic_flight_available, 139);
    layoutIds.put(co.belrario.play.R.layout.fragment_domestic_flight_detail, 140);
    layoutIds.put(co.belrario.play.R.layout.fragment_domestic_flight_filter, 141);
    layoutIds.put(co.belrario.play.R.layout.fragment_filter_bus, 142);
    layoutIds.put(co.belrario.play.R.layout.fragment_flight_search, 143);
    layoutIds.put(co.belrario.play.R.layout.fragment_forget_password_email_send, 144);
    layoutIds.put(co.belrario.play.R.layout.fragment_forgot_password_email, 145);
    layoutIds.put(co.belrario.play.R.layout.fragment_hotel_search, 146);
    layoutIds.put(co.belrario.play.R.layout.fragment_int_hotel_cancellation_policy, 147);
    layoutIds.put(co.belrario.play.R.layout.fragment_international_flight_available, 148);
    layoutIds.put(co.belrario.play.R.layout.fragment_international_hotel_address_info, 149);
    // Id 150 closes the third block: (150 - 1) / 50 = 2.
    layoutIds.put(co.belrario.play.R.layout.fragment_international_hotel_detail_info, 150);
    // Id 151 opens the fourth block: (151 - 1) / 50 = 3.
    layoutIds.put(co.belrario.play.R.layout.fragment_international_hotel_room_list, 151);
    layoutIds.put(co.belrario.play.R.layout.fragment_international_price_detail, 152);
    layoutIds.put(co.belrario.play.R.layout.fragment_landing_page, 153);
    layoutIds.put(co.belrario.play.R.layout.fragment_loyality, 154);
    layoutIds.put(co.belrario.play.R.layout.fragment_my_trips, 155);
    layoutIds.put(co.belrario.play.R.layout.fragment_otp_confirm_email, 156);
    layoutIds.put(co.belrario.play.R.layout.fragment_otp_enter_mobile, 157);
    layoutIds.put(co.belrario.play.R.layout.fragment_otp_new_password, 158);
    layoutIds.put(co.belrario.play.R.layout.fragment_otp_primary_email_selection, 159);
    layoutIds.put(co.belrario.play.R.layout.fragment_otp_reset_password, 160);
    layoutIds.put(co.belrario.play.R.layout.fragment_otp_show_emails, 161);
    layoutIds.put(co.belrario.play.R.layout.fragment_otp_succeed_register, 162);
    layoutIds.put(co.belrario.play.R.layout.fragment_otp_verify_code, 163);
    layoutIds.put(co.belrario.play.R.layout.fragment_profile_new, 164);
    layoutIds.put(co.belrario.play.R.layout.fragment_search_city, 165);
    layoutIds.put(co.belrario.play.R.layout.fragment_select_reset_password_type, 166);
    layoutIds.put(co.belrario.play.R.layout.fragment_tour_main, 167);
    layoutIds.put(co.belrario.play.R.layout.fragment_train_info, 168);
    layoutIds.put(co.belrario.play.R.layout.fragment_train_list, 169);
    layoutIds.put(co.belrario.play.R.layout.fragment_train_search, 170);
    layoutIds.put(co.belrario.play.R.layout.fragment_tranaction, 171);
    layoutIds.put(co.belrario.play.R.layout.fragment_tranaction_detail, 172);
    layoutIds.put(co.belrario.play.R.layout.fragment_trip_detail, 173);
    layoutIds.put(co.belrario.play.R.layout.fragment_trip_list, 174);
    layoutIds.put(co.belrario.play.R.layout.fragment_user_profile, 175);
    layoutIds.put(co.belrario.play.R.layout.fragment_web, 176);
    layoutIds.put(co.belrario.play.R.layout.header_hotel_info, 177);
    layoutIds.put(co.belrario.play.R.layout.header_price_section, 178);
    layoutIds.put(co.belrario.play.R.layout.header_trip_bus, 179);
    layoutIds.put(co.belrario.play.R.layout.header_trip_domestic_flight, 180);
    layoutIds.put(co.belrario.play.R.layout.header_trip_international_flight, 181);
    layoutIds.put(co.belrario.play.R.layout.header_trip_international_hotel, 182);
    layoutIds.put(co.belrario.play.R.layout.header_trip_train, 183);
    layoutIds.put(co.belrario.play.R.layout.header_trip_train_package, 184);
    layoutIds.put(co.belrario.play.R.layout.hotel_info_trip_layout, 185);
    layoutIds.put(co.belrario.play.R.layout.hotel_price_section, 186);
    layoutIds.put(co.belrario.play.R.layout.hotel_star_binding, 187);
    layoutIds.put(co.belrario.play.R.layout.important_note_layout, 188);
    layoutIds.put(co.belrario.play.R.layout.int_hotel_cancellation_layout, 189);
    layoutIds.put(co.belrario.play.R.layout.international_flight_leg_detail_layout, 190);
    layoutIds.put(co.belrario.play.R.layout.international_flight_order_section_item, 191);
    layoutIds.put(co.belrario.play.R.layout.international_flight_trip_bottom_sheet, 192);
    layoutIds.put(co.belrario.play.R.layout.international_flight_trip_item, 193);
    layoutIds.put(co.belrario.play.R.layout.international_hotel_trip_bottom_sheet, 194);
    layoutIds.put(co.belrario.play.R.layout.layout_error_binding, 195);
    layoutIds.put(co.belrario.play.R.layout.layout_hybrid_payment, 196);
    layoutIds.put(co.belrario.play.R.layout.loading_binding, 197);
    layoutIds.put(co.belrario.play.R.layout.loading_button, 198);
    layoutIds.put(co.belrario.play.R.layout.loyalty_layout, 199);
    // Id 200 is the last id of the fourth block: (200 - 1) / 50 = 3.
    layoutIds.put(co.belrario.play.R.layout.message_layout, 200);
    // Id 201 opens the fifth block: (201 - 1) / 50 = 4.
    layoutIds.put(co.belrario.play.R.layout.message_update_layout, 201);
    layoutIds.put(co.belrario.play.R.layout.no_result_layout, 202);
    layoutIds.put(co.belrario.play.R.layout.order_stepper, 203);
    layoutIds.put(co.belrario.play.R.layout.order_type_layout_item, 204);
    layoutIds.put(co.belrario.play.R.layout.price_change_dialoge, 205);
    layoutIds.put(co.belrario.play.R.layout.rout_detail_item, 206);
    layoutIds.put(co.belrario.play.R.layout.second_loading_layout, 207);
    layoutIds.put(co.belrario.play.R.layout.send_to_other_layout, 208);
    layoutIds.put(co.belrario.play.R.layout.service_error_retry_layout, 209);
    layoutIds.put(co.belrario.play.R.layout.skeleton_landing_item, 210);
    layoutIds.put(co.belrario.play.R.layout.skeleton_trip_detail, 211);
    layoutIds.put(co.belrario.play.R.layout.skeleton_trip_detail_order_item, 212);
    layoutIds.put(co.belrario.play.R.layout.skeleton_trip_header_item, 213);
    layoutIds.put(co.belrario.play.R.layout.skeleton_trip_list, 214);
    layoutIds.put(co.belrario.play.R.layout.skeleton_trip_list_item, 215);
    layoutIds.put(co.belrario.play.R.layout.suggestion_layout, 216);
    // As with the filter layouts, suggestion_layout and suggestion_layout_binding get separate ids
    // (216 and 217) and separate classes.
    layoutIds.put(co.belrario.play.R.layout.suggestion_layout_binding, 217);
    layoutIds.put(co.belrario.play.R.layout.toolbar, 218);
    layoutIds.put(co.belrario.play.R.layout.toolbar_from_to, 219);
    // toolbar_from_to (219) and toolbar_from_to_binding (220) are paired with TripItemBinding3 and
    // TripSummaryBinding respectively.
    layoutIds.put(co.belrario.play.R.layout.toolbar_from_to_binding, 220);
    layoutIds.put(co.belrario.play.R.layout.train_order_section_item, 221);
    layoutIds.put(co.belrario.play.R.layout.train_package_trip_bottom_sheet, 222);
    layoutIds.put(co.belrario.play.R.layout.train_trip_bottom_sheet, 223);
    layoutIds.put(co.belrario.play.R.layout.train_trip_item, 224);
    layoutIds.put(co.belrario.play.R.layout.transaction_list_item, 225);
    layoutIds.put(co.belrario.play.R.layout.voice_recognition_dialog, 226);
    // Highest id. (227 - 1) / 50 = 4, so white_toolbar lands in createBindingRange5. A new id of
    // 228 would still give base 4, but any id above 250 gives base 5, which getDataBinder has no
    // branch for. Such an id would fall through to null.
    layoutIds.put(co.belrario.play.R.layout.white_toolbar, 227);
  }

  /**
   * Builds bindings for internal ids 1 to 50. Each case compares the view's tag with the one tag
   * string that layout carries and constructs the binding class paired with it. Any other tag
   * throws IllegalArgumentException naming the layout, and so does a tag that is not a String,
   * because String.equals returns false for it. An id outside 1..50 would reach the final return
   * null, but getDataBinder only sends ids with (id - 1) / 50 = 0 here.
   */
  private final ViewDataBinding createBindingRange1(DataBindingComponent component, View view,
       int internalId, Object tag) {
    switch(internalId) {
      // Id 1 comes from the accept_rule_layout entry. (1 - 1) / 50 = 0 is why the smallest id
      // lives in this first helper; it yields AcceptRulesBindingImpl.
      case 1: {
        if ("layout/accept_rule_layout_0".equals(tag)) {
          return new AcceptRulesBindingImpl(component, view);
        }
        // Reached for any tag that differs even slightly from the expected string, for example
        // "layout/accept_rule_layout_1". The message carries the received tag so a mismatch can be
        // traced to the view.
        throw new IllegalArgumentException("The tag for accept_rule_layout is invalid. Received: " + tag);
      }
      // Id 2, from activity_after_bank, yields ActivityAfterBankBinding2. Only an exact tag match
      // constructs it.
      case 2: {
        if ("layout/activity_after_bank_0".equals(tag)) {
          return new ActivityAfterBankBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_after_bank is invalid. Received: " + tag);
      }
      // Id 3, from activity_airport_list, yields ActivityAirportListBinding on a matching tag.
      case 3: {
        if ("layout/activity_airport_list_0".equals(tag)) {
          return new ActivityAirportListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_airport_list is invalid. Received: " + tag);
      }
      // Id 4, from activity_airport_time_table, yields AirportTimetableBinding2. The class name
      // does not follow the layout name, so the table id is the only link between them.
      case 4: {
        if ("layout/activity_airport_time_table_0".equals(tag)) {
          return new AirportTimetableBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_airport_time_table is invalid. Received: " + tag);
      }
      // Id 5, from activity_authenticator, yields ActivityAuthenticatorBindingImpl.
      case 5: {
        if ("layout/activity_authenticator_0".equals(tag)) {
          return new ActivityAuthenticatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_authenticator is invalid. Received: " + tag);
      }
      // Id 6, from activity_charge, yields ChargeActivityBinding2. Changing either the table value
      // or this label alone would route the layout to the wrong case.
      case 6: {
        if ("layout/activity_charge_0".equals(tag)) {
          return new ChargeActivityBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_charge is invalid. Received: " + tag);
      }
      // Id 7, from activity_domestic_bus_info, yields DomesticBusInfoBindingImpl.
      case 7: {
        if ("layout/activity_domestic_bus_info_0".equals(tag)) {
          return new DomesticBusInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_domestic_bus_info is invalid. Received: " + tag);
      }
      // Id 8, from activity_home_page, yields NavigationBinding, a class whose name does not echo
      // the layout's.
      case 8: {
        if ("layout/activity_home_page_0".equals(tag)) {
          return new NavigationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home_page is invalid. Received: " + tag);
      }
      // Id 9, from activity_hotel_detail, yields HotelDetailBinding. HotelDetailInfoBindingImpl
      // (id 150) and HotelDetailsBinding (id 185) are separate classes for other layouts.
      case 9: {
        if ("layout/activity_hotel_detail_0".equals(tag)) {
          return new HotelDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_hotel_detail is invalid. Received: " + tag);
      }
      // Id 10, from activity_intro, yields IntroBinding.
      case 10: {
        if ("layout/activity_intro_0".equals(tag)) {
          return new IntroBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_intro is invalid. Received: " + tag);
      }
      // Id 11, from activity_invoice, yields OrderDetailBinding2. OrderDetailBinding without the
      // suffix belongs to train_order_section_item at id 221.
      case 11: {
        if ("layout/activity_invoice_0".equals(tag)) {
          return new OrderDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_invoice is invalid. Received: " + tag);
      }
      // Id 12, from activity_main_product_layout, yields LinearLayoutBinding.
      case 12: {
        if ("layout/activity_main_product_layout_0".equals(tag)) {
          return new LinearLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main_product_layout is invalid. Received: " + tag);
      }
      // Id 13, from activity_order_error, yields OrderErrorBinding.
      case 13: {
        if ("layout/activity_order_error_0".equals(tag)) {
          return new OrderErrorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_error is invalid. Received: " + tag);
      }
      // Id 14, from activity_payment, yields OrderPaymentBinding.
      case 14: {
        if ("layout/activity_payment_0".equals(tag)) {
          return new OrderPaymentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_payment is invalid. Received: " + tag);
      }
      // Id 15, from activity_reset_password, yields FragmentContainerBinding.
      case 15: {
        if ("layout/activity_reset_password_0".equals(tag)) {
          return new FragmentContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reset_password is invalid. Received: " + tag);
      }
      // Id 16, from activity_signup, yields SignupFormImplBinding. SignupSheetBindingImpl at id
      // 110 is a different class.
      case 16: {
        if ("layout/activity_signup_0".equals(tag)) {
          return new SignupFormImplBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_signup is invalid. Received: " + tag);
      }
      // Id 17, from activity_splash, yields SplashScreenBinding.
      case 17: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new SplashScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      // Id 18, from activity_webview, yields WebViewScreenBinding. WebViewBinding2 (137) and
      // WebViewFragmentBindingImpl (176) serve other layouts.
      case 18: {
        if ("layout/activity_webview_0".equals(tag)) {
          return new WebViewScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
      }
      // Id 19, from adapter_action_card_item, yields ActionCardItemImplBinding.
      case 19: {
        if ("layout/adapter_action_card_item_0".equals(tag)) {
          return new ActionCardItemImplBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_action_card_item is invalid. Received: " + tag);
      }
      // Id 20, from adapter_arrival_timetable_item, yields FlightInfoBinding.
      case 20: {
        if ("layout/adapter_arrival_timetable_item_0".equals(tag)) {
          return new FlightInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_arrival_timetable_item is invalid. Received: " + tag);
      }
      // Id 21, from adapter_banner_collection_header, yields BannerCollectionBinding.
      case 21: {
        if ("layout/adapter_banner_collection_header_0".equals(tag)) {
          return new BannerCollectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_banner_collection_header is invalid. Received: " + tag);
      }
      // Id 22, from adapter_banner_item_1, yields BannerItem1Binding. The trailing _0 in the tag
      // follows the layout's own _1 suffix.
      case 22: {
        if ("layout/adapter_banner_item_1_0".equals(tag)) {
          return new BannerItem1Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_banner_item_1 is invalid. Received: " + tag);
      }
      // Id 23, from adapter_banner_item_2, yields BannerItem2Binding.
      case 23: {
        if ("layout/adapter_banner_item_2_0".equals(tag)) {
          return new BannerItem2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_banner_item_2 is invalid. Received: " + tag);
      }
      // Id 24, from adapter_bus_trip_item, yields BusTripListBinding.
      case 24: {
        if ("layout/adapter_bus_trip_item_0".equals(tag)) {
          return new BusTripListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_bus_trip_item is invalid. Received: " + tag);
      }
      // Id 25, from adapter_business_chips_item, yields BusinessChipsItemImplBinding.
      case 25: {
        if ("layout/adapter_business_chips_item_0".equals(tag)) {
          return new BusinessChipsItemImplBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_business_chips_item is invalid. Received: " + tag);
      }
      // Id 26, from adapter_cancellation_policy_item, yields PolicyIconBinding.
      case 26: {
        if ("layout/adapter_cancellation_policy_item_0".equals(tag)) {
          return new PolicyIconBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_cancellation_policy_item is invalid. Received: " + tag);
      }
      // Id 27, from adapter_cancellation_policy_list_item, yields PolicyDetailBindingImpl.
      case 27: {
        if ("layout/adapter_cancellation_policy_list_item_0".equals(tag)) {
          return new PolicyDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_cancellation_policy_list_item is invalid. Received: " + tag);
      }
      // Id 28, from adapter_card_collection, yields CardCollectionBindingImpl.
      case 28: {
        if ("layout/adapter_card_collection_0".equals(tag)) {
          return new CardCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_card_collection is invalid. Received: " + tag);
      }
      // Id 29, from adapter_card_item, yields CardItemBindingImpl. Traced: the table gives 29, and
      // (29 - 1) / 50 = 0 sends it to this helper.
      case 29: {
        if ("layout/adapter_card_item_0".equals(tag)) {
          return new CardItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_card_item is invalid. Received: " + tag);
      }
      // Id 30, from adapter_city_header_item, yields CityHeaderBindingImpl.
      case 30: {
        if ("layout/adapter_city_header_item_0".equals(tag)) {
          return new CityHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_city_header_item is invalid. Received: " + tag);
      }
      // Id 31, from adapter_city_item, yields CityItemBindingImpl.
      case 31: {
        if ("layout/adapter_city_item_0".equals(tag)) {
          return new CityItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_city_item is invalid. Received: " + tag);
      }
      // Id 32, from adapter_departure_time_table_item, yields FlightItemBindingImpl.
      case 32: {
        if ("layout/adapter_departure_time_table_item_0".equals(tag)) {
          return new FlightItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_departure_time_table_item is invalid. Received: " + tag);
      }
      // Id 33, from adapter_detail_bus_item, yields BusDetailItemBindingImpl. It is the first of
      // six consecutive detail-item cases, ids 33 to 38.
      case 33: {
        if ("layout/adapter_detail_bus_item_0".equals(tag)) {
          return new BusDetailItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_detail_bus_item is invalid. Received: " + tag);
      }
      // Id 34, from adapter_detail_domestic_flight_item, yields
      // DomesticFlightDetailItemBindingImpl.
      case 34: {
        if ("layout/adapter_detail_domestic_flight_item_0".equals(tag)) {
          return new DomesticFlightDetailItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_detail_domestic_flight_item is invalid. Received: " + tag);
      }
      // Id 35, from adapter_detail_international_flight_item, yields
      // InternationalFlightDetailItemBindingImpl.
      case 35: {
        if ("layout/adapter_detail_international_flight_item_0".equals(tag)) {
          return new InternationalFlightDetailItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_detail_international_flight_item is invalid. Received: " + tag);
      }
      // Id 36, from adapter_detail_international_hotel_item, yields
      // InternationalHotelDetailItemBindingImpl.
      case 36: {
        if ("layout/adapter_detail_international_hotel_item_0".equals(tag)) {
          return new InternationalHotelDetailItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_detail_international_hotel_item is invalid. Received: " + tag);
      }
      // Id 37, from adapter_detail_train_item, yields TrainDetailItemBindingImpl.
      case 37: {
        if ("layout/adapter_detail_train_item_0".equals(tag)) {
          return new TrainDetailItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_detail_train_item is invalid. Received: " + tag);
      }
      // Id 38, from adapter_detail_train_package_item, yields TrainPackageDetailItemBindingImpl.
      case 38: {
        if ("layout/adapter_detail_train_package_item_0".equals(tag)) {
          return new TrainPackageDetailItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_detail_train_package_item is invalid. Received: " + tag);
      }
      // Id 39, from adapter_domestic_airport_list_item, yields IconItemBinding.
      case 39: {
        if ("layout/adapter_domestic_airport_list_item_0".equals(tag)) {
          return new IconItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_domestic_airport_list_item is invalid. Received: " + tag);
      }
      // Id 40, from adapter_domestic_flight_crcn, yields FlightCardBinding.
      case 40: {
        if ("layout/adapter_domestic_flight_crcn_0".equals(tag)) {
          return new FlightCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_domestic_flight_crcn is invalid. Received: " + tag);
      }
      // Id 41, from adapter_domestic_flight_trip_item, yields
      // DomesticFlightTripAdapterBindingImpl. domestic_flight_trip_item at id 124 is a separate
      // layout with its own class.
      case 41: {
        if ("layout/adapter_domestic_flight_trip_item_0".equals(tag)) {
          return new DomesticFlightTripAdapterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_domestic_flight_trip_item is invalid. Received: " + tag);
      }
      // Id 42, from adapter_floating_product_adapter, yields FloatingProductBindingImpl.
      case 42: {
        if ("layout/adapter_floating_product_adapter_0".equals(tag)) {
          return new FloatingProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_floating_product_adapter is invalid. Received: " + tag);
      }
      // Id 43, from adapter_grid_collection_item, yields GridCollectionBindingImpl.
      case 43: {
        if ("layout/adapter_grid_collection_item_0".equals(tag)) {
          return new GridCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_grid_collection_item is invalid. Received: " + tag);
      }
      // Id 44, from adapter_grid_item, yields GridItemBindingImpl.
      case 44: {
        if ("layout/adapter_grid_item_0".equals(tag)) {
          return new GridItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_grid_item is invalid. Received: " + tag);
      }
      // Id 45, from adapter_hotel_header_item, yields HotelActionBindingImpl.
      case 45: {
        if ("layout/adapter_hotel_header_item_0".equals(tag)) {
          return new HotelActionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_hotel_header_item is invalid. Received: " + tag);
      }
      // Id 46, from adapter_hotel_room_detail_item, yields HotelRoomListBinding.
      case 46: {
        if ("layout/adapter_hotel_room_detail_item_0".equals(tag)) {
          return new HotelRoomListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_hotel_room_detail_item is invalid. Received: " + tag);
      }
      // Id 47, from adapter_hotel_room_item, yields HotelRoomItemBindingImpl.
      case 47: {
        if ("layout/adapter_hotel_room_item_0".equals(tag)) {
          return new HotelRoomItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_hotel_room_item is invalid. Received: " + tag);
      }
      // Id 48, from adapter_int_hotel_facility_item, yields IntHotelFacilityItemBindingImpl.
      case 48: {
        if ("layout/adapter_int_hotel_facility_item_0".equals(tag)) {
          return new IntHotelFacilityItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_int_hotel_facility_item is invalid. Received: " + tag);
      }
      // Id 49, from adapter_int_hotel_package_room_item, yields
      // IntHotelPackageRoomItemBindingImpl.
      case 49: {
        if ("layout/adapter_int_hotel_package_room_item_0".equals(tag)) {
          return new IntHotelPackageRoomItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_int_hotel_package_room_item is invalid. Received: " + tag);
      }
      // Id 50 is the last case here because (50 - 1) / 50 = 0. It comes from
      // adapter_int_hotel_room_item and yields IntHotelRoomItemBindingImpl.
      case 50: {
        if ("layout/adapter_int_hotel_room_item_0".equals(tag)) {
          return new IntHotelRoomItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_int_hotel_room_item is invalid. Received: " + tag);
      }
    }
    // Cases 1 to 50 either return or throw, so only an id outside that range gets here.
    return null;
  }

  /**
   * Same tag-check pattern for ids 51 to 100, chosen by base 1: (51 - 1) / 50 = 1 and (100 - 1) /
   * 50 = 1. Case 71 is the only case in the class that accepts two different tags.
   */
  private final ViewDataBinding createBindingRange2(DataBindingComponent component, View view,
       int internalId, Object tag) {
    switch(internalId) {
      // Id 51, first of this block, from adapter_international_flight_airport_item, yields
      // IntlFlightAirportItemBindingImpl.
      case 51: {
        if ("layout/adapter_international_flight_airport_item_0".equals(tag)) {
          return new IntlFlightAirportItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_international_flight_airport_item is invalid. Received: " + tag);
      }
      // Id 52, from adapter_international_flight_city_item, yields IntlFlightCityItemBindingImpl.
      case 52: {
        if ("layout/adapter_international_flight_city_item_0".equals(tag)) {
          return new IntlFlightCityItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_international_flight_city_item is invalid. Received: " + tag);
      }
      // Id 53, from adapter_international_flight_country_item, yields
      // IntlFlightCountryItemBindingImpl.
      case 53: {
        if ("layout/adapter_international_flight_country_item_0".equals(tag)) {
          return new IntlFlightCountryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_international_flight_country_item is invalid. Received: " + tag);
      }
      // Id 54, from adapter_international_flight_leg_list_item, yields
      // AdapterInternationalFlightLegListItemBinding.
      case 54: {
        if ("layout/adapter_international_flight_leg_list_item_0".equals(tag)) {
          return new AdapterInternationalFlightLegListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_international_flight_leg_list_item is invalid. Received: " + tag);
      }
      // Id 55, from adapter_international_flight_leg_title_item, yields
      // AdapterInternationalFlightLegTitleItemBinding2.
      case 55: {
        if ("layout/adapter_international_flight_leg_title_item_0".equals(tag)) {
          return new AdapterInternationalFlightLegTitleItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_international_flight_leg_title_item is invalid. Received: " + tag);
      }
      // Id 56, from adapter_international_flight_popular_city_item, yields
      // AdapterInternationalFlightPopularCityItemBinding.
      case 56: {
        if ("layout/adapter_international_flight_popular_city_item_0".equals(tag)) {
          return new AdapterInternationalFlightPopularCityItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_international_flight_popular_city_item is invalid. Received: " + tag);
      }
      // Id 57, from adapter_international_flight_recent_city_item, yields
      // AdapterInternationalFlightRecentCityItemBinding2.
      case 57: {
        if ("layout/adapter_international_flight_recent_city_item_0".equals(tag)) {
          return new AdapterInternationalFlightRecentCityItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_international_flight_recent_city_item is invalid. Received: " + tag);
      }
      // Id 58, from adapter_international_flight_trip_item, yields
      // AdapterInternationalFlightTripItemBinding2. international_flight_trip_item at id 193 is a
      // different layout.
      case 58: {
        if ("layout/adapter_international_flight_trip_item_0".equals(tag)) {
          return new AdapterInternationalFlightTripItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_international_flight_trip_item is invalid. Received: " + tag);
      }
      // Id 59, from adapter_international_hotel_item, yields
      // AdapterInternationalHotelItemBinding2.
      case 59: {
        if ("layout/adapter_international_hotel_item_0".equals(tag)) {
          return new AdapterInternationalHotelItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_international_hotel_item is invalid. Received: " + tag);
      }
      // Id 60, from adapter_international_hotel_list_item, yields InternationalHotelItemBinding,
      // which is not the class used for id 59.
      case 60: {
        if ("layout/adapter_international_hotel_list_item_0".equals(tag)) {
          return new InternationalHotelItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_international_hotel_list_item is invalid. Received: " + tag);
      }
      // Id 61, from adapter_international_hotel_popular_item, yields
      // InternationalHotelPopularItemBindingImpl.
      case 61: {
        if ("layout/adapter_international_hotel_popular_item_0".equals(tag)) {
          return new InternationalHotelPopularItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_international_hotel_popular_item is invalid. Received: " + tag);
      }
      // Id 62, from adapter_international_hotel_trip_item, yields
      // InternationalHotelTripItemBindingImpl.
      case 62: {
        if ("layout/adapter_international_hotel_trip_item_0".equals(tag)) {
          return new InternationalHotelTripItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_international_hotel_trip_item is invalid. Received: " + tag);
      }
      // Id 63, from adapter_invoice_domestic_bus_pax_item, yields
      // InvoiceDomesticBusPaxItemBindingImpl. It opens five invoice passenger cases, ids 63 to 67.
      case 63: {
        if ("layout/adapter_invoice_domestic_bus_pax_item_0".equals(tag)) {
          return new InvoiceDomesticBusPaxItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_invoice_domestic_bus_pax_item is invalid. Received: " + tag);
      }
      // Id 64, from adapter_invoice_domestic_flight_pax_item, yields
      // InvoiceDomesticFlightPaxItemBindingImpl.
      case 64: {
        if ("layout/adapter_invoice_domestic_flight_pax_item_0".equals(tag)) {
          return new InvoiceDomesticFlightPaxItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_invoice_domestic_flight_pax_item is invalid. Received: " + tag);
      }
      // Id 65, from adapter_invoice_int_flight_pax_item, yields
      // InvoiceIntFlightPaxItemBindingImpl.
      case 65: {
        if ("layout/adapter_invoice_int_flight_pax_item_0".equals(tag)) {
          return new InvoiceIntFlightPaxItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_invoice_int_flight_pax_item is invalid. Received: " + tag);
      }
      // Id 66, from adapter_invoice_int_hotel_pax_item, yields InvoiceIntHotelPaxBindingImpl.
      case 66: {
        if ("layout/adapter_invoice_int_hotel_pax_item_0".equals(tag)) {
          return new InvoiceIntHotelPaxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_invoice_int_hotel_pax_item is invalid. Received: " + tag);
      }
      // Id 67, from adapter_invoice_train_pax_item, yields InvoiceTrainPaxBindingImpl.
      case 67: {
        if ("layout/adapter_invoice_train_pax_item_0".equals(tag)) {
          return new InvoiceTrainPaxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_invoice_train_pax_item is invalid. Received: " + tag);
      }
      // Id 68, from adapter_main_product_item, yields MainProductBindingImpl.
      case 68: {
        if ("layout/adapter_main_product_item_0".equals(tag)) {
          return new MainProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_main_product_item is invalid. Received: " + tag);
      }
      // Id 69, from adapter_modal_trip_item, yields ModalTripBindingImpl.
      case 69: {
        if ("layout/adapter_modal_trip_item_0".equals(tag)) {
          return new ModalTripBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_modal_trip_item is invalid. Received: " + tag);
      }
      // Id 70, from adapter_nearby_airport_item, yields NearbyAirportBindingImpl.
      case 70: {
        if ("layout/adapter_nearby_airport_item_0".equals(tag)) {
          return new NearbyAirportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_nearby_airport_item is invalid. Received: " + tag);
      }
      // Id 71, from adapter_otp_email_item, accepts two tags. They differ only in their layout-v17
      // folder prefix, and each selects its own class: OtpEmailNoLineBindingImpl for the v17 tag,
      // OtpEmailBindingImpl for the plain one.
      case 71: {
        if ("layout-v17/adapter_otp_email_item_0".equals(tag)) {
          return new OtpEmailNoLineBindingImpl(component, view);
        }
        // No tag can equal both strings, so checking the v17 variant first does not change which
        // class is built.
        if ("layout/adapter_otp_email_item_0".equals(tag)) {
          return new OtpEmailBindingImpl(component, view);
        }
        // Thrown only when the tag matches neither the v17 string nor the plain string.
        throw new IllegalArgumentException("The tag for adapter_otp_email_item is invalid. Received: " + tag);
      }
      // Id 72, from adapter_payment_other_item, yields AdapterPaymentOtherItemBinding.
      case 72: {
        if ("layout/adapter_payment_other_item_0".equals(tag)) {
          return new AdapterPaymentOtherItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_payment_other_item is invalid. Received: " + tag);
      }
      // Id 73, from adapter_payment_total_pay_item, yields AdapterPaymentTotalPayItemBinding.
      case 73: {
        if ("layout/adapter_payment_total_pay_item_0".equals(tag)) {
          return new AdapterPaymentTotalPayItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_payment_total_pay_item is invalid. Received: " + tag);
      }
      // Id 74, from adapter_price_detail_item, yields AdapterPriceDetailItemBinding2.
      case 74: {
        if ("layout/adapter_price_detail_item_0".equals(tag)) {
          return new AdapterPriceDetailItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_price_detail_item is invalid. Received: " + tag);
      }
      // Id 75, from adapter_profile_list_card_item, yields AdapterProfileListCardItemBinding2.
      case 75: {
        if ("layout/adapter_profile_list_card_item_0".equals(tag)) {
          return new AdapterProfileListCardItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_profile_list_card_item is invalid. Received: " + tag);
      }
      // Id 76, from adapter_profile_list_item, yields AdapterProfileListItemBinding2.
      case 76: {
        if ("layout/adapter_profile_list_item_0".equals(tag)) {
          return new AdapterProfileListItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_profile_list_item is invalid. Received: " + tag);
      }
      // Id 77, from adapter_profile_text_item, yields AdapterProfileTextItemBinding2.
      case 77: {
        if ("layout/adapter_profile_text_item_0".equals(tag)) {
          return new AdapterProfileTextItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_profile_text_item is invalid. Received: " + tag);
      }
      // Id 78, from adapter_refund_rule_item, yields AdapterRefundRuleItemBinding2.
      case 78: {
        if ("layout/adapter_refund_rule_item_0".equals(tag)) {
          return new AdapterRefundRuleItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_refund_rule_item is invalid. Received: " + tag);
      }
      // Id 79, from adapter_room_pax_int_hotel_item, yields AdapterRoomPaxIntHotelItemBinding.
      case 79: {
        if ("layout/adapter_room_pax_int_hotel_item_0".equals(tag)) {
          return new AdapterRoomPaxIntHotelItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_room_pax_int_hotel_item is invalid. Received: " + tag);
      }
      // Id 80, from adapter_room_service, yields AdapterRoomServiceBinding.
      case 80: {
        if ("layout/adapter_room_service_0".equals(tag)) {
          return new AdapterRoomServiceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_room_service is invalid. Received: " + tag);
      }
      // Id 81, from adapter_secondary_product_item, yields SecondaryProductItemBinding.
      case 81: {
        if ("layout/adapter_secondary_product_item_0".equals(tag)) {
          return new SecondaryProductItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_secondary_product_item is invalid. Received: " + tag);
      }
      // Id 82, from adapter_skeleton_landing_item, yields LandingSkeletonListBinding.
      // skeleton_landing_item at id 210 is a separate layout with ProviderLogoBindingImpl.
      case 82: {
        if ("layout/adapter_skeleton_landing_item_0".equals(tag)) {
          return new LandingSkeletonListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_skeleton_landing_item is invalid. Received: " + tag);
      }
      // Id 83, from adapter_slider_item, yields SliderItemBinding.
      case 83: {
        if ("layout/adapter_slider_item_0".equals(tag)) {
          return new SliderItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_slider_item is invalid. Received: " + tag);
      }
      // Id 84, from adapter_tour_city_item, yields ImageTitleItemBinding. ImageTitleBindingImpl at
      // id 144 is a different class.
      case 84: {
        if ("layout/adapter_tour_city_item_0".equals(tag)) {
          return new ImageTitleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_tour_city_item is invalid. Received: " + tag);
      }
      // Id 85, from adapter_tour_city_list_item, yields TripCardBinding.
      case 85: {
        if ("layout/adapter_tour_city_list_item_0".equals(tag)) {
          return new TripCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_tour_city_list_item is invalid. Received: " + tag);
      }
      // Id 86, from adapter_tour_offer_search_item, yields SearchCardBinding.
      case 86: {
        if ("layout/adapter_tour_offer_search_item_0".equals(tag)) {
          return new SearchCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_tour_offer_search_item is invalid. Received: " + tag);
      }
      // Id 87, from adapter_train_chip_seat_item, yields TrainChipSeatItemBindingImpl.
      case 87: {
        if ("layout/adapter_train_chip_seat_item_0".equals(tag)) {
          return new TrainChipSeatItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_train_chip_seat_item is invalid. Received: " + tag);
      }
      // Id 88, from adapter_train_package_trip_item, yields TrainPackageTripItemBindingImpl.
      case 88: {
        if ("layout/adapter_train_package_trip_item_0".equals(tag)) {
          return new TrainPackageTripItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_train_package_trip_item is invalid. Received: " + tag);
      }
      // Id 89, from adapter_train_station_list_tem, yields TrainStationItemBindingImpl. The tag
      // spelling must match the layout name exactly as it stands.
      case 89: {
        if ("layout/adapter_train_station_list_tem_0".equals(tag)) {
          return new TrainStationItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_train_station_list_tem is invalid. Received: " + tag);
      }
      // Id 90, from adapter_train_trip_item, yields TrainTripDashBindingImpl.
      case 90: {
        if ("layout/adapter_train_trip_item_0".equals(tag)) {
          return new TrainTripDashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_train_trip_item is invalid. Received: " + tag);
      }
      // Id 91, from adapter_trip_detail_dropdown_adapter, yields
      // AdapterTripDetailDropdownAdapterBindingImpl. It opens the trip-detail cases, ids 91 to 96.
      case 91: {
        if ("layout/adapter_trip_detail_dropdown_adapter_0".equals(tag)) {
          return new AdapterTripDetailDropdownAdapterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_trip_detail_dropdown_adapter is invalid. Received: " + tag);
      }
      // Id 92, from adapter_trip_detail_pax_list_item, yields
      // AdapterTripDetailPaxListItemBindingImpl.
      case 92: {
        if ("layout/adapter_trip_detail_pax_list_item_0".equals(tag)) {
          return new AdapterTripDetailPaxListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_trip_detail_pax_list_item is invalid. Received: " + tag);
      }
      // Id 93, from adapter_trip_pax_item, yields AdapterTripPaxItemBindingImpl.
      case 93: {
        if ("layout/adapter_trip_pax_item_0".equals(tag)) {
          return new AdapterTripPaxItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_trip_pax_item is invalid. Received: " + tag);
      }
      // Id 94, from adapter_trip_refund_item, yields AdapterTripRefundItemBindingImpl.
      case 94: {
        if ("layout/adapter_trip_refund_item_0".equals(tag)) {
          return new AdapterTripRefundItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_trip_refund_item is invalid. Received: " + tag);
      }
      // Id 95, from adapter_trip_rout_detail, yields AdapterTripRoutDetailBindingImpl.
      case 95: {
        if ("layout/adapter_trip_rout_detail_0".equals(tag)) {
          return new AdapterTripRoutDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_trip_rout_detail is invalid. Received: " + tag);
      }
      // Id 96, from adapter_trip_support_item, yields AdapterTripSupportItemBindingImpl.
      case 96: {
        if ("layout/adapter_trip_support_item_0".equals(tag)) {
          return new AdapterTripSupportItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_trip_support_item is invalid. Received: " + tag);
      }
      // Id 97, from adapter_usp_item, yields UspItemBindingImpl.
      case 97: {
        if ("layout/adapter_usp_item_0".equals(tag)) {
          return new UspItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_usp_item is invalid. Received: " + tag);
      }
      // Id 98, from bottom_sheet_base_confirmation_otp, yields
      // BottomSheetBaseConfirmationOtpBindingImpl.
      case 98: {
        if ("layout/bottom_sheet_base_confirmation_otp_0".equals(tag)) {
          return new BottomSheetBaseConfirmationOtpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_base_confirmation_otp is invalid. Received: " + tag);
      }
      // Id 99, from bottom_sheet_base_passenger_kind, yields
      // BottomSheetBasePassengerKindBindingImpl.
      case 99: {
        if ("layout/bottom_sheet_base_passenger_kind_0".equals(tag)) {
          return new BottomSheetBasePassengerKindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_base_passenger_kind is invalid. Received: " + tag);
      }
      // Id 100 is the last case here since (100 - 1) / 50 = 1. It comes from
      // bottom_sheet_edit_email and yields BottomSheetEditEmailBindingImpl.
      case 100: {
        if ("layout/bottom_sheet_edit_email_0".equals(tag)) {
          return new BottomSheetEditEmailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_edit_email is invalid. Received: " + tag);
      }
    }
    // Cases 51 to 100 all return or throw, so only an out-of-block id arrives here.
    return null;
  }

  /**
   * Tag-check helper for ids 101 to 150, chosen by base 2: (101 - 1) / 50 = 2 and (150 - 1) / 50 =
   * 2.
   */
  private final ViewDataBinding createBindingRange3(DataBindingComponent component, View view,
       int internalId, Object tag) {
    switch(internalId) {
      // Id 101, first of this block, from bottom_sheet_forgot_password, yields
      // BottomSheetForgotPasswordBindingImpl.
      case 101: {
        if ("layout/bottom_sheet_forgot_password_0".equals(tag)) {
          return new BottomSheetForgotPasswordBindingImpl(component, view);
        }
        // A view of this layout tagged with any other string, such as another layout's tag, stops
        // here instead of being bound with the wrong class.
        throw new IllegalArgumentException("The tag for bottom_sheet_forgot_password is invalid. Received: " + tag);
      }
      // Id 102, from bottom_sheet_hotel_passenger_kind, yields
      // BottomSheetHotelPassengerKindBindingImpl.
      case 102: {
        if ("layout/bottom_sheet_hotel_passenger_kind_0".equals(tag)) {
          return new BottomSheetHotelPassengerKindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_hotel_passenger_kind is invalid. Received: " + tag);
      }
      // Id 103, from bottom_sheet_otp_email, yields BottomSheetOtpEmailBindingImpl.
      case 103: {
        if ("layout/bottom_sheet_otp_email_0".equals(tag)) {
          return new BottomSheetOtpEmailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_otp_email is invalid. Received: " + tag);
      }
      // Id 104, from bottom_sheet_otp_login, yields BottomSheetOtpLoginBindingImpl.
      case 104: {
        if ("layout/bottom_sheet_otp_login_0".equals(tag)) {
          return new BottomSheetOtpLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_otp_login is invalid. Received: " + tag);
      }
      // Id 105, from bottom_sheet_otp_password, yields PasswordLoginBottomSheetBinding.
      case 105: {
        if ("layout/bottom_sheet_otp_password_0".equals(tag)) {
          return new PasswordLoginBottomSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_otp_password is invalid. Received: " + tag);
      }
      // Id 106, from bottom_sheet_price_alert, yields PriceAlertBottomSheetBindingImpl.
      case 106: {
        if ("layout/bottom_sheet_price_alert_0".equals(tag)) {
          return new PriceAlertBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_price_alert is invalid. Received: " + tag);
      }
      // Id 107, from bottom_sheet_price_alert_hotel, yields HotelPriceAlertBottomSheetBindingImpl.
      case 107: {
        if ("layout/bottom_sheet_price_alert_hotel_0".equals(tag)) {
          return new HotelPriceAlertBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_price_alert_hotel is invalid. Received: " + tag);
      }
      // Id 108, from bottom_sheet_price_alert_mobile_otp, yields PhoneNumberSheetBinding.
      case 108: {
        if ("layout/bottom_sheet_price_alert_mobile_otp_0".equals(tag)) {
          return new PhoneNumberSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_price_alert_mobile_otp is invalid. Received: " + tag);
      }
      // Id 109, from bottom_sheet_price_alert_success, yields PriceAlertItemBinding.
      case 109: {
        if ("layout/bottom_sheet_price_alert_success_0".equals(tag)) {
          return new PriceAlertItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_price_alert_success is invalid. Received: " + tag);
      }
      // Id 110, from bottom_sheet_signup, yields SignupSheetBindingImpl.
      case 110: {
        if ("layout/bottom_sheet_signup_0".equals(tag)) {
          return new SignupSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_signup is invalid. Received: " + tag);
      }
      // Id 111, from bus_order_section_item, yields TripItemBinding. TripItemBindingImpl (122) and
      // TripItemBinding3 (219) are distinct classes for other layouts, so the exact name matters
      // when editing.
      case 111: {
        if ("layout/bus_order_section_item_0".equals(tag)) {
          return new TripItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bus_order_section_item is invalid. Received: " + tag);
      }
      // Id 112, from bus_trip_bottom_sheet, yields BusTripSheetBindingImpl.
      case 112: {
        if ("layout/bus_trip_bottom_sheet_0".equals(tag)) {
          return new BusTripSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bus_trip_bottom_sheet is invalid. Received: " + tag);
      }
      // Id 113, from bus_trip_item, yields OrderCardBinding. adapter_bus_trip_item at id 24 is a
      // separate layout.
      case 113: {
        if ("layout/bus_trip_item_0".equals(tag)) {
          return new OrderCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bus_trip_item is invalid. Received: " + tag);
      }
      // Id 114, from button_full_width, yields LoadingButtonBindingImpl. loading_button at id 198
      // maps to ButtonBinding instead.
      case 114: {
        if ("layout/button_full_width_0".equals(tag)) {
          return new LoadingButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for button_full_width is invalid. Received: " + tag);
      }
      // Id 115, from cheapest_calendar_layout, yields CheapestCalendarBinding.
      case 115: {
        if ("layout/cheapest_calendar_layout_0".equals(tag)) {
          return new CheapestCalendarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for cheapest_calendar_layout is invalid. Received: " + tag);
      }
      // Id 116, from departure_flight_info_layout, yields DepartureInfoBinding.
      case 116: {
        if ("layout/departure_flight_info_layout_0".equals(tag)) {
          return new DepartureInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for departure_flight_info_layout is invalid. Received: " + tag);
      }
      // Id 117, from dialog_check_order_status, yields LoadingDialogBinding.
      case 117: {
        if ("layout/dialog_check_order_status_0".equals(tag)) {
          return new LoadingDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_check_order_status is invalid. Received: " + tag);
      }
      // Id 118, from dialog_enter_email, yields EmailInputBinding.
      case 118: {
        if ("layout/dialog_enter_email_0".equals(tag)) {
          return new EmailInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_enter_email is invalid. Received: " + tag);
      }
      // Id 119, from dialog_exit_register_flow, yields OtpButtonsBinding.
      case 119: {
        if ("layout/dialog_exit_register_flow_0".equals(tag)) {
          return new OtpButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_exit_register_flow is invalid. Received: " + tag);
      }
      // Id 120, from dialog_loading, yields AnimationTitleBinding.
      case 120: {
        if ("layout/dialog_loading_0".equals(tag)) {
          return new AnimationTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
      }
      // Id 121, from discount_layout, yields GiftCodeBinding.
      case 121: {
        if ("layout/discount_layout_0".equals(tag)) {
          return new GiftCodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for discount_layout is invalid. Received: " + tag);
      }
      // Id 122, from domestic_flight_order_section_item, yields TripItemBindingImpl, not
      // TripItemBinding from id 111.
      case 122: {
        if ("layout/domestic_flight_order_section_item_0".equals(tag)) {
          return new TripItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for domestic_flight_order_section_item is invalid. Received: " + tag);
      }
      // Id 123, from domestic_flight_trip_bottom_sheet, yields
      // DomesticFlightTripBottomSheetBindingImpl.
      case 123: {
        if ("layout/domestic_flight_trip_bottom_sheet_0".equals(tag)) {
          return new DomesticFlightTripBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for domestic_flight_trip_bottom_sheet is invalid. Received: " + tag);
      }
      // Id 124, from domestic_flight_trip_item, yields OrderItemBindingImpl.
      case 124: {
        if ("layout/domestic_flight_trip_item_0".equals(tag)) {
          return new OrderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for domestic_flight_trip_item is invalid. Received: " + tag);
      }
      // Id 125, from empty_state_global, yields EmptyCtaBindingImpl.
      case 125: {
        if ("layout/empty_state_global_0".equals(tag)) {
          return new EmptyCtaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for empty_state_global is invalid. Received: " + tag);
      }
      // Id 126, from empty_state_trip, yields EmptyCtaAltBindingImpl.
      case 126: {
        if ("layout/empty_state_trip_0".equals(tag)) {
          return new EmptyCtaAltBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for empty_state_trip is invalid. Received: " + tag);
      }
      // Id 127, from error_layout, yields ErrorStateBindingImpl. layout_error_binding (195) and
      // no_result_layout (202) use other classes.
      case 127: {
        if ("layout/error_layout_0".equals(tag)) {
          return new ErrorStateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for error_layout is invalid. Received: " + tag);
      }
      // Id 128, from extra_fee_layout, yields ExtraFeeBindingImpl.
      case 128: {
        if ("layout/extra_fee_layout_0".equals(tag)) {
          return new ExtraFeeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for extra_fee_layout is invalid. Received: " + tag);
      }
      // Id 129, from filter_sort_layout, yields FilterBarBindingImpl.
      case 129: {
        if ("layout/filter_sort_layout_0".equals(tag)) {
          return new FilterBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_sort_layout is invalid. Received: " + tag);
      }
      // Id 130, from filter_sort_layout_binding, yields FilterBarWithDisableBindingImpl. The tag
      // differs from id 129's only by the _binding part, and both checks are exact.
      case 130: {
        if ("layout/filter_sort_layout_binding_0".equals(tag)) {
          return new FilterBarWithDisableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_sort_layout_binding is invalid. Received: " + tag);
      }
      // Id 131, from fragment_arrival_time_table, yields ArrivalTimetableBindingImpl.
      case 131: {
        if ("layout/fragment_arrival_time_table_0".equals(tag)) {
          return new ArrivalTimetableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_arrival_time_table is invalid. Received: " + tag);
      }
      // Id 132, from fragment_available_bus, yields BusAvailableBindingImpl.
      case 132: {
        if ("layout/fragment_available_bus_0".equals(tag)) {
          return new BusAvailableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_available_bus is invalid. Received: " + tag);
      }
      // Id 133, from fragment_base_search, yields FragmentBaseSearchBindingImpl.
      case 133: {
        if ("layout/fragment_base_search_0".equals(tag)) {
          return new FragmentBaseSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_base_search is invalid. Received: " + tag);
      }
      // Id 134, from fragment_bus_search, yields FragmentBusSearchBindingImpl.
      case 134: {
        if ("layout/fragment_bus_search_0".equals(tag)) {
          return new FragmentBusSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bus_search is invalid. Received: " + tag);
      }
      // Id 135, from fragment_change_password, yields ChangePasswordBinding.
      case 135: {
        if ("layout/fragment_change_password_0".equals(tag)) {
          return new ChangePasswordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
      }
      // Id 136, from fragment_contact_us, yields ContactBinding.
      case 136: {
        if ("layout/fragment_contact_us_0".equals(tag)) {
          return new ContactBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_contact_us is invalid. Received: " + tag);
      }
      // Id 137, from fragment_contact_with_us, yields WebViewBinding2.
      case 137: {
        if ("layout/fragment_contact_with_us_0".equals(tag)) {
          return new WebViewBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_contact_with_us is invalid. Received: " + tag);
      }
      // Id 138, from fragment_departure_time_table, yields DepartureTimetableBinding.
      case 138: {
        if ("layout/fragment_departure_time_table_0".equals(tag)) {
          return new DepartureTimetableBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_departure_time_table is invalid. Received: " + tag);
      }
      // Id 139, from fragment_domestic_flight_available, yields FlightAvailableBindingImpl.
      case 139: {
        if ("layout/fragment_domestic_flight_available_0".equals(tag)) {
          return new FlightAvailableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_domestic_flight_available is invalid. Received: " + tag);
      }
      // Id 140, from fragment_domestic_flight_detail, yields FlightDetailBindingImpl.
      case 140: {
        if ("layout/fragment_domestic_flight_detail_0".equals(tag)) {
          return new FlightDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_domestic_flight_detail is invalid. Received: " + tag);
      }
      // Id 141, from fragment_domestic_flight_filter, yields DomesticFlightFilterBindingImpl.
      case 141: {
        if ("layout/fragment_domestic_flight_filter_0".equals(tag)) {
          return new DomesticFlightFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_domestic_flight_filter is invalid. Received: " + tag);
      }
      // Id 142, from fragment_filter_bus, yields BusFilterBindingImpl.
      case 142: {
        if ("layout/fragment_filter_bus_0".equals(tag)) {
          return new BusFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_filter_bus is invalid. Received: " + tag);
      }
      // Id 143, from fragment_flight_search, yields FragmentFlightSearchBindingImpl.
      case 143: {
        if ("layout/fragment_flight_search_0".equals(tag)) {
          return new FragmentFlightSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_flight_search is invalid. Received: " + tag);
      }
      // Id 144, from fragment_forget_password_email_send, yields ImageTitleBindingImpl.
      case 144: {
        if ("layout/fragment_forget_password_email_send_0".equals(tag)) {
          return new ImageTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_forget_password_email_send is invalid. Received: " + tag);
      }
      // Id 145, from fragment_forgot_password_email, yields EmailLoadingBindingImpl.
      case 145: {
        if ("layout/fragment_forgot_password_email_0".equals(tag)) {
          return new EmailLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_forgot_password_email is invalid. Received: " + tag);
      }
      // Id 146, from fragment_hotel_search, yields FragmentHotelSearchBindingImpl.
      case 146: {
        if ("layout/fragment_hotel_search_0".equals(tag)) {
          return new FragmentHotelSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hotel_search is invalid. Received: " + tag);
      }
      // Id 147, from fragment_int_hotel_cancellation_policy, yields
      // FlightCancellationPolicyBinding.
      case 147: {
        if ("layout/fragment_int_hotel_cancellation_policy_0".equals(tag)) {
          return new FlightCancellationPolicyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_int_hotel_cancellation_policy is invalid. Received: " + tag);
      }
      // Id 148, from fragment_international_flight_available, yields
      // InternationalFlightAvailableBindingImpl.
      case 148: {
        if ("layout/fragment_international_flight_available_0".equals(tag)) {
          return new InternationalFlightAvailableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_international_flight_available is invalid. Received: " + tag);
      }
      // Id 149, from fragment_international_hotel_address_info, yields HotelMapBindingImpl.
      case 149: {
        if ("layout/fragment_international_hotel_address_info_0".equals(tag)) {
          return new HotelMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_international_hotel_address_info is invalid. Received: " + tag);
      }
      // Id 150 ends this block because (150 - 1) / 50 = 2. It comes from
      // fragment_international_hotel_detail_info and yields HotelDetailInfoBindingImpl.
      case 150: {
        if ("layout/fragment_international_hotel_detail_info_0".equals(tag)) {
          return new HotelDetailInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_international_hotel_detail_info is invalid. Received: " + tag);
      }
    }
    // Every case from 101 to 150 returns or throws first.
    return null;
  }

  /**
   * Tag-check helper for ids 151 to 200, chosen by base 3: (151 - 1) / 50 = 3 and (200 - 1) / 50 =
   * 3.
   */
  private final ViewDataBinding createBindingRange4(DataBindingComponent component, View view,
       int internalId, Object tag) {
    switch(internalId) {
      // Id 151, first of this block, from fragment_international_hotel_room_list, yields
      // InternationalHotelRoomBindingImpl.
      case 151: {
        if ("layout/fragment_international_hotel_room_list_0".equals(tag)) {
          return new InternationalHotelRoomBindingImpl(component, view);
        }
        // Because the comparison is literal.equals(tag), a tag of another type such as an Integer
        // fails the match and lands here rather than causing a cast error.
        throw new IllegalArgumentException("The tag for fragment_international_hotel_room_list is invalid. Received: " + tag);
      }
      // Id 152, from fragment_international_price_detail, yields PriceDetailsBindingImpl.
      case 152: {
        if ("layout/fragment_international_price_detail_0".equals(tag)) {
          return new PriceDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_international_price_detail is invalid. Received: " + tag);
      }
      // Id 153, from fragment_landing_page, yields HomepageBindingImpl.
      case 153: {
        if ("layout/fragment_landing_page_0".equals(tag)) {
          return new HomepageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_landing_page is invalid. Received: " + tag);
      }
      // Id 154, from fragment_loyality, yields LoyaltyBindingImpl. loyalty_layout at id 199 yields
      // LoyaltyFragmentBinding.
      case 154: {
        if ("layout/fragment_loyality_0".equals(tag)) {
          return new LoyaltyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_loyality is invalid. Received: " + tag);
      }
      // Id 155, from fragment_my_trips, yields MyTripsBindingImpl.
      case 155: {
        if ("layout/fragment_my_trips_0".equals(tag)) {
          return new MyTripsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_trips is invalid. Received: " + tag);
      }
      // Id 156, from fragment_otp_confirm_email, yields OtpConfirmEmailBindingImpl. It opens the
      // OTP fragment cases, ids 156 to 163.
      case 156: {
        if ("layout/fragment_otp_confirm_email_0".equals(tag)) {
          return new OtpConfirmEmailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_otp_confirm_email is invalid. Received: " + tag);
      }
      // Id 157, from fragment_otp_enter_mobile, yields OtpEnterMobileContentBinding.
      case 157: {
        if ("layout/fragment_otp_enter_mobile_0".equals(tag)) {
          return new OtpEnterMobileContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_otp_enter_mobile is invalid. Received: " + tag);
      }
      // Id 158, from fragment_otp_new_password, yields OtpNewPasswordContentBinding.
      case 158: {
        if ("layout/fragment_otp_new_password_0".equals(tag)) {
          return new OtpNewPasswordContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_otp_new_password is invalid. Received: " + tag);
      }
      // Id 159, from fragment_otp_primary_email_selection, yields OtpRegisterContentBinding.
      case 159: {
        if ("layout/fragment_otp_primary_email_selection_0".equals(tag)) {
          return new OtpRegisterContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_otp_primary_email_selection is invalid. Received: " + tag);
      }
      // Id 160, from fragment_otp_reset_password, yields OtpResetPasswordContentBinding.
      case 160: {
        if ("layout/fragment_otp_reset_password_0".equals(tag)) {
          return new OtpResetPasswordContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_otp_reset_password is invalid. Received: " + tag);
      }
      // Id 161, from fragment_otp_show_emails, yields OtpShowEmailsContentBinding.
      case 161: {
        if ("layout/fragment_otp_show_emails_0".equals(tag)) {
          return new OtpShowEmailsContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_otp_show_emails is invalid. Received: " + tag);
      }
      // Id 162, from fragment_otp_succeed_register, yields OtpSucceedRegisterFragmentBindingImpl.
      case 162: {
        if ("layout/fragment_otp_succeed_register_0".equals(tag)) {
          return new OtpSucceedRegisterFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_otp_succeed_register is invalid. Received: " + tag);
      }
      // Id 163, from fragment_otp_verify_code, yields OtpVerifyCodeBindingImpl.
      case 163: {
        if ("layout/fragment_otp_verify_code_0".equals(tag)) {
          return new OtpVerifyCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_otp_verify_code is invalid. Received: " + tag);
      }
      // Id 164, from fragment_profile_new, yields ProfileFragmentBindingImpl.
      // fragment_user_profile at id 175 has its own class.
      case 164: {
        if ("layout/fragment_profile_new_0".equals(tag)) {
          return new ProfileFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_new is invalid. Received: " + tag);
      }
      // Id 165, from fragment_search_city, yields CityListBindingImpl.
      case 165: {
        if ("layout/fragment_search_city_0".equals(tag)) {
          return new CityListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_city is invalid. Received: " + tag);
      }
      // Id 166, from fragment_select_reset_password_type, yields
      // SelectResetPasswordTypeBindingImpl.
      case 166: {
        if ("layout/fragment_select_reset_password_type_0".equals(tag)) {
          return new SelectResetPasswordTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_reset_password_type is invalid. Received: " + tag);
      }
      // Id 167, from fragment_tour_main, yields TourMainFragmentBinding2.
      case 167: {
        if ("layout/fragment_tour_main_0".equals(tag)) {
          return new TourMainFragmentBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tour_main is invalid. Received: " + tag);
      }
      // Id 168, from fragment_train_info, yields StationListBinding.
      case 168: {
        if ("layout/fragment_train_info_0".equals(tag)) {
          return new StationListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_train_info is invalid. Received: " + tag);
      }
      // Id 169, from fragment_train_list, yields SearchResultBinding.
      case 169: {
        if ("layout/fragment_train_list_0".equals(tag)) {
          return new SearchResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_train_list is invalid. Received: " + tag);
      }
      // Id 170, from fragment_train_search, yields TrainSearchFragmentBinding.
      case 170: {
        if ("layout/fragment_train_search_0".equals(tag)) {
          return new TrainSearchFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_train_search is invalid. Received: " + tag);
      }
      // Id 171, from fragment_tranaction, yields TransactionListBinding. The tag keeps the layout
      // name exactly as spelled.
      case 171: {
        if ("layout/fragment_tranaction_0".equals(tag)) {
          return new TransactionListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tranaction is invalid. Received: " + tag);
      }
      // Id 172, from fragment_tranaction_detail, yields TransactionItemBinding.
      // transaction_list_item at id 225 yields TransactionListItemBinding.
      case 172: {
        if ("layout/fragment_tranaction_detail_0".equals(tag)) {
          return new TransactionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tranaction_detail is invalid. Received: " + tag);
      }
      // Id 173, from fragment_trip_detail, yields TripDetailBindingImpl.
      case 173: {
        if ("layout/fragment_trip_detail_0".equals(tag)) {
          return new TripDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trip_detail is invalid. Received: " + tag);
      }
      // Id 174, from fragment_trip_list, yields TripListFragmentBindingImpl.
      case 174: {
        if ("layout/fragment_trip_list_0".equals(tag)) {
          return new TripListFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trip_list is invalid. Received: " + tag);
      }
      // Id 175, from fragment_user_profile, yields UserProfileFragmentBindingImpl.
      case 175: {
        if ("layout/fragment_user_profile_0".equals(tag)) {
          return new UserProfileFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_profile is invalid. Received: " + tag);
      }
      // Id 176, from fragment_web, yields WebViewFragmentBindingImpl.
      case 176: {
        if ("layout/fragment_web_0".equals(tag)) {
          return new WebViewFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_web is invalid. Received: " + tag);
      }
      // Id 177, from header_hotel_info, yields HeaderHotelInfoBindingImpl.
      case 177: {
        if ("layout/header_hotel_info_0".equals(tag)) {
          return new HeaderHotelInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_hotel_info is invalid. Received: " + tag);
      }
      // Id 178, from header_price_section, yields TotalPriceBindingImpl.
      case 178: {
        if ("layout/header_price_section_0".equals(tag)) {
          return new TotalPriceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_price_section is invalid. Received: " + tag);
      }
      // Id 179, from header_trip_bus, yields ProviderItemBindingImpl. The header_trip cases run
      // from id 179 to 184.
      case 179: {
        if ("layout/header_trip_bus_0".equals(tag)) {
          return new ProviderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_trip_bus is invalid. Received: " + tag);
      }
      // Id 180, from header_trip_domestic_flight, yields ProviderItemSecondBindingImpl.
      case 180: {
        if ("layout/header_trip_domestic_flight_0".equals(tag)) {
          return new ProviderItemSecondBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_trip_domestic_flight is invalid. Received: " + tag);
      }
      // Id 181, from header_trip_international_flight, yields ProviderItemThirdBindingImpl.
      case 181: {
        if ("layout/header_trip_international_flight_0".equals(tag)) {
          return new ProviderItemThirdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_trip_international_flight is invalid. Received: " + tag);
      }
      // Id 182, from header_trip_international_hotel, yields HotelItemBindingImpl.
      case 182: {
        if ("layout/header_trip_international_hotel_0".equals(tag)) {
          return new HotelItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_trip_international_hotel is invalid. Received: " + tag);
      }
      // Id 183, from header_trip_train, yields ProviderItemFourthBindingImpl.
      case 183: {
        if ("layout/header_trip_train_0".equals(tag)) {
          return new ProviderItemFourthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_trip_train is invalid. Received: " + tag);
      }
      // Id 184, from header_trip_train_package, yields HotelCardBinding.
      case 184: {
        if ("layout/header_trip_train_package_0".equals(tag)) {
          return new HotelCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for header_trip_train_package is invalid. Received: " + tag);
      }
      // Id 185, from hotel_info_trip_layout, yields HotelDetailsBinding.
      case 185: {
        if ("layout/hotel_info_trip_layout_0".equals(tag)) {
          return new HotelDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hotel_info_trip_layout is invalid. Received: " + tag);
      }
      // Id 186, from hotel_price_section, yields NoStayPriceBinding.
      case 186: {
        if ("layout/hotel_price_section_0".equals(tag)) {
          return new NoStayPriceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hotel_price_section is invalid. Received: " + tag);
      }
      // Id 187, from hotel_star_binding, yields StarRatingBinding.
      case 187: {
        if ("layout/hotel_star_binding_0".equals(tag)) {
          return new StarRatingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hotel_star_binding is invalid. Received: " + tag);
      }
      // Id 188, from important_note_layout, yields ImportantNoteContentBinding.
      case 188: {
        if ("layout/important_note_layout_0".equals(tag)) {
          return new ImportantNoteContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for important_note_layout is invalid. Received: " + tag);
      }
      // Id 189, from int_hotel_cancellation_layout, yields HotelCancellationContentBinding.
      case 189: {
        if ("layout/int_hotel_cancellation_layout_0".equals(tag)) {
          return new HotelCancellationContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for int_hotel_cancellation_layout is invalid. Received: " + tag);
      }
      // Id 190, from international_flight_leg_detail_layout, yields FlightLegDetailsBinding.
      case 190: {
        if ("layout/international_flight_leg_detail_layout_0".equals(tag)) {
          return new FlightLegDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for international_flight_leg_detail_layout is invalid. Received: " + tag);
      }
      // Id 191, from international_flight_order_section_item, yields FlightSummaryBinding.
      case 191: {
        if ("layout/international_flight_order_section_item_0".equals(tag)) {
          return new FlightSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for international_flight_order_section_item is invalid. Received: " + tag);
      }
      // Id 192, from international_flight_trip_bottom_sheet, yields
      // InternationalFlightTripBottomSheetContentBinding.
      case 192: {
        if ("layout/international_flight_trip_bottom_sheet_0".equals(tag)) {
          return new InternationalFlightTripBottomSheetContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for international_flight_trip_bottom_sheet is invalid. Received: " + tag);
      }
      // Id 193, from international_flight_trip_item, yields RefundedTripItemBinding.
      case 193: {
        if ("layout/international_flight_trip_item_0".equals(tag)) {
          return new RefundedTripItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for international_flight_trip_item is invalid. Received: " + tag);
      }
      // Id 194, from international_hotel_trip_bottom_sheet, yields InternationalHotelTripBinding.
      case 194: {
        if ("layout/international_hotel_trip_bottom_sheet_0".equals(tag)) {
          return new InternationalHotelTripBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for international_hotel_trip_bottom_sheet is invalid. Received: " + tag);
      }
      // Id 195, from layout_error_binding, yields ErrorBinding.
      case 195: {
        if ("layout/layout_error_binding_0".equals(tag)) {
          return new ErrorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_error_binding is invalid. Received: " + tag);
      }
      // Id 196, from layout_hybrid_payment, yields HybridPayBinding.
      case 196: {
        if ("layout/layout_hybrid_payment_0".equals(tag)) {
          return new HybridPayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_hybrid_payment is invalid. Received: " + tag);
      }
      // Id 197, from loading_binding, yields ProgressBinding.
      case 197: {
        if ("layout/loading_binding_0".equals(tag)) {
          return new ProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for loading_binding is invalid. Received: " + tag);
      }
      // Id 198, from loading_button, yields ButtonBinding.
      case 198: {
        if ("layout/loading_button_0".equals(tag)) {
          return new ButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for loading_button is invalid. Received: " + tag);
      }
      // Id 199, from loyalty_layout, yields LoyaltyFragmentBinding.
      case 199: {
        if ("layout/loyalty_layout_0".equals(tag)) {
          return new LoyaltyFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for loyalty_layout is invalid. Received: " + tag);
      }
      // Id 200 closes this block, since (200 - 1) / 50 = 3. It comes from message_layout and
      // yields CloseMessageBinding.
      case 200: {
        if ("layout/message_layout_0".equals(tag)) {
          return new CloseMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for message_layout is invalid. Received: " + tag);
      }
    }
    // Reached only by an id outside 151 to 200, which getDataBinder does not send here.
    return null;
  }

  /**
   * Tag-check helper for ids 201 to 227, chosen by base 4. Its switch stops at 227 because that is
   * the last id in the table, so it holds 27 cases. A new layout with an id up to 250 would belong
   * in this helper.
   */
  private final ViewDataBinding createBindingRange5(DataBindingComponent component, View view,
       int internalId, Object tag) {
    switch(internalId) {
      // Id 201, first of this block, from message_update_layout, yields ActionUpdateBinding.
      case 201: {
        if ("layout/message_update_layout_0".equals(tag)) {
          return new ActionUpdateBinding(component, view);
        }
        // As in the other helpers, a wrong tag stops binding here instead of returning null, so
        // the caller sees which layout and tag disagreed.
        throw new IllegalArgumentException("The tag for message_update_layout is invalid. Received: " + tag);
      }
      // Id 202, from no_result_layout, yields ErrorMessageBinding.
      case 202: {
        if ("layout/no_result_layout_0".equals(tag)) {
          return new ErrorMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for no_result_layout is invalid. Received: " + tag);
      }
      // Id 203, from order_stepper, yields InvoiceStepperBinding.
      case 203: {
        if ("layout/order_stepper_0".equals(tag)) {
          return new InvoiceStepperBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_stepper is invalid. Received: " + tag);
      }
      // Id 204, from order_type_layout_item, yields RefundStatusBinding.
      case 204: {
        if ("layout/order_type_layout_item_0".equals(tag)) {
          return new RefundStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_type_layout_item is invalid. Received: " + tag);
      }
      // Id 205, from price_change_dialoge, yields PriceChangeBinding. The tag uses the layout name
      // as spelled.
      case 205: {
        if ("layout/price_change_dialoge_0".equals(tag)) {
          return new PriceChangeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for price_change_dialoge is invalid. Received: " + tag);
      }
      // Id 206, from rout_detail_item, yields StopPointBinding.
      case 206: {
        if ("layout/rout_detail_item_0".equals(tag)) {
          return new StopPointBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rout_detail_item is invalid. Received: " + tag);
      }
      // Id 207, from second_loading_layout, yields SimpleRelativeBinding.
      case 207: {
        if ("layout/second_loading_layout_0".equals(tag)) {
          return new SimpleRelativeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for second_loading_layout is invalid. Received: " + tag);
      }
      // Id 208, from send_to_other_layout, yields SendToOthersBinding.
      case 208: {
        if ("layout/send_to_other_layout_0".equals(tag)) {
          return new SendToOthersBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for send_to_other_layout is invalid. Received: " + tag);
      }
      // Id 209, from service_error_retry_layout, yields RetryRequestBindingImpl.
      case 209: {
        if ("layout/service_error_retry_layout_0".equals(tag)) {
          return new RetryRequestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for service_error_retry_layout is invalid. Received: " + tag);
      }
      // Id 210, from skeleton_landing_item, yields ProviderLogoBindingImpl. It opens the skeleton
      // cases, ids 210 to 215.
      case 210: {
        if ("layout/skeleton_landing_item_0".equals(tag)) {
          return new ProviderLogoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for skeleton_landing_item is invalid. Received: " + tag);
      }
      // Id 211, from skeleton_trip_detail, yields ShimmerTripDetailBindingImpl.
      case 211: {
        if ("layout/skeleton_trip_detail_0".equals(tag)) {
          return new ShimmerTripDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for skeleton_trip_detail is invalid. Received: " + tag);
      }
      // Id 212, from skeleton_trip_detail_order_item, yields
      // SkeletonTripDetailOrderItemBindingImpl.
      case 212: {
        if ("layout/skeleton_trip_detail_order_item_0".equals(tag)) {
          return new SkeletonTripDetailOrderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for skeleton_trip_detail_order_item is invalid. Received: " + tag);
      }
      // Id 213, from skeleton_trip_header_item, yields SkeletonTripHeaderItemBindingImpl.
      case 213: {
        if ("layout/skeleton_trip_header_item_0".equals(tag)) {
          return new SkeletonTripHeaderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for skeleton_trip_header_item is invalid. Received: " + tag);
      }
      // Id 214, from skeleton_trip_list, yields ShimmerTripListBindingImpl.
      case 214: {
        if ("layout/skeleton_trip_list_0".equals(tag)) {
          return new ShimmerTripListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for skeleton_trip_list is invalid. Received: " + tag);
      }
      // Id 215, from skeleton_trip_list_item, yields SkeletonTripListItemBindingImpl.
      case 215: {
        if ("layout/skeleton_trip_list_item_0".equals(tag)) {
          return new SkeletonTripListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for skeleton_trip_list_item is invalid. Received: " + tag);
      }
      // Id 216, from suggestion_layout, yields FlightSuggestionBindingImpl, the singular-named
      // class.
      case 216: {
        if ("layout/suggestion_layout_0".equals(tag)) {
          return new FlightSuggestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for suggestion_layout is invalid. Received: " + tag);
      }
      // Id 217, from suggestion_layout_binding, yields FlightSuggestionsBindingImpl, the
      // plural-named class. Swapping the two would bind each layout with the other's class.
      case 217: {
        if ("layout/suggestion_layout_binding_0".equals(tag)) {
          return new FlightSuggestionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for suggestion_layout_binding is invalid. Received: " + tag);
      }
      // Id 218, from toolbar, yields TouchBackBindingImpl. white_toolbar at id 227 yields
      // TouchBackBinding2.
      case 218: {
        if ("layout/toolbar_0".equals(tag)) {
          return new TouchBackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
      }
      // Id 219, from toolbar_from_to, yields TripItemBinding3.
      case 219: {
        if ("layout/toolbar_from_to_0".equals(tag)) {
          return new TripItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_from_to is invalid. Received: " + tag);
      }
      // Id 220, from toolbar_from_to_binding, yields TripSummaryBinding.
      case 220: {
        if ("layout/toolbar_from_to_binding_0".equals(tag)) {
          return new TripSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_from_to_binding is invalid. Received: " + tag);
      }
      // Id 221, from train_order_section_item, yields OrderDetailBinding. OrderDetailBinding2 at
      // id 11 is a separate class.
      case 221: {
        if ("layout/train_order_section_item_0".equals(tag)) {
          return new OrderDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for train_order_section_item is invalid. Received: " + tag);
      }
      // Id 222, from train_package_trip_bottom_sheet, yields TrainPackageTripSheetBinding.
      case 222: {
        if ("layout/train_package_trip_bottom_sheet_0".equals(tag)) {
          return new TrainPackageTripSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for train_package_trip_bottom_sheet is invalid. Received: " + tag);
      }
      // Id 223, from train_trip_bottom_sheet, yields TrainTripSheetBinding.
      case 223: {
        if ("layout/train_trip_bottom_sheet_0".equals(tag)) {
          return new TrainTripSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for train_trip_bottom_sheet is invalid. Received: " + tag);
      }
      // Id 224, from train_trip_item, yields ProductCardBinding. adapter_train_trip_item at id 90
      // is a separate layout.
      case 224: {
        if ("layout/train_trip_item_0".equals(tag)) {
          return new ProductCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for train_trip_item is invalid. Received: " + tag);
      }
      // Id 225, from transaction_list_item, yields TransactionListItemBinding.
      case 225: {
        if ("layout/transaction_list_item_0".equals(tag)) {
          return new TransactionListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for transaction_list_item is invalid. Received: " + tag);
      }
      // Id 226, from voice_recognition_dialog, yields SpeechSearchBinding.
      case 226: {
        if ("layout/voice_recognition_dialog_0".equals(tag)) {
          return new SpeechSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for voice_recognition_dialog is invalid. Received: " + tag);
      }
      // Id 227, the highest in the table: (227 - 1) / 50 = 4. It comes from white_toolbar and
      // yields TouchBackBinding2.
      case 227: {
        if ("layout/white_toolbar_0".equals(tag)) {
          return new TouchBackBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for white_toolbar is invalid. Received: " + tag);
      }
    }
    // Cases 201 to 227 all return or throw, so only an id outside them reaches this.
    return null;
  }

  /**
   * Entry point for a layout with a single root view. Traced example: a view of
   * R.layout.adapter_card_item maps to internal id 29, giving base (29 - 1) / 50 = 0.
   * createBindingRange1 then checks that the tag is "layout/adapter_card_item_0" and returns a
   * CardItemBindingImpl. Layouts outside the table return null rather than throwing.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray returns 0 when layoutId was never put, such as a layout without a binding or
    // one handled by a dependency mapper. That value skips straight to return null.
    int internalId = layoutIds.get(layoutId);
    // Only ids 1 to 227 were stored, so a positive value means the layout belongs to this mapper.
    if(internalId > 0) {
      // The tag is read only for known layouts, so views of other layouts never need one to pass
      // through here.
      Object tag = view.getTag();
      if(tag == null) {
        // A known layout with no tag cannot be matched to any case. This throws a plain
        // RuntimeException, unlike the IllegalArgumentException the helpers throw for a tag that
        // is present but wrong.
        throw new RuntimeException("view must have a tag");
      }
      // Internal ids are handled in blocks of 50 per helper method
      int base = (internalId - 1) / 50;
      // Worked ids: 50 gives 49 / 50 = 0 (Range1), 51 gives 1 (Range2), 200 gives 199 / 50 = 3
      // (Range4), 227 gives 4 (Range5). Subtracting one keeps 50, 100, 150 and 200 in the block
      // that ends with them.
      switch(base) {
        case 0: {
          return createBindingRange1(component, view, internalId, tag);
        }
        case 1: {
          return createBindingRange2(component, view, internalId, tag);
        }
        case 2: {
          return createBindingRange3(component, view, internalId, tag);
        }
        case 3: {
          return createBindingRange4(component, view, internalId, tag);
        }
        case 4: {
          // Last branch. Base 4 covers ids 201 to 250, so any table id above 250 would match no
          // branch and fall through to null.
          return createBindingRange5(component, view, internalId, tag);
        }
      }
    }
    // Reached for layouts missing from the table, and for a base with no branch.
    return null;
  }

  /**
   * Variant for a layout given as several root views. A null or empty array returns null before
   * any lookup. For a known layout, only the presence of views[0]'s tag is checked, and every path
   * that does not throw returns null, so this mapper builds no multi-root binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int internalId = layoutIds.get(layoutId);
    if(internalId > 0) {
      // Only the first view is inspected; the rest of the array is not read.
      Object tag = views[0].getTag();
      if(tag == null) {
        // The same plain RuntimeException as the single-view path, raised when a known layout's
        // first view has no tag.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Lists further mappers to consult alongside this one. Each call builds a new list holding new
   * mapper instances, and the initial capacity of 2 matches the two entries added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    java.util.ArrayList<DataBinderMapper> result = new java.util.ArrayList<DataBinderMapper>(2);
    // Mapper from the data binding library's baseAdapters package.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper from Epoxy's databinding package.
    result.add(new com.airbnb.epoxy.databinding.DataBinderMapperImpl());
    return result;
  }
}
