package callbacks;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;

/** Told which model of a layer list a gesture ended on, with its position and the gesture's detail. */
public abstract class ModelClickCallback {
    public abstract void onModelClicked(int position, int otherPosition, View view, EpoxyModel model);
}
