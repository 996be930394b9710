/*
 * Lets the user pick images for a video: a horizontal strip of albums, a three-column grid of the
 * chosen album's images, and a four-column grid of the current selection inside a sliding panel.
 * The selection lives in the static MyApplication.selectedImages list, so every screen that reads
 * or changes it sees the same images. This activity re-reads that list on create and on resume,
 * and clears it on request. Click and item listeners are built with this activity and handed to
 * the adapters. Finishing with at least three images either returns RESULT_OK to a preview caller
 * or, after a loading dialog, opens SwapActivity.
 */
package com.videogo.videoeditor.photovideomaker.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AlbumAdapter;
import com.AlbumItemListener;
import com.BackButtonListener;
import com.BaseActivity;
import com.ClearButtonListener;
import com.DismissProgressRunnable;
import com.DoneButtonListener;
import com.ImageAlbumAdapter;
import com.ImageAlbumItemListener;
import com.ImageSelectionPanelListener;
import com.SelectedImagesAdapter;
import com.SelectedImagesItemListener;
import com.videogo.videoeditor.photovideomaker.R;
import com.videogo.videoeditor.photovideomaker.Utilities.MyApplication;
import com.videogo.videoeditor.photovideomaker.Views.EmptyRecyclerView;
import com.videogo.videoeditor.photovideomaker.Views.ExpandIconView;
import com.videogo.videoeditor.photovideomaker.Views.VerticalSlidingPanel;

public class ImageSelectionActivity extends BaseActivity
{
    public ImageAlbumAdapter imageAlbumAdapter;
    public View defaultHomeScreenPanel;
    public MyApplication myApplication;
    public AlbumAdapter albumAdapter;
    public SelectedImagesAdapter selectedImagesAdapter;
    public ImageView doneButton;
    public RelativeLayout toolbar;
    public Button clearButton;
    /**
     * Each instance's own, set from the intent that opened it.
     */
    public boolean openedFromPreview = false;
    public TextView imageCountView;
    public RecyclerView albumList;
    public RecyclerView imageAlbumList;
    public EmptyRecyclerView selectedImagesList;
    public VerticalSlidingPanel overviewPanel;
    public ExpandIconView settingsDragArrow;

