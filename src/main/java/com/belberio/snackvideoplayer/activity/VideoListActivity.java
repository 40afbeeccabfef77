/*
 * Lists the videos directly inside one folder, newest first, under a banner ad slot. The folder
 * path comes from the static FoldersFragment.lastPath, while the intent extra "name" only supplies
 * the heading, so lastPath must be set before this screen starts. LoadVideosTask queries
 * MediaStore off the main thread, replaces the videos field and hands the result to the layout
 * through a new VideoAdapter. SaveListTask stores a list through VideoRepository and then runs
 * LoadVideosTask again. VideoAdapter binds each row's name, duration, size text and thumbnail,
 * plus click and share listeners that get the row's position.
 */
package com.belberio.snackvideoplayer.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.belberio.snackvideoplayer.R;
import com.belberio.snackvideoplayer.models.Video;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityVideoListBinding;
import unnamed.AdmobBannerLoader;
import unnamed.AppConfig;
import unnamed.BackClickListener;
import unnamed.BaseActivity;
import unnamed.FacebookBannerLoader;
import unnamed.FoldersFragment;
import unnamed.FormatUtils;
import unnamed.ImageLoader;
import unnamed.ImageOptions;
import unnamed.NetworkUtils;
import unnamed.ShareClickListener;
import unnamed.VideoClickListener;
import unnamed.VideoItemBinding;
import unnamed.VideoListAdmobAdListener;
import unnamed.VideoListFacebookAdListener;
import unnamed.VideoRepository;

public class VideoListActivity extends BaseActivity {

