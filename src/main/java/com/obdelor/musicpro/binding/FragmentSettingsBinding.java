/*
 * Binds the settings screen to a FragmentSettingsVM. It sets the text of three labels, the checked
 * state of a notification checkbox and the click handlers of six rows. setViewModel and
 * onChangeViewModel set dirty bits, and so does the model's switchNotification ObservableBoolean
 * through observer slot 1. executeBindings then checks each group of views against a mask and
 * refreshes only the groups whose inputs changed. Click handling uses six small listener classes.
 * Each one is created on first use, cached in a field, pointed at the current model on every
 * relevant pass, and forwards its clicks to one model method.
 */
package com.obdelor.musicpro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.viewmodel.FragmentSettingsVM;

public class FragmentSettingsBinding extends ViewDataBinding {

    /**
     * With no included layouts, mapBindings fills every slot from binding tags or from the id
     * table below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final View divider1;
    public final View divider2;
    public final View divider3;
    public final View divider4;
    public final View divider5;
    public final View divider6;
    public final View divider7;
    public final LinearLayout cacheUsageLayout;
    public final LinearLayout clearCacheLayout;
    public final TextView descriptionText;
    public final LinearLayout feedbackLayout;
    public final LinearLayout notificationLayout;
    public final CheckBox notificationSwitch;
    public final TextView pathText;
    public final LinearLayout resetDirectoryLayout;
    public final ScrollView scrollView;
    public final LinearLayout showDirsLayout;
    public final TextView txtCacheUsage;
    public final TextView txtClearCache;
    public final TextView txtDirectoryTitle;
    public final TextView txtGeneral;
    public final TextView txtNotificationTitle;
    public final TextView txtRecommended;
    public final TextView txtResetPath;
    public final TextView txtSendFeedback;
    public final TextView txtSettingsHeader;
    public final TextView txtShowDirs;
    public final TextView txtSubtitleOne;
    public final TextView txtSubtitleThree;
    public final TextView txtSubtitleTwo;
    public final TextView txtVersionTitle;
    public final TextView versionText;
    public final LinearLayout versionLayout;
    private final LinearLayout rootLayout;
    /**
     * Starts at -1 and is narrowed to 8 by invalidateAll in the constructor, so the first pass
     * treats every input as changed.
     */
    private long mDirtyFlags;
    private FragmentSettingsVM viewModel;
    /**
     * Created lazily in executeBindings and reused afterwards, so later passes only retarget the
     * existing listeners at the current model.
     */
    private ToggleNotificationListener toggleNotificationListener;
    private ClearCacheListener clearCacheListener;
    private ShowCacheUsageListener showCacheUsageListener;
    private SendFeedbackListener sendFeedbackListener;
    private ResetDirectoryListener resetDirectoryListener;
    private ShowDirsListener showDirsListener;

    static {
        // Views found by id fill slots 10 to 33. Slots 0 to 9 hold the root and the views that
        // carry bindings.
        sViewsWithIds.put(R.id.scrollView, 10);
        sViewsWithIds.put(R.id.txt_recommanded, 11);
        sViewsWithIds.put(R.id.view1, 12);
        sViewsWithIds.put(R.id.textView2, 13);
        sViewsWithIds.put(R.id.textView3, 14);
        sViewsWithIds.put(R.id.view2, 15);
        sViewsWithIds.put(R.id.textView4, 16);
        sViewsWithIds.put(R.id.textView5, 17);
        sViewsWithIds.put(R.id.textView6, 18);
        sViewsWithIds.put(R.id.View01, 19);
        sViewsWithIds.put(R.id.textView7, 20);
        sViewsWithIds.put(R.id.view3, 21);
        sViewsWithIds.put(R.id.textView10, 22);
        sViewsWithIds.put(R.id.txt_reset_path, 23);
        sViewsWithIds.put(R.id.View02, 24);
        sViewsWithIds.put(R.id.ll_notification, 25);
        sViewsWithIds.put(R.id.textView16, 26);
        sViewsWithIds.put(R.id.textView11, 27);
        sViewsWithIds.put(R.id.view4, 28);
        sViewsWithIds.put(R.id.ll_version, 29);
        sViewsWithIds.put(R.id.textView12, 30);
        sViewsWithIds.put(R.id.view5, 31);
        sViewsWithIds.put(R.id.textView14, 32);
        sViewsWithIds.put(R.id.textView15, 33);
    }

