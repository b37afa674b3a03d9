/*
 * Backs a row for a downloaded song, showing its name and size and offering a popup with open and
 * delete actions. Opening plays the song through AppController. Deleting first asks for
 * confirmation in a dialog, then removes the file and passes the song to the ITask given at
 * construction.
 */
package com.obdelor.musicpro.viewmodel;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.obdelor.musicpro.AppController;
import com.obdelor.musicpro.R;
import com.obdelor.musicpro.base.mvp.BaseItemViewModel;
import com.obdelor.musicpro.model.Song;
import com.obdelor.musicpro.util.AppUtil;

import java.io.File;

public class ItemDownloadedVM extends BaseItemViewModel {
  Song   song;
  ITask  task;
  public ItemDownloadedVM(Context context, Song song, ITask task) {
    super(context);
    this.song = song;
    this.task = task;
  }

  @Override public void setData(Object object) {
    song = (Song) object;
    notifyChange();
  }

  public String getName(){
    return song.name;
  }

  public String getSizeSong() {
    // A unit of "kb" picks the kilobyte format string; any other unit value uses the megabyte one,
    // and both are filled with getSize.
    return (song.getUnits().equals("kb")) ? String.format(self.getString(R.string.size_song_kb), song.getSize())
        : String.format(self.getString(R.string.size_song_mb), song.getSize());
  }


  public void showDialogSubFunction(View view){
    PopupMenu popup = new PopupMenu(self, view);
    popup.inflate(R.menu.menu_sub_function_song_downloaded);
    popup.show();

    // The listener is attached straight after show, before any item can be tapped; returning false
    // leaves the click unconsumed.
    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
      @Override public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
          case R.id.open_song:
            AppController.getInstance().playSong(self, song, 0);
            AppUtil.showToast(self,"Open Song");
            break;
          case R.id.delete_song:
            showDialogConfirmDeleteSong();
            break;
        }
        return false;
      }
    });
  }

  final void showDialogConfirmDeleteSong() {
    // The custom view holds the Yes and No buttons wired below.
    View v = LayoutInflater.from(self).inflate(R.layout.layout_dialog_confirm_delete_song, null);
    AlertDialog.Builder builder = new AlertDialog.Builder(self);
    builder.setView(v);
    final AlertDialog dialog= builder.create();

    TextView btnNo = v.findViewById(R.id.btnNo);
    TextView btnYes = v.findViewById(R.id.btnYes);

    btnNo.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        dialog.dismiss();
      }
    });

    btnYes.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {

        // Only an existing file leads to the delete, the ITask callback and the toast; if the file
        // is missing, the dialog just closes.
        File file = new File(song.getSong_file(self));
        if (file.exists()) {
          file.delete();
          task.delete(song);
          AppUtil.showToast(self, "Delete Song");
        }

        dialog.dismiss();
      }
    });


    if (!dialog.isShowing()) {
      dialog.show();
    }
  }

  /**
   * Supplied by the row's owner; delete receives the song right after the delete call on its file.
   */
  public interface ITask{
    void delete(Song song);
  }

}
