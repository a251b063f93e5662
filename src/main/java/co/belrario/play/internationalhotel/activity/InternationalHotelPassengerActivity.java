/*
 * Confirm starts a four-step chain. bookRooms posts the rooms with the session, hotel and package
 * ids, addToBasket receives the booking's provider item id, checkout receives the basket id, and
 * the checkout's order id opens the invoice. The rooms list is the shared state: buildRooms fills
 * it, the adapter shows it, onRoomPaxChanged swaps edited rooms into it, and updateConfirm reads
 * it. Each step stops at its first failure and reports through showError.
 */
package co.belrario.play.internationalhotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.format.OrdinalNumberKt;
import co.belrario.play.global.activity.BaseActivity;
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.helper.retrofit.ApiClient;
import co.belrario.play.helper.retrofit.BaseApiCallback;
import co.belrario.play.helper.retrofit.api.CoordinatorApi;
import co.belrario.play.helper.retrofit.api.InternationalHotelApi;
import co.belrario.play.helper.retrofit.common.payment.PaymentResponse;
import co.belrario.play.helper.retrofit.hotel.HotelResponse;
import co.belrario.play.helper.retrofit.model.internationalhotel.BookAvailableRequestBody;
import co.belrario.play.helper.retrofit.model.internationalhotel.HotelSearchParam;
import co.belrario.play.helper.retrofit.model.internationalhotel.IntHotelBasketItemBodyRequest;
import co.belrario.play.helper.retrofit.model.train.ContactInfo;
import co.belrario.play.internationalflight.enums.PassengerType;
import co.belrario.play.internationalhotel.adapter.RoomListAdapter2;
import co.belrario.play.internationalhotel.listener.OnRoomPaxChangedListener;
import co.belrario.play.internationalhotel.model.BasketItemModel;
import co.belrario.play.internationalhotel.model.BookAvailableModel;
import co.belrario.play.internationalhotel.model.HotelExtraSearchParams;
import co.belrario.play.internationalhotel.model.PassengerAge;
import co.belrario.play.internationalhotel.model.RoomPax;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The guests of each room of a chosen hotel package. Each room row opens the add-passenger screen
 * (through its holders) and comes back filled; when every room is filled the package is booked for
 * these guests, put in a basket and checked out, and the invoice opens with the order.
 */
public class InternationalHotelPassengerActivity extends BaseActivity implements OnRoomPaxChangedListener {

