/*
 * Shows items in a three-column grid where a long press drags one item over another of the same
 * view type, and the adapter swaps the two. onCreate marks the shared MyApplication instance as
 * swapping. openPreview clears that mark; it is reached from the done button, the done menu item,
 * and back or home when the screen was opened from the preview. It then either hands RESULT_OK
 * back to the preview that opened it, or deletes the output file and starts a new PreviewActivity.
 * A request-123 result with isSave set writes the returned path into tappedItem, and onResume
 * redraws the grid.
 */
package com.videogo.videoeditor.photovideomaker.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ImageItem;
import com.RecyclerItemClickListener;
import com.StoragePaths;
import com.SwapAdapter;
import com.SwapItemClickListener;
import com.SwapScrollListener;
import com.videogo.videoeditor.photovideomaker.R;
import com.videogo.videoeditor.photovideomaker.Utilities.MyApplication;
import com.videogo.videoeditor.photovideomaker.Views.EmptyRecyclerView;

public class SwapActivity extends AppCompatActivity {

    public int selectedCount;
    public SwapAdapter adapter;
    public EmptyRecyclerView videoAlbumList;
    /**
     * Must refer to an item before a request-123 save result arrives, since onActivityResult
     * writes the returned path straight into it.
     */
    public ImageItem tappedItem;
    public MyApplication application;
    /**
     * True whenever the launching intent carries the extra_from_preview key; only its presence is
     * checked, never its value.
     */
    public boolean fromPreview = false;
    public ImageView doneButton;

    /**
     * Long press starts a drag in any direction. No swipe direction is enabled; onSwiped does nothing.
     */
    public ItemTouchHelper.Callback touchCallback = new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
        public boolean isLongPressDragEnabled() {
            return true;
        }

        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            // Holders of different view types cannot trade places; returning false leaves both
            // where they are.
            if (source.getItemViewType() != target.getItemViewType()) {
                return false;
            }
            int sourcePosition = source.getAdapterPosition();
            int targetPosition = target.getAdapterPosition();
            // The swap uses the holders' current adapter positions; returning true tells
            // ItemTouchHelper the move took effect.
            SwapActivity.this.adapter.swapItems(sourcePosition, targetPosition);
            return true;
        }

        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }
    };

    /**
     * Clears isSwapping before leaving. Opened from the preview, it only returns there; otherwise
     * it opens a new PreviewActivity.
     */
    public final void openPreview() {
        application.isSwapping = false;
        if (fromPreview) {
            // Only the RESULT_OK code goes back, with no Intent data, and the output file is left
            // as it is.
            setResult(Activity.RESULT_OK);
            finish();
            return;
        }

        // Only outside the preview path is an earlier output file removed, before a new preview
        // screen is started.
        if (StoragePaths.outputFile.exists()) {
            StoragePaths.outputFile.delete();
        }
        startActivity(new Intent(SwapActivity.this, PreviewActivity.class));
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only for request code 123 with non-null data whose isSave extra is true; if the
        // path extra is absent, the item's path becomes null.
        if (requestCode == 123 && data != null && data.getBooleanExtra("isSave", false)) {
            String path = data.getStringExtra("path");
            tappedItem.path = path;

        }
    }

    public void onBackPressed() {
        // Back on the preview path goes through openPreview and clears isSwapping; the other
        // branch hands back to the dispatcher and leaves the flag set.
        if (fromPreview) {
            openPreview();
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swap);
        fromPreview = getIntent().hasExtra("extra_from_preview");
        application = MyApplication.instance;
        // Stays true until openPreview runs.
        application.isSwapping = true;
        videoAlbumList = (EmptyRecyclerView) findViewById(R.id.rvVideoAlbum);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3,
                RecyclerView.VERTICAL, false);
        adapter = new SwapAdapter(SwapActivity.this);
        videoAlbumList.setLayoutManager(gridLayoutManager);
        videoAlbumList.setItemAnimator(new DefaultItemAnimator());
        videoAlbumList.setEmptyView(findViewById(R.id.list_empty));
        videoAlbumList.setAdapter(adapter);
        // Taps reach SwapItemClickListener, which is given this activity, through
        // RecyclerItemClickListener's touch handling.
        RecyclerItemClickListener itemClickListener = new RecyclerItemClickListener(this, new SwapItemClickListener(this));
        videoAlbumList.addOnItemTouchListener(itemClickListener);
        // The scroll listener is stored on the adapter, not added to the list itself.
        adapter.scrollListener = new SwapScrollListener(this);
        ItemTouchHelper touchHelper = new ItemTouchHelper(this.touchCallback);
        // Attach the drag helper to the list, detaching it from a previous list first
        touchHelper.attachToRecyclerView(videoAlbumList);
        findViewById(R.id.ic_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        doneButton = (ImageView)findViewById(R.id.menu_done);
        doneButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onDoneClicked(SwapActivity.this);
            }
        });
    }

    /**
     * Static helper that only forwards to openPreview on the given activity.
     */
    public static void onDoneClicked(SwapActivity swapActivity) {
        swapActivity.openPreview();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_selection, menu);
        // menu_clear is dropped from the inflated selection menu, so this screen never shows it.
        menu.removeItem(R.id.menu_clear);
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home follows the same split as onBackPressed; every branch still returns the
            // superclass result.
            case android.R.id.home:
                if (!fromPreview) {
                    getOnBackPressedDispatcher().onBackPressed();
                } else {
                    openPreview();
                }
                return super.onOptionsItemSelected(item);
            case R.id.menu_done:
                openPreview();
                return super.onOptionsItemSelected(item);
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    public void onResume() {
        super.onResume();
        super.onRestart();
        if (adapter != null) {
            // Rebinding every cell on each resume lets a path written in onActivityResult, which
            // runs before onResume, show up in the grid.
            adapter.notifyDataSetChanged();
        }
    }
}
