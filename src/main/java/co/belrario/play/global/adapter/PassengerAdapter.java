/*
 * Shows a filterable list of saved passengers for the add-passenger screen, marking as selected
 * those whose id is in the shared passengersById map. Each row shows the Persian and Latin names,
 * an age label worked out from the birth date by the product rules, and a warning when a passport
 * has expired or expires soon. Row taps go to the hosting activity, and the more button opens a
 * popup whose first entry starts editing and whose second asks before deleting. The adapter also
 * recomputes the caller-owned ageCounts map from the selected rows and runs the fade used to swap
 * a selection icon.
 */
package co.belrario.play.global.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.domesticflight.model.FlightFilter;
import co.belrario.play.global.activity.AddPassengerBaseActivity;
import co.belrario.play.global.enums.AgeType;
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.global.enums.IdentificationType;
import co.belrario.play.global.enums.SelectionPassengerType;
import co.belrario.play.global.repository.ConfigRepository;
import co.belrario.play.helper.GlobalApplication;
import co.belrario.play.helper.ProductRulesHelper;
import co.belrario.play.helper.retrofit.model.passenger.PassengerListResponse;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PassengerAdapter extends RecyclerView.Adapter implements Filterable {

    /**
     * Map keys shared by addPopupItem and the SimpleAdapter in showPopupMenu, which maps them to
     * the R.id.tv and R.id.icon views.
     */
    private final String titleKey = "title";
    private final String iconKey = "icon";
    public AddPassengerBaseActivity activity;
    public List<PassengerListResponse.Passenger> passengers;
    /**
     * Selected passengers keyed by id; a row counts as selected when its passenger's id is present
     * here.
     */
    public Map<Long, PassengerListResponse.Passenger> passengersById;
    /**
     * Owned by the caller and rewritten by the constructor and resetAgeCounts; every AgeType used
     * must keep a key so the increments never unbox null.
     */
    public HashMap<AgeType, Integer> ageCounts;
    public String ageRuleCode;
    public String filterText;
    /**
     * readOnly stops row clicks and the selection and age display. hasFilterText is true only when
     * filterText is non-null and non-empty.
     */
    public boolean readOnly, hasFilterText;
    protected BusinessType businessType;
    private List<HashMap<String, Object>> popupItems;
    /**
     * Used only to turn the popup width from dp into pixels.
     */
    private DisplayMetrics displayMetrics;
    /**
     * Built with this adapter and the passenger lists, and handed out by getFilter.
     */
    private FlightFilter passengerFilter;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((PassengerViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public PassengerAdapter(AddPassengerBaseActivity activity
            , List<PassengerListResponse.Passenger> allPassengers
            , List<PassengerListResponse.Passenger> passengers
            , Map<Long, PassengerListResponse.Passenger> passengersById
            , HashMap<AgeType, Integer> ageCounts
            , String ageRuleCode
            , String filterText
            , boolean readOnly
            , BusinessType businessType) {

        this.businessType = businessType;
        this.activity = activity;
        this.passengers = passengers;
        this.passengersById = passengersById;
        this.ageCounts = ageCounts;
        this.ageRuleCode = ageRuleCode;
        this.filterText = filterText;
        this.readOnly = readOnly;
        popupItems = new ArrayList<>();
        displayMetrics = new DisplayMetrics();
        // Fills displayMetrics from the activity's default display, so density is known before any
        // popup is shown.
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        passengerFilter = new FlightFilter(this, allPassengers, passengers, passengersById);

        // Zeroes all four age types in the caller's map before anything is counted.
        ageCounts.put(AgeType.ADULT, 0);
        ageCounts.put(AgeType.CHILD, 0);
        ageCounts.put(AgeType.INFANT, 0);
        ageCounts.put(AgeType.UNKNOWN, 0);

        // The order matters: the popup click handler treats position 0 as edit and position 1 as
        // delete.
        addPopupItem("ویرایش", R.drawable.ic_edit);
        addPopupItem("حذف", R.drawable.ic_delete);

        if (TextUtils.isEmpty(filterText)) {
            hasFilterText = false;
        } else {
            hasFilterText = true;
        }

    }

    @NonNull
    @Override
    public Filter getFilter() {
        return passengerFilter;
    }

    public PassengerViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.add_passenger_adapter, parent, false);

        PassengerViewHolder holder = new PassengerViewHolder(root);
        // Without a click listener, rows in read-only mode ignore taps.
        if (readOnly == false) {
            final PassengerViewHolder finalHolder = holder;
            holder.rootLayout.setOnClickListener(v -> {
                onEditClicked(finalHolder, v);
            });
        }

        return holder;
    }

    private void onEditClicked(PassengerViewHolder finalHolder, View v) {
        // getAdapterPosition is NO_POSITION while a row is being removed or laid out again;
        // returning here avoids passengers.get(-1).
        int position = finalHolder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Hands the activity the passenger now at that position and the holder, so it can update
        // the row's icon.
        activity.onPassengerItemChanged(passengers.get(position), finalHolder);
    }

    public void bindViewHolder(@NonNull PassengerViewHolder holder, int position) {

        // selectedPax is null when the passenger is not selected; the same passenger may be a
        // different object in passengersById.
        PassengerListResponse.Passenger selectedPax = passengersById.get(passengers.get(position).getId());
        PassengerListResponse.Passenger currentPax = passengers.get(position);

        // Hidden first because holders are reused; bindPassportExpiry shows it again only when a
        // passport warning applies.
        holder.passportExpiryText.setVisibility(View.GONE);
        bindPassportExpiry(holder, position);

        if (!readOnly) {
            holder.selectedImage.setVisibility(View.VISIBLE);
            // Not selected shows a person icon on a blue-gray circle. Selected shows a green check
            // in multiple-select mode, and otherwise the hotel selected-passenger icon on white.
            if (selectedPax == null) {
                holder.selectedImage.setImageResource(R.drawable.ic_person);
                holder.selectedImage.setBackgroundResource(R.drawable.blue_gray_circle);
            } else {
                if (activity.getSelectionType() == SelectionPassengerType.MultipleSelect) {
                    holder.selectedImage.setImageResource(R.drawable.ic_done_24dp);
                    holder.selectedImage.setBackgroundResource(R.drawable.circle_shape_green);
                } else {
                    holder.selectedImage.setBackgroundResource(R.drawable.circle_white);
                    holder.selectedImage.setImageResource(R.drawable.ic_hotel_selected_pass);
                }
            }

            // An empty birth date clears the label, so a reused row does not keep the previous
            // passenger's age type.
            if (!TextUtils.isEmpty(passengers.get(position).getBirthDate())) {
                String ageString = resolveAgeType(passengers.get(position).getBirthDate(), ageRuleCode).farsiLabel();
                holder.birthdayText.setText(ageString);
            } else {
                holder.birthdayText.setText("");
            }

        } else {
            holder.selectedImage.setVisibility(View.VISIBLE);
            holder.birthdayText.setText("");
        }

        // The Persian name is shown only when both first and last name are present; otherwise a
        // placeholder is shown.
        if (TextUtils.isEmpty(passengers.get(position).getNamePersian()) == false
                && TextUtils.isEmpty(passengers.get(position).getLastNamePersian()) == false) {
            holder.nameText.setText(passengers.get(position).getNamePersian() + " " + passengers.get(position).getLastNamePersian());
        } else {
            holder.nameText.setText("بدون نام");
        }

        holder.nameText.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.outer_space));

        // The Latin name follows the same rule, with its own placeholder.
        if (TextUtils.isEmpty(passengers.get(position).getName()) == false
                && TextUtils.isEmpty(passengers.get(position).getLastName()) == false) {
            holder.internationalNameText.setText(passengers.get(position).getName() + " " + passengers.get(position).getLastName());
        } else {
            holder.internationalNameText.setText("بدون نام انگلیسی");
        }
        holder.internationalNameText.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.old_lavender));

        // The listener is set again on every bind so it captures this binding's passenger rather
        // than the one the holder showed before.
        holder.moreButtonImage.setOnClickListener(v -> {
            onMoreClicked(holder, currentPax, v);
        });


    }

    private void onMoreClicked(PassengerViewHolder finalHolder, PassengerListResponse.Passenger currentPax, View v) {
        showPopupMenu(finalHolder.anchorView, currentPax);
    }

    /**
     * Only the first Passport identification is checked; the loop stops after it whether or not a
     * warning was shown.
     */
    public void bindPassportExpiry(PassengerViewHolder holder, int position) {
        for (int i = 0; i < passengers.get(position).getIdentifications().size(); i++) {
            if (passengers.get(position).getIdentifications().get(i).getIdentificationType() == IdentificationType.Passport) {
                long daysToExpire = CommonUtils.daysUntil((passengers.get(position).getIdentifications().get(i).getExpiryDate()));

                // A result of -400 from daysUntil leaves the text hidden.
                if (daysToExpire != -400) {
                    // Zero or negative days shows the expired text, and 210 days or more shows
                    // nothing.
                    if (daysToExpire > 0 && daysToExpire < 210) {
                        // Passport expires in less than 210 days.

                        int remainingMonths = (int) daysToExpire / 30;
                        // Whole months are rounded up once the leftover reaches 20 days. For
                        // example, 170 days is 5 months and 20 days, shown as 6; 59 days is 1
                        // month and 29 days, shown as 2; 45 days is 1 month and 15 days, shown as
                        // 1.
                        int remainingDays = (int) daysToExpire % 30;

                        if (remainingDays >= 20)
                            remainingMonths++;

                        holder.passportExpiryText.setVisibility(View.VISIBLE);
                        holder.passportExpiryText.setText(String.format("(اعتبار پاسپورت: %s ماه)", AppUtils.toPersianDigits(String.valueOf(remainingMonths))));
                    } else if (daysToExpire <= 0) {
                        //Passport has expired.
                        holder.passportExpiryText.setText(String.format(Locale.ENGLISH, "(%s)", holder.itemView.getContext().getString(R.string.passport_has_expired)));
                        holder.passportExpiryText.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return passengers != null ? passengers.size() : 0;
    }

    /**
     * Each popup entry is a map with a title string and a drawable id under the shared keys.
     */
    private void addPopupItem(String title, int icon) {
        HashMap<String, Object> listItem = new HashMap<>();
        listItem.put(titleKey, title);
        listItem.put(iconKey, icon);

        popupItems.add(listItem);
    }

    public void showPopupMenu(View rootView, PassengerListResponse.Passenger passenger) {

        // A new popup is built on each press, anchored to the row's anchor view.
        final ListPopupWindow listPopupWindow = new ListPopupWindow(GlobalApplication.getAppContext());
        SimpleAdapter adapter = new SimpleAdapter(activity,
                popupItems,
                R.layout.custom_popup_view,
                new String[]{titleKey, iconKey},
                new int[]{R.id.tv, R.id.icon});
        listPopupWindow.setAnchorView(rootView);
        listPopupWindow.setAdapter(adapter);
        // Converts 140dp to pixels, rounding to the nearest whole pixel; at density 2.0 this gives
        // (int) 280.5, which is 280.
        listPopupWindow.setWidth((int) (140 * displayMetrics.density + 0.5));

        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // Positions match the order of the addPopupItem calls in the constructor.
                if (position == 0) {
                    // The passenger is stored on the activity before the edit fragment is opened.
                    activity.selectedPassenger = passenger;
                    activity.showAddPassengerFragment(true);
                } else if (position == 1) {
                    showDeleteDialog(formatPassengerName(passenger), passenger);
                }
                // The popup closes after any choice, including positions that match no entry.
                listPopupWindow.dismiss();
            }
        });
        // Shifts the popup 50 pixels down from the anchor.
        listPopupWindow.setVerticalOffset(50);
        listPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        listPopupWindow.show();
    }

    /**
     * Missing Persian parts become empty strings, so a passenger with no Persian names yields a
     * single space.
     */
    private String formatPassengerName(PassengerListResponse.Passenger passenger) {
        String fName, lName;
        fName = !TextUtils.isEmpty(passenger.getNamePersian()) ? passenger.getNamePersian() : "";
        lName = !TextUtils.isEmpty(passenger.getLastNamePersian()) ? passenger.getLastNamePersian() : "";
        return String.format("%s %s", fName, lName);
    }

    private void showDeleteDialog(String title, PassengerListResponse.Passenger passenger) {

        // The dialog cannot be cancelled by back or outside taps, so only its two buttons close
        // it.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("")
                .setMessage(String.format("%s از لیست مسافرین حذف شود؟", title))
                .setPositiveButton("حذف", (dialogInterface, which) -> {
                    deletePassenger(passenger, dialogInterface, which);
                }).setNegativeButton("انصراف", (dialogInterface, which) -> {
                    ignoreClick(dialogInterface, which);
                }).setCancelable(false).show();

        // Looked up after show(), because the dialog's views and buttons exist only once it is
        // shown.
        TextView messageText = dialog.findViewById(android.R.id.message);

        // Applies the same font to both buttons and the message text.
        Typeface typeface = ResourcesCompat.getFont(GlobalApplication.getAppContext(), R.font.iran_sans_regular);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTypeface(typeface);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTypeface(typeface);
        messageText.setTypeface(typeface);
    }

    private void deletePassenger(PassengerListResponse.Passenger passenger, DialogInterface dialogInterface, int which) {
        // Only the activity is told; this adapter's list is changed separately, through
        // removePassengerById.
        activity.deletePassenger(passenger);
    }

    /**
     * Removes only the first passenger with that id and notifies just that index, so the row
     * animates out instead of the whole list refreshing. The break stops the loop from checking
     * the shifted items after the removal.
     */
    public void removePassengerById(long selectedPassengerId) {
        for (int i = 0; i < passengers.size(); i++) {
            if (passengers.get(i).getId() == (selectedPassengerId)) {
                passengers.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
    }

    /**
     * Uses the ProductRulesHelper instance built from the configured passenger rules, applying
     * ageRuleCode and this adapter's businessType to the birth date.
     */
    protected AgeType resolveAgeType(String birthday, String ageRuleCode) {
        return ProductRulesHelper.Companion.getInstance(ConfigRepository.getInstance()
                .getConfigure()
                .getPaxRules())
                .getPassengerAgeType(birthday, ageRuleCode, businessType);
    }

    /**
     * Rebuilds the counts from zero rather than adjusting them. Only passengers in the current
     * list that are selected and have a birth date are counted, so selected passengers filtered
     * out of the list are left out. For example, a list of three with a selected adult and a
     * selected child gives ADULT 1, CHILD 1, INFANT 0 and UNKNOWN 0.
     */
    public void resetAgeCounts() {
        ageCounts.put(AgeType.ADULT, 0);
        ageCounts.put(AgeType.CHILD, 0);
        ageCounts.put(AgeType.INFANT, 0);
        ageCounts.put(AgeType.UNKNOWN, 0);

        for (int i = 0; i < passengers.size(); i++) {
            PassengerListResponse.Passenger selectedPassenger = passengersById.get(passengers.get(i).getId());
            if (selectedPassenger != null && !TextUtils.isEmpty(selectedPassenger.getBirthDate())) {
                AgeType ageType = resolveAgeType(selectedPassenger.getBirthDate(), ageRuleCode);
                ageCounts.put(ageType, ageCounts.get(ageType) + 1);
            }
        }
    }

    public void fadeImage(Context context,
                          final ImageView imageView,
                          final int backgroundId,
                          final int resourceId) {


        // The confirm button is refreshed at once, before the 400 ms icon swap ends.
        activity.updateConfirmButton();

        Animation fadeOut = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);
        final Animation fadeIn = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);

        // The image is faded out over 200 ms, then the new background and image are set while it
        // is invisible, and then it is faded back in over 200 ms.
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {


                imageView.setBackgroundResource(backgroundId);
                imageView.setImageResource(resourceId);

                fadeIn.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                imageView.startAnimation(fadeIn);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        fadeOut.setDuration(200);
        fadeIn.setDuration(200);
        imageView.startAnimation(fadeOut);
    }

    /**
     * The negative button needs no action, because the dialog is dismissed by the button itself.
     */
    private static void ignoreClick(DialogInterface dialogInterface, int which) {
    }

    public class PassengerViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView birthdayText;
        public ImageView selectedImage;
        public ImageView moreButtonImage;
        public TextView internationalNameText;
        /**
         * The popup menu is anchored to this view rather than to the more button.
         */
        public View anchorView;
        public TextView passportExpiryText;
        /**
         * Receives the row-wide click in editable mode.
         */
        private ConstraintLayout rootLayout;

        public PassengerViewHolder(View itemView) {
            super(itemView);
            anchorView = itemView.findViewById(R.id.anchor);
            rootLayout = itemView.findViewById(R.id.rel_layout);
            nameText = itemView.findViewById(R.id.tvPersianName);
            birthdayText = itemView.findViewById(R.id.tvBirthday);
            selectedImage = itemView.findViewById(R.id.imgSelected);
            moreButtonImage = itemView.findViewById(R.id.relativeMore);
            internationalNameText = itemView.findViewById(R.id.tv_international_name);
            passportExpiryText = itemView.findViewById(R.id.passport_expire_text);
        }
    }
}
