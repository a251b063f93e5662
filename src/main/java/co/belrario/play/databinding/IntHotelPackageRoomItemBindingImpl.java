/*
 * Implements the package room card binding: it maps the inflated card into seven slots, keeps one
 * dirty bit per variable and wires two click paths. The setters set these bits: position 0x1, room
 * 0x2, hotelPackage 0x4, listener 0x8, selection 0x10; invalidateAll sets 0x20. executeBindings
 * attaches the action button listener on a full invalidation and recomputes whether the action
 * text is clickable whenever the selection changes. Clicks reach onItemClick, which reads the
 * current variables and forwards them to the RoomViewHolder listener.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.f.listener.IndexedClickListener;
import co.belrario.play.helper.retrofit.hotel.HotelResponse.HotelRoom;
import co.belrario.play.internationalhotel.holder.RoomViewHolder;
import co.belrario.play.internationalhotel.listener.OnPassengerNameChangedListener;
import co.belrario.play.internationalhotel.listener.OnPassengerSelectedListener;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public class IntHotelPackageRoomItemBindingImpl extends IntHotelPackageRoomItemBinding implements IndexedClickListener.IndexClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only slots 3 to 6 come from this table. Slot 1 holds the action text and slot 2 the
        // action button, and both are read in the private constructor.
        sViewsWithIds.put(R.id.room_item_list, 3);
        sViewsWithIds.put(R.id.total_price_text, 4);
        sViewsWithIds.put(R.id.total_price, 5);
        sViewsWithIds.put(R.id.divider, 6);
    }

    // views
    @NonNull
    private final MaterialCardView rootCard;
    @NonNull
    private final MaterialButton actionButton;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    public IntHotelPackageRoomItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                              @NonNull View root) {
        // Seven slots: the root at 0 plus indices 1 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private IntHotelPackageRoomItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, so divider comes from slot 6 and actionText from
        // slot 1.
        super(bindingComponent, root, 0
                , (View) bindings[6]
                , (TextView) bindings[1]
                , (RecyclerView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
        );
        this.rootCard = (MaterialCardView) bindings[0];
        this.rootCard.setTag(null);
        this.actionButton = (MaterialButton) bindings[2];
        this.actionButton.setTag(null);
        this.actionText.setTag(null);

        setRootTag(root);
        // listeners
        mCallback1 = new IndexedClickListener(this, 2);
        // mCallback1, built with index 2, goes on the action button and matches case 2 of
        // onItemClick. mCallback2, built with index 1, goes on the action text and matches case 1.
        // Both are created before invalidateAll, so the first rebind pass can attach them.
        mCallback2 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 lies inside mask 0x30, so after this call the next pass both attaches the
            // button listener and recomputes the action text's clickable state.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each known variable id is routed to its setter with a cast. An unlisted id returns
        // false, and a value of the wrong type throws ClassCastException.
        if (21 == variableId) {
            setPosition((Integer) variable);
        } else if (28 == variableId) {
            setRoom((OnPassengerNameChangedListener) variable);
        } else if (39 == variableId) {
            setHotelPackage((OnPassengerSelectedListener) variable);
        } else if (10 == variableId) {
            setListener((RoomViewHolder) variable);
        } else if (46 == variableId) {
            setSelection((HotelRoom) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPosition(@Nullable Integer mPosition1) {
        this.mPosition = mPosition1;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setRoom(@Nullable OnPassengerNameChangedListener mRoom1) {
        this.mRoom = mRoom1;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setHotelPackage(@Nullable OnPassengerSelectedListener mHotelPackage1) {
        this.mHotelPackage = mHotelPackage1;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable RoomViewHolder mListener1) {
        this.mListener = mListener1;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setSelection(@Nullable HotelRoom mSelection1) {
        this.mSelection = mSelection1;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are copied to locals once, so the whole pass works from a single set of
        // values.
        Integer position = mPosition;
        OnPassengerNameChangedListener room = mRoom;
        OnPassengerSelectedListener hotelPackage = mHotelPackage;
        RoomViewHolder listener = mListener;
        HotelRoom selection = mSelection;
        // Starts as false, so a null selection becomes true after the negation below and the
        // action text stays clickable.
        boolean selectionNonRefundablePass1 = false;

        // For example, after setSelection alone the flags hold 0x10, and 0x10 & 0x30 is non-zero,
        // so this block runs. A selection whose getNonRefundable() is true then ends as false.
        if ((dirtyFlags & 0x30L) != 0) {


            if (selection != null) {
                selectionNonRefundablePass1 = selection.getNonRefundable();
            }
            if ((dirtyFlags & 0x30L) != 0) {
                if (selectionNonRefundablePass1) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }


            // the action text is clickable only for refundable selections
            selectionNonRefundablePass1 = !selectionNonRefundablePass1;
        }
        // Only a full invalidation (0x20) reattaches the button listener; mCallback1 is final, so
        // attaching it once per invalidation is enough.
        if ((dirtyFlags & 0x20L) != 0) {



            this.actionButton.setOnClickListener(mCallback1);

        }
        if ((dirtyFlags & 0x30L) != 0) {

            // ViewBindingAdapter.setOnClick sets mCallback2 as the listener and then applies the
            // clickable state computed above; both steps run on every pass that matches 0x30.
            ViewBindingAdapter.setOnClick(this.actionText, mCallback2, selectionNonRefundablePass1);
        }
    }

    // callback impls
    @Override
    public final void onItemClick(int index, View view) {
        // index tells which view was clicked: 1 for the action text and 2 for the action button.
        // Any other value does nothing.
        switch (index) {
            case 1: {

                // The fields are read at click time, so the latest setter values are used even if
                // no rebind has run since they changed.
                RoomViewHolder listener = mListener;
                OnPassengerNameChangedListener room = mRoom;
                Integer position = mPosition;
                HotelRoom selection = mSelection;

                boolean listenerJavaLangObjectNull = false;
                boolean selectionJavaLangObjectNull = false;

                // Nothing is forwarded without a listener. The selection must also be non-null,
                // because its id is read.
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {

                    selectionJavaLangObjectNull = (selection) != (null);
                    if (selectionJavaLangObjectNull) {

                        String argKey = selection.getId();
                        listener.forwardAction(room, position, argKey);
                    }
                }
                break;
            }
            case 2: {

                OnPassengerSelectedListener hotelPackage = mHotelPackage;
                RoomViewHolder listener = mListener;
                Integer position = mPosition;
                HotelRoom selection = mSelection;

                boolean listenerJavaLangObjectNull = false;

                // Only the listener is checked here; position, selection and hotelPackage are
                // forwarded as they are, even when null.
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.forwardRoomSelection(position, selection, hotelPackage);
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
