/*
 * Maps a 22-slot view array and keeps five dirty bits: one each for the four variables and one for
 * a full rebind. executeBindings applies only the parts whose bits are set. The nine listeners are
 * fixed at construction and read mHandler only when tapped, so replacing the handler rewrites no
 * views. The phone number goes through AppUtils.toPersianDigits before it is displayed, while the
 * contact text and load flag are applied as given. The toolbar include is invalidated, checked and
 * rebound together with this binding.
 */
package co.belrario.play.databinding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import co.belrario.play.R;
import co.belrario.play.f.listener.IndexedClickListener;
import co.belrario.play.utils.AppUtils;

/**
 * Binding for the contact-us screen. Nine views forward taps to the handler through
 * IndexedClickListener. loadFlag toggles descriptionText, phoneNumber fills phoneText, and
 * contactText fills versionText.
 */
public class ContactBinding extends ContactBaseBinding implements IndexedClickListener.IndexClickCallback{

    /**
     * Slot 0 (contactLayout, the root) holds the toolbar include in slot 11. Slots 1 to 10 are the
     * views this class writes values or listeners to, and the ids below fill slots 12 to 21. That
     * makes 22 slots, the same count passed to mapBindings.
     */
    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes
            = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(0, new String[]{"toolbar"},
                new int[]{11}, new int[]{R.layout.toolbar});
        // These ten views are only exposed as fields of the base class; executeBindings never
        // writes to them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rel_contact, 12);
        sViewsWithIds.put(R.id.elevation, 13);
        sViewsWithIds.put(R.id.location_img, 14);
        sViewsWithIds.put(R.id.headset_icon, 15);
        sViewsWithIds.put(R.id.contact_to_call_center_tv, 16);
        sViewsWithIds.put(R.id.horizontal_divider, 17);
        sViewsWithIds.put(R.id.follow_us, 18);
        sViewsWithIds.put(R.id.txt_detail, 19);
        sViewsWithIds.put(R.id.social_layout, 20);
        sViewsWithIds.put(R.id.contact_with_alibaba, 21);
    }
    // listeners
    private final android.view.View.OnClickListener onAparatClick;
    private final android.view.View.OnClickListener onInstagramClick;
    private final android.view.View.OnClickListener onTelegramClick;
    private final android.view.View.OnClickListener onMapClick;
    private final android.view.View.OnClickListener onVersionClick;
    private final android.view.View.OnClickListener onFacebookClick;
    private final android.view.View.OnClickListener onLocationIconClick;
    private final android.view.View.OnClickListener onFeedbackClick;
    private final android.view.View.OnClickListener onProblemReportClick;

    /**
     * Bits: 0x2 handler, 0x4 loadFlag, 0x8 phoneNumber, 0x10 contactText, 0x20 full rebind.
     * Starting at -1 sets them all, until the constructor's invalidateAll assigns 0x20.
     */
    private long mDirtyFlags = -1L;

    public ContactBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private ContactBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count. Each cast pairs a slot with the ContactBaseBinding parameter
        // in the same position, for example slot 21 becomes subtitleText and slot 9 versionText.
        // Slot numbers here, in the id table and in setTag calls must change together.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[10]
                , (android.view.View) bindings[13]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[18]
                , (android.widget.ImageView) bindings[15]
                , (android.view.View) bindings[17]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ScrollView) bindings[12]
                , (com.google.android.material.button.MaterialButton) bindings[8]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[20]
                , (com.google.android.material.button.MaterialButton) bindings[7]
                , (android.widget.ImageView) bindings[3]
                , (co.belrario.play.databinding.TouchBackBinding) bindings[11]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[9]
                );
        // Clears the tags used during mapping on the eleven views this class binds directly, slots
        // 0 to 10.
        this.mapIcon.setTag(null);
        this.aparatIcon.setTag(null);
        this.descriptionText.setTag(null);
        this.locationIcon.setTag(null);
        this.instagramIcon.setTag(null);
        this.phoneText.setTag(null);
        this.problemReportButton.setTag(null);
        this.contactLayout.setTag(null);
        this.facebookButton.setTag(null);
        this.telegramIcon.setTag(null);
        this.versionText.setTag(null);

        setRootTag(root);
        // listeners
        onAparatClick = new IndexedClickListener(this, 6);
        onInstagramClick = new IndexedClickListener(this, 4);
        onTelegramClick = new IndexedClickListener(this, 3);
        onMapClick = new IndexedClickListener(this, 1);
        onVersionClick = new IndexedClickListener(this, 9);
        onFacebookClick = new IndexedClickListener(this, 7);
        onLocationIconClick = new IndexedClickListener(this, 5);
        onFeedbackClick = new IndexedClickListener(this, 2);
        onProblemReportClick = new IndexedClickListener(this, 8);

        // Leaves 0x20 set, so the first pass attaches all nine listeners and writes visibility,
        // phone text and version text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x20 drops any pending variable bits. Nothing is skipped as a result,
                // because every mask executeBindings tests (0x20, 0x24, 0x28, 0x30) includes 0x20.
                mDirtyFlags = 0x20L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 10, 41, 26 and 5 map to handler, load flag, phone number and contact text. Any other
        // id returns false. A value of the wrong type fails at its cast.
        if (10 == variableId) {
            setHandler((co.belrario.play.domesticflight.fragment.ContactUsFragment) variable);
        }
        else if (41 == variableId) {
            setLoadFlag((java.lang.Boolean) variable);
        }
        else if (26 == variableId) {
            setPhoneNumber((java.lang.String) variable);
        }
        else if (5 == variableId) {
            setContactText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@androidx.annotation.Nullable co.belrario.play.domesticflight.fragment.ContactUsFragment Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setLoadFlag(@androidx.annotation.Nullable java.lang.Boolean LoadFlag) {
        this.mLoadFlag = LoadFlag;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    /**
     * تابع برای دریافت شماره شماره تلفن
     */
    public void setPhoneNumber(@androidx.annotation.Nullable java.lang.String PhoneNumber) {
        this.mPhoneNumber = PhoneNumber;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setContactText(@androidx.annotation.Nullable java.lang.String ContactText) {
        this.mContactText = ContactText;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable LifecycleOwner lifecycleOwner) {
        // Forwards the owner to the toolbar include, so it observes the same lifecycle as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a setter that runs mid-pass marks fresh
        // work instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so one pass applies a consistent snapshot even if
        // a setter runs meanwhile.
        java.lang.String phoneNumberCharSequence = null;
        co.belrario.play.domesticflight.fragment.ContactUsFragment handler = mHandler;
        java.lang.Boolean loadFlag = mLoadFlag;
        int descriptionVisibility = 0;
        java.lang.String phoneNumber = mPhoneNumber;
        java.lang.String contactText = mContactText;

        if ((dirtyFlags & 0x24L) != 0) {
            // safeUnbox turns a null or unset flag into false, which selects GONE. descriptionText
            // then takes no space in the layout.
            boolean loadFlagValue = androidx.databinding.ViewDataBinding.safeUnbox(loadFlag);
            if((dirtyFlags & 0x24L) != 0) {
                if(loadFlagValue) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            descriptionVisibility = ((loadFlagValue) ? ((android.view.View.VISIBLE)) : (android.view.View.GONE));
        }
        // The same 0x28 mask guards the conversion here and the setText further down, so the
        // converted value is always the one written.
        if ((dirtyFlags & 0x28L) != 0) {
            phoneNumberCharSequence = AppUtils.toPersianDigits(phoneNumber);
        }
        // The listeners are final, so they are attached only on a full rebind. For example,
        // aparatIcon gets index 6, so a tap on it reaches openAparat.
        if ((dirtyFlags & 0x20L) != 0) {
            this.mapIcon.setOnClickListener(onMapClick);
            this.aparatIcon.setOnClickListener(onAparatClick);
            this.locationIcon.setOnClickListener(onLocationIconClick);
            this.instagramIcon.setOnClickListener(onInstagramClick);
            this.phoneText.setOnClickListener(onFeedbackClick);
            this.problemReportButton.setOnClickListener(onProblemReportClick);
            this.facebookButton.setOnClickListener(onFacebookClick);
            this.telegramIcon.setOnClickListener(onTelegramClick);
            this.versionText.setOnClickListener(onVersionClick);
        }
        // Computing and applying share the 0x24 mask, so the initial 0 in descriptionVisibility is
        // never written on its own.
        if ((dirtyFlags & 0x24L) != 0) {
            this.descriptionText.setVisibility(descriptionVisibility);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, phoneNumberCharSequence);
        }
        // Mask 0x30 means contactText changed or a full rebind. The text goes into versionText
        // unformatted.
        if ((dirtyFlags & 0x30L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.versionText, contactText);
        }
        // The toolbar include rebinds after this binding's own views.
        executeBindingsOn(toolbar);
    }

    @Override
    public final void onItemClick(int source, android.view.View callbackArg) {
        // Every case reads mHandler at tap time and does nothing when it is null. A source with no
        // matching case also does nothing.
        boolean handlerJavaLangObjectNull;
        switch(source) {
            case 6:
                    co.belrario.play.domesticflight.fragment.ContactUsFragment handler = mHandler;
                    boolean arg1 = false;

                    arg1 = (handler) != (null);

                    if (arg1) {
                            handler.openAparat();
                    }
                    break;
            case 4:
                    handler = mHandler;
                    handlerJavaLangObjectNull = false;

                    handlerJavaLangObjectNull = (handler) != (null);

                    if (handlerJavaLangObjectNull) {
                            handler.openInstagram();
                    }
                    break;
            case 3:
                    handler = mHandler;
                    handlerJavaLangObjectNull = false;

                    handlerJavaLangObjectNull = (handler) != (null);

                    if (handlerJavaLangObjectNull) {
                            handler.openTelegram();
                    }
                    break;
            case 1:
                    handler = mHandler;
                    handlerJavaLangObjectNull = false;

                    handlerJavaLangObjectNull = (handler) != (null);

                    if (handlerJavaLangObjectNull) {
                            handler.openMap();
                    }
                    break;
            // Index 9 belongs to the versionText listener, so tapping the version text calls
            // toggleDebugMode.
            case 9:
                    handler = mHandler;
                    handlerJavaLangObjectNull = false;

                    handlerJavaLangObjectNull = (handler) != (null);

                    if (handlerJavaLangObjectNull) {
                            handler.toggleDebugMode();
                    }
                    break;
            case 7:
                    handler = mHandler;
                    handlerJavaLangObjectNull = false;

                    handlerJavaLangObjectNull = (handler) != (null);

                    if (handlerJavaLangObjectNull) {
                            handler.openFacebook();
                    }
                    break;
            // Index 5 belongs to locationIcon, and the call is null-checked like every other case.
            case 5:
                    handler = mHandler;
                    handlerJavaLangObjectNull = false;

                    handlerJavaLangObjectNull = (handler) != (null);

                    if (handlerJavaLangObjectNull) {
                            handler.doNothing();
                    }
                    break;
            case 2:
                    handler = mHandler;
                    handlerJavaLangObjectNull = false;

                    handlerJavaLangObjectNull = (handler) != (null);

                    if (handlerJavaLangObjectNull) {
                            handler.sendFeedback();
                    }
                    break;
            case 8:
                    handler = mHandler;
                    handlerJavaLangObjectNull = false;

                    handlerJavaLangObjectNull = (handler) != (null);

                    if (handlerJavaLangObjectNull) {
                            handler.sendProblemReport();
                    }
                    break;
        }
    }
}
