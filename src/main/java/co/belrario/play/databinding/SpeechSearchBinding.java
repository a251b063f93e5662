/*
 * Connects the voice search dialog layout to a VoiceSearchDialog and sends clicks from five
 * targets to it. The public constructor maps a 17-slot array. The private constructor casts the
 * slots into base class fields, clears the mapping tags, builds one listener per target and calls
 * invalidateAll. executeBindings attaches the listeners only after a full invalidation.
 * onItemClick picks a dialog method by listener index and reads the dialog field at click time.
 * mDirtyFlags is read and written under this binding's lock.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.f.listener.IndexedClickListener;
import co.belrario.play.global.dialog.VoiceSearchDialog;
import co.belrario.play.widget.IRANSansButton;
import co.belrario.play.widget.IRANSansMe;
import co.belrario.play.widget.IRANSansTextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class SpeechSearchBinding extends SpeechSearchBaseBinding implements IndexedClickListener.IndexClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 0 to 5 are tagged views (the root, mic button, start card, and the stop, retry and
        // cancel buttons). Ids map to slots 6 to 16.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 6);
        sViewsWithIds.put(R.id.first_accent_circle, 7);
        sViewsWithIds.put(R.id.second_accent_circle, 8);
        sViewsWithIds.put(R.id.icon_microphone, 9);
        sViewsWithIds.put(R.id.retry_text, 10);
        sViewsWithIds.put(R.id.title, 11);
        sViewsWithIds.put(R.id.info_layout, 12);
        sViewsWithIds.put(R.id.hint, 13);
        sViewsWithIds.put(R.id.result_list, 14);
        sViewsWithIds.put(R.id.bottom_layout, 15);
        sViewsWithIds.put(R.id.error_message_token, 16);
    }

    private final RelativeLayout rootLayout;
    private final View.OnClickListener retryClickListener;
    private final View.OnClickListener startClickListener;
    private final View.OnClickListener stopClickListener;
    private final View.OnClickListener micClickListener;
    private final View.OnClickListener cancelClickListener;
    /**
     * Bit 1 marks a new dialog and bit 2 a full invalidation.
     */
    private long mDirtyFlags;

    public SpeechSearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private SpeechSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0. Slot 0, the root, is not passed up but kept below in
        // rootLayout.
        super(bindingComponent, root, 0
                , (IRANSansButton) bindings[4]
                , (PercentRelativeLayout) bindings[15]
                , (IRANSansButton) bindings[3]
                , (IRANSansTextView) bindings[16]
                , (ImageView) bindings[7]
                , (IRANSansMe) bindings[6]
                , (IRANSansTextView) bindings[13]
                , (ImageView) bindings[9]
                , (RelativeLayout) bindings[12]
                , (IRANSansButton) bindings[5]
                , (RecyclerView) bindings[14]
                , (CardView) bindings[2]
                , (IRANSansMe) bindings[10]
                , (ImageView) bindings[8]
                , (IRANSansMe) bindings[11]
                , (FloatingActionButton) bindings[1]
        );
        this.mDirtyFlags = -1L;
        this.retryButton.setTag(null);
        this.stopButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cancelButton.setTag(null);
        this.startCard.setTag(null);
        this.micFab.setTag(null);
        setRootTag(root);
        // listeners
        this.retryClickListener = new IndexedClickListener(this, 4);
        this.startClickListener = new IndexedClickListener(this, 2);
        this.stopClickListener = new IndexedClickListener(this, 3);
        this.micClickListener = new IndexedClickListener(this, 1);
        this.cancelClickListener = new IndexedClickListener(this, 5);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning the flags discards a pending bit 1, and bit 2 alone makes executeBindings
            // set all five listeners.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 10 is the one setDialog reports through notifyPropertyChanged. Other ids return
        // false, and a value that is not a VoiceSearchDialog fails the cast.
        if (10 == variableId) {
            setDialog((VoiceSearchDialog) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDialog(@Nullable VoiceSearchDialog dialog) {
        this.dialog = dialog;
        synchronized (this) {
            // executeBindings does not check bit 1, so replacing the dialog leaves the listeners
            // as they are. Clicks pick up the new dialog from the field.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Example: after construction dirtyFlags is 2, so all listeners are set. After
            // setDialog alone it is 1, 1 & 2 is 0, and nothing is reattached. Clearing under the
            // lock means a setDialog call made meanwhile schedules another pass rather than being
            // lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        final VoiceSearchDialog dialog = this.dialog;
        if (((dirtyFlags & 0x2L) != 0)) {
            this.retryButton.setOnClickListener(retryClickListener);
            this.stopButton.setOnClickListener(stopClickListener);
            this.cancelButton.setOnClickListener(cancelClickListener);
            this.startCard.setOnClickListener(startClickListener);
            this.micFab.setOnClickListener(micClickListener);
        }
    }

    // Listener callback
    @Override
    public final void onItemClick(int id, View view2) {
        int dirtyFlags = 0;
        // Stop (3) and cancel (5) both call stopRecording, and retry (4) calls submitRequest. Ids
        // outside 1 to 5 are ignored.
        switch (id) {
            case 1:
                co.belrario.play.global.dialog.VoiceSearchDialog _dialog = this.dialog;
                // A click made before any dialog is set does nothing.
                dirtyFlags = (_dialog != null ? 1 : 0);
                if (dirtyFlags != 0) {
                    _dialog.toggleRecording();
                }
                break;
            case 2:
                co.belrario.play.global.dialog.VoiceSearchDialog _dialog2 = this.dialog;
                dirtyFlags = (_dialog2 != null ? 1 : 0);
                if (dirtyFlags != 0) {
                    _dialog2.startListening();
                }
                break;
            case 3:
                co.belrario.play.global.dialog.VoiceSearchDialog _dialog3 = this.dialog;
                dirtyFlags = (_dialog3 != null ? 1 : 0);
                if (dirtyFlags != 0) {
                    _dialog3.stopRecording();
                }
                break;
            case 4:
                co.belrario.play.global.dialog.VoiceSearchDialog _dialog4 = this.dialog;
                dirtyFlags = (_dialog4 != null ? 1 : 0);
                if (dirtyFlags != 0) {
                    _dialog4.submitRequest();
                }
                break;
            case 5:
                co.belrario.play.global.dialog.VoiceSearchDialog _dialog5 = this.dialog;
                dirtyFlags = (_dialog5 != null ? 1 : 0);
                if (dirtyFlags != 0) {
                    _dialog5.stopRecording();
                }
                break;
            default:
                break;
        }
    }
}
