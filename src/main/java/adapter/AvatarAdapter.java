/*
 * Adapts a list of avatar image URLs for an AdapterView, one fixed-size square ImageView per
 * entry, each filled by the shared image loader with the general message image options. The list
 * is kept by reference, so edits to it show only after notifyDataSetChanged.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.veldania.souyue.R;
import com.veldania.souyue.im.render.MsgUtils;

import imageloader.ImageCacheManager;

import java.util.List;

/** The avatars of the selected contacts. */
public class AvatarAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> avatars;

    public AvatarAdapter(Context context, List<String> avatars) {
        this.context = context;
        this.avatars = avatars;
    }

    @Override
    public int getCount() {
        return avatars.size();
    }

    @Override
    public Object getItem(int position) {
        return avatars.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = (ImageView) convertView;
        // A recycled view is reused as is; only a new view gets square layout params, sized in
        // pixels from the avatar_size dimension.
        if (view == null) {
            int size = context.getResources().getDimensionPixelSize(R.dimen.avatar_size);
            view = new ImageView(context);
            view.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        }
        // The logo is set first so a recycled view doesn't keep showing the previous row's avatar
        // while the new image loads.
        view.setImageResource(R.drawable.logo);
        ImageCacheManager.getInstance().displayImage(avatars.get(position), view, MsgUtils.getImageOptions());
        return view;
    }
}
