/*
 * Shows discovered LelinkServiceInfo devices as a list of names in a RecyclerView and marks the
 * row that matches the selected device. replaceDevices copies a new batch into the adapter's own
 * list and redraws it. onBindViewHolder stores each row's position and device as tags on the name
 * view, and one shared click listener reads those tags back and passes them to the
 * DeviceSelectListener. setSelectedDevice only stores the device, so the highlight changes on the
 * next bind.
 */
package app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.mirorix.ybsflz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备列表适配器
 */
public class DeviceListAdapter extends BaseRecyclerAdapter {
    /**
     * The adapter owns this list and never reassigns it; replaceDevices copies the caller's
     * elements into it.
     */
    private List<LelinkServiceInfo> devices = new ArrayList<>();
    /**
     * Null means no row is marked as selected.
     */
    private LelinkServiceInfo selectedDevice;
    private DeviceSelectListener deviceSelectListener;
    private int layoutResId;

    /**
     * The layout given here must contain a TextView with id tv_item_device_name, because
     * DeviceViewHolder looks it up.
     */
    public DeviceListAdapter(RecyclerView recyclerView, int layoutResId) {
        super(recyclerView);
        this.layoutResId = layoutResId;
    }

    @Override
    public int getItemCount() {
        return devices == null ? 0 : devices.size();
    }

    public void setDeviceSelectListener(DeviceSelectListener deviceSelectListener) {
        this.deviceSelectListener = deviceSelectListener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is stored before inflating, so getContext() has a value for the
        // inflater.
        setContext(parent.getContext());
        return new DeviceViewHolder(LayoutInflater.from(getContext()).inflate(layoutResId, parent, false));
    }

    public class DeviceViewHolder extends ItemViewHolder{
        TextView nameText;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_item_device_name);
        }
    }

    public void replaceDevices(List<LelinkServiceInfo> newDevices) {
        // A null list is ignored and the current rows stay, while an empty list clears every row.
        if (newDevices != null) {
            devices.clear();
            devices.addAll(newDevices);
            this.notifyDataSetChanged();
        }
    }

    public void setSelectedDevice(LelinkServiceInfo device) {
        // Only stores the device; no refresh is triggered, so rows already on screen keep their
        // old marking until they are bound again.
        this.selectedDevice = device;
    }

    public LelinkServiceInfo getSelectedDevice() {
        return selectedDevice;
    }

    /**
     * One listener is shared by all rows, and each view's tags tell it which row was tapped.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tags were written by onBindViewHolder, so this is the position from the row's
            // last bind.
            int position = (int) v.getTag(R.id.position);
            LelinkServiceInfo device = (LelinkServiceInfo) v.getTag(R.id.entity);
            if (deviceSelectListener != null) {
                deviceSelectListener.onDeviceSelected(position, device);
            }
        }
    };

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof DeviceViewHolder) {
            DeviceViewHolder deviceViewHolder = (DeviceViewHolder) holder;
            LelinkServiceInfo device = devices.get(position);
            // A null entry returns before the row's text, tags or listener are set.
            if (device == null) {
                return;
            }

            String deviceName = device.getName();
            deviceViewHolder.nameText.setText(deviceName);

            //判断是否选中设备
            if (device == selectedDevice || (selectedDevice != null && device.getUid() != null && device.getUid().equals(selectedDevice.getUid()))) {
                // A row counts as selected when it is the same object, or when both have the same
                // non-null uid, so a device object from a fresh scan still matches a stored
                // selection with that uid.
                deviceViewHolder.nameText.setSelected(true);
            } else {
                deviceViewHolder.nameText.setSelected(false);
            }

            //bind tag
            deviceViewHolder.nameText.setTag(R.id.position, position);
            // Read back by itemClickListener together with the position tag above.
            deviceViewHolder.nameText.setTag(R.id.entity, device);
            deviceViewHolder.nameText.setOnClickListener(itemClickListener);
        }
    }

    public interface DeviceSelectListener {
        void onDeviceSelected(int position, LelinkServiceInfo device);
    }
}