    /**
     * The same list instance is given to the adapter, so replacing an entry and notifying the
     * adapter is enough to redraw. Its order matches the searched rooms.
     */
    private final ArrayList<RoomPax> rooms = new ArrayList<>();
    private HotelSearchParam searchParams;
    private HotelExtraSearchParams extraParams;
    private HotelResponse.HotelRoom selectedPackage;
    private RoomListAdapter2 adapter;
    private Button confirmButton;
    private View loadingLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_international_hotel_passenger);
        // searchParams must be in the intent, because onCreate reads its check-in date and
        // buildRooms reads its rooms with no null check.
        searchParams = getIntent().getParcelableExtra("international_hotel_search_params_key");
        extraParams = getIntent().getParcelableExtra("hotel_extra_params");
        // The package whose id bookRooms sends; it is read there without a null check.
        selectedPackage = getIntent().getParcelableExtra("selected_package_key");
        confirmButton = findViewById(R.id.confirm_button);
        loadingLayout = findViewById(R.id.progress_layout);
        findViewById(R.id.touch_back).setOnClickListener(v -> onBackPressed());
        confirmButton.setOnClickListener(v -> bookRooms());

        // Runs before the adapter is made and before updateConfirm, since both read the rooms it
        // fills.
        buildRooms();
        String countryCode = extraParams != null && extraParams.getCountryCode() != null ? extraParams.getCountryCode() : "";
        adapter = new RoomListAdapter2(this, rooms, searchParams.getCheckIn(), countryCode);
        RecyclerView roomList = findViewById(R.id.room_list);
        roomList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        roomList.setAdapter(adapter);
        // Sets the button from the newly built rooms, before any guest has been entered.
        updateConfirm();
    }

    /** One RoomPax per searched room: an adult or child slot for each guest age. */
    private void buildRooms() {
        List<HotelSearchParam.Room> searched = searchParams.getRooms();
        for (int i = 0; i < searched.size(); i++) {
            RoomPax room = new RoomPax();
            // Room numbers are 1-based strings, such as "1" and "2". onRoomPaxChanged matches
            // edited rooms back by this string.
            room.setRoomNumber(String.valueOf(i + 1));
            // For the second room, 2 becomes its ordinal, which is shown in Persian digits after
            // the room label.
            room.setRoomTitle(String.format("%s %s", getString(R.string.room), NumberFormatUtils.toPersianDigits(OrdinalNumberKt.toOrdinalNumber(i + 1))));
            room.setPassengerTitle(getString(R.string.select_passengers));
            List<RoomPax.Pax> passengers = new ArrayList<>();
            for (Integer age : searched.get(i).getAdults()) {
                passengers.add(new RoomPax.Pax(new PassengerAge(PassengerType.Adult, age)));
            }
            for (Integer age : searched.get(i).getChildren()) {
                passengers.add(new RoomPax.Pax(new PassengerAge(PassengerType.Child, age)));
            }
            // The first slot is the master guest: the first adult when the room has adults. A
            // searched room with no adults and no children would make get(0) throw.
            passengers.get(0).setMaster(true);
            room.setPassengers(passengers);
            rooms.add(room);
        }
    }

    @Override
    public void onRoomPaxChanged(RoomPax roomPax) {
        for (int i = 0; i < rooms.size(); i++) {
            // Matches by room number, so a room that matches no entry changes nothing. Numbers are
            // unique because buildRooms derives them from the index.
            if (rooms.get(i).getRoomNumber().equals(roomPax.getRoomNumber())) rooms.set(i, roomPax);
        }
        adapter.notifyDataSetChanged();
        updateConfirm();
    }

    /** Confirm works once every guest of every room has a name. */
    private void updateConfirm() {
        boolean filled = true;
        for (RoomPax room : rooms) {
            for (RoomPax.Pax pax : room.getPassengers()) {
                // A room counts only when its isFillPax flag is set and every guest has a
                // non-empty name. For example, two rooms where the second room's child has an
                // empty name leave confirm disabled.
                if (!room.isFillPax() || pax.getName() == null || pax.getName().isEmpty()) filled = false;
            }
        }
        confirmButton.setEnabled(filled);
    }

    private void bookRooms() {
        // The progress layout stays up across all three calls; only showError or the checkout
        // reply hides it.
        AppUtils.setProgressVisible(loadingLayout, true);
        // The session and hotel ids come straight from the intent extras, and the rooms carry the
        // guests entered on this screen.
        BookAvailableRequestBody body = new BookAvailableRequestBody(getIntent().getStringExtra("sessionId"),
                getIntent().getStringExtra("hotelId"), selectedPackage.getId(), rooms);
        ApiClient.getInstance().create(InternationalHotelApi.class).getBookAvailable(body).enqueue(new BaseApiCallback<BookAvailableModel>() {
            @Override
            public void onSuccess(Call<BookAvailableModel> call, Response<BookAvailableModel> response, String message) {
                BookAvailableModel model = response.body();
                // A body that is missing, flags an error or has no result counts as a failure. Its
                // status text is shown if present, otherwise the callback's message.
                if (model == null || model.isError() || model.getResult() == null) {
                    showError(model != null && model.getStatus() != null ? model.getStatus() : message);
                } else {
                    // Only the booking's provider item id is carried to the basket step.
                    addToBasket(model.getResult().getProviderItemId());
                }
            }

            @Override
            public void onError(Call<BookAvailableModel> call, Throwable t, String message) {
                showError(message);
            }
        });
    }

    private void addToBasket(String providerItemId) {
        IntHotelBasketItemBodyRequest body = new IntHotelBasketItemBodyRequest();
        body.setProviderItemId(providerItemId);
        ApiClient.getInstance().create(InternationalHotelApi.class).getBasketItem(body).enqueue(new BaseApiCallback<BasketItemModel>() {
            @Override
            public void onSuccess(Call<BasketItemModel> call, Response<BasketItemModel> response, String message) {
                BasketItemModel model = response.body();
                if (model == null || !model.isSuccess() || model.getResult() == null) {
                    // Failure here is judged by the success flag rather than an error flag as in
                    // the booking reply, and the message comes from the error object.
                    showError(model != null && model.getError() != null ? model.getError().getMessage() : message);
                } else {
                    checkout(model.getResult().getBasketId());
                }
            }

            @Override
            public void onError(Call<BasketItemModel> call, Throwable t, String message) {
                showError(message);
            }
        });
    }

    /** Checks the basket out with empty contact fields, as the bus and train screens do. */
    private void checkout(long basketId) {
        ContactInfo contactInfo = new ContactInfo();
        contactInfo.setNotificationEmail("");
        contactInfo.setNotificationCellphoneNumber("");
        contactInfo.setDescription("");
        ApiClient.getInstance().create(CoordinatorApi.class).checkoutBasket(basketId, contactInfo).enqueue(new BaseApiCallback<PaymentResponse>() {
            @Override
            public void onSuccess(Call<PaymentResponse> call, Response<PaymentResponse> response, String message) {
                // Hidden before the result is checked, so both the failure and the success path
                // leave it off.
                AppUtils.setProgressVisible(loadingLayout, false);
                PaymentResponse payment = response.body();
                // getSuccess is a Boolean object. Comparing with Boolean.TRUE treats a null flag
                // as failure instead of throwing on unboxing.
                if (payment == null || !Boolean.TRUE.equals(payment.getSuccess()) || payment.getResult() == null) {
                    showError(payment != null && payment.getError() != null ? payment.getError().getMessage() : message);
                    return;
                }
                Intent intent = new Intent(InternationalHotelPassengerActivity.this, InternationalHotelInvoiceActivity.class);
                // The invoice gets the order id and business type, plus the extra params, header
                // image and star rating this screen received. The rating falls back to 0 when
                // absent.
                intent.putExtra("orderId", payment.getResult().getOrderId());
                intent.putExtra("__businessType", BusinessType.Hotel.name());
                intent.putExtra("hotel_extra_params", extraParams);
                intent.putExtra("int_hotel_header_image_key", getIntent().getStringExtra("int_hotel_header_image_key"));
                intent.putExtra("int_hotel_star_key", getIntent().getFloatExtra("int_hotel_star_key", 0));
                startActivity(intent);
            }

            @Override
            public void onError(Call<PaymentResponse> call, Throwable t, String message) {
                showError(message);
            }
        });
    }

    private void showError(String message) {
        AppUtils.setProgressVisible(loadingLayout, false);
        // Also hides the progress on all three error paths, and a null or empty message falls back
        // to the generic failure text. Confirm stays enabled, so pressing it again restarts from
        // the booking call.
        AppUtils.showSnackbar(confirmButton, message == null || message.isEmpty() ? getString(R.string.failed_message) : message);
    }
}