    /**
     * Position 0 of AppConfig.bannerAdType names the banner network for this screen.
     */
    public static final int defaultIndex = 0;
    /**
     * Replaced, not refilled, by each load; an adapter keeps the list it was built with, while
     * shareVideo reads this field.
     */
    public List<Video> videos = new ArrayList<>();
    public ActivityVideoListBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_video_list, null, false);
        setContentView(binding.getRoot());

        if (NetworkUtils.getInstance().isConnected(VideoListActivity.this) && AppConfig.isAdOn)
        {
            // The ordinal picks the banner path. Ordinals 4 and 5 use AppConfig.loadBannerAd with
            // different list and URL pairs, 1 the Facebook banner in its own container, and 0 the
            // AdMob loader; anything else hides the slot. The order list is then handed to
            // AppConfig.rotateAdOrder whichever branch ran.
            switch (AppConfig.getAdNetwork(AppConfig.bannerAdType.get(defaultIndex)).ordinal()) {
                case 5:
                    AppConfig.loadBannerAd(this, AppConfig.otherBannerAds, AppConfig.otherOpenUrl, binding.adContainer);
                    break;
                case 4:
                    AppConfig.loadBannerAd(this, AppConfig.qurekaBannerAds, AppConfig.qurekaOpenUrl, binding.adContainer);
                    break;
                case 1:
                    FacebookBannerLoader facebookBannerAds = new FacebookBannerLoader(this);
                    facebookBannerAds.container = binding.facebookBannerContainer;
                    facebookBannerAds.listener = new VideoListFacebookAdListener(this);
                    facebookBannerAds.load();
                    break;
                case 0:
                    AdmobBannerLoader bannerAds = new AdmobBannerLoader(this);
                    bannerAds.listener = new VideoListAdmobAdListener(this);
                    bannerAds.load();
                    break;
                default:
                    binding.adContainer.setVisibility(View.GONE);
                    break;
            }
            AppConfig.rotateAdOrder(AppConfig.bannerAdType);
        }
        else
            binding.adContainer.setVisibility(View.GONE);


        Intent intent = getIntent();
        // The extra is only shown as the heading; a missing extra gives null, which TextView shows
        // as empty text.
        String folderName = intent.getStringExtra("name");
        binding.tvFolderName.setText(folderName);

        binding.btnBack.setOnClickListener(new BackClickListener(this));

        binding.rvVideos.setHasFixedSize(true);
        // The adapter is set only when the task delivers its result, so until then the progress
        // bar shows over an empty list.
        new LoadVideosTask().execute();

    }

    /**
     * This Async class loads the videos of the selected folder
     * from the media store.
     * (In AsyncTask class, first argument is used
     * on "doInBackground" method, second for "onProgressUpdate"
     * method and third for "onPostExecute" method.)
     */
    @SuppressLint("StaticFieldLeak")
    public class LoadVideosTask extends AsyncTask<Void, Void, Void>
    {
        @Override
        public void onPreExecute()
        {
            super.onPreExecute();
            // A new empty list replaces the shared one, which an attached adapter still shows.
            // doInBackground replaces the field with a new list instead of refilling this one.
            videos = new ArrayList<>();
            binding.progressBar.setVisibility(View.VISIBLE);

        }

        @Override
        public Void doInBackground(Void... voids)
        {
            VideoRepository videoRepository = new VideoRepository(VideoListActivity.this);
            // The static path is read when the task runs, so it must still hold the folder this
            // screen was opened for.
            String folderPath = FoldersFragment.lastPath;
            ArrayList<Video> videoList = new ArrayList<>();
            // The LIKE pattern matches every path that starts with folderPath, subfolders and
            // sibling folders sharing the prefix included, and rows arrive newest first by
            // date_added. Example: for /storage/Movies, the files /storage/Movies/a.mp4,
            // /storage/Movies/x/b.mp4 and /storage/Movies2/c.mp4 all match, and the parent check
            // below keeps only a.mp4.
            Cursor cursor = videoRepository.context.getContentResolver()
                    .query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoRepository.projection, "_data Like ?",
                    new String[]{folderPath + "%"}, "date_added DESC");
            while (cursor.moveToNext()) {
                // Only videos directly inside the folder, not in its subfolders
                if (new File(cursor.getString(cursor.getColumnIndexOrThrow("_data"))).getParent().equalsIgnoreCase(folderPath)) {
                    Video video = new Video();
                    // getString followed by Long.parseLong means a row whose id, date_added or
                    // _size is null throws NumberFormatException out of doInBackground.
                    video.setId(Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow("_id"))));
                    video.setDisplayName(cursor.getString(cursor.getColumnIndexOrThrow("_display_name")));
                    video.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
                    // date_added is in seconds and is multiplied by 1000L to give milliseconds;
                    // for example, 90 becomes 90000.
                    video.setDateAdded(FormatUtils.formatDate(Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow("date_added"))) * 1000L));
                    video.setDuration(FormatUtils.formatDuration(cursor.getString(cursor.getColumnIndexOrThrow("duration"))));
                    video.setResolution(cursor.getString(cursor.getColumnIndexOrThrow("resolution")));
                    // The byte count is kept as a number, which the adapter turns into its own
                    // size text, and also as FormatUtils.formatSize text.
                    video.setSize(Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow("_size"))));
                    video.setSizeText(FormatUtils.formatSize(Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow("_size"))), false));
                    video.setPath(cursor.getString(cursor.getColumnIndexOrThrow("_data")));
                    video.setMimeType(cursor.getString(cursor.getColumnIndexOrThrow("mime_type")));
                    videoList.add(video);
                }
            }
            // The list is handed to the field only after the whole scan and after the cursor is
            // closed.
            cursor.close();
            videos = videoList;
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid)
        {
            super.onPostExecute(aVoid);
            // Set adapter do recycler view below.
            VideoAdapter adapter = new VideoAdapter(VideoListActivity.this, videos);
            binding.setAdapter(adapter);
            binding.progressBar.setVisibility(View.GONE);
        }

    }

    /**
     * This Async class saves the given list and then reloads the videos
     */
    @SuppressLint("StaticFieldLeak")
    public class SaveListTask extends AsyncTask<List, Void, Void>
    {
        @Override
        public void onPreExecute()
        {
            super.onPreExecute();
            binding.progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public Void doInBackground(List... lists)
        {
            VideoRepository videoRepository = new VideoRepository(VideoListActivity.this);
            // Only lists[0] is saved, so execute must be given at least one list; any others are
            // ignored.
            videoRepository.saveVideos(lists[0]);
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid)
        {
            super.onPostExecute(aVoid);
            binding.progressBar.setVisibility(View.GONE);
            // Started from onPostExecute on the main thread, so the reload begins only after
            // saving has finished.
            new LoadVideosTask().execute();
        }
    }

    /**
     * Inner and non-static so shareVideo can use the activity's resources, package name and videos
     * field.
     */
    public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

        public final Context context;
        public final List<Video> videos;

        public VideoAdapter(Context context, List<Video> videos) {
            this.context = context;
            // The list is fixed at construction; a reload builds a new adapter rather than
            // changing this one.
            this.videos = videos;
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty rather than failing.
            return (videos != null ? videos.size() : 0);
        }

        @NonNull
        @Override
        public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VideoViewHolder(
                    VideoItemBinding.inflate(LayoutInflater.from(context), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull VideoViewHolder holder, final int position) {

            final Video data = videos.get(position);
            holder.binding.tvName.setText(data.getDisplayName());
            holder.binding.tvDuration.setText(data.getDuration());
            long length = data.getSize();
            // The size text divides by 1024 per step and picks the largest unit whose value is
            // strictly above 1, shown with one decimal in the default locale's format. Example:
            // 5,242,880 bytes is 5.0 after two divisions, giving "5.0 MB". Exactly 1,048,576 bytes
            // gives 1.0, which is not above 1, so it falls to "1024.0 KB". 500 bytes gives "500.0
            // Bytes".
            int byteSize = 1024;
            double UnitSize = length;
            UnitSize = UnitSize / byteSize;
            UnitSize = UnitSize / byteSize;
            UnitSize = UnitSize / byteSize;
            UnitSize = UnitSize / byteSize;
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            String size;
            if (UnitSize > 1) {
                size = decimalFormat.format(UnitSize) + " TB";
            } else {
                UnitSize = (double) length / byteSize;
                UnitSize = UnitSize / byteSize;
                UnitSize = UnitSize / byteSize;
                if (UnitSize > 1) {
                    size = decimalFormat.format(UnitSize) + " GB";
                } else {
                    UnitSize = (double) length / byteSize;
                    UnitSize = UnitSize / byteSize;
                    if (UnitSize > 1) {
                        size = decimalFormat.format(UnitSize) + " MB";
                    } else {
                        UnitSize = (double) length / byteSize;
                        if (UnitSize > 1) {
                            size = decimalFormat.format(UnitSize) + " KB";
                        } else
                            size = decimalFormat.format(length) + " Bytes";
                    }
                }
            }

            holder.binding.tvSize.setText(size);
            // The thumbnail is loaded from the file path with ImageOptions.DEFAULT caching into
            // the row's image view.
            ImageLoader.getRetriever(VideoListActivity.this).get(VideoListActivity.this).load(data.getPath()).cacheStrategy(ImageOptions.DEFAULT).into(holder.binding.ivThumbnail);

            // Both listeners get this adapter, the item and its position as it was at bind time.
            holder.itemView.setOnClickListener(new VideoClickListener(this, data, position));

            holder.binding.btnShare.setOnClickListener(new ShareClickListener(this, data, position));

        }

        public class VideoViewHolder extends RecyclerView.ViewHolder {

            public VideoItemBinding binding;

            public VideoViewHolder(@NonNull VideoItemBinding binding) {
                // binding.root becomes the item view, and the binding is kept so onBindViewHolder
                // can reach the row's views.
                super(binding.root);
                this.binding = binding;
            }
        }

        public final void shareVideo(int position) {

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("video/*");
            sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + "\nCreated By : \n\nhttps://play.google.com/store/apps/details?id=" + getPackageName());

            // FileProvider.getUriForFile needs a provider declared with the authority of the
            // package name plus ".provider" that covers this path, or it throws
            // IllegalArgumentException.
            Uri videoUri = FileProvider.getUriForFile(context, getPackageName() + ".provider", new File(VideoListActivity.this.videos.get(position).getPath()));
            sendIntent.putExtra(Intent.EXTRA_STREAM, videoUri);

            context.startActivity(Intent.createChooser(sendIntent, "Share Video via"));
        }
    }

}
