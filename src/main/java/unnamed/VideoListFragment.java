/*
 * Fragment that lists videos in a RecyclerView. onCreate keeps the activity, onCreateView inflates
 * the binding, and onViewCreated starts LoadVideosTask. That task shows the loading view, fills
 * the shared videos field from VideoRepository off the main thread, and then binds a new
 * VideoAdapter. The adapter renders each row and can share a video file through a chooser, while
 * ProcessVideoListTask runs repository processing on a list and then reloads through
 * LoadVideosTask. The activity field must be set before either task runs, because both build the
 * repository from it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.belberio.snackvideoplayer.models.Video;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class VideoListFragment extends BaseFragment {
    public Activity activity;
    public VideoListBinding binding;
    public List<Video> videos = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        binding = DataBindingUtil.inflate(layoutInflater,
                com.belberio.snackvideoplayer.R.layout.fragment_all_videos, viewGroup, false, null);
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        activity = getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // A fixed size lets RecyclerView skip measuring itself again when item contents change.
        binding.recyclerView.setHasFixedSize(true);
        new LoadVideosTask().execute(new Void[0]);
    }

    public class LoadVideosTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // A new empty list replaces the old one, which an attached adapter still shows.
            videos = new ArrayList<>();
            binding.loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        public Void doInBackground(Void... params) {
            // The field is written on the background thread and read only in onPostExecute, after
            // this method has returned.
            videos = new VideoRepository(activity).getVideos();
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The adapter captures the list as it stands now, so later reassignments of the field
            // do not reach it.
            binding.setAdapter(new VideoAdapter(activity, videos));
            binding.loadingView.setVisibility(View.GONE);
        }
    }

    public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {
        public final Context context;
        public final List<Video> videos;

        public VideoAdapter(Context context, List<Video> videos) {
            this.context = context;
            this.videos = videos;
        }

        @Override
        public int getItemCount() {
            // A null list shows as zero rows instead of failing.
            return this.videos != null ? this.videos.size() : 0;
        }

        @Override
        public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new VideoViewHolder(VideoItemBinding.inflate(LayoutInflater.from(this.context), viewGroup, false));
        }

        @Override
        public void onBindViewHolder(VideoViewHolder videoViewHolder, int i) {
            Video video = videos.get(i);
            videoViewHolder.binding.tvName.setText(video.getTitle());
            videoViewHolder.binding.tvDuration.setText(video.getDuration());
            videoViewHolder.binding.tvSize.setText(bytesIntoHumanReadable(video.getSize()));
            ImageLoader.with(activity).load(video.getPath()).applyCacheStrategy(CacheStrategy.DEFAULT).into(videoViewHolder.binding.ivThumbnail);
            // Listeners are set on every bind, so a recycled holder drops the listeners of the row
            // it showed before.
            videoViewHolder.itemView.setOnClickListener(new ItemClickListener(this, video, i));
            videoViewHolder.binding.btnShare.setOnClickListener(new ItemActionListener(this, video, i));
        }

        public class VideoViewHolder extends RecyclerView.ViewHolder {
            public VideoItemBinding binding;

            public VideoViewHolder(VideoItemBinding videoItemBinding) {
                super(videoItemBinding.root);
                this.binding = videoItemBinding;
            }
        }

        /**
         * The file path comes from the fragment's videos field at position i, while rows are drawn
         * from the adapter's own list captured at creation.
         */
        public final void shareVideo(int i) {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("video/*");
            intent.putExtra("android.intent.extra.TEXT", getResources().getString(com.belberio.snackvideoplayer.R.string.app_name) + "\nCreated By : \n\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName());
            // getUriForFile needs a FileProvider declared with the package name plus ".provider"
            // as its authority; without one it throws IllegalArgumentException.
            intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this.context, activity.getPackageName() + ".provider", new File(VideoListFragment.this.videos.get(i).getPath())));
            this.context.startActivity(Intent.createChooser(intent, "Share Video via"));
        }
    }

    /**
     * Divides by 1024 at each step and uses the largest unit whose value is above 1, with one
     * decimal, so 1572864 bytes gives 1.5 MB. At exact boundaries the smaller unit wins, so
     * 1048576 bytes gives 1024.0 KB and 1024 bytes gives 1024.0 Bytes.
     */
    public String bytesIntoHumanReadable(long bytes) {
        double kilobytes = bytes / 1024.0d;
        double megabytes = kilobytes / 1024.0d;
        double gigabytes = megabytes / 1024.0d;
        double terabytes = gigabytes / 1024.0d;
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        if (terabytes > 1.0d) {
            return decimalFormat.format(terabytes) + " TB";
        } else if (gigabytes > 1.0d) {
            return decimalFormat.format(gigabytes) + " GB";
        } else if (megabytes > 1.0d) {
            return decimalFormat.format(megabytes) + " MB";
        } else if (kilobytes <= 1.0d) {
            return decimalFormat.format(bytes) + " Bytes";
        } else {
            return decimalFormat.format(kilobytes) + " KB";
        }
    }

    /**
     * Only the first list passed to execute is processed.
     */
    public class ProcessVideoListTask extends AsyncTask<List<Video>, Void, Void> {
        @Override
        public Void doInBackground(List<Video>... lists) {
            new VideoRepository(activity).processVideos(lists[0]);
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // The loading view is hidden here, and LoadVideosTask shows it again in its own
            // onPreExecute before the reload.
            binding.loadingView.setVisibility(View.GONE);

            new LoadVideosTask().execute();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            binding.loadingView.setVisibility(View.VISIBLE);
        }

    }
}
