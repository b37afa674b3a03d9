/*
 * Maps a binding layout to its binding class in two steps: getLayoutId turns the tag on a layout's
 * root view into the layout's resource id, and getDataBinder wraps the already inflated root view
 * in a new object of the class chosen for that id. Both switches list the same 65 layouts in the
 * same order. A layout added to or removed from one must change in the other too, or its tag
 * resolves to an id that yields null. The class keeps no state, and convertBrIdToString gives a
 * name for two bindable property ids.
 */
package android.databinding;

import android.view.View;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.binding.BaseListBinding;
import com.obdelor.musicpro.binding.FooterBinding;
import com.obdelor.musicpro.binding.FragmentDownloadBinding;
import com.obdelor.musicpro.binding.FragmentDownloadedBinding;
import com.obdelor.musicpro.binding.FragmentFullResultSearchBinding;
import com.obdelor.musicpro.binding.FragmentGetinfoBinding;
import com.obdelor.musicpro.binding.FragmentInfoBinding;
import com.obdelor.musicpro.binding.FragmentLocalSongsListBinding;
import com.obdelor.musicpro.binding.FragmentMyPlaylistSongsBinding;
import com.obdelor.musicpro.binding.FragmentPlaylistBinding;
import com.obdelor.musicpro.binding.FragmentQueueBinding;
import com.obdelor.musicpro.binding.FragmentSettingsBinding;
import com.obdelor.musicpro.binding.FragmentTreeDirectorySongsBinding;
import com.obdelor.musicpro.binding.HeaderResultSearchBinding;
import com.obdelor.musicpro.binding.ItemAlbumArtistBinding;
import com.obdelor.musicpro.binding.ItemAlbumBinding;
import com.obdelor.musicpro.binding.ItemAlbumSongsBinding;
import com.obdelor.musicpro.binding.ItemCategoryBinding;
import com.obdelor.musicpro.binding.ItemCategoryHeaderBinding;
import com.obdelor.musicpro.binding.ItemCategoryHotBinding;
import com.obdelor.musicpro.binding.ItemDirectoryBinding;
import com.obdelor.musicpro.binding.ItemDirectoryMusicBinding;
import com.obdelor.musicpro.binding.ItemDownloadedBinding;
import com.obdelor.musicpro.binding.ItemDownloadingBinding;
import com.obdelor.musicpro.binding.ItemGridAlbumBinding;
import com.obdelor.musicpro.binding.ItemGridArtistBinding;
import com.obdelor.musicpro.binding.ItemGridMoodBinding;
import com.obdelor.musicpro.binding.ItemInfoSongBinding;
import com.obdelor.musicpro.binding.ItemListMyPlaylistsBinding;
import com.obdelor.musicpro.binding.ItemLocalSongsBinding;
import com.obdelor.musicpro.binding.ItemMoodBinding;
import com.obdelor.musicpro.binding.ItemMusicGenreBinding;
import com.obdelor.musicpro.binding.ItemMyMusicBinding;
import com.obdelor.musicpro.binding.ItemMyPlaylistBinding;
import com.obdelor.musicpro.binding.ItemMyPlaylistLvBinding;
import com.obdelor.musicpro.binding.ItemMyPlaylistSongOfflineListBinding;
import com.obdelor.musicpro.binding.ItemMyPlaylistSongOnlineListBinding;
import com.obdelor.musicpro.binding.ItemPagerAlbumMainBinding;
import com.obdelor.musicpro.binding.ItemPlaylistBinding;
import com.obdelor.musicpro.binding.ItemQueueOfflineListBinding;
import com.obdelor.musicpro.binding.ItemQueueOnlineListBinding;
import com.obdelor.musicpro.binding.ItemRegionBinding;
import com.obdelor.musicpro.binding.ItemResultSearchBinding;
import com.obdelor.musicpro.binding.ItemScanDirBinding;
import com.obdelor.musicpro.binding.ItemSongFeatureBinding;
import com.obdelor.musicpro.binding.LayoutContentResultSearchBinding;
import com.obdelor.musicpro.binding.LayoutDialogAddToPlaylistBinding;
import com.obdelor.musicpro.binding.LayoutDialogCreatenewPlaylistBinding;
import com.obdelor.musicpro.binding.LayoutDialogRegionBinding;
import com.obdelor.musicpro.binding.LayoutGetinfoHeaderBinding;
import com.obdelor.musicpro.binding.LayoutHeaderInfoBinding;
import com.obdelor.musicpro.binding.LocalSongsHeaderBinding;
import com.obdelor.musicpro.binding.LocalSongsListDetailContentBinding;
import com.obdelor.musicpro.binding.MusicPlayerBinding;
import com.obdelor.musicpro.binding.MyPlaylistSongsHeaderBinding;
import com.obdelor.musicpro.binding.MyPlaylistsHeaderBinding;
import com.obdelor.musicpro.binding.PlaylistDetailContentBinding;
import com.obdelor.musicpro.binding.PlaylistDrawerHeaderBinding;
import com.obdelor.musicpro.binding.PlaylistDrawerItemBinding;
import com.obdelor.musicpro.binding.PlaylistHeaderBinding;
import com.obdelor.musicpro.binding.QueueFragmentContentBinding;
import com.obdelor.musicpro.binding.SearchFragmentBinding;
import com.obdelor.musicpro.binding.SeeMoreResultSearchBinding;
import com.obdelor.musicpro.binding.SmallNotificationBinding;
import com.obdelor.musicpro.binding.TryAgainInternetBinding;

