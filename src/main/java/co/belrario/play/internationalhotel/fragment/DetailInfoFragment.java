/*
 * The host calls showDetails after onCreateView to fill the bound views. The layout is bound to
 * this fragment, so toggleExpansion can be triggered from it to expand or collapse the description
 * with a rotating arrow. Facility groups are shown in a two-column grid built by
 * setupRecyclerView.
 */
package co.belrario.play.internationalhotel.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import androidx.recyclerview.widget.GridLayoutManager;

import co.belrario.play.R;
import co.belrario.play.databinding.HotelDetailInfoBinding;
import co.belrario.play.helper.retrofit.hotel.HotelGroup;
import co.belrario.play.internationalhotel.adapter.HotelItemAdapter;

import java.util.List;

/**
 * Shows the hotel's mandatory fee, instruction (important note), description and facility groups,
 * hiding each section that is empty.
 */
public class DetailInfoFragment extends androidx.fragment.app.Fragment {

    private HotelItemAdapter adapter;
    private RotateAnimation expandAnimation;
    private RotateAnimation collapseAnimation;

    private HotelDetailInfoBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_international_hotel_detail_info, container, false);
        binding.setDetailFragment(this);
        return binding.getRoot();
    }

    /**
     * groupList must not be null, since its size is read directly. Each else branch makes only its
     * own card or text visible again, so dividers and the arrow hidden by an earlier call stay
     * hidden.
     */
    public void showDetails(final String description,
                            List<HotelGroup> groupList,
                            String instruction,
                            String mandatoryFee) {

        if (TextUtils.isEmpty(mandatoryFee)) {
            binding.extraFeeCard.setVisibility(View.GONE);
        } else {
            binding.extraFeeCard.setVisibility(View.VISIBLE);
            binding.extraFeeCaption.setText(mandatoryFee);
        }

        if (TextUtils.isEmpty(instruction)) {
            binding.importantNoteCard.setVisibility(View.GONE);
        } else {
            binding.importantNoteCard.setVisibility(View.VISIBLE);
            binding.importantNoteCaption.setText(instruction);
        }

        // With no description, the header, the expand control and the divider are hidden too.
        if (TextUtils.isEmpty(description)) {
            binding.description.setVisibility(View.GONE);
            binding.descriptionTitle.setVisibility(View.GONE);
            binding.descriptionTitleDivider.setVisibility(View.GONE);
            binding.divider.setVisibility(View.GONE);
            binding.arrowIcon.setVisibility(View.GONE);
        } else {
            binding.description.setVisibility(View.VISIBLE);
            binding.descriptionTitle.setVisibility(View.VISIBLE);
            binding.description.setText(description);
        }

        // The divider is hidden by an empty group list as well as by an empty description.
        if (groupList.size() != 0) {
            setupRecyclerView(groupList);
        } else {
            binding.facilityTitle.setVisibility(View.GONE);
            binding.divider.setVisibility(View.GONE);
            binding.divider.setVisibility(View.GONE);
        }

        // The whole info block is hidden only when the groups and the description are empty; nothing here
        // shows it again.
        if ((groupList.size() == 0) && TextUtils.isEmpty(description)) {
            binding.hotelDetailInfo.setVisibility(View.GONE);
        }
    }

    private void setupRecyclerView(List<HotelGroup> groupList) {
        adapter = new HotelItemAdapter(groupList);
        // Facilities are laid out two to a row.
        binding.facilityList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        binding.facilityList.setAdapter(adapter);
        // Fixed size tells the list its own size does not change with adapter updates.
        binding.facilityList.setHasFixedSize(true);
        binding.facilityList.setNestedScrollingEnabled(false);
    }

    private void createAnimations() {
        // Rotates half a turn about the arrow's centre, since 0.5 relative to self is the midpoint
        // on each axis.
        expandAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        collapseAnimation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        expandAnimation.setDuration(400);
        collapseAnimation.setDuration(400);
        // fillAfter keeps the final angle after the 400 ms run, so the arrow stays turned.
        expandAnimation.setFillAfter(true);
        collapseAnimation.setFillAfter(true);
    }

    public void toggleExpansion() {
        // The animations are rebuilt on every toggle, so each run starts again from its set start
        // angle.
        createAnimations();
        if (binding.description.isExpanded()) {
            binding.description.collapse();
            // Collapsing turns the arrow from 180 back to 0 degrees, and expanding turns it from 0
            // to 180.
            binding.arrowIcon.setAnimation(collapseAnimation);
        } else {
            binding.description.expand();
            binding.arrowIcon.setAnimation(expandAnimation);
        }
    }
}
