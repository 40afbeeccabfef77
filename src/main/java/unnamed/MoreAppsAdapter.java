/*
 * Turns a list of MoreApp into RecyclerView rows. onCreateViewHolder inflates row_item_more_apps
 * through data binding, onBindViewHolder fills the title and icon and wires the tap, and the
 * Holder keeps the binding so views are not looked up again on each bind.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.belberio.snackvideoplayer.R;
import com.bumptech.glide.Glide;

import java.util.List;

/** Rows of the more-apps list: title and icon; a tap opens the app's link. */
public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.Holder> {
    public final Context context;
    public final List<MoreApp> apps;

    public MoreAppsAdapter(Context context, List<MoreApp> apps) {
        this.context = context;
        this.apps = apps;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, so the row must not
        // be added to the parent here.
        RowItemMoreAppsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.row_item_more_apps, parent, false);
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MoreApp app = apps.get(position);
        holder.binding.tvAppTitle.setText(app.title);
        // Glide loads the icon URL asynchronously, tied to the adapter's context; loading into a
        // recycled view replaces its earlier request.
        Glide.with(context).load(app.icon).into(holder.binding.ivAppIcon);
        // The listener is set again on every bind, so a recycled row opens the link of the app it
        // now shows.
        holder.itemView.setOnClickListener(v ->
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.appURL))));
    }

    @Override
    public int getItemCount() {
        // Counts the list as given; changes to that list only appear after a notify call.
        return apps.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final RowItemMoreAppsBinding binding;

        public Holder(RowItemMoreAppsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
