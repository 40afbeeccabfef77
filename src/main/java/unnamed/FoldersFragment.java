/*
 * Shows every folder that holds at least one video known to the media store. onViewCreated starts
 * LoadFoldersTask, which reads file paths off the main thread, keeps each distinct parent
 * directory once, sorts them by name and gives the list to a FolderAdapter on the binding. A tap
 * stores the folder's path in the static lastPath, then starts VideoListActivity with the folder's
 * name under "name".
 */
package unnamed;

import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.belberio.snackvideoplayer.R;
import com.belberio.snackvideoplayer.activity.VideoListActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the folders that hold videos, by name. A tap keeps the folder in lastPath and opens
 * VideoListActivity on it.
 */
public class FoldersFragment extends BaseFragment {
    /** The folder opened last: VideoListActivity lists the videos lying directly in it. */
    public static String lastPath;
    public FragmentAllFoldersBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The binding is kept in a field because the task reaches the views through it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_all_folders, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // The list's own size does not change with its items, so RecyclerView can skip remeasuring
        // on item changes.
        binding.recyclerView.setHasFixedSize(true);
        new LoadFoldersTask().execute();
    }

    /** A folder of the media store that holds videos. */
    public static class Folder {
        public final String path;
        public final String name;

        Folder(String path) {
            this.path = path;
            this.name = new File(path).getName();
        }
    }

    public class LoadFoldersTask extends AsyncTask<Void, Void, List<Folder>> {
        /**
         * The application context is taken when the task is built, on the main thread, so the
         * background query does not depend on the fragment; requireContext throws if the fragment
         * is not attached then.
         */
        private final android.content.Context context = requireContext().getApplicationContext();

        @Override
        public void onPreExecute() {
            binding.loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        public List<Folder> doInBackground(Void... params) {
            // The LinkedHashMap, keyed by parent path, keeps one Folder per directory; for
            // example, /a/x.mp4 and /a/y.mp4 give a single folder /a.
            Map<String, Folder> folders = new LinkedHashMap<>();
            // Only the _data column, which holds the file path, is read.
            Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    new String[]{"_data"}, null, null, null);
            // A null cursor leaves the map empty, so the adapter shows no folders.
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String parent = new File(cursor.getString(0)).getParent();
                    folders.computeIfAbsent(parent, Folder::new);
                }
                cursor.close();
            }
            List<Folder> list = new ArrayList<>(folders.values());
            // Folders are sorted by last path segment, ignoring case, so two folders with the same
            // name in different places sit side by side.
            list.sort((a, b) -> a.name.compareToIgnoreCase(b.name));
            return list;
        }

        @Override
        public void onPostExecute(List<Folder> folders) {
            // Runs on the main thread once the query ends, so the views may be touched here.
            binding.setAdapter(new FolderAdapter(folders));
            binding.loadingView.setVisibility(View.GONE);
        }
    }

    public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {
        public final List<Folder> folders;

        public FolderAdapter(List<Folder> folders) {
            this.folders = folders;
        }

        @Override
        public int getItemCount() {
            return folders.size();
        }

        @Override
        public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FolderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.folder_item, parent, false));
        }

        @Override
        public void onBindViewHolder(FolderViewHolder holder, int position) {
            Folder folder = folders.get(position);
            holder.title.setText(folder.name);
            // The handler captures this row's folder; lastPath is set before the start because the
            // path travels there, not in the intent.
            holder.itemView.setOnClickListener(v -> {
                lastPath = folder.path;
                startActivity(new Intent(v.getContext(), VideoListActivity.class).putExtra("name", folder.name));
            });
        }

        public class FolderViewHolder extends RecyclerView.ViewHolder {
            public final TextView title;

            public FolderViewHolder(View view) {
                super(view);
                title = view.findViewById(R.id.tvFolderTitle);
            }
        }
    }
}
