package app.listener;

import android.view.View;

/**
 * Click listener for the views of a dashboard card. Only the first click goes through until
 * reset() is called, so a double tap does not open the card twice.
 */
public abstract class CardClickListener implements View.OnClickListener {

    private boolean clicked;

    @Override
    public void onClick(View view) {
        if (clicked) {
            return;
        }
        clicked = true;
        onCardClick(view);
    }

    public void reset() {
        clicked = false;
    }

    public abstract void onCardClick(View view);
}