    public FragmentSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // Two observer slots: 0 is the view model and 1 is its switchNotification
        // ObservableBoolean, which is registered during executeBindings.
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1;
        // 34 slots, one more than the highest index used, 33.
        Object[] bindings = mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds);
        this.divider1 = (View) bindings[19];
        this.divider2 = (View) bindings[24];
        this.notificationSwitch = (CheckBox) bindings[6];
        this.notificationSwitch.setTag(null);
        this.cacheUsageLayout = (LinearLayout) bindings[2];
        this.cacheUsageLayout.setTag(null);
        this.clearCacheLayout = (LinearLayout) bindings[1];
        this.clearCacheLayout.setTag(null);
        this.feedbackLayout = (LinearLayout) bindings[9];
        this.feedbackLayout.setTag(null);
        // These views are located by id and have no bindings, so their tags are left untouched,
        // unlike the bound views around them.
        this.notificationLayout = (LinearLayout) bindings[25];
        this.resetDirectoryLayout = (LinearLayout) bindings[5];
        this.resetDirectoryLayout.setTag(null);
        this.showDirsLayout = (LinearLayout) bindings[3];
        this.showDirsLayout.setTag(null);
        this.versionLayout = (LinearLayout) bindings[29];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scrollView = (ScrollView) bindings[10];
        this.txtClearCache = (TextView) bindings[22];
        this.txtCacheUsage = (TextView) bindings[27];
        this.txtDirectoryTitle = (TextView) bindings[30];
        this.txtSendFeedback = (TextView) bindings[32];
        this.txtVersionTitle = (TextView) bindings[33];
        this.txtNotificationTitle = (TextView) bindings[26];
        this.txtSettingsHeader = (TextView) bindings[13];
        this.txtGeneral = (TextView) bindings[14];
        this.txtShowDirs = (TextView) bindings[16];
        this.txtSubtitleOne = (TextView) bindings[17];
        this.txtSubtitleTwo = (TextView) bindings[18];
        this.txtSubtitleThree = (TextView) bindings[20];
        this.descriptionText = (TextView) bindings[7];
        this.descriptionText.setTag(null);
        this.txtRecommended = (TextView) bindings[11];
        this.txtResetPath = (TextView) bindings[23];
        this.pathText = (TextView) bindings[4];
        this.pathText.setTag(null);
        this.versionText = (TextView) bindings[8];
        this.versionText.setTag(null);
        this.divider3 = (View) bindings[12];
        this.divider4 = (View) bindings[15];
        this.divider5 = (View) bindings[21];
        this.divider6 = (View) bindings[28];
        this.divider7 = (View) bindings[31];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 8 alone. Every mask in executeBindings (15, 9, 13, 11) includes it, so a full
            // invalidation refreshes all bound views. There is no include to invalidate.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 3 is the only variable accepted; it goes to setViewModel. Other ids return false.
        if (variableId == 3) {
            setViewModel((FragmentSettingsVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // No included layouts exist, so the local flags alone decide whether work is pending.
            return this.mDirtyFlags != 0;
        }
    }

    public void setViewModel(FragmentSettingsVM viewModel) {
        // Registering before storing lets later notifications from this model set bits through
        // onChangeViewModel.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Callbacks on this binding learn that variable 3 changed, and then a pass is scheduled.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((FragmentSettingsVM) object, fieldId);
            case 1:
                // Slot 1 receives changes of the ObservableBoolean that executeBindings last
                // registered.
                return onChangeSwitchNotification((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(FragmentSettingsVM ViewModel, int fieldId) {
        switch (fieldId) {
            // Field 0 sets bit 0, which re-reads everything that depends on the model.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            // Field 2 sets value 4, which only the path text depends on. Example: flags 4 give 4 &
            // 9 = 0, so the listeners and the other texts stay as they are; 4 & 13 = 4, so
            // getPathDir is read again; and 4 & 11 = 0, so the checkbox is not touched.
            case 2:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeSwitchNotification(ObservableBoolean SwitchNotification, int fieldId) {
        switch (fieldId) {
            case 0:
                // Any field-0 change of the ObservableBoolean sets value 2. Only mask 11 includes
                // it, so a toggle re-reads nothing but the checked state.
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The flags are copied and cleared in one locked step, so changes flagged during the
            // pass stay pending for the next one.
            this.mDirtyFlags = 0;
        }
        // bit 0: view model, bit 1: switchNotification, bit 2: path dir, bit 3: everything invalidated
        FragmentSettingsVM viewModel = this.viewModel;
        // These defaults apply when the model is null: an unchecked box, null texts and null
        // listeners.
        boolean switchNotificationBoolean = false;
        String description = null;
        SendFeedbackListener sendFeedBackAndroidViewView = null;
        String pathDir = null;
        ToggleNotificationListener onClickAndroidViewViewAndroidViewView = null;
        ClearCacheListener clearCacheApplicationAndroidViewViewAndroidViewView = null;
        ObservableBoolean switchNotification = null;
        String versionNameApplication = null;
        ShowCacheUsageListener showDialogCacheUsageAndroidViewViewAndroidViewView = null;
        ResetDirectoryListener resetDirectoryDefaultAndroidViewViewAndroidViewView = null;
        ShowDirsListener showDirsAndroidViewViewAndroidViewView = null;
        // Mask 15 covers every bit. The masks below are all subsets of it, so when no bit is set
        // nothing is read and nothing is applied.
        if ((dirtyFlags & 15) != 0) {
            // Mask 9 is bits 0 and 3: a model change or a full invalidation. The listeners, the
            // description and the version text depend only on these.
            if ((dirtyFlags & 9) != 0) {
                if (viewModel != null) {
                    // Reuses the cached instance when there is one. setViewModel then aims it at
                    // the current model and returns it, so the value assigned is never null inside
                    // this check.
                    ToggleNotificationListener toggleNotificationListener = this.toggleNotificationListener;
                    if (toggleNotificationListener == null) {
                        toggleNotificationListener = new ToggleNotificationListener();
                        this.toggleNotificationListener = toggleNotificationListener;
                    }
                    onClickAndroidViewViewAndroidViewView = toggleNotificationListener.setViewModel(viewModel);
                }
                if (viewModel != null) {
                    ClearCacheListener clearCacheListener = this.clearCacheListener;
                    if (clearCacheListener == null) {
                        clearCacheListener = new ClearCacheListener();
                        this.clearCacheListener = clearCacheListener;
                    }
                    clearCacheApplicationAndroidViewViewAndroidViewView = clearCacheListener.setViewModel(viewModel);
                }
                if (viewModel != null) {
                    // onChangeViewModel acts only on fields 0 and 2, so a new description or
                    // version text appears only after a field-0 change, a new model or
                    // invalidateAll.
                    description = viewModel.getDescription();
                }
                if (viewModel != null) {
                    versionNameApplication = viewModel.getVersionNameApplication();
                }
                if (viewModel != null) {
                    ShowCacheUsageListener showCacheUsageListener = this.showCacheUsageListener;
                    if (showCacheUsageListener == null) {
                        showCacheUsageListener = new ShowCacheUsageListener();
                        this.showCacheUsageListener = showCacheUsageListener;
                    }
                    showDialogCacheUsageAndroidViewViewAndroidViewView = showCacheUsageListener.setViewModel(viewModel);
                }
                if (viewModel != null) {
                    SendFeedbackListener sendFeedbackListener = this.sendFeedbackListener;
                    if (sendFeedbackListener == null) {
                        sendFeedbackListener = new SendFeedbackListener();
                        this.sendFeedbackListener = sendFeedbackListener;
                    }
                    sendFeedBackAndroidViewView = sendFeedbackListener.setViewModel(viewModel);
                }
                if (viewModel != null) {
                    ResetDirectoryListener resetDirectoryListener = this.resetDirectoryListener;
                    if (resetDirectoryListener == null) {
                        resetDirectoryListener = new ResetDirectoryListener();
                        this.resetDirectoryListener = resetDirectoryListener;
                    }
                    resetDirectoryDefaultAndroidViewViewAndroidViewView = resetDirectoryListener.setViewModel(viewModel);
                }
                if (viewModel != null) {
                    ShowDirsListener showDirsListener = this.showDirsListener;
                    if (showDirsListener == null) {
                        showDirsListener = new ShowDirsListener();
                        this.showDirsListener = showDirsListener;
                    }
                    showDirsAndroidViewViewAndroidViewView = showDirsListener.setViewModel(viewModel);
                }
            }
            // Mask 13 is bits 0, 2 and 3, so a field-2 notification reaches the path text without
            // touching the listeners.
            if ((dirtyFlags & 13) != 0 && viewModel != null) {
                pathDir = viewModel.getPathDir();
            }
            // Mask 11 is bits 0, 1 and 3: the checkbox is re-read for a new model, a toggle of the
            // ObservableBoolean or a full invalidation.
            if ((dirtyFlags & 11) != 0) {
                if (viewModel != null) {
                    // Reads the model's public field on each qualifying pass, so a replaced
                    // ObservableBoolean is picked up on the next such pass.
                    switchNotification = viewModel.switchNotification;
                }
                // Points observer slot 1 at whichever ObservableBoolean is current, even null, so
                // later toggles of that object arrive as value 2 through
                // onChangeSwitchNotification.
                updateRegistration(1, switchNotification);
                if (switchNotification != null) {
                    // The checked state is taken from the current value; with no model or no
                    // ObservableBoolean it stays false.
                    switchNotificationBoolean = switchNotification.get();
                }
            }
        }
        if ((11 & dirtyFlags) != 0) {
            // The checked state is applied through the library's CompoundButton adapter.
            CompoundButtonBindingAdapter.setChecked(this.notificationSwitch, switchNotificationBoolean);
        }
        if ((9 & dirtyFlags) != 0) {
            // Setting a null listener removes the handler left by an earlier model, so with no
            // model these rows do nothing when clicked.
            this.notificationSwitch.setOnClickListener(onClickAndroidViewViewAndroidViewView);
            this.cacheUsageLayout.setOnClickListener(showDialogCacheUsageAndroidViewViewAndroidViewView);
            this.clearCacheLayout.setOnClickListener(clearCacheApplicationAndroidViewViewAndroidViewView);
            this.feedbackLayout.setOnClickListener(sendFeedBackAndroidViewView);
            this.resetDirectoryLayout.setOnClickListener(resetDirectoryDefaultAndroidViewViewAndroidViewView);
            this.showDirsLayout.setOnClickListener(showDirsAndroidViewViewAndroidViewView);
            // Both texts are set through the library adapter; when there is no model, each view
            // receives null.
            TextViewBindingAdapter.setText(this.descriptionText, description);
            TextViewBindingAdapter.setText(this.versionText, versionNameApplication);
        }
        if ((13 & dirtyFlags) != 0) {
            // Updated for bits 0, 2 or 3, independently of the listener block above.
            TextViewBindingAdapter.setText(this.pathText, pathDir);
        }
    }

    public static FragmentSettingsBinding bind(View view, DataBindingComponent component) {
        // A root without this layout's tag is rejected with a RuntimeException that includes the
        // tag found.
        if ("layout/fragment_settings_0".equals(view.getTag())) {
            return new FragmentSettingsBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Click adapter for the notification checkbox that forwards to the model's onClick.
     */
    public static class ToggleNotificationListener implements View.OnClickListener {

        private FragmentSettingsVM viewModel;

        public ToggleNotificationListener setViewModel(FragmentSettingsVM value) {
            this.viewModel = value;
            // Returning null for a null model lets executeBindings clear the view's handler
            // instead of installing a listener with no model behind it.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // The clicked view is passed on unchanged. executeBindings attaches this listener only
            // after giving it a non-null model.
            this.viewModel.onClick(arg0);
        }
    }

    /**
     * Same pattern as the notification listener; clicks on the clear-cache row go to
     * clearCacheApplication.
     */
    public static class ClearCacheListener implements View.OnClickListener {

        private FragmentSettingsVM viewModel;

        public ClearCacheListener setViewModel(FragmentSettingsVM value) {
            this.viewModel = value;
            // A null model yields null, so the row's handler is removed rather than left pointing
            // at no model.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.clearCacheApplication(arg0);
        }
    }

    /**
     * Forwards clicks on the cache-usage row to showDialogCacheUsage, reusing one instance across
     * passes.
     */
    public static class ShowCacheUsageListener implements View.OnClickListener {

        private FragmentSettingsVM viewModel;

        public ShowCacheUsageListener setViewModel(FragmentSettingsVM value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // The model stored by the most recent setViewModel call receives the click.
            this.viewModel.showDialogCacheUsage(arg0);
        }
    }

    /**
     * Forwards clicks on the feedback row to sendFeedBack.
     */
    public static class SendFeedbackListener implements View.OnClickListener {

        private FragmentSettingsVM viewModel;

        public SendFeedbackListener setViewModel(FragmentSettingsVM value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.sendFeedBack(arg0);
        }
    }

    /**
     * Forwards clicks on the reset-directory row to resetDirectoryDefault.
     */
    public static class ResetDirectoryListener implements View.OnClickListener {

        private FragmentSettingsVM viewModel;

        public ResetDirectoryListener setViewModel(FragmentSettingsVM value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.resetDirectoryDefault(arg0);
        }
    }

    /**
     * Forwards clicks on the show-directories row to showDirs; executeBindings attaches it only
     * when a model is present.
     */
    public static class ShowDirsListener implements View.OnClickListener {

        private FragmentSettingsVM viewModel;

        public ShowDirsListener setViewModel(FragmentSettingsVM value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.showDirs(arg0);
        }
    }
}