    @Override
    public void onCreate(Bundle savedInstance)
    {
        super.onCreate(savedInstance);
        setContentView(R.layout.image_select_activity);
        myApplication = MyApplication.instance;
        // Sets the mode for the whole screen. When the extra is present, back and done return to
        // the caller and the clear menu item is removed.
        openedFromPreview = getIntent().hasExtra("extra_from_preview");
        imageCountView = (TextView) findViewById(R.id.tvImageCount);
        settingsDragArrow = (ExpandIconView) findViewById(R.id.settings_drag_arrow);
        albumList = (RecyclerView) findViewById(R.id.rvAlbum);
        imageAlbumList = (RecyclerView) findViewById(R.id.rvImageAlbum);
        selectedImagesList = (EmptyRecyclerView) findViewById(R.id.rvSelectedImagesList);
        overviewPanel = (VerticalSlidingPanel) findViewById(R.id.overview_panel);
        overviewPanel.setEnableDragViewTouchEvents(true);
        // The panel is dragged by its header view, and its slide events go to
        // ImageSelectionPanelListener.
        overviewPanel.setDragView(findViewById(R.id.settings_pane_header));
        overviewPanel.setPanelSlideListener(new ImageSelectionPanelListener(this));

        defaultHomeScreenPanel = findViewById(R.id.default_home_screen_panel);
        toolbar = (RelativeLayout) findViewById(R.id.toolbar);
        clearButton = (Button) findViewById(R.id.btnClear);
        findViewById(R.id.ic_back).setOnClickListener(new BackButtonListener(this));

        albumAdapter = new AlbumAdapter(this);
        imageAlbumAdapter = new ImageAlbumAdapter(this);
        selectedImagesAdapter = new SelectedImagesAdapter(this);
        // Albums scroll sideways in one row. Images of the chosen album show three per row, and
        // the selection shows four per row.
        albumList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        albumList.setItemAnimator(new DefaultItemAnimator());
        albumList.setAdapter(albumAdapter);
        imageAlbumList.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        imageAlbumList.setItemAnimator(new DefaultItemAnimator());
        imageAlbumList.setAdapter(imageAlbumAdapter);
        selectedImagesList.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));
        selectedImagesList.setItemAnimator(new DefaultItemAnimator());
        selectedImagesList.setAdapter(selectedImagesAdapter);
        // While the selection is empty, the list_empty view is shown in place of the grid.
        selectedImagesList.setEmptyView(findViewById(R.id.list_empty));
        // The counter shows the size of the shared selection, which may already hold images from
        // an earlier visit.
        imageCountView.setText(String.valueOf(MyApplication.selectedImages.size()));
        doneButton = (ImageView) findViewById(R.id.menu_done);
        doneButton.setOnClickListener(new DoneButtonListener(this));
        clearButton.setOnClickListener(new ClearButtonListener(this));
        // Each listener gets this activity so it can reach the fields above.
        albumAdapter.listener = new AlbumItemListener(this);
        imageAlbumAdapter.listener = new ImageAlbumItemListener(this);
        selectedImagesAdapter.listener = new SelectedImagesItemListener(this);
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    public final void clearSelection()
    {
        // Removes from the last index down, so each removal leaves the lower indices unchanged.
        // Going upward would skip images once items shift left. With three images, indices 2, 1
        // and 0 are removed in turn.
        for (int i = MyApplication.selectedImages.size() - 1; i >= 0; i--)
        {
            this.myApplication.removeImage(i);
        }
        imageCountView.setText("0");
        // Both grids are notified after the loop so they rebind against the now empty list.
        selectedImagesAdapter.notifyDataSetChanged();
        imageAlbumAdapter.notifyDataSetChanged();
    }

    /**
     * Static entry point that clears the given activity's selection, for callers holding only a
     * reference to it.
     */
    public static void clearSelectionOf(ImageSelectionActivity activity)
    {
        activity.clearSelection();
    }

    @Override
    public void onBackPressed()
    {
        if (openedFromPreview)
        {
            // When opened from preview, back keeps the selection and returns to the caller.
            setResult(RESULT_OK);
            finish();
            return;
        }
        // Leaving without a preview caller discards the pending images and resets the application
        // state before the default back handling runs.
        MyApplication.pendingImages.clear();
        myApplication.reset(getApplicationContext());
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_selection, menu);
        if (openedFromPreview)
        {
            // A preview caller keeps its selection, so clearing is not offered.
            menu.removeItem(R.id.menu_clear);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.menu_clear:
                clearSelection();
                break;
            case R.id.menu_done:
                // Needs at least three images. With two, only the toast is shown.
                if (MyApplication.selectedImages.size() > 2)
                {
                    if (!openedFromPreview)
                    {
                        // Starts a new task on each tap. The break then leads on to the super
                        // call.
                        new LoadingTask().execute(new String[0]);
                        break;
                    }
                    setResult(RESULT_OK);
                    finish();
                    // Returns false directly, skipping the super call that the other branches
                    // reach.
                    return false;
                }
                Toast.makeText(this, "Select more than 2 Images for create video", Toast.LENGTH_LONG).show();
                break;
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs)
    {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs)
    {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The shared selection can change while another screen is on top, so the counter and both
        // grids are refreshed on each resume.
        imageCountView.setText(String.valueOf(MyApplication.selectedImages.size()));
        imageAlbumAdapter.notifyDataSetChanged();
        selectedImagesAdapter.notifyDataSetChanged();
    }

    public void onPanelExpanded(View view) {
        if(defaultHomeScreenPanel!=null) {
            // The home panel is hidden while the selection panel is open and shown again on
            // collapse.
            this.defaultHomeScreenPanel.setVisibility(View.GONE);
        }
        // Setting the flag alone changes no item on screen. notifyDataSetChanged makes every item
        // rebind under the new state.
        this.selectedImagesAdapter.isExpanded = true;
        this.selectedImagesAdapter.notifyDataSetChanged();
    }

    public void onPanelCollapsed(View view) {
        if(defaultHomeScreenPanel!=null) {
            this.defaultHomeScreenPanel.setVisibility(View.VISIBLE);
        }
        selectedImagesAdapter.isExpanded = false;
        selectedImagesAdapter.notifyDataSetChanged();
    }

    public void onPanelShown(View view) {
    }

    /**
     * Shows a non-cancelable loading dialog, then opens SwapActivity.
     */
    public class LoadingTask extends AsyncTask<String, Object, String>
    {
        public ProgressDialog progressDialog;

        LoadingTask()
        {
        }

        @Override
        public void onPreExecute()
        {
            super.onPreExecute();
            this.progressDialog = new ProgressDialog(ImageSelectionActivity.this);
            try
            {
                this.progressDialog.setMessage(ImageSelectionActivity.this.getString(R.string.loading));
                this.progressDialog.setCancelable(false);
                // Any failure while showing the dialog is swallowed, so the task goes on without
                // it.
                this.progressDialog.show();
            } catch (Exception e)
            {
            }
        }

        @Override
        public String doInBackground(String... strings)
        {
            // Does no background work. Returning at once sends control straight to onPostExecute.
            return null;
        }

        @Override
        public void onPostExecute(String s)
        {
            super.onPostExecute(s);
            // The task is handed to a DismissProgressRunnable that runs 800 ms later on the
            // current thread's Handler, while SwapActivity is started at once.
            new Handler().postDelayed(new DismissProgressRunnable(this), 800);
            ImageSelectionActivity.this.startActivity(new Intent(ImageSelectionActivity.this, SwapActivity.class));
        }
    }
}
