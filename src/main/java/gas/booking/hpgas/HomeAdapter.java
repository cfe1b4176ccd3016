/*
 * Shows a list of ServiceItem entries in a RecyclerView as image tiles. createHolder inflates
 * list_item, and an ItemHolder keeps its ImageView; bindItem sets that view's background to the
 * entry's icon resource. The list is kept by reference, not copied, so the caller's later changes
 * reach getItemCount and bindItem.
 */
package gas.booking.hpgas;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

class HomeAdapter extends RecyclerView.Adapter {

    ArrayList<ServiceItem> items;

    Context context;

    public HomeAdapter(Context context, ArrayList<ServiceItem> items) {

        this.context = context;

        this.items = items;

    }

    @Override
    public int getItemCount() {

        return items.size();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is ignored, so every row uses the same layout and holder type.
        return createHolder(parent, viewType);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because createHolder always returns an ItemHolder.
        bindItem((ItemHolder) holder, position);

    }

    public void bindItem(ItemHolder holder, int position) {

        ServiceItem item = items.get(position);

        holder.icon.setBackgroundResource(item.getIconRes());

    }

    public ItemHolder createHolder(ViewGroup parent, int viewType) {




        // attachToRoot is false because RecyclerView adds the row itself; parent supplies the
        // layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item, parent, false);

        ItemHolder itemHolder = new ItemHolder(view);


        return itemHolder;
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        ImageView icon;


        public ItemHolder(View itemView) {

            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv);

        }

    }


}
