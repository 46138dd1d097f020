/*
 * Forwards every adapter call and data-change notice to the wrapped app adapter, so lists show
 * only app items.
 */
package stubs;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/** For the native ad stand-ins: an adapter that shows the app's own adapter's items and no ads. */
public class PassThroughAdapter extends BaseAdapter {
    private final BaseAdapter appAdapter;

    public PassThroughAdapter(BaseAdapter appAdapter) {
        this.appAdapter = appAdapter;
        appAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getCount() {
        return appAdapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return appAdapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return appAdapter.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return appAdapter.getView(position, convertView, parent);
    }
}
