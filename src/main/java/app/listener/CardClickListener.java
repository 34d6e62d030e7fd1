package app.listener;

import android.view.View;

/**
 * Click listener for the views of a dashboard card.
 */
public abstract class CardClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        onCardClick(view);
    }

    public abstract void onCardClick(View view);
}
