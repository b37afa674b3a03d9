/*
 * Binds the music player layout, exposing its controls, texts, seek bar and pager as fields for
 * other code to drive. The constructor maps seventeen slots, with an included footer binding
 * nested inside the inner layout. invalidateAll, hasPendingBindings and executeBindings each
 * handle this binding's single flag and then pass on to the footer. The layout has no variables or
 * observed slots, so a pass only clears the flag and runs the footer's pending bindings.
 */
package com.obdelor.musicpro.binding;

import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obdelor.musicpro.R;

public class MusicPlayerBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    public final ImageView imgBackgroundMusicPlayer;
    public final ImageView imgNextMusicPlayer;
    public final ImageView imgPlayMusicPlayer;
    public final ImageView imgPrevMusicPlayer;
    public final ProgressBar progressBarPlayMusicPlayer;
    public final LinearLayout relHeaderMusicPlayer;
    public final LinearLayout relPlayIcons;
    public final LinearLayout rootLayout;
    public final SeekBar seekBarMusicPlayer;
    public final ImageView transView;
    public final TextView txtEndTimeMusicPlayer;
    public final TextView txtSingerMusicPlayer;
    public final TextView txtSongTitleMusicPlayer;
    public final TextView txtStartTimeMusicPlayer;
    public final ViewPager viewpagerMusicPlayer;
    private final LinearLayout footerContainer;
    private final FooterBinding footer;
    private long dirtyFlags = -1;

    static {
        // Seventeen slots: slot 0 is the outer view, slot 1 the inner layout holding the footer
        // include in slot 2, and slots 3 to 16 are found by id.
        INCLUDES = new ViewDataBinding.IncludedLayouts(17);
        INCLUDES.setIncludes(1, new String[]{"footer",}, new int[]{2,}, new int[]{R.layout.footer,});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.img_background_music_player, 3);
        VIEWS_WITH_IDS.put(R.id.trans, 4);
        VIEWS_WITH_IDS.put(R.id.rel_header_music_player, 5);
        VIEWS_WITH_IDS.put(R.id.txt_song_title_music_player, 6);
        VIEWS_WITH_IDS.put(R.id.txt_singer_music_player, 7);
        VIEWS_WITH_IDS.put(R.id.viewpager_music_player, 8);
        VIEWS_WITH_IDS.put(R.id.rel_play_icons, 9);
        VIEWS_WITH_IDS.put(R.id.img_prev_music_player, 10);
        VIEWS_WITH_IDS.put(R.id.img_play_music_player, 11);
        VIEWS_WITH_IDS.put(R.id.progrsBar_play_music_player, 12);
        VIEWS_WITH_IDS.put(R.id.img_next_music_player, 13);
        VIEWS_WITH_IDS.put(R.id.txt_start_time_music_player, 14);
        VIEWS_WITH_IDS.put(R.id.seekBar_music_player, 15);
        VIEWS_WITH_IDS.put(R.id.txt_end_time_music_player, 16);
    }

    public MusicPlayerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // No observable slots, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 17, INCLUDES, VIEWS_WITH_IDS);
        // The field named rootLayout takes slot 1, the inner layout that contains the footer
        // include, while footerContainer takes slot 0, the outermost view.
        this.rootLayout = (LinearLayout) bindings[1];
        // Only the two views found by binding tag have their tags cleared; the views found by id
        // keep theirs.
        this.rootLayout.setTag(null);
        this.imgBackgroundMusicPlayer = (ImageView) bindings[3];
        this.imgNextMusicPlayer = (ImageView) bindings[13];
        this.imgPlayMusicPlayer = (ImageView) bindings[11];
        this.imgPrevMusicPlayer = (ImageView) bindings[10];
        this.footerContainer = (LinearLayout) bindings[0];
        this.footerContainer.setTag(null);
        this.footer = (FooterBinding) bindings[2];
        this.progressBarPlayMusicPlayer = (ProgressBar) bindings[12];
        this.relHeaderMusicPlayer = (LinearLayout) bindings[5];
        this.relPlayIcons = (LinearLayout) bindings[9];
        this.seekBarMusicPlayer = (SeekBar) bindings[15];
        this.transView = (ImageView) bindings[4];
        this.txtEndTimeMusicPlayer = (TextView) bindings[16];
        this.txtSingerMusicPlayer = (TextView) bindings[7];
        this.txtSongTitleMusicPlayer = (TextView) bindings[6];
        this.txtStartTimeMusicPlayer = (TextView) bindings[14];
        this.viewpagerMusicPlayer = (ViewPager) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // A single flag bit suffices because the layout has no variables.
            this.dirtyFlags = 1;
        }
        // The footer is invalidated as well, so the next pass rebinds it too.
        this.footer.invalidateAll();
        requestRebind();
    }

    // Whether this binding or the included footer still has pending changes.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The footer is checked only when this binding's own flag is clear.
        if (this.footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // Called when an observed field changes; returns whether a rebind is needed.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slot is ever registered, so field changes never schedule a rebind.
        return false;
    }

    // Applies the pending bindings, including those of the included footer.
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs the footer's pending bindings after this binding's flag is cleared, in the same
        // pass.
        this.footer.executePendingBindings();
    }

    public static MusicPlayerBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag check ensures the view tree has the slot layout this constructor expects.
        if ("layout/music_player_0".equals(view.getTag())) {
            return new MusicPlayerBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