/**
 * What the data-binding compiler generates from the app's layouts: layout id to binding class, and
 * a root tag ("layout/NAME_0") to its layout id. DataBindingUtil calls it.
 */
class DataBinderMapper {

    /**
     * Minimum Android API level, here 16, kept as a package-visible constant beside the mappings.
     */
    static final int TARGET_MIN_SDK = 16;

    /**
     * Picks the binding class by layout id and passes bindingComponent and view, unchanged, to
     * that class's constructor, so the returned object is tied to this one root view. The id
     * should come from getLayoutId for the same view's tag. Any other id, including the 0 that
     * getLayoutId returns for an unknown tag, matches no case and ends in null rather than an
     * exception. Example: tag "layout/item_region_0" gives R.layout.item_region, and that id here
     * returns a new ItemRegionBinding over the view.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Case labels must be compile-time constants, so this switch needs the R.layout fields to
        // be final; two layouts sharing one id value would not compile, because duplicate labels
        // are an error.
        switch (layoutId) {
            // The cases run in order of class name, not file name, and the tag switch below keeps
            // that same order, which makes the two lists easy to compare line by line.
            case R.layout.base_list:
                return new BaseListBinding(bindingComponent, view);
            case R.layout.footer:
                return new FooterBinding(bindingComponent, view);
            case R.layout.fragment_download:
                return new FragmentDownloadBinding(bindingComponent, view);
            case R.layout.fragment_downloaded:
                return new FragmentDownloadedBinding(bindingComponent, view);
            case R.layout.fragment_full_result_search:
                return new FragmentFullResultSearchBinding(bindingComponent, view);
            case R.layout.fragment_getinfo:
                return new FragmentGetinfoBinding(bindingComponent, view);
            case R.layout.fragment_info:
                return new FragmentInfoBinding(bindingComponent, view);
            // Class names do not always follow the file name: fragment_localsongs_list becomes
            // FragmentLocalSongsListBinding, with the words split, so searching by file name alone
            // will not find the class.
            case R.layout.fragment_localsongs_list:
                return new FragmentLocalSongsListBinding(bindingComponent, view);
            case R.layout.fragment_my_playlist_songs:
                return new FragmentMyPlaylistSongsBinding(bindingComponent, view);
            case R.layout.fragment_playlist:
                return new FragmentPlaylistBinding(bindingComponent, view);
            case R.layout.fragment_queue:
                return new FragmentQueueBinding(bindingComponent, view);
            case R.layout.fragment_settings:
                return new FragmentSettingsBinding(bindingComponent, view);
            case R.layout.fragment_tree_directory_songs:
                return new FragmentTreeDirectorySongsBinding(bindingComponent, view);
            // Here the file's layout_ prefix is dropped and the words are reordered:
            // layout_header_result_search binds to HeaderResultSearchBinding.
            case R.layout.layout_header_result_search:
                return new HeaderResultSearchBinding(bindingComponent, view);
            case R.layout.item_album_artist:
                return new ItemAlbumArtistBinding(bindingComponent, view);
            // item_album_normal binds to ItemAlbumBinding, without the Normal suffix; this switch
            // has no case for an id named item_album.
            case R.layout.item_album_normal:
                return new ItemAlbumBinding(bindingComponent, view);
            case R.layout.item_album_songs:
                return new ItemAlbumSongsBinding(bindingComponent, view);
            case R.layout.item_category:
                return new ItemCategoryBinding(bindingComponent, view);
            // layout_header_item_category binds to ItemCategoryHeaderBinding, with the words again
            // reordered.
            case R.layout.layout_header_item_category:
                return new ItemCategoryHeaderBinding(bindingComponent, view);
            case R.layout.item_category_hot:
                return new ItemCategoryHotBinding(bindingComponent, view);
            case R.layout.item_directory:
                return new ItemDirectoryBinding(bindingComponent, view);
            // The plural file item_directory_musics binds to the singular
            // ItemDirectoryMusicBinding, and item_my_musics below does the same with
            // ItemMyMusicBinding.
            case R.layout.item_directory_musics:
                return new ItemDirectoryMusicBinding(bindingComponent, view);
            case R.layout.item_downloaded:
                return new ItemDownloadedBinding(bindingComponent, view);
            case R.layout.item_downloading:
                return new ItemDownloadingBinding(bindingComponent, view);
            case R.layout.item_grid_album:
                return new ItemGridAlbumBinding(bindingComponent, view);
            case R.layout.item_grid_artist:
                return new ItemGridArtistBinding(bindingComponent, view);
            case R.layout.item_grid_mood:
                return new ItemGridMoodBinding(bindingComponent, view);
            // item_getinfo binds to ItemInfoSongBinding, whose name shares only Info with the
            // file; FragmentGetinfoBinding and LayoutGetinfoHeaderBinding keep Getinfo.
            case R.layout.item_getinfo:
                return new ItemInfoSongBinding(bindingComponent, view);
            case R.layout.item_list_my_playlists:
                return new ItemListMyPlaylistsBinding(bindingComponent, view);
            case R.layout.item_localsongs:
                return new ItemLocalSongsBinding(bindingComponent, view);
            case R.layout.item_mood:
                return new ItemMoodBinding(bindingComponent, view);
            case R.layout.item_music_genre:
                return new ItemMusicGenreBinding(bindingComponent, view);
            case R.layout.item_my_musics:
                return new ItemMyMusicBinding(bindingComponent, view);
            case R.layout.item_my_playlist:
                return new ItemMyPlaylistBinding(bindingComponent, view);
            case R.layout.item_my_playlist_lv:
                return new ItemMyPlaylistLvBinding(bindingComponent, view);
            // Offline and online playlist rows use separate layouts and separate classes, and the
            // queue pair below is split the same way, so a change to one row style does not reach
            // the other.
            case R.layout.item_my_playlist_song_offlinelist:
                return new ItemMyPlaylistSongOfflineListBinding(bindingComponent, view);
            case R.layout.item_my_playlist_song_onlinelist:
                return new ItemMyPlaylistSongOnlineListBinding(bindingComponent, view);
            case R.layout.item_pager_album_main:
                return new ItemPagerAlbumMainBinding(bindingComponent, view);
            case R.layout.item_playlist:
                return new ItemPlaylistBinding(bindingComponent, view);
            case R.layout.item_queue_offlinelist:
                return new ItemQueueOfflineListBinding(bindingComponent, view);
            case R.layout.item_queue_onlinelist:
                return new ItemQueueOnlineListBinding(bindingComponent, view);
            case R.layout.item_region:
                return new ItemRegionBinding(bindingComponent, view);
            case R.layout.item_result_search:
                return new ItemResultSearchBinding(bindingComponent, view);
            case R.layout.item_scan_dir:
                return new ItemScanDirBinding(bindingComponent, view);
            // item_album_feature binds to ItemSongFeatureBinding: Album in the file name, Song in
            // the class name.
            case R.layout.item_album_feature:
                return new ItemSongFeatureBinding(bindingComponent, view);
            // These six keep the layout_ prefix in their class names, from
            // LayoutContentResultSearchBinding to LayoutHeaderInfoBinding, unlike the header and
            // drawer layouts further down.
            case R.layout.layout_content_result_search:
                return new LayoutContentResultSearchBinding(bindingComponent, view);
            case R.layout.layout_dialog_add_to_playlist:
                return new LayoutDialogAddToPlaylistBinding(bindingComponent, view);
            case R.layout.layout_dialog_createnew_playlist:
                return new LayoutDialogCreatenewPlaylistBinding(bindingComponent, view);
            case R.layout.layout_dialog_region:
                return new LayoutDialogRegionBinding(bindingComponent, view);
            case R.layout.layout_getinfo_header:
                return new LayoutGetinfoHeaderBinding(bindingComponent, view);
            case R.layout.layout_header_info:
                return new LayoutHeaderInfoBinding(bindingComponent, view);
            // From here the layout_ prefix is dropped again: layout_local_songs_header binds to
            // LocalSongsHeaderBinding, and layout_localsongs_list_detail_content binds to
            // LocalSongsListDetailContentBinding.
            case R.layout.layout_local_songs_header:
                return new LocalSongsHeaderBinding(bindingComponent, view);
            case R.layout.layout_localsongs_list_detail_content:
                return new LocalSongsListDetailContentBinding(bindingComponent, view);
            case R.layout.music_player:
                return new MusicPlayerBinding(bindingComponent, view);
            // The same holds for the playlist headers, drawer parts and detail content: each
            // layout_ file maps to a class without the Layout prefix.
            case R.layout.layout_my_playlist_songs_header:
                return new MyPlaylistSongsHeaderBinding(bindingComponent, view);
            case R.layout.layout_my_playlists_header:
                return new MyPlaylistsHeaderBinding(bindingComponent, view);
            case R.layout.layout_playlist_detail_content:
                return new PlaylistDetailContentBinding(bindingComponent, view);
            case R.layout.layout_playlist_drawer_header:
                return new PlaylistDrawerHeaderBinding(bindingComponent, view);
            case R.layout.layout_playlist_drawer_item:
                return new PlaylistDrawerItemBinding(bindingComponent, view);
            case R.layout.layout_playlist_header:
                return new PlaylistHeaderBinding(bindingComponent, view);
            case R.layout.queue_fragment_content:
                return new QueueFragmentContentBinding(bindingComponent, view);
            case R.layout.search_fragment:
                return new SearchFragmentBinding(bindingComponent, view);
            case R.layout.layout_see_more_result_search:
                return new SeeMoreResultSearchBinding(bindingComponent, view);
            // layout_small_notification binds to SmallNotificationBinding, and
            // layout_see_more_result_search above binds to SeeMoreResultSearchBinding; both drop
            // the prefix.
            case R.layout.layout_small_notification:
                return new SmallNotificationBinding(bindingComponent, view);
            case R.layout.try_again_internet:
                return new TryAgainInternetBinding(bindingComponent, view);
        }
        // Reached only when no case matched; callers have to check for null, because nothing is
        // thrown.
        return null;
    }

    /**
     * Multi-root variant. It returns null for every id, so none of the 65 layouts can be bound
     * from a views array, and each one must go through the single-view method above.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Maps a root-view tag back to a layout resource id. The tag is "layout/" plus the file name
     * plus "_0", and the match is exact: "layout/footer_0" gives R.layout.footer, while
     * "layout/footer_1" or "layout-land/footer_0" give 0. A 0 result cannot be confused with a
     * real layout, because Android resource ids are never 0.
     */
    int getLayoutId(String tag) {
        // A switch on a null String throws NullPointerException, so an untagged view has to be
        // caught here and answered with 0.
        if (tag == null) {
            return 0;
        }
        // The labels use file names, not class names; for example, item_album_normal appears
        // below, while its class is ItemAlbumBinding.
        switch (tag) {
            case "layout/base_list_0":
                return R.layout.base_list;
            case "layout/footer_0":
                return R.layout.footer;
            case "layout/fragment_download_0":
                return R.layout.fragment_download;
            case "layout/fragment_downloaded_0":
                return R.layout.fragment_downloaded;
            case "layout/fragment_full_result_search_0":
                return R.layout.fragment_full_result_search;
            case "layout/fragment_getinfo_0":
                return R.layout.fragment_getinfo;
            case "layout/fragment_info_0":
                return R.layout.fragment_info;
            case "layout/fragment_localsongs_list_0":
                return R.layout.fragment_localsongs_list;
            case "layout/fragment_my_playlist_songs_0":
                return R.layout.fragment_my_playlist_songs;
            case "layout/fragment_playlist_0":
                return R.layout.fragment_playlist;
            case "layout/fragment_queue_0":
                return R.layout.fragment_queue;
            case "layout/fragment_settings_0":
                return R.layout.fragment_settings;
            case "layout/fragment_tree_directory_songs_0":
                return R.layout.fragment_tree_directory_songs;
            // Tags keep the full file name even where the class drops part of it, as with
            // layout_header_result_search and HeaderResultSearchBinding.
            case "layout/layout_header_result_search_0":
                return R.layout.layout_header_result_search;
            case "layout/item_album_artist_0":
                return R.layout.item_album_artist;
            case "layout/item_album_normal_0":
                return R.layout.item_album_normal;
            case "layout/item_album_songs_0":
                return R.layout.item_album_songs;
            case "layout/item_category_0":
                return R.layout.item_category;
            case "layout/layout_header_item_category_0":
                return R.layout.layout_header_item_category;
            case "layout/item_category_hot_0":
                return R.layout.item_category_hot;
            case "layout/item_directory_0":
                return R.layout.item_directory;
            case "layout/item_directory_musics_0":
                return R.layout.item_directory_musics;
            case "layout/item_downloaded_0":
                return R.layout.item_downloaded;
            case "layout/item_downloading_0":
                return R.layout.item_downloading;
            case "layout/item_grid_album_0":
                return R.layout.item_grid_album;
            case "layout/item_grid_artist_0":
                return R.layout.item_grid_artist;
            case "layout/item_grid_mood_0":
                return R.layout.item_grid_mood;
            // item_getinfo here pairs with the ItemInfoSongBinding case above.
            case "layout/item_getinfo_0":
                return R.layout.item_getinfo;
            case "layout/item_list_my_playlists_0":
                return R.layout.item_list_my_playlists;
            case "layout/item_localsongs_0":
                return R.layout.item_localsongs;
            case "layout/item_mood_0":
                return R.layout.item_mood;
            case "layout/item_music_genre_0":
                return R.layout.item_music_genre;
            case "layout/item_my_musics_0":
                return R.layout.item_my_musics;
            case "layout/item_my_playlist_0":
                return R.layout.item_my_playlist;
            case "layout/item_my_playlist_lv_0":
                return R.layout.item_my_playlist_lv;
            case "layout/item_my_playlist_song_offlinelist_0":
                return R.layout.item_my_playlist_song_offlinelist;
            case "layout/item_my_playlist_song_onlinelist_0":
                return R.layout.item_my_playlist_song_onlinelist;
            case "layout/item_pager_album_main_0":
                return R.layout.item_pager_album_main;
            case "layout/item_playlist_0":
                return R.layout.item_playlist;
            case "layout/item_queue_offlinelist_0":
                return R.layout.item_queue_offlinelist;
            case "layout/item_queue_onlinelist_0":
                return R.layout.item_queue_onlinelist;
            case "layout/item_region_0":
                return R.layout.item_region;
            case "layout/item_result_search_0":
                return R.layout.item_result_search;
            case "layout/item_scan_dir_0":
                return R.layout.item_scan_dir;
            // item_album_feature pairs with ItemSongFeatureBinding above; the file name spelled
            // the same way in both switches is what links them.
            case "layout/item_album_feature_0":
                return R.layout.item_album_feature;
            case "layout/layout_content_result_search_0":
                return R.layout.layout_content_result_search;
            case "layout/layout_dialog_add_to_playlist_0":
                return R.layout.layout_dialog_add_to_playlist;
            case "layout/layout_dialog_createnew_playlist_0":
                return R.layout.layout_dialog_createnew_playlist;
            case "layout/layout_dialog_region_0":
                return R.layout.layout_dialog_region;
            case "layout/layout_getinfo_header_0":
                return R.layout.layout_getinfo_header;
            case "layout/layout_header_info_0":
                return R.layout.layout_header_info;
            case "layout/layout_local_songs_header_0":
                return R.layout.layout_local_songs_header;
            case "layout/layout_localsongs_list_detail_content_0":
                return R.layout.layout_localsongs_list_detail_content;
            case "layout/music_player_0":
                return R.layout.music_player;
            case "layout/layout_my_playlist_songs_header_0":
                return R.layout.layout_my_playlist_songs_header;
            case "layout/layout_my_playlists_header_0":
                return R.layout.layout_my_playlists_header;
            case "layout/layout_playlist_detail_content_0":
                return R.layout.layout_playlist_detail_content;
            case "layout/layout_playlist_drawer_header_0":
                return R.layout.layout_playlist_drawer_header;
            case "layout/layout_playlist_drawer_item_0":
                return R.layout.layout_playlist_drawer_item;
            case "layout/layout_playlist_header_0":
                return R.layout.layout_playlist_header;
            case "layout/queue_fragment_content_0":
                return R.layout.queue_fragment_content;
            case "layout/search_fragment_0":
                return R.layout.search_fragment;
            case "layout/layout_see_more_result_search_0":
                return R.layout.layout_see_more_result_search;
            case "layout/layout_small_notification_0":
                return R.layout.layout_small_notification;
            case "layout/try_again_internet_0":
                return R.layout.try_again_internet;
        }
        // An unknown tag gives 0, and getDataBinder turns 0 into null because no case matches it.
        return 0;
    }

    /**
     * Turns a bindable property id into its name: 0 gives "_all", 3 gives "viewModel", and every
     * other id, such as 1 or 2, gives null. The nested conditional tests 0 first and then 3, so
     * any id takes at most two comparisons.
     */
    String convertBrIdToString(int id) {
        return id == 0 ? "_all" : id == 3 ? "viewModel" : null;
    }
}
