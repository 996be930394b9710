/*
 * Lists the device's videos from MediaStore in a ListView, each row showing name, size, duration,
 * date and a Glide thumbnail, and also lets the user pick a video through the system chooser. Both
 * routes end in PrepareVideoTask. That task shows a loading dialog, does no background work, and
 * starts ExtractMp3Activity with the path and three mode flags copied from the launching intent.
 * One cursor, created in loadVideos, is shared by the adapter and the click listener, and both
 * move it to a row before reading. loadVideos runs at once below API 23 or when read permission is
 * held; otherwise it runs only after the permission result grants it.
 */
package com.videogo.videoeditor.photovideomaker.ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.AppLogger;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.Snackbar;
import com.videogo.videoeditor.photovideomaker.R;
import com.videogo.videoeditor.photovideomaker.Views.CustomAdMobBanner;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class VideoGalleryActivity extends AppCompatActivity {
    /**
     * Created only in loadVideos, which also builds the adapter and attaches the click listener,
     * so neither reads it before it exists.
     */
    public Cursor videoCursor;
    /**
     * Along with dataColumnIndex and currentPath, this is a scratch field rewritten on every row
     * bind or tap, so it holds only the value from the most recent one.
     */
    public ImageView thumbnailView;
    public ListView videoListView;
    public VideoListAdapter videoAdapter;
    public int dataColumnIndex;
    public String currentPath;
    /**
     * Matched in onRequestPermissionsResult to tell this activity's storage request apart from
     * others.
     */
    public int permissionRequestCode = 4;
    public View galleryView;

    /**
     * These three flags are read from the launching intent in onCreate and passed unchanged to
     * ExtractMp3Activity.
     */
    public boolean videoCutterMode;
    public boolean videoMixMode;
    public boolean reverseVideoMode;


    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            try {
                System.gc();
                String videoPath = "";
                // List positions match cursor rows one to one, since the adapter's count is the
                // cursor's count.
                VideoGalleryActivity.this.dataColumnIndex = VideoGalleryActivity.this.videoCursor.getColumnIndexOrThrow("_data");
                VideoGalleryActivity.this.videoCursor.moveToPosition(position);
                videoPath = VideoGalleryActivity.this.videoCursor.getString(VideoGalleryActivity.this.dataColumnIndex);
                // An existing file goes to PrepareVideoTask, and the return skips the MediaStore
                // delete below.
                if (new File(videoPath).exists()) {
                    try {
                        new PrepareVideoTask(videoPath).execute();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(VideoGalleryActivity.this, R.string.try_again, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // The path is listed but not on disk, so the MediaStore row with this _id is
                // removed from the external video table.
                VideoGalleryActivity.this.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_id=" + VideoGalleryActivity.this.videoCursor.getInt(VideoGalleryActivity.this.videoCursor.getColumnIndexOrThrow("_id")), null);
                Toast.makeText(VideoGalleryActivity.this.getApplicationContext(), R.string.error_file_not_exist, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Toast.makeText(VideoGalleryActivity.this, R.string.try_again, Toast.LENGTH_SHORT).show();
                VideoGalleryActivity.this.finish();
            }
        }
    };

    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videogallery);
        getSupportActionBar().setElevation(0.0f);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        try {
            Drawable upArrow = getResources().getDrawable(R.drawable.d_round_select);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        galleryView = findViewById(R.id.gallary_activity);
        videoCutterMode = getIntent().getBooleanExtra("isVideoCutter", false);
        videoMixMode = getIntent().getBooleanExtra("isVideoMix", false);
        reverseVideoMode = getIntent().getBooleanExtra("isReverseVideo", false);

        // Below API 23 permissions are granted at install time, so videos load at once; on newer
        // systems read permission must already be held, or it is requested and loadVideos waits
        // for the result.
        if (Build.VERSION.SDK_INT < 23
                || ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            loadVideos();
        } else {
            // Write is requested first and read second, which is why the result handler checks
            // index 1.
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, this.permissionRequestCode);
        }
        CustomAdMobBanner customAdMobBanner = (CustomAdMobBanner) findViewById(R.id.fbNativeBanner);
        // The ad container is shown only once an ad loads and is hidden if loading fails.
        customAdMobBanner.setLoading(new CustomAdMobBanner.LoadingListener() {
            @Override
            public void onAdFailed() {
                findViewById(R.id.ad_container).setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                findViewById(R.id.ad_container).setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Takes milliseconds. Example: 754000 gives hours 0, minutes 12 and leftover 34000, shown as
     * "12:34". Minutes are not zero-padded, hours appear only when above 0, and the leftover
     * seconds are zero-padded to two digits. Returns null on exception.
     */
    public String formatDuration(long duration) {
        try {
            // Example with hours: 3723000 gives hours 1, minutes 2 and leftover 3000, shown as
            // "1:2:03".
            long hours = duration / 3600000;
            long minutes = (duration - (3600000 * hours)) / 60000;
            String minutesString = String.valueOf(minutes);
            if (minutesString.equals(0)) {
                minutesString = "00";
            }
            String secondsString = String.format(Locale.ENGLISH, "%02d", (duration - ((hours * 3600000) + (minutes * 60000))) / 1000);
            if (secondsString.length() >= 2) {
                secondsString = secondsString.substring(0, 2);
            } else {
                secondsString = "00";
            }
            StringBuilder time = new StringBuilder();
            if (hours > 0) {
                time.append(hours).append(":");
            }
            time.append(minutesString).append(":").append(secondsString);

            return time.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public final void loadVideos() {
        System.gc();
        // managedQuery ties the cursor to this activity's lifecycle, so it is not closed here;
        // with no selection or sort order, rows come in the provider's default order.
        this.videoCursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_data", "_display_name", "_size", "duration", "datetaken"}, null, null, null);
        this.videoCursor.getCount();
        this.videoListView = (ListView) findViewById(R.id.dVideoGalleryList);
        this.videoAdapter = new VideoListAdapter(getApplicationContext());
        videoListView.setAdapter(videoAdapter);
        videoListView.setOnItemClickListener(itemClickListener);
        findViewById(R.id.dGallery).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                try {
                    Intent intent = new Intent();
                    intent.setType("video/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(intent, "Select Video"), pickVideoRequestCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Matched in onActivityResult to pick out the chooser's result.
     */
    public int pickVideoRequestCode = 102;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == pickVideoRequestCode && resultCode == RESULT_OK) {
            String path = "";

            // AppLogger turns the returned content Uri into a file path; an empty path shows Try
            // Again and a path not on disk shows File not Exist.
            path = AppLogger.instance.getPathFromUri(VideoGalleryActivity.this, data.getData());

            if (!TextUtils.isEmpty(path)) {
                if (new File(path).exists()) {
                    new PrepareVideoTask(path).execute();
                } else {
                    Toast.makeText(VideoGalleryActivity.this, "File not Exist !", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(VideoGalleryActivity.this, "Try Again !", Toast.LENGTH_SHORT).show();
            }
        }
        // The superclass sees every result, including the chooser's, after this handling.
        super.onActivityResult(requestCode, resultCode, data);
    }


    public void onDestroy() {
        super.onDestroy();
    }

    public void onResume() {
        super.onResume();
    }

    public void onStop() {
        super.onStop();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Every item is reported as handled, including ones other than home.
        return true;
    }

    @SuppressLint({"NewApi"})
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != this.permissionRequestCode) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (grantResults.length != 2 || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
            Snackbar.make(this.galleryView, R.string.permissions_not_granted, Snackbar.LENGTH_SHORT).show();
        } else {
            loadVideos();
        }
    }

    public class VideoListAdapter extends BaseAdapter {
        public final SimpleDateFormat dateFormat;
        public Context context;

        public VideoListAdapter(Context con) {
            this.context = con;
            this.dateFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.ENGLISH);
        }

        public int getCount() {
            // One row per cursor row.
            return VideoGalleryActivity.this.videoCursor.getCount();
        }

        public Object getItem(int arg0) {
            // Items are just their positions; rows read their data straight from the cursor.
            return Integer.valueOf(arg0);
        }

        public long getItemId(int arg0) {
            return (long) arg0;
        }

        @SuppressLint({"SetTextI18n"})
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call, and convertView is not reused.
            View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_videogallery, null);
            try {
                TextView videoName = (TextView) itemView.findViewById(R.id.txtTitle);
                TextView videoSize = (TextView) itemView.findViewById(R.id.dVideoSize);
                TextView videoDuration = (TextView) itemView.findViewById(R.id.txtDuration);
                TextView videoDate = (TextView) itemView.findViewById(R.id.txtdate);

                thumbnailView = (ImageView) itemView.findViewById(R.id.imgIcon);
                // The cursor is moved to this row before each column read because the click
                // listener moves the same cursor.
                dataColumnIndex = videoCursor.getColumnIndexOrThrow("_data");
                videoCursor.moveToPosition(position);
                currentPath = videoCursor.getString(dataColumnIndex);

                dataColumnIndex = videoCursor.getColumnIndexOrThrow("_display_name");
                videoCursor.moveToPosition(position);
                videoName.setText(videoCursor.getString(dataColumnIndex));
                dataColumnIndex = videoCursor.getColumnIndexOrThrow("_size");
                videoCursor.moveToPosition(position);
                // _size in bytes over 1024 gives whole KB; under 1024 KB shows as KB, otherwise
                // another division truncates to MB. Example: 5500000 bytes gives 5371 KB, shown as
                // 5 MB.
                long size = Long.parseLong(videoCursor.getString(dataColumnIndex)) / 1024;
                if (((float) size) < 1024.0f) {
                    videoSize.setText(getString(R.string.size) + ((int) ((float) size)) + "KB");
                } else {
                    videoSize.setText(getString(R.string.size) + ((int) (((float) size) / 1024.0f)) + "MB");
                }
                // The thumbnail is loaded from the file path and center-cropped, with a
                // placeholder while loading and an error drawable on failure.
                Glide.with(this.context).load(currentPath).
                        apply(new RequestOptions().
                                placeholder(R.drawable.rotate_drawable).error(R.drawable.ic_placeholder).centerCrop()
                        ).into(thumbnailView);
                dataColumnIndex = videoCursor.getColumnIndexOrThrow("duration");
                videoCursor.moveToPosition(position);
                String durationText = videoCursor.getString(videoCursor.getColumnIndexOrThrow("duration"));
                // The duration column holds milliseconds and is turned into text by
                // formatDuration.
                long durationInMs = Long.parseLong(durationText);
                durationText = formatDuration(durationInMs);
                videoDuration.setText(durationText);
                dataColumnIndex = videoCursor.getColumnIndexOrThrow("datetaken");
                videoCursor.moveToPosition(position);
                String date = videoCursor.getString(dataColumnIndex);
                // datetaken holds milliseconds since the epoch, formatted with the English
                // dd-MMM-yyyy HH:mm:ss pattern.
                videoDate.setText(dateFormat.format(new Date(Long.parseLong(date))));
            } catch (NumberFormatException ne) {
                ne.printStackTrace();
            } catch (RuntimeException rune) {
                rune.printStackTrace();
            }
            return itemView;
        }
    }

    /**
     * Brackets the launch of ExtractMp3Activity with a loading dialog; doInBackground does no
     * work, so onPostExecute runs as soon as the empty background step ends.
     */
    public class PrepareVideoTask extends AsyncTask<String, String, String> {

        public String videoPath;
        public ProgressDialog progressDialog;

        public PrepareVideoTask(String path) {
            super();
            videoPath = path;
        }

        @Override
        protected String doInBackground(String... arg0) {

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be dismissed by back or an outside touch, and failures while
            // showing it are ignored.
            progressDialog = new ProgressDialog(VideoGalleryActivity.this);
            try {
                progressDialog.setMessage(getString(R.string.loading));
                progressDialog.setCancelable(false);
                progressDialog.show();
            } catch (Exception e) {

            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            Handler mHandler = new Handler();                // Dismisses the progress dialog after a short delay
            // startActivity below is not delayed; only the dialog's cancel waits, and any
            // exception from it is swallowed.
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    try {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                    } catch (IllegalArgumentException ie) {
                    } catch (RuntimeException re) {

                    } catch (Exception e) {
                    }
                }
            }, 800);

            // This screen is not finished, so back from ExtractMp3Activity returns to the list.
            Intent i = new Intent(VideoGalleryActivity.this, ExtractMp3Activity.class);
            i.putExtra("EXTRA_VIDEO_PATH", videoPath);
            i.putExtra("isVideoCutter", videoCutterMode);
            i.putExtra("isVideoMix", videoMixMode);
            i.putExtra("isReverseVideo", reverseVideoMode);
            startActivity(i);
        }
    }
}
