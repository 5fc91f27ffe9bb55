/*
 * Colours each row, and each drop-down row, of an ArrayAdapter with the entorno's highlight text
 * colour. Both getView paths pass the superclass's row through colored. colored leaves the row
 * unchanged when the entorno has no ent.
 */
package com.ci2.horioncrossfitiruka.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ci2.horioncrossfitiruka.model.Entorno;

/**
 * An ArrayAdapter whose rows are written in the entorno's highlight text colour, when it has one.
 */
public class ColorArrayAdapter<T> extends ArrayAdapter<T> {
    /**
     * Must be non-null with non-null data, because colored dereferences both for every row.
     */
    private final Entorno entorno;

    public ColorArrayAdapter(Context context, int resource, T[] objects, Entorno entorno) {
        super(context, resource, objects);
        this.entorno = entorno;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return colored(super.getView(position, convertView, parent));
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return colored(super.getDropDownView(position, convertView, parent));
    }

    private View colored(View row) {
        // Without an ent there is no theme, so rows keep the layout's colour.
        if (entorno.getData().getEnt() == null) return row;
        ((TextView) row).setTextColor(Color.parseColor(entorno.getData().getEnt().getStyleResaltarTexto()));
        return row;
    }
}
