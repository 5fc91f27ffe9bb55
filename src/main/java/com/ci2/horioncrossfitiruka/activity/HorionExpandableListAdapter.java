/*
 * Adapts a list of Mnu entries to an ExpandableListView: each entry is a group, and its getHijos()
 * list supplies that group's children. Group and child rows are inflated from layouts and titled
 * with getTitulo(). When the application holds an EntornoTema, both are coloured with its
 * highlight colour. Groups can also show a remote icon, and they show an expand indicator only
 * when they have children.
 */
package com.ci2.horioncrossfitiruka.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ci2.horioncrossfitiruka.R;
import com.ci2.horioncrossfitiruka.app.HorionApp;
import com.ci2.horioncrossfitiruka.model.Mnu;
import com.koushikdutta.ion.Ion;

import java.util.List;

public class HorionExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * The activity serves as the inflation context and as the way to reach HorionApp for the
     * theme.
     */
    private Activity activity;
    private List<Mnu> menuItemEntities;

    /**
     * The list is kept by reference, so later changes to it reach the view only after the adapter
     * is notified.
     */
    public HorionExpandableListAdapter(Activity act, List<Mnu> mnuItems) {
        this.menuItemEntities = mnuItems;
        this.activity = act;
    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return menuItemEntities.get(groupPosition).getHijos().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are the entries' hashCodes, and because hasStableIds returns true, the list view
        // relies on them staying constant for the same entry.
        return menuItemEntities.get(groupPosition).getHijos().get(childPosition).hashCode();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        final View childView;
        // A new row is inflated on every call and convertView is ignored, so no row views are
        // reused.
        childView = LayoutInflater.from(activity).inflate(R.layout.child_row_drawer_elv, null);
        final Mnu element = (Mnu) getChild(
                groupPosition, childPosition);
        ImageView suscIcon = (ImageView) childView.findViewById(R.id.susc_item);
        TextView text = (TextView) childView.findViewById(R.id.drawer_row_tv);
        text.setText(element.getTitulo());
        // The theme string must be in a form Color.parseColor accepts, such as "#FF8800", or it
        // throws IllegalArgumentException.
        if (getApp().getEntornoTema() != null) text.setTextColor(Color.parseColor(getApp().getEntornoTema().getStyleResaltarTexto()));
        suscIcon.setVisibility(View.GONE);
        return childView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // getHijos() must be non-null for every group, since its size is read here without a
        // check.
        return menuItemEntities.get(groupPosition).getHijos().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return menuItemEntities.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return menuItemEntities.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return menuItemEntities.get(groupPosition).hashCode();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        final View groupView;
        final Mnu group = (Mnu) getGroup(groupPosition);

        groupView = LayoutInflater.from(activity).inflate(R.layout.group_row_drawer_elv, null);

        TextView text = (TextView) groupView.findViewById(R.id.drawer_row_tv);
        ImageView indicator = (ImageView) groupView.findViewById(R.id.indicator);
        final ImageView imageView = (ImageView) groupView.findViewById(R.id.drawer_row_iv);

        text.setText(group.getTitulo());
        // INVISIBLE keeps the icon's space in the row; the icon is shown only when an icon URL is
        // set.
        imageView.setVisibility(View.INVISIBLE);

        if (getApp().getEntornoTema() != null) text.setTextColor(Color.parseColor(getApp().getEntornoTema().getStyleResaltarTexto()));
        //Cargamos la imagen del grupo
        if (group.getIcono() != null && !"".equals(group.getIcono())) {
            // Ion loads the image asynchronously into the view, showing the launcher icon while
            // loading and if the load fails.
            Ion.with(imageView)
                    .centerInside()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .load(group.getIcono());
            imageView.setVisibility(View.VISIBLE);
        }
        //Comprobamos si existen subniveles y ajustamos el indicador
        if (group.getHijos() != null && group.getHijos().size() > 0) {
            // Expanded groups show the downward arrow and collapsed ones the right chevron. Groups
            // with null or empty children get no indicator.
            indicator.setImageResource(isExpanded ? R.drawable.ic_expand_more_white_24dp : R.drawable.ic_chevron_right_white_24dp);
            indicator.setVisibility(View.VISIBLE);
        }
        else{
            indicator.setVisibility(View.GONE);
        }
        Typeface tf = text.getTypeface();
        // Passing the current typeface keeps its family while forcing bold weight for group
        // titles.
        text.setTypeface(tf, Typeface.BOLD);

        return groupView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * The cast requires the activity's application to be a HorionApp.
     */
    HorionApp getApp(){
        return (HorionApp)activity.getApplication();
    }

}
