/*
 * Shows a location's nickname and actual name in two text views. It takes either a whole list, of
 * which only the first entry is displayed, or one location directly. A missing value falls back to
 * "---" for the nickname and a single space for the actual name, so both views always get some
 * text.
 */
package com.sybemex.forecastsdk.ui.forecast;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sybemex.forecastsdk.R;
import com.sybemex.forecastsdk.models.BSLocationModel;

import java.util.List;

final class CurrentLocationView extends LinearLayout {

    private TextView tv_nickname;
    private TextView tv_actualname;

    private List<BSLocationModel> locations;

    public CurrentLocationView(Context context, @Nullable AttributeSet attrs){
        super(context, attrs);
        // Create and display the view from layout
        View view = LayoutInflater.from(context).inflate(R.layout.view_currentlocation,this,true);
        tv_nickname = view.findViewById(R.id.tv_locNickName);
        tv_actualname = view.findViewById(R.id.tv_locActualName);
    }

    public void setLocations(List<BSLocationModel> locationItems){
        locations = locationItems;
        // The list is kept but only element 0 is shown; an empty list makes get(0) throw
        // IndexOutOfBoundsException, and a null list throws NullPointerException.
        updateData(locations.get(0));
    }

    public void updateData(BSLocationModel location){
        if(location != null){
            if(location.getNickName() != null){
                tv_nickname.setText(location.getNickName());
            } else {
                tv_nickname.setText("---");
            }

            if(location.getActualName() != null){
                tv_actualname.setText(location.getActualName());
            } else {
                tv_actualname.setText(" ");
            }
        } else {
            tv_nickname.setText("---");
            tv_actualname.setText(" ");
        }
    }

}
