/*
 * RecyclerView adapter that lists cast target devices by name. It keeps its own copy of the device
 * list. Each row shows a device's name and carries that Device as its view tag. All rows send
 * clicks to one shared listener, which can read the tag to learn which device was picked.
 */
package belnolor;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minonia.pcloud.android.syncdrive.R;
import com.pelvatix.smartview.model.Device;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class DeviceListAdapter extends RecyclerView.Adapter {
    public static final class DeviceViewHolder extends RecyclerView.ViewHolder {
        public DeviceViewHolder(View view) {
            super(view);
            // Looks up the name view once per holder, so binding does not search the row again on
            // each reuse.
            this.nameText=view.findViewById(com.evdavio.smartshow.R.id.text);
        }

        public TextView nameText;
    }

    DeviceListAdapter(LayoutInflater inflater, List<Device> list, View.OnClickListener listener)
    {
        // Copies the given list, so later changes to the caller's list do not reach the adapter,
        // and updateDevices can clear this copy freely.
        devices=new ArrayList<Device>(list);
        itemClickListener=listener;
        this.inflater=inflater;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        DeviceViewHolder viewHolder=(DeviceViewHolder) holder;
        Device device=(Device) devices.get(position);
        viewHolder.nameText.setText(device.getName());
        // The tag lets the single shared click listener find which Device the clicked row
        // currently shows.
        viewHolder.itemView.setTag(device);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view=inflater.inflate(R.layout.device_list_item, parent, false);
        // The listener is set once per created view, not on each bind, because a reused holder
        // keeps its listener and the tag already carries the current device.
        view.setOnClickListener(itemClickListener);
        return new DeviceViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        return devices.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    final void updateDevices(Collection<Device> collection)
    {
        devices.clear();
        devices.addAll(collection);
        // The new collection is not compared with the old one, so a full refresh is sent and every
        // visible row binds again.
        notifyDataSetChanged();
    }

    private final ArrayList devices;
    private final LayoutInflater inflater;
    private final View.OnClickListener itemClickListener;
}
