/*
 * Drives the video tutorial screen and a tickbox that is persisted as the shown state of a
 * one-time message. init sets up the views, starts the video, then checks whether the video was
 * seen before. On the first visit it records the video as seen and ticks the box; on later visits
 * the box takes its stored state. Every tick change sends an analytics event, writes the message
 * state and updates the activity. The navigation methods simply forward to the activity.
 */
package app.calritro;

import com.telnono.motoristphoenix.ui.alvovio.tutorial.CalriTroVideoActivity;
import com.cynovia.common.business.OneTimeMessageBusiness;
import com.cynovia.common.util.googleanalitics.GAEvent;

import callback.AnySuccessCallback;

public class CalriTroPresenter {

    private CalriTroVideoActivity activity;
    /**
     * Local copy of the tickbox state; toggleTickbox flips it, so it must be kept in step with
     * what is stored.
     */
    private boolean tickboxChecked = false;

    public CalriTroPresenter(CalriTroVideoActivity activity){
        this.activity = activity;
    }

    public void init(){
        activity.initViews();
        activity.playVideo();
        showVideoOnce();
    }

    /**
     * Checked marks the message as shown and unchecked marks it hidden, so the stored state always
     * follows the box; the analytics label is select or deselect accordingly.
     */
    private void updateTickbox(boolean checked){
        tickboxChecked=checked;
        if(checked){
            GAEvent.CpInstructionsCardHSSETickbox.send("select");
            //THIS IS THE TICK BOX
            OneTimeMessageBusiness.markShown(OneTimeMessageBusiness.MessageId.CalriTroMessage);
        }else {
            GAEvent.CpInstructionsCardHSSETickbox.send("deselect");
            OneTimeMessageBusiness.markHidden(OneTimeMessageBusiness.MessageId.CalriTroMessage);
        }
        activity.setChecked(tickboxChecked);
    }

    private void showVideoOnce(){
        OneTimeMessageBusiness.isShownById(OneTimeMessageBusiness.MessageId.CalriTroVideo, new AnySuccessCallback<Boolean>() {
            //THIS IS THE VIDEO
            @Override
            public void onAnySuccess(Boolean aBoolean) {
                // True means a later visit, so the stored tickbox state is loaded; false means
                // first visit, which marks the video seen and ticks the box, storing the message
                // as shown as well.
                if(aBoolean){
                    showSafetyMessage();
                }else{
                    OneTimeMessageBusiness.markShown(OneTimeMessageBusiness.MessageId.CalriTroVideo);
                    updateTickbox(true);
                }
            }
        });
    }

    private void showSafetyMessage(){
        OneTimeMessageBusiness.isShownById(OneTimeMessageBusiness.MessageId.CalriTroMessage, new AnySuccessCallback<Boolean>() {
            //THIS IS THE TICK BOX
            @Override
            public void onAnySuccess(Boolean aBoolean) {
                // Restores the box from storage without sending analytics or writing back.
                tickboxChecked = aBoolean;
                activity.setChecked(tickboxChecked);
            }
        });
    }

    public void goBack(){
        activity.navigateBack();
    }

    public void openStationMap(){
        activity.openFindStations();
    }

    public void openVideo(){
        activity.openHelp();
    }

    public void toggleTickbox(){
        updateTickbox(!tickboxChecked);
    }

}
